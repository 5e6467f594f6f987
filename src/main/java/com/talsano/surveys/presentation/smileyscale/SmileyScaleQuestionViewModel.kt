/*
 * Keeps the answer state of one smiley-scale question, which is the chosen option id and the
 * comment text, and derives validation state, submitted answers, a saved Bundle and view binding
 * data from it. The view reports input through onAnswerSelected and onCommentChanged; both fire
 * onValidationChanged, and a selection also fires onAutoSubmitRequested when no option offers a
 * comment. State survives recreation by passing the Bundle from toSavedState back in as the
 * savedState constructor argument, keyed by SAVED_STATE.
 */
package com.talsano.surveys.presentation.smileyscale

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.bundleOf

import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.smileyScale.SurveyPointSmileyScaleSettings
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.create
import com.talsano.surveys.presentation.smileyscale.micro.MicroSurveyPointSmileyScaleContentView
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.QuestionValidationStateBuilder

/**
 * Bundle key shared by toSavedState and restoreFromSavedState; both sides must use the same value
 * or restoration silently finds nothing.
 */
private const val SAVED_STATE = "SAVED_STATE"

internal class SmileyScaleQuestionViewModel(
    override val surveyPoint: SurveyQuestionSurveyPoint,
    private val resolvedTexts: ResolvedQuestionTexts,
    savedState: Bundle? = null,
) : QuestionViewModel {

    override val pointId: Long = surveyPoint.id

    override val answerType: SurveyAnswerType = SurveyAnswerType.SMILEY_SCALE

    /**
     * Cast on every access, so a survey point carrying settings of another type throws
     * ClassCastException the first time validation is read.
     */
    private val settings get() = surveyPoint.settings as SurveyPointSmileyScaleSettings

    /**
     * Null means nothing is chosen yet; getAnswer then returns an empty list and validation is
     * told no answer is selected.
     */
    private var selectedAnswerId: Long? = null
    private var commentText: String = ""

    override var onValidationChanged: (() -> Unit)? = null

    override var onAutoSubmitRequested: (() -> Unit)? = null

    /**
     * Runs after the property initializers above, so restored values overwrite the null selection
     * and empty comment defaults.
     */
    init {
        savedState?.let { restoreFromSavedState(it) }
    }

    // ── State restoration
    private fun restoreFromSavedState(savedState: Bundle) {
        // API 33 and newer use the typed getParcelable overload; older versions use the deprecated
        // untyped call with a safe cast, so an entry of another type yields null instead of
        // throwing.
        val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedState.getParcelable(
                SAVED_STATE,
                MicroSurveyPointSmileyScaleContentView.SavedState::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            savedState.getParcelable<Parcelable>(SAVED_STATE) as?
                    MicroSurveyPointSmileyScaleContentView.SavedState
        }

        // A missing or mismatched entry leaves the defaults in place.
        state?.let {
            selectedAnswerId = it.selectedAnswerId
            commentText = it.commentFieldText
        }
    }




    // ── User interactions

    fun onAnswerSelected(answerId: Long) {
        selectedAnswerId = answerId
        onValidationChanged?.invoke()
        // Runs after the validation callback, so listeners see the updated state first; if any
        // option allows a comment, selecting never auto-submits, even when the chosen option
        // itself has no comment field.
        if (canSubmitImmediately) {
            onAutoSubmitRequested?.invoke()
        }
    }

    fun onCommentChanged(text: String) {
        commentText = text
        onValidationChanged?.invoke()
    }


    // ── Validation


    private fun isCommentAvailable(): Boolean {
        // Checks all options, not only the selected one; addingCommentAvailable must be exactly
        // true, so null counts as unavailable.
        return surveyPoint.answers.any { it.addingCommentAvailable == true }
    }

    /**
     * Returns true when the Smiley Scale question can be submitted without additional user input,
     * i.e. no answer offers a comment field.
     *
     * Note: this does NOT check for mandatory comment when the question has comment field.
     */
    private val canSubmitImmediately: Boolean
        get() = !isCommentAvailable()


    /**
     * Recomputed on each read; a comment of only whitespace counts as no comment.
     */
    override val validationState: QuestionValidationState
        get() = QuestionValidationStateBuilder.buildSmileyScaleValidationState(
            settings,
            isCommentAvailable(),
            selectedAnswerId != null,
            commentText.isNotBlank()
        )


    // ── Answers

    override fun getAnswer(): List<SurveyAnswer> {
        // Returns empty when nothing is selected or when the stored id matches no current option,
        // for example an id restored from saved state that the survey point no longer contains.
        val selectedId = selectedAnswerId ?: return emptyList()
        val selectedAnswerOption = surveyPoint.answers.firstOrNull { it.id == selectedId }
            ?: return emptyList()
        // The comment is sent only if non-blank and the question offers comments at all; otherwise
        // it is null, so "  " is submitted as null.
        val comment = commentText.takeIf { it.isNotBlank() && isCommentAvailable() }

        return listOf(
            SurveyAnswer().apply {
                questionAnswerId = selectedAnswerOption.id
                // Both content and answer carry the option's possibleAnswer text.
                content = selectedAnswerOption.possibleAnswer
                answer = selectedAnswerOption.possibleAnswer
                this.comment = comment
            }
        )
    }

    // ── State saving

    override fun toSavedState(): Bundle = bundleOf(
        SAVED_STATE to MicroSurveyPointSmileyScaleContentView.SavedState(
            selectedAnswerId = selectedAnswerId,
            commentFieldText = commentText
        )
    )

    // ── Binding aggregation

    fun getBindingData(): MicroSurveyPointSmileyScaleContentView.BindingData =
        MicroSurveyPointSmileyScaleContentView.BindingData(
            surveyPoint = surveyPoint,
            questionHeaderBindingData = with(QuestionHeaderBindingData.Factory) {
                // create is called with QuestionHeaderBindingData.Factory as its receiver,
                // supplied by the surrounding with block.
                create(
                    resolvedTexts = resolvedTexts,
                    isMandatory = surveyPoint.isMandatory,
                    surveyPointImage = surveyPoint.surveyPointImage,
                )
            },
            commentHint = resolvedTexts.commentHint
        )
}
