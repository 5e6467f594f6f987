/*
 * Renders one page row of a lazy list, casting the entry at the given index to a PageModel. When
 * the page is neither corrupted nor empty and has no thumbnail file on disk, it requests a
 * thumbnail. It then passes the model's display fields to NoteCompactItem. The row's modifier
 * chain records its layout coordinates and height, installs a pointer handler that can start a
 * drag or flag the row as multi-selected, and registers the row as a drop target that reports
 * hovering with its page key and current index. The measured height is written into the itemHeight
 * state given to the constructor.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.evtatec.nebo.main.ui.compose

import android.view.View

import androidx.compose.foundation.draganddrop.dragAndDropTarget
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropTarget
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned

import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.nebo.note.ui.compose.coverData
import com.evtatec.snt.core.PageKey

import java.io.File

import kotlinx.coroutines.CoroutineScope

/**
 * Implementing the composable item function type lets an instance be passed directly as item
 * content. Its callbacks and flags are vals, so they stay fixed for the life of an instance, and a
 * change in selection mode or drag source needs a new instance.
 */
internal class NotesListItemContent(
    private val items: List<Any?>,
    private val onThumbnailRequested: (PageModel) -> Unit,
    private val onDragHoveredItem: (PageKey, Int) -> Unit,
    private val isSelectionMode: Boolean,
    private val dragSourceKey: PageKey?,
    private val onItemClicked: (PageModel) -> Unit,
    private val onItemLongClicked: (PageModel) -> Unit,
    private val view: View,
    private val coroutineScope: CoroutineScope,
    private val shadowSizePx: Int,
    private val onDragStarted: (PageModel) -> Unit,
    private val itemHeight: MutableIntState
) :
    @Composable (LazyItemScope.(index: Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws for a null entry or any entry that is not a PageModel, so the list must hold only
        // pages.
        val model = items[index] as PageModel
        // A null thumbnail file, or a path that is not an existing regular file, counts as having
        // no thumbnail yet.
        if (!model.isCorrupted && !model.isEmpty && !File(model.thumbnailFile?.absolutePath ?: "").isFile) {
            // The effect restarts when the page key, thumbnail file or modification date changes,
            // so an edited page gets a fresh request. The block is remembered per callback and
            // model.
            LaunchedEffect(model.pageKey, model.thumbnailFile, model.lastModificationDate, block = remember(onThumbnailRequested, model) {
                ThumbnailRequest(onThumbnailRequested, model)
            })
        }

        // Track the most recent layout coordinates used by the pointer input handler.
        // These are required to configure the drag and drop shadow after the drag event
        // starts.
        val itemLayoutCoordsRef = remember { mutableStateOf<LayoutCoordinates?>(null) }
        // Updated by the pointer input handler; its value is passed on to the item.
        val isMultiSelectedByLongPressState = remember { mutableStateOf(false) }

        // To prevent accumulating long running lambdas that are keyed and do some work,
        // reference the index using rememberUpdatedState so it can be referenced from
        // within the composition scope and remain stable.
        val currentIndex by rememberUpdatedState(index)
        // The hover handler is read through updated state as well, so the remembered drop target
        // below calls the newest callback.
        val currentDragHandler by rememberUpdatedState(onDragHoveredItem)

        val pageKey = model.pageKey
        // Keyed on the page key only; the index and hover handler are read through updated state.
        val dragCallback = remember(pageKey) {
            // onEntered reports the row's key and its index at the moment of entry.
            object : DragAndDropTarget {
                override fun onEntered(event: DragAndDropEvent) {
                    currentDragHandler(model.pageKey, currentIndex)
                }

                /**
                 * Every drop is accepted without doing any work here; only hover reporting reaches
                 * the callbacks.
                 */
                override fun onDrop(event: DragAndDropEvent): Boolean {
                    return true
                }
            }
        }

        val title = model.title
        val imageModel = model.coverData
        val isSelected = model.isSelected
        val isContainer = model.isContainer
        val isCorrupted = model.isCorrupted
        val isUnsupported = !model.isSupported
        val isLangMissing = model.isLanguageMissing
        val pageType = model.pageType
        val hitCount = model.hitCount
        val dateToDisplay = model.dateToDisplay
        val dateDetailsRes = model.dateDetailsRes
        val thumbnailFileAbsolutePath = model.thumbnailFile?.absolutePath
        val isSelectionMode = isSelectionMode
        // Only the row whose page key equals the drag source key is drawn as dragged.
        val isDragged = model.pageKey == dragSourceKey
        // This reads the state's value during composition, so the row recomposes whenever the
        // pointer handler flips the flag.
        val isOpaque = isMultiSelectedByLongPressState.value

        // Stable click and long click handlers.
        val onClick = remember(model, onItemClicked) {
            // Remembering keeps the same action instance across recompositions until the model or
            // the callback changes.
            ItemClickAction(onItemClicked, model)
        }
        val onLongClick = remember(model, onItemLongClicked) {
            ItemLongClickAction(onItemLongClicked, model)
        }
        // Item main content.
        // Animate item placement within the list.
        NoteCompactItem(
            title = title,
            imageModel = imageModel,
            isSelected = isSelected,
            isContainer = isContainer,
            isCorrupted = isCorrupted,
            isUnsupported = isUnsupported,
            isLangMissing = isLangMissing,
            pageType = pageType,
            hitCount = hitCount,
            dateToDisplay = dateToDisplay,
            dateDetailsRes = dateDetailsRes,
            thumbnailFileAbsolutePath = thumbnailFileAbsolutePath,
            isSelectionMode = isSelectionMode,
            isDragged = isDragged,
            isOpaque = isOpaque,
            onClick = onClick,
            onLongClick = onLongClick,
            modifier = with(scope) { Modifier.animateItem() }
                .onGloballyPositioned(remember { CoordinatesTracker(itemLayoutCoordsRef) })
                .pointerInput(pageKey, remember(view, model, coroutineScope, shadowSizePx, onDragStarted, onItemLongClicked) {
                    // The handler receives the same multi-select flag and coordinates holders this
                    // item creates, so its updates drive isOpaque and supply the last layout for
                    // the drag shadow.
                    ItemPointerInput(view = view,
                        item = model,
                        coroutineScope = coroutineScope,
                        onLongItemClicked = onItemLongClicked,
                        isMultiSelectedByLongPressState = isMultiSelectedByLongPressState,
                        itemLayoutCoordsRef = itemLayoutCoordsRef,
                        onDragStarted = onDragStarted,
                        shadowSizePx = shadowSizePx)
                })
                .dragAndDropTarget(DragLocationHandler, dragCallback)
                .onGloballyPositioned(remember { HeightTracker(itemHeight) })
        )
    }
}
