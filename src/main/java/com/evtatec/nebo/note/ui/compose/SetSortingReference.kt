/*
 * Adapts a NotesViewModel into a (Sort) -> Unit callback that forwards each value to setSorting.
 */
package com.evtatec.nebo.note.ui.compose

import com.evtatec.nebo.note.NotesViewModel
import com.evtatec.nebo.note.Sort
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The signature string is the JVM descriptor of setSorting: one Sort argument and a void result.
 */
private class SetSortingReference(receiver: Any) : FunctionReferenceImpl(
    /* arity = */ 1,
    /* receiver = */ receiver,
    /* owner = */ NotesViewModel::class.java,
    /* name = */ "setSorting",
    /* signature = */ "setSorting(Lcom/evtatec/nebo/note/Sort;)V",
    /* flags = */ 0
), (Sort) -> Unit {
    override fun invoke(p0: Sort) {
        (receiver as NotesViewModel).setSorting(p0)
    }
}
