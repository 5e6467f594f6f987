package com.evtatec.nebo.note

import com.evtatec.snt.core.NotebookKey
import kotlin.collections.emptyList

private suspend fun openFolder(viewModel: NotesViewModel, notebookKey: NotebookKey?) {
    // Opening the notebook already open returns early, keeping its page, search and selection.
    if (notebookKey == viewModel.openedNotebookKey) {
        return
    }
    viewModel.collapseAddNoteMenu()
    viewModel.activatePagesSelectionModeInternal(false)

    viewModel.openedNotebookKey = notebookKey
    viewModel.searchController?.setNotebook(viewModel.openedNotebookKey)

    if (viewModel._openPageKey.value != null) {
        viewModel.closePage()
    }
    if (viewModel.searchState.value is SearchState.Open) {
        viewModel.closeSearch()
    }
    // The UI is reset to an empty Unloaded folder only when it is not already Unloaded.
    if (viewModel._folderUIState.value?.folderState != FolderState.Unloaded) {
        viewModel.folderState = FolderState.Unloaded
        viewModel.pages = emptyList()
        viewModel._folderUIState.value = viewModel.computeFolderUIState()
    }
    viewModel.pageRepository.addFolderListener(notebookKey, viewModel.folderListener)

    viewModel.reloadFolder(initialLoad = true)
}
