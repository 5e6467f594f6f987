/*
 * Exposes a bound MainActivity as a one-argument callback that passes a NotebookKey to
 * onSyncRequested.
 */
package com.evtatec.nebo.main.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SyncRequestedReference(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        com.evtatec.nebo.main.ui.MainActivity::class.java,
        "onSyncRequested",
        "onSyncRequested(Lcom/evtatec/snt/core/NotebookKey;)V",
        0
    ),
    (com.evtatec.snt.core.NotebookKey) -> Unit {
    /**
     * The key is non-null here, unlike in OnOpenedFolderChangeReference, whose NotebookKey may be
     * null.
     */
    override fun invoke(notebookKey: com.evtatec.snt.core.NotebookKey) {
        (this.receiver as com.evtatec.nebo.main.ui.MainActivity).onSyncRequested(
            notebookKey
        )
    }
}
