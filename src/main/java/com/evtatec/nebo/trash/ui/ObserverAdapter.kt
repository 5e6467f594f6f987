/*
 * Wraps a nullable-argument function as an Observer, passing each changed value straight to it.
 */
package com.evtatec.nebo.trash.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<ObserverRef> (
    private val function: (ObserverRef?) -> Unit,
) : Observer<ObserverRef?>, FunctionAdapter {
    override val functionDelegate = function
    override fun onChanged(t: ObserverRef?) {
        function.invoke(t)
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    /**
     * Equality and hash follow the wrapped function, so two adapters around the same function
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }
}
