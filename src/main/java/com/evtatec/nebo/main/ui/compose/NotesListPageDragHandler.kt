/*
 * Builds the pointer-input handler for a note item. It reads the touch slop from the view
 * configuration once and then runs page drag detection for each successive gesture.
 */
package com.evtatec.nebo.main.ui.compose

import android.graphics.Rect
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.snt.core.PageKey

private fun pageDragHandler(
    view: android.view.View,
    noteModel: PageModel,
    scope: kotlinx.coroutines.CoroutineScope,
    onItemLongClicked: (PageKey) -> Unit,
    showPressFeedback: MutableState<Boolean>,
    itemBoundsInWindow: MutableState<Rect>,
    onDragStarted: (PageKey) -> Unit,
    shadowSizePx: Int
): PointerInputEventHandler = PointerInputEventHandler {
    val touchSlopPx: Float = viewConfiguration.touchSlop
    // The block restarts after each gesture ends, so every new press gets fresh detection with the
    // same callbacks and state.
    awaitEachGesture {
        detectPageDrag(
            view,
            touchSlopPx,
            noteModel,
            scope,
            onItemLongClicked,
            showPressFeedback,
            itemBoundsInWindow,
            onDragStarted,
            shadowSizePx
        )
    }
}
