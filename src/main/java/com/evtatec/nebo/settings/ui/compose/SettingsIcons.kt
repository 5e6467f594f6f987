package com.evtatec.nebo.settings.ui.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.evtatec.nebo.R

/**
 * The settings top bar's icons: the back chevron that leaves a nested settings screen, and the
 * handle that opens the side panel, drawn as on the notes and trash panels.
 */
@Composable
internal fun SettingsBackIcon() {
    Icon(
        imageVector = Icons.Outlined.ChevronLeft,
        contentDescription = stringResource(id = R.string.back_content_description)
    )
}

@Composable
internal fun SettingsHandleIcon() {
    Icon(painterResource(R.drawable.ic_menu), contentDescription = null)
}
