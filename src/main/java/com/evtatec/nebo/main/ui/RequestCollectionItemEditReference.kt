/*
 * Exposes a bound MainActivity as a one-argument callback that passes a CollectionKey to
 * requestCollectionItemEdit.
 */
package com.evtatec.nebo.main.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class RequestCollectionItemEditReference(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        com.evtatec.nebo.main.ui.MainActivity::class.java,
        "requestCollectionItemEdit",
        "requestCollectionItemEdit(Lcom/evtatec/snt/core/CollectionKey;)V",
        0
    ),
    (com.evtatec.snt.core.CollectionKey) -> Unit {
    /**
     * The key is non-null by type here, unlike RequestNewFolderDialogReference, which accepts a
     * null CollectionKey.
     */
    override fun invoke(collectionKey: com.evtatec.snt.core.CollectionKey) {
        (this.receiver as com.evtatec.nebo.main.ui.MainActivity).requestCollectionItemEdit(
            collectionKey
        )
    }
}
