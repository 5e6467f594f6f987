/*
 * Draws the top app bar shown while notes are selected, and turns the user's choices there into
 * view model calls. The title shows a pluralized count of the selected items, and the close icon
 * calls onClose. Each toolbar action is enabled by its own SelectionModeState flag and reports a
 * SelectionAction through onAction. handleSelectionAction is a ready-made receiver for those
 * actions. It reads the view model's selected page keys once and then dispatches the action.
 * Actions that need one page do nothing unless exactly one key is selected.
 */
package com.evtatec.nebo.note.ui.compose

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.evtatec.android.utils.ui.compose.ShowPolicy
import com.evtatec.android.utils.ui.compose.ToolbarAction
import com.evtatec.android.utils.ui.compose.ToolbarActions
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.nebo.R
import com.evtatec.nebo.note.NotesViewModel
import com.evtatec.nebo.note.SelectionModeState
import com.evtatec.snt.core.PageKey

/**
 * The opt-in is required because Material3 marks TopAppBar as experimental. The four actions with
 * icons use ShowPolicy.IfRoom, and the four text-only actions use ShowPolicy.Never. All eight are
 * handed to ToolbarActions together with a reservedWidth of 48.dp plus 80.dp.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotesSelectionModeTopBar(
    selectionState: SelectionModeState,
    onClose: () -> Unit,
    onAction: (SelectionAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The selected count is passed twice: the first time it picks the plural form, and the second
    // time it fills the number placeholder in that form. With three items selected, for example,
    // the resource's plural form for three is formatted with 3.
    val selectedStr = pluralStringResource(
        R.plurals.note_selected_count,
        selectionState.selectedItemCount,
        selectionState.selectedItemCount,
    )

    // Only the system bars' top inset is applied, read in pixels through the current density. This
    // keeps the bar below the status bar without adding any side or bottom padding. The container,
    // title and icon colors all come from the theme's background and onBackground colors.
    TopAppBar(
        title = {
            Text(
                text = selectedStr,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        },
        modifier = modifier.windowInsetsPadding(
            WindowInsets(top = WindowInsets.systemBars.getTop(LocalDensity.current))
        ),
        navigationIcon = {
            IconButton(
                onClick = onClose,
                modifier = Modifier.hoverHandCursor(),
            ) {
                // The close icon passes a null contentDescription, so the icon carries no text
                // label of its own.
                Icon(NeboOutlined.Close, contentDescription = null)
            }
        },
        actions = {
            ToolbarActions(
                actions = listOf(
                    ToolbarAction(
                        label = stringResource(R.string.app_more_menu_export),
                        icon = { Icon(NeboOutlined.Share, contentDescription = null) },
                        showPolicy = ShowPolicy.IfRoom,
                        enabled = selectionState.canExport,
                    ) { onAction(SelectionAction.Export) },
                    ToolbarAction(
                        label = stringResource(R.string.app_more_menu_move),
                        icon = { Icon(NeboOutlined.Move, contentDescription = null) },
                        showPolicy = ShowPolicy.IfRoom,
                        enabled = selectionState.canMove,
                    ) { onAction(SelectionAction.Move) },
                    ToolbarAction(
                        label = stringResource(R.string.app_more_menu_delete),
                        icon = { Icon(NeboOutlined.Delete, contentDescription = null) },
                        showPolicy = ShowPolicy.IfRoom,
                        enabled = selectionState.canDelete,
                    ) { onAction(SelectionAction.Delete) },
                    ToolbarAction(
                        label = stringResource(R.string.page_menu_edit),
                        icon = { Icon(NeboOutlined.Edit, contentDescription = null) },
                        showPolicy = ShowPolicy.IfRoom,
                        enabled = selectionState.canEdit,
                    ) { onAction(SelectionAction.Edit) },
                    ToolbarAction(
                        label = stringResource(R.string.page_menu_duplicate),
                        showPolicy = ShowPolicy.Never,
                        enabled = selectionState.canDuplicate,
                    ) { onAction(SelectionAction.Duplicate) },
                    ToolbarAction(
                        label = stringResource(R.string.app_more_menu_share_page),
                        showPolicy = ShowPolicy.Never,
                        enabled = selectionState.canShare,
                    ) { onAction(SelectionAction.Share) },
                    ToolbarAction(
                        label = stringResource(R.string.page_menu_select_all),
                        showPolicy = ShowPolicy.Never,
                        enabled = selectionState.canSelectAll,
                    ) { onAction(SelectionAction.SelectAll) },
                    ToolbarAction(
                        label = stringResource(R.string.page_menu_clear),
                        showPolicy = ShowPolicy.Never,
                        enabled = selectionState.canUnselectAll,
                    ) { onAction(SelectionAction.DeselectAll) },
                ),
                reservedWidth = 48.dp + 80.dp,
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.background,
            navigationIconContentColor = MaterialTheme.colorScheme.onBackground,
            titleContentColor = MaterialTheme.colorScheme.onBackground,
            actionIconContentColor = MaterialTheme.colorScheme.onBackground,
        ),
    )
}

// Translates a SelectionAction into the matching ViewModel call or callback.
fun handleSelectionAction(
    action: SelectionAction,
    viewModel: NotesViewModel,
    onShare: (PageKey) -> Unit,
    onExport: () -> Unit,
) {
    // The keys are read once, so every branch acts on the same selection even if the view model
    // changes it during the call.
    val selectedKeys = viewModel.selectedPageKeys
    when (action) {
        // Export does not receive the keys, so whatever onExport does must get the selection by
        // some other route.
        SelectionAction.Export -> onExport()
        // Move hands the whole selection to the view model in one request, rather than looping
        // over the pages here.
        SelectionAction.Move -> viewModel.requestMovePages(selectedKeys)
        // Delete calls moveToTrash with all the selected keys.
        SelectionAction.Delete -> viewModel.moveToTrash(selectedKeys)
        // singleOrNull returns null for an empty selection or for two or more keys, so Edit then
        // does nothing at all. This check does not depend on canEdit, which is what enables the
        // button.
        SelectionAction.Edit -> selectedKeys.singleOrNull()?.let { viewModel.requestEditPage(it) }
        // Duplicate follows the same rule as Edit: it acts only when exactly one page is selected,
        // and duplicates that page.
        SelectionAction.Duplicate -> selectedKeys.singleOrNull()?.let { viewModel.duplicatePage(it) }
        // Share also needs exactly one selected key. That key goes to the onShare callback rather
        // than to the view model.
        SelectionAction.Share -> selectedKeys.singleOrNull()?.let { onShare(it) }
        // Select all and deselect all ignore selectedKeys and leave the new selection to the view
        // model.
        SelectionAction.SelectAll -> viewModel.selectAll()
        SelectionAction.DeselectAll -> viewModel.deselectAll()
    }
}
