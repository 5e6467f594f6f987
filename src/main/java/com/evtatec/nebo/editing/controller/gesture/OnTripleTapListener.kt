package com.evtatec.nebo.editing.controller.gesture

import android.view.MotionEvent

/**
 * Implemented by the listener that TouchGestureDetector hands to its TripleTapGestureDetector.
 */
interface OnTripleTapListener {

    /**
     * Notified when a triple tap occurs.
     *
     * @param e The motion event of the triple tap.
     */
    fun onTripleTap(e: MotionEvent): Boolean
}
