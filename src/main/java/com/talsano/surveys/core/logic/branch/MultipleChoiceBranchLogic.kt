/*
 * Branch rule for multiple-choice answers. A non-Multiple answer returns false rather than
 * throwing, and the single group decides every Multiple answer.
 */
package com.talsano.surveys.core.logic.branch

import com.talsano.surveys.core.logic.branch.groups.BranchLogicMultipleChoiceGroup
import com.talsano.surveys.core.logic.display.models.QuestionAnswered

data class MultipleChoiceBranchLogic(
    override val orderNumber: Int,
    override val goTo: Long,
    val group: BranchLogicMultipleChoiceGroup
) : BranchLogic() {
    override fun isSatisfiedBy(answer: QuestionAnswered): Boolean {
        if (answer !is QuestionAnswered.Multiple) return false
        return group.isSatisfiedBy(answer)
    }
}
