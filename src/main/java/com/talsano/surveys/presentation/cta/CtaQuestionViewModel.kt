/*
 * Represents a call-to-action point on a survey page, which has no input to collect. Its
 * validation state is fixed at construction, it never fires the validation or auto-submit
 * callbacks itself, and its saved state is an empty bundle. Every getAnswer call reports one
 * answer with ctaSuccess set. The answer type is parsed from the point's string, and construction
 * throws IllegalStateException if the string is not recognised.
 */
package com.talsano.surveys.presentation.cta

import android.os.Bundle
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.cta.micro.MicroSurveyPointCtaContentView
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.create
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData

internal class CtaQuestionViewModel(
    override val surveyPoint: SurveyCtaSurveyPoint,
    private val resolvedTexts: ResolvedQuestionTexts,
) : QuestionViewModel {

    override val pointId: Long = surveyPoint.id
    /**
     * error() throws IllegalStateException when fromString returns null, so an unknown type fails
     * at construction.
     */
    override val answerType: SurveyAnswerType =
        SurveyAnswerType.fromString(surveyPoint.answerType)
            ?: error("CTA survey point has an unsupported answer type: ${surveyPoint.answerType}")

    /**
     * Built once and never changed, since nothing on this point can be answered.
     */
    override val validationState: QuestionValidationState =
        QuestionValidationState(true, false)

    override var onValidationChanged: (() -> Unit)? = null
    override var onAutoSubmitRequested: (() -> Unit)? = null

    fun getBindingData(): MicroSurveyPointCtaContentView.BindingData {
        // The mandatory flag is always false, so the header never marks a CTA as required.
        val headerData = QuestionHeaderBindingData.Factory.create(
            resolvedTexts,
            false,
            surveyPoint.surveyPointImage,
        )
        return MicroSurveyPointCtaContentView.BindingData(headerData)
    }

    /**
     * Builds a new answer on each call, with only ctaSuccess set.
     */
    override fun getAnswer(): List<SurveyAnswer> = listOf(
        SurveyAnswer().apply { ctaSuccess = true }
    )

    /**
     * There is no state to restore, so the bundle is empty.
     */
    override fun toSavedState(): Bundle = Bundle()
}
