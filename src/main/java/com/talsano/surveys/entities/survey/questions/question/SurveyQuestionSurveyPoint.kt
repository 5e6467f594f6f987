/*
 * A question point whose settings sit behind SurveyQuestionPointSettings. The point forwards
 * isMandatory, disclaimer and image to them, and it translates its own texts, its settings and
 * each answer's text.
 */
package com.talsano.surveys.entities.survey.questions.question

import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.translations.SurveyPointTranslation
import com.talsano.surveys.utils.extensions.ifNullOrBlankNullable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A question with answer options (single, multiple, scales, text, date, matrix).
 */
@Parcelize
@Serializable
data class SurveyQuestionSurveyPoint(
    override val id: Long,
    @SerialName("answer_type")
    override val answerType: String,
    override val content: String? = null,
    override val description: String? = null,
    val settings: SurveyQuestionPointSettings,
    val answers: List<QuestionPointAnswer> = emptyList(),
) : SurveyPoint() {

    @IgnoredOnParcel
    override val isMandatory: Boolean
        get() = settings.isMandatory

    @IgnoredOnParcel
    override val disclaimerSettings: DisclaimerSettings?
        get() = settings.disclaimerSettings

    @IgnoredOnParcel
    override val surveyPointImage: SurveyPointImage?
        get() = settings.surveyPointImage

    /**
     * Answers keep their order and count, and each one looks up its translation by id.
     */
    override fun translatedWith(translation: SurveyPointTranslation): SurveyPoint = copy(
        content = translation.content.ifNullOrBlankNullable(content),
        description = translation.description.ifNullOrBlankNullable(description),
        settings = settings.translatedWith(translation.settings),
        answers = answers.map { answer ->
            val answerTranslation = translation.answers.find { it.id == answer.id }
            // find returns the first translation with the same id, or null; with null the call
            // still gets answer.possibleAnswer as argument. For example, with answers 1 and 2 and
            // a translation only for id 2, only answer 2 receives translated text. Translation
            // entries with unknown ids are ignored.
            answer.copy(possibleAnswer = answerTranslation?.possibleAnswer.ifNullOrBlankNullable(answer.possibleAnswer))
        }
    )
}
