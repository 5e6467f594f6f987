/*
 * Returns the goTo of the first rule, by ascending orderNumber, whose test passes for the answer.
 */
package com.talsano.surveys.core.logic.branch

import com.talsano.surveys.core.logic.display.models.QuestionAnswered

internal object BranchLogicController {
    fun resolveNextPointId(answered: QuestionAnswered, logics: List<BranchLogic>): Long? {
        // sortedBy is stable, so rules that share an orderNumber keep their list order, and no
        // match gives null.
        return logics
            .sortedBy { it.orderNumber }
            .firstOrNull { it.isSatisfiedBy(answered) }
            ?.goTo
    }
}
