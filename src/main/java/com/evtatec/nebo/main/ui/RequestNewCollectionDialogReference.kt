/*
 * Exposes a bound MainActivity as a no-argument callback that calls requestNewCollectionDialog;
 * the arity 0 and the empty signature agree.
 */
package com.evtatec.nebo.main.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class RequestNewCollectionDialogReference(receiver: Any) :
    FunctionReferenceImpl(
        0,
        receiver,
        com.evtatec.nebo.main.ui.MainActivity::class.java,
        "requestNewCollectionDialog",
        "requestNewCollectionDialog()V",
        0
    ),
    () -> Unit {
    override fun invoke() {
        (this.receiver as com.evtatec.nebo.main.ui.MainActivity).requestNewCollectionDialog()
    }
}
