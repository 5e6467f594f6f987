/*
 * Conditions a date point's branching rule may test; each constant is read from and written to
 * JSON by its snake_case name.
 */
package com.talsano.surveys.entities.survey.surveyLogic.date

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SurveyLogicDateCondition {
    @SerialName("question_is_answered")
    QUESTION_IS_ANSWERED,

    @SerialName("question_is_not_answered")
    QUESTION_IS_NOT_ANSWERED,

    @SerialName("has_any_value")
    HAS_ANY_VALUE
}
