/*
 * Branch rule for single-choice answers. Any answer that is not Single is rejected with false, and
 * its one group judges the rest.
 */
package com.talsano.surveys.core.logic.branch

import com.talsano.surveys.core.logic.branch.groups.BranchLogicSingleChoiceGroup
import com.talsano.surveys.core.logic.display.models.QuestionAnswered

data class SingleChoiceBranchLogic(
    override val orderNumber: Int,
    override val goTo: Long,
    val group: BranchLogicSingleChoiceGroup
) : BranchLogic() {
    override fun isSatisfiedBy(answer: QuestionAnswered): Boolean {
        if (answer !is QuestionAnswered.Single) return false
        return group.isSatisfiedBy(answer)
    }
}
