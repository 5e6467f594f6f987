package com.evtatec.nebo.dms.core

/**
 * Called by the listener when a search is started
 */
internal suspend fun LibraryViewModel.searchStarted() {
    _isSearchActive.value = true
    updateSyncToolbarUIState()
    _isSearchProcessing.value = true
    // Old results are cleared before filtering, so the list starts from a fresh search.
    clearResults()
    filter()
}
