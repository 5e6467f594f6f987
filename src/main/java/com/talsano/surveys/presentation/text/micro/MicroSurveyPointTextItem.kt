/*
 * Parcelable data pairing a question header and its point-text answer with a character limit that
 * defaults to zero.
 */
package com.talsano.surveys.presentation.text.micro

import android.os.Parcelable
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import kotlinx.parcelize.Parcelize

@Parcelize
data class MicroSurveyPointTextItem(
    val header: QuestionHeaderBindingData,
    val answer: MicroSurveyPointTextAnswer,
    val maxAnswerCharacterCount: Int = 0
) : Parcelable
