/*
 * Renders one row of a lazy list of collection headers and folders, picking the composable by the
 * subtype of the item at the given index. Callbacks given at construction are wired into each row.
 * The shared dragSourceKeyDelegate holds the key of the folder being dragged: it is set when a
 * folder drag starts and cleared when a notebook is dropped on a header or folder. Every row reads
 * it, so the dragged folder can be marked. Long-press and select actions enter selection mode
 * first, and only when it is not already on.
 */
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
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey

/**
 * Holds the list and callbacks so that invoke can be called once per index from a lazy list's item
 * builder.
 */
internal class DmsContentListFolderItemsContent(
    private val items: List<DmsListItem>,
    private val onToggleExpansion: (CollectionKey) -> Unit,
    private val onRenameCollection: (CollectionKey) -> Unit,
    private val onDeleteCollection: (CollectionKey) -> Unit,
    private val onNewFolderInCollection: (CollectionKey) -> Unit,
    private val state: DmsUiState,
    private val onEnterSelectionMode: () -> Unit,
    private val onNotebookMoved: (NotebookKey, CollectionKey) -> Unit,
    private val onFolderClicked: (NotebookKey) -> Unit,
    private val toggleSelection: (NotebookKey) -> Unit,
    private val onSyncRequested: (NotebookKey) -> Unit,
    private val onCancelSync: (NotebookKey) -> Unit,
    private val onPageDroppedOnFolder: (PageKey, NotebookKey) -> Unit,
    private val onDragMoved: () -> Unit,
    private val dragSourceKeyDelegate: MutableState<NotebookKey?>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must be a valid position in items, or the lookup throws.
        when (val item = items[index]) {
            is DmsListItem.CollectionHeader -> {
                // A long click on a header only enters selection mode. Unlike a folder's long
                // click, it toggles no selection.
                CollectionHeaderItem(item = item, onToggleExpansion = onToggleExpansion, onRenameCollection = onRenameCollection, onDeleteCollection = onDeleteCollection, onNewFolderInCollection = onNewFolderInCollection, onLongClick = {
                    if (!state.selection.isSelectionMode) onEnterSelectionMode()
                }, onNotebookDropped = { notebookKey, targetKey ->
                    dragSourceKeyDelegate.value = null
                    onNotebookMoved(notebookKey, targetKey)
                }, modifier = with(scope) {
                    // animateItem is an extension on LazyItemScope, so it needs the scope as
                    // receiver.
                    Modifier.animateItem()
                }.testTag("dms_entry_$index").semantics {
                    // Reports the entry as one cell at its list position, with row index, row span
                    // 1, column 0 and column span 1. For example, index 3 gives row 3 and the tag
                    // dms_entry_3.
                    collectionItemInfo = CollectionItemInfo(index, 1, 0, 1)
                })
            }
            is DmsListItem.FolderItem -> {
                // isDragSource reads the MutableState during composition, so rows recompose when a
                // drag starts or a drop clears it. Long click and select both toggle the folder's
                // selection after entering selection mode.
                FolderListItem(item = item, onFolderClicked = onFolderClicked, onFolderLongClicked = { key ->
                    if (!state.selection.isSelectionMode) onEnterSelectionMode()
                    toggleSelection(key)
                }, onSyncRequested = onSyncRequested, onSyncCancelled = onCancelSync, onPageDropped = onPageDroppedOnFolder, onDragMoved = onDragMoved, onDragStarted = { key ->
                    dragSourceKeyDelegate.value = key
                }, onSelectFolder = { key ->
                    if (!state.selection.isSelectionMode) onEnterSelectionMode()
                    toggleSelection(key)
                }, onNotebookDropped = { notebookKey, targetKey ->
                    dragSourceKeyDelegate.value = null
                    onNotebookMoved(notebookKey, targetKey)
                }, isDragSource = item.notebookKey == dragSourceKeyDelegate.value, modifier = with(scope) {
                    // Fade-in is delayed; placement uses the default spec and fade-out is disabled.
                    Modifier.animateItem(fadeInSpec = tween(delayMillis = 125), fadeOutSpec = null)
                }.testTag("dms_entry_$index").semantics {
                    collectionItemInfo = CollectionItemInfo(index, 1, 0, 1)
                })
            }
        }
    }
}
