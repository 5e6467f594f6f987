/*
 * Holds the answer state of one CSAT rating question and turns it into validation results, a
 * submitted answer and a saveable bundle. The constructor restores any saved selection and
 * comment. The view then calls onAnswerSelected and onCommentChanged, and each one updates state
 * and fires onValidationChanged so the page can read validationState again. When no answer offers
 * a comment field, selecting an answer also fires onAutoSubmitRequested. getAnswer,
 * validationState and toSavedState all read the same two fields, and toSavedState writes under the
 * "SAVED_STATE" key that restoreFromSavedState reads back.
 */
package com.talsano.surveys.presentation.csat

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.rating.csat.SurveyPointCsatSettings
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.csat.micro.MicroSurveyPointCsatContentView
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.create
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.QuestionValidationStateBuilder

/**
 * A null savedState starts with no selection and an empty comment.
 */
internal class CsatQuestionViewModel(
    override val surveyPoint: SurveyQuestionSurveyPoint,
    private val resolvedTexts: ResolvedQuestionTexts,
    savedState: Bundle? = null,
) : QuestionViewModel {

    override val pointId: Long = surveyPoint.id
    override val answerType: SurveyAnswerType = SurveyAnswerType.CSAT

    override var onValidationChanged: (() -> Unit)? = null
    override var onAutoSubmitRequested: (() -> Unit)? = null

    /**
     * Null means unanswered; validationState and getAnswer both treat it that way.
     */
    private var selectedAnswerId: Long? = null
    /**
     * Kept even when no answer allows comments, but getAnswer drops it in that case.
     */
    private var commentText: String = ""

    init {
        restoreFromSavedState(savedState)
    }

    /**
     * Rebuilt on every read from the point and the resolved texts only, so it carries no selection
     * or comment state.
     */
    val bindingData: MicroSurveyPointCsatContentView.BindingData
        get() = MicroSurveyPointCsatContentView.BindingData(
            surveyPoint,
            QuestionHeaderBindingData.Factory.create(
                resolvedTexts,
                surveyPoint.isMandatory,
                surveyPoint.surveyPointImage,
            ),
            resolvedTexts.commentHint
        )

    /**
     * True if at least one answer allows a comment; a point with no answers gives false, so a
     * selection would auto-submit.
     */
    private val isCommentAvailable: Boolean
        get() = surveyPoint.answers.any {
            it.addingCommentAvailable == true
        }

    // Without a comment field there is nothing more to fill in after picking an answer.
    private val canSubmitImmediately: Boolean
        get() = !isCommentAvailable

    /**
     * The cast throws ClassCastException unless the point carries CSAT settings.
     */
    private val settings: SurveyPointCsatSettings
        get() = surveyPoint.settings as SurveyPointCsatSettings

    private fun restoreFromSavedState(savedState: Bundle?) {
        if (savedState != null) {
            // API 33 and up use the typed overload; older versions use the untyped call with a
            // safe cast, so a value of another type becomes null.
            val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedState.getParcelable(
                    "SAVED_STATE",
                    MicroSurveyPointCsatContentView.SavedState::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                savedState.getParcelable<Parcelable>("SAVED_STATE")
                        as? MicroSurveyPointCsatContentView.SavedState
            }
            // A missing key or mismatched type leaves the defaults in place.
            if (state != null) {
                selectedAnswerId = state.selectedAnswerId
                commentText = state.commentFieldText
            }
        }
    }

    fun onAnswerSelected(answerId: Long) {
        selectedAnswerId = answerId
        // The validation listener runs before the auto-submit request, so the page has seen the
        // new selection first.
        onValidationChanged?.invoke()
        if (canSubmitImmediately) {
            onAutoSubmitRequested?.invoke()
        }
    }

    fun onCommentChanged(text: String) {
        commentText = text
        onValidationChanged?.invoke()
    }

    /**
     * Recomputed on each read; the comment counts only if it has non-whitespace text.
     */
    override val validationState: QuestionValidationState
        get() = QuestionValidationStateBuilder.buildRatingValidationState(
            settings,
            selectedAnswerId != null,
            isCommentAvailable,
            commentText.isNotBlank()
        )

    override fun getAnswer(): List<SurveyAnswer> {
        // Returns an empty list when nothing is selected or when the selected id matches none of
        // the point's answers.
        val answerId = selectedAnswerId ?: return emptyList()
        val answer = surveyPoint.answers.find { it.id == answerId } ?: return emptyList()

        // For example, a comment of "  " gives null, and "Great" also gives null when no answer
        // allows comments.
        val addComment = if (commentText.isNotBlank() && isCommentAvailable) {
            commentText
        } else {
            null
        }

        return listOf(
            SurveyAnswer().apply {
                this.questionAnswerId = answer.id
                this.answer = answer.possibleAnswer
                this.comment = addComment
            }
        )
    }

    /**
     * Stores the selection and the raw comment text, including blank text, for
     * restoreFromSavedState.
     */
    override fun toSavedState(): Bundle {
        return bundleOf(
            "SAVED_STATE" to MicroSurveyPointCsatContentView.SavedState(
                selectedAnswerId,
                commentText
            )
        )
    }
}
