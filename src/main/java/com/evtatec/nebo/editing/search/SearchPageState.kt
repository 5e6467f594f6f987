package com.evtatec.nebo.editing.search

import com.evtatec.snt.core.PageKey

/**
 * What the editing screen shows of a search within a note: the search toolbar, the progress while
 * the hits of the page are gathered, then the hit count and the hit navigation.
 */
data class SearchPageState(
    val state: SearchState = SearchState.Closed,
    val pageKey: PageKey? = null,
    val searchQuery: String = "",
    val isOpen: Boolean = false,
    val isSearchReady: Boolean = false,
    val isGridSearch: Boolean = false,
    val currentPageHitsCount: Int = 0,
    val pageNavInfo: String = "",
    val canGoToPreviousHit: Boolean = false,
    val canGoToNextHit: Boolean = false
) {
    val isActive: Boolean get() = state == SearchState.Active
    val isVisible: Boolean get() = isOpen
    val isReady: Boolean get() = isSearchReady
    val isSearchToolbarVisible: Boolean get() = isOpen
    val isResultsCountVisible: Boolean get() = isOpen && isSearchReady
    val isProgressVisible: Boolean get() = isOpen && !isSearchReady
}
