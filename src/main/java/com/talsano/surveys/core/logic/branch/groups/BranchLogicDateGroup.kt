/*
 * Checks a date answer against one condition, where answered means the answer text is non-blank
 * and not answered means it is blank.
 */
package com.talsano.surveys.core.logic.branch.groups

import com.talsano.surveys.core.logic.display.models.QuestionAnswered

data class BranchLogicDateGroup(
    val condition: BranchLogicDateCondition,
) : BranchLogicGroup<QuestionAnswered.Date> {
    override fun isSatisfiedBy(answer: QuestionAnswered.Date): Boolean {
        return when (condition) {
            BranchLogicDateCondition.QUESTION_IS_ANSWERED -> answer.answer.isNotBlank()
            BranchLogicDateCondition.QUESTION_IS_NOT_ANSWERED -> answer.answer.isBlank()
            // Matches even a blank answer.
            BranchLogicDateCondition.HAS_ANY_VALUE -> true
        }
    }
}
