/*
 * Exposes a bound MainActivity as a callback that forwards each NotesViewModel.ImportStateUI to
 * onPdfImportStateChanged; the signature string names that nested class in its JVM form, with a
 * dollar sign.
 */
package com.evtatec.nebo.main.ui

import com.evtatec.nebo.note.NotesViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnPdfImportStateChangedReference(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        com.evtatec.nebo.main.ui.MainActivity::class.java,
        "onPdfImportStateChanged",
        "onPdfImportStateChanged(Lcom/evtatec/nebo/note/NotesViewModel\$ImportStateUI;)V",
        0
    ), (NotesViewModel.ImportStateUI) -> Unit {
    /**
     * Throws ClassCastException if the receiver is not a MainActivity.
     */
    override fun invoke(importState: com.evtatec.nebo.note.NotesViewModel.ImportStateUI) {
        (this.receiver as com.evtatec.nebo.main.ui.MainActivity).onPdfImportStateChanged(
            importState
        )
    }
}
