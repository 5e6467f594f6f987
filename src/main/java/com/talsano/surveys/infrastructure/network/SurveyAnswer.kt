package com.talsano.surveys.infrastructure.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One answer to a survey point as it is sent to the surveys server. Which fields are set depends
 * on the kind of point: the chosen option (questionAnswerId and its text in answer), a score or
 * text (content), a form field (answerId and content), a matrix row (questionAnswerId, the column
 * id in content)...
 */
@Serializable
class SurveyAnswer {
    @SerialName("question_answer_id")
    var questionAnswerId: Long? = null
    var answer: String? = null
    var content: String? = null
    var comment: String? = null
    @SerialName("answer_id")
    var answerId: Long? = null
    @SerialName("answer_type")
    var answerType: String? = null
    @SerialName("cta_success")
    var ctaSuccess: Boolean? = null
    @SerialName("matrix_group_name")
    var matrixGroupName: String? = null
    @SerialName("matrix_column_name")
    var matrixColumnName: String? = null
    @SerialName("follow_up")
    var followUp: List<SurveyAnswerFollowUp>? = null
    /**
     * Set on the answer of the survey's last point.
     */
    var finished: Boolean? = null
}
