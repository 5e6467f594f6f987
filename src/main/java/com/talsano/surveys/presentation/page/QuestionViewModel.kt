/*
 * Defines what a page reads from each question: its answer list, its validation state and a Bundle
 * for saving, plus callbacks the page sets to hear about validation changes and auto-submit. A
 * factory extension builds header binding data from resolved texts.
 */
package com.talsano.surveys.presentation.page

import android.os.Bundle

import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.presentation.widget.SurveyPointImageBindingData

/**
 * State of a single question on a page.
 */
interface QuestionViewModel {
    val surveyPoint: SurveyPoint
    val answerType: SurveyAnswerType
    val pointId: Long
    var onValidationChanged: (() -> Unit)?
    var onAutoSubmitRequested: (() -> Unit)?

    val validationState: QuestionValidationState
    fun getAnswer(): List<SurveyAnswer>
    fun toSavedState(): Bundle
}

/**
 * Copies the title, introduction and answer-required label into the header, leaving commentHint
 * unused, and shows that label only when isMandatory is true; a null image is still wrapped in its
 * binding data.
 */
internal fun QuestionHeaderBindingData.Factory.create(
    resolvedTexts: ResolvedQuestionTexts,
    isMandatory: Boolean,
    surveyPointImage: SurveyPointImage?
): QuestionHeaderBindingData = QuestionHeaderBindingData(
    introduction = resolvedTexts.introduction,
    title = resolvedTexts.title,
    answerRequiredLabel = resolvedTexts.answerRequiredLabel,
    showAnswerRequiredLabel = isMandatory,
    pointImageBindingData = SurveyPointImageBindingData(surveyPointImage)
)
