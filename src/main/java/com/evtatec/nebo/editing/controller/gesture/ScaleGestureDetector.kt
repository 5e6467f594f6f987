package com.evtatec.nebo.editing.controller.gesture

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector as OldScaleGestureDetector

/**
 * Custom scale gestures detector that ignores any gesture that is started by two fingers
 * but one of them is a palm.
 */
class ScaleGestureDetector(context: Context, listener: OldScaleGestureDetector.OnScaleGestureListener) :
    OldScaleGestureDetector(context, listener) {

    private var needToIgnore = false
    private var secondPointerId = -1
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            needToIgnore = false
            secondPointerId = -1
        } else if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            // A second finger that lands more than 200 ms (40 × 5) after the first down makes the
            // whole gesture ignored until the next ACTION_DOWN.
            needToIgnore = (event.eventTime - event.downTime > WAIT_FOR_NEW_TOUCH_POINT_DELAY * 5L)
            if (secondPointerId == -1 && event.pointerCount == 2) {
                // Only the first second pointer is kept. If index 1 later holds another pointer
                // id, for example after a lift and a new touch, events are dropped.
                secondPointerId = event.getPointerId(1)
            }
        }

        // short time window where zooming might not be possible when waiting for a new touch point
        // to appear in case it is a palm
        val zoomingMightNotBePossible =
            event.action == MotionEvent.ACTION_MOVE && event.eventTime < event.downTime + WAIT_FOR_NEW_TOUCH_POINT_DELAY

        val needToWaitForNewTouchPoint = (event.pointerCount == 2 && event.getPointerId(1) != secondPointerId)
        // Only events with exactly two pointers reach the base detector. One pointer or three
        // pointers always return false.
        return if (needToIgnore || event.pointerCount != 2 || zoomingMightNotBePossible || needToWaitForNewTouchPoint) {
            // ignore event
            false
        } else {
            super.onTouchEvent(event)
        }
    }

    companion object {
        // delay in ms to wait for a new touch point to appear in case it is a palm
        private const val WAIT_FOR_NEW_TOUCH_POINT_DELAY = 40
    }
}
