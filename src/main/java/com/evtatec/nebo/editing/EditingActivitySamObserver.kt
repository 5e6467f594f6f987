/*
 * Wraps a Kotlin function as a LiveData Observer; equality and hash follow the wrapped function,
 * so two wrappers of the same function compare equal.
 */
package com.evtatec.nebo.editing

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class EditingActivitySamObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return when {
            // Any other Observer that also exposes a function delegate counts as equal when the
            // delegates match.
            other is Observer<*> && other is FunctionAdapter -> getFunctionDelegate() == other.getFunctionDelegate()
            else -> false
        }
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
