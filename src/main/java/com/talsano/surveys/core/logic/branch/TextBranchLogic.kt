/*
 * Matches a text answer against its text group; for every other answer variant, isSatisfiedBy
 * returns false without consulting the group.
 */
package com.talsano.surveys.core.logic.branch

import com.talsano.surveys.core.logic.branch.groups.BranchLogicTextGroup
import com.talsano.surveys.core.logic.display.models.QuestionAnswered

data class TextBranchLogic(
    override val orderNumber: Int,
    override val goTo: Long,
    val group: BranchLogicTextGroup,
) : BranchLogic() {
    override fun isSatisfiedBy(answer: QuestionAnswered): Boolean {
        return when (answer) {
            is QuestionAnswered.Text -> return group.isSatisfiedBy(answer)
            else -> false
        }
    }
}
