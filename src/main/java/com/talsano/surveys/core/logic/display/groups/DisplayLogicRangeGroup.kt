/*
 * Checks a range answer's selected id against one display-logic rule, where a missing answer
 * satisfies only HAS_ANY_VALUE.
 */
package com.talsano.surveys.core.logic.display.groups

import com.talsano.surveys.core.logic.display.models.QuestionAnswered

data class DisplayLogicRangeGroup(
    val condition: DisplayLogicRangeGroupCondition,
    val value: List<Long>,
) : DisplayLogicGroup<QuestionAnswered.Range> {

    override fun isSatisfiedBy(answer: QuestionAnswered.Range): Boolean {
        // Without an answer only HAS_ANY_VALUE is satisfied
        val answerId = answer.answerId ?: return condition == DisplayLogicRangeGroupCondition.HAS_ANY_VALUE
        return when (condition) {
            DisplayLogicRangeGroupCondition.IS -> value.contains(answerId)
            DisplayLogicRangeGroupCondition.IS_NOT -> !value.contains(answerId)
            // IS_BETWEEN reads value as inclusive bounds [min, max], so [2, 5] accepts ids 2
            // through 5, and a list of any other size fails.
            DisplayLogicRangeGroupCondition.IS_BETWEEN -> if (value.size == 2) {
                value[0] <= answerId && answerId <= value[1]
            } else false
            DisplayLogicRangeGroupCondition.HAS_ANY_VALUE -> true
        }
    }
}
