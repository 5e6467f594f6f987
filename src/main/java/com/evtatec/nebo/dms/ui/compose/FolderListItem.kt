/*
 * Renders one folder row that is both a drop target and a drag source. The outer Box accepts page
 * drags on supported, non-trashed folders and notebook drags on non-trashed folders. The
 * remembered DragAndDropTarget routes those drags and sets two highlight flags, which feed the
 * computed background colour. A pointerInput gesture loop turns a long press into one of two
 * things: a notebook drag started from a coroutine, or a selection callback when the finger lifts
 * within touch slop. The drag shadow is a bitmap of the item when onGloballyPositioned has already
 * stored its window bounds, and a plain grey rounded square otherwise.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.evtatec.nebo.dms.ui.compose

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.view.HapticFeedbackConstants
import android.view.View

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.draganddrop.dragAndDropTarget
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropTarget
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.evtatec.android.utils.BitmapDragShadowBuilder
import com.evtatec.android.utils.captureItemBitmap
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.nebo.dms.DragNotebookClipDataHelper
import com.evtatec.nebo.dms.DragPageClipDataHelper
import com.evtatec.nebo.dms.core.model.SelectionState
import com.evtatec.nebo.dms.ui.DmsListItem
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey

import kotlinx.coroutines.launch

/**
 * Edge length in pixels of the fallback square drag shadow, used only when no item bitmap is
 * available; its touch point is the centre, 60 by 60.
 */
private const val FOLDER_DRAG_SHADOW_SIZE_PX = 120

/**
 * Drag-and-drop aware folder list item supporting:
 * - Dropping pages onto the folder
 * - Dropping notebooks onto the folder's collection
 * - Long-pressing a folder and dragging it
 *
 * Supports selection mode with selectable and non-selectable folders.
 *
 * @param item The folder item to display
 * @param onFolderClicked Called when the folder is clicked outside selection mode
 * @param onFolderLongClicked Called when the folder is clicked while it is selectable
 * @param onSyncRequested Called when sync is requested
 * @param onSyncCancelled Called when sync is cancelled
 * @param onPageDropped Called when a page is dropped onto this folder
 * @param onDragMoved Called when a page drag enters or moves over this folder
 * @param onDragStarted Called when a drag and drop operation starts (with the notebook key of the folder being dragged)
 * @param onSelectFolder Called when the folder is long-pressed and released without dragging, or its icon is clicked
 * @param onNotebookDropped Called when a notebook is dropped onto this folder, with this folder's collection
 * @param isDragSource If true, this folder is drawn fully transparent
 * @param modifier Modifier for the component
 */
