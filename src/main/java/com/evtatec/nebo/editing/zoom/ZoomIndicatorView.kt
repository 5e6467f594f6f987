/*
 * A zoom panel that shows the zoom level from a ZoomState, reflects the lock state on its controls
 * and passes taps on its two click areas to a listener. displayZoom is the entry point: it drops
 * states that are not ready, updates the lock visuals, shows lock feedback if requested, sets the
 * level text and fades the panel in if hidden. notifyZoomLocked shows a feedback message with a
 * shake animation and schedules its dismissal after 3000 ms. The inflating init block must stay
 * above the view properties, since Kotlin runs initializers in declaration order.
 */
package com.evtatec.nebo.editing.zoom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.evtatec.android.utils.fadeIn
import com.evtatec.nebo.R
import com.evtatec.nebo.editing.ZoomState
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.log.logAction

/**
 * <p>
 *     Displays the app's zoom level value and provides a set of auxiliary controls for
 *     interacting with it.
 * </p>
 * <p>
 *     It also displays a temporary message when zoom locking is being enforced.
 * </p>
 */
class ZoomIndicatorView : LinearLayout {
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    interface ZoomIndicatorListener {
        fun onLockButtonClicked()
        fun onZoomIndicatorClicked()
    }
    /**
     * While null, taps are still logged but go nowhere.
     */
    var zoomIndicatorListener: ZoomIndicatorListener? = null

    /**
     * Kept as a single instance so removeCallbacks can cancel a pending dismissal before a new one
     * is posted.
     */
    private val dismissFeedbackRunnable = Runnable {
        TransitionManager.beginDelayedTransition(this@ZoomIndicatorView, AutoTransition())
        feedbackView.visibility = View.GONE
    }

    init {
        // The layout must be inflated before the child views below are looked up
        View.inflate(context, R.layout.zoom_panel_view, this)
    }

    /**
     * Null when the application context does not implement TechnicalLoggerProvider.
     */
    private var logger: TechnicalLogger? =
        (context.applicationContext as? TechnicalLoggerProvider)?.provideTechnicalLogger()

    /**
     * These lookups run after the inflating init block; moved above it, findViewById would find
     * nothing and assigning that to these non-null types would throw.
     */
    private val toggleArea: View = findViewById(R.id.zoom_feedback_lock_toggle)
    private val valueButton: TextView = findViewById(R.id.zoom_feedback_value)
    private val separator: View = rootView.findViewById(R.id.zoom_feedback_divider)
    private val lockButton: View = rootView.findViewById(R.id.zoom_feedback_lock_icon)
    private var feedbackView: TextView = rootView.findViewById(R.id.zoom_feedback_lock_notif)

    init {
        toggleArea.setOnClickListener {
            logger.logAction(TAG, "Zoom toggle")
            zoomIndicatorListener?.onLockButtonClicked()
        }
        valueButton.setOnClickListener {
            logger.logAction(TAG, "Zoom reset")
            zoomIndicatorListener?.onZoomIndicatorClicked()
        }
    }

    fun displayZoom(zoomState: ZoomState) {
        // Nothing on screen changes for a state that is not ready.
        if (!zoomState.ready) {
            logger.logAction(TAG, "Zoom update requested but not ready") { "$zoomState" }
            return
        }

        // Intermediate states still update the display; only their logging is skipped.
        if (!zoomState.intermediate) {
            logger.logAction(TAG, "Zoom update") { "$zoomState" }
        }

        // Runs before the feedback step because unlocking hides the feedback message.
        updateZoomLocked(zoomState.locked)
        if (zoomState.notifyLocked) {
            notifyZoomLocked()
        }
        valueButton.text = context.getString(R.string.current_zoom_format, zoomState.getZoomLevel())
        if (!isShown) {
            fadeIn()
        }
    }

    private fun updateZoomLocked(locked: Boolean) {
        // INVISIBLE rather than GONE keeps the divider's space, so the layout does not shift when
        // locking.
        separator.visibility = if (locked) View.INVISIBLE else View.VISIBLE
        toggleArea.isSelected = locked
        lockButton.isSelected = locked
        if (!locked) {
            feedbackView.visibility = View.GONE
        }
    }

    fun notifyZoomLocked() {
        if (feedbackView.visibility == View.VISIBLE) {
            // No need to notify again if we are still displaying the feedback
            return
        }

        val notifAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_locked_shake_anim)
        TransitionManager.beginDelayedTransition(this@ZoomIndicatorView, AutoTransition())
        feedbackView.visibility = View.VISIBLE
        startAnimation(notifAnimation)

        // Keeps at most one dismissal pending. If an unlock hid the message early and it is shown
        // again, an older dismissal still waiting would otherwise hide it too soon; instead the
        // 3000 ms restart from this call.
        removeCallbacks(dismissFeedbackRunnable)
        postDelayed(dismissFeedbackRunnable, ZOOM_CONTROL_LOCKED_NOTIFICATION_HIDE_DELAY)
    }

    companion object {
        private const val TAG = "ZoomIndicatorView"

        // The duration for which zoom lock feedback message is displayed
        private const val ZOOM_CONTROL_LOCKED_NOTIFICATION_HIDE_DELAY = 3000L
    }

}
