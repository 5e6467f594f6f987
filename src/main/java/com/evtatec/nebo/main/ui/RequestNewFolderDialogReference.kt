/*
 * Exposes a bound MainActivity as a callback that passes a nullable CollectionKey to
 * requestNewFolderDialog.
 */
package com.evtatec.nebo.main.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class RequestNewFolderDialogReference(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        com.evtatec.nebo.main.ui.MainActivity::class.java,
        "requestNewFolderDialog",
        "requestNewFolderDialog(Lcom/evtatec/snt/core/CollectionKey;)V",
        0
    ),
    (com.evtatec.snt.core.CollectionKey?) -> Unit {
    /**
     * Null is forwarded as is; RequestNewFolderDialogWithDefaultReference instead calls the same
     * method with no argument at all.
     */
    override fun invoke(collectionKey: com.evtatec.snt.core.CollectionKey?) {
        (this.receiver as com.evtatec.nebo.main.ui.MainActivity).requestNewFolderDialog(
            collectionKey
        )
    }
}
