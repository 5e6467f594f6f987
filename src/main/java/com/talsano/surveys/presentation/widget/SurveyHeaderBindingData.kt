package com.talsano.surveys.presentation.widget

import com.talsano.surveys.entities.survey.theme.ThemeSettings
import com.talsano.surveys.helpers.ImageLoader

/**
 * What the survey header shows: the theme's logo, the progress through the survey (0 to 100) and
 * the language choice.
 */
data class SurveyHeaderBindingData(
    val surveyThemeSettings: ThemeSettings,
    val imageLoader: ImageLoader,
    val showProgress: Boolean,
    val progress: Int,
    val showLanguageSelection: Boolean,
    val availableLanguages: List<String>,
    val currentLanguage: String?,
)
