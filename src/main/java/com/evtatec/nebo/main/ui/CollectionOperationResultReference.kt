/*
 * Exposes a bound MainActivity as a (String, Bundle) callback that forwards both arguments to its
 * onCollectionOperationResult.
 */
package com.evtatec.nebo.main.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CollectionOperationResultReference(receiver: Any) :
    FunctionReferenceImpl(
        2,
        receiver,
        com.evtatec.nebo.main.ui.MainActivity::class.java,
        "onCollectionOperationResult",
        "onCollectionOperationResult(Ljava/lang/String;Landroid/os/Bundle;)V",
        0
    ),
    (String, android.os.Bundle) -> Unit {
    /**
     * Casts the receiver on every call, so a receiver that is not a MainActivity throws
     * ClassCastException here, not at construction.
     */
    override fun invoke(action: String, bundle: android.os.Bundle) {
        (this.receiver as com.evtatec.nebo.main.ui.MainActivity).onCollectionOperationResult(
            action,
            bundle
        )
    }
}
