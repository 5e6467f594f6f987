package com.talsano.surveys.presentation.text.micro

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The text typed for one question of a text point, and the hint its field shows.
 */
@Parcelize
data class MicroSurveyPointTextAnswer(
    var input: String,
    val inputHint: String,
) : Parcelable
