/*
 * Renders the top app bar for trash selection mode and turns its buttons into SelectionAction
 * values. TrashSelectionModeTopBar reads a SelectionModeState for the selected-page count and the
 * enable flags, and reports each tapped toolbar item through onAction without touching a view
 * model itself. handleSelectionAction is the separate step that maps one of those values to a
 * single TrashViewModel call, so the bar holds no view model reference.
 */
package com.evtatec.nebo.trash.ui.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Undo
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evtatec.android.utils.ui.compose.ShowPolicy
import com.evtatec.android.utils.ui.compose.ToolbarAction
import com.evtatec.android.utils.ui.compose.ToolbarActions
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.nebo.R
import com.evtatec.nebo.trash.SelectionModeState
import com.evtatec.nebo.trash.TrashViewModel

/**
 * Closing and every menu action are passed up through onClose and onAction, and the bar draws only
 * from the given state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrashSelectionModeTopBar(
    state: SelectionModeState,
    onClose: () -> Unit,
    onAction: (SelectionAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Uses the screen background as the bar color and onBackground for the close icon, title and
    // action icons, so they keep theme contrast.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = MaterialTheme.colorScheme.background,
        navigationIconContentColor = MaterialTheme.colorScheme.onBackground,
        titleContentColor = MaterialTheme.colorScheme.onBackground,
        actionIconContentColor = MaterialTheme.colorScheme.onBackground,
    )

    // The count is passed twice to pluralStringResource: once to choose the plural form and once
    // as the format argument, so 3 selected pages picks the plural form and fills in 3. Recover,
    // Delete and UnselectAll follow enablePagesMenuActions, while SelectAll follows
    // enableSelectAllPages alone.
    TopAppBar(
        title = {
            Text(pluralStringResource(R.plurals.note_selected_count,
                state.selectedPagesCount, state.selectedPagesCount))
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onClose, modifier = Modifier.hoverHandCursor()) {
                Icon(Icons.Outlined.Close, contentDescription = null)
            }
        },
        actions = {
            ToolbarActions(
                listOf(
                    ToolbarAction(
                        label = stringResource(R.string.trash_recover_selection),
                        icon = { Icon(Icons.AutoMirrored.Outlined.Undo, contentDescription = null) },
                        showPolicy = ShowPolicy.IfRoom,
                        enabled = state.enablePagesMenuActions,
                        onClick = { onAction(SelectionAction.Recover) },
                    ),
                    ToolbarAction(
                        label = stringResource(R.string.trash_clear_selection),
                        showPolicy = ShowPolicy.Never,
                        enabled = state.enablePagesMenuActions,
                        onClick = { onAction(SelectionAction.Delete) },
                    ),
                    ToolbarAction(
                        label = stringResource(R.string.trash_select_all),
                        showPolicy = ShowPolicy.Never,
                        enabled = state.enableSelectAllPages,
                        onClick = { onAction(SelectionAction.SelectAll) },
                    ),
                    ToolbarAction(
                        label = stringResource(R.string.trash_deselect_all),
                        showPolicy = ShowPolicy.Never,
                        enabled = state.enablePagesMenuActions,
                        onClick = { onAction(SelectionAction.UnselectAll) },
                    ),
                ),
                reservedWidth = 48.dp,
            )
        },
        colors = colors,
    )
}

/**
 * Names differ between layers: Recover calls restoreSelectedPages and UnselectAll calls
 * deselectAllPages. The when covers every SelectionAction value, so adding a new value requires a
 * branch here.
 */
fun handleSelectionAction(action: SelectionAction, trashViewModel: TrashViewModel) {
    when (action) {
        SelectionAction.Recover -> {
            trashViewModel.restoreSelectedPages()
        }
        SelectionAction.Delete -> {
            trashViewModel.deleteSelectedPages()
        }
        SelectionAction.SelectAll -> {
            trashViewModel.selectAllPages()
        }
        SelectionAction.UnselectAll -> {
            trashViewModel.deselectAllPages()
        }
    }
}
