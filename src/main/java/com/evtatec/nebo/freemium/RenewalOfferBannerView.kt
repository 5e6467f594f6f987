/*
 * A banner inflated from its own layout that shows a renewal-offer title with the remaining hours
 * and a call-to-action button. Callers set the hours and the click listener after construction.
 */
package com.evtatec.nebo.freemium

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.evtatec.nebo.R

class RenewalOfferBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val title: TextView
    private val actionButton: MaterialButton

    /**
     * The layout must be inflated into this FrameLayout first, since the title and button only
     * exist to be found once it is attached.
     */
    init {
        inflate(context, R.layout.renewal_offer_banner_view, this)
        title = findViewById(R.id.renewal_banner_title)
        actionButton = findViewById(R.id.renewal_banner_action_button)
    }

    fun setRemainingHours(remainingHours: Int) {
        // The hours get an "h" suffix before formatting, so 5 becomes "5h" inside the title
        // string.
        title.text = resources.getString(R.string.renewal_offer_banner_title, "${remainingHours}h")
    }

    fun setOnCtaClickListener(listener: Runnable?) {
        // Passing null clears the button's listener so the previous Runnable is not kept.
        // Otherwise the Runnable is wrapped in a click lambda.
        if (listener == null) {
            actionButton.setOnClickListener(null)
        } else {
            actionButton.setOnClickListener { listener.run() }
        }
    }
}
