package com.evtatec.nebo.editing.controller.palmrejection

import android.view.MotionEvent
import com.evtatec.android.utils.actionMaskedSPen
import com.evtatec.nebo.editing.impl.ui.IInputHandler

/**
 * A palm rejection policy that considers that the first pointer is the good one,
 * all the other pointers touching the screen between first pointer down and up are ignored.
 */
class FirstPointIsRightPolicy(private val inputHandler: IInputHandler) : IPalmRejectionPolicy {

    private var eventPointerId = NO_POINTER_ID

    /**
     * Return true if the event is handled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val actionMasked = event.actionMaskedSPen
        val pointerIndex = event.actionIndex
        val pointerId = event.getPointerId(pointerIndex)
        // Only the tracked pointer's batched history is forwarded, on move and up.
        if (eventPointerId == pointerId) {
            when (actionMasked) {
                MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP,
                -> inputHandler.handleEventHistory(event)
            }
        } else {
            when (actionMasked) {
                // Only a first-pointer down claims tracking; downs from other pointers are
                // ignored.
                MotionEvent.ACTION_DOWN -> eventPointerId = pointerId
            }
        }

        // Events from untracked pointers never reach handleEvent and report false.
        val result = eventPointerId == pointerId && inputHandler.handleEvent(event)
        // Released after handleEvent so the final up still reaches the handler.
        when (actionMasked) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_POINTER_UP,
            -> {
                if (eventPointerId == pointerId) {
                    eventPointerId = NO_POINTER_ID
                }
            }
        }

        return result
    }

    companion object {
        private const val NO_POINTER_ID = -1
    }
}
