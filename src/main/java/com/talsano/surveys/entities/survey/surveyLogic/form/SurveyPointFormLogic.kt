/*
 * A branching rule of a form point with target goTo; its groups of field conditions are joined by
 * logicOperator. JSON may omit groups, which gives an empty list, and logic_operator, which gives
 * null.
 */
package com.talsano.surveys.entities.survey.surveyLogic.form

import android.os.Parcelable
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class SurveyPointFormLogic(
    @SerialName("order_number")
    val orderNumber: Int,
    @SerialName("go_to")
    val goTo: Long,
    val groups: List<SurveyLogicFormGroup> = emptyList(),
    @SerialName("logic_operator")
    val logicOperator: SurveyLogicOperator? = null,
) : Parcelable
