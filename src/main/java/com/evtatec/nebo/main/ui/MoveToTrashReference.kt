/*
 * Exposes a bound MainActivity as a callback that takes a list of NotebookKey and passes it to
 * moveToTrash.
 */
package com.evtatec.nebo.main.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class MoveToTrashReference(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        com.evtatec.nebo.main.ui.MainActivity::class.java,
        "moveToTrash",
        "moveToTrash(Ljava/util/List;)V",
        0
    ),
    (List<com.evtatec.snt.core.NotebookKey>) -> Unit {
    /**
     * This adapter hands over the list itself, without copying or filtering it.
     */
    override fun invoke(notebookKeys: List<com.evtatec.snt.core.NotebookKey>) {
        (this.receiver as com.evtatec.nebo.main.ui.MainActivity).moveToTrash(
            notebookKeys
        )
    }
}
