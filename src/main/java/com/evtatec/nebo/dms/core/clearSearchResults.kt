package com.evtatec.nebo.dms.core

private fun LibraryViewModel.clearSearchResults() {
    // Only the results are cleared here.
    clearResults()
}
