/*
 * Branch rule for range answers. Other answer kinds return false, and a Range answer passes or
 * fails by its one group.
 */
package com.talsano.surveys.core.logic.branch

import com.talsano.surveys.core.logic.branch.groups.BranchLogicRangeGroup
import com.talsano.surveys.core.logic.display.models.QuestionAnswered

data class RangeBranchLogic(
    override val orderNumber: Int,
    override val goTo: Long,
    val group: BranchLogicRangeGroup
) : BranchLogic() {
    override fun isSatisfiedBy(answer: QuestionAnswered): Boolean {
        if (answer !is QuestionAnswered.Range) return false
        return group.isSatisfiedBy(answer)
    }
}
