/*
 * Builds the notes side panel: a top bar with close, add and select controls over a list of
 * folders and collections that DmsContentList draws. Selection state lives in DmsViewModel and is
 * read through its uiState flow; entering selection mode fades a second, primary-coloured bar in
 * over the normal one. Actions from that bar go through handleNotesSidePanelSelectionAction, which
 * either calls the view model directly or hands the selected keys to the caller's callbacks. Other
 * clicks, drags and syncs are passed straight through to the list, so the hosting screen owns
 * navigation and dialogs.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.evtatec.nebo.dms.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evtatec.android.utils.ui.compose.ShowPolicy
import com.evtatec.android.utils.ui.compose.ToolbarAction
import com.evtatec.android.utils.ui.compose.ToolbarActions
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.dms.core.SyncToolbarAction
import com.evtatec.nebo.dms.ui.DmsViewModel
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey

/**
 * Hosts the side panel, holding no state of its own beyond what dmsViewModel exposes; by default
 * the view model comes from viewModel() with DmsViewModel.Factory, so the list, both bars and the
 * selection handler share one instance.
 */
@Composable
fun NotesSidePanelScreen(
    onClose: () -> Unit,
    onNewFolder: () -> Unit,
    onNewCollection: () -> Unit,
    onFolderClicked: (NotebookKey) -> Unit,
    onSyncRequested: (NotebookKey) -> Unit,
    onRenameCollection: (CollectionKey) -> Unit,
    onDeleteCollection: (CollectionKey) -> Unit,
    onNewFolderInCollection: (CollectionKey) -> Unit = {},
    onEditFolder: (NotebookKey) -> Unit,
    onMoveToTrash: (List<NotebookKey>) -> Unit,
    onUnsupportedFolderClicked: () -> Unit,
    onSyncToolbarAction: (SyncToolbarAction) -> Unit = {},
    onPageDroppedOnFolder: (PageKey, NotebookKey) -> Unit = { _, _ -> },
    onDragMoved: () -> Unit = {},
    modifier: Modifier = Modifier,
    dmsViewModel: DmsViewModel = viewModel(factory = DmsViewModel.Factory),
) {
    // Collected with the lifecycle so updates stop while the owner is below started; each new
    // state recomposes both bars and the list.
    val uiState by dmsViewModel.uiState.collectAsStateWithLifecycle()
    val selectionMode = uiState.selection.isSelectionMode
    val selectedCount = uiState.selection.selectedCount

    // The content window insets are set to zero on all sides, so innerPadding only makes room for
    // the top bar.
    Scaffold(
        modifier = modifier
            .testTag("notes_side_panel_root"),
        topBar = {
            Box {
                // Drawn first in the Box so the selection bar, drawn later, sits on top of it
                // while visible; its Select item only asks the view model to enter selection mode.
                NotesSidePanelTopBar(
                    onClose = onClose,
                    onNewFolder = onNewFolder,
                    onNewCollection = onNewCollection,
                    onSelect = { dmsViewModel.enterSelectionMode() },
                )
                // Visibility follows the view model's selection flag alone, so any code that
                // leaves selection mode also fades this bar out.
                AnimatedVisibility(
                    visible = selectionMode,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // Closing clears selection mode in the view model rather than hiding the bar
                    // locally.
                    NotesSidePanelSelectionModeTopBar(
                        selectedCount = selectedCount,
                        onClose = { dmsViewModel.exitSelectionMode() },
                        onAction = { handleNotesSidePanelSelectionAction(it, dmsViewModel, onEditFolder, onMoveToTrash) },
                    )
                }
            }
        },
        contentWindowInsets = WindowInsets(left = 0, top = 0, right = 0, bottom = 0)
    ) { innerPadding ->
        DmsContentList(
            viewModel = dmsViewModel,
            onFolderClicked = onFolderClicked,
            onSyncRequested = onSyncRequested,
            onRenameCollection = onRenameCollection,
            onDeleteCollection = onDeleteCollection,
            onNewFolderInCollection = onNewFolderInCollection,
            onUnsupportedFolderClicked = onUnsupportedFolderClicked,
            onSyncToolbarAction = onSyncToolbarAction,
            onPageDroppedOnFolder = onPageDroppedOnFolder,
            onDragMoved = onDragMoved,
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(MaterialTheme.colorScheme.surface)
        )
    }
}

