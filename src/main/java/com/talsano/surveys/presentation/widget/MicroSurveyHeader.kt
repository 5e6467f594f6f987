/*
 * Builds a vertical header: a top row of logo, language button and close button, with a progress
 * bar below. inject styles the row and stores the dependencies and colour scheme, which the
 * language popup needs later. bindData loads the logo, sets the progress and wires the language
 * button to open a new LanguageSelectorPopup. A choice made in the popup goes to
 * onLanguageSelected. Because that field is read only when a choice is made, setOnLanguageSelected
 * may be called before or after bindData.
 */
package com.talsano.surveys.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.presentation.theming.FontType
import com.talsano.surveys.utils.LocaleUtils

/**
 * The top of the survey: the theme's logo, the language choice, the close button and the progress
 * through the survey.
 */
class MicroSurveyHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Hidden until the logo loads.
     */
    private val logoView = ImageView(context).apply { isVisible = false }
    private val languageButton = TextView(context).apply {
        id = R.id.talsano_language_button
        isVisible = false
    }
    private val closeButton = ImageButton(context).apply {
        id = R.id.talsano_close_button
        setImageResource(R.drawable.talsano_ic_close)
        contentDescription = context.getString(R.string.talsano_close_content_description)
        background = null
    }
    /**
     * The horizontal style gives a determinate bar; with max 100, progress is a percentage, so 40
     * fills 40%.
     */
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        max = 100
        isVisible = false
    }
    /**
     * lateinit: both fields are read only when the language button is tapped, so inject must run
     * before the first tap.
     */
    private lateinit var viewDependencies: ViewDependencies
    private lateinit var colorScheme: ColorScheme
    /**
     * Default no-op, so a choice made before a listener is set is dropped.
     */
    private var onLanguageSelected: (String) -> Unit = {}

    init {
        orientation = VERTICAL
        val topRow = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            // Width 0 with weight 1 gives the logo all space the language and close buttons leave.
            addView(logoView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(languageButton)
            addView(closeButton)
        }
        addView(topRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun inject(viewDependencies: ViewDependencies, colorScheme: ColorScheme) {
        this.viewDependencies = viewDependencies
        this.colorScheme = colorScheme
        languageButton.typeface = viewDependencies.fontProvider.provideFont(context, FontType.BOLD)
        languageButton.setTextColor(colorScheme.answer)
        closeButton.setColorFilter(colorScheme.answer)
    }

    fun bindData(bindingData: SurveyHeaderBindingData) {
        val logoUrl = bindingData.surveyThemeSettings.logoUrl
        // Reset before each load, so a blank URL or a failed load leaves no stale logo.
        logoView.isVisible = false
        if (!logoUrl.isNullOrBlank()) {
            bindingData.imageLoader.load(logoUrl, logoView) { loaded -> logoView.isVisible = loaded }
        }
        progressBar.isVisible = bindingData.showProgress
        // ProgressBar clamps to 0..max, so values outside 0 to 100 show as empty or full.
        progressBar.progress = bindingData.progress
        val currentLanguage = bindingData.currentLanguage
        // The button shows only with the flag set and a known language. If currentLanguage is
        // null, the old text stays but is hidden.
        languageButton.isVisible = bindingData.showLanguageSelection && currentLanguage != null
        if (currentLanguage != null) {
            languageButton.text = LocaleUtils.getDisplayName(currentLanguage)
            languageButton.contentDescription = LocaleUtils.getTalkbackName(currentLanguage)
        }
        // Replaced on every bind; the lambda captures this binding's language list and current
        // language, and each tap opens a fresh popup.
        languageButton.setOnClickListener {
            LanguageSelectorPopup(context, colorScheme, viewDependencies)
                .show(languageButton, bindingData.availableLanguages, currentLanguage) { onLanguageSelected(it) }
        }
    }

    fun setOnCloseButtonListener(listener: OnClickListener) {
        closeButton.setOnClickListener(listener)
    }

    fun setOnLanguageSelected(listener: (String) -> Unit) {
        onLanguageSelected = listener
    }
}
