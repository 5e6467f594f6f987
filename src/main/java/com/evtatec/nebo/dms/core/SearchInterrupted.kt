package com.evtatec.nebo.dms.core

/**
 * Called by the listener when a search is interrupted
 */
internal suspend fun LibraryViewModel.searchInterrupted() {
    _isSearchActive.value = false
    updateSyncToolbarUIState()
    _isSearchProcessing.value = false
    titleMatchedFolders.clear()
    // Throws unless the repository is a CollectionsManager; the list returns to its collection
    // models.
    _state.value = LibraryViewModel.State.Loaded((repository as CollectionsManager).getCollectionModels())
}