/**
 * Normal top bar: a close button, an add button that opens a two-item menu, and an overflow
 * holding Select.
 */
@Composable
private fun NotesSidePanelTopBar(
    onClose: () -> Unit,
    onNewFolder: () -> Unit,
    onNewCollection: () -> Unit,
    onSelect: () -> Unit,
) {
    // Survives recomposition but not a configuration change, so an open menu closes after
    // rotation.
    var menuExpanded by remember { mutableStateOf(false) }

    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(
                onClick = onClose,
                modifier = Modifier.hoverHandCursor()
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = stringResource(android.R.string.cancel))
            }
        },
        actions = {
            Box {
                // Only opens the menu; the folder or collection is created by whichever callback
                // the menu item calls.
                IconButton(
                    onClick = { menuExpanded = true },
                    modifier = Modifier
                        .testTag("notes_side_panel_add_menu")
                        .hoverHandCursor()
                ) {
                    // No content description is given, so screen readers get no label for this
                    // button.
                    Icon(painter = painterResource(com.evtatec.nebo.common.R.drawable.ic_add), contentDescription = null)
                }
                // Tapping outside or pressing back resets the flag; without it the menu would stay
                // open.
                DropdownMenu(
                    expanded = menuExpanded,
                    onDismissRequest = { menuExpanded = false },
                    shape = RoundedCornerShape(16.dp),
                ) {
                    // The flag is reset before the callback, so the menu closes even if the
                    // callback opens a dialog or navigates away.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.dms_menu_new_folder)) },
                        onClick = {
                            menuExpanded = false
                            onNewFolder()
                        },
                        modifier = Modifier.hoverHandCursor(),
                    )
                    // Same order as the folder item: close the menu, then call onNewCollection.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.dms_menu_new_collection)) },
                        onClick = {
                            menuExpanded = false
                            onNewCollection()
                        },
                        modifier = Modifier.hoverHandCursor(),
                    )
                }
            }

            val actions = listOf(
                ToolbarAction(
                    label = stringResource(R.string.dms_menu_select),
                    showPolicy = ShowPolicy.Never,
                    onClick = onSelect,
                ),
            )
            ToolbarActions(
                actions = actions,
                overflowButtonModifier = Modifier.testTag("notes_side_panel_overflow_menu"),
            )
        },
    )
}

/**
 * Bar shown while selecting. Its enabled rules come from selectedCount: with 3 selected, Edit is
 * off while Delete and Clear are on; with 0, only Select all is on. The actions list is passed to
 * ToolbarActions with 48.dp + 80.dp, that is 128.dp, as reservedWidth.
 */
