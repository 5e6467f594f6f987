/*
 * Shows a folder's pages as a grid or a list, and handles both reordering pages by drag and
 * dropping outside files onto the folder. NotesContent reads folder and import state from
 * NotesViewModel and keeps the drag state itself. While a page is dragged, it builds a preview
 * order that both layouts show. Two drag-and-drop targets on one Box share the work: one follows
 * page drags and commits or ends the reorder when the drag ends, and the other sorts dropped URIs
 * into two importable kinds and passes them up. View-model events scroll both layouts to a page or
 * cancel a running drag, and an overlay covers the content while an import shows progress.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.evtatec.nebo.note.ui.compose

import android.app.Activity
import android.content.ClipDescription
import android.net.Uri
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.draganddrop.dragAndDropTarget
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropTarget
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import kotlinx.coroutines.launch
import com.evtatec.nebo.main.ui.ImportableKind
import com.evtatec.nebo.main.ui.classifyImportableDocument
import com.evtatec.nebo.main.ImportRequestData
import com.evtatec.nebo.main.ui.compose.NotesListView
import com.evtatec.nebo.note.DisplayMode
import com.evtatec.nebo.note.FolderUIState
import com.evtatec.nebo.note.NotesViewModel
import com.evtatec.snt.core.PageKey

/**
 * Used as the top margin and also added to the bottom clearance.
 */
private val NotesContentEdgePadding = 12.dp

/** Space kept clear below the notes content for the FAB. */
val NotesContentFabClearance = 88.dp

/**
 * Reads the navigation bar's bottom inset from the window insets as Dp, so it is zero when the
 * insets report no bar.
 */
@Composable
fun navigationBarBottomInset(): Dp =
    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

/** Standard content padding for notes list/grid so items stay above the FAB and system nav. */
@Composable
fun notesContentPadding(): PaddingValues = PaddingValues(
    start = 0.dp,
    top = NotesContentEdgePadding,
    end = 0.dp,
    bottom = NotesContentFabClearance + NotesContentEdgePadding + navigationBarBottomInset(),
)

/**
 * Converted to pixels for the current density and passed to startDrag when a page drag begins.
 */
private val DRAG_COMMIT_THRESHOLD = 24.dp
/**
 * A drag whose x position falls below this distance from the left edge calls onDragAtLeftEdge, at
 * most once per drag.
 */
private val DRAG_LEFT_EDGE_THRESHOLD = 40.dp

/**
 * onScroll is passed only to the list layout; the grid gets no scroll callback.
 */
