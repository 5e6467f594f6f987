/*
 * Sits between the search engine and two kinds of UI listeners: one page-search listener and any
 * number of grid listeners. After openSearch, engine callbacks arrive through onSearchUpdate, and
 * searchType decides which callbacks are passed on and to whom. configureSearchForPage or
 * setNotebook fixes where a search starts, and search() then starts it and stores its query. Each
 * distinct query is added to a history that is saved as JSON in SharedPreferences and published
 * through LiveData. isSearching is the only state shared across threads under a lock.
 */
package com.evtatec.nebo.dms.search

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.ISearchListener
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageController
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.core.SearchController
import com.evtatec.snt.core.SearchMatch
import org.json.JSONArray
import org.json.JSONException

class DMSSearchController(
    private val libraryRepository: LibraryRepository,
    val searchController: SearchController,
    private val sharedPreferences: SharedPreferences
) {
    /**
     * Grid callbacks go to every registered listener through notifyDMSListeners, so listeners may
     * register or unregister while a notification is running.
     */
    interface IGridSearch {
        fun onSearchStarted(rootPath: String)
        fun onSearchEnded(hitCount: Int)
        fun onSearchStartedFolder(notebookKey: NotebookKey)
        fun onSearchEndedFolder(notebookKey: NotebookKey, hitCount: Int)
        fun onSearchEndedPage(pageKey: PageKey, hitCount: Int)
        fun onClearResults()
        fun onSearchInterrupted()
        fun onTitleMatch(pageKey: PageKey)
    }

    /**
     * Only one page listener is held, and assigning a new one replaces the previous one.
     */
    interface IPageSearch {
        fun onSearchStartedPage(pageKey: PageKey, searchQuery: String)
        fun onSearchEndedPage(pageKey: PageKey, hitCount: Int)
        fun onAddSearchMatch(match: SearchMatch)
        fun onClearResults()
        fun onSearchInterrupted()
    }

    /**
     * Guarded by its own monitor, not by searchLock.
     */
    private val searchDMSListeners = mutableListOf<IGridSearch>()
    var searchPageListener: IPageSearch? = null

    // Search history
    val history:MutableLiveData<List<String>> = MutableLiveData(listOf())

    // Search query
    var searchQuery: String? = null

    // Search query origin
    var notebookKey: NotebookKey? = null
        private set
    var pageKey: PageKey? = null
        private set
    /**
     * With NONE, only searchStarted, searchInterrupted and clearResults still reach listeners, and
     * search() starts nothing.
     */
    var searchType: SearchType = SearchType.NONE

    // Guarded by searchLock
    private var isSearching: Boolean = false

    enum class SearchType {
        NONE,
        PAGE, // In page
        GRID, // In content manager
    }

    /**
     * postValue is asynchronous, so history.value stays the empty list until the main thread
     * applies the loaded list.
     */
    init {
        searchController.init()

        history.postValue(loadSearchHistory())
    }

    fun isSearchProcessing(): Boolean {
        synchronized(searchLock) {
            return isSearching
        }
    }

    fun isSearchModeActive(): Boolean {
        // A whitespace-only query counts as inactive.
        return !searchQuery.isNullOrBlank()
    }

    fun addDMSSearchListener(dmsSearchListener: IGridSearch) {
        synchronized(searchDMSListeners) {
            searchDMSListeners.add(dmsSearchListener)
        }
    }

    fun removeDMSSearchListener(dmsSearchListener: IGridSearch) {
        synchronized(searchDMSListeners) {
            searchDMSListeners.remove(dmsSearchListener)
        }
    }

    /**
     * Page events go only to searchPageListener, and only in PAGE mode; document, page and title
     * events go to grid listeners only in GRID mode.
     */
    private val onSearchUpdate: ISearchListener = object : ISearchListener {
        override fun searchStarted(rootPath: String) {
            synchronized(searchLock) {
                isSearching = true
            }
            // This is sent to grid listeners whatever searchType is.
            notifyDMSListeners { iGridSearch: IGridSearch -> iGridSearch.onSearchStarted(rootPath) }
        }

        override fun searchEnded(hitCount: Int) {
            synchronized(searchLock) {
                isSearching = false
            }
            if (searchType == SearchType.GRID) {
                notifyDMSListeners { iGridSearch: IGridSearch -> iGridSearch.onSearchEnded(hitCount) }
            }
        }

        override fun searchStartedDocument(notebookKey: NotebookKey) {
            if (searchType == SearchType.GRID) {
                notifyDMSListeners { iGridSearch: IGridSearch -> iGridSearch.onSearchStartedFolder(notebookKey) }
            }
        }

        override fun searchEndedDocument(notebookKey: NotebookKey, hitCount: Int) {
            if (searchType == SearchType.GRID) {
                notifyDMSListeners { iGridSearch: IGridSearch -> iGridSearch.onSearchEndedFolder(notebookKey, hitCount) }
            }
        }

        // In PAGE mode the busy flag is set per page rather than in searchStarted, because a page
        // search is driven through these page callbacks.
        override fun searchStartedPage(pageKey: PageKey) {
            if (searchType == SearchType.PAGE) {
                synchronized(searchLock) {
                    isSearching = true
                }
                // A local copy is used because searchQuery is a mutable property and another
                // thread may set it to null between the check and the use.
                val query = searchQuery
                if (query != null) {
                    searchPageListener?.onSearchStartedPage(pageKey, query)
                }
            }
        }

        override fun searchEndedPage(pageKey: PageKey, hitCount: Int) {
            when (searchType) {
                SearchType.PAGE -> {
                    synchronized(searchLock) {
                        isSearching = false
                    }
                    searchPageListener?.onSearchEndedPage(pageKey, hitCount)
                }
                // Containers are skipped. A page inside a paginated container is reported under
                // the container's key: if page P belongs to container C, listeners get
                // onSearchEndedPage(C, hitCount).
                SearchType.GRID -> {
                    // TODO How to remove this ?
                    val page = libraryRepository.getPage(pageKey)
                    if (page == null || page.isContainer) {
                        return
                    }
                    val containerContent = libraryRepository.getPaginatedContainerKeyFromPageKey(pageKey)
                    val key = containerContent ?: pageKey
                    notifyDMSListeners { iGridSearch: IGridSearch -> iGridSearch.onSearchEndedPage(key, hitCount) }
                }
                SearchType.NONE -> {}
            }
        }

        override fun onFirstSearchResultInDocument(notebookKey: NotebookKey) {
            // NOOP
        }

        override fun onFirstSearchResultInCollection(collectionKey: CollectionKey) {
            // NOOP
        }

        override fun searchEndedCollection(collectionKey: CollectionKey, hitCount: Int) {
            // Not used
        }

        override fun searchStartedCollection(collectionKey: CollectionKey) {
            // Not used
        }

        override fun newSearchMatch(match: SearchMatch) {
            if (searchType == SearchType.PAGE) {
                searchPageListener?.onAddSearchMatch(match)
            }
        }

        // Runs in every mode, clears the query and tells both kinds of listener.
        override fun searchInterrupted() {
            synchronized(searchLock) { isSearching = false }
            searchQuery = null
            searchPageListener?.onSearchInterrupted()
            notifyDMSListeners { iGridSearch: IGridSearch -> iGridSearch.onSearchInterrupted() }
        }

        override fun onTitleMatch(pageKey: PageKey) {
            if (searchType == SearchType.GRID) {
                val containerContent = libraryRepository.getPaginatedContainerKeyFromPageKey(pageKey)
                val key = containerContent ?: pageKey
                notifyDMSListeners { iGridSearch: IGridSearch -> iGridSearch.onTitleMatch(key) }
            }
        }
    }

    /**
     * This must be called before search() for any results or progress to reach the listeners.
     */
    fun openSearch() {
        // register searchController listener
        searchController.registerSearchListener(onSearchUpdate)
    }

    /**
     * stopSearch runs while onSearchUpdate is still registered, so a searchInterrupted callback
     * from the engine can still reach the listeners before they are cut off.
     */
    fun closeSearch() {
        // stop search if active
        stopSearch()

        // Reset searchQuery and search matches
        clearResults()

        // unregister searchController listener
        searchController.unregisterSearchListener(onSearchUpdate)
    }

    fun stopSearch() {
        searchController.interruptSearch()
    }

    fun configureSearchForPage(pageKey: PageKey, pageController: PageController) {
        // TODO How to remove this ?
        // A page inside a paginated container is searched through its container key
        val containerContent = libraryRepository.getPaginatedContainerKeyFromPageKey(pageKey)
        // Example: a page inside a paginated container stores and searches the container's key,
        // while a stand-alone page keeps its own key.
        val key = containerContent ?: pageKey
        this.pageKey = key
        // Page and notebook origins exclude each other, and setNotebook clears pageKey the same
        // way.
        this.notebookKey = null
        searchController.setCurrentPageKey(key)

        // Configure search for this page
        pageController.setSearchController(searchController, key)
    }

    fun setNotebook(notebookKey: NotebookKey?) {
        this.notebookKey = notebookKey
        this.pageKey = null
    }

    /**
     * This does not clear pageKey, so a PAGE search goes on using the key set by
     * configureSearchForPage.
     */
    fun search(label: String, notebookKey: NotebookKey?) {
        this.notebookKey = notebookKey
        val query = label.trim()

        // Search
        clearResults()
        val pageKey = pageKey
        if (searchType == SearchType.PAGE && pageKey != null) {
            searchQuery = searchController.searchPage(query, pageKey)
        } else if (SearchType.GRID == searchType) {
            // A null notebook gives an empty priority list, which replaces any earlier priority.
            val notebooks = notebookKey?.let { listOf(it) } ?: emptyList()
            searchController.setPriorityNotebooks(notebooks)
            searchQuery = searchController.startSearch(query)
        }
        // The history records the query string returned by the engine, not the raw label. A
        // repeated query keeps its first position: with ["a","b"], searching "a" changes nothing,
        // and searching "c" gives ["a","b","c"].
        searchQuery?.let { search ->
            val updateHistory = history.value?.toMutableList() ?: mutableListOf()
            if (!updateHistory.contains(search)) {
                updateHistory.add(search)
                // Save the updated search history
                saveSearchHistory(updateHistory)
                // Update the LiveData
                history.postValue(updateHistory)
            }
        }
    }

    /**
     * The search engine is not interrupted here; only the stored query and the listeners'
     * displayed results are reset.
     */
    fun clearResults() {
        searchQuery = null

        searchPageListener?.onClearResults()
        notifyDMSListeners { iGridSearch: IGridSearch -> iGridSearch.onClearResults() }
    }

    fun clearHistory() {
        // clear history
        val emptyList = emptyList<String>()
        // Save empty history
        saveSearchHistory(emptyList)
        // Update the history
        history.postValue(emptyList)
    }

    /**
     * The snapshot is taken under the lock, but the callbacks run outside it. This avoids
     * concurrent modification and keeps a slow listener from blocking add or remove.
     */
    private fun notifyDMSListeners(notification: (IGridSearch) -> Unit) {
        val copy: MutableList<IGridSearch>
        synchronized(searchDMSListeners) {
            copy = ArrayList(searchDMSListeners)
        }
        copy.forEach(notification)
    }

    /**
     * This is only read inside callbacks and methods that run after construction, so declaring it
     * below onSearchUpdate and init does no harm.
     */
    private val searchLock = Object()

    // Fun to save the search history to SharedPreferences
    private fun saveSearchHistory(searchHistory: List<String>) {
        // The history is stored as a JSON array of strings, in list order.
        val jsonArray = JSONArray()
        for (item in searchHistory) {
            jsonArray.put(item)
        }
        val jsonString = jsonArray.toString()
        val editor = sharedPreferences.edit()
        editor.putString(SEARCH_HISTORY_PREF_KEY, jsonString)
        // apply() writes asynchronously and does not report failure.
        editor.apply()
    }

    // Fun to load the search history from SharedPreferences
    private fun loadSearchHistory(): List<String> {
        val searchHistory = mutableListOf<String>()
        val jsonString = sharedPreferences.getString(SEARCH_HISTORY_PREF_KEY, null)
        // A missing or empty value gives an empty list. If parsing fails, the error is logged and
        // the entries read so far are returned, which is an empty list when the text itself is not
        // valid JSON.
        if (!jsonString.isNullOrEmpty()) {
            try {
                val jsonArray = JSONArray(jsonString)
                for (i in 0 until jsonArray.length()) {
                    searchHistory.add(jsonArray.getString(i))
                }
            } catch (e: JSONException) {
                Log.e(TAG, "Unable to load Search History", e)
            }
        }
        return searchHistory
    }

    companion object {
        /**
         * The same key is used for saving and loading, so changing it leaves the stored history
         * unread.
         */
        private const val SEARCH_HISTORY_PREF_KEY = "search_history"
        private const val TAG = "SearchController"
    }

}
