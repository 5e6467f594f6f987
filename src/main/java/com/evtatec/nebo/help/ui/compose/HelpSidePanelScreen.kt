/*
 * Shows the help side panel as a Material 3 scaffold. A top bar holds a title and a close button,
 * and the body hosts SideHelpFragment as an embedded Android fragment. The caller's onClose
 * callback is passed down to the close button unchanged, so the caller decides what closing the
 * panel does.
 */
package com.evtatec.nebo.help.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.compose.AndroidFragment
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.nebo.R
import com.evtatec.nebo.sidenavigation.SideHelpFragment

@Suppress("ktlint:standard:function-naming")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HelpSidePanelScreen(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The root is tagged with ROOT so UI tests can find the panel. Content insets are zero, so
    // paddingValues only makes room for the top bar, not the system bars, and the fragment fills
    // the rest on a surface-coloured background.
    Scaffold(
        modifier = modifier.testTag(HelpSidePanelTestTags.ROOT),
        topBar = {
            HelpSidePanelTopBar(onClose = onClose)
        },
        content = { paddingValues ->
            AndroidFragment<SideHelpFragment>(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .background(MaterialTheme.colorScheme.surface),
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    )
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun HelpSidePanelTopBar(onClose: () -> Unit) {
    // The close button only calls onClose, and its hover hand cursor shows pointer users that it
    // can be clicked.
    TopAppBar(
        title = {
            Text(text = stringResource(R.string.side_panel_help_title))
        },
        navigationIcon = {
            IconButton(
                onClick = onClose,
                modifier = Modifier.hoverHandCursor(),
            ) {
                // The icon reuses the platform cancel string as its accessibility description.
                Icon(
                    painter = painterResource(com.evtatec.android.utils.R.drawable.ic_close),
                    contentDescription = stringResource(android.R.string.cancel),
                )
            }
        },
    )
}
