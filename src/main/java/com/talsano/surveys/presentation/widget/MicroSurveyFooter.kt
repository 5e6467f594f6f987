/*
 * Shows the fixed powered-by text centred. inject fades it to the question colour at the Disabled
 * opacity, and setOnPoweredByClick forwards taps on the whole view to the given lambda.
 */
package com.talsano.surveys.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.talsano.surveys.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.theming.ColorHelper

/**
 * "Powered by" line under the survey, which opens the SDK's page.
 */
class MicroSurveyFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setText(R.string.talsano_powered_by)
    }

    fun inject(colorScheme: ColorScheme) {
        setTextColor(ColorHelper.getArgbValue(colorScheme.question, MicroColorControlOpacity.Disabled.opacityValue))
    }

    fun setOnPoweredByClick(listener: () -> Unit) {
        // setOnClickListener also makes the text view clickable; a later call replaces the
        // listener.
        setOnClickListener { listener() }
    }
}
