/*
 * A branching rule of a date point, with its order, its target point goTo and its condition; all
 * three fields are required in JSON.
 */
package com.talsano.surveys.entities.survey.surveyLogic.date

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class SurveyPointDateLogic(
    @SerialName("order_number")
    val orderNumber: Int,
    @SerialName("go_to")
    val goTo: Long,
    val condition: SurveyLogicDateCondition,
) : Parcelable
