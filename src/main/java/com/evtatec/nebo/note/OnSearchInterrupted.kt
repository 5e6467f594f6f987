package com.evtatec.nebo.note

private suspend fun onSearchInterrupted(viewModel: NotesViewModel) {
    viewModel.folderState = FolderState.Loaded
    // An open search stays open; any other search state is closed.
    if (viewModel._searchState.value !is SearchState.Open) {
        viewModel._searchState.value = SearchState.Closed
    }
    viewModel._folderSearchState.value = FolderSearchState.FolderSearchInterrupted
    viewModel._folderUIState.value = viewModel.computeFolderUIState()
}
