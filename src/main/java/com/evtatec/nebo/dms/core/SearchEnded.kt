package com.evtatec.nebo.dms.core

/**
 * Called by the listener when a search is finished
 */
internal suspend fun LibraryViewModel.searchEnded() {
    // Only the processing flag is cleared; the search stays active, so results remain shown.
    _isSearchProcessing.value = false
}
