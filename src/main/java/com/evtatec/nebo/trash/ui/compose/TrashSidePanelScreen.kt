/*
 * Builds the trash side panel in Compose: a toolbar over a hosted fragment that lists the trashed
 * items, plus a confirmation dialog for emptying the trash. The screen reads its state from the
 * TrashViewModel's LiveData and passes each toolbar choice through two small `when` handlers to a
 * matching view model call. Selection mode is a second toolbar that fades in over the normal one
 * while the observed state reports selection mode. The dialog's visibility lives in local
 * composable state, not in the view model. Emptying the trash is the only action here that asks
 * for confirmation first.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.evtatec.nebo.trash.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evtatec.android.utils.ui.compose.ShowPolicy
import com.evtatec.android.utils.ui.compose.ToolbarAction
import com.evtatec.android.utils.ui.compose.ToolbarActions
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.nebo.R
import com.evtatec.nebo.trash.TrashViewModel
import com.evtatec.nebo.trash.TrashedCollectionsUIState
import com.evtatec.nebo.trash.ui.TrashedNotebooksFragment

// Trash side panel: normal toolbar with the selection-mode toolbar faded in on top,
// plus the empty-trash confirmation dialog.
@Composable
fun TrashSidePanelScreen(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    trashViewModel: TrashViewModel = viewModel(factory = TrashViewModel.factory)
) {
    // `observeAsState()` without an initial value yields null until the LiveData emits, so `state`
    // is nullable and must not be dereferenced directly.
    val state = trashViewModel.trashedCollectionsState.observeAsState().value
    // Until the first emission, the panel shows the normal toolbar (false) and a selected count of
    // 0.
    val isSelectionMode = state?.isSelectionMode ?: false
    val selectedCount = state?.selectedFoldersCount ?: 0

    // Plain `remember` keeps the flag across recompositions, but not across a configuration
    // change, so an open dialog closes on rotation.
    var showEmptyTrashDialog by remember { mutableStateOf(false) }

    // WindowInsets(0) keeps the Scaffold from adding inset padding.
    Scaffold(
        modifier = modifier.testTag("trash_side_panel_root"),
        contentWindowInsets = WindowInsets(0),
        topBar = {
            Box(contentAlignment = Alignment.TopStart) {
                // The normal bar is always composed, even in selection mode; a Box draws children
                // in order, so the selection bar below paints over it.
                TrashSidePanelTopBar(
                    enableActions = trashViewModel.enableFoldersMenuActions,
                    onClose = onClose,
                    onEmptyTrash = { showEmptyTrashDialog = true },
                    onAction = { action -> handleTrashAction(action, trashViewModel) }
                )
                // When `isSelectionMode` turns false, the selection bar fades out and is then
                // removed from composition, uncovering the normal bar again.
                AnimatedVisibility(
                    visible = isSelectionMode,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Its close button leaves selection mode through the view model instead of
                    // calling the panel's `onClose`, so the panel stays open. Both bars share
                    // `enableFoldersMenuActions`, while Select All has its own flag.
                    TrashSelectionModeTopBar(
                        selectedCount = selectedCount,
                        enableActions = trashViewModel.enableFoldersMenuActions,
                        enableSelectAll = trashViewModel.enableSelectAllFolders,
                        onClose = { trashViewModel.activateFoldersSelectionMode(false) },
                        onAction = { action -> handleTrashSelectionAction(action, trashViewModel) }
                    )
                }
            }
        },
        // The body hosts the list of trashed collections and folders.
        content = { innerPadding ->
            AndroidFragment<TrashedNotebooksFragment>(
                modifier = Modifier.fillMaxSize().padding(innerPadding).background(MaterialTheme.colorScheme.surface)
            )
        }
    )

    // Every way out of the dialog (confirm, No, outside tap or back) sets the flag to false, which
    // removes the dialog from composition.
    if (showEmptyTrashDialog) {
        // A blank provider name picks the no-cloud message. For example, "" or "  " gives
        // `empty_trash_message_no_cloud`, while any other text is formatted into
        // `empty_trash_message_with_cloud`.
        val cloudProviderName = trashViewModel.cloudProvider
        // `onDismissRequest` handles back presses and taps outside the dialog, and it only hides
        // the dialog without emptying anything.
        AlertDialog(
            onDismissRequest = { showEmptyTrashDialog = false },
            title = {
                Text(stringResource(R.string.trash_empty))
            },
            text = {
                Text(
                    if (cloudProviderName.isNotBlank()) stringResource(
                        R.string.empty_trash_message_with_cloud,
                        cloudProviderName
                    ) else stringResource(
                        R.string.empty_trash_message_no_cloud
                    )
                )
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        trashViewModel.emptyTrash()
                        showEmptyTrashDialog = false
                    }
                ) {
                    // The confirm label uses the theme's error color to mark the action as
                    // destructive; the No label keeps the default color.
                    Text(
                        text = stringResource(R.string.yes),
                        color = MaterialTheme.colorScheme.error,
                    )
                }
            },
            dismissButton = {
                TextButton(onClick = { showEmptyTrashDialog = false }) {
                    Text(stringResource(R.string.no))
                }
            }
        )
    }
}

// Normal toolbar: close + Empty Trash + More menu (Select, Recover All).
@Composable
private fun TrashSidePanelTopBar(
    enableActions: Boolean,
    onClose: () -> Unit,
    onEmptyTrash: () -> Unit,
    onAction: (TrashSidePanelAction) -> Unit
) {
    // Empty Trash always shows as an icon, while Select and Recover All are never shown inline and
    // go through the overflow menu. All three share the same `enableActions` flag.
    TopAppBar(
        title = {
            Text(text = stringResource(com.evtatec.nebo.dms.R.string.trash))
        },
        navigationIcon = {
            IconButton(onClick = onClose, modifier = Modifier.hoverHandCursor()) {
                // The close icon's content description reuses the platform cancel string.
                Icon(imageVector = Icons.Default.Close, contentDescription = stringResource(android.R.string.cancel), modifier = Modifier)
            }
        },
        actions = {
            ToolbarActions(
                listOf(
                    ToolbarAction(
                        label = stringResource(R.string.trash_empty),
                        icon = {
                            Icon(imageVector = ImageVector.vectorResource(id = com.evtatec.nebo.common.R.drawable.ic_delete_outline),
                                contentDescription = null, modifier = Modifier)
                        },
                        showPolicy = ShowPolicy.Always,
                        enabled = enableActions,
                        onClick = onEmptyTrash
                    ),
                    ToolbarAction(
                        label = stringResource(com.evtatec.nebo.dms.R.string.dms_menu_select),
                        showPolicy = ShowPolicy.Never,
                        enabled = enableActions,
                        onClick = { onAction(TrashSidePanelAction.Select) }
                    ),
                    ToolbarAction(
                        label = stringResource(R.string.trash_recover_all),
                        showPolicy = ShowPolicy.Never,
                        enabled = enableActions,
                        onClick = { onAction(TrashSidePanelAction.RecoverAll) }
                    )
                ),
            )
        }
    )
}

// Selection-mode toolbar (shown atop the normal bar): folders-selected
// title + Recover Selection / Delete icons + overflow (Select All, Clear).
@Composable
private fun TrashSelectionModeTopBar(
    selectedCount: Int,
    enableActions: Boolean,
    enableSelectAll: Boolean,
    onClose: () -> Unit,
    onAction: (TrashSelectionAction) -> Unit
) {
    // A primary-colored container with onPrimary content sets the selection bar apart from the
    // normal bar it covers.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = MaterialTheme.colorScheme.primary,
        navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
        titleContentColor = MaterialTheme.colorScheme.onPrimary,
        actionIconContentColor = MaterialTheme.colorScheme.onPrimary
    )
    // The count is passed twice to `pluralStringResource`: once to choose the plural form, once as
    // the format argument. So 1 selects the singular form showing 1, and 3 the plural form showing
    // 3. The action row gets a `reservedWidth` of 128 dp (48 + 80).
    TopAppBar(
        title = {
            Text(
                pluralStringResource(
                    com.evtatec.nebo.dms.R.plurals.folder_selected_count,
                    selectedCount,
                    selectedCount
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        },
        navigationIcon = {
            IconButton(onClick = onClose, modifier = Modifier.hoverHandCursor()) {
                // Unlike the normal bar's vector Close icon, this close icon is a painter from the
                // utils drawables.
                Icon(painter = painterResource(com.evtatec.android.utils.R.drawable.ic_close),
                    contentDescription = stringResource(android.R.string.cancel), modifier = Modifier)
            }
        },
        actions = {
            val preOpenMenu = 48.dp + 80.dp
            ToolbarActions(
                listOf(
                    ToolbarAction(
                        label = stringResource(R.string.trash_recover_selection),
                        icon = {
                            Icon(imageVector = ImageVector.vectorResource(id = R.drawable.ic_restore_from_trash),
                                contentDescription = null, modifier = Modifier)
                        },
                        showPolicy = ShowPolicy.IfRoom,
                        enabled = enableActions,
                        onClick = { onAction(TrashSelectionAction.Restore) }
                    ),
                    ToolbarAction(
                        label = stringResource(R.string.app_more_menu_delete),
                        icon = {
                            Icon(imageVector = ImageVector.vectorResource(id = com.evtatec.nebo.common.R.drawable.ic_delete_outline),
                                contentDescription = null, modifier = Modifier)
                        },
                        showPolicy = ShowPolicy.IfRoom,
                        enabled = enableActions,
                        onClick = { onAction(TrashSelectionAction.Delete) }
                    ),
                    ToolbarAction(
                        label = stringResource(R.string.page_menu_select_all),
                        showPolicy = ShowPolicy.Never,
                        enabled = enableSelectAll,
                        onClick = { onAction(TrashSelectionAction.SelectAll) }
                    ),
                    ToolbarAction(
                        label = stringResource(R.string.page_menu_clear),
                        showPolicy = ShowPolicy.Never,
                        enabled = selectedCount > 0,
                        onClick = { onAction(TrashSelectionAction.DeselectAll) }
                    )
                ),
                reservedWidth = preOpenMenu
            )
        },
        colors = colors
    )
}

/**
 * Maps the normal bar's overflow choices to view model calls; Empty Trash does not come through
 * here, because it opens the dialog instead.
 */