@Composable
fun NotesContent(
    notesViewModel: NotesViewModel,
    displayMode: DisplayMode,
    isSelectionMode: Boolean,
    onScroll: (Int, Int) -> Unit,
    onDragAtLeftEdge: () -> Unit = {},
    onExternalFilesDropped: (neboUris: List<Uri>, pdfUris: List<Uri>) -> Unit = { _, _ -> },
    modifier: Modifier = Modifier,
) {
    // Both observations give a starting value, so the first composition has state before the
    // LiveData emits.
    val folderUIState by notesViewModel.folderUIState.observeAsState(FolderUIState())
    val importState by notesViewModel.importState.observeAsState(initial = NotesViewModel.ImportStateUI.Idle)
    val pages = folderUIState.pages
    val notebookKey = folderUIState.notebookKey

    val gridState = rememberLazyGridState()
    val listState = rememberLazyListState()
    val view = LocalView.current
    val context = LocalContext.current
    val activity = context as? Activity

    // Keyed on Unit, so it is collected once for the composition's lifetime. It reads pages from
    // the view model at event time instead of the captured `pages`, which would still hold the
    // list from the first composition.
    LaunchedEffect(Unit) {
        notesViewModel.scrollToPageEvent.asFlow().collect { pageKey ->
            val currentPages = notesViewModel.folderUIState.value?.pages ?: emptyList()
            val index = currentPages.indexOfFirst { it.pageKey == pageKey }
            if (index >= 0) {
                // Both layouts are scrolled because either may be shown after a display-mode
                // switch; separate launches let the two animations run at the same time.
                launch { gridState.animateScrollToItem(index) }
                launch { listState.animateScrollToItem(index) }
            }
        }
    }

    LaunchedEffect(Unit) {
        notesViewModel.cancelDragEvent.asFlow().collect {
            view.cancelDragAndDrop()
        }
    }

    val density = LocalDensity.current
    // Drag event coordinates arrive in pixels, so the Dp thresholds are converted once per
    // composition.
    val dragCommitThresholdPx = with(density) { DRAG_COMMIT_THRESHOLD.toPx() }
    val dragLeftEdgeThresholdPx = with(density) { DRAG_LEFT_EDGE_THRESHOLD.toPx() }

    // Held in state so the remembered drag targets can write it and the preview order recomposes.
    var dragSourceKey by remember { mutableStateOf<PageKey?>(null) }
    var dragHoverTargetIndex by remember { mutableStateOf<Int?>(null) }
    var hasTriggeredLeftEdge by remember { mutableStateOf(false) }
    // The targets below are created once, so they call these updated references to reach the
    // latest callbacks.
    val onDragAtLeftEdgeRef by rememberUpdatedState(onDragAtLeftEdge)

    val onExternalFilesDroppedRef by rememberUpdatedState(onExternalFilesDropped)

    // Reorders only for preview. For pages [A,B,C,D] with A dragged and hovering at 2, A is
    // removed to give [B,C,D] and inserted at 2, giving [B,C,A,D]. If the source key is missing or
    // already sits at the hover index, the original list is returned. coerceIn clamps a hover
    // index past the end.
    val displayedPages = remember(pages, dragSourceKey, dragHoverTargetIndex) {
        val srcKey = dragSourceKey
        val hoverIdx = dragHoverTargetIndex
        if (srcKey == null || hoverIdx == null) {
            pages
        } else {
            val list = pages.toMutableList()
            val srcIdx = list.indexOfFirst { it.pageKey == srcKey }
            if (srcIdx < 0 || srcIdx == hoverIdx) pages
            else {
                val moved = list.removeAt(srcIdx)
                list.add(hoverIdx.coerceIn(0, list.size), moved)
                list
            }
        }
    }

    // In selection mode a tap toggles selection; otherwise it opens the page.
    val onPageClick: (PageKey) -> Unit = { pageKey ->
        if (isSelectionMode) {
            notesViewModel.togglePageSelection(pageKey)
        } else {
            notesViewModel.openPage(pageKey)
        }
    }
    val onPageToggle: (PageKey) -> Unit = { pageKey -> notesViewModel.togglePageSelection(pageKey) }
    // Title clicks rename only outside selection mode.
    val onPageRename: (PageKey) -> Unit = { pageKey ->
        if (isSelectionMode) notesViewModel.togglePageSelection(pageKey)
        else notesViewModel.requestRenamePage(pageKey)
    }

    val onPageDragStart: (PageKey) -> Unit = { pageKey ->
        dragSourceKey = pageKey
        notesViewModel.startDrag(pageKey, dragCommitThresholdPx)
    }
    // Hovering over the dragged page itself leaves the preview index unchanged.
    val onPageDragHover: (PageKey, Int) -> Unit = { pageKey, targetIndex ->
        if (pageKey != dragSourceKey) dragHoverTargetIndex = targetIndex
    }

    // Receives the drag end and commits the previewed position.
    val dragEndSentinel = remember {
        object : DragAndDropTarget {
            override fun onEnded(event: DragAndDropEvent) {
                // Both values are read before the state is reset, so the commit uses this drag's
                // result while the preview returns to the stored order.
                val pageKey = dragSourceKey
                val targetIndex = dragHoverTargetIndex
                dragSourceKey = null
                dragHoverTargetIndex = null
                hasTriggeredLeftEdge = false
                // When the page was dropped into another folder, the reorder is skipped and the
                // drag is only ended.
                if (notesViewModel.crossFolderDropOccurred) {
                    notesViewModel.endDrag()
                    return
                }
                // movePage runs only when the final hover index differs from the page's current
                // position. For example, source 1 and hover 3 calls movePage(key, 3) and skips
                // endDrag; otherwise endDrag runs.
                if (pageKey != null && targetIndex != null) {
                    val currentPages = notesViewModel.folderUIState.value?.pages ?: pages
                    val srcIdx = currentPages.indexOfFirst { it.pageKey == pageKey }
                    if (srcIdx != targetIndex) {
                        notesViewModel.movePage(pageKey, targetIndex)
                        return
                    }
                }
                notesViewModel.endDrag()
            }

            override fun onMoved(event: DragAndDropEvent) {
                val dndEvent = event.toAndroidDragEvent()
                // Every movement is forwarded to the view model before the left-edge check.
                notesViewModel.onDragMoved(dndEvent.x, dndEvent.y)
                // hasTriggeredLeftEdge latches the call so it fires once per drag; onEnded clears
                // it.
                if (!hasTriggeredLeftEdge && dndEvent.x < dragLeftEdgeThresholdPx) {
                    hasTriggeredLeftEdge = true
                    onDragAtLeftEdgeRef()
                }
            }

            /**
             * Does not consume the drop; the reorder is committed in onEnded instead.
             */
            override fun onDrop(event: DragAndDropEvent): Boolean = false
        }
    }

    val externalDropTarget = remember {
        object : DragAndDropTarget {
            override fun onDrop(event: DragAndDropEvent): Boolean {
                // Permissions are requested before the clip data is read so that URIs shared by
                // another app can be opened.
                activity?.requestDragAndDropPermissions(event.toAndroidDragEvent())
                val dndEvent = event.toAndroidDragEvent()
                val clipData = dndEvent.clipData ?: return false
                val neboUris = mutableListOf<Uri>()
                val pdfUris = mutableListOf<Uri>()
                // Items without a URI are skipped, and each URI is classified by content into the
                // NEBO or PDF list.
                for (i in 0 until clipData.itemCount) {
                    val uri = clipData.getItemAt(i).uri ?: continue
                    when (classifyImportableDocument(context, uri)) {
                        ImportableKind.NEBO -> neboUris.add(uri)
                        ImportableKind.PDF -> pdfUris.add(uri)
                        ImportableKind.UNSUPPORTED -> {
                            // ignore unsupported types
                        }
                    }
                }
                // Reports the drop as not handled when no item was importable, so the callback
                // never gets two empty lists.
                if (neboUris.isEmpty() && pdfUris.isEmpty()) return false
                onExternalFilesDroppedRef(neboUris, pdfUris)
                return true
            }
        }
    }

    // In-app page drags are recognised by their custom page MIME type.
    val shouldStartPageDrag: (DragAndDropEvent) -> Boolean = {
        val desc = it.toAndroidDragEvent().clipDescription
        desc != null && desc.hasMimeType("application/vnd.nebo_page")
    }
    // External drops are accepted only while a notebook is open, and only for URI lists or one of
    // the import MIME types.
    val shouldStartExternalDrop: (DragAndDropEvent) -> Boolean = {
        if (notebookKey == null) false
        else {
            val desc = it.toAndroidDragEvent().clipDescription
            desc != null && (
                desc.hasMimeType(ClipDescription.MIMETYPE_TEXT_URILIST) ||
                    ImportRequestData.MIMETYPES_FOR_IMPORT.any { mime -> desc.hasMimeType(mime) }
                )
        }
    }

    // Both targets sit on the same Box, and each checks its own start condition.
    Box(
        modifier = modifier
            .dragAndDropTarget(shouldStartDragAndDrop = shouldStartPageDrag, target = dragEndSentinel)
            .dragAndDropTarget(shouldStartDragAndDrop = shouldStartExternalDrop, target = externalDropTarget),
        contentAlignment = Alignment.TopStart,
    ) {
        // Each layout keeps its own remembered scroll state, so switching modes keeps both
        // positions.
        Crossfade(
            targetState = displayMode,
            modifier = Modifier.fillMaxSize(),
        ) { mode ->
            when (mode) {
                is DisplayMode.Grid -> {
                    // Grid and list both show displayedPages and share the same drag callbacks, so
                    // the preview looks the same in either mode.
                    NotesGrid(
                        pages = displayedPages,
                        state = gridState,
                        dragSourceKey = dragSourceKey,
                        onItemClick = onPageClick,
                        onItemLongClick = onPageToggle,
                        onTitleClick = onPageRename,
                        onThumbnailNeeded = notesViewModel::requestThumbnail,
                        onDragStarted = onPageDragStart,
                        onDragHoveredItem = onPageDragHover,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
                is DisplayMode.List -> {
                    NotesListView(
                        notes = displayedPages,
                        isSelectionMode = isSelectionMode,
                        dragSourceKey = dragSourceKey,
                        onItemClicked = onPageClick,
                        onItemLongClicked = onPageToggle,
                        onThumbnailRequested = notesViewModel::requestThumbnail,
                        onScroll = onScroll,
                        onDragStarted = onPageDragStart,
                        onDragHoveredItem = onPageDragHover,
                        state = listState,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }

        // Drawn after the layouts, so the half-transparent surface covers them while the import
        // shows progress.
        if (importState.showProgress) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.5f))
                    .pointerInput(Unit) { /* keeps touches from reaching the content below */ },
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
    }
}
