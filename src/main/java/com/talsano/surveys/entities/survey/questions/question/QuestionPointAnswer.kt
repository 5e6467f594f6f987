package com.talsano.surveys.entities.survey.questions.question

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One answer option of a question (or one row of a matrix).
 */
@Parcelize
@Serializable
data class QuestionPointAnswer(
    val id: Long,
    @SerialName("possible_answer")
    val possibleAnswer: String? = null,
    @SerialName("adding_comment_available")
    val addingCommentAvailable: Boolean? = null,
    val randomizable: Boolean? = null,
    @SerialName("single_selection")
    val singleSelection: Boolean? = null,
) : Parcelable
