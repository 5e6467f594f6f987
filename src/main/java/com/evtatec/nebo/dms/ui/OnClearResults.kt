package com.evtatec.nebo.dms.ui

/**
 * Wipes any pending search results and resets title-match state.
 */
private fun DmsViewModel.onClearResults() {
    // Clears both hits and title matches so neither shows stale results.
    _searchHits.value = emptyMap()
    resetTitleMatches()
}
