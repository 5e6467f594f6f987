/*
 * Renders the document management screen from the view model's UI state, top to bottom: an
 * optional search summary bar, an optional selection toolbar, then the folder list with an
 * empty-state overlay. Folder clicks and toolbar taps go to the view model first. Only the
 * outcomes it does not handle reach the host callbacks. FolderList keeps one drag-source state and
 * shares it with every list item. It also registers a list-wide drop target that only clears that
 * state when a notebook drag ends.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.evtatec.nebo.dms.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.draganddrop.dragAndDropTarget
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropTarget
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evtatec.android.utils.ui.compose.verticalScrollbar
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.dms.core.SyncToolbarAction
import com.evtatec.nebo.dms.ui.DmsEmptyState
import com.evtatec.nebo.dms.ui.DmsSearchState
import com.evtatec.nebo.dms.ui.DmsUiState
import com.evtatec.nebo.dms.ui.DmsViewModel
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey

/**
 * Composable displaying the document management list.
 *
 * @param viewModel The DMS view model
 * @param onFolderClicked Callback when a folder is clicked for opening
 * @param onSyncRequested Callback when sync is requested for a folder
 * @param onRenameCollection Callback when renaming a collection
 * @param onDeleteCollection Callback when deleting a collection
 * @param onUnsupportedFolderClicked Callback when an unsupported folder is clicked
 * @param onSyncToolbarAction External tap handler invoked only when the sync toolbar
 *   action is not handled by [DmsViewModel.handleSyncToolbarAction].
 * @param modifier The modifier to be applied to the layout
 */
