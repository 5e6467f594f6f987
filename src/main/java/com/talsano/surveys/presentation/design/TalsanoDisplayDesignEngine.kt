/*
 * Implements the factory by returning a new SurveyPageFragment on every call, whatever answer type
 * and theme are passed in.
 */
package com.talsano.surveys.presentation.design

import androidx.fragment.app.Fragment
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.theme.ThemeType
import com.talsano.surveys.presentation.page.SurveyPageFragment

class TalsanoDisplayDesignEngine : DisplayDesignFactory {
    override fun createSurveyPointFragment(
        answerType: SurveyAnswerType,
        themeType: ThemeType,
    ): Fragment {
        return SurveyPageFragment()
    }
}
