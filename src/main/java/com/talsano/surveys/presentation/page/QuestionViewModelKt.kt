@file:JvmName("QuestionViewModelKt")

package com.talsano.surveys.presentation.page

import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.presentation.widget.SurveyPointImageBindingData

/**
 * Takes the introduction, title and required label from the resolved texts and leaves commentHint
 * unused. The image is always wrapped, and a null image is passed through unchanged.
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
