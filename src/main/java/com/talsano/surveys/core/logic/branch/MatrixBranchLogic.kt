/*
 * Branch rule for matrix answers. It joins its groups with AND or OR, or tests a lone group when
 * no operator is set. Non-matrix answers fail.
 */
package com.talsano.surveys.core.logic.branch

import com.talsano.surveys.core.logic.branch.groups.BranchLogicMatrixGroup
import com.talsano.surveys.core.logic.core.AndOrOperator
import com.talsano.surveys.core.logic.display.models.QuestionAnswered

data class MatrixBranchLogic(
    override val orderNumber: Int,
    override val goTo: Long,
    val groups: List<BranchLogicMatrixGroup>,
    val groupOperator: AndOrOperator?
) : BranchLogic() {
    override fun isSatisfiedBy(answer: QuestionAnswered): Boolean {
        if (answer !is QuestionAnswered.Matrix) return false

        return when (groupOperator) {
            // Without an operator only a single group can be evaluated
            null -> groups.size == 1 && groups.first().isSatisfiedBy(answer)
            // Unlike the form rule, AND over an empty group list is true here, because all() on an
            // empty list returns true.
            AndOrOperator.AND -> groups.all { it.isSatisfiedBy(answer) }
            // OR over an empty group list is false.
            AndOrOperator.OR -> groups.any { it.isSatisfiedBy(answer) }
        }
    }
}
