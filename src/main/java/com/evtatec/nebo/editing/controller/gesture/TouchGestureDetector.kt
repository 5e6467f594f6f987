package com.evtatec.nebo.editing.controller.gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import com.evtatec.snt.core.ToolType

/**
 * Gesture detectors that detects the following events:
 * - Single tap
 * - Double tap
 * - Triple tap
 * - Long press
 * - Scroll
 * - Fling
 *
 * More than two pointers cancel the current gesture.
 * While the pen tool is selected, finger events are ignored when the active pen mode is off,
 * and stylus events are ignored when it is on.
 */
class TouchGestureDetector @JvmOverloads constructor(
    context: Context?,
    gestureListener: GestureDetector.OnGestureListener?,
    doubleTapListener: GestureDetector.OnDoubleTapListener,
    tripleTapDetectorListener: OnTripleTapListener,
    touchesGestureDetector: TouchGestureDetectorListener = TouchGestureDetectorListener(
        gestureListener, doubleTapListener
    )
) : GestureDetector(context, touchesGestureDetector), CurrentState {
    /**
     * The triple tap detector sees the same stream, including the synthetic cancel.
     */
    private val tripleTapGestureDetector: TripleTapGestureDetector = TripleTapGestureDetector(context, tripleTapDetectorListener)
    private var canceled = false

    init {
        // The listener reads tool type and pen mode from this detector. It is set here so it is
        // available before the first event arrives.
        touchesGestureDetector.currentStateProvider = this
    }

    override var activePenMode = false
    override var currentToolType = ToolType.None

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // on finger down, reset canceled event
            canceled = false
        } else if (canceled) {
            // After a cancel, every event up to the next ACTION_DOWN is dropped, so a third
            // pointer ends the gesture for good.
            return false
        }
        if (ev.pointerCount > 2) {
            // cancel event if more than 2 pointers
            val cancelEvent = MotionEvent.obtain(ev)
            cancelEvent.action = MotionEvent.ACTION_CANCEL
            // Both detectors get the cancel so that neither keeps a pending tap or long press.
            tripleTapGestureDetector.onTouchEvent(cancelEvent)
            val consumedCancel = super.onTouchEvent(cancelEvent)
            canceled = true
            cancelEvent.recycle()
            return consumedCancel
        } else {
            // with the pen tool selected, fingers are ignored when pen mode is off
            val fingerIgnored = !activePenMode && currentToolType == ToolType.Pen &&
                ev.getToolType(ev.actionIndex) == MotionEvent.TOOL_TYPE_FINGER
            // with the pen tool selected, styluses are ignored when pen mode is on
            val penIgnored = activePenMode && currentToolType == ToolType.Pen &&
                ev.getToolType(ev.actionIndex) == MotionEvent.TOOL_TYPE_STYLUS
            return if (!fingerIgnored && !penIgnored) {
                tripleTapGestureDetector.onTouchEvent(ev)

                // short time window where zooming might not be possible when waiting for a new touch point
                // to appear in case it is a palm
                val zoomingMightNotBePossible = ev.action == MotionEvent.ACTION_MOVE && ev.eventTime < ev.downTime + WAIT_FOR_NEW_TOUCH_POINT_DELAY
                // During the first 40 ms after down, moves are withheld from scroll handling so a
                // possible palm has time to appear. The triple tap detector still sees them.
                if (zoomingMightNotBePossible) {
                    return false
                }

                super.onTouchEvent(ev)
            } else {
                // reset triple tap detection
                tripleTapGestureDetector.reset()
                // ignore event
                false
            }
        }
    }

    /**
     * Custom class to manage a listener that handles both [OnGestureListener],
     * and [OnDoubleTapListener]
     * Forwards only finger events, except long press which is always forwarded, and scroll and fling
     * which also accept a mouse while the interaction tool is selected.
     */
    class TouchGestureDetectorListener(
        private val gestureListener: OnGestureListener?,
        private val doubleTapListener: OnDoubleTapListener) : OnGestureListener, OnDoubleTapListener {

        var currentStateProvider: CurrentState? = null

        /**
         * OnGestureListener
         */
        override fun onDown(e: MotionEvent): Boolean {
            // Only fingers start taps. A stylus or mouse down returns false here.
            return if (e.getToolType(e.actionIndex) == MotionEvent.TOOL_TYPE_FINGER) {
                gestureListener?.onDown(e) ?: false
            } else {
                false
            }
        }

        override fun onShowPress(e: MotionEvent) {
            if (e.getToolType(e.actionIndex) == MotionEvent.TOOL_TYPE_FINGER) {
                gestureListener?.onShowPress(e)
            }
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return if (e.getToolType(e.actionIndex) == MotionEvent.TOOL_TYPE_FINGER) {
                gestureListener?.onSingleTapUp(e) ?: false
            } else {
                false
            }
        }

        override fun onLongPress(e: MotionEvent) {
            // Long press is forwarded for every tool type.
            gestureListener?.onLongPress(e)
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!isNavigating(e1)) {
                return false
            }
            return gestureListener?.onScroll(e1, e2, distanceX, distanceY) ?: false
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (!isNavigating(e1)) {
                return false
            }
            return gestureListener?.onFling(e1, e2, velocityX, velocityY) ?: false
        }

        private fun isNavigating(e1: MotionEvent?): Boolean {
            // A null e1 gives a null tool type, so navigation is refused.
            val toolType = e1?.getToolType(e1.actionIndex)
            if (toolType == MotionEvent.TOOL_TYPE_FINGER) {
                // if finger, then handle event for navigation
                return true
            }
            if (toolType == MotionEvent.TOOL_TYPE_MOUSE) {
                // if mouse, then handle event for MOUSE cursor
                if (currentStateProvider?.currentToolType == ToolType.InteractionTool) {
                    return true
                }
            }
            return false
        }

        /**
         * OnDoubleTapListener
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Single tap confirmations from a stylus or mouse are dropped.
            return if (e.getToolType(e.actionIndex) == MotionEvent.TOOL_TYPE_FINGER) {
                doubleTapListener.onSingleTapConfirmed(e)
            } else {
                false
            }
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Double taps count only for fingers.
            if (e.getToolType(e.actionIndex) != MotionEvent.TOOL_TYPE_FINGER) {
                return false
            }
            return doubleTapListener.onDoubleTap(e)
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            if (e.getToolType(e.actionIndex) != MotionEvent.TOOL_TYPE_FINGER) {
                return false
            }
            return doubleTapListener.onDoubleTapEvent(e)
        }
    }

    companion object {
        // delay in ms to wait for a new touch point to appear in case it is a palm
        private const val WAIT_FOR_NEW_TOUCH_POINT_DELAY = 40
    }
}
