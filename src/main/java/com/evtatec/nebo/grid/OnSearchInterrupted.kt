/*
 * Ends an interrupted search: the folder is marked loaded, the grid reports the interruption and
 * the folder UI state is recomputed.
 */
package com.evtatec.nebo.grid

/**
 * Called when a search is interrupted
 */
fun GridViewModel.onSearchInterrupted() {
    folderState = FolderState.Loaded

    // An open search panel stays open.
    if (_searchState.value !is SearchState.Open) {
        _searchState.value = SearchState.Closed
    }

    _searchGridState.value = SearchGridState.SearchInterrupted

    _folderUIState.value = computeFolderUIState()
}
