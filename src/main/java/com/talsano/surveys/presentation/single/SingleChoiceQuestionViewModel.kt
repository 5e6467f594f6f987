/*
 * Tracks the state of a single-choice survey question (the selected answer, a comment per answer,
 * and a flag for whether an answer allowing a comment was ever chosen) and turns it into
 * validation results and submitted answers. Construction reads an optional bundle twice under the
 * "SAVED_STATE" key: once to fix the display order of answers and once in init to restore
 * selection, comments and the flag. Views report taps and typing through onAnswerSelected and
 * onCommentChanged, which update state and then fire the callbacks. toSavedState writes the same
 * parcel back so a later instance can be rebuilt from it.
 */
package com.talsano.surveys.presentation.single

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.micro.QuestionOptionsShuffler
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.create
import com.talsano.surveys.presentation.single.micro.MicroSurveyPointSingleContentView
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.QuestionValidationStateBuilder

class SingleChoiceQuestionViewModel(
    override val surveyPoint: SurveyQuestionSurveyPoint,
    private val resolvedTexts: ResolvedQuestionTexts,
    savedState: Bundle? = null,
) : QuestionViewModel {

    override val pointId: Long = surveyPoint.id
    override val answerType = SurveyAnswerType.SINGLE

    /**
     * Initialised before the init block runs, passing any saved order to the shuffler so a
     * restored question can reuse the order it had before.
     */
    private val orderedAnswers = createOrderedAnswers(savedState)
    private var selectedAnswerId: Long? = null
    private val commentsByAnswerId = mutableMapOf<Long, String>()
    /**
     * Sticky: once any answer offering a comment is chosen it stays true, even if a plain answer
     * is picked afterwards, and it is saved and restored with the rest of the state.
     */
    private var wasAnswerWithCommentSelectedFirst = false
    /**
     * Example: picking plain answer A requests auto-submit; picking B, which allows a comment,
     * sets the flag, and picking A again no longer auto-submits.
     */
    private val canSubmitImmediately: Boolean
        get() = !wasAnswerWithCommentSelectedFirst
    private val settings
        get() = surveyPoint.settings as SurveyPointSingleSettings

    override var onValidationChanged: (() -> Unit)? = null
    override var onAutoSubmitRequested: (() -> Unit)? = null

    init {
        if (savedState != null) {
            val savedStateData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedState.getParcelable("SAVED_STATE", MicroSurveyPointSingleContentView.SavedState::class.java)
            } else {
                savedState.getParcelable<Parcelable>("SAVED_STATE") as? MicroSurveyPointSingleContentView.SavedState
            }
            // A missing or unreadable parcel leaves the defaults; if several items are marked
            // selected, the last one iterated wins, and empty comments are not stored.
            savedStateData?.let { state ->
                state.answerItemStates.forEach { (answerId, itemState) ->
                    if (itemState.isSelected) {
                        selectedAnswerId = answerId
                    }
                    if (itemState.comment.isNotEmpty()) {
                        commentsByAnswerId[answerId] = itemState.comment
                    }
                }
                wasAnswerWithCommentSelectedFirst = state.wasAnswerWithCommentSelectedFirst
            }
        }
    }

    /**
     * Recomputed on every read, so it always reflects the latest selection and comment.
     */
    override val validationState: QuestionValidationState
        get() = computeValidationState()

    fun getBindingData(): MicroSurveyPointSingleContentView.BindingData =
        MicroSurveyPointSingleContentView.BindingData(
            surveyPoint = surveyPoint,
            answers = orderedAnswers,
            headerData = QuestionHeaderBindingData.Factory.create(
                resolvedTexts,
                isMandatory = surveyPoint.isMandatory,
                surveyPointImage = surveyPoint.surveyPointImage,
            ),
            commentHint = resolvedTexts.commentHint,
        )

    /**
     * Writes an entry for every answer of the point, not only the commented ones, and records the
     * displayed order so createOrderedAnswers can reuse it.
     */
    override fun toSavedState(): Bundle {
        val state = MicroSurveyPointSingleContentView.SavedState(
            answerItemStates = surveyPoint.answers.associate { answer ->
                answer.id to MicroSurveyPointSingleContentView.AnswerItemState(
                    isSelected = selectedAnswerId == answer.id,
                    comment = commentsByAnswerId[answer.id].orEmpty(),
                )
            },
            wasAnswerWithCommentSelectedFirst = wasAnswerWithCommentSelectedFirst,
            answerOrder = orderedAnswers.map { it.id },
        )
        return bundleOf("SAVED_STATE" to state)
    }

    fun onAnswerSelected(answerId: Long) {
        selectedAnswerId = answerId
        val selectedAnswer = surveyPoint.answers.find { it.id == answerId }
        val hasAdditionalComment = selectedAnswer?.addingCommentAvailable == true
        // The flag is updated before the callbacks so validation and the auto-submit check see the
        // new selection; an id not found among the answers is still stored but leaves the flag
        // unchanged.
        wasAnswerWithCommentSelectedFirst = wasAnswerWithCommentSelectedFirst || hasAdditionalComment

        onValidationChanged?.invoke()
        if (canSubmitImmediately) {
            onAutoSubmitRequested?.invoke()
        }
    }

    /**
     * Comments are kept per answer, so switching the selection does not discard text typed for
     * another answer; only the selected answer's comment is used.
     */
    fun onCommentChanged(answerId: Long, comment: String) {
        commentsByAnswerId[answerId] = comment
        onValidationChanged?.invoke()
    }

    override fun getAnswer(): List<SurveyAnswer> {
        // Nothing selected, or a selected id no longer among the answers, yields an empty list.
        val selectedId = selectedAnswerId ?: return emptyList()
        val answer = surveyPoint.answers.find { it.id == selectedId } ?: return emptyList()
        val hasComment = answer.addingCommentAvailable == true
        // The comment is sent only when the answer allows one and it is not blank; a comment of "
        // " becomes null.
        val commentValue = commentsByAnswerId[selectedId].orEmpty()
            .takeIf { it.isNotBlank() && hasComment }

        return listOf(
            SurveyAnswer().apply {
                questionAnswerId = selectedId
                // A null possible answer is sent as an empty string.
                this.answer = answer.possibleAnswer ?: ""
                comment = commentValue
            },
        )
    }

    private fun createOrderedAnswers(savedState: Bundle?): List<QuestionPointAnswer> {
        val orderedAnswerIds = savedState?.let { bundle ->
            val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("SAVED_STATE", MicroSurveyPointSingleContentView.SavedState::class.java)
            } else {
                bundle.getParcelable<Parcelable>("SAVED_STATE") as? MicroSurveyPointSingleContentView.SavedState
            }
            state?.answerOrder
        }
        return QuestionOptionsShuffler.shuffleListIfNecessary(
            point = surveyPoint,
            savedOrder = orderedAnswerIds,
        )
    }

    private fun computeValidationState(): QuestionValidationState {
        val selectedId = selectedAnswerId
        val hasAdditionalComment = selectedId?.let { id ->
            surveyPoint.answers.find { it.id == id }?.addingCommentAvailable == true
        } ?: false
        val isAnswerSelected = selectedId != null
        // Empty when nothing is selected, so the builder sees no comment rather than a stale one
        // from another answer.
        val typedComment = selectedId?.let { commentsByAnswerId[it] }.orEmpty()

        return QuestionValidationStateBuilder.buildSingleChoiceValidationState(
            pointSettings = settings,
            isAnswerProvided = isAnswerSelected,
            isCommentAvailableForSelected = hasAdditionalComment,
            commentForSelected = typedComment,
            wasAnswerWithCommentSelectedFirst = wasAnswerWithCommentSelectedFirst,
        )
    }
}
