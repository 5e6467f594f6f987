/*
 * Forwards the chosen order to the view model as its preferred order.
 */
package com.evtatec.nebo.note

internal suspend fun setSortingOrder(viewModel: NotesViewModel, order: Order) {
    viewModel.setPreferredOrder(order)
}
