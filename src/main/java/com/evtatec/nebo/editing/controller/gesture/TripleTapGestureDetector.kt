package com.evtatec.nebo.editing.controller.gesture

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration

/**
 * Detects triple-tap (three single taps in quick succession) from a stream of [MotionEvent]s.
 *
 * Each tap must satisfy:
 *   1. A tap duration shorter than the long-press timeout, without leaving the double-tap slop.
 *   2. The inter-tap interval (last tap up -> next down) between [MIN_TAP_INTERVAL_MS] and the
 *      double-tap timeout.
 *   3. The inter-tap spatial deviation within double-tap slop.
 *
 * When a tap fulfils all of the above it extends the consecutive tap chain. When the chain reaches
 * three taps [OnTripleTapListener.onTripleTap] is notified and the counter is reset so a subsequent
 * triple-tap can be detected.
 *
 * [onTouchEvent] returns the listener's result on the up event completing a triple-tap, and false
 * for every other event.
 */
class TripleTapGestureDetector(
    context: Context?,
    private val listener: OnTripleTapListener,
) {

    private val doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout()
    private val longPressTimeout = ViewConfiguration.getLongPressTimeout()
    /**
     * Squared so distances compare without a square root; a slop of 100 px gives 10000.
     */
    private val doubleTapSlopSquare: Int = run {
        val slop = context?.let { ViewConfiguration.get(it).scaledDoubleTapSlop }
            ?: FALLBACK_DOUBLE_TAP_SLOP_PX
        slop * slop
    }

    /** Number of consecutive valid taps in the current chain (0..2). */
    private var tapCount = 0

    /** Whether the current down may still be treated as a tap candidate (no slop/pointers broken it). */
    private var inTapRegion = false

    private var downTime = 0L
    private var downX = 0f
    private var downY = 0f

    // Up time and down position of the last *accepted* single tap (used to bind the next tap of the chain).
    private var lastTapUpTime = -1L
    private var lastTapX = 0f
    private var lastTapY = 0f

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> onDown(event)
            MotionEvent.ACTION_UP -> return onUp(event)
            MotionEvent.ACTION_MOVE -> onMove(event)
            // A cancel or a second pointer ends the whole chain.
            MotionEvent.ACTION_CANCEL -> reset()
            MotionEvent.ACTION_POINTER_DOWN -> reset()
        }
        return false
    }

    private fun onDown(event: MotionEvent) {
        downTime = event.downTime
        downX = event.x
        downY = event.y
        inTapRegion = true

        // A down that does not continue the running chain (see continuesTapChain) breaks it, and
        // the current down becomes the first tap of a new potential chain.
        if (tapCount > 0 && !continuesTapChain(event)) {
            tapCount = 0
        }
    }

    /**
     * Returns true when the current [MotionEvent] (a new down) continues the running tap chain,
     * i.e. it falls between [MIN_TAP_INTERVAL_MS] and the double-tap timeout after the last
     * accepted single tap, and within its spatial slop.
     */
    private fun continuesTapChain(event: MotionEvent): Boolean {
        // tapCount > 0 guarantees lastTapUpTime was set by an accepted tap before it is read here.
        val interval = event.downTime - lastTapUpTime
        if (interval < MIN_TAP_INTERVAL_MS || interval > doubleTapTimeout) return false
        val dx = event.x - lastTapX
        val dy = event.y - lastTapY
        return dx * dx + dy * dy <= doubleTapSlopSquare
    }

    private fun onMove(event: MotionEvent) {
        if (!inTapRegion) return
        if (event.pointerCount > 1) {
            // Multi-touch is not a single tap.
            reset()
            return
        }
        val dx = event.x - downX
        val dy = event.y - downY
        // Leaving the slop clears inTapRegion, so the coming up fails as a tap and the chain
        // resets.
        if (dx * dx + dy * dy > doubleTapSlopSquare) {
            reset()
        }
    }

    private fun onUp(event: MotionEvent): Boolean {
        // Measured from the gesture's down time; reaching the long-press timeout rejects the tap.
        val isSingleTap = inTapRegion && (event.eventTime - downTime) < longPressTimeout
        inTapRegion = false

        if (!isSingleTap) {
            // A failed tap breaks the chain even when the earlier taps were valid.
            tapCount = 0
            return false
        }

        tapCount++

        // Remember where/when this tap ended so the next down can bind to it.
        lastTapUpTime = event.eventTime
        // The chain is anchored at the down position, not where the finger lifted.
        lastTapX = downX
        lastTapY = downY

        if (tapCount >= 3) {
            // Reset before notifying so a fourth tap starts a new chain instead of firing again.
            tapCount = 0
            return listener.onTripleTap(event)
        }
        return false
    }

    fun reset() {
        inTapRegion = false
        tapCount = 0
    }

    companion object {
        /** Safety net used when no [Context] is provided. */
        private const val FALLBACK_DOUBLE_TAP_SLOP_PX = 100

        /**
         * Minimum interval (last tap up -> next down) for a new down to continue the tap chain.
         */
        private const val MIN_TAP_INTERVAL_MS = 40
    }
}
