/*
 * Exposes a bound MainActivity as a one-argument callback that passes a CollectionKey to its
 * moveCollectionToTrash.
 */
package com.evtatec.nebo.main.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class MoveCollectionToTrashReference(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        com.evtatec.nebo.main.ui.MainActivity::class.java,
        "moveCollectionToTrash",
        "moveCollectionToTrash(Lcom/evtatec/snt/core/CollectionKey;)V",
        0
    ),
    (com.evtatec.snt.core.CollectionKey) -> Unit {
    /**
     * The key is forwarded as is; the receiver cast throws ClassCastException if the receiver is
     * not a MainActivity.
     */
    override fun invoke(collectionKey: com.evtatec.snt.core.CollectionKey) {
        (this.receiver as com.evtatec.nebo.main.ui.MainActivity).moveCollectionToTrash(
            collectionKey
        )
    }
}
