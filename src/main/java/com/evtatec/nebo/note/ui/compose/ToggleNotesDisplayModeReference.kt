/*
 * Adapts a NotesViewModel into a no-argument () -> Unit callback that calls toggleNotesDisplayMode
 * on each invocation.
 */
package com.evtatec.nebo.note.ui.compose

import com.evtatec.nebo.note.NotesViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 matches the empty parameter list of invoke and of the ()V descriptor.
 */
private class ToggleNotesDisplayModeReference(receiver: Any) : FunctionReferenceImpl(
    /* arity = */ 0,
    /* receiver = */ receiver,
    /* owner = */ NotesViewModel::class.java,
    /* name = */ "toggleNotesDisplayMode",
    /* signature = */ "toggleNotesDisplayMode()V",
    /* flags = */ 0
), () -> Unit {
    override fun invoke() {
        (receiver as NotesViewModel).toggleNotesDisplayMode()
    }
}
