/*
 * Recomputes the folder UI state and assigns it to the view model's folder UI state value.
 */
package com.evtatec.nebo.note

private suspend fun onPaidUserStatusChanged(viewModel: NotesViewModel) {
    viewModel._folderUIState.value = viewModel.computeFolderUIState()
}
