/*
 * Adapts a Function1 into an androidx Observer, forwarding each changed value to that function.
 * Equality and hashing are both defined by the wrapped function.
 */
package com.evtatec.nebo.grid

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class MainActivitySamAndroidxLifecycleObserver0(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

    override fun equals(p0: Any?): Boolean {
        val thisFunction = this.function
        // Two adapters are equal when they wrap an equal function, and hashCode uses that same
        // function, so both stay consistent.
        return if (p0 is Observer<*> && p0 is FunctionAdapter) {
            thisFunction == p0.functionDelegate
        } else {
            false
        }
    }

    public override val functionDelegate: Function<*> = this.function

    public override fun hashCode(): Int = functionDelegate.hashCode()
}
