/*
 * Function object that returns the wrapped ChildPagesNavigationState's toString() on every call.
 */
package com.evtatec.nebo.editing

internal class ChildPagesNavigationStateToStringRef(private val receiver: ChildPagesNavigationState) : Function0<String> {
    override fun invoke(): String = receiver.toString()
}
