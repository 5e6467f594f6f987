package com.talsano.surveys.entities.survey.surveyLogic.range

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A branching rule of a scale question (NPS, smiley, CSAT, numerical, shape); values are answer
 * ids, or the NPS score itself.
 */
@Parcelize
@Serializable
data class SurveyPointRangeLogic(
    @SerialName("order_number")
    val orderNumber: Int,
    @SerialName("go_to")
    val goTo: Long,
    val condition: SurveyLogicRangeCondition,
    val values: List<Long> = emptyList(),
) : Parcelable
