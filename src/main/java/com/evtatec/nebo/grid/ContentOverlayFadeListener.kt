/*
 * Hides the content overlay once an animation ends, but only when the listener was built with
 * enabled set to false.
 */
package com.evtatec.nebo.grid

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ContentOverlayFadeListener(
    private val enabled: Boolean,
    private val contentOverlay: View
) : AnimatorListenerAdapter() {
    /**
     * Android also calls this after a cancel, so a cancelled animation hides the overlay too.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (!enabled) {
            contentOverlay.visibility = View.GONE
        }
    }
}
