/*
 * Branch rule for form answers that joins several groups with an AND or OR operator. Any other
 * answer kind fails before the groups are read.
 */
package com.talsano.surveys.core.logic.branch

import com.talsano.surveys.core.logic.branch.groups.BranchLogicFormGroup
import com.talsano.surveys.core.logic.core.AndOrOperator
import com.talsano.surveys.core.logic.display.models.QuestionAnswered

data class FormBranchLogic(
    override val orderNumber: Int,
    override val goTo: Long,
    val groups: List<BranchLogicFormGroup>,
    val groupOperator: AndOrOperator?
) : BranchLogic() {
    override fun isSatisfiedBy(answer: QuestionAnswered): Boolean {
        if (answer !is QuestionAnswered.Form) return false

        // A null operator never matches, even with exactly one group. OR over an empty list is
        // false.
        return when (groupOperator) {
            null -> false
            AndOrOperator.OR -> groups.any { it.isSatisfiedBy(answer) }
            // The isNotEmpty check keeps all() from being true on an empty group list.
            AndOrOperator.AND -> groups.isNotEmpty() && groups.all { it.isSatisfiedBy(answer) }
        }
    }
}
