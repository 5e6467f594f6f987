/*
 * Branch rule for date answers. Any other answer kind returns false at once, and a date answer is
 * judged by its one group.
 */
package com.talsano.surveys.core.logic.branch

import com.talsano.surveys.core.logic.branch.groups.BranchLogicDateGroup
import com.talsano.surveys.core.logic.display.models.QuestionAnswered

data class DateBranchLogic(
    override val orderNumber: Int,
    override val goTo: Long,
    val group: BranchLogicDateGroup
) : BranchLogic() {
    override fun isSatisfiedBy(answer: QuestionAnswered): Boolean {
        if (answer !is QuestionAnswered.Date) return false
        return group.isSatisfiedBy(answer)
    }
}
