/*
 * Exposes a bound MainActivity as a (String, Bundle) callback for onCollectionOperationResult,
 * with the same target and signature as CollectionOperationResultReference.
 */
package com.evtatec.nebo.main.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CollectionOperationResultSecondReference(receiver: Any) :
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
     * Passes the key string and Bundle through unchanged; the receiver cast throws
     * ClassCastException if the receiver is not a MainActivity.
     */
    override fun invoke(key: String, bundle: android.os.Bundle) {
        (this.receiver as com.evtatec.nebo.main.ui.MainActivity).onCollectionOperationResult(
            key,
            bundle
        )
    }
}
