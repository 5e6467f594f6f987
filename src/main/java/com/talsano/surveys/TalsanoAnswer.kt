package com.talsano.surveys

import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer

/**
 * An answer as listeners see it: the answer type of the point, the values given and the comments.
 */
data class TalsanoAnswer(
    val answerType: String,
    val values: List<String>,
    val comments: List<String>,
)

internal object TalsanoAnswerFactory {
    /**
     * Form inputs are personal data: they are left out unless includeInputFields.
     */
    fun createTalsanoAnswer(
        surveyPoint: SurveyPoint,
        answers: List<SurveyAnswer>,
        includeInputFields: Boolean,
    ): TalsanoAnswer {
        val values = if (surveyPoint is SurveyFormSurveyPoint && !includeInputFields) {
            emptyList()
        } else {
            answers.mapNotNull { it.answer ?: it.content }
        }
        return TalsanoAnswer(surveyPoint.answerType, values, answers.mapNotNull { it.comment })
    }
}
