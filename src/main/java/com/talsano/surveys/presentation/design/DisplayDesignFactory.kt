/*
 * Declares the one-method contract that picks a Fragment for a survey point from its answer type
 * and theme.
 */
package com.talsano.surveys.presentation.design

import androidx.fragment.app.Fragment
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.theme.ThemeType

fun interface DisplayDesignFactory {
    fun createSurveyPointFragment(
        answerType: SurveyAnswerType,
        themeType: ThemeType,
    ): Fragment
}
