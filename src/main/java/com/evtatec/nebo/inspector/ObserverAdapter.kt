package com.evtatec.nebo.inspector

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a lambda as an Observer; equality and hash are based on the wrapped function.
private class ObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Matches any Observer that is also a FunctionAdapter around the same function, so separate
     * adapters wrapping one lambda compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hash follows the wrapped function to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