private fun handleTrashAction(
    action: TrashSidePanelAction,
    trashViewModel: TrashViewModel
) {
    when (action) {
        // Select only asks the view model to enter selection mode; the selection bar appears once
        // the observed state reports `isSelectionMode`.
        TrashSidePanelAction.Select -> trashViewModel.activateFoldersSelectionMode(true)
        // Recover All calls the view model right away, with no confirmation step in this screen.
        TrashSidePanelAction.RecoverAll -> trashViewModel.restoreAllCollections()
    }
}

/**
 * Maps the selection bar's choices one to one onto view model calls that act on the selected
 * folders.
 */
private fun handleTrashSelectionAction(
    action: TrashSelectionAction,
    trashViewModel: TrashViewModel
) {
    when (action) {
        // Unlike Empty Trash, deleting the selection goes straight to the view model without a
        // dialog.
        TrashSelectionAction.Delete -> trashViewModel.deleteSelectedFolders()
        TrashSelectionAction.Restore -> trashViewModel.restoreSelectedFolders()
        // Select All arrives only when `enableSelectAllFolders` enabled that menu item.
        TrashSelectionAction.SelectAll -> trashViewModel.selectAllFolders()
        // Clear is only enabled when `selectedCount` is above 0, so it is never offered with
        // nothing selected.
        TrashSelectionAction.DeselectAll -> trashViewModel.deselectAllFolders()
    }
}
