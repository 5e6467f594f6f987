package com.talsano.surveys

import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.presentation.base.SurveyAnswerAction

/**
 * A submitted point with its answers, the point to go to next and the survey it belongs to.
 */
data class AnswerDetails(
    val answerAction: SurveyAnswerAction,
    val surveyPoint: SurveyPoint,
    val survey: Survey,
    val currentLanguage: String?,
    val isDisclaimerAccepted: Boolean?,
)
