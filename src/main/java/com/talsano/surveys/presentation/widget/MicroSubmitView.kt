/*
 * Lays out a row of back and submit buttons aligned to the end. Each SubmitViewState assigned to
 * state is pushed straight into the buttons' text, visibility and enabled flag. inject only styles
 * the buttons, so it and state can be set in either order. The click setters wrap Kotlin lambdas
 * as view listeners.
 */
package com.talsano.surveys.presentation.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.talsano.surveys.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.ColorHelper
import com.talsano.surveys.presentation.theming.FontType

/**
 * The page's back and submit buttons.
 */
class MicroSubmitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val backButton = Button(context).apply { id = R.id.talsano_back_button }
    private val submitButton = Button(context).apply { id = R.id.talsano_submit_button }

    var state: SubmitViewState? = null
        set(value) {
            field = value
            // A null state is stored, but the buttons keep whatever the last non-null state gave
            // them.
            value ?: return
            backButton.text = value.backButtonText
            backButton.isVisible = value.isBackButtonVisible
            submitButton.text = value.submitButtonText
            submitButton.isVisible = value.isSubmitButtonVisible
            submitButton.isEnabled = value.isSubmitButtonEnabled
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.END
        addView(backButton)
        addView(submitButton)
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        val bold = viewDependencies.fontProvider.provideFont(context, FontType.BOLD)
        backButton.typeface = bold
        submitButton.typeface = bold
        backButton.setTextColor(colorScheme.button)
        // Submit's text uses the background colour because the tint below fills the button with
        // the button colour. ColorStateList takes the first entry that matches, so the disabled
        // entry must come before the empty set, which matches every state.
        submitButton.setTextColor(colorScheme.background)
        // Disabled submit keeps its colour but fades, so it reads as not yet available.
        submitButton.backgroundTintList = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
            intArrayOf(ColorHelper.getArgbValue(colorScheme.button, MicroColorControlOpacity.Disabled.opacityValue), colorScheme.button)
        )
    }

    fun setOnSubmitClick(listener: () -> Unit) {
        // Each call replaces the earlier listener; the clicked View is ignored.
        submitButton.setOnClickListener { listener() }
    }

    fun setOnBackClick(listener: () -> Unit) {
        // Same as submit: one listener at a time, replaced on each call.
        backButton.setOnClickListener { listener() }
    }
}
