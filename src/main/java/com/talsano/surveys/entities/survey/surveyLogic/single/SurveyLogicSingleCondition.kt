/*
 * Conditions a single-choice rule may test, three in all, each stored in JSON by its snake_case
 * name.
 */
package com.talsano.surveys.entities.survey.surveyLogic.single

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SurveyLogicSingleCondition {
    @SerialName("is")
    IS,

    @SerialName("is_not")
    IS_NOT,

    @SerialName("has_any_value")
    HAS_ANY_VALUE
}
