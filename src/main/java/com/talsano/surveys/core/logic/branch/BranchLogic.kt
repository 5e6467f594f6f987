/*
 * Sealed rule type giving an order number, a goTo target and an answer test.
 */
package com.talsano.surveys.core.logic.branch

import com.talsano.surveys.core.logic.display.models.QuestionAnswered

sealed class BranchLogic {
    abstract val orderNumber: Int
    abstract val goTo: Long

    abstract fun isSatisfiedBy(answer: QuestionAnswered): Boolean
}