@Composable
private fun NotesSidePanelSelectionModeTopBar(
    selectedCount: Int,
    onClose: () -> Unit,
    onAction: (NotesSidePanelAction) -> Unit,
) {
    // Primary container with onPrimary content so the bar reads as a distinct mode over the normal
    // bar.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = MaterialTheme.colorScheme.primary,
        navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
        titleContentColor = MaterialTheme.colorScheme.onPrimary,
        actionIconContentColor = MaterialTheme.colorScheme.onPrimary,
    )
    // The plural resource gets selectedCount twice, once to choose the plural form and once as the
    // format argument; a long result is cut to one line with an ellipsis.
    TopAppBar(
        title = {
            Text(
                text = pluralStringResource(R.plurals.folder_selected_count, selectedCount, selectedCount),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        navigationIcon = {
            IconButton(
                onClick = onClose,
                modifier = Modifier
                    .testTag("notes_side_panel_selection_mode_close")
                    .hoverHandCursor()
            ) {
                // Uses the utils close drawable, while the normal bar uses Icons.Default.Close;
                // both are labelled with the platform cancel string.
                Icon(painter = painterResource(com.evtatec.android.utils.R.drawable.ic_close), contentDescription = stringResource(android.R.string.cancel))
            }
        },
        actions = {
            // Edit is only available when exactly one item is selected
            ToolbarActions(
                actions = listOf(
                    ToolbarAction(
                        label = stringResource(R.string.dms_edit),
                        icon = { Icon(ImageVector.vectorResource(com.evtatec.nebo.common.R.drawable.ic_edit_outline), contentDescription = null) },
                        showPolicy = ShowPolicy.IfRoom,
                        enabled = selectedCount == 1,
                        onClick = { onAction(NotesSidePanelAction.Edit) },
                    ),
                    ToolbarAction(
                        label = stringResource(R.string.dms_delete),
                        icon = { Icon(ImageVector.vectorResource(com.evtatec.nebo.common.R.drawable.ic_delete_outline), contentDescription = null) },
                        showPolicy = ShowPolicy.IfRoom,
                        enabled = selectedCount > 0,
                        onClick = { onAction(NotesSidePanelAction.Delete) },
                    ),
                    ToolbarAction(
                        label = stringResource(R.string.notebook_menu_select_all),
                        showPolicy = ShowPolicy.Never,
                        onClick = { onAction(NotesSidePanelAction.SelectAll) },
                    ),
                    ToolbarAction(
                        label = stringResource(R.string.notebook_menu_clear),
                        showPolicy = ShowPolicy.Never,
                        enabled = selectedCount > 0,
                        onClick = { onAction(NotesSidePanelAction.DeselectAll) },
                    ),
                ),
                reservedWidth = 48.dp + 80.dp,
            )
        },
        colors = colors,
    )
}

/**
 * Maps a selection-bar action onto the view model or the screen callbacks, reading the selection
 * from uiState.value at the moment of the click instead of the composed snapshot.
 */
@Suppress("ComplexCondition")
private fun handleNotesSidePanelSelectionAction(
    action: NotesSidePanelAction,
    viewModel: DmsViewModel,
    onEditFolder: (NotebookKey) -> Unit,
    onMoveToTrash: (List<NotebookKey>) -> Unit,
) {
    // The when covers every enum entry, so adding an entry to NotesSidePanelAction makes this fail
    // to compile until it is handled.
    when (action) {
        // The keys are read before exitSelectionMode, so onMoveToTrash gets the selection as it
        // stood at the click.
        NotesSidePanelAction.Delete -> {
            val selectedKeys = viewModel.uiState.value.selection.selectedKeys
            // toList copies the keys into a List, the type onMoveToTrash takes; with an empty
            // selection it gets an empty list.
            onMoveToTrash(selectedKeys.toList())
            // Selection mode is left right after handing over the keys, whatever the callback then
            // does with them.
            viewModel.exitSelectionMode()
        }
        // Unlike Delete, Edit leaves selection mode on, so the bar stays up while the edit flow
        // runs.
        NotesSidePanelAction.Edit -> {
            // Safety net: button is disabled for selectedCount != 1, but guard here too
            val selectedKey = viewModel.uiState.value.selection.selectedKeys.firstOrNull() ?: return
            // With several keys selected only the first one, in the selection's iteration order,
            // is edited.
            onEditFolder(selectedKey)
        }
        // Select all and clear are handled by the view model alone and keep selection mode on.
        NotesSidePanelAction.SelectAll -> viewModel.selectAll()
        NotesSidePanelAction.DeselectAll -> viewModel.clearSelection()
    }
}

/** The actions of the side panel's selection bar. */
private enum class NotesSidePanelAction {
    /**
     * Edit and Delete go through the caller's callbacks; SelectAll and DeselectAll change only the
     * view model's selection.
     */
    Edit,
    Delete,
    SelectAll,
    DeselectAll,
}
