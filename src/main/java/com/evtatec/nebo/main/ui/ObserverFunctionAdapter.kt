/*
 * Adapts a one-argument function into a LiveData Observer whose equality and hash follow the
 * wrapped function, so two adapters around the same function match.
 */
package com.evtatec.nebo.main.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: Function1<Any?, Unit?>) :
    Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function as Function<*>

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(
        other: Any?
    ): Boolean {
        // Any Observer that is also a FunctionAdapter can compare equal, not only instances of
        // this class.
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
