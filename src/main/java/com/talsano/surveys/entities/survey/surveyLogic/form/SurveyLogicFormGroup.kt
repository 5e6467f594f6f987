package com.talsano.surveys.entities.survey.surveyLogic.form

import android.os.Parcelable
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * fields holds form field ids.
 */
@Parcelize
@Serializable
data class SurveyLogicFormGroup(
    val condition: SurveyLogicFormCondition,
    @SerialName("field_operator")
    val fieldOperator: SurveyLogicOperator? = null,
    val fields: List<Long> = emptyList(),
) : Parcelable
