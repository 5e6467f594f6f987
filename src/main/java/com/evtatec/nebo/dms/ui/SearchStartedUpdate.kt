package com.evtatec.nebo.dms.ui

/** Takes the query from the search controller and marks the search as active and processing. */
internal class SearchStartedUpdate(
    private val model: DmsViewModel,
) {
    fun run() {
        model._currentSearchQuery.value =
            model.repository.searchController.searchQuery ?: ""
        model._isSearchActive.value = true
        model._isSearchProcessing.value = true
        model._searchHits.value = emptyMap()
        model.resetTitleMatches()
        model.updateSyncToolbarUIState()
    }
}
