package com.talsano.surveys.core.logic.display.groups

/**
 * A display condition checked against one kind of answer.
 */
interface DisplayLogicGroup<T> {
    fun isSatisfiedBy(answer: T): Boolean
}
