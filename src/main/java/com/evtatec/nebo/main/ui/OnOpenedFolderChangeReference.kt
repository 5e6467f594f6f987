/*
 * Exposes a bound MainActivity as a callback that forwards a nullable NotebookKey to
 * onOpenedFolderChange.
 */
package com.evtatec.nebo.main.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnOpenedFolderChangeReference(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        com.evtatec.nebo.main.ui.MainActivity::class.java,
        "onOpenedFolderChange",
        "onOpenedFolderChange(Lcom/evtatec/snt/core/NotebookKey;)V",
        0
    ),
    (com.evtatec.snt.core.NotebookKey?) -> Unit {
    /**
     * Null is passed through rather than filtered, so onOpenedFolderChange receives it as well.
     */
    override fun invoke(notebookKey: com.evtatec.snt.core.NotebookKey?) {
        (this.receiver as com.evtatec.nebo.main.ui.MainActivity).onOpenedFolderChange(notebookKey)
    }
}