@Composable
fun DmsContentList(
    viewModel: DmsViewModel,
    onFolderClicked: (NotebookKey) -> Unit,
    onSyncRequested: (NotebookKey) -> Unit,
    onRenameCollection: (CollectionKey) -> Unit,
    onDeleteCollection: (CollectionKey) -> Unit,
    onNewFolderInCollection: (CollectionKey) -> Unit = {},
    onUnsupportedFolderClicked: () -> Unit,
    onSyncToolbarAction: (SyncToolbarAction) -> Unit = {},
    onPageDroppedOnFolder: (PageKey, NotebookKey) -> Unit = { _, _ -> },
    onDragMoved: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Every emission of uiState recomposes this function. Collection pauses while the lifecycle is
    // below STARTED, so the state can be stale until the screen is visible again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Forward folder click through ViewModel: sync if not already loaded
    val handleFolderClick: (NotebookKey) -> Unit = { notebookKey ->
        when (val result = viewModel.onFolderClicked(notebookKey)) {
            is DmsViewModel.FolderClickResult.Opened -> onFolderClicked(notebookKey)
            is DmsViewModel.FolderClickResult.NeedsSync -> onSyncRequested(result.notebookKey)
            is DmsViewModel.FolderClickResult.Unsupported -> onUnsupportedFolderClicked()
        }
    }

    // Only an Opened result reaches onFolderClicked. NeedsSync forwards the key carried by the
    // result rather than the clicked key, and Unsupported calls the host's handler with no
    // argument.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The search bar and its divider are composed only while a search is active. When it is
        // inactive, the list starts at the top of the column.
        if (uiState.search.isActive) {
            DmsSearchBar(state = uiState.search, modifier = Modifier.fillMaxWidth())
            HorizontalDivider()
        }

        // Selection-mode toolbar. Forwards tap to the host unless
        // the view model handles it internally.
        val syncToolbar = uiState.syncToolbar
        // Reading syncToolbar into a local val lets the null check smart-cast it. The toolbar and
        // its divider exist only while the state provides one.
        if (syncToolbar != null) {
            // handleSyncToolbarAction returns true when the view model consumed the action. For
            // example, a false result for an action sends that same action to onSyncToolbarAction,
            // and true sends nothing.
            val forwardAction: (SyncToolbarAction) -> Unit = { action ->
                if (!viewModel.handleSyncToolbarAction(action)) {
                    onSyncToolbarAction(action)
                }
            }
            SyncToolbarComposable(
                state = syncToolbar,
                onAction = forwardAction,
                modifier = Modifier.fillMaxWidth(),
            )
            HorizontalDivider()
        }

        // weight(1f) gives this box all height left after the optional bars. The lazy list
        // therefore scrolls inside that space instead of pushing the bars off screen.
        Box(modifier = Modifier.weight(1f)) {
            // Both branches build FolderList with identical arguments and differ only in the
            // pull-to-refresh wrapper. Any argument change must be made in both calls. Pulling
            // calls refreshSync, and isRefreshing drives the indicator.
            if (uiState.canRefresh) {
                PullToRefreshBox(
                    isRefreshing = uiState.isRefreshing,
                    onRefresh = viewModel::refreshSync,
                    modifier = Modifier.fillMaxSize(),
                ) {
                    FolderList(
                        state = uiState,
                        onToggleExpansion = viewModel::toggleExpansion,
                        onRenameCollection = onRenameCollection,
                        onDeleteCollection = onDeleteCollection,
                        onNewFolderInCollection = onNewFolderInCollection,
                        onEnterSelectionMode = viewModel::enterSelectionMode,
                        onFolderClicked = handleFolderClick,
                        onSyncRequested = onSyncRequested,
                        onUnsupportedFolderClicked = onUnsupportedFolderClicked,
                        toggleSelection = viewModel::toggleSelection,
                        onCancelSync = viewModel::cancelSync,
                        onPageDroppedOnFolder = onPageDroppedOnFolder,
                        onDragMoved = onDragMoved,
                        onNotebookMoved = viewModel::moveNotebookToCollection,
                    )
                }
            } else {
                FolderList(
                    state = uiState,
                    onToggleExpansion = viewModel::toggleExpansion,
                    onRenameCollection = onRenameCollection,
                    onDeleteCollection = onDeleteCollection,
                    onNewFolderInCollection = onNewFolderInCollection,
                    onEnterSelectionMode = viewModel::enterSelectionMode,
                    onFolderClicked = handleFolderClick,
                    onSyncRequested = onSyncRequested,
                    onUnsupportedFolderClicked = onUnsupportedFolderClicked,
                    toggleSelection = viewModel::toggleSelection,
                    onCancelSync = viewModel::cancelSync,
                    onPageDroppedOnFolder = onPageDroppedOnFolder,
                    onDragMoved = onDragMoved,
                    onNotebookMoved = viewModel::moveNotebookToCollection,
                )
            }

            // The overlay is declared after the list in the same Box, so it draws on top of the
            // list at full size rather than replacing it.
            if (uiState.emptyState != DmsEmptyState.None) {
                DmsEmptyStateComposable(
                    state = uiState.emptyState,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}

/**
 * Composable displaying the list of collections and notebooks.
 */
@Composable
fun FolderList(
    state: DmsUiState,
    onToggleExpansion: (CollectionKey) -> Unit,
    onRenameCollection: (CollectionKey) -> Unit,
    onDeleteCollection: (CollectionKey) -> Unit,
    onNewFolderInCollection: (CollectionKey) -> Unit = {},
    onEnterSelectionMode: () -> Unit,
    onFolderClicked: (NotebookKey) -> Unit,
    onSyncRequested: (NotebookKey) -> Unit,
    onUnsupportedFolderClicked: () -> Unit,
    toggleSelection: (NotebookKey) -> Unit,
    onCancelSync: (NotebookKey) -> Unit,
    onPageDroppedOnFolder: (PageKey, NotebookKey) -> Unit,
    onDragMoved: () -> Unit,
    onNotebookMoved: (NotebookKey, CollectionKey) -> Unit = { _, _ -> },
) {
    // The MutableState object itself is kept so it can be handed to every item as
    // dragSourceKeyDelegate. Items and the clear target below therefore read and write one shared
    // value. The delegated var is used for local writes.
    val dragSourceKeyState = remember { mutableStateOf<NotebookKey?>(null) }
    var dragSourceKey by dragSourceKeyState

    // Clear dragSourceKey when drag ends (covers cancellation/drop onto empty space).
    val notebookDragClearTarget = remember {
        // This target never accepts a drop, because onDrop returns false. Its only effect is
        // resetting the shared drag source in onEnded. That runs for drags that end anywhere,
        // including drags cancelled or dropped on empty list space.
        object : DragAndDropTarget {
            override fun onEnded(event: DragAndDropEvent) {
                dragSourceKey = null
            }

            override fun onDrop(event: DragAndDropEvent): Boolean = false
        }
    }

    val listState = rememberLazyListState()

    LazyColumn(
        state = listState,
        modifier = Modifier
            .fillMaxSize()
            .dragAndDropTarget(
                shouldStartDragAndDrop = { event ->
                    val clipDesc = event.toAndroidDragEvent().clipDescription
                    clipDesc?.hasMimeType("application/vnd.nebo_notebook") == true
                },
                target = notebookDragClearTarget,
            )
            .verticalScrollbar(listState, MaterialTheme.colorScheme.onSurface),
    ) {
        // Keying by stableKey keeps item identity and remembered state attached to the right entry
        // when the list changes. The content builder receives the full list and state and returns
        // a function. That function is invoked with this item scope and the index.
        itemsIndexed(items = state.listItems, key = { _, item -> item.stableKey }) { index, item ->
            DmsContentListFolderItemsContent(
                items = state.listItems,
                onToggleExpansion = onToggleExpansion,
                onRenameCollection = onRenameCollection,
                onDeleteCollection = onDeleteCollection,
                onNewFolderInCollection = onNewFolderInCollection,
                state = state,
                onEnterSelectionMode = onEnterSelectionMode,
                onNotebookMoved = onNotebookMoved,
                onFolderClicked = onFolderClicked,
                toggleSelection = toggleSelection,
                onSyncRequested = onSyncRequested,
                onCancelSync = onCancelSync,
                onPageDroppedOnFolder = onPageDroppedOnFolder,
                onDragMoved = onDragMoved,
                dragSourceKeyDelegate = dragSourceKeyState,
            )(this, index)
        }
    }
}

/**
 * Shows a one-line summary of search hits, made of page and folder counts, with a small spinner
 * while the search is still processing.
 */
@Composable
private fun DmsSearchBar(state: DmsSearchState, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The hit count is passed twice: once to select the plural form and once as the format
    // argument. For example, pageHitCount 1 selects the "one" form, and 5 selects "other" on
    // English locales.
    val pages = context.resources.getQuantityString(
        R.plurals.search_result_count,
        state.pageHitCount,
        state.pageHitCount
    )
    val folders = context.resources.getQuantityString(
        R.plurals.search_result_folders,
        state.folderHitCount,
        state.folderHitCount
    )

    Row(
        modifier = modifier
            .height(48.dp)
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both plural phrases are inserted into the search_results template. weight(1f) lets the
        // text take the row's free width, leaving room for the spinner at the end.
        Text(
            text = stringResource(R.string.search_results, pages, folders),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )

        // The 20dp spinner appears only while isProcessing is true. The counts shown beside it may
        // still change until processing finishes.
        if (state.isProcessing) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = MaterialTheme.colorScheme.onSurface,
                strokeWidth = 2.dp,
            )
        }
    }
}
