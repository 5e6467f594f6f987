/*
 * Backs one NPS question. The content view reports taps and comment edits through onAnswerSelected
 * and onCommentChanged, which update two private fields and fire the callbacks. validationState
 * and getAnswer build their results from those fields and the point's settings on each call.
 * toSavedState writes both fields into a Bundle, and passing that Bundle back to the constructor
 * restores them.
 */
package com.talsano.surveys.presentation.nps

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.bundleOf

import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsPointSettings
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.nps.micro.MicroSurveyPointNpsContentView
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.create
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.QuestionValidationStateBuilder

/**
 * ViewModel for an NPS survey question. Owns selection state (selected answer and optional
 * comment text) and implements [QuestionViewModel].
 *
 * Auto-submit is requested when the user picks an answer on questions without a comment
 * field; this class only signals intent through [onAutoSubmitRequested].
 */
internal class NpsQuestionViewModel(
    override val surveyPoint: SurveyNpsSurveyPoint,
    private val resolvedTexts: ResolvedQuestionTexts,
    savedState: Bundle? = null,
) : QuestionViewModel {

    override var onValidationChanged: (() -> Unit)? = null
    override var onAutoSubmitRequested: (() -> Unit)? = null

    override val pointId: Long = surveyPoint.id
    override val answerType: SurveyAnswerType = SurveyAnswerType.NPS

    /**
     * Null until an option is picked. While it is null, getAnswer returns an empty list and
     * validation sees no answer.
     */
    private var selectedAnswer: TalsanoNpsAnswerOption? = null
    private var commentText: String = ""

    /**
     * Placed after the field initializers so the restored values are not overwritten by their
     * defaults.
     */
    init {
        restoreFromSavedState(savedState)
    }

    /**
     * Recomputed on every read rather than cached, so it reflects the latest selection and
     * comment.
     */
    override val validationState: QuestionValidationState
        get() = computeValidationState()

    /**
     * Built anew on each access from the point and the resolved texts; it carries no selection
     * state.
     */
    val bindingData: MicroSurveyPointNpsContentView.BindingData
        get() = MicroSurveyPointNpsContentView.BindingData(
            surveyPoint = surveyPoint,
            questionHeaderBindingData = QuestionHeaderBindingData.Factory.create(
                resolvedTexts,
                surveyPoint.isMandatory,
                surveyPoint.surveyPointImage
            ),
            commentHint = resolvedTexts.commentHint
        )

    override fun getAnswer(): List<SurveyAnswer> {
            val selected = selectedAnswer ?: return emptyList()

            // Null unless the text is non-blank and the point allows comments. A whitespace-only
            // comment, or leftover text on a point without a comment field, is dropped.
            val comment = commentText.takeIf { it.isNotBlank() && settings.addComment }

            val answer = SurveyAnswer().apply {
                // The option value fills all three fields; a value of 7 gives content "7", answer
                // "7" and answerId 7.
                this.content = selected.value.toString()
                this.answer = selected.value.toString()
                this.answerId = selected.value.toLong()
                this.comment = comment
            }

            return listOf(answer)
        }

    override fun toSavedState(): Bundle = bundleOf(
        SAVED_STATE to MicroSurveyPointNpsContentView.SavedState(selectedAnswer, commentText)
    )

    /**
     * Validation listeners are notified before any auto-submit, so they see the new selection
     * first. Auto-submit follows only when the point has no comment field.
     */
    fun onAnswerSelected(option: TalsanoNpsAnswerOption) {
        selectedAnswer = option
        onValidationChanged?.invoke()

        if (canSubmitImmediately) {
            onAutoSubmitRequested?.invoke()
        }
    }

    /**
     * Comment edits refresh validation but never trigger auto-submit.
     */
    fun onCommentChanged(text: String) {
        commentText = text
        onValidationChanged?.invoke()
    }

    private val canSubmitImmediately: Boolean
        get() = !settings.addComment

    /**
     * A blank comment counts as not provided.
     */
    private fun computeValidationState(): QuestionValidationState {
        return QuestionValidationStateBuilder.buildNpsValidationState(
            settings,
            isAnswerProvided = selectedAnswer != null,
            isCommentProvided = commentText.isNotBlank()
        )
    }

    private val settings: SurveyNpsPointSettings
        get() = surveyPoint.settings

    private fun restoreFromSavedState(savedState: Bundle?) {
        if (savedState == null) return

        // API 33 and later use the typed lookup. Older versions use the deprecated untyped one
        // with a safe cast, so an entry of another type yields null.
        val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedState.getParcelable(
                SAVED_STATE,
                MicroSurveyPointNpsContentView.SavedState::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            savedState.getParcelable<Parcelable>(SAVED_STATE) as? MicroSurveyPointNpsContentView.SavedState
        }

        // A missing or mismatched entry leaves the defaults: no answer and an empty comment.
        if (state != null) {
            selectedAnswer = state.selectedAnswer
            commentText = state.commentFieldText
        }
    }

    companion object {
        private const val SAVED_STATE = "SAVED_STATE"
    }
}
