/*
 * Fades a card widget in or out on request, but holds back a fade-out while the card has focus. A
 * focus listener, registered only while the card is attached, applies that pending hide later. An
 * optional callback drives the side panel toggle button.
 */
package com.evtatec.nebo.editing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.card.MaterialCardView
import com.evtatec.android.utils.fadeIn
import com.evtatec.android.utils.fadeOut
import com.evtatec.nebo.R

class PageIndicator : MaterialCardView {

    /**
     * A null value hides the toggle button and clears its click listener. Any other value shows
     * the button and invokes the callback on click.
     */
    var sidePanelToggleListener: (() -> Unit)? = null
        set(value) {
            findViewById<View>(R.id.editing_page_widget_side_panel_toggle).apply {
                visibility = if (value == null) View.GONE else View.VISIBLE
                if (value == null)
                    setOnClickListener(null)
                else
                    setOnClickListener { value() }
            }
            field = value
        }

    /**
     * Latest value passed to setState, which focusListener reads to tell whether a hide is still
     * pending.
     */
    private var lastRequestedVisibility = false

    // Applies a hide request that was held back while a child had focus.
    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
        if (!lastRequestedVisibility && isShown && !hasFocus()) fadeOut()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalFocusChangeListener(focusListener)
        super.onDetachedFromWindow()
    }

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.page_indicator_widget, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.page_indicator_widget, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.page_indicator_widget, this)
    }

    fun setState(isVisible: Boolean) {
        // Only a change from the shown state triggers a fade. For example, setState(true) while
        // the card is already shown only records the request.
        val toBecomeVisible = isVisible && !isShown
        val toDisappear = !isVisible && isShown

        lastRequestedVisibility = isVisible

        if (toBecomeVisible) {
            fadeIn()
        } else if (toDisappear && !hasFocus()) {
            fadeOut()
        }
    }
}
