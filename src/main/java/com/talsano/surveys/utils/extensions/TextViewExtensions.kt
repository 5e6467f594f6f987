/*
 * Styling helpers for survey text views: hiding empty text, rendering HTML with tappable links,
 * matching link and text colors, letting an EditText scroll inside a scrolling parent, and
 * applying the selected or unselected option look.
 */
package com.talsano.surveys.utils.extensions

import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.theming.FontProvider
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.utils.HtmlTextUtil

internal fun TextView.setTextOrHide(text: String?) {
    isVisible = !text.isNullOrBlank()
    setText(text)
}

internal fun TextView.setHtmlTextOrHide(text: String, fontConfig: HtmlTextUtil.FontConfig?) {
    // Only blank text hides the view; the styled text is still set either way.
    isVisible = text.isNotBlank()
    setText(HtmlTextUtil.getStyledText(text, fontConfig))
    isClickable = true
    linksClickable = true
    movementMethod = LinkMovementMethod.getInstance()
}

internal fun TextView.setHtmlTextColor(@ColorInt color: Int) {
    setTextColor(color)
    setLinkTextColor(color)
}

internal fun EditText.allowInnerScrolling() {
    setOnTouchListener { _, event ->
        val canScroll = canScrollVertically(-1) || canScrollVertically(1)
        val isTouchReleased =
            event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL

        // Keep the parent from intercepting touches while the text itself can scroll
        parent?.requestDisallowInterceptTouchEvent(canScroll && !isTouchReleased)

        // Returning false leaves the touch to the EditText itself, so cursor placement and
        // selection still work. Clearing the disallow flag on up or cancel lets the parent
        // intercept the next gesture.
        false
    }
}

internal fun TextView.applyQuestionOptionStyle(isSelected: Boolean, colorScheme: ColorScheme, fontProvider: FontProvider) {
    // Typeface and color are set after setTextAppearance, which applies the style's own values, so
    // these overrides take effect.
    if (isSelected) {
        TextViewCompat.setTextAppearance(
            this,
            R.style.Widget_Talsano_QuestionOption_Text_Micro_Selected
        )
        typeface = fontProvider.provideFont(context, FontType.BOLD)
    } else {
        TextViewCompat.setTextAppearance(this, R.style.Widget_Talsano_QuestionOption_Text_Micro)
        typeface = fontProvider.provideFont(context, FontType.REGULAR)
    }

    setTextColor(colorScheme.answer)
}
