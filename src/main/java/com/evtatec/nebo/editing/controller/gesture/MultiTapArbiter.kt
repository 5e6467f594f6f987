package com.evtatec.nebo.editing.controller.gesture

import android.os.Handler
import android.view.MotionEvent
import android.view.ViewConfiguration

/**
 * Arbiter to manage multi-tap gesture events.
 * A double-tap action is delayed by the double tap timeout and dropped if a triple-tap follows.
 * A confirmed single-tap belonging to a detected triple-tap is suppressed.
 */
class MultiTapArbiter (private val handler: Handler) {

    // double tap timeout action
    private var pendingDoubleTapAction: Runnable? = null

    // flag to check if a triple-tap was detected, via timestamp
    private var lastTripleTapDownTime: Long = -1

    /**
     * Each call replaces any pending double tap, so only the latest one runs, one double-tap
     * timeout after it is detected.
     */
    fun onDoubleTapDetected(action: Runnable) {
        // cancel any pending double tap action because we can have at most one double tap at a time
        cancelPendingDoubleTapAction()
        // reset triple tap
        lastTripleTapDownTime = -1
        // cache double tap action
        pendingDoubleTapAction = Runnable {
            // The field is cleared before the action runs, so a later cancel does not try to
            // remove a callback that has already run.
            pendingDoubleTapAction = null
            action.run()
        }
        handler.postDelayed(
            pendingDoubleTapAction!!,
            ViewConfiguration.getDoubleTapTimeout().toLong()
        )
    }

    fun onTripleTapDetected(motionEvent: MotionEvent) {
        cancelPendingDoubleTapAction()
        // The triple tap's down time marks its sequence. The single-tap confirmation of that same
        // sequence carries the same downTime.
        lastTripleTapDownTime = motionEvent.downTime
    }

    fun shouldSuppressSingleTapConfirmed(motionEvent: MotionEvent): Boolean {
        // if single tap occurred during the triple tap, single tap event is suppressed
        if (motionEvent.downTime == lastTripleTapDownTime) {
            // The mark is reset so that only one single-tap confirmation is dropped per triple
            // tap.
            lastTripleTapDownTime = -1
            return true
        }
        return false
    }

    fun release() {
        cancelPendingDoubleTapAction()
    }

    private fun cancelPendingDoubleTapAction() {
        pendingDoubleTapAction?.let {
            handler.removeCallbacks(it)
            pendingDoubleTapAction = null
        }
    }
}
