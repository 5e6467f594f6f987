/*
 * Holds the title text and close icon for the settings side panel, both loaded from resources.
 */
package com.evtatec.nebo.settings.ui.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.evtatec.nebo.R

internal val settingsTitleLambda: @Composable () -> Unit = {
  Text(stringResource(R.string.side_panel_settings_title))
}

internal val cancelIconLambda: @Composable () -> Unit = {
  Icon(
    painterResource(com.evtatec.android.utils.R.drawable.ic_close),
    contentDescription = stringResource(android.R.string.cancel),
  )
}
