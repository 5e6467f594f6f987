package com.talsano.surveys.core.logic.branch.groups

import com.talsano.surveys.core.logic.display.models.QuestionAnswered

data class BranchLogicRangeGroup(
    val condition: BranchLogicRangeCondition,
    val values: List<Long>,
) : BranchLogicGroup<QuestionAnswered.Range> {
    override fun isSatisfiedBy(answer: QuestionAnswered.Range): Boolean {
        // Without an answer only HAS_ANY_VALUE is satisfied.
        val answerId = answer.answerId ?: return condition == BranchLogicRangeCondition.HAS_ANY_VALUE
        return when (condition) {
            BranchLogicRangeCondition.IS -> answerId in values
            BranchLogicRangeCondition.IS_NOT -> answerId !in values
            // Inclusive bounds; any list that is not exactly [low, high] never matches.
            BranchLogicRangeCondition.IS_BETWEEN -> values.size == 2 && answerId in values[0]..values[1]
            BranchLogicRangeCondition.HAS_ANY_VALUE -> true
        }
    }
}
