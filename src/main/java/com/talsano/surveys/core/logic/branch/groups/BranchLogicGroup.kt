/*
 * Contract for groups that test one kind of answer.
 */
package com.talsano.surveys.core.logic.branch.groups

interface BranchLogicGroup<T> {
    fun isSatisfiedBy(answer: T): Boolean
}
