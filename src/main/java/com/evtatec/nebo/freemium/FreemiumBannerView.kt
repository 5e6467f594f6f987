/*
 * Custom FrameLayout that shows a banner driven by a GridBannerState. Each constructor inflates
 * the layout into itself and then binds the child views, so the lateinit fields are ready before
 * any other call. updateState first shows or hides the banner with an animation, then fills the
 * title and description according to the user's status. It also enables or dims the action button
 * depending on connectivity.
 */
package com.evtatec.nebo.freemium

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.evtatec.nebo.R
import com.evtatec.nebo.grid.GridBannerState
import com.evtatec.nebo.grid.UserStatus

class FreemiumBannerView : FrameLayout {

    // Members
    private var bannerLarge: ImageView? = null
    /**
     * Lateinit fields throw if read before bindComponents runs. Every constructor calls it right
     * after inflate.
     */
    private lateinit var title: TextView
    private lateinit var description: TextView
    private lateinit var actionButton: MaterialButton
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var mainContainer: MaterialCardView

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.pages_counter_view, this)
        bindComponents()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.pages_counter_view, this)
        bindComponents()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.pages_counter_view, this)
        bindComponents()
    }

    /**
     * Looks up children by id in the layout just inflated into this view. It finds nothing if
     * called before inflate.
     */
    private fun bindComponents() {
        bannerLarge = findViewById(R.id.img_banner_large)
        title = findViewById(R.id.page_counter_title)
        description = findViewById(R.id.page_counter_description)
        actionButton = findViewById(R.id.page_counter_action_button)
        constraintLayout = findViewById(R.id.constraint_layout)
        mainContainer = findViewById(R.id.main_container)
    }

    override fun onDetachedFromWindow() {
        constraintLayout.setOnClickListener(null)
        super.onDetachedFromWindow()
    }

    fun setActionButtonListener(listener: OnClickListener?) {
        actionButton.setOnClickListener(listener)
    }

    /**
     * Animated counterpart to the View visibility property. Showing returns early if the view is
     * already VISIBLE, so a repeated call does not restart the slide-in. Hiding only acts when the
     * view is currently VISIBLE.
     */
    fun setVisibility(show: Boolean) {
        // The platform's long animation time is shared by the show and hide animations.
        val animationDuration =
            resources.getInteger(android.R.integer.config_longAnimTime).toLong()

        if (show) {
            if (visibility == VISIBLE) return
            visibility = VISIBLE
            // Before a layout pass, width may be zero or stale, so the entrance animation waits
            // for the next layout change.
            if (!isLaidOut || isLayoutRequested) {
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
                        oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // The listener removes itself first, so the slide-in runs once and not on
                        // every later layout.
                        v.removeOnLayoutChangeListener(this)
                        // With a width of zero there is nothing to slide, and the view simply
                        // appears.
                        if (width > 0) {
                            val animation0: android.view.animation.Animation = AlphaAnimation(
                                0.0f, 1.0f
                            )
                            // The slide starts one full width to the right and ends at the final
                            // position. For example, a width of 300 px starts the banner 300 px to
                            // the right.
                            val animation1: android.view.animation.Animation = TranslateAnimation(
                                width.toFloat(), 0.0f, 0.0f, 0.0f
                            )

                            // Passing true makes both child animations use the set's interpolator.
                            val set = AnimationSet(true)
                            set.setInterpolator(AccelerateDecelerateInterpolator())
                            set.setDuration(animationDuration)
                            set.addAnimation(animation0)
                            set.addAnimation(animation1)

                            startAnimation(set)
                        }
                    }
                })
            } else {
                if (width > 0) {
                    val animation0: android.view.animation.Animation = AlphaAnimation(0.0f, 1.0f)
                    val animation1: android.view.animation.Animation =
                        TranslateAnimation(width.toFloat(), 0.0f, 0.0f, 0.0f)

                    val set = AnimationSet(true)
                    set.setInterpolator(AccelerateDecelerateInterpolator())
                    set.setDuration(animationDuration)
                    set.addAnimation(animation0)
                    set.addAnimation(animation1)

                    startAnimation(set)
                }
            }
        } else if (visibility == VISIBLE) {
            // The hide animation is a plain fade from opaque to transparent, with the same
            // duration as the show animation.
            val alpha =
                AlphaAnimation(1.0f, 0.0f).apply {
                    duration =
                        animationDuration
                }
            startAnimation(alpha)
            visibility = GONE
        }
    }

    /**
     * Visibility is applied before the texts. Trial and Freemium each get their own title and
     * message, and any other status gets empty strings.
     */
    fun updateState(state: GridBannerState) {

        setVisibility(state.isVisible)

        title.text = when (state.status) {
            // remainingTrialDays is both the plural quantity and the format argument. For example,
            // 3 selects the plural form for 3 and inserts 3 into the text.
            UserStatus.Trial -> resources.getQuantityString(
                R.plurals.freemium_banner_trial_title,
                state.remainingTrialDays,
                state.remainingTrialDays
            )

            UserStatus.Freemium -> resources.getString(R.string.freemium_banner_title)
            else -> ""
        }

        description.text = when (state.status) {
            UserStatus.Trial -> resources.getString(R.string.freemium_banner_trial_message)
            UserStatus.Freemium -> resources.getString(R.string.freemium_banner_message)
            else -> ""
        }

        // Without internet the button is disabled and drawn at half opacity.
        actionButton.isEnabled = state.hasInternet
        actionButton.alpha = if (state.hasInternet) 1f else 0.5f
    }
}
