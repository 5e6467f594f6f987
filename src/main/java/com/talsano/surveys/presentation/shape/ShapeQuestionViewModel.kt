/*
 * Keeps the chosen answer and comment text for a shape-rating question, restores them from a saved
 * Bundle, and reports validation and answers through the QuestionViewModel contract. The view
 * calls onAnswerSelected and onCommentChanged, each of which fires onValidationChanged;
 * validationState and getAnswer then read the stored fields. toSavedState writes the same
 * parcelable under the same key that init reads back.
 */
package com.talsano.surveys.presentation.shape

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.bundleOf

import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.create
import com.talsano.surveys.presentation.shape.micro.MicroSurveyPointShapeContentView
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.QuestionValidationStateBuilder

class ShapeQuestionViewModel(
    override val surveyPoint: SurveyQuestionSurveyPoint,
    private val resolvedTexts: ResolvedQuestionTexts,
    savedState: Bundle? = null
) : QuestionViewModel {

    override val pointId: Long = surveyPoint.id
    override val answerType: SurveyAnswerType = SurveyAnswerType.SHAPE

    override var onValidationChanged: (() -> Unit)? = null
    override var onAutoSubmitRequested: (() -> Unit)? = null

    /**
     * Null means no answer is selected yet; validation and getAnswer both treat it that way.
     */
    private var selectedAnswerId: Long? = null
    private var commentText: String = ""

    /**
     * The unchecked cast throws ClassCastException if the point carries settings of another type.
     */
    private val settings: SurveyPointShapeSettings
        get() = surveyPoint.settings as SurveyPointShapeSettings

    // True when any answer allows adding a comment.
    private val isCommentAvailable: Boolean
        get() = surveyPoint.answers.any { it.addingCommentAvailable == true }

    // Without a comment field, selecting an answer submits right away.
    private val canSubmitImmediately: Boolean
        get() = !isCommentAvailable

    init {
        if (savedState != null) {
            // API 33 and later use the typed getParcelable; older versions use the deprecated
            // call, where as? yields null for a missing or different parcelable.
            val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedState.getParcelable("SAVED_STATE", MicroSurveyPointShapeContentView.SavedState::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedState.getParcelable<Parcelable>("SAVED_STATE") as? MicroSurveyPointShapeContentView.SavedState
            }
            // With no usable saved state, both fields keep their defaults of null and an empty
            // string.
            if (state != null) {
                selectedAnswerId = state.selectedAnswerId
                commentText = state.commentFieldText
            }
        }
    }

    /**
     * A new BindingData is built on every read from the point and resolved texts.
     */
    val bindingData: MicroSurveyPointShapeContentView.BindingData
        get() = MicroSurveyPointShapeContentView.BindingData(
            surveyPoint,
            QuestionHeaderBindingData.create(
                resolvedTexts,
                surveyPoint.isMandatory,
                surveyPoint.surveyPointImage,
            ),
            resolvedTexts.commentHint,
        )

    /**
     * The validation callback runs before any auto-submit, and auto-submit fires only when no
     * answer offers a comment.
     */
    fun onAnswerSelected(answerId: Long) {
        selectedAnswerId = answerId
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
     * Recomputed on every read, so it always reflects the latest selection and comment.
     */
    override val validationState: QuestionValidationState
        get() = QuestionValidationStateBuilder.buildRatingValidationState(
            settings,
            selectedAnswerId != null,
            isCommentAvailable,
            commentText.isNotBlank(),
        )

    /**
     * Returns an empty list when nothing is selected or the stored id matches no current answer,
     * for example an id 7 restored while answers hold only ids 1 to 5.
     */
    override fun getAnswer(): List<SurveyAnswer> {
            val id = selectedAnswerId ?: return emptyList()
            val point = surveyPoint.answers.find { it.id == id } ?: return emptyList()
            // Only send the comment when comment support is enabled for this question.
            val comment = commentText.takeIf { it.isNotBlank() && isCommentAvailable }
            return listOf(
                SurveyAnswer().apply {
                    questionAnswerId = point.id
                    answer = point.possibleAnswer
                    this.comment = comment
                },
            )
        }

    /**
     * A null selection is stored as is, so restoring it leaves the question unanswered.
     */
    override fun toSavedState(): Bundle = bundleOf(
        "SAVED_STATE" to MicroSurveyPointShapeContentView.SavedState(selectedAnswerId, commentText),
    )
}
