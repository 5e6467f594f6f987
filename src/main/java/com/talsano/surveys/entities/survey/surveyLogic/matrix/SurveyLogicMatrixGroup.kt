package com.talsano.surveys.entities.survey.surveyLogic.matrix

import android.os.Parcelable
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * answerIds holds row ids, values column ids.
 */
@Parcelize
@Serializable
data class SurveyLogicMatrixGroup(
    val condition: SurveyLogicMatrixCondition,
    val values: List<Long> = emptyList(),
    @SerialName("answer_ids")
    val answerIds: List<Long> = emptyList(),
    @SerialName("answer_id_operator")
    val answerIdOperator: SurveyLogicOperator? = null,
) : Parcelable
