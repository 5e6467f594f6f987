package com.evtatec.nebo.editing.controller.gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

class FingerTouchGestureDetector(context: Context?, listener: OnGestureListener?) : GestureDetector(
    context, listener
) {
    // Stylus input is ignored so that only finger touches produce gestures.
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Only the pointer that caused this action is checked, so a finger joining a stylus still
        // counts.
        return when (ev.getToolType(ev.actionIndex)) {
            // Returning false leaves the event unconsumed.
            MotionEvent.TOOL_TYPE_STYLUS -> false
            else -> super.onTouchEvent(ev)
        }
    }
}
