/*
 * Shows disclaimer HTML beside an optional checkbox. inject sets the font, text colour and
 * checkbox drawable. bindData sets the text and the checkbox's visibility and restores the tick.
 * isChecked reads the box directly. A toggle by the user calls the listener from
 * setOnCheckboxToggle, but a restore in bindData does not.
 */
package com.talsano.surveys.presentation.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.talsano.surveys.entities.attributes.MicroTalsanoSelectionType
import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.presentation.theming.MicroSelectionDrawableFactory
import com.talsano.surveys.utils.extensions.setHtmlTextColor
import com.talsano.surveys.utils.extensions.setHtmlTextOrHide

/**
 * The point's disclaimer text, with the checkbox the respondent ticks to accept it when the
 * disclaimer has one.
 */
class MicroDisclaimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The box saves no state itself, so only bindData decides its restored value.
     */
    private val checkBox = CheckBox(context).apply { isSaveEnabled = false }
    private val textView = TextView(context)
    private var onCheckboxToggle: () -> Unit = {}

    val isChecked: Boolean
        get() = checkBox.isChecked

    init {
        orientation = HORIZONTAL
        addView(checkBox)
        // Zero width with weight 1 lets the text take the width left beside the checkbox.
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        checkBox.setOnCheckedChangeListener { _, _ -> onCheckboxToggle() }
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        textView.typeface = viewDependencies.fontProvider.provideFont(context, FontType.REGULAR)
        textView.setHtmlTextColor(colorScheme.question)
        checkBox.buttonDrawable = MicroSelectionDrawableFactory.createDrawable(context, colorScheme, MicroTalsanoSelectionType.Checkbox)
    }

    /**
     * savedState holds the checkbox state under IS_DISCLAIMER_CHECKBOX_CHECKED.
     */
    fun bindData(bindingData: BindingData, savedState: Bundle?) {
        textView.setHtmlTextOrHide(bindingData.settings.text.orEmpty(), null)
        checkBox.isVisible = bindingData.settings.checkboxVisible
        // With no bundle, or no entry under the key, the box is unchecked.
        val checked = savedState?.getBoolean(KEY_CHECKED) ?: false
        if (checkBox.isChecked != checked) {
            // The listener is swapped for a no-op while the box is set, so restoring a tick is not
            // reported as a user toggle. Nothing is done when the value already matches.
            val listener = onCheckboxToggle
            onCheckboxToggle = {}
            checkBox.isChecked = checked
            onCheckboxToggle = listener
        }
    }

    fun setOnCheckboxToggle(listener: () -> Unit) {
        onCheckboxToggle = listener
    }

    data class BindingData(val settings: DisclaimerSettings)

    private companion object {
        const val KEY_CHECKED = "IS_DISCLAIMER_CHECKBOX_CHECKED"
    }
}
