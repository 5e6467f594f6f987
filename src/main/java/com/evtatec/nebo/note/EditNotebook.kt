package com.evtatec.nebo.note

import kotlinx.coroutines.withContext

/**
 * Runs the edit on the work dispatcher, then always restores Loaded state, pages and folder UI,
 * even when the edit throws.
 */
private suspend fun editNotebook(
    viewModel: NotesViewModel,
    showAsUpdating: Boolean,
    editLogic: suspend () -> Unit
) {
    if (showAsUpdating) {
        viewModel.folderState = FolderState.Updating
        viewModel._folderUIState.value = viewModel.computeFolderUIState()
    }
    try {
        withContext(viewModel.workDispatcher) {
            editLogic()
        }
    } catch (e: Exception) {
        // Edit failures are ignored, the folder is refreshed anyway
    } finally {
        viewModel.folderState = FolderState.Loaded
        viewModel.updatePages()
        viewModel._folderUIState.value = viewModel.computeFolderUIState()
    }
}
