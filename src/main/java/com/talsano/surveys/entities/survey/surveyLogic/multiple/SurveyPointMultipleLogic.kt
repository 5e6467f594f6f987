/*
 * A branching rule of a multiple-choice point: condition is tested with values, a list of Long
 * values that is empty when JSON omits it.
 */
package com.talsano.surveys.entities.survey.surveyLogic.multiple

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class SurveyPointMultipleLogic(
    @SerialName("order_number")
    val orderNumber: Int,
    @SerialName("go_to")
    val goTo: Long,
    val condition: SurveyLogicMultipleCondition,
    val values: List<Long> = emptyList(),
) : Parcelable
