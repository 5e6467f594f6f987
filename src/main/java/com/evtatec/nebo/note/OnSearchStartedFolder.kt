package com.evtatec.nebo.note

import com.evtatec.nebo.dms.search.DMSSearchController
import com.evtatec.snt.core.NotebookKey

private suspend fun onSearchStartedFolder(viewModel: NotesViewModel, notebookKey: NotebookKey) {
    viewModel._folderSearchState.value = FolderSearchState.FolderSearchStartedDocument(
        notebookKey = notebookKey
    )
    viewModel.folderState = FolderState.Updating
    // Searching state and a UI refresh apply only to grid searches on the notebook shown; other
    // searches only mark the folder updating.
    if (DMSSearchController.SearchType.GRID == viewModel.searchController?.searchType &&
        notebookKey == viewModel._folderUIState.value?.notebookKey
    ) {
        viewModel._searchState.value = SearchState.Searching()
        viewModel._folderUIState.value = viewModel.computeFolderUIState()
    }
}
