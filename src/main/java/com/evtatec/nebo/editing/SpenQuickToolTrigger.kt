package com.evtatec.nebo.editing

import android.view.MotionEvent
import android.view.View

/**
 * Detects a single click of the stylus primary button while the pen hovers (button state
 * transitioning pressed → released during hover moves) and reports its position through
 * [onTrigger], without consuming the hover events. Also reports hover-enter/exit through
 * [onHoverChange]; [trackButtonWhileOpen] lets the caller forward hover events for button
 * tracking only, without driving [onHoverChange].
 */
class SpenQuickToolTrigger(private val onTrigger: (x: Float, y: Float) -> Unit) : View.OnHoverListener {

    /**
     * Called with true on stylus hover-enter and false on hover-exit, but only for events that
     * arrive through onHover.
     */
    var onHoverChange: ((hovering: Boolean) -> Unit)? = null

    /**
     * Primary-button state from the last stylus hover move. A release only counts as a click while
     * this is true.
     */
    private var buttonWasDown = false

    // Swallow the next release-click left over from a press that was still held when the pen
    // left the view — see the ACTION_HOVER_EXIT branch of [handle].
    private var suppressNextTrigger = false

    override fun onHover(v: View, event: MotionEvent): Boolean {
        handle(v, event, notifyHoverChange = true)
        // Returning false lets the view's own hover handling still see every event.
        return false // never consume
    }

    /**
     * Forwards a hover event for button tracking only, without driving the [onHoverChange]
     * lifecycle.
     */
    fun trackButtonWhileOpen(v: View, event: MotionEvent) {
        handle(v, event, notifyHoverChange = false)
    }

    private fun handle(v: View, event: MotionEvent, notifyHoverChange: Boolean) {
        // Only a stylus as the first pointer is tracked. Finger and mouse hovers neither trigger
        // clicks nor drive onHoverChange.
        if (event.getToolType(0) != MotionEvent.TOOL_TYPE_STYLUS) return
        when (event.actionMasked) {
            MotionEvent.ACTION_HOVER_ENTER -> {
                // Entering with the button released clears any pending suppression.
                if (!event.isButtonPressed(MotionEvent.BUTTON_STYLUS_PRIMARY)) {
                    suppressNextTrigger = false
                }
                if (notifyHoverChange) onHoverChange?.invoke(true)
            }
            MotionEvent.ACTION_HOVER_MOVE -> {
                val nowDown = event.isButtonPressed(MotionEvent.BUTTON_STYLUS_PRIMARY)
                // A press followed by a release while hovering is a click.
                if (!buttonWasDown && nowDown) {
                    buttonWasDown = true
                } else if (buttonWasDown && !nowDown) {
                    buttonWasDown = false
                    // The reported position is where the release was seen, not where the press
                    // began.
                    if (!suppressNextTrigger) onTrigger(event.x, event.y)
                    // The suppression is used up by this release whether or not it fired.
                    suppressNextTrigger = false
                }
            }
            MotionEvent.ACTION_HOVER_EXIT -> {
                // If the button is still held as the pen leaves, arm a one-shot suppression so
                // the eventual release doesn't fire a click.
                if (buttonWasDown) suppressNextTrigger = true
                // After re-entry, a press must be seen on a move again before its release counts
                // as a click.
                buttonWasDown = false
                if (notifyHoverChange) onHoverChange?.invoke(false)
            }
        }
    }

    /**
     * Cancels any in-progress tracking (armed suppression and last-known button state).
     */
    fun reset() {
        buttonWasDown = false
        suppressNextTrigger = false
    }
}
