/*
 * Adapts a NotesViewModel into an (Order) -> Unit function that forwards each call to its
 * setSortingOrder method.
 */
package com.evtatec.nebo.note.ui.compose

import com.evtatec.nebo.note.NotesViewModel
import com.evtatec.nebo.note.Order
import kotlin.jvm.internal.FunctionReferenceImpl

private class SetSortingOrderReference(receiver: Any) : FunctionReferenceImpl(
    /* arity = */ 1,
    /* receiver = */ receiver,
    /* owner = */ NotesViewModel::class.java,
    /* name = */ "setSortingOrder",
    /* signature = */ "setSortingOrder(Lcom/evtatec/nebo/note/Order;)V",
    /* flags = */ 0
), (Order) -> Unit {
    /**
     * The receiver is stored as Any, so a wrong receiver type fails only at call time, inside this
     * cast.
     */
    override fun invoke(p0: Order) {
        (receiver as NotesViewModel).setSortingOrder(p0)
    }
}
