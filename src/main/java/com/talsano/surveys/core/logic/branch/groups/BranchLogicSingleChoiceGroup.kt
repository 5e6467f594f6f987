/*
 * Checks one single-choice answer against a branch rule by testing its answer id for membership in
 * branchLogicAnswerIds, as the condition says.
 */
package com.talsano.surveys.core.logic.branch.groups

import com.talsano.surveys.core.logic.display.models.QuestionAnswered

data class BranchLogicSingleChoiceGroup(
    val condition: BranchLogicSingleChoiceCondition,
    val branchLogicAnswerIds: List<Long>,
) : BranchLogicGroup<QuestionAnswered.Single> {
    override fun isSatisfiedBy(answer: QuestionAnswered.Single): Boolean {
        // A skipped question (no answer id) only satisfies HAS_ANY_VALUE.
        val answerId = answer.answerId ?: return condition == BranchLogicSingleChoiceCondition.HAS_ANY_VALUE
        return when (condition) {
            // Example: with ids [3, 5], answer 5 passes IS and answer 4 fails it; an empty id list
            // never passes IS.
            BranchLogicSingleChoiceCondition.IS -> answerId in branchLogicAnswerIds
            BranchLogicSingleChoiceCondition.IS_NOT -> answerId !in branchLogicAnswerIds
            BranchLogicSingleChoiceCondition.HAS_ANY_VALUE -> true
        }
    }
}
