package com.evtatec.nebo.editing.controller.palmrejection

import android.view.MotionEvent

/**
 * Policy that every touch event passes through before input handling.
 */
interface IPalmRejectionPolicy {

    /**
     * Return true if the event is handled.
     */
    fun onTouchEvent(event: MotionEvent): Boolean
}