@Composable
fun FolderListItem(
    item: DmsListItem.FolderItem,
    onFolderClicked: (NotebookKey) -> Unit,
    onFolderLongClicked: (NotebookKey) -> Unit,
    onSyncRequested: (NotebookKey) -> Unit,
    onSyncCancelled: (NotebookKey) -> Unit,
    onPageDropped: (PageKey, NotebookKey) -> Unit = { _, _ -> },
    onDragMoved: () -> Unit = {},
    onDragStarted: (NotebookKey) -> Unit = {},
    onSelectFolder: (NotebookKey) -> Unit = {},
    onNotebookDropped: (NotebookKey, CollectionKey) -> Unit = { _, _ -> },
    isDragSource: Boolean = false,
    modifier: Modifier = Modifier
) {
    // Detect if this folder is in selection mode with selected state
    val isSelected = item.selectionState == SelectionState.SELECTED

    // Detect if this entry has any selectable state (selected / not selected).
    val isSelectable = item.selectionState != SelectionState.NOT_SELECTABLE
    // The host View is used for haptic feedback, for capturing the item bitmap and for starting
    // the platform drag.
    val view = LocalView.current
    // The drag start is launched in this composition-bound scope rather than run inside the
    // pointer-input block.
    val coroutineScope = rememberCoroutineScope()
    // Latest window bounds of the item, rewritten on every layout pass; while still null, a drag
    // falls back to the plain square shadow.
    val itemBoundsInWindow = remember { mutableStateOf<android.graphics.Rect?>(null) }

    // Visual feedback state for drop target highlighting (pages or notebooks)
    val isDropTarget = remember { mutableStateOf(false) }
    // Kept separate from isDropTarget so that each drag kind's exit or drop clears only its own
    // flag; onEnded clears both.
    val isNotebookDragTarget = remember { mutableStateOf(false) }
    // Subtle press feedback for long-press detection
    val isPressedForDrag = remember { mutableStateOf(false) }

    // Create drag-and-drop target for accepting dropped pages and notebooks
    val dragAndDropTarget = remember(item.notebookKey) {
        // Rebuilt only when notebookKey changes, so the same target instance serves every
        // recomposition of this row for that key.
        object : DragAndDropTarget {
            /**
             * A drag counts as a notebook drag only when its clip description carries the notebook
             * MIME type; a null description or any other type is handled as a page drag.
             */
            private fun isNotebookDrag(event: DragAndDropEvent): Boolean {
                val clipDescription = event.toAndroidDragEvent().clipDescription
                return clipDescription != null && clipDescription.hasMimeType("application/vnd.nebo_notebook")
            }

            /**
             * Returns true for every drop, including one whose clip data yields no key.
             */
            override fun onDrop(event: DragAndDropEvent): Boolean {
                val androidEvent = event.toAndroidDragEvent()
                val clipData = androidEvent.clipData

                // A dropped notebook is handed over with this item's collection.
                val isNotebook = isNotebookDrag(event)
                if (isNotebook) {
                    // When no key can be read, the callback is skipped but the highlight is still
                    // cleared below.
                    val notebookKey = DragNotebookClipDataHelper.getNotebookPath(clipData)
                    if (notebookKey != null) {
                        // The notebook is handed over with this folder's collectionKey, not its
                        // notebookKey.
                        onNotebookDropped(notebookKey, item.collectionKey)
                    }
                    isNotebookDragTarget.value = false
                } else {
                    // Default behavior: drop a page onto this folder's notebook
                    val pageKey = DragPageClipDataHelper.getPageKey(clipData)
                    if (pageKey != null) {
                        // A page is moved into the notebook this folder stands for.
                        onPageDropped(pageKey, item.notebookKey)
                    }
                    isDropTarget.value = false
                }
                return true
            }

            /**
             * Only page drags report onDragMoved on entry; notebook drags only switch on their
             * highlight.
             */
            override fun onEntered(event: DragAndDropEvent) {
                val isNotebook = isNotebookDrag(event)
                if (isNotebook) {
                    isNotebookDragTarget.value = true
                } else {
                    isDropTarget.value = true
                    onDragMoved()
                }
            }

            /**
             * Called repeatedly while the pointer stays inside; each call for a page drag is
             * forwarded to onDragMoved again.
             */
            override fun onMoved(event: DragAndDropEvent) {
                // Page drags report movement over this folder
                val isNotebook = isNotebookDrag(event)
                if (!isNotebook) {
                    onDragMoved()
                }
            }

            /**
             * Leaving the row clears only the flag of the drag kind that left.
             */
            override fun onExited(event: DragAndDropEvent) {
                val isNotebook = isNotebookDrag(event)
                if (isNotebook) {
                    isNotebookDragTarget.value = false
                } else {
                    isDropTarget.value = false
                }
            }

            /**
             * onEnded reaches every target that took part in the drag, so both flags reset even
             * when the drop landed elsewhere or was cancelled.
             */
            override fun onEnded(event: DragAndDropEvent) {
                // Reset highlight when drag ends
                isDropTarget.value = false
                isNotebookDragTarget.value = false
            }
        }
    }

    // Background color reflecting drop target, selection, press and opened states
    val backgroundColor = when {
        // Drop target feedback takes highest priority
        isDropTarget.value || isNotebookDragTarget.value -> MaterialTheme.colorScheme.primary.copy(alpha = 0.2f)
        // Selection state
        isSelected -> MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
        // Press feedback for notebook drag
        isPressedForDrag.value -> MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
        // Opened folder
        item.isOpened -> MaterialTheme.colorScheme.primary.copy(alpha = 0.08f)
        // Default
        else -> Color.Transparent
    }

    // The whole item, including its drop highlight, is hidden by the alpha when it is the drag
    // source. Padding comes before clip, so the rounded corners sit 8dp inside the surface
    // background.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .alpha(if (isDragSource) 0f else 1f)
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = 8.dp)
            .clip(RoundedCornerShape(16.dp))
            // Accept dropped pages and notebooks
            .dragAndDropTarget(
                shouldStartDragAndDrop = { event ->
                    val clipDescription = event.toAndroidDragEvent().clipDescription
                    // Accept:
                    // - pages only on supported folders (non-trashed),
                    // - notebooks on non-trashed folders
                    val isPageAllowed = item.isSupported && !item.isTrashed && clipDescription != null &&
                        clipDescription.hasMimeType("application/vnd.nebo_page")
                    val isNotebookAllowed = !item.isTrashed && clipDescription != null &&
                        clipDescription.hasMimeType("application/vnd.nebo_notebook")
                    isPageAllowed || isNotebookAllowed
                },
                target = dragAndDropTarget
            )
            .onGloballyPositioned { coordinates ->
                val rect = coordinates.boundsInWindow()
                // Float window bounds are truncated to whole pixels, for example 10.7 becomes 10,
                // to match the android.graphics.Rect taken by captureItemBitmap.
                itemBoundsInWindow.value = android.graphics.Rect(
                    rect.left.toInt(),
                    rect.top.toInt(),
                    rect.right.toInt(),
                    rect.bottom.toInt()
                )
            }
            .pointerInput(item.notebookKey) {
                // Touch slop in pixels; movement beyond it from the long-press position is what
                // turns the press into a drag.
                val touchSlop = viewConfiguration.touchSlop
                awaitEachGesture {
                    // requireUnconsumed is false so this loop still sees presses whose down event
                    // a child clickable already consumed.
                    val down = awaitFirstDown(requireUnconsumed = false)
                    // Null when the finger lifts or the gesture is cancelled before the long-press
                    // timeout, so short taps are left to the clickable modifiers.
                    val longPress = awaitLongPressOrCancellation(down.id)
                    if (longPress == null) {
                        return@awaitEachGesture
                    }
                    // Haptic feedback and the press highlight mark the moment the long press is
                    // recognised, before a drag or release is known.
                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                    isPressedForDrag.value = true
                    // Drag distance is measured from where the long press fired, not from the
                    // first down position.
                    val startPosition = longPress.position
                    // Wait for first move or up during Initial pass to claim the gesture
                    var isDrag = false
                    while (true) {
                        // The Initial pass lets this handler see and consume the move or release
                        // before child pointer handlers, so the row's clickable does not also fire
                        // a click after a long press.
                        val event = awaitPointerEvent(PointerEventPass.Initial)
                        // Only the pointer that started the gesture is tracked; other fingers are
                        // ignored.
                        val change = event.changes.firstOrNull { it.id == down.id }
                        // A missing change or a lifted finger ends the wait as a release, which
                        // leads to the select branch.
                        if (change == null || !change.pressed) {
                            // Finger lifted or lost tracking — consume and release
                            change?.consume()
                            break
                        }
                        // For example, with a slop of 8, moving from (100,50) to (106,56) gives
                        // about 8.49, which exceeds the slop and starts a drag.
                        val distance = (change.position - startPosition).getDistance()
                        if (distance > touchSlop) {
                            change.consume()
                            isDrag = true
                            break
                        }
                        // Still within slop: keep waiting for a move beyond slop or a release.
                    }
                    // Clip data, bounds, key and touch point are read now, so the coroutine works
                    // with the values from the moment of the gesture.
                    if (isDrag) {
                        val clipData = DragNotebookClipDataHelper.getNotebookClipData(item.notebookKey)
                        val localRect = itemBoundsInWindow.value
                        val notebookKey = item.notebookKey
                        // The long-press position is local to the item, so it places the bitmap
                        // shadow under the finger at the same spot the user pressed.
                        val localTouchPoint = Point(longPress.position.x.toInt(), longPress.position.y.toInt())
                        coroutineScope.launch {
                            // Without stored bounds no bitmap is captured, and the builder below
                            // falls back to the drawn square.
                            val dragDropShadowBitmap = localRect?.let { rect ->
                                captureItemBitmap(view, rect)
                            }
                            val dragDropShadowBuilder = dragDropShadowBitmap?.let { bitmap ->
                                BitmapDragShadowBuilder(bitmap, localTouchPoint)
                            } ?: run {
                                // The fallback shadow is a semi-transparent grey rounded square of
                                // the fixed size, held at its centre.
                                val sizePx = FOLDER_DRAG_SHADOW_SIZE_PX
                                object : View.DragShadowBuilder() {
                                    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
                                        outShadowSize.set(sizePx, sizePx)
                                        outShadowTouchPoint.set(sizePx / 2, sizePx / 2)
                                    }

                                    override fun onDrawShadow(canvas: Canvas) {
                                        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                                            color = android.graphics.Color.argb(180, 220, 220, 220)
                                        }
                                        canvas.drawRoundRect(0f, 0f, sizePx.toFloat(), sizePx.toFloat(), 16f, 16f, fillPaint)
                                    }
                                }
                            }
                            // Starts the platform drag with no local state and no flags, so only
                            // the clip data tells targets what is being dragged.
                            view.startDragAndDrop(clipData, dragDropShadowBuilder, null, 0)
                            // Called after startDragAndDrop returns, whatever its result, with the
                            // key captured before launch.
                            onDragStarted(notebookKey)
                        }
                    } else {
                        // Only treat as a select click when the gesture did not turn into a drag
                        onSelectFolder(item.notebookKey)
                    }
                    // Clears the press highlight on every path past the long press; on a drag this
                    // happens before the launched coroutine has run.
                    isPressedForDrag.value = false
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // The row carries the state-dependent background, while the outer Box keeps the plain
        // surface colour behind it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(backgroundColor)
                .combinedClickable(
                    onClick = {
                        if (isSelectable) {
                            // In selection mode a tap goes to onFolderLongClicked instead of
                            // opening the folder.
                            onFolderLongClicked(item.notebookKey)
                        } else {
                            onFolderClicked(item.notebookKey)
                        }
                    }
                )
                .hoverHandCursor()
                .padding(start = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Folder icon / selection indicator
            Box(
                modifier =
                    Modifier
                        .minimumInteractiveComponentSize()
                        .clip(CircleShape)
                        .size(40.dp)
                        .clickable { onSelectFolder(item.notebookKey) }
                        .hoverHandCursor(),
                contentAlignment = Alignment.Center,
            ) {
                // Selectable rows replace the cover icon with a filled or outlined circle that
                // shows the selection state.
                if (isSelectable) {
                    Icon(
                        imageVector = if (isSelected) Icons.Filled.CheckCircle else Icons.Outlined.Circle,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = if (isSelected) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        },
                    )
                } else {
                    // The cover colour is used only when it is non-zero and the folder is
                    // supported; otherwise the icon gets the muted variant tint.
                    Icon(
                        painter = painterResource(item.coverIconRes),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint =
                            if (item.coverColor != 0 && item.isSupported) {
                                Color(item.coverColor)
                            } else {
                                MaterialTheme.colorScheme.onSurfaceVariant
                            },
                    )
                }
            }
            Spacer(modifier = Modifier.width(16.dp))
            // The name takes the remaining width and is muted when the folder is unsupported or
            // trashed.
            Text(
                modifier = Modifier.weight(1f),
                text = item.name,
                color = if (item.isSupported && !item.isTrashed) {
                    MaterialTheme.colorScheme.onSurface
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                },
                style = MaterialTheme.typography.bodyLarge,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
            // The search hit count is shown only when it is positive; zero hides it.
            if (item.searchCount > 0) {
                Text(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    text = item.searchCount.toString(),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // The cancel and cloud buttons are controlled by separate flags, so both can appear
            // together.
            if (item.isCancelVisible) {
                IconButton(
                    onClick = { onSyncCancelled(item.notebookKey) },
                    modifier = Modifier.hoverHandCursor(),
                ) {
                    Icon(Icons.Filled.Cancel, contentDescription = null)
                }
            }
            // When visible but disabled, the cloud button stays in place, ignores taps and shows
            // its icon at 38 percent alpha.
            if (item.isCloudStateVisible) {
                IconButton(
                    onClick = { onSyncRequested(item.notebookKey) },
                    modifier = Modifier.hoverHandCursor(item.isCloudStateEnabled),
                    enabled = item.isCloudStateEnabled,
                ) {
                    Icon(
                        painter = painterResource(item.cloudIconRes),
                        contentDescription = null,
                        tint =
                            if (item.isCloudStateEnabled) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.primary.copy(alpha = 0.38f)
                            },
                    )
                }
            }
            Spacer(modifier = Modifier.width(4.dp))
        }

        // Sync progress indicator at the bottom
        if (item.isProgressVisible && item.syncProgress != null) {
            // The maximum is raised to at least 1 before dividing so that zero does not divide;
            // for example, progress 5 of max 20 gives 0.25, and a max of 0 divides by 1.
            val progressFraction = (item.syncProgress.progress.toFloat() / item.syncProgress.max.coerceAtLeast(1))
            // The fraction is animated so the bar moves smoothly between sync progress updates.
            val animatedProgress by animateFloatAsState(
                targetValue = progressFraction,
                animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
                label = "folderSyncProgress",
            )
            // Aligned to the bottom of the Box, the 3dp bar overlays the lower edge of the row.
            LinearProgressIndicator(
                progress = { animatedProgress },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(3.dp)
                    .align(Alignment.BottomCenter),
                color = MaterialTheme.colorScheme.primary,
                trackColor = MaterialTheme.colorScheme.surfaceVariant,
            )
        }
    }
}
