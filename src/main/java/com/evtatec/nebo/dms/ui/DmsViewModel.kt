/*
 * Turns repository, sync, search and network events into one DmsUiState stream for a library
 * screen that lists collections of folders. Listeners registered in init write these events into
 * private MutableStateFlows and plain fields, mostly from coroutines on the main dispatcher. The
 * combined uiState flow rebuilds the flat list, search counts, empty state and refresh flag
 * whenever any of those flows changes. Sync and network events also go through
 * updateSyncToolbarUIState, which derives the toolbar from the stored sync state, progress and
 * network, and may schedule it to hide after a delay. onCleared removes every listener added in
 * init, and the companion Factory builds instances from the Application's providers.
 */
package com.evtatec.nebo.dms.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.account.Feature
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.common.OngoingProgress
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.dms.core.IAutoSyncTimerManager
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.core.LibraryViewModel
import com.evtatec.nebo.dms.core.SyncToolbarAction
import com.evtatec.nebo.dms.core.model.CollectionModel
import com.evtatec.nebo.dms.core.model.FolderModel
import com.evtatec.nebo.dms.core.model.SelectionState
import com.evtatec.nebo.dms.search.DMSSearchController
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.DMSSyncState
import com.evtatec.snt.dms.SyncProgress
import com.evtatec.snt.dms.SyncState
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext


/**
 * Collaborators come in through the constructor. The two dispatchers default to Main and Default,
 * and most callback writes to state are routed through coroutines on mainDispatcher.
 */
