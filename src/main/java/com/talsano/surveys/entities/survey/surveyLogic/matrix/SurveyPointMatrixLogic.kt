/*
 * A branching rule of a matrix point with target goTo. Its groups are joined by groupOperator,
 * read from "group_operator" rather than "logic_operator" as in the form rule, so the two JSON
 * shapes differ.
 */
package com.talsano.surveys.entities.survey.surveyLogic.matrix

import android.os.Parcelable
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class SurveyPointMatrixLogic(
    @SerialName("order_number")
    val orderNumber: Int,
    @SerialName("go_to")
    val goTo: Long,
    val groups: List<SurveyLogicMatrixGroup> = emptyList(),
    @SerialName("group_operator")
    val groupOperator: SurveyLogicOperator? = null,
) : Parcelable
