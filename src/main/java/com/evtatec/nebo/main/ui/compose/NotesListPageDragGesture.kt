/*
 * Handles one gesture on a note item. After a long press, moving past the touch slop starts a
 * system drag of the page. If the finger lifts first, or the pointer disappears, the long-click
 * callback fires instead. Press feedback is turned on when the long press lands and off once the
 * gesture resolves. The drag is launched in the given coroutine scope, so this pointer loop can
 * return without waiting for it.
 */
package com.evtatec.nebo.main.ui.compose

import android.graphics.Point
import android.graphics.Rect
import android.view.HapticFeedbackConstants
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import com.evtatec.nebo.dms.DragPageClipDataHelper
import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.snt.core.PageKey
import kotlinx.coroutines.launch

internal suspend fun AwaitPointerEventScope.detectPageDrag(
    view: android.view.View,
    touchSlopPx: Float,
    noteModel: PageModel,
    scope: kotlinx.coroutines.CoroutineScope,
    onItemLongClicked: (PageKey) -> Unit,
    showPressFeedback: MutableState<Boolean>,
    itemBoundsInWindow: MutableState<Rect>,
    onDragStarted: (PageKey) -> Unit,
    shadowSizePx: Int
) {
    val down = awaitFirstDown(requireUnconsumed = false)
    // If the press is released or cancelled before the long-press timeout, the function returns
    // with no feedback and no callback.
    val longPress = awaitLongPressOrCancellation(down.id) ?: return

    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    showPressFeedback.value = true
    val longPressPosition = longPress.position
    var dragDetected = false

    // Follow the pressed pointer until it is lifted, lost, or moves past the touch slop
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        val change = event.changes.firstOrNull { it.id == down.id } ?: break
        if (!change.pressed) {
            change.consume()
            break
        }
        // Distance is measured from the long-press position, not the first down. With an 8px slop,
        // a 9px move starts a drag.
        if ((change.position - longPressPosition).getDistance() > touchSlopPx) {
            dragDetected = true
            change.consume()
            break
        }
    }

    if (dragDetected) {
        val clipData = DragPageClipDataHelper.getPageClipData(noteModel.pageKey)
        val bounds = itemBoundsInWindow.value
        val pageKey = noteModel.pageKey
        val touchOffset = Point(longPress.position.x.toInt(), longPress.position.y.toInt())

        scope.launch {
            startPageDrag(
                bounds,
                touchOffset,
                view,
                clipData,
                onDragStarted,
                pageKey,
                shadowSizePx
            )
        }
    } else {
        onItemLongClicked(noteModel.pageKey)
    }
    // Runs on both branches, clearing the feedback that was set after the long press.
    showPressFeedback.value = false
}
