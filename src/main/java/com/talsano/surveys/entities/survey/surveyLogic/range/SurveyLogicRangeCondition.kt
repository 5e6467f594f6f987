/*
 * Conditions a scale point's range rule may test; they use the same four JSON names as the matrix
 * conditions, in the same order.
 */
package com.talsano.surveys.entities.survey.surveyLogic.range

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SurveyLogicRangeCondition {
    @SerialName("is")
    IS,

    @SerialName("is_not")
    IS_NOT,

    @SerialName("is_between")
    IS_BETWEEN,

    @SerialName("has_any_value")
    HAS_ANY_VALUE
}
