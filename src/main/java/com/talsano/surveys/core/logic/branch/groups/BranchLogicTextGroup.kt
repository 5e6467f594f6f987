/*
 * Checks a free-text answer against one branch-logic rule, matching case-insensitively by
 * lowercasing both the answer and each value.
 */
package com.talsano.surveys.core.logic.branch.groups

import com.talsano.surveys.core.logic.core.AndOrOperator
import com.talsano.surveys.core.logic.display.models.QuestionAnswered

data class BranchLogicTextGroup(
    val condition: BranchLogicTextCondition,
    val value: List<String>,
    val valueOperator: AndOrOperator?,
) : BranchLogicGroup<QuestionAnswered.Text> {

    override fun isSatisfiedBy(answer: QuestionAnswered.Text): Boolean = when (condition) {
        BranchLogicTextCondition.ANSWER_CONTAINS -> when (valueOperator) {
            // OR needs at least one listed value inside the answer and AND needs all of them, so
            // an empty list passes AND for a non-blank answer.
            AndOrOperator.OR -> !answer.answer.isBlank() &&
                    value.any { answer.answer.lowercase().contains(it.lowercase()) }
            AndOrOperator.AND -> !answer.answer.isBlank() &&
                    value.all { answer.answer.lowercase().contains(it.lowercase()) }
            // Contains rules without an operator never match.
            null -> false
        }
        BranchLogicTextCondition.ANSWER_DOES_NOT_CONTAIN -> when (valueOperator) {
            // OR passes if any value is absent and AND only if none appears: with values ["a","b"]
            // and answer "A", OR is true and AND is false.
            AndOrOperator.OR -> !answer.answer.isBlank() &&
                    value.any { !answer.answer.lowercase().contains(it.lowercase()) }
            AndOrOperator.AND -> !answer.answer.isBlank() &&
                    value.none { answer.answer.lowercase().contains(it.lowercase()) }
            null -> false
        }
        BranchLogicTextCondition.QUESTION_IS_ANSWERED -> !answer.answer.isBlank()
        BranchLogicTextCondition.QUESTION_IS_NOT_ANSWERED -> answer.answer.isBlank()
        BranchLogicTextCondition.HAS_ANY_VALUE -> true
    }
}
