package com.evtatec.nebo.dms.core

import com.evtatec.snt.core.NotebookKey

/**
 * Called by the listener when search hits are counted for a given page
 */
internal suspend fun LibraryViewModel.searchEndedPage(notebookKey: NotebookKey, amountOfHits: Int) {
    _searchHits.value?.let {
        // Hits add up per notebook: 3 hits on one page, then 2 on another, give 5.
        it[notebookKey] = (it[notebookKey] ?: 0) + amountOfHits
        _searchHits.value = it
    }
    filter()
}
