package com.evtatec.nebo.grid

import com.evtatec.nebo.dms.search.DMSSearchController
import com.evtatec.snt.core.NotebookKey

fun GridViewModel.onSearchStartedFolder(notebookKey: NotebookKey) {

    this._searchGridState.value = SearchGridState.SearchGridStartedDocument(notebookKey)

    // whenever a document starts its search, we consider the whole folder to be in this state
    this.folderState = FolderState.Updating

    // Only grid searches go on to change search state; other types stop after marking the folder
    // Updating.
    if (DMSSearchController.SearchType.GRID != searchController?.searchType) {
        return
    }

    // The Searching state applies only when the started notebook is the folder shown.
    if (notebookKey == this._folderUIState.value?.notebookKey) {
        _searchState.value = SearchState.Searching()
        _folderUIState.value = computeFolderUIState()
    }
}
