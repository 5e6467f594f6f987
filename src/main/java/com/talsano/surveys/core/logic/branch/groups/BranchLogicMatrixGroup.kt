package com.talsano.surveys.core.logic.branch.groups

import com.talsano.surveys.core.logic.core.AndOrOperator
import com.talsano.surveys.core.logic.display.models.QuestionAnswered

/**
 * Tests the columns chosen in the rows named by answerIds (row ids); values are column ids.
 */
data class BranchLogicMatrixGroup(
    val condition: BranchLogicMatrixCondition,
    val values: List<Long>,
    val answerIds: List<Long>,
    val answerIdOperator: AndOrOperator?,
) : BranchLogicGroup<QuestionAnswered.Matrix> {
    override fun isSatisfiedBy(answer: QuestionAnswered.Matrix): Boolean {
        val rowIds = if (answerIds.any { it == ANY_ROW_ID }) answer.answers.map { it.row } else answerIds
        if (rowIds.isEmpty()) return false
        val rowMatches = rowIds.map { rowId -> isRowSatisfied(answer.answers.find { it.row == rowId }?.column) }
        return when (answerIdOperator) {
            // Without an operator only a single row can be evaluated.
            null -> rowMatches.size == 1 && rowMatches.first()
            AndOrOperator.AND -> rowMatches.all { it }
            AndOrOperator.OR -> rowMatches.any { it }
        }
    }

    private fun isRowSatisfied(column: Long?): Boolean {
        // An unanswered row satisfies nothing.
        column ?: return false
        return when (condition) {
            BranchLogicMatrixCondition.IS -> column in values
            BranchLogicMatrixCondition.IS_NOT -> column !in values
            BranchLogicMatrixCondition.IS_BETWEEN -> values.size == 2 && column in values[0]..values[1]
            BranchLogicMatrixCondition.HAS_ANY_VALUE -> true
        }
    }

    companion object {
        // Row id that stands for every answered row.
        const val ANY_ROW_ID = -1L
    }
}