class DmsViewModel(
    private val repository: LibraryRepository,
    private val autoSyncTimerManager: IAutoSyncTimerManager,
    private val networkStateRepository: NeboNetworkStateRepository,
    private val userProfileManager: UserProfileManager,
    private val mainDispatcher: CoroutineContext = Dispatchers.Main,
    private val workDispatcher: CoroutineContext = Dispatchers.Default
) : ViewModel() {

    // Snapshot of the collections list plus a version.
    // The ver field makes each snapshot distinct, so the StateFlow emits even
    // when the same list instance is published again.
    private data class CollectionsSnapshot(
        val list: List<CollectionModel>,
        val ver: Long = System.nanoTime()
    )

    // Private state
    // Starts empty; filled once the collections are loaded.
    private val _collections = MutableStateFlow(CollectionsSnapshot(emptyList()))
    /**
     * Expansion per collection. A key that is absent counts as expanded, so only collections the
     * user has toggled are stored here.
     */
    private val _expansionState = MutableStateFlow<Map<CollectionKey, Boolean>>(emptyMap())
    /**
     * When false, every folder item is NOT_SELECTABLE, whatever _selectedKeys holds.
     */
    private val _selectionMode = MutableStateFlow(false)
    /**
     * Replaced as a whole on each change so the StateFlow emits. It is emptied by
     * exitSelectionMode and clearSelection and filled by selectAll.
     */
    private val _selectedKeys = MutableStateFlow<Set<NotebookKey>>(emptySet())
    /**
     * Folder marked as open. Each folder's key is compared with it when items are built.
     */
    private val _openNotebookKey = MutableStateFlow<NotebookKey?>(null)
    /**
     * Null means no toolbar. It is set by updateSyncToolbarUIState and set back to null by the
     * delayed collapse job.
     */
    private val _syncToolbarUIState = MutableStateFlow<LibraryViewModel.SyncToolbarUIState?>(null)
    /**
     * Per-folder sync progress. Entries are added by the folder-level syncProgress callback and
     * removed when onFolderUpdated finds the folder's syncProgress back at NONE.
     */
    private val _notebookSyncProgresses = MutableStateFlow<Map<NotebookKey, OngoingProgress>>(emptyMap())
    /**
     * True from search start until the search is interrupted. While true, the list is filtered and
     * the sync toolbar is hidden.
     */
    private val _isSearchActive = MutableStateFlow(false)
    /**
     * True while the search runs. onSearchEnded or an interruption clears it, but the hits stay.
     */
    private val _isSearchProcessing = MutableStateFlow(false)
    /**
     * Content hit totals per notebook, summed over pages by SearchEndedPageUpdate.
     */
    private val _searchHits = MutableStateFlow<Map<NotebookKey, Int>>(emptyMap())
    /**
     * Notebooks that have at least one page whose title matched the search.
     */
    private val _titleMatchedFolders = MutableStateFlow<Set<NotebookKey>>(emptySet())
    /**
     * Number of title-matched pages that have no content hits, recomputed from the two page sets.
     */
    private val _titleOnlyMatchCount = MutableStateFlow(0)
    /**
     * Query copied from the search controller when a search starts. NoSearchResults carries it.
     */
    private val _currentSearchQuery = MutableStateFlow("")
    /**
     * Starts as Offline until the network observer delivers a value.
     */
    private val _networkState = MutableStateFlow<NeboNetworkState>(NeboNetworkState.Offline)
    /**
     * Set by refreshSync. It is cleared only when a sync state other than SYNCING or REFRESHING
     * arrives.
     */
    private val _isRefreshing = MutableStateFlow(false)

    // Sync loading timer
    private var collapseToolbarJob: Job? = null
    /**
     * Latest DMSSyncState. init seeds it from the repository and sync callbacks replace it. It
     * picks the toolbar texts and actions.
     */
    private var syncState = DMSSyncState.NONE
    /**
     * Only meaningful while syncState is SYNC_FAILED. syncStateChanged stores UNKNOWN for every
     * other state.
     */
    private var syncFailureReason = LibraryRepository.SyncFailureReason.UNKNOWN
    /**
     * Shared by the overall, prepare and refresh progress callbacks. It is set to null when a
     * state other than SYNCING or REFRESHING arrives.
     */
    private var syncToolbarProgress: OngoingProgress? = null
    /**
     * Passed to the toolbar as numberOfNotebookToSync for the plural texts.
     */
    private var syncStateNotebookCount = 0
    /**
     * -1 means no stamp. Otherwise it holds the wall-clock millis of the latest toolbar rebuild
     * made while a sync was running. UP_TO_DATE keeps it so the toolbar can show the finished
     * sync.
     */
    private var lastSyncStartTime = -1L

    // Search state
    private val contentHitPages = mutableSetOf<PageKey>()
    /**
     * Together with contentHitPages, gives the title-only count. Both sets are plain fields
     * written from main-dispatcher coroutines and cleared by resetTitleMatches.
     */
    private val titleMatchedPages = mutableSetOf<PageKey>()
    // Folder currently being searched; set in onSearchStartedFolder and cleared
    // when that folder's search ends or the search is interrupted.
    private var currentSearchedNotebookKey: NotebookKey? = null

    /**
     * Groups the four sync flows into one input. The typed combine overloads of kotlinx.coroutines
     * take at most five flows, and uiState needs more than that.
     */
    private val _syncCombined: Flow<SyncCombined> =
        combine(_openNotebookKey, _syncToolbarUIState, _notebookSyncProgresses, _networkState) { openKey, toolbar, progresses, network ->
            SyncCombined(openKey, toolbar, progresses, network)
        }

    /**
     * Nested for the same five-flow limit. The query, title folders and title-only count are
     * combined first into a Triple, then unpacked into SearchCombined.
     */
    private val _searchCombined: Flow<SearchCombined> = combine(
        _isSearchActive, _isSearchProcessing, _searchHits, _isRefreshing,
        combine(_currentSearchQuery, _titleMatchedFolders, _titleOnlyMatchCount) { q, t, c -> Triple(q, t, c) }
    ) { active, processing, hits, refreshing, queryTitles ->
        SearchCombined(active, processing, hits, refreshing, queryTitles.first, queryTitles.second, queryTitles.third)
    }

    /**
     * Public API
     */
    val uiState: StateFlow<DmsUiState> = combine(
        _collections, _expansionState, _selectionMode, _selectedKeys,
        combine(_syncCombined, _searchCombined) { sync, search -> Pair(sync, search) }
    ) { snapshot, expansion, selectionMode, selectedKeys, pair ->
        val (sync, search) = pair
        val allCollections = snapshot.list

        // While a search is active, only folders with hits or title matches are shown.
        val displayCollections = if (search.isActive) filterForSearch(allCollections, search.hits, search.titleMatchedFolders) else allCollections

        // Iterates only displayCollections. allCollections is passed alongside but plays no part
        // in which items are emitted.
        val flatList = buildFlatList(
            allCollections, displayCollections, expansion, selectionMode, selectedKeys,
            sync.openKey, sync.progresses, sync.network
        )

        // Counts folders over all collections, not the filtered ones, so NoFolders depends on the
        // library and not on the search.
        val totalFolders = allCollections.sumOf { it.folders.size }
        val hasContent = totalFolders > 0
        val emptyState = when {
            // filterForSearch drops collections without matches, so a search with no matches gives
            // an empty list. all() on an empty list is true, which selects NoSearchResults.
            search.isActive && displayCollections.all { it.isEmpty() } -> DmsEmptyState.NoSearchResults(search.query)
            !search.isActive && !hasContent -> DmsEmptyState.NoFolders
            else -> DmsEmptyState.None
        }

        // Refresh button: needs a cloud provider and data transfer, and no ongoing sync or search.
        val showRefreshButton = repository.hasCloudProvider &&
            sync.network.isDataTransferAllowed &&
            !repository.isCloudSyncOngoing() &&
            !search.isActive

        // Counts title-matched folders without content hits. For example, hits {A:3, B:2} and
        // titles {B, C} give 1 (C). The folder count is then 2 + 1 = 3, and the match count is 5
        // plus titleOnlyMatchCount.
        val titleOnlyFolderCount = (search.titleMatchedFolders - search.hits.keys).size
        DmsUiState(
            listItems = flatList,
            syncToolbar = sync.toolbar,
            search = DmsSearchState(
                search.isActive,
                search.isProcessing,
                search.hits.size + titleOnlyFolderCount,
                search.hits.values.sum() + search.titleOnlyMatchCount,
            ),
            selection = DmsSelectionState(isSelectionMode = selectionMode, selectedCount = selectedKeys.size, selectedKeys = selectedKeys),
            emptyState = emptyState,
            isRefreshing = search.isRefreshing,
            canRefresh = showRefreshButton
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        DmsUiState()
    )

    // Nested data classes for combining flows
    private data class SyncCombined(
        val openKey: NotebookKey?,
        val toolbar: LibraryViewModel.SyncToolbarUIState?,
        val progresses: Map<NotebookKey, OngoingProgress>,
        val network: NeboNetworkState
    )

    private data class SearchCombined(
        val isActive: Boolean,
        val isProcessing: Boolean,
        val hits: Map<NotebookKey, Int>,
        val isRefreshing: Boolean,
        val query: String,
        val titleMatchedFolders: Set<NotebookKey> = emptySet(),
        val titleOnlyMatchCount: Int = 0
    )

    /**
     * A collection with no entry counts as expanded, so its first toggle stores false. Later
     * toggles flip the stored value.
     */
    fun toggleExpansion(collectionKey: CollectionKey) {
        val current = _expansionState.value
        val currentExpanded = current[collectionKey] ?: true
        _expansionState.value = current + (collectionKey to !currentExpanded)
    }

    /**
     * Returns at once, based on data read on the calling thread. The open key and the last-opened
     * key are written later in a coroutine, so uiState may not show the folder as open yet on
     * return. NeedsSync and Unsupported change no state.
     */
    fun onFolderClicked(notebookKey: NotebookKey): FolderClickResult {
        val folder = repository.getFolder(notebookKey) ?: return FolderClickResult.NeedsSync(notebookKey)
        if (!folder.isSupported) return FolderClickResult.Unsupported
        viewModelScope.launch(mainDispatcher) {
            repository.setLastOpenedFolderKey(notebookKey)
            _openNotebookKey.value = notebookKey
        }
        return FolderClickResult.Opened
    }

    /**
     * Performs the same writes as onFolderClicked without checking that the folder exists or is
     * supported.
     */
    fun openFolder(notebookKey: NotebookKey) {
        viewModelScope.launch(mainDispatcher) {
            repository.setLastOpenedFolderKey(notebookKey)
            _openNotebookKey.value = notebookKey
        }
    }

    /**
     * Clears both the persisted last-opened key and the in-memory open key, in that order, on the
     * main dispatcher.
     */
    fun closeFolder() {
        viewModelScope.launch(mainDispatcher) {
            repository.setLastOpenedFolderKey(null)
            _openNotebookKey.value = null
        }
    }

    fun enterSelectionMode() { _selectionMode.value = true }
    /**
     * Also empties the selection, so entering selection mode again starts with nothing selected.
     */
    fun exitSelectionMode() {
        _selectionMode.value = false
        _selectedKeys.value = emptySet()
    }

    /**
     * Builds a new set each time so the StateFlow sees a changed value. A second toggle of the
     * same key removes it.
     */
    fun toggleSelection(notebookKey: NotebookKey) {
        val current = _selectedKeys.value
        _selectedKeys.value = if (current.contains(notebookKey)) {
            current - notebookKey
        } else {
            current + notebookKey
        }
    }

    /**
     * Selects from all collections, not only those shown during a search. Unsupported and trashed
     * folders are skipped, matching the folders buildFolderItem marks NOT_SELECTABLE.
     */
    fun selectAll() {
        val collections = _collections.value.list
        _selectedKeys.value = collections
            .flatMap { collection ->
                collection.folders
                    .filter { it.isSupported && !it.isTrashed }
                    .map { it.notebookKey }
            }
            .toSet()
    }

    fun clearSelection() {
        _selectedKeys.value = emptySet()
    }

    /**
     * Runs on the work dispatcher. It keeps the folder's name and color and changes only its
     * collection. An unknown key does nothing.
     */
    fun moveNotebookToCollection(notebookKey: NotebookKey, targetCollection: CollectionKey) {
        viewModelScope.launch(workDispatcher) {
            val folder = repository.getFolder(notebookKey) ?: return@launch
            repository.editFolder(
                notebookKey, folder.name, targetCollection, folder.color
            )
        }
    }

    /**
     * Sets the refreshing flag before triggering the refresh. syncStateChanged clears it when the
     * state leaves SYNCING and REFRESHING.
     */
    fun refreshSync() {
        viewModelScope.launch(mainDispatcher) {
            _isRefreshing.value = true
            autoSyncTimerManager.triggerRefreshNow()
        }
    }

    /**
     * Calls the timer manager directly on the calling thread, unlike the trigger calls, which go
     * through a coroutine.
     */
    fun cancelSync(notebookKey: NotebookKey) {
        autoSyncTimerManager.cancelSync(notebookKey)
    }

    /**
     * Refresh, Sync and ResumeSync launch their trigger on mainDispatcher and return true. Any
     * other action returns false and does nothing here.
     */
    fun handleSyncToolbarAction(action: SyncToolbarAction): Boolean = when (action) {
        SyncToolbarAction.Refresh -> { viewModelScope.launch(mainDispatcher) { autoSyncTimerManager.triggerRefreshNow() }; true }
        SyncToolbarAction.Sync -> { viewModelScope.launch(mainDispatcher) { autoSyncTimerManager.triggerSyncNow() }; true }
        SyncToolbarAction.ResumeSync -> { viewModelScope.launch(mainDispatcher) { autoSyncTimerManager.triggerResumeSync() }; true }
        else -> false
    }

    private val onLibraryUpdate = object : LibraryRepository.ModelChangedListener {
        // Loads the models on the work dispatcher and publishes them from the main dispatcher.
        // init also calls this for the first load.
        override fun onCollectionsLoaded() {
            viewModelScope.launch(mainDispatcher) {
                val all = withContext(workDispatcher) { repository.getCollectionModels() }
                _collections.value = CollectionsSnapshot(all)
            }
        }

        override fun onFolderUpdated(notebookKey: NotebookKey) {
            // Folder finished syncing: drop its progress overlay.
            if (repository.getFolder(notebookKey)?.syncProgress == SyncProgress.NONE) {
                viewModelScope.launch(mainDispatcher) {
                    // Subtracting the key publishes a new map. The toolbar is rebuilt after it.
                    _notebookSyncProgresses.value -= notebookKey
                    updateSyncToolbarUIState()
                }
            }
            // Publish a fresh collections snapshot.
            viewModelScope.launch(mainDispatcher) {
                val all = withContext(workDispatcher) { repository.getCollectionModels() }
                _collections.value = CollectionsSnapshot(all)
            }
        }
    }

    val onSyncUpdate = object : LibraryRepository.SyncListener {
        override fun syncStateChanged(state: DMSSyncState, impactedFolderCount: Int, failureReason: LibraryRepository.SyncFailureReason) {
            // Any state other than SYNCING or REFRESHING drops the toolbar progress at once, on
            // the callback thread, before the coroutine below rebuilds the toolbar.
            if (state!= DMSSyncState.SYNCING && state!= DMSSyncState.REFRESHING){
                syncToolbarProgress = null
            }
            viewModelScope.launch(mainDispatcher) {
                syncState = state
                syncStateNotebookCount = impactedFolderCount
                // A failure reason is kept only with SYNC_FAILED. Any other state resets it to
                // UNKNOWN, so a stale reason cannot pick the storage-full texts.
                syncFailureReason = if (state == DMSSyncState.SYNC_FAILED) failureReason else LibraryRepository.SyncFailureReason.UNKNOWN
                if (state != DMSSyncState.SYNCING && state != DMSSyncState.REFRESHING) {
                    // Ends the refreshing flag that refreshSync set, once the sync reaches any
                    // settled state.
                    _isRefreshing.value = false
                }
                updateSyncToolbarUIState()
            }
        }

        // Overall sync progress. It is stored right away on the callback thread and becomes
        // visible when the coroutine rebuilds the toolbar.
        override fun syncProgress(amountDone: Int, totalAmount: Int) {
            syncToolbarProgress = OngoingProgress(amountDone, totalAmount)
            viewModelScope.launch(mainDispatcher) {
                updateSyncToolbarUIState()
            }
        }

        override fun syncProgress(
            folderSyncing: NotebookKey,
            amountDone: Int,
            totalAmount: Int
        ) {
            viewModelScope.launch(mainDispatcher) {
                if (folderSyncing == null) return@launch
                // Copies the map and replaces this folder's entry, so the StateFlow receives a new
                // instance. The entry remains until onFolderUpdated sees the folder idle.
                _notebookSyncProgresses.value = _notebookSyncProgresses.value.toMutableMap().apply {
                    put(folderSyncing, OngoingProgress(amountDone, totalAmount))
                }.toMap()
            }
        }

        // Preparation progress shares the same field as sync and refresh progress. The last
        // callback to arrive wins.
        override fun syncPrepareProgress(amountDone: Int, totalAmount: Int) {
            syncToolbarProgress = OngoingProgress(amountDone, totalAmount)

            viewModelScope.launch(mainDispatcher) {
                updateSyncToolbarUIState()
            }
        }

        // Refresh progress is shown through the same toolbar progress field.
        override fun refreshProgress(amountDone: Int, totalAmount: Int) {
            syncToolbarProgress = OngoingProgress(amountDone, totalAmount)
            viewModelScope.launch(mainDispatcher) {
                updateSyncToolbarUIState()
            }
        }

        // Only rebuilds the toolbar. updateSyncToolbarUIState reads repository.isAutoSyncEnabled
        // itself.
        override fun autoSyncSettingChanged() {
            viewModelScope.launch(mainDispatcher) {
                updateSyncToolbarUIState()
            }
        }

        override fun conflictedPageCopies(
            duplicatedPageKeys: List<PageKey>,
            duplicatedPageKeys2s: List<PageKey>
        ) {
        }
    }

    private val onSearchUpdate =
        object : DMSSearchController.IGridSearch {
            // After the search state is reset, the same list is republished in a new snapshot. Its
            // new ver makes the StateFlow emit even though the list instance is unchanged.
            override fun onSearchStarted(rootPath: String) {
                viewModelScope.launch(mainDispatcher) {
                    SearchStartedUpdate(this@DmsViewModel).run()
                    _collections.value = CollectionsSnapshot(_collections.value.list)
                }
            }

            // Only ends processing. The search stays active and its hits stay shown until the
            // search is interrupted or cleared.
            override fun onSearchEnded(hitCount: Int) {
                viewModelScope.launch(mainDispatcher) {
                    _isSearchProcessing.value = false
                }
            }

            // Pages without hits are ignored. The folder key is read before launching, because
            // onSearchEndedFolder may clear currentSearchedNotebookKey before the coroutine runs.
            // A page reported while no folder is set is dropped.
            override fun onSearchEndedPage(pageKey: PageKey, hitCount: Int) {
                if (hitCount > 0) {
                    val notebookKey = currentSearchedNotebookKey
                    if (notebookKey != null) {
                        viewModelScope.launch(mainDispatcher) {
                            SearchEndedPageUpdate(this@DmsViewModel, pageKey, notebookKey, hitCount).run()
                        }
                    }
                }
            }

            override fun onSearchStartedFolder(notebookKey: NotebookKey) {
                // Set on the callback thread. Page and title callbacks that follow attribute their
                // results to this folder.
                currentSearchedNotebookKey = notebookKey
            }

            override fun onSearchEndedFolder(
                notebookKey: NotebookKey,
                hitCount: Int
            ) {
                // After this, page and title results are dropped until the next folder starts.
                currentSearchedNotebookKey = null
            }

            override fun onTitleMatch(pageKey: PageKey) {
                // The key is captured before launching for the same reason as in
                // onSearchEndedPage.
                val notebookKey = currentSearchedNotebookKey
                if (notebookKey != null) {
                    viewModelScope.launch(mainDispatcher) {
                        TitleMatchUpdate(this@DmsViewModel, notebookKey, pageKey).run()
                    }
                }
            }

            override fun onSearchInterrupted() {
                // Cleared synchronously, so late page callbacks are dropped before the reset
                // coroutine runs.
                currentSearchedNotebookKey = null
                viewModelScope.launch(mainDispatcher) {
                    SearchInterruptedUpdate(this@DmsViewModel).run()
                }
            }

            // Drops hits and title matches but leaves the search active. While it stays active,
            // the filtered list therefore shows no folders until new results arrive.
            override fun onClearResults() {
                viewModelScope.launch(mainDispatcher) {
                    resetTitleMatches()
                    _searchHits.value = emptyMap()
                    _collections.value = CollectionsSnapshot(_collections.value.list)
                }
            }
        }

    /**
     * LiveData delivers on the main thread, so the state is written and the toolbar rebuilt
     * directly, without a coroutine.
     */
    private val onNetworkUpdate = Observer<NeboNetworkState> { networkState ->
        _networkState.value = networkState
        updateSyncToolbarUIState()
    }

    init {
        // Read before the first toolbar render so the toolbar starts from the repository's current
        // state instead of NONE.
        syncState = repository.dmsSyncState
        repository.addModelChangedListener(onLibraryUpdate)
        repository.addSyncListener(onSyncUpdate)
        repository.searchController.addDMSSearchListener(onSearchUpdate)
        // observeForever has no lifecycle owner, so the observer stays registered until onCleared
        // removes it. If the LiveData already holds a value, it is delivered right away.
        networkStateRepository.neboNetworkState.observeForever(onNetworkUpdate)

        // Render toolbar immediately with the current state.
        updateSyncToolbarUIState()

        // Initial load of the collections.
        onLibraryUpdate.onCollectionsLoaded()
    }

    /**
     * Removes each of the four listeners added in init, so the repository, search controller and
     * LiveData stop calling into this cleared instance.
     */
    override fun onCleared() {
        networkStateRepository.neboNetworkState.removeObserver(onNetworkUpdate)
        repository.removeModelChangedListener(onLibraryUpdate)
        repository.removeSyncListener(onSyncUpdate)
        repository.searchController.removeDMSSearchListener(onSearchUpdate)
        super.onCleared()
    }

    /**
     * Build flat list for LazyColumn.
     * Each displayed collection is shown with its header; its folders
     * are hidden if that collection is collapsed.
     */
    private fun buildFlatList(
        allCollections: List<CollectionModel>,
        displayCollections: List<CollectionModel>,
        expansionState: Map<CollectionKey, Boolean>,
        selectionMode: Boolean,
        selectedKeys: Set<NotebookKey>,
        openNotebookKey: NotebookKey?,
        notebookSyncProgresses: Map<NotebookKey, OngoingProgress>,
        networkState: NeboNetworkState
    ): List<DmsListItem> {
        val items = mutableListOf<DmsListItem>()
        // Read once per build and passed to every folder to decide isSyncable.
        val isDownloadAllowed = networkState.isDataTransferAllowed

        for (collection in displayCollections) {
            // Defaults to expanded, matching toggleExpansion.
            val expanded = expansionState[collection.collectionKey] ?: true
            items += DmsListItem.CollectionHeader(
                collectionKey = collection.collectionKey, name = collection.name, isExpanded = expanded,
                isEmpty = collection.isEmpty(), isSearch = collection.isSearch
            )
            // For example, two collections with 3 and 2 folders, the second collapsed, give 1 + 3
            // + 1 = 5 items.
            if (expanded) {
                for (folder in collection.folders) {
                    items += buildFolderItem(
                        folder = folder, collectionKey = collection.collectionKey,
                        selectionMode = selectionMode, selectedKeys = selectedKeys,
                        openNotebookKey = openNotebookKey,
                        notebookSyncProgresses = notebookSyncProgresses,
                        isDownloadAllowed = isDownloadAllowed
                    )
                }
            }
        }
        return items
    }

    private fun buildFolderItem(
        folder: FolderModel, collectionKey: CollectionKey, selectionMode: Boolean,
        selectedKeys: Set<NotebookKey>, openNotebookKey: NotebookKey?,
        notebookSyncProgresses: Map<NotebookKey, OngoingProgress>,
        isDownloadAllowed: Boolean
    ): DmsListItem.FolderItem {
        // Any syncProgress other than NONE counts as uploading here.
        val isUploading = folder.syncProgress != SyncProgress.NONE
        // Per-folder progress is shown only while the folder's own syncProgress is not NONE. A map
        // entry for an idle folder is ignored.
        val syncProgress = notebookSyncProgresses[folder.notebookKey]?.takeIf { isUploading }
        // Five states count as needing sync. UP_TO_DATE and any other state do not.
        val needsSync = folder.syncState in listOf(
            SyncState.NEED_UPLOAD, SyncState.NEED_DOWNLOAD, SyncState.CONFLICT,
            SyncState.NEED_MERGE, SyncState.TO_DELETE_LOCALLY
        )

        // Branches are tried in order. CONFLICT with auto-sync off gives the refresh icon.
        // NEED_UPLOAD while uploading gives the empty icon. TO_DELETE_LOCALLY gives the cross icon
        // whatever the auto-sync setting.
        val syncIcon = when {
            !folder.isAutoSyncEnabled && (folder.syncState == SyncState.NEED_MERGE || folder.syncState == SyncState.CONFLICT) ->
                R.drawable.ic_cloud_refresh_outline

            folder.syncState == SyncState.NEED_UPLOAD && !isUploading && !folder.isAutoSyncEnabled ->
                R.drawable.ic_cloud_refresh_outline

            folder.syncState == SyncState.NEED_DOWNLOAD && !isUploading && !folder.isAutoSyncEnabled ->
                R.drawable.ic_cloud_refresh_outline

            folder.syncState == SyncState.TO_DELETE_LOCALLY ->
                R.drawable.ic_cloud_cross_outline

            else -> com.evtatec.nebo.common.R.drawable.ic_empty
        }

        val isOpenable = folder.syncProgress == SyncProgress.NONE &&
            folder.searchCount == 0 && needsSync && !selectionMode
        val isSyncable = isDownloadAllowed && !selectionMode &&
            folder.syncState != SyncState.UP_TO_DATE &&
            folder.syncProgress == SyncProgress.NONE

        // Priority is trashed, then invalid, then unsupported. A trashed unsupported folder shows
        // the trashed icon.
        val folderIcon = when {
            folder.isTrashed -> R.drawable.ic_folder_outlined
            !folder.isValid -> R.drawable.ic_folder_invalid
            !folder.isSupported -> R.drawable.ic_folder_off_outlined
            else -> R.drawable.ic_folder
        }

        // Outside selection mode nothing is selectable. Inside it, unsupported and trashed folders
        // stay NOT_SELECTABLE even if their key is in selectedKeys.
        val selectionState = when {
            !selectionMode -> SelectionState.NOT_SELECTABLE
            !folder.isSupported || folder.isTrashed -> SelectionState.NOT_SELECTABLE
            selectedKeys.contains(folder.notebookKey) -> SelectionState.SELECTED
            else -> SelectionState.UNSELECTED
        }

        // Arguments are positional, so their order must follow the FolderItem constructor. The
        // open flag compares keys, the syncing flag excludes queued folders, and the last boolean
        // marks a transfer on a folder without auto-sync.
        return DmsListItem.FolderItem(
            folder.notebookKey,
            collectionKey,
            folder.name,
            folder.color,
            folderIcon,
            folder.notebookKey == openNotebookKey,
            folder.isSupported,
            folder.isTrashed,
            syncIcon,
            isOpenable,
            isSyncable,
            folder.isSyncing && !folder.isSyncQueued,
            syncProgress,
            !folder.isAutoSyncEnabled && isUploading,
            folder.searchCount,
            selectionState
        )
    }

    /**
     * Filter collections to content-search hits or title-only matches.
     * Only folders that have a non-zero hit count OR are title-matched are kept.
     * Empty collections are removed entirely.
     */
    private fun filterForSearch(
        collections: List<CollectionModel>,
        searchHits: Map<NotebookKey, Int>,
        titleMatchedFolders: Set<NotebookKey> = emptySet()
    ): List<CollectionModel> {
        // Each collection is copied and emptied, then refilled with its matching folders. For
        // example, a folder with 0 hits that matched by title is kept with searchCount 0.
        return collections.mapNotNull { collection ->
            val filtered = CollectionModel.copy(collection).apply { clearNotebooks() }
            for (folder in collection.folders) {
                val hits = searchHits[folder.notebookKey] ?: 0
                val isTitleMatch = folder.notebookKey in titleMatchedFolders
                if (hits > 0 || isTitleMatch) {
                    // The added folder carries its hit count as searchCount, which reaches the
                    // folder item.
                    filtered.addNotebookItem(folder.copy(searchCount = hits))
                }
            }
            // Kept collections are marked isSearch, which reaches the header item. Collections
            // without matches become null and mapNotNull removes them.
            if (!filtered.isEmpty()) filtered.apply { isSearch = true } else null
        }
    }

    /**
     * Rebuilds the sync toolbar UI state from the current sync and network state.
     */
    private fun updateSyncToolbarUIState() {
        val autoSyncEnabled = repository.isAutoSyncEnabled
        val netState = networkStateRepository.neboNetworkState.value
        // Zero means no resource for each id below. Each branch fills only the fields it needs,
        // and the rest stay zero or null.
        var refreshText = 0
        var autoSyncText = 0
        var autoSyncNbText = 0
        var autoSyncExtra: String? = null
        var autoSyncIcon = 0
        var autoSyncBtnText = 0
        var autoSyncClick: SyncToolbarAction? = null
        var refreshClick: SyncToolbarAction? = null
        var isError = false

        // Branch order matters. A missing cloud provider wins unless offline; offline comes next;
        // then a connection whose isEnabled is false. Only otherwise does syncState pick the
        // texts.
        if (!repository.hasCloudProvider && netState !is NeboNetworkState.Offline) {
            refreshText = R.string.sync_header_unsigned
            autoSyncBtnText = R.string.sync_header_enable
            autoSyncClick = SyncToolbarAction.OpenSyncSettings
            refreshClick = SyncToolbarAction.OpenSyncSettings
        } else if (netState is NeboNetworkState.Offline) {
            refreshText = R.string.sync_header_offline
            autoSyncIcon = R.drawable.ic_cloud_disabled_outline
        } else if (netState is NeboNetworkState.Connected && !netState.isEnabled) {
            refreshText = R.string.sync_header_cellular
            autoSyncBtnText = R.string.sync_header_enable
            autoSyncClick = SyncToolbarAction.EnableCellular
        } else {
            // Stamps the current time while a sync runs, or while one is pending with auto-sync
            // on. For example, SYNCING stamps T and a later UP_TO_DATE keeps T. NEED_SYNC with
            // auto-sync off, or SYNC_FAILED, resets the stamp to -1.
            if ((autoSyncEnabled && (syncState == DMSSyncState.NEED_SYNC || syncState == DMSSyncState.SYNCING || syncState == DMSSyncState.REFRESHING)) || (!autoSyncEnabled && (syncState == DMSSyncState.SYNCING || syncState == DMSSyncState.REFRESHING))) {
                lastSyncStartTime = System.currentTimeMillis()
            }else if (syncState != DMSSyncState.UP_TO_DATE && syncState != DMSSyncState.REFRESHING) {
                lastSyncStartTime = -1L // Reset if no longer in sync state
            }

            when (syncState) {
                // With auto-sync on, SYNCING shows a status string. Otherwise it shows a plural
                // filled with the impacted folder count.
                DMSSyncState.SYNCING -> {
                    if (autoSyncEnabled) refreshText = R.string.sync_header_refreshing
                    else autoSyncText = R.plurals.sync_header_folders_syncing
                }
                // Both failure cases offer ResumeSync from the button and the text and turn the
                // status red. Storage full also passes the provider name as detail text.
                DMSSyncState.SYNC_FAILED -> {
                    if (syncFailureReason == LibraryRepository.SyncFailureReason.INSUFFICIENT_STORAGE) {
                        refreshText = R.string.sync_header_storage_full
                        autoSyncNbText = R.string.sync_header_storage_full_details
                        autoSyncExtra = repository.cloudProviderName
                        autoSyncBtnText = R.string.sync_header_retry_button
                        autoSyncClick = SyncToolbarAction.ResumeSync
                        refreshClick = SyncToolbarAction.ResumeSync
                    } else {
                        refreshText = R.string.sync_header_sync_failed
                        autoSyncBtnText = R.string.sync_header_retry_button
                        autoSyncClick = SyncToolbarAction.ResumeSync
                        refreshClick = SyncToolbarAction.ResumeSync
                    }
                    isError = true
                }
                DMSSyncState.OUTDATED -> {
                    refreshText = R.string.sync_header_outdated
                    autoSyncIcon = R.drawable.ic_cloud_disabled_outline
                }
                DMSSyncState.CLOUD_DISABLED -> {
                    refreshText = R.string.sync_header_unsigned
                    autoSyncBtnText = R.string.sync_header_enable
                    autoSyncClick = SyncToolbarAction.OpenSyncSettings
                }
                DMSSyncState.UP_TO_DATE -> {
                    refreshText = R.string.sync_header_uptodate
                    autoSyncIcon = R.drawable.ic_cloud_check_outline
                    refreshClick = SyncToolbarAction.Refresh
                }
                DMSSyncState.REFRESHING -> refreshText = R.string.sync_header_refreshing
                DMSSyncState.REFRESH_FAILED -> {
                    refreshText = R.string.sync_header_refresh_failed
                    refreshClick = SyncToolbarAction.Refresh
                    autoSyncBtnText = R.string.sync_header_retry_button
                    autoSyncClick = SyncToolbarAction.Refresh
                }
                // Without auto-sync, the user gets a Sync button and text action. With auto-sync,
                // only the syncing plural is shown.
                DMSSyncState.NEED_SYNC -> {
                    if (!autoSyncEnabled) {
                        autoSyncText = R.plurals.sync_header_folders_to_sync
                        autoSyncBtnText = R.string.sync_header_sync_button
                        autoSyncClick = SyncToolbarAction.Sync
                        refreshClick = SyncToolbarAction.Sync
                    } else {
                        autoSyncText = R.plurals.sync_header_folders_syncing
                    }
                }
                DMSSyncState.NONE -> { autoSyncText = 0 }
            }
        }

        // Progress is shown only once something is done and until everything is done.
        val isSyncInProgress = syncToolbarProgress?.let { progress ->
            progress.max > progress.progress && progress.progress >= 1
        } ?: false

        // The toolbar counts as visible only with a cloud provider and a Connected network whose
        // isEnabled is true.
        val isVisible = repository.hasCloudProvider && netState is NeboNetworkState.Connected && netState.isEnabled
        val showAutoSyncHeader = isVisible && autoSyncEnabled
        // States whose message must be shown. NEED_SYNC counts only with auto-sync on.
        val isUploadMessage = when (syncState) {
            DMSSyncState.REFRESHING, DMSSyncState.REFRESH_FAILED, DMSSyncState.SYNCING,
            DMSSyncState.SYNC_FAILED, DMSSyncState.OUTDATED, DMSSyncState.CLOUD_DISABLED -> true
            DMSSyncState.NEED_SYNC -> autoSyncEnabled
            else -> false
        }
        // True once a sync stamp has survived into UP_TO_DATE, as traced at lastSyncStartTime.
        val hasLastSynced = syncState == DMSSyncState.UP_TO_DATE && lastSyncStartTime != -1L
        // With auto-sync on and a usable connection, the toolbar shows only for a message state or
        // a finished sync. Otherwise it shows whenever the user has CloudSync access. An active
        // search hides it in every case.
        val isVisibleFinal = userProfileManager.hasFeatureAccess(Feature.CloudSync) && (!showAutoSyncHeader || hasLastSynced || isUploadMessage || !isVisible) && !_isSearchActive.value
        // Only an UP_TO_DATE toolbar on a usable connection is a candidate for hiding.
        val hideAfterDelay = isVisibleFinal && syncState == DMSSyncState.UP_TO_DATE && isVisible

        // Any pending hide is cancelled first, so a timer from an earlier rebuild cannot clear
        // this newer toolbar.
        collapseToolbarJob?.cancel()
        collapseToolbarJob = null

        // syncStartTime is -1 without a stamp. coerceAtLeast(0) keeps any stored stamp
        // non-negative.
        _syncToolbarUIState.value = LibraryViewModel.SyncToolbarUIState(
            isVisible = isVisibleFinal,
            animateVisibilityChange = true,
            hideAfterDelay = hideAfterDelay,
            syncStartTime = if(lastSyncStartTime != -1L) lastSyncStartTime.coerceAtLeast(0) else -1L,
            statusResourceId = refreshText,
            statusPluralsResourceId = autoSyncText,
            statusDetailsResourceId = autoSyncNbText,
            statusDetailsText = autoSyncExtra,
            numberOfNotebookToSync = syncStateNotebookCount,
            iconResourceId = autoSyncIcon,
            buttonTextResourceId = autoSyncBtnText,
            buttonAction = autoSyncClick,
            textAction = refreshClick,
            isProgressVisible = isSyncInProgress,
            progress = syncToolbarProgress?.copy(),
            isStatusColorRed = isError
        )

        // Reads back the value just published. The hide job starts only when a stamp exists, so an
        // UP_TO_DATE toolbar without a preceding running sync stays shown.
        _syncToolbarUIState.value?.let { state ->
            if (state.isVisible && state.hideAfterDelay && state.syncStartTime != -1L) {
                // Waits out the delay on the work dispatcher, then sets the toolbar to null on the
                // main dispatcher. The next rebuild shows it again.
                collapseToolbarJob = viewModelScope.launch(workDispatcher) {
                    delay(HIDE_SYNC_PROGRESS_TOOLBAR_AFTER_DELAY)
                    withContext(mainDispatcher) {
                        _syncToolbarUIState.value = null
                    }
                }
            }
        }
    }

    private fun updateTitleOnlyMatchCount() {
        // For example, titleMatchedPages {p1, p2} and contentHitPages {p2} give 1, because p2
        // already counts as a content hit.
        _titleOnlyMatchCount.value = titleMatchedPages.count { it !in contentHitPages }
    }

    /**
     * Clears both page sets and both derived flows. Each caller also clears _searchHits itself.
     */
    private fun resetTitleMatches() {
        contentHitPages.clear()
        titleMatchedPages.clear()
        _titleMatchedFolders.value = emptySet()
        _titleOnlyMatchCount.value = 0
    }

    // ── Factory ───────────────────────────────────────────────────────────────

    companion object {
        /**
         * Delay before an UP_TO_DATE toolbar is hidden.
         */
        private val HIDE_SYNC_PROGRESS_TOOLBAR_AFTER_DELAY = 2000.milliseconds
        /**
         * Casts the Application to each provider interface. An Application lacking one fails with
         * ClassCastException when the model is created. The dispatchers keep their defaults.
         */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val app = requireApplication()
                DmsViewModel(
                    (app as LibraryRepository.Provider).provideLibraryRepository(),
                    (app as IAutoSyncTimerManager.Provider).provideAutoSyncTimerManager(),
                    (app as NeboNetworkStateRepositoryProvider).provideNeboNetworkStateRepository(),
                    (app as UserProfileManager.Provider).provideUserProfileManager(),
                )
            }
        }
    }

    /**
     * Result returned from [DmsViewModel.onFolderClicked].
     */
    sealed interface FolderClickResult {
        /** Folder found and registered as the open notebook. */
        data object Opened : FolderClickResult

        /** Folder not found in the repository. */
        data class NeedsSync(val notebookKey: NotebookKey) : FolderClickResult

        /** Folder is not supported; nothing is opened. */
        data object Unsupported : FolderClickResult
    }

    /** Refreshes the sync toolbar state after the auto-sync setting changed. */
    internal class AutoSyncSettingChangedRefresh(
        private val model: DmsViewModel,
    ) {
        fun run() {
            // Runs on the caller's thread, so the caller chooses where the flows are written.
            model.updateSyncToolbarUIState()
        }
    }

    /** Loads the collection models from the view model's repository. */
    internal class CollectionModelsLoader(
        private val model: DmsViewModel,
    ) {
        /**
         * Runs on the calling thread. SearchInterruptedUpdate calls it inside
         * withContext(workDispatcher).
         */
        fun load(): List<CollectionModel> =
            model.repository.getCollectionModels()
    }

    /**
     * Unlike syncStateChanged, stores the failure reason for every state and runs on the calling
     * thread without launching a coroutine.
     */
    internal fun applySyncStateChange(
        newState: DMSSyncState,
        impactedFolderCount: Int,
        failureReason: LibraryRepository.SyncFailureReason
    ) {
        syncState = newState
        syncStateNotebookCount = impactedFolderCount
        syncFailureReason = failureReason

        if (newState != DMSSyncState.SYNCING && newState != DMSSyncState.REFRESHING) {
            // Same rule as the listener: any settled state ends refreshing.
            _isRefreshing.value = false
        }

        updateSyncToolbarUIState()
    }

    /**
     * Only changes an existing toolbar; a null toolbar stays null. Every other field, including
     * visibility and actions, is kept.
     */
    internal fun resetSyncToolbarUIState(){
        _syncToolbarUIState.value = _syncToolbarUIState.value?.copy(
            statusResourceId = R.string.sync_header_activated,
            statusDetailsResourceId = R.string.sync_details_duration
        )
    }

    private fun combineUiState(
        syncFlow: Flow<DmsViewModel.SyncCombined>,
        searchFlow: Flow<DmsViewModel.SearchCombined>
    ): Flow<Pair<DmsViewModel.SyncCombined, DmsViewModel.SearchCombined>> =
        combine(syncFlow, searchFlow) { syncCombined, searchCombined -> syncCombined to searchCombined }

    /**
     * Loads the collection models on the work dispatcher.
     */
    internal suspend fun loadCollectionModels(): List<CollectionModel> =
        withContext(workDispatcher) {
            // Runs on the work dispatcher and returns to the caller's context.
            repository.getCollectionModels()
        }

    /**
     * Wipes any pending search results and resets title-match state.
     */
    private fun onClearResults() {
        _searchHits.value = emptyMap()
        resetTitleMatches()
    }

    /**
     * Loads collections, publishes them and reopens the last opened folder.
     */
    internal suspend fun onCollectionsLoaded() {
        val models = loadCollectionModels()
        _collections.value = DmsViewModel.CollectionsSnapshot(models)

        // Restores the persisted last-opened folder. A null key leaves the current open folder
        // untouched, and an equal key skips the write.
        val lastOpenedKey = repository.getLastOpenedFolderKey()
        if (lastOpenedKey != null && _openNotebookKey.value != lastOpenedKey) {
            _openNotebookKey.value = lastOpenedKey
        }
    }

    /** Drop the given notebook's sync progress. */
    private fun onFolderUpdated(notebookKey: NotebookKey) {
        val progresses = _notebookSyncProgresses.value
        if (progresses.containsKey(notebookKey)) {
            _notebookSyncProgresses.value = progresses - notebookKey
        }
    }

    /** Refresh the collections snapshot after the folder tree changed. */
    private suspend fun onFolderUpdatedCollections() {
        val models = loadCollectionModels()
        _collections.value = DmsViewModel.CollectionsSnapshot(models)
    }

    /**
     * Marks the search as no longer in progress.
     */
    private fun onSearchEnded() {
        _isSearchProcessing.value = false
    }

    /** Refreshes the sync toolbar state on refresh progress. */
    internal class ProgressRefresh(
        private val model: DmsViewModel,
    ) {
        fun run() {
            model.updateSyncToolbarUIState()
        }
    }

    /** Merges the search flags, hits and the query triple into one search state. */
    private fun searchCombinedResult(
        firstFlag: Boolean,
        secondFlag: Boolean,
        hits: Map<NotebookKey, Int>,
        thirdFlag: Boolean,
        triple: Triple<String, Set<NotebookKey>, Int>,
    ): DmsViewModel.SearchCombined = DmsViewModel.SearchCombined(
        firstFlag,
        secondFlag,
        hits,
        thirdFlag,
        triple.first,
        triple.second,
        triple.third,
    )

    private fun searchCombinedTriple(
        query: String,
        notebookKeys: Set<NotebookKey>,
        matchCount: Int,
    ) = Triple(query, notebookKeys, matchCount)

    /** Records a page with content hits and adds its hit count to the notebook's total. */
    internal class SearchEndedPageUpdate(
        private val model: DmsViewModel,
        private val pageKey: PageKey,
        private val notebookKey: NotebookKey,
        private val hitCount: Int,
    ) {
        fun run() {
            // Marking the page as a content hit removes it from the title-only count below.
            model.contentHitPages.add(pageKey)
            val currentCounts = model._searchHits.value.toMutableMap()
            // Adds to any earlier total. For example, pages with 2 and 3 hits in one notebook give
            // 5.
            currentCounts[notebookKey] = (currentCounts[notebookKey] ?: 0) + hitCount
            model._searchHits.value = currentCounts
            model.updateTitleOnlyMatchCount()
        }
    }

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
            // Rebuilt because isSearchActive is now false, which can make the toolbar visible
            // again.
            model.updateSyncToolbarUIState()

            // Collections are reloaded from the repository on the work dispatcher rather than
            // republished from the old snapshot.
            val updatedCollections = withContext(model.workDispatcher) {
                CollectionModelsLoader(model).load()
            }
            model._collections.value = DmsViewModel.CollectionsSnapshot(updatedCollections)
        }
    }

    /** Takes the query from the search controller and marks the search as active and processing. */
    internal class SearchStartedUpdate(
        private val model: DmsViewModel,
    ) {
        fun run() {
            // A null query from the controller becomes an empty string.
            model._currentSearchQuery.value =
                model.repository.searchController.searchQuery ?: ""
            model._isSearchActive.value = true
            model._isSearchProcessing.value = true
            model._searchHits.value = emptyMap()
            model.resetTitleMatches()
            // An active search hides the toolbar, so it is rebuilt here.
            model.updateSyncToolbarUIState()
        }
    }

    /** Collapse the notebook key, sync UI state, progress, and network snapshot into one sync state. */
    private fun syncCombined(
        notebookKey: NotebookKey,
        state: LibraryViewModel.SyncToolbarUIState,
        progresses: Map<NotebookKey, OngoingProgress>,
        networkState: NeboNetworkState,
    ) = DmsViewModel.SyncCombined(notebookKey, state, progresses, networkState)

    /** Refreshes the sync toolbar state on sync preparation progress. */
    internal class SyncPrepareRefresh(
        private val model: DmsViewModel,
    ) {
        fun run() {
            model.updateSyncToolbarUIState()
        }
    }

    /** Refreshes the sync toolbar state on sync progress. */
    internal class SyncProgressRefresh(
        private val model: DmsViewModel,
    ) {
        fun run() {
            model.updateSyncToolbarUIState()
        }
    }

    /** Stores the syncing notebook's progress, or drops it once the sync is done. */
    internal class SyncProgressUpdate(
        private val folderSyncing: NotebookKey?,
        private val model: DmsViewModel,
        private val amountDone: Int,
        private val totalAmount: Int,
    ) {
        fun run() {
            // A null key does nothing.
            folderSyncing?.let { key ->
                val map = model._notebookSyncProgresses.value.toMutableMap()
                // Only unfinished progress is kept. For example, 4/5 is stored, while 5/5 or 0/0
                // removes the entry.
                if (amountDone < totalAmount) {
                    map[key] = OngoingProgress(amountDone, totalAmount)
                } else {
                    map.remove(key)
                }
                // The copied map is published as a new value so the StateFlow emits.
                model._notebookSyncProgresses.value = map
            }
        }
    }

    /** Records a notebook and page whose title matched the search. */
    internal class TitleMatchUpdate(
        private val model: DmsViewModel,
        private val notebookKey: NotebookKey,
        private val pageKey: PageKey,
    ) {
        fun run() {
            // Adding a notebook already in the set leaves the set equal, so the StateFlow does not
            // emit for it.
            model._titleMatchedFolders.value = model._titleMatchedFolders.value + notebookKey
            model.titleMatchedPages.add(pageKey)
            // Recomputed after every title match, because the new page may or may not already have
            // content hits.
            model.updateTitleOnlyMatchCount()
        }
    }
}
