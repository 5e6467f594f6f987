/*
 * Holds the icon content for the settings detail pane: a mirrored back arrow, and a menu icon for
 * the side panel toggle.
 */
package com.evtatec.nebo.settings.ui.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.evtatec.nebo.R

/**
 * The back arrow's description is a literal string rather than a resource.
 */
internal val backIconLambda: @Composable () -> Unit = {
  Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
}

internal val sidePanelToggleLambda: @Composable () -> Unit = {
  Icon(Icons.Default.Menu, contentDescription = stringResource(R.string.side_panel_toggle))
}
