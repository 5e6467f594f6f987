/*
 * Keeps the answer state for a matrix survey question, where each answer row picks one column from
 * the scale and may have a comment for each column. On construction it restores the row order and
 * the per-row states from a saved Bundle when one exists, and otherwise builds defaults. The view
 * passes selections, comment edits and expand toggles through the on* methods, which rewrite the
 * row map. validationState, getAnswer and toSavedState all read that map on demand, and
 * toSavedState writes under the same key that readState reads.
 */
package com.talsano.surveys.presentation.matrix

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.matrix.MatrixColumn
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.micro.QuestionOptionsShuffler
import com.talsano.surveys.presentation.matrix.micro.MicroSurveyPointMatrixContentView
import com.talsano.surveys.presentation.page.QuestionViewModel
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.create
import com.talsano.surveys.presentation.widget.QuestionHeaderBindingData
import com.talsano.surveys.utils.QuestionValidationStateBuilder

class MatrixQuestionViewModel(
    override val surveyPoint: SurveyQuestionSurveyPoint,
    private val resolvedTexts: ResolvedQuestionTexts,
    savedState: Bundle? = null,
) : QuestionViewModel {

    override val pointId: Long = surveyPoint.id
    override val answerType: SurveyAnswerType = SurveyAnswerType.MATRIX

    /**
     * This must stay above rowStateByAnswerId, because createInitialRowStates iterates
     * orderedAnswers while the object is still being initialized.
     */
    private val orderedAnswers = createOrderedAnswers(savedState)
    private val rowStateByAnswerId = createInitialRowStates(savedState)

    override var onValidationChanged: (() -> Unit)? = null
    override var onAutoSubmitRequested: (() -> Unit)? = null

    /**
     * Recomputed from the row map on every read, never cached.
     */
    override val validationState: QuestionValidationState
        get() = computeValidationState()

    val bindingData: MicroSurveyPointMatrixContentView.BindingData
        get() = MicroSurveyPointMatrixContentView.BindingData(
            surveyPoint = surveyPoint,
            orderedAnswers = orderedAnswers,
            questionHeaderBindingData = QuestionHeaderBindingData.create(
                this.resolvedTexts,
                surveyPoint.isMandatory,
                surveyPoint.surveyPointImage,
            ),
            commentHint = resolvedTexts.commentHint,
        )

    /**
     * The cast throws if the point's settings are not matrix settings.
     */
    private val settings: SurveyPointMatrixSettings
        get() = surveyPoint.settings as SurveyPointMatrixSettings

    @Suppress("DEPRECATION")
    private fun readState(savedState: Bundle): MicroSurveyPointMatrixContentView.SavedState? {
        // API 33 and later use the typed overload; older versions use the deprecated one with a
        // safe cast, so an entry of the wrong type yields null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedState.getParcelable(
                "SAVED_STATE",
                MicroSurveyPointMatrixContentView.SavedState::class.java)
        } else {
            savedState.getParcelable("SAVED_STATE") as? MicroSurveyPointMatrixContentView.SavedState
        }
    }

    private fun createOrderedAnswers(savedState: Bundle?): List<QuestionPointAnswer> {
        // A null bundle or a missing entry gives a null order, which leaves the shuffler to decide
        // the order.
        val savedOrder = savedState?.let(::readState)?.answerOrder
        return QuestionOptionsShuffler.shuffleListIfNecessary(surveyPoint, savedOrder)
    }

    private fun createInitialRowStates(
        savedState: Bundle?,
    ): MutableMap<Long, MicroSurveyPointMatrixContentView.AnswerItemState> {
        // The map is built from orderedAnswers, so rows missing from the saved state get defaults,
        // and saved entries for ids no longer present are dropped.
        val savedItemStates = savedState?.let(::readState)?.answerItemStates ?: emptyMap()
        // Only the first row starts expanded unless a saved state says otherwise
        return orderedAnswers.mapIndexed { index, answer ->
            answer.id to (savedItemStates[answer.id]
                ?: MicroSurveyPointMatrixContentView.AnswerItemState(
                selectedColumnId = null,
                isExpanded = index == 0,
                columnComments = emptyMap(),
            ))
        }.toMap().toMutableMap()
    }

    /**
     * The column id is not checked here; an id not in settings.scale is stored, but
     * getSelectedColumnFor returns null, so the row still counts as unanswered.
     */
    fun onColumnSelected(answerId: Long, columnId: Long) {
        updateRowState(answerId) { it.copy(selectedColumnId = columnId) }
        onValidationChanged?.invoke()
    }

    fun onCommentChanged(answerId: Long, columnId: Long, comment: String) {
        updateRowState(answerId) {
            // Comments are kept per column, so switching columns keeps earlier text. For example,
            // a comment on column 5 followed by selecting column 7 leaves that row without a
            // comment to validate or send.
            it.copy(columnComments = it.columnComments + (columnId to comment))
        }
        onValidationChanged?.invoke()
    }

    /**
     * Validation is not notified, because expansion does not affect the answer.
     */
    fun onExpandedChanged(answerId: Long, isExpanded: Boolean) {
        updateRowState(answerId) { it.copy(isExpanded = isExpanded) }
    }

    private fun updateRowState(
        answerId: Long,
        transform: (MicroSurveyPointMatrixContentView.AnswerItemState)
        -> MicroSurveyPointMatrixContentView.AnswerItemState,
    ) {
        // Ids with no row state are ignored silently.
        val current = rowStateByAnswerId[answerId] ?: return
        rowStateByAnswerId[answerId] = transform(current)
    }

    private fun computeValidationState(): QuestionValidationState {
        // Only rows that have a resolvable selection and allow comments need a non-blank comment.
        // If no row qualifies, all() returns true and comments count as valid.
        val rowsWithComment = orderedAnswers.filter {
            getSelectedColumnFor(it.id) != null && it.addingCommentAvailable == true
        }
        val commentsValid = rowsWithComment.all {
            !commentForSelectedColumn(it.id).isNullOrBlank()
        }
        return QuestionValidationStateBuilder.buildMatrixValidationState(
            settings,
            areAllAnswersProvided(),
            commentsValid,
        )
    }

    private fun areAllAnswersProvided(): Boolean {
        return orderedAnswers.all { getSelectedColumnFor(it.id) != null }
    }

    private fun getSelectedColumnFor(answerId: Long): MatrixColumn? {
        val state = rowStateByAnswerId[answerId] ?: return null
        val selectedColumnId = state.selectedColumnId ?: return null
        return settings.scale.firstOrNull { it.id == selectedColumnId }
    }

    private fun commentForSelectedColumn(answerId: Long): String? {
        val selectedColumn = getSelectedColumnFor(answerId) ?: return null
        return rowStateByAnswerId[answerId]?.columnComments?.get(selectedColumn.id)
    }

    override fun getAnswer(): List<SurveyAnswer> {
        // All or nothing: a single unanswered row makes the whole answer empty.
        if (!areAllAnswersProvided()) {
            return emptyList()
        }

        return orderedAnswers.map { answer ->
            val rowState = rowStateByAnswerId.getValue(answer.id)
            val selectedColumn = requireNotNull(getSelectedColumnFor(answer.id))
            val shouldSaveComment = answer.addingCommentAvailable == true
            SurveyAnswer().apply {
                questionAnswerId = answer.id
                // The content is the column id written as a decimal string.
                content = selectedColumn.id.toString()
                // The comment stays null when the row disallows comments or the text is blank, so
                // whitespace-only input is treated as no comment.
                comment = rowState.columnComments[selectedColumn.id]
                    .orEmpty()
                    .takeIf { shouldSaveComment && it.isNotBlank() }
                matrixGroupName = answer.possibleAnswer.orEmpty()
                matrixColumnName = selectedColumn.name
            }
        }
    }

    override fun toSavedState(): Bundle {
        return bundleOf(
            "SAVED_STATE" to MicroSurveyPointMatrixContentView.SavedState(
                answerItemStates = rowStateByAnswerId.toMap(),
                answerOrder = orderedAnswers.map { it.id },
            ),
        )
    }
}
