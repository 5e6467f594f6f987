/*
 * Conditions a matrix group may test against its column ids; the constants and their JSON names
 * match those of the range conditions.
 */
package com.talsano.surveys.entities.survey.surveyLogic.matrix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SurveyLogicMatrixCondition {
    @SerialName("is")
    IS,

    @SerialName("is_not")
    IS_NOT,

    @SerialName("is_between")
    IS_BETWEEN,

    @SerialName("has_any_value")
    HAS_ANY_VALUE
}
