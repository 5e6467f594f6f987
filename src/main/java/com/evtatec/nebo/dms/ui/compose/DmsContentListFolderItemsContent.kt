package com.evtatec.nebo.dms.ui.compose

import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics

import com.evtatec.nebo.dms.ui.DmsListItem
import com.evtatec.nebo.dms.ui.DmsUiState

/**
 * Renders one row of the mixed header and folder list.
 */
internal class DmsContentListFolderItemsContent(
    private val items: List<DmsListItem>,
    private val onToggleExpansion: (String) -> Unit,
    private val onRenameCollection: (String) -> Unit,
    private val onDeleteCollection: (String) -> Unit,
    private val onNewFolderInCollection: (String) -> Unit,
    private val state: DmsUiState,
    private val onEnterSelectionMode: () -> Unit,
    private val onNotebookMoved: (String, String) -> Unit,
    private val onFolderClicked: (String) -> Unit,
    private val toggleSelection: (String) -> Unit,
    private val onSyncRequested: (String) -> Unit,
    private val onCancelSync: (String) -> Unit,
    private val onPageDroppedOnFolder: (String, String) -> Unit,
    private val onDragMoved: () -> Unit,
    private val dragSourceKeyDelegate: MutableState<String?>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within items; headers and folders share one index space.
        when (val item = items[index]) {
            is DmsListItem.CollectionHeader -> {
                // A finished drop clears the drag source before forwarding the move, so no folder
                // row keeps matching it as the active drag.
                CollectionHeaderItem(item = item, onToggleExpansion = onToggleExpansion, onRenameCollection = onRenameCollection, onDeleteCollection = onDeleteCollection, onNewFolderInCollection = onNewFolderInCollection, onEnterSelectionMode = {
                    if (!state.isSelectionMode) onEnterSelectionMode()
                }, onNotebookMoved = { notebookKey, targetKey ->
                    dragSourceKeyDelegate.value = null
                    onNotebookMoved(notebookKey, targetKey)
                }, modifier = with(scope) {
                    // Headers use the default fade and placement animations.
                    Modifier.animateItem()
                }.testTag("dms_entry_$index").semantics {
                    // Row is the position in the whole list, headers included, in a single column,
                    // so accessibility counts every entry.
                    collectionItemInfo = CollectionItemInfo(index, 1, 0, 1)
                })
            }
            is DmsListItem.FolderItem -> {
                // Long press and the notebook-moved callback both enter selection mode only if it
                // is off, then toggle the key. A row shows as dragging while its notebookKey
                // equals the stored drag source.
                FolderListItem(item = item, onFolderClicked = onFolderClicked, onFolderLongClicked = { key ->
                    if (!state.isSelectionMode) onEnterSelectionMode()
                    toggleSelection(key)
                }, onSyncRequested = onSyncRequested, onCancelSync = onCancelSync, onPageDroppedOnFolder = onPageDroppedOnFolder, onDragMoved = onDragMoved, dragSourceNotebookId = { key ->
                    dragSourceKeyDelegate.value = key
                }, onNotebookMoved = { key ->
                    if (!state.isSelectionMode) onEnterSelectionMode()
                    toggleSelection(key)
                }, onNestedFolderMoved = { notebookKey, targetKey ->
                    dragSourceKeyDelegate.value = null
                    onNotebookMoved(notebookKey, targetKey)
                }, isDragActive = item.notebookKey == dragSourceKeyDelegate.value, modifier = with(scope) {
                    // Fade-in is delayed; placement uses the default spec and fade-out is disabled.
                    Modifier.animateItem(fadeInSpec = tween(delayMillis = 125), fadeOutSpec = null)
                }.testTag("dms_entry_$index").semantics {
                    collectionItemInfo = CollectionItemInfo(index, 1, 0, 1)
                })
            }
        }
    }
}
