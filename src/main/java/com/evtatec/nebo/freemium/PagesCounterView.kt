/*
 * Shows a card with a banner, title, description, caption and purchase button, built from the
 * pages_counter_view layout that every constructor inflates into itself before looking up the
 * child views. Callers attach the button's click handler, show or hide the card with an animation,
 * assign a promotion period to restyle it, and assign a formatted price that decides the button
 * label. Assigning promotionPeriod re-renders the price too, so the two properties can be set in
 * either order.
 */
package com.evtatec.nebo.freemium

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

import com.evtatec.nebo.R

class PagesCounterView : MaterialCardView {

    /**
     * Nullable and used only through safe calls, so the banner image is changed only when the
     * layout provides img_banner_large.
     */
    private var bannerLarge: ImageView? = null
    /**
     * These non-null fields have no initializer, so each of the three constructors must assign
     * every one of them after inflating, or the class will not compile.
     */
    private var title: TextView
    private var description: TextView
    private var caption: TextView
    private var actionButton: MaterialButton
    private var constraintLayout: ConstraintLayout
    private var mainContainer: MaterialCardView

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.pages_counter_view, this)
        bannerLarge = findViewById(R.id.img_banner_large)
        title = findViewById(R.id.page_counter_title)
        description = findViewById(R.id.page_counter_description)
        caption = findViewById(R.id.page_counter_caption)
        actionButton = findViewById(R.id.page_counter_action_button)
        constraintLayout = findViewById(R.id.constraint_layout)
        mainContainer = findViewById(R.id.main_container)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.pages_counter_view, this)
        bannerLarge = findViewById(R.id.img_banner_large)
        title = findViewById(R.id.page_counter_title)
        description = findViewById(R.id.page_counter_description)
        caption = findViewById(R.id.page_counter_caption)
        actionButton = findViewById(R.id.page_counter_action_button)
        constraintLayout = findViewById(R.id.constraint_layout)
        mainContainer = findViewById(R.id.main_container)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.pages_counter_view, this)
        bannerLarge = findViewById(R.id.img_banner_large)
        title = findViewById(R.id.page_counter_title)
        description = findViewById(R.id.page_counter_description)
        caption = findViewById(R.id.page_counter_caption)
        actionButton = findViewById(R.id.page_counter_action_button)
        constraintLayout = findViewById(R.id.constraint_layout)
        mainContainer = findViewById(R.id.main_container)
    }

    /**
     * Clears the inner layout's click listener before the base class handles the detach.
     */
    override fun onDetachedFromWindow() {
        constraintLayout.setOnClickListener(null)
        super.onDetachedFromWindow()
    }

    /**
     * Only the action button gets this listener; passing null removes the one set before.
     */
    fun setUnlockButtonListener(listener: OnClickListener?) {
        actionButton.setOnClickListener(listener)
    }

    /**
     * Overloads View.setVisibility(Int) rather than overriding it, and the assignments to
     * visibility below still go through that method. A call that would not change the state does
     * nothing, so repeated show or hide calls do not restart the animation.
     */
    fun setVisibility(show: Boolean) {
        val numAnimTime = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
        if (show) {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
                if (!isLaidOut || isLayoutRequested) {
                    // Wait for the first layout pass so the width is known before sliding in
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            // Removing the listener first makes the animation run only on the
                            // first layout change after showing.
                            v.removeOnLayoutChangeListener(this)
                            // With zero width there is nothing to slide, so the card just appears
                            // without animation.
                            if (width > 0) {
                                val fadeIn: Animation = AlphaAnimation(0.0f, 1.0f)
                                // Starts the card its own width to the right and moves it back
                                // into place while it fades from transparent to opaque; for
                                // example, a 360 px wide card starts 360 px right of its final
                                // position.
                                val right2 = TranslateAnimation(
                                    width.toFloat(),
                                    0.0f,
                                    0.0f,
                                    0.0f
                                )
                                // Passing true makes both child animations share this
                                // interpolator, and the duration is the platform's long animation
                                // time.
                                val set = AnimationSet(true)
                                set.interpolator = AccelerateDecelerateInterpolator()
                                set.duration = numAnimTime
                                set.addAnimation(fadeIn)
                                set.addAnimation(right2)
                                startAnimation(set)
                            }
                        }
                    })
                } else if (width > 0) {
                    val fadeIn: Animation = AlphaAnimation(0.0f, 1.0f)
                    val right = TranslateAnimation(
                        width.toFloat(),
                        0.0f,
                        0.0f,
                        0.0f
                    )
                    val set = AnimationSet(true)
                    set.interpolator = AccelerateDecelerateInterpolator()
                    set.duration = numAnimTime
                    set.addAnimation(fadeIn)
                    set.addAnimation(right)
                    startAnimation(set)
                }
            }
        } else if (visibility == View.VISIBLE) {
            // The fade-out is started first, then visibility switches to GONE within the same
            // call.
            val fadeOut = AlphaAnimation(1.0f, 0.0f)
            fadeOut.duration = numAnimTime
            startAnimation(fadeOut)
            visibility = GONE
        }
    }

    /**
     * Default leaves the current content untouched, while Promotional reads the banner style and
     * then replaces the banner, texts, text styles and button colour.
     */
    private fun applySettings(settings: PagesCounterViewSettings) {
        when (settings) {
            PagesCounterViewSettings.Default -> Unit
            is PagesCounterViewSettings.Promotional -> {
                val attrs = intArrayOf(R.attr.custom_attr)
                val ta = context.obtainStyledAttributes(settings.bannerStyle, attrs)
                // A color of 0 means no background color is set
                val color = ta.getColor(0, Color.WHITE).takeIf { it != 0 }
                if (color != null) {
                    val backgroundColor = color
                    constraintLayout.setBackgroundColor(backgroundColor)
                }
                // The typed array must be recycled once the colour has been read.
                ta.recycle()
                bannerLarge?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        settings.drawable,
                        context.theme
                    )
                )
                title.text = resources.getString(settings.title)
                title.setTextAppearance(settings.titleStyle)
                description.text = resources.getString(settings.message)
                description.setTextAppearance(settings.descriptionStyle)
                caption.setTextAppearance(settings.captionStyle)
                // Re-renders the button label so it keeps showing the current price after the
                // restyle.
                displayFormattedPrice()
                actionButton.setTextAppearance(settings.buttonTextAppearance)
                actionButton.setBackgroundColor(
                    resources.getColor(
                        settings.buttonBackground,
                        context.theme
                    )
                )
            }
        }
    }

    /**
     * The initial OUTSIDE value does not run the setter, so no settings are applied until a period
     * is assigned. Each assignment maps the period to its settings and applies them at once.
     */
    var promotionPeriod: PromotionController.PromotionalPeriod = PromotionController.PromotionalPeriod.OUTSIDE
        set(value) {
            field = value
            applySettings(PagesCounterViewSettings.Promotional.settingsFromPeriod(value))
        }

    /**
     * The empty initial value does not run the setter either, so the button keeps its layout text
     * until a price or a promotion period is assigned.
     */
    var formattedPrice: SpannableString = SpannableString("")
        set(value) {
            field = value
            displayFormattedPrice()
        }

    /**
     * A blank price gives the default button string. A price carrying more than one span, such as
     * the two-span struck-through string from PagesCounterViewModel, is shown unchanged. Any other
     * price becomes the argument of the purchase label, and formatting it through getString yields
     * a plain String without spans.
     */
    private fun displayFormattedPrice() {
        actionButton.text = if (formattedPrice.isBlank()) {
            resources.getString(R.string.freemium_banner_button)
        } else if (formattedPrice.getSpans(0,formattedPrice.length, Any::class.java).size > 1) {
            formattedPrice
        } else {
            resources.getString(com.evtatec.nebo.freemium.R.string.paywall_purchase_label, formattedPrice)
        }
    }
}
