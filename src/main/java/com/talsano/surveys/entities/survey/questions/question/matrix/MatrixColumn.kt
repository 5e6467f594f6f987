package com.talsano.surveys.entities.survey.questions.question.matrix

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One column of a matrix scale.
 */
@Parcelize
@Serializable
data class MatrixColumn(
    val id: Long,
    val name: String,
) : Parcelable
