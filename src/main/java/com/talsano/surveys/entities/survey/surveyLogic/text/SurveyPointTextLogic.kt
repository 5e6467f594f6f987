/*
 * A branching rule of a text point with target goTo. Unlike the other rules its values are
 * strings, and it carries its own operator, which is null when JSON omits it.
 */
package com.talsano.surveys.entities.survey.surveyLogic.text

import android.os.Parcelable
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class SurveyPointTextLogic(
    @SerialName("order_number")
    val orderNumber: Int,
    @SerialName("go_to")
    val goTo: Long,
    val condition: SurveyLogicTextCondition,
    val values: List<String> = emptyList(),
    val operator: SurveyLogicOperator? = null,
) : Parcelable
