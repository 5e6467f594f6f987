/*
 * Connects a DMSSearchController to a search page UI by exposing LiveData for the page search
 * state, hit navigation, the list of hits and one-shot page ids to show. At construction it
 * registers a page-level listener and a grid-level listener, and onCleared removes both.
 * Controller callbacks and refreshHitBoundsInternal fill the shared hits list, while nextHit and
 * previousHit move selectedHitIndex cyclically through it and publish the page and extent to
 * display. Most state writes run in coroutines on mainDispatcher, but onClearResults clears hits
 * and the index on the caller's thread. To open the selected hit on the next bound page, call
 * showCurrentHitNextPageBinding(true) before bindPageController.
 */
package com.evtatec.nebo.editing.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evtatec.android.utils.SingleLiveEvent
import com.evtatec.android.utils.requireApplication
import com.evtatec.atk.core.Extent
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.search.DMSSearchController
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageController
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.core.SearchMatch
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The dispatchers default to Main and Default. LiveData writes that use value run in coroutines
 * launched on mainDispatcher, and the repository and result lookups in refreshHitBoundsInternal
 * run on workDispatcher.
 */
class SearchPageViewModel(
    private val searchController: DMSSearchController,
    val libraryRepository: LibraryRepository,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val workDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {
    /**
     * Zero-based and kept across refreshes, so after a refresh it can point past the new list. For
     * that reason reads are range-checked, and only onClearResults or an empty list in
     * updateSelectedHit reset it to 0.
     */
    private var selectedHitIndex = 0
    /**
     * Armed from outside, read in bindPageController, and cleared after a hit page is shown or
     * when a grid search ends.
     */
    private var showCurrentHitNextPageBinding = false
    private val _searchState = MutableLiveData(SearchPageState())
    val searchState: LiveData<SearchPageState> = _searchState
    /**
     * One-shot event holding the UUID of the page to display, or null when there are no hits.
     */
    val pageIdToShow = SingleLiveEvent<String?>()

    var searchType: DMSSearchController.SearchType
        get() = searchController.searchType
        set(value) {
            searchController.searchType = value
        }

    private val _hitNavState = MutableLiveData(SearchHitNavState())
    val hitNavState: LiveData<SearchHitNavState> = _hitNavState

    /**
     * Holds only matches that passed processSearchMatch, so it never includes a match without a
     * valid, non-empty extent.
     */
    private val hits = ArrayList<SearchMatch>()
    /**
     * One-based value for display, e.g. index 2 of 5 hits yields "3/5".
     */
    private val selectedHitNumber: Int
        get() = selectedHitIndex + 1
    private val hitCount: Int
        get() = hits.size

    private val _searchHits = MutableLiveData<List<SearchMatch>>(emptyList())
    val searchHits: LiveData<List<SearchMatch>> = _searchHits

    val history: LiveData<List<String>>
        get() = searchController.history
    /**
     * True only in grid mode with a non-empty controller query.
     */
    private val isSearchingFromGrid: Boolean
        get() = searchType == DMSSearchController.SearchType.GRID && searchQuery.isNotEmpty()

    fun isSearchModeActive() = searchController.isSearchModeActive()
    fun isSearchProcessing() = searchController.isSearchProcessing()
    val searchQuery
        get() = searchController.searchQuery.orEmpty()

    /**
     * Unregisters the two listeners added in init so the controller stops calling into this
     * cleared view model.
     */
    override fun onCleared() {
        searchController.searchPageListener = null
        searchController.removeDMSSearchListener(onDMSSearchUpdate)
        super.onCleared()
    }

    fun search(label: String) {
        searchController.search(label, null)
    }

    /**
     * Refreshes match bounds for the given page.
     */
    fun refreshHitBounds(pageKey: PageKey) {
        viewModelScope.launch(mainDispatcher) {
            refreshHitBoundsInternal(pageKey)
        }
    }

    private suspend fun refreshHitBoundsInternal(pageKey: PageKey) {
        // Readiness is cleared before the early return, so while the controller is still
        // processing the state stays at isSearchReady false and isGridSearch true until a later
        // call.
        _searchState.value = _searchState.value?.copy(isSearchReady = false, isGridSearch = true)

        if (searchController.isSearchProcessing()) return

        // Cleared first so the lookup below replaces the results instead of appending to them.
        hits.clear()
        val allResults: List<SearchMatch>? = withContext(workDispatcher) {
            // For a page inside a paginated container, results from every sub-page are gathered in
            // repository order. The elvis fallback to this page alone runs only when there is no
            // container, because an empty gathered list is still non-null.
            val container = libraryRepository.getPaginatedContainerFromPageKey(pageKey)
            if (container != null) {
                val allSubPagesResults = mutableListOf<SearchMatch>()
                val subPages = libraryRepository.getPages(container.pageKey)
                subPages.forEach {
                    searchController.searchController.retrieveDeserializedSearchResults(it.pageKey)
                        .forEach(allSubPagesResults::add)
                }
                allSubPagesResults
            } else {
                null
            }
                ?: searchController.searchController.retrieveDeserializedSearchResults(pageKey)
        }

        // selectedHitIndex is deliberately left as is, so the range check below guards against it
        // now being out of bounds.
        allResults?.forEach { processSearchMatch(it) }
        _searchHits.value = hits.toList()

        val showedPageUuid = if (selectedHitIndex in (0 until hitCount)) {
            hits[selectedHitIndex].pageUUID
        } else {
            null
        }

        // An extent is supplied only when the selected hit lies on this page. For example, with
        // the selected hit on page B while page A refreshes, the counts update but the extent
        // stays null.
        var extent = null as Extent?
        if (showedPageUuid == pageKey.uuid()) {
            extent = hits[selectedHitIndex].extents.firstOrNull { it.valid() && !it.empty() }
        }
        _hitNavState.value = SearchHitNavState(
            currentHitNumber = selectedHitNumber,
            hitCount = hitCount,
            selectedHitExtent = extent
        )

        // Example: 3 hits at index 0 give "1/3" with both arrows enabled. A single hit disables
        // both, since wrapping would land on the same hit, and zero hits give "1/0".
        _searchState.value = _searchState.value?.copy(
            isSearchReady = true,
            isGridSearch = false,
            currentPageHitsCount = hitCount,
            pageNavInfo = "$selectedHitNumber/$hitCount",
            canGoToPreviousHit = hitCount > 1,
            canGoToNextHit = hitCount > 1
        )
    }

    fun bindPageController(
        pageKey: PageKey,
        pageController: PageController
    ) {
        // The page is always configured; the grid-specific state below applies only when the grid
        // query is non-empty.
        searchController.configureSearchForPage(pageKey, pageController)
        val query = searchQuery
        // When searching from the grid, the search state is set here for the bound page.
        if (isSearchingFromGrid && query.isNotEmpty()) {
            viewModelScope.launch(mainDispatcher) {
                // This replaces the whole state, so earlier counts and nav info are dropped until
                // a refresh fills them in again.
                _searchState.value = SearchPageState(
                    state = SearchState.Active,
                    pageKey = pageKey,
                    searchQuery = query,
                    isOpen = true,
                    isSearchReady = false,
                    isGridSearch = false
                )

                // Without the flag only the state reset happens, and hits are not reloaded for
                // this page.
                if (!showCurrentHitNextPageBinding) return@launch

                refreshHitBoundsInternal(pageKey)

                // The flag is cleared only when a valid hit was shown, so it stays armed for the
                // next bind otherwise.
                if (selectedHitIndex in (0 until hitCount)) {
                    pageIdToShow.value = hits[selectedHitIndex].pageUUID
                    showCurrentHitNextPageBinding = false
                }
            }
        }
    }

    fun previousHit() {
        // Outside grid mode, navigation is ignored while a search is still running; in grid mode
        // it always proceeds.
        if (isSearchProcessing() && searchType != DMSSearchController.SearchType.GRID) return
        updateSelectedHit(-1)
    }

    fun nextHit() {
        if (isSearchProcessing() && searchType != DMSSearchController.SearchType.GRID) return
        updateSelectedHit(+1)
    }

    private fun updateSelectedHit(increment: Int) {
        if (hitCount > 0) {
            // The index wraps in both directions: with 4 hits, index 0 plus -1 gives 3, and index
            // 3 plus 1 gives (4 % 4) = 0.
            selectedHitIndex = if (selectedHitIndex + increment < 0) {
                hitCount - 1
            } else {
                (selectedHitIndex + increment) % hitCount
            }
        } else {
            selectedHitIndex = 0
        }
        // The index changes synchronously, but the page and extent are published from a coroutine
        // on mainDispatcher.
        viewModelScope.launch(mainDispatcher) {
            pageIdToShow.value = if (hitCount > 0) {
                hits[selectedHitIndex].pageUUID
            } else {
                null
            }

            _hitNavState.value = SearchHitNavState(
                currentHitNumber = selectedHitNumber,
                hitCount = hitCount,
                selectedHitExtent = if (hitCount > 0) hits[selectedHitIndex].extents.firstOrNull { it.valid() && !it.empty() } else null
            )
        }
    }

    fun openSearch() {
        searchController.openSearch()
        viewModelScope.launch(mainDispatcher) {
            _searchState.value = SearchPageState(
                state = SearchState.Open,
                isOpen = true
            )
        }
    }

    fun closeSearch() {
        // The reset is launched rather than run inline, so searchController.closeSearch below does
        // not wait for it.
        viewModelScope.launch(mainDispatcher) {
            _hitNavState.value = SearchHitNavState()
            _searchState.value = SearchPageState(
                state = SearchState.Closed
            )
        }
        searchController.closeSearch()
    }

    fun clearHistory() = searchController.clearHistory()

    /**
     * A match is skipped when none of its extents is valid and non-empty, so counts reflect only
     * hits that have a drawable area.
     */
    private fun processSearchMatch(searchMatch: SearchMatch) {
        val extent = searchMatch.extents.firstOrNull { it.valid() && !it.empty() }
        if (extent != null) {
            hits.add(searchMatch)
        }
    }

    /**
     * Page search callbacks; each one switches to mainDispatcher before touching hits or LiveData.
     */
    private val onSearchUpdate = object : DMSSearchController.IPageSearch {
        override fun onSearchStartedPage(pageKey: PageKey, searchQuery: String) {
            viewModelScope.launch(mainDispatcher) {
                _searchState.value =
                    SearchPageState(
                        state = SearchState.Active,
                        pageKey = pageKey,
                        searchQuery = searchQuery,
                        isOpen = true,
                        isSearchReady = true,
                        isGridSearch = true
                    )
            }
        }

        override fun onSearchEndedPage(pageKey: PageKey, hitCount: Int) {
            viewModelScope.launch(mainDispatcher) {
                // Acts only while the state is Active and the state's page is the controller's
                // page, either directly or through its paginated container.
                _searchState.value?.takeIf { it.state == SearchState.Active }?.also { searchFeatureState ->
                    searchFeatureState.pageKey?.apply {
                        if (searchController.pageKey == this || libraryRepository.getPaginatedContainerKeyFromPageKey(
                                this
                            ) == searchController.pageKey
                        ) {
                            // The page to show and the extent come from the first hit, while the
                            // displayed numbers use selectedHitNumber.
                            val showedPageUuid = if (hits.isNotEmpty()) {
                                hits.first().pageUUID
                            } else null
                            var extent = null as? Extent
                            if (showedPageUuid != null) {
                                extent = hits.first().extents.firstOrNull { it.valid() && !it.empty() }
                            }
                            pageIdToShow.value = showedPageUuid
                            _hitNavState.value = SearchHitNavState(
                                currentHitNumber = selectedHitNumber,
                                hitCount = this@SearchPageViewModel.hitCount,
                                selectedHitExtent = extent
                            )
                            // isGridSearch is recomputed from the current search type rather than
                            // kept from the started state; the hit count shows as the bounds refresh shows it.
                            _searchState.value = searchFeatureState.copy(isGridSearch = searchType == DMSSearchController.SearchType.GRID,
                                currentPageHitsCount = hits.size, pageNavInfo = "$selectedHitNumber/${hits.size}",
                                canGoToPreviousHit = hits.size > 1, canGoToNextHit = hits.size > 1)
                            _searchHits.value = hits.toList()
                        }
                    }
                }
            }
        }

        override fun onSearchInterrupted() {
            viewModelScope.launch(mainDispatcher) {
                // The search is closed only if the state still reports itself active, so an
                // interruption after closing does nothing.
                if (_searchState.value?.isActive == true) {
                    closeSearch()
                }
            }
        }

        override fun onAddSearchMatch(match: SearchMatch) {
            viewModelScope.launch(mainDispatcher) {
                _searchState.value?.takeIf { it.state == SearchState.Active }?.also { searchFeatureState ->
                    searchFeatureState.pageKey?.apply {
                        if (this == searchController.pageKey || libraryRepository.getPaginatedContainerKeyFromPageKey(
                                this
                            ) == searchController.pageKey
                        ) {
                            // Matches arrive one at a time, so only the counts update here; the
                            // selected extent is set later by onSearchEndedPage or a refresh.
                            processSearchMatch(match)
                            _hitNavState.value = SearchHitNavState(
                                currentHitNumber = selectedHitNumber,
                                hitCount = hitCount,
                                selectedHitExtent = null
                            )
                        }
                    }
                }
            }
        }

        override fun onClearResults() {
            // hits and the index are cleared on the calling thread, while the LiveData updates are
            // posted from a coroutine on viewModelScope's default dispatcher.
            hits.clear()
            selectedHitIndex = 0
            viewModelScope.launch {
                _searchHits.postValue(emptyList())
                _hitNavState.postValue(SearchHitNavState())
            }
        }
    }

    private val onDMSSearchUpdate = object : DMSSearchController.IGridSearch {
        override fun onSearchStarted(rootPath: String) {}
        // Reacts only in grid mode and reloads hits for the page held in the current state. If the
        // controller is still processing, refreshHitBoundsInternal returns early and the page
        // shown comes from whatever hits remain.
        override fun onSearchEnded(hitCount: Int) {
            if (searchController.searchType == DMSSearchController.SearchType.GRID) {
                viewModelScope.launch {
                    val pageKey = searchState.value?.pageKey
                    pageKey?.let {
                        refreshHitBoundsInternal(pageKey)
                        showCurrentHitNextPageBinding = false
                        pageIdToShow.value = if (selectedHitIndex in hits.indices) hits[selectedHitIndex].pageUUID else null
                    }
                }
            }
        }

        // The grid listener ignores every callback except onSearchEnded.
        override fun onSearchEndedFolder(
            notebookKey: NotebookKey,
            hitCount: Int
        ) {
        }

        override fun onSearchInterrupted() {}
        override fun onSearchStartedFolder(notebookKey: NotebookKey) {}
        override fun onSearchEndedPage(pageKey: PageKey, hitCount: Int) {}
        override fun onClearResults() {}
        override fun onTitleMatch(pageKey: PageKey) {}
    }

    /**
     * Placed after the listener properties because initializers run in declaration order; any
     * earlier, onSearchUpdate and onDMSSearchUpdate would still be null here.
     */
    init {
        searchController.searchPageListener = onSearchUpdate
        searchController.addDMSSearchListener(onDMSSearchUpdate)
    }

    /**
     * Set to true before binding a page so that bindPageController reloads hits and shows the
     * selected hit once.
     */
    fun showCurrentHitNextPageBinding(value: Boolean) {
        this.showCurrentHitNextPageBinding = value
    }

    companion object {
        /**
         * The application must implement LibraryRepository.Provider, or the cast throws
         * ClassCastException. The view model is built with the default Main and Default
         * dispatchers.
         */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val application = requireApplication()
                val libraryRepository =
                    (application as LibraryRepository.Provider).provideLibraryRepository()

                SearchPageViewModel(
                    libraryRepository.searchController,
                    libraryRepository
                )
            }
        }
    }
}
