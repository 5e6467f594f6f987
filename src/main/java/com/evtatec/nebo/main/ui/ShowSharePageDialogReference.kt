/*
 * Exposes a bound MainActivity as a one-argument callback that passes a PageKey to
 * showSharePageDialog.
 */
package com.evtatec.nebo.main.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowSharePageDialogReference(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        com.evtatec.nebo.main.ui.MainActivity::class.java,
        "showSharePageDialog",
        "showSharePageDialog(Lcom/evtatec/snt/core/PageKey;)V",
        0
    ),
    (com.evtatec.snt.core.PageKey) -> Unit {
    /**
     * The key is forwarded unchanged; a receiver that is not a MainActivity throws
     * ClassCastException at the cast.
     */
    override fun invoke(pageKey: com.evtatec.snt.core.PageKey) {
        (this.receiver as com.evtatec.nebo.main.ui.MainActivity).showSharePageDialog(
            pageKey
        )
    }
}
