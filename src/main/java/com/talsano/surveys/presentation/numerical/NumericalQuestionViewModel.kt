/*
 * Holds a numerical scale question's state between the screen and the answer sent: the chosen
 * answer id and the comment text. Both are restored from a Bundle at construction and written back
 * by toSavedState under the same key. The view reports picks and typing through onAnswerSelected
 * and onCommentChanged, and each one fires onValidationChanged so the listener can read
 * validationState again. getAnswer turns the chosen id into at most one SurveyAnswer.
 */
package com.talsano.surveys.presentation.numerical

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.numerical.micro.MicroSurveyPointNumericalContentView
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.create
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.QuestionValidationStateBuilder

/**
 * A numerical scale question: one chosen score and an optional comment.
 */
internal class NumericalQuestionViewModel(
    override val surveyPoint: SurveyQuestionSurveyPoint,
    private val resolvedTexts: ResolvedQuestionTexts,
    savedState: Bundle? = null,
) : QuestionViewModel {

    override val pointId: Long = surveyPoint.id
    override val answerType: SurveyAnswerType = SurveyAnswerType.NUMERICAL

    override var onValidationChanged: (() -> Unit)? = null
    override var onAutoSubmitRequested: (() -> Unit)? = null

    private var selectedAnswerId: Long? = null
    private var commentText: String = ""

    init {
        // The typed getParcelable overload exists only from API 33. Older releases use the
        // deprecated call with an as? cast, so a value of another type gives null and the defaults
        // stay.
        val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedState?.getParcelable(SAVED_STATE, MicroSurveyPointNumericalContentView.SavedState::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedState?.getParcelable<Parcelable>(SAVED_STATE) as? MicroSurveyPointNumericalContentView.SavedState
        }
        if (state != null) {
            selectedAnswerId = state.selectedAnswerId
            commentText = state.commentFieldText
        }
    }

    /**
     * Read on every use. A point whose settings are of another type throws here, first when
     * validationState is read.
     */
    private val settings: SurveyPointNumericalSettings
        get() = surveyPoint.settings as SurveyPointNumericalSettings

    /**
     * True when at least one answer allows a comment; a null flag counts as false.
     */
    private val isCommentAvailable: Boolean
        get() = surveyPoint.answers.any { it.addingCommentAvailable == true }

    val bindingData: MicroSurveyPointNumericalContentView.BindingData
        get() = MicroSurveyPointNumericalContentView.BindingData(
            surveyPoint,
            QuestionHeaderBindingData.create(resolvedTexts, surveyPoint.isMandatory, surveyPoint.surveyPointImage),
            resolvedTexts.commentHint,
        )

    /**
     * Without a comment field, choosing a score is the whole answer, so it may submit at once.
     */
    fun onAnswerSelected(answerId: Long) {
        selectedAnswerId = answerId
        // Validation is announced before any auto-submit, so listeners see the new state first.
        onValidationChanged?.invoke()
        if (!isCommentAvailable) onAutoSubmitRequested?.invoke()
    }

    fun onCommentChanged(text: String) {
        commentText = text
        onValidationChanged?.invoke()
    }

    override val validationState: QuestionValidationState
        get() = QuestionValidationStateBuilder.buildRatingValidationState(
            settings,
            selectedAnswerId != null,
            isCommentAvailable,
            commentText.isNotBlank(),
        )

    override fun getAnswer(): List<SurveyAnswer> {
        // No choice, or an id that is not among the point's answers, gives an empty list.
        val answer = surveyPoint.answers.find { it.id == selectedAnswerId } ?: return emptyList()
        return listOf(
            SurveyAnswer().apply {
                questionAnswerId = answer.id
                this.answer = answer.possibleAnswer
                // A blank comment, such as three spaces, is sent as null, as is any comment typed
                // when no answer takes comments.
                comment = commentText.takeIf { it.isNotBlank() && isCommentAvailable }
            }
        )
    }

    override fun toSavedState(): Bundle = bundleOf(
        SAVED_STATE to MicroSurveyPointNumericalContentView.SavedState(selectedAnswerId, commentText)
    )

    private companion object {
        const val SAVED_STATE = "SAVED_STATE"
    }
}
