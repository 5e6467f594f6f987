package com.evtatec.nebo.dms.ui

/**
 * Marks the search as no longer in progress.
 */
private fun DmsViewModel.onSearchEnded() {
    // Leaves search hits in place; only onClearResults empties them.
    _isSearchProcessing.value = false
}
