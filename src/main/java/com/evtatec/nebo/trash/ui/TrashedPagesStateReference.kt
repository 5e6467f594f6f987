/*
 * Acts as a one-argument function bound to a fragment instance, forwarding each
 * TrashedPagesUIState to that fragment's trashedPagesStateChanged method.
 */
package com.evtatec.nebo.trash.ui

import com.evtatec.nebo.trash.TrashedPagesUIState
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TrashedPagesStateReference(fragment: Any) :
    FunctionReferenceImpl(1, fragment, TrashedPagesFragment::class.java, "trashedPagesStateChanged", "trashedPagesStateChanged(Lcom/evtatec/nebo/trash/TrashedPagesUIState;)V", 0),
    Function1<TrashedPagesUIState, Unit> {

    /**
     * Throws ClassCastException if the bound receiver is not a TrashedPagesFragment.
     */
    override fun invoke(p0: TrashedPagesUIState) {
        (receiver as TrashedPagesFragment).trashedPagesStateChanged(p0)
    }
}
