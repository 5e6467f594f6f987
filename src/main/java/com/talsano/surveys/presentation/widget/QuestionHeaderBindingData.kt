package com.talsano.surveys.presentation.widget

import android.os.Parcelable
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import kotlinx.parcelize.Parcelize

/**
 * What a question header shows: a short introduction, the question, and the "required" label
 * when showAnswerRequiredLabel, with the point's image above.
 */
@Parcelize
data class QuestionHeaderBindingData(
    val introduction: String,
    val title: String,
    val answerRequiredLabel: String,
    val showAnswerRequiredLabel: Boolean,
    val pointImageBindingData: SurveyPointImageBindingData?,
) : Parcelable {
    companion object Factory
}

@Parcelize
data class SurveyPointImageBindingData(
    val pointImage: SurveyPointImage?,
) : Parcelable
