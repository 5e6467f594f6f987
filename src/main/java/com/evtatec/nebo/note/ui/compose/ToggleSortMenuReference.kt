/*
 * Adapts a NotesViewModel into a no-argument callback that calls toggleSortMenu each time it is
 * invoked.
 */
package com.evtatec.nebo.note.ui.compose

import com.evtatec.nebo.note.NotesViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

private class ToggleSortMenuReference(receiver: Any) : FunctionReferenceImpl(
    /* arity = */ 0,
    /* receiver = */ receiver,
    /* owner = */ NotesViewModel::class.java,
    /* name = */ "toggleSortMenu",
    /* signature = */ "toggleSortMenu()V",
    /* flags = */ 0
), () -> Unit {
    /**
     * Nothing is stored between calls, and each call goes straight to the receiver.
     */
    override fun invoke() {
        (receiver as NotesViewModel).toggleSortMenu()
    }
}
