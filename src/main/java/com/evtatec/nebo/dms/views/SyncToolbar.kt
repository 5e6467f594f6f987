/*
 * Shows library sync status in a collapsible secondary toolbar. update renders a
 * LibraryViewModel.SyncToolbarUIState, animating the bar open or closed and optionally scheduling
 * an auto-collapse. It then fills the status text from a plain or plurals string, sets up the
 * right button, and drives the progress bar. Each update first cancels any pending collapse, so
 * the newest state decides visibility.
 */
package com.evtatec.nebo.dms.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.evtatec.android.utils.animateProgress
import com.evtatec.android.utils.collapse
import com.evtatec.android.utils.expand
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.dms.core.LibraryViewModel

class SyncToolbar : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context,
        attrs, defStyleAttr, defStyleRes)

    private val progress: ProgressBar
    private val rightButton: TextView
    private val text: TextView
    /**
     * This is the expand target height, taken from a dimension resource rather than measured from
     * the layout.
     */
    private val initialHeight: Int

    /**
     * Kept as one instance so that removeCallbacks can cancel a collapse posted by an earlier
     * update.
     */
    private val collapseRunnable = Runnable {
        collapse(FastOutSlowInInterpolator(), android.R.integer.config_mediumAnimTime, false)
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.sync_toolbar, this, true)
        progress = view.findViewById(R.id.view_dms_navigation_sync_progress)
        rightButton = view.findViewById(R.id.view_dms_navigation_right_button)
        text = view.findViewById(R.id.view_dms_navigation_sync_text)
        initialHeight = resources.getDimensionPixelSize(R.dimen.secondary_toolbar_height)

    }


    fun update(state: LibraryViewModel.SyncToolbarUIState) {
        // Without this, a collapse scheduled by an earlier auto-hiding state could hide a bar that
        // the current state wants shown.
        removeCallbacks(collapseRunnable)
        if (state.isVisible) {
            expand(initialHeight)
            if (state.hideAfterDelay) {
                postDelayed(collapseRunnable, HIDE_SYNC_PROGRESS_TOOLBAR_AFTER_DELAY)
            }
        } else {
            if (state.animateVisibilityChange) {
                collapse(FastOutSlowInInterpolator(), android.R.integer.config_mediumAnimTime, false)
            } else {
                visibility = View.GONE
            }
        }
        // A resource id of 0 means no text, and setting null clears text left over from the
        // previous state.
        if (state.statusResourceId != 0) {
            text.setText(state.statusResourceId)
        } else {
            text.text = null
        }

        val numberOfNotebookToSync = state.numberOfNotebookToSync
        // A plurals resource overrides the plain status text, and the count is passed both to pick
        // the quantity form and as the format argument, for example 3 gives the plural form filled
        // with 3.
        if (state.statusPluralsResourceId != 0) {
            text.text = resources
                .getQuantityString(state.statusPluralsResourceId, numberOfNotebookToSync, numberOfNotebookToSync)
        }
        // The listeners are replaced on every update so that clicks reach the current state's
        // callbacks.
        text.setOnClickListener { state.onTextClick() }
        if (state.buttonTextResourceId != 0) {
            rightButton.setText(state.buttonTextResourceId)
        } else {
            rightButton.text = null
        }
        // An iconResourceId of 0 shows no drawable at the start of the button.
        rightButton.setCompoundDrawablesWithIntrinsicBounds(state.iconResourceId, 0, 0, 0)
        rightButton.setOnClickListener { state.onButtonClick() }
        // When progress is null, both max and progress fall back to 0.
        progress.max = state.progress?.max ?: 0
        progress.animateProgress(state.progress?.progress ?: 0)
        progress.visibility = if (state.isProgressVisible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * The delay is in milliseconds and is passed to postDelayed.
         */
        private const val HIDE_SYNC_PROGRESS_TOOLBAR_AFTER_DELAY = 5000L

    }

}
