/*
 * Exposes a bound MainActivity as a callback that passes each LibraryViewModel.State it receives
 * to onLibraryUpdate.
 */
package com.evtatec.nebo.main.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnLibraryUpdateReference(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        com.evtatec.nebo.main.ui.MainActivity::class.java,
        "onLibraryUpdate",
        "onLibraryUpdate(Lcom/evtatec/nebo/dms/core/LibraryViewModel\$State;)V",
        0
    ),
    (com.evtatec.nebo.dms.core.LibraryViewModel.State) -> Unit {
    /**
     * The receiver cast runs on each call and throws ClassCastException for a receiver that is not
     * a MainActivity.
     */
    override fun invoke(state: com.evtatec.nebo.dms.core.LibraryViewModel.State) {
        (this.receiver as com.evtatec.nebo.main.ui.MainActivity).onLibraryUpdate(state)
    }
}
