package com.evtatec.nebo.dms.ui

import kotlinx.coroutines.withContext

/** Clears the search state and reloads the collections on the work dispatcher. */
internal class SearchInterruptedUpdate(
    private val model: DmsViewModel,
) {
    suspend fun run() {
        model._currentSearchQuery.value = ""
        model._isSearchActive.value = false
        model._isSearchProcessing.value = false
        model._searchHits.value = emptyMap()
        model.resetTitleMatches()
        model.updateSyncToolbarUIState()

        val updatedCollections = withContext(model.workDispatcher) {
            CollectionModelsLoader(model).load()
        }
        model._collections.value = DmsViewModel.CollectionsSnapshot(updatedCollections)
    }
}
