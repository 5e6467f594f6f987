package com.talsano.surveys.core.logic.branch.groups

import com.talsano.surveys.core.logic.display.models.QuestionAnswered

data class BranchLogicMultipleChoiceGroup(
    val condition: BranchLogicMultipleChoiceCondition,
    val values: List<Long>,
) : BranchLogicGroup<QuestionAnswered.Multiple> {
    override fun isSatisfiedBy(answer: QuestionAnswered.Multiple): Boolean {
        val selected = answer.answerIds.toSet()
        return when (condition) {
            // Order and repeats don't matter: the selection must hold exactly the listed ids.
            BranchLogicMultipleChoiceCondition.IS_EXACTLY -> selected.isNotEmpty() && selected == values.toSet()
            BranchLogicMultipleChoiceCondition.INCLUDES_ALL -> selected.isNotEmpty() && selected.containsAll(values)
            BranchLogicMultipleChoiceCondition.INCLUDES_ANY -> values.any { it in selected }
            // An empty selection is a skipped question, which includes nothing but is not matched.
            BranchLogicMultipleChoiceCondition.DOES_NOT_INCLUDE_ANY -> selected.isNotEmpty() && values.none { it in selected }
            BranchLogicMultipleChoiceCondition.HAS_ANY_VALUE -> true
        }
    }
}
