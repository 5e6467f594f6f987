/*
 * Wraps a NotesViewModel as a (Boolean) -> Unit function, so it can be passed wherever such a
 * callback is expected.
 */
package com.evtatec.nebo.note.ui.compose

import com.evtatec.nebo.note.NotesViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

private class AddNoteMenuExpandedReference(receiver: Any) : FunctionReferenceImpl(
    /* arity = */ 1,
    /* receiver = */ receiver,
    /* owner = */ NotesViewModel::class.java,
    /* name = */ "setAddNoteMenuExpanded",
    /* signature = */ "setAddNoteMenuExpanded(Z)V",
    /* flags = */ 0
), (Boolean) -> Unit {
    /**
     * The receiver is typed Any, so a receiver that is not a NotesViewModel fails here with a
     * ClassCastException.
     */
    override fun invoke(expanded: Boolean) {
        (receiver as NotesViewModel).setAddNoteMenuExpanded(expanded)
    }
}
