package com.evtatec.nebo.trash.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.evtatec.nebo.R

// TrashPanel.kt - Composable singletons
internal object ComposableSingletonsTrashPanelKt {
    // Cached composable: Side panel toggle icon (Menu)
    internal val sidePanelToggleIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Menu,
            contentDescription = stringResource(R.string.side_panel_toggle),
            modifier = Modifier)
    }

    // Cached composable: Delete permanently dialog title
    internal val deletePermanentlyDialogTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.delete_permanently_dialog_title))
    }

    // Cached composable: Cancel button in dialogs (generic - dialog cancel)
    internal val cancelLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(com.evtatec.nebo.common.R.string.dialog_cancel))
    }

    // Cached composable: Delete permanently dialog button
    internal val deletePermanentlyLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.delete_permanently_dialog_button))
    }
}
