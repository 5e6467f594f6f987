package com.evtatec.nebo.note

/**
 * Reloads pages before recomputing so the UI state uses the refreshed pages.
 */
private suspend fun onThumbnailUpdated(viewModel: NotesViewModel) {
    viewModel.updatePages()
    viewModel._folderUIState.value = viewModel.computeFolderUIState()
}
