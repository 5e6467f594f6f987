/*
 * Holds the answer state of a multiple-choice survey question: which options are selected, the
 * comment typed for each option, and a display order fixed at construction. The order, selections
 * and comments are read back from a Bundle under "SAVED_STATE" and written in the same shape by
 * toSavedState. The view reports taps and edits through onAnswerToggled and onCommentChanged,
 * which update the shared set and map and then fire onValidationChanged. validationState and
 * getAnswer are computed from that state each time they are read.
 */
package com.talsano.surveys.presentation.multiple

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.micro.QuestionOptionsShuffler
import com.talsano.surveys.presentation.multiple.micro.MicroSurveyPointMultipleContentView
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.create
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.QuestionValidationStateBuilder

/**
 * ViewModel for a multiple-choice question. Owns selection, comment input, and shuffled order state.
 */
internal class MultipleChoiceQuestionViewModel(
    override val surveyPoint: SurveyQuestionSurveyPoint,
    private val resolvedTexts: ResolvedQuestionTexts,
    savedState: Bundle? = null
) : QuestionViewModel {

    override var onValidationChanged: (() -> Unit)? = null
    override var onAutoSubmitRequested: (() -> Unit)? = null

    override val pointId: Long = surveyPoint.id

    override val answerType: SurveyAnswerType = SurveyAnswerType.MULTIPLE

    /**
     * Built before selectedIds and the init block; createOrderedAnswers only reads surveyPoint and
     * the bundle, so this initialization order is fine.
     */
    private val orderedAnswers: List<QuestionPointAnswer> = createOrderedAnswers(savedState)

    private val selectedIds = mutableSetOf<Long>()
    /**
     * Comments are kept after their answer is deselected, so selecting it again brings the old
     * text back.
     */
    private val commentsByAnswerId = mutableMapOf<Long, String>()

    /**
     * The cast runs on every access and throws if the point's settings are of another type.
     */
    private val settings: SurveyPointMultipleSettings
        get() = surveyPoint.settings as SurveyPointMultipleSettings

    init {
        // Runs after the property initializers above, so selectedIds and commentsByAnswerId
        // already exist when restore writes into them.
        restoreFromSavedState(savedState)
    }

    private fun restoreFromSavedState(savedState: Bundle?) {
        if (savedState == null) return
        // API 33 and later use the typed getParcelable; older versions use the untyped call with a
        // safe cast, and a missing or foreign value ends the restore.
        val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedState.getParcelable(
                "SAVED_STATE",
                MicroSurveyPointMultipleContentView.SavedState::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            savedState.getParcelable<Parcelable>("SAVED_STATE") as? MicroSurveyPointMultipleContentView.SavedState
        } ?: return
        state.answerItemStates.forEach { (answerId, itemState) ->
            if (itemState.isSelected) {
                selectedIds.add(answerId)
            }
            // Empty comments are not restored, so the map only gains entries that carry text.
            if (itemState.comment.isNotEmpty()) {
                commentsByAnswerId[answerId] = itemState.comment
            }
        }
    }

    override val validationState: QuestionValidationState
        get() {
            // Only selected answers that allow a comment need one. With none of them, all() over
            // the empty list is true.
            val selectedAnswersWithComments = surveyPoint.answers.filter {
                selectedIds.contains(it.id) && it.addingCommentAvailable == true
            }
            val allSelectedAnswersCommented = selectedAnswersWithComments.all {
                commentsByAnswerId[it.id]?.isNotBlank() == true
            }
            return QuestionValidationStateBuilder.buildMultipleChoiceValidationState(
                pointSettings = settings,
                isAnyAnswerSelected = selectedIds.isNotEmpty(),
                hasCommentsForSelectedAnswers = allSelectedAnswersCommented
            )
        }

    val bindingData: MicroSurveyPointMultipleContentView.BindingData
        get() = MicroSurveyPointMultipleContentView.BindingData(
            surveyPoint = surveyPoint,
            orderedAnswers = orderedAnswers,
            questionHeaderBindingData = QuestionHeaderBindingData.create(
                resolvedTexts = resolvedTexts,
                isMandatory = surveyPoint.isMandatory,
                surveyPointImage = surveyPoint.surveyPointImage
            ),
            commentHint = resolvedTexts.commentHint
        )

    fun onAnswerToggled(answerId: Long) {
        val toggledAnswer = orderedAnswers.find { it.id == answerId }
        // An id not found in orderedAnswers is handled as a regular answer.
        val isSingleSelection = toggledAnswer?.singleSelection == true

        if (isSingleSelection) {
            toggleSingleSelectionAnswer(answerId)
        } else {
            toggleRegularAnswer(answerId)
        }

        onValidationChanged?.invoke()
    }

    /**
     * A single-selection answer is exclusive. With {1, 2} selected, toggling single-selection
     * answer 3 leaves {3}, and toggling 3 again leaves {}.
     */
    private fun toggleSingleSelectionAnswer(answerId: Long) {
        if (selectedIds.contains(answerId)) {
            selectedIds.remove(answerId)
        } else {
            selectedIds.clear()
            selectedIds.add(answerId)
        }
    }

    /**
     * Selecting a regular answer drops any selected single-selection answer. With single-selection
     * 3 selected, toggling 1 gives {1}.
     */
    private fun toggleRegularAnswer(answerId: Long) {
        if (selectedIds.contains(answerId)) {
            selectedIds.remove(answerId)
        } else {
            deselectSingleSelectionAnswer()
            selectedIds.add(answerId)
        }
    }

    /**
     * Removes only the first match in display order.
     */
    private fun deselectSingleSelectionAnswer() {
        orderedAnswers
            .find { it.id in selectedIds && it.singleSelection == true }
            ?.let { selectedIds.remove(it.id) }
    }

    fun onCommentChanged(answerId: Long, comment: String) {
        // Stored even when the answer is not selected or the text is blank. Validation and
        // getAnswer filter these cases.
        commentsByAnswerId[answerId] = comment
        onValidationChanged?.invoke()
    }

    private fun createOrderedAnswers(savedState: Bundle?): List<QuestionPointAnswer> {
        // The saved id order, or null when there is no bundle or state, is passed to the shuffler
        // so a restored question keeps its earlier order.
        val orderToRestore = savedState?.let { bundle ->
            val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "SAVED_STATE",
                    MicroSurveyPointMultipleContentView.SavedState::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("SAVED_STATE") as? MicroSurveyPointMultipleContentView.SavedState
            }
            state?.answerOrder
        }

        return QuestionOptionsShuffler.shuffleListIfNecessary(
            surveyPoint,
            orderToRestore
        )
    }

    override fun getAnswer(): List<SurveyAnswer> {
            // Answers come out in display order, not in selection order.
            val selectedAnswers = orderedAnswers.filter { selectedIds.contains(it.id) }
            return selectedAnswers.map { pointAnswer ->
                val allowComment = pointAnswer.addingCommentAvailable == true
                // The comment is null when it is blank or the answer does not allow comments, even
                // if text was typed.
                val comment = (commentsByAnswerId[pointAnswer.id] ?: "")
                    .takeUnless { it.isBlank() || !allowComment }
                SurveyAnswer().apply {
                    questionAnswerId = pointAnswer.id
                    answer = pointAnswer.possibleAnswer ?: ""
                    this.comment = comment
                }
            }
        }

    override fun toSavedState(): Bundle {
        // Covers every answer, not only selected ones, so comments on deselected answers survive a
        // save and restore.
        val answerItemStates = surveyPoint.answers.associate { answer ->
            answer.id to MicroSurveyPointMultipleContentView.AnswerItemState(
                isSelected = selectedIds.contains(answer.id),
                comment = commentsByAnswerId[answer.id] ?: ""
            )
        }
        val savedState = MicroSurveyPointMultipleContentView.SavedState(
            answerItemStates = answerItemStates,
            answerOrder = orderedAnswers.map { it.id }
        )
        return bundleOf(
            "SAVED_STATE" to savedState
        )
    }

    /**
     * Returns a copy, so callers cannot change the internal set.
     */
    fun getSelectedAnswerIds(): Set<Long> = selectedIds.toSet()
}
