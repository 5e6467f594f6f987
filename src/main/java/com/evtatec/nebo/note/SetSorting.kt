/*
 * Forwards the chosen sort to the view model as its preferred sort.
 */
package com.evtatec.nebo.note

internal suspend fun setSorting(viewModel: NotesViewModel, sort: Sort) {
    viewModel.setPreferredSort(sort)
}
