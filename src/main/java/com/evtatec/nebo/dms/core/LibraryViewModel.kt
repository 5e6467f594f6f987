/*
 * Turns library repository callbacks, network state, feature access and discovery events into
 * LiveData for the library screen: collections and their search-filtered view, the open folder,
 * the sync toolbar, per-notebook sync progress, tooltips and one-shot notifications. Listener
 * objects are registered with the repository, search controller and profile manager in init and
 * removed in onCleared. Callbacks that touch LiveData relaunch on mainDispatcher. Sync callbacks
 * store state in private fields and then call updateSyncToolbarUIState, which rebuilds the whole
 * toolbar snapshot from those fields and the current network state. Search callbacks collect page
 * hits and title matches that filter() applies to produce the filtered list in State.Loaded.
 */
package com.evtatec.nebo.dms.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evtatec.android.utils.SingleLiveEvent
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.account.Feature
import com.evtatec.nebo.account.FeatureAccessListener
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.common.OngoingProgress
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import com.evtatec.nebo.discoverability.DiscoverabilityManager
import com.evtatec.nebo.discoverability.IDiscoverableFeature
import com.evtatec.nebo.discoverability.ui.TooltipUIState
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.dms.core.model.CollectionModel
import com.evtatec.nebo.dms.discoverability.GridDiscoverableFeature
import com.evtatec.nebo.dms.search.DMSSearchController
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.DMSSyncState
import com.evtatec.snt.dms.SyncProgress
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext


/**
 * Receives model changes from the DMS, transforms them to perform
 * adaptation required by the UI, and sends updates to the UI when needed.
 */
class LibraryViewModel(

    private val repository: LibraryRepository,
    private val autoSyncTimerManager: IAutoSyncTimerManager,
    private val networkStateRepository: NeboNetworkStateRepository,
    private val userProfileManager: UserProfileManager,
    private val discoverabilityManager: DiscoverabilityManager? = null,
    private val featureTooltipUIState: (IDiscoverableFeature) -> TooltipUIState? = { _ -> null },
    private val mainDispatcher: CoroutineContext = Dispatchers.Main,
    private val ioDispatcher: CoroutineContext = Dispatchers.IO,
    private val workDispatcher: CoroutineContext = Dispatchers.Default
) : ViewModel() {

    /**
     * Information about a folder being synced
     * This object must be immutable
     */
    data class NotebookSyncUIState(
        val notebookKey: NotebookKey,
        val amountDone: Int,
        val totalAmount: Int
    )

    // Receivers for toolbar actions and conflict reports; handleSyncToolbarAction and onSyncUpdate
    // call every callback added through addSyncCallback.
    interface SyncCallback {
        fun onEnableCellular()
        fun onConnect()
        fun onUpdateRequired()
        fun onSync()
        fun onCancelSync()
        fun onSyncTextClicked()
        fun onConflictedPageCopies(duplicatedPageKeys: List<PageKey>, duplicatedPageKeys2: List<PageKey>)
    }

    // Complete snapshot of the sync header, rebuilt from scratch by updateSyncToolbarUIState on
    // each change. Resource id fields that no branch sets stay 0, and syncStartTime is -1 when no
    // sync start is recorded.
    data class SyncToolbarUIState(
        val isVisible: Boolean,
        val animateVisibilityChange: Boolean,
        val hideAfterDelay: Boolean,
        val syncStartTime: Long = -1,
        val statusResourceId: Int,
        val statusPluralsResourceId: Int,
        val statusDetailsResourceId: Int,
        val statusDetailsText: String? = null,
        val numberOfNotebookToSync: Int,
        val iconResourceId: Int,
        val buttonTextResourceId: Int,
        val buttonAction: SyncToolbarAction? = null,
        val textAction: SyncToolbarAction? = null,
        val isProgressVisible: Boolean,
        val progress: OngoingProgress? = null,
        val isStatusColorRed: Boolean = false
    )

    // Set before the coroutine in openFolder and closeFolder runs, so it is already updated when
    // the LiveData observers later see the new key.
    var openedByUser = false
        private set
    var hasSeenOutdatedDialog = false

    // A set, so adding the same callback twice registers it once; onCleared empties it.
    private val syncCallbacks = mutableSetOf<SyncCallback>()

    // Seeded from the repository in init and replaced in syncStateChanged; both the status text
    // and the visibility rule in updateSyncToolbarUIState read it.
    private var syncState: DMSSyncState = DMSSyncState.NONE
    // Impacted folder count from the last state change, passed on as numberOfNotebookToSync for
    // the plural strings.
    private var syncStateNotebookCount = 0
    // Read only when syncState is SYNC_FAILED, to choose between the storage-full and generic
    // failure texts.
    private var syncFailureReason: LibraryRepository.SyncFailureReason = LibraryRepository.SyncFailureReason.UNKNOWN

    // Written directly on the listener's calling thread by the progress callbacks. It is reset to
    // null once the state leaves SYNCING or REFRESHING, and the toolbar snapshot receives a copy
    // of it.
    private var syncToolbarProgress: OngoingProgress? = null

    private val _syncToolbarUIState = MutableLiveData<SyncToolbarUIState>()
    val syncToolbarUIState: LiveData<SyncToolbarUIState>
        get() = _syncToolbarUIState

    // Start time of the current or last sync, -1 when there is none
    private var lastSyncStartTime: Long = -1

    // True while lastSyncStartTime belongs to a sync that is still pending or running
    private var isSyncStartRecorded = false

    // Each update assigns a new list rather than mutating the old one, so observers receive a
    // fresh value.
    private val _notebookSyncUIStates = MutableLiveData<List<NotebookSyncUIState>>()
    val notebookSyncUIStates: LiveData<List<NotebookSyncUIState>>
        get() = _notebookSyncUIStates

    // Registered with the repository in init; each callback that touches UI state relaunches on
    // mainDispatcher.
    val onSyncUpdate = object : LibraryRepository.SyncListener {
        override fun conflictedPageCopies(
            duplicatedPageKeys: List<PageKey>,
            duplicatedPageKeys2s: List<PageKey>
        ) {
            // Forwarded on the calling thread, without switching to mainDispatcher.
            syncCallbacks.forEach {
                it.onConflictedPageCopies(duplicatedPageKeys, duplicatedPageKeys2s)
            }
        }

        override fun syncStateChanged(
            state: DMSSyncState,
            impactedFolderCount: Int,
            failureReason: LibraryRepository.SyncFailureReason
        ) {
            // The progress is dropped before the rebuild is queued, so the toolbar rebuilt for
            // UP_TO_DATE or SYNC_FAILED has no progress bar. For example, state UP_TO_DATE sets
            // syncToolbarProgress to null, and shouldDisplayProgressBar evaluates to false.
            if (state != DMSSyncState.SYNCING &&
                state != DMSSyncState.REFRESHING
            ) {
                syncToolbarProgress = null
            }

            // All three fields are assigned together on the main dispatcher right before the
            // rebuild, so the rebuild reads a consistent set.
            viewModelScope.launch(mainDispatcher) {
                syncState = state
                syncStateNotebookCount = impactedFolderCount
                syncFailureReason = failureReason
                updateSyncToolbarUIState()
            }
        }

        // Overall sync progress; the new value takes effect on the next rebuild, which is queued
        // here.
        override fun syncProgress(amountDone: Int, totalAmount: Int) {
            syncToolbarProgress = OngoingProgress(amountDone, totalAmount)
            viewModelScope.launch(mainDispatcher) {
                updateSyncToolbarUIState()
            }
        }

        // Keeps one entry per notebook, matched by uuid(). For example, with [A 1/5], an update
        // for A at 2/5 replaces index 0, and an update for B at 1/3 gives [A 2/5, B 1/3].
        override fun syncProgress(folderSyncing: NotebookKey, amountDone: Int, totalAmount: Int) {
            viewModelScope.launch(mainDispatcher) {
                val newState = NotebookSyncUIState(folderSyncing!!, amountDone, totalAmount)

                val allStates = _notebookSyncUIStates
                // A missing or empty list starts a new list holding only this entry.
                if (allStates.value.isNullOrEmpty()) {
                    val newStates = ArrayList<NotebookSyncUIState>()
                    newStates.add(newState)
                    allStates.value = newStates
                } else {
                    // Matching is done on the uuid() values, not on NotebookKey equality.
                    val previousState = allStates.value?.find { it.notebookKey.uuid() == folderSyncing.uuid() }
                    previousState?.also {
                        // already exist replace it
                        val replacement = allStates.value?.toMutableList()
                        // The index is found again through data class equality on the entry that
                        // was just matched.
                        val index = allStates.value!!.indexOf(previousState)
                        replacement?.set(index, newState)
                        allStates.value = replacement
                    } ?: run {
                        // not already exist add new one
                        val newStates = allStates.value?.toMutableList()
                        newStates?.add(newState)
                        allStates.value = newStates ?: run {
                            // we expect we will never be hitting this statement
                            val expendedNewStates = ArrayList<NotebookSyncUIState>()
                            expendedNewStates.add(newState)
                            expendedNewStates
                        }
                    }
                }
            }
        }

        // Preparation progress shares syncToolbarProgress with the other progress callbacks, so
        // whichever arrives last is the one shown.
        override fun syncPrepareProgress(amountDone: Int, totalAmount: Int) {
            syncToolbarProgress = OngoingProgress(amountDone, totalAmount)
            viewModelScope.launch(mainDispatcher) {
                updateSyncToolbarUIState()
            }
        }

        // Refresh progress goes to the same toolbar progress field.
        override fun refreshProgress(amountDone: Int, totalAmount: Int) {
            syncToolbarProgress = OngoingProgress(amountDone, totalAmount)
            viewModelScope.launch(mainDispatcher) {
                updateSyncToolbarUIState()
            }
        }

        // No field changes here; the rebuild reads repository.isAutoSyncEnabled again, which is
        // how the new setting reaches the toolbar.
        override fun autoSyncSettingChanged() {
            viewModelScope.launch(mainDispatcher) {
                updateSyncToolbarUIState()
            }
        }
    }

    // Holds Unloaded from the first init coroutine until the first collection load replaces it
    // with Loaded.
    private val _state = MutableLiveData<State>()
    val state : LiveData<State> get() = _state

    // The full, unfiltered list from the current Loaded state, or an empty list while Unloaded.
    val collections: List<CollectionModel>
        get() = (state.value as? State.Loaded)?.collections ?: emptyList()

    // Null while no folder is open; written only on the main dispatcher by openFolder and
    // closeFolder.
    private val _openNotebookKey = MutableLiveData<NotebookKey?>()
    val openNotebookKey: LiveData<NotebookKey?> get() = _openNotebookKey

    // Null means no tooltip; filled from nextDiscovery in init and toggled by
    // setCurrentTooltipVisible.
    private var _discoveryTooltip =
        MutableLiveData<TooltipUIState?>(null)
    val discoveryTooltip: LiveData<TooltipUIState?>
        get() = _discoveryTooltip

    // The pending delayed collapse of the toolbar. Every rebuild cancels it, so only the most
    // recent snapshot can be collapsed.
    private var collapseToolbarJob: Job? = null

    // Maps a notebook to its summed page hits. The map is mutated in place and then reassigned as
    // the same instance to notify observers.
    private val _searchHits = MutableLiveData<MutableMap<NotebookKey, Int>>(mutableMapOf())
    val searchHits: LiveData<MutableMap<NotebookKey, Int>> get() = _searchHits

    // For example, hits {A: 3, B: 2} give (2, 5): two notebooks and five page hits.
    val notebookHits: Pair<Int, Int> // Pair<book, pages>
        get() = searchHits.value?.let {
            it.size to it.values.sum()
        } ?: Pair(0, 0)

    // The folder currently being searched, between onSearchStartedFolder and onSearchEndedFolder;
    // page hits and title matches are credited to it.
    private var currentSearchedNotebookKey: NotebookKey? = null

    // True between the search start and its end or interruption.
    private val _isSearchProcessing = MutableLiveData<Boolean>(false)
    fun isSearchProcessing(): LiveData<Boolean> = _isSearchProcessing

    // Read by updateSyncToolbarUIState; the toolbar is hidden unless this is false.
    private val _isSearchActive = MutableLiveData<Boolean>(false)
    fun isSearchActive(): LiveData<Boolean> = _isSearchActive

    // Folders with a title match; filter() keeps them even when they have zero page hits.
    private val titleMatchedFolders = mutableSetOf<NotebookKey>()

    // Registered with the search controller in init and removed in onCleared.
    private val onSearchUpdate = object : DMSSearchController.IGridSearch {
        override fun onSearchStarted(rootPath: String) {
            viewModelScope.launch(mainDispatcher) {
                _isSearchProcessing.value = true
            }
        }

        // The list is filtered once more so that it reflects the final hits.
        override fun onSearchEnded(hitCount: Int) {
            viewModelScope.launch(mainDispatcher) {
                _isSearchProcessing.value = false
                filter()
            }
        }

        // Pages without hits, or hits arriving with no current folder, are ignored. The folder key
        // is captured before the launch, so a hit still goes to the right folder if the folder
        // ends before the coroutine runs. For example, 3 existing hits plus hitCount 2 store 5,
        // and an absent key stores 0 + 2.
        override fun onSearchEndedPage(pageKey: PageKey, hitCount: Int) {
            if (hitCount > 0) {
                currentSearchedNotebookKey?.let {
                    viewModelScope.launch(mainDispatcher) {
                        _searchHits.value?.let { hits ->
                            hits.compute(it) { _, pageCount ->
                                (pageCount ?: 0) + hitCount
                            }
                            _searchHits.value = hits
                            filter()
                        }
                    }
                }
            }
        }

        // Written on the callback's thread; later page and title callbacks read it.
        override fun onSearchStartedFolder(notebookKey: NotebookKey) {
            currentSearchedNotebookKey = notebookKey
        }

        // Hits reported after this point have no folder to be credited to.
        override fun onSearchEndedFolder(notebookKey: NotebookKey, hitCount: Int) {
            currentSearchedNotebookKey = null
        }

        // The page key is not used; the match is recorded for the whole current folder.
        override fun onTitleMatch(pageKey: PageKey) {
            currentSearchedNotebookKey?.let {
                viewModelScope.launch(mainDispatcher) {
                    titleMatchedFolders.add(it)
                    filter()
                }
            }
        }

        // Drops all hits and title matches and stops the processing flag, so filter() produces no
        // search results.
        override fun onSearchInterrupted() {
            currentSearchedNotebookKey = null
            viewModelScope.launch(mainDispatcher) {
                clearResults()
                _isSearchProcessing.value = false
                filter()
            }
        }

        // Empties hits and title matches, then refilters.
        override fun onClearResults() {
            viewModelScope.launch(mainDispatcher) {
                clearResults()
                filter()
            }
        }
    }

    // Clears the hit map in place and reassigns the same instance so that LiveData observers are
    // notified.
    private fun clearResults() {
        _searchHits.value?.clear()
        _searchHits.value = _searchHits.value
        titleMatchedFolders.clear()
    }

    // Reloads collection models on library changes; each reload goes through filter() so that an
    // active search stays applied.
    private val onLibraryUpdate = object : LibraryRepository.ModelChangedListener {
        // Sets the unfiltered Loaded state first; filter() then replaces it with the filtered view
        // when search mode is active.
        override fun onCollectionsLoaded() {
            viewModelScope.launch(mainDispatcher) {
                val collections = repository.getCollectionModels()
                _state.value = State.Loaded(collections)
                filter(collections)
            }
        }

        // The folder is looked up on the callback thread. A null folder, or one still in sync
        // progress, triggers no reload because only SyncProgress.NONE passes.
        override fun onFolderUpdated(notebookKey: NotebookKey) {
            // FIXME: Improve. Updating a folder shouldn't generate the entire view re-rendering.
            val folder = repository.getFolder(notebookKey)
            if (folder?.syncProgress == SyncProgress.NONE) {
                viewModelScope.launch(mainDispatcher) {
                    // The reload is skipped while that folder is the open one.
                    if (openNotebookKey.value != notebookKey) {
                        val collections = repository.getCollectionModels()
                        _state.value = State.Loaded(collections)
                        filter(collections)
                    }
                }
            }
        }
    }

    // @JvmOverloads gives Java callers an overload without byUser, which then counts as a user
    // action.
    @JvmOverloads
    fun openFolder(notebookKey: NotebookKey, byUser: Boolean = true) {
        // Stored at once, while the last opened key and the LiveData update wait for the main
        // dispatcher.
        openedByUser = byUser
        viewModelScope.launch(mainDispatcher) {
            repository.setLastOpenedFolderKey(notebookKey)
            _openNotebookKey.value = notebookKey
        }
    }

    // Clears the stored last opened folder so that the next collection load does not reopen it.
    fun closeFolder() {
        openedByUser = false
        viewModelScope.launch(mainDispatcher) {
            repository.setLastOpenedFolderKey(null)
            _openNotebookKey.value = null
        }
    }

    // Callbacks stay registered until removed or until onCleared.
    fun addSyncCallback(callback: SyncCallback) {
        syncCallbacks.add(callback)
    }

    fun removeSyncCallback(callback: SyncCallback) {
        syncCallbacks.remove(callback)
    }

    // Read live from the repository on each access; nothing is cached here.
    val hasCloudProvider: Boolean
        get() = repository.hasCloudProvider

    // Registered through observeForever, so LiveData calls it on the main thread; that is required
    // because it rebuilds the toolbar and sets notification values directly.
    private val onNetworkUpdate = Observer<NeboNetworkState> { networkState ->
        // TODO: Review if the `hasCloudProvider` check is necessary
        if (repository.hasCloudProvider) {
            viewModelScope.launch {
            }
        }

        // Without this call, the sync header does not show the offline state.
        updateSyncToolbarUIState()
        // A running cloud sync is cancelled through the timer manager when the network forbids
        // data transfer.
        if (!networkState.isDataTransferAllowed && repository.isCloudSyncOngoing()) {
            autoSyncTimerManager.cancelSync()
            // Connected but not enabled is the cellular-restricted case; the notification lets the
            // UI tell the user why the sync stopped.
            if (networkState is NeboNetworkState.Connected && !networkState.isEnabled) {
                // The sync was stopped because cellular data transfer is disabled
                syncCanceledOverCellularNotification.value = true
            }
        }
    }

    // Both events start at false in init; SingleLiveEvent delivers each value once.
    val syncCanceledOverCellularNotification = SingleLiveEvent<Boolean>()
    val cloudTokenExpiredNotification = SingleLiveEvent<Boolean>()

    // Maps token expiry to true and a valid token to false on the main dispatcher.
    private val onCloudExpired = object : LibraryRepository.CloudTokenExpirationListener {
        override fun onCloudTokenExpired() {
            viewModelScope.launch(mainDispatcher) {
                cloudTokenExpiredNotification.value = true
            }
        }

        override fun onValidCloudToken() {
            viewModelScope.launch(mainDispatcher) {
                cloudTokenExpiredNotification.value = false
            }
        }
    }

    // Only changes that include CloudSync trigger a rebuild, because toolbar visibility requires
    // that feature.
    private val onFeatureAccessChanged = object : FeatureAccessListener {
        override fun featuresAccessChanged(access: Map<Feature, Boolean>) {
            if (access.containsKey(Feature.CloudSync)) {
                viewModelScope.launch(mainDispatcher) {
                    updateSyncToolbarUIState()
                }
            }
        }
    }

    // The first coroutine sets Unloaded and starts network observation. It and the initial load
    // queued later both run on mainDispatcher, so Unloaded is set before the load replaces it.
    init {
        viewModelScope.launch(mainDispatcher) {
            _state.value = State.Unloaded
            syncCanceledOverCellularNotification.value = false
            cloudTokenExpiredNotification.value = false
            networkStateRepository.neboNetworkState
                .observeForever(onNetworkUpdate)
        }
        // Assigned synchronously so that any rebuild starts from the repository's current sync
        // state rather than NONE.
        syncState = repository.dmsSyncState

        // Each listener added here has a matching removal in onCleared.
        repository.addModelChangedListener(onLibraryUpdate)
        repository.addSyncListener(onSyncUpdate)
        repository.searchController.addDMSSearchListener(onSearchUpdate)
        repository.addCloudTokenExpirationListener(onCloudExpired)

        userProfileManager.addFeatureAccessListener(onFeatureAccessChanged)

        // Calling the listener directly performs the first load without waiting for a repository
        // event.
        onLibraryUpdate.onCollectionsLoaded()

        // Only GridDiscoverableFeature values become tooltips here; collection stops when
        // viewModelScope is cancelled.
        viewModelScope.launch(mainDispatcher) {
            discoverabilityManager?.nextDiscovery?.collect { feature ->
                if (feature is GridDiscoverableFeature) {
                    _discoveryTooltip.value = featureTooltipUIState(feature)
                }
            }
        }
    }

    // Loaded holds both the full list and the list to display; filteredCollections equals
    // collections unless a search filter applied.
    sealed class State {
        data object Unloaded : State()
        class Loaded(
            val collections: List<CollectionModel>,
            val filteredCollections: List<CollectionModel> = collections
        ) : State()
    }

    // region Collection actions
    fun createCollection(name: String) {
        // Results come back through the model-changed listener, not from this call.
        repository.createCollection(name)
    }

    fun renameCollection(key: CollectionKey, name: String) {
        repository.renameCollection(key, name)
    }

    fun moveToTrash(key: CollectionKey) {
        repository.moveCollectionToTrash(key)
    }
    // endregion

    // region Folder actions
    fun createFolder(collection: CollectionKey, name: String, color: Int) {
        // A null key from the repository means nothing is opened; otherwise the new folder opens
        // as a user action.
        repository.createFolder(collection, name, color)?.let {
            repository.setLastOpenedFolderKey(it)
            openFolder(it)
        }
    }

    fun editFolder(
        key: NotebookKey,
        collection: CollectionKey,
        name: String,
        color: Int
    ) {
        // The argument order differs between this method and the repository call: name comes
        // before collection there.
        repository.editFolder(key, name, collection, color)
    }

    fun moveToTrash(key: NotebookKey) {
        // Single-folder variant; the list overload below calls a separate repository method.
        repository.moveToTrash(key)
    }

    fun moveToTrash(keys: List<NotebookKey>) {
        repository.moveFoldersToTrash(keys)
    }
    // endregion

    fun refreshSyncState() {
        viewModelScope.launch {
        }
    }

    // Only in search mode, each collection is copied, all of its folders are removed, and those
    // with page hits or a title match are added back with searchCount set. A collection that stays
    // empty is dropped. For example, folders A (3 hits), B (none) and C (title match) leave A with
    // searchCount 3 and C with searchCount 0.
    private fun filter(collectionModels: List<CollectionModel> = collections) {
        val filtered = mutableListOf<CollectionModel>()
        if (repository.searchController.isSearchModeActive()) {
            collectionModels.forEach { collection ->
                val filteredCollection = CollectionModel.copy(collection)
                collection.folders.forEach { folder ->
                    val pages = _searchHits.value?.get(folder.notebookKey) ?: 0
                    val hasTitle = titleMatchedFolders.contains(folder.notebookKey)
                    filteredCollection.removeFolderItem(folder)
                    if (pages > 0 || hasTitle) {
                        filteredCollection.addNotebookItem(
                            folder.copy(
                                searchCount = pages
                            )
                        )
                    }
                }
                // Kept collections are flagged isSearch so that they can be shown as search
                // results.
                if (!filteredCollection.isEmpty()) {
                    filteredCollection.isSearch = true
                    filtered.add(filteredCollection)
                }
            }
        }
        // Outside search mode the filtered list is the full list.
        _state.value = if (repository.searchController.isSearchModeActive()) State.Loaded(collections, filtered) else State.Loaded(collections)
    }

    // True while search mode is on or while the controller is still processing.
    fun isSearching(): Boolean {
        return repository.searchController.isSearchModeActive() || repository.searchController.isSearchProcessing()
    }

    // Rebuilds the toolbar snapshot from syncState, the auto-sync setting, the network state and
    // cloud provider presence. It must run on the main thread because it assigns LiveData.value
    // directly; every local starts at 0 or null, and each branch fills in only what it shows.
    private fun updateSyncToolbarUIState() {
        val isAutoSyncEnabled = repository.isAutoSyncEnabled
        val networkState= networkStateRepository.neboNetworkState.value
        val hasCloudProvider = repository.hasCloudProvider

        var statusResourceId = 0
        var syncStatePluralsResourceId = 0
        var statusDetailsResourceId = 0
        var statusDetailsText: String? = null
        var iconResourceId = 0
        var buttonTextResourceId = 0
        var buttonAction: SyncToolbarAction? = null
        var textAction: SyncToolbarAction? = null
        var statusColorRed = false

        // Offline is checked first, so it is shown even without a cloud provider; a device that
        // has no provider and is not offline falls through to the unsigned state.
        if (hasCloudProvider || networkState is NeboNetworkState.Offline) {
                if (networkState is NeboNetworkState.Offline) {
                    statusResourceId = R.string.sync_header_offline
                    iconResourceId = R.drawable.ic_cloud_disabled_outline
                } else if (networkState is NeboNetworkState.Connected && !networkState.isEnabled) {
                    statusResourceId = R.string.sync_header_cellular
                    buttonTextResourceId = R.string.sync_header_enable
                    buttonAction = SyncToolbarAction.EnableCellular
                } else {
                    // While a sync is pending with auto sync or is running, the time is recorded
                    // on the first rebuild only. It therefore holds the start of the sync.
                    if ((isAutoSyncEnabled && (
                                syncState == DMSSyncState.NEED_SYNC ||
                                        syncState == DMSSyncState.SYNCING ||
                                        syncState == DMSSyncState.REFRESHING
                                )) ||
                        (!isAutoSyncEnabled && (
                                syncState == DMSSyncState.SYNCING ||
                                        syncState == DMSSyncState.REFRESHING
                                ))
                    ) {
                        // For example, NEED_SYNC with auto sync on records time T at the first
                        // rebuild, and later rebuilds keep T; turning to UP_TO_DATE clears the
                        // flag but keeps T.
                        if (!isSyncStartRecorded) {
                            lastSyncStartTime = System.currentTimeMillis()
                            isSyncStartRecorded = true
                        }
                    } else {
                        isSyncStartRecorded = false
                        // Any other state resets the start time, so completedSyncKeepVisible and
                        // syncStartTime stop applying.
                        if (syncState != DMSSyncState.UP_TO_DATE &&
                            syncState != DMSSyncState.REFRESHING) {
                            lastSyncStartTime = -1
                        }
                    }

                    // Picks the status text and actions per state; states without a case keep the
                    // zeroed defaults.
                    when (syncState) {
                        DMSSyncState.NEED_SYNC -> {
                            // With auto sync, a pending sync is shown as already syncing; without
                            // it, the user gets Sync actions and the to-sync count.
                            if (isAutoSyncEnabled) {
                                syncStatePluralsResourceId = R.plurals.sync_header_folders_syncing
                            } else {
                                syncStatePluralsResourceId = R.plurals.sync_header_folders_to_sync
                                buttonTextResourceId = R.string.sync_header_sync_button
                                buttonAction = SyncToolbarAction.Sync
                                textAction = SyncToolbarAction.Sync
                            }
                        }
                        DMSSyncState.SYNCING -> {
                            if (isAutoSyncEnabled) {
                                statusResourceId = R.string.sync_header_refreshing
                            } else {
                                syncStatePluralsResourceId = R.plurals.sync_header_folders_syncing
                            }
                        }
                        // Both failure variants offer ResumeSync and turn the status red;
                        // storage-full also passes the provider name as the details text.
                        DMSSyncState.SYNC_FAILED -> {
                            if (syncFailureReason == LibraryRepository.SyncFailureReason.INSUFFICIENT_STORAGE) {
                                statusResourceId = R.string.sync_header_storage_full
                                statusDetailsResourceId = R.string.sync_header_storage_full_details
                                statusDetailsText = repository.cloudProviderName
                                buttonTextResourceId = R.string.sync_header_retry_button
                                buttonAction = SyncToolbarAction.ResumeSync
                                textAction = SyncToolbarAction.ResumeSync
                            } else {
                                statusResourceId = R.string.sync_header_sync_failed
                                buttonTextResourceId = R.string.sync_header_retry_button
                                buttonAction = SyncToolbarAction.ResumeSync
                                textAction = SyncToolbarAction.ResumeSync
                            }
                            statusColorRed = true
                        }
                        DMSSyncState.REFRESHING -> {
                            statusResourceId = R.string.sync_header_refreshing
                        }
                        // A failed refresh offers Refresh rather than ResumeSync.
                        DMSSyncState.REFRESH_FAILED -> {
                            statusResourceId = R.string.sync_header_refresh_failed
                            buttonTextResourceId = R.string.sync_header_retry_button
                            buttonAction = SyncToolbarAction.Refresh
                            textAction = SyncToolbarAction.Refresh
                        }
                        // The status text opens sync settings; no button is set.
                        DMSSyncState.UP_TO_DATE -> {
                            statusResourceId = R.string.sync_header_uptodate
                            iconResourceId = R.drawable.ic_cloud_check_outline
                            textAction = SyncToolbarAction.OpenSyncSettings
                        }
                        DMSSyncState.CLOUD_DISABLED -> {
                            statusResourceId = R.string.sync_header_unsigned
                            buttonTextResourceId = R.string.sync_header_enable
                            buttonAction = SyncToolbarAction.OpenSyncSettings
                        }
                        DMSSyncState.OUTDATED -> {
                            statusResourceId = R.string.sync_header_outdated
                            iconResourceId = R.drawable.ic_cloud_disabled_outline
                        }
                        else -> {}
                    }
                }
        } else {
            // Reached when no cloud provider is set up and the device is not offline: shows
            // unsigned with a settings button.
            statusResourceId = R.string.sync_header_unsigned
            buttonTextResourceId = R.string.sync_header_enable
            buttonAction = SyncToolbarAction.OpenSyncSettings
        }

        // States that keep the toolbar visible by themselves; NEED_SYNC counts only with auto sync
        // on, and UP_TO_DATE does not.
        val hasSyncAction = when (syncState) {
            DMSSyncState.REFRESHING -> true
            DMSSyncState.REFRESH_FAILED -> true
            DMSSyncState.NEED_SYNC -> isAutoSyncEnabled
            DMSSyncState.SYNCING -> true
            DMSSyncState.SYNC_FAILED -> true
            DMSSyncState.OUTDATED -> true
            DMSSyncState.CLOUD_DISABLED -> true
            else -> false
        }

        // Requires both a cloud provider and a Connected state with transfer enabled; Offline and
        // cellular-restricted states both give false.
        val isNetworkAvailable = repository.hasCloudProvider &&
                (networkState is NeboNetworkState.Connected && networkState.isEnabled)

        val canSync = isNetworkAvailable && isAutoSyncEnabled

        // Keep the toolbar visible after a completed sync
        val completedSyncKeepVisible = syncState == DMSSyncState.UP_TO_DATE &&
                lastSyncStartTime != -1L

        // Shown only strictly between start and finish, and only with network: 0/10 hides it, 3/10
        // shows it, and 10/10 hides it.
        val shouldDisplayProgressBar = syncToolbarProgress != null &&
                syncToolbarProgress!!.let { progress ->
                    isNetworkAvailable &&
                            progress.progress >= 1 &&
                            progress.progress < progress.max
                }

        // Example: auto sync on, connected, UP_TO_DATE with no recorded start makes every inner
        // term false, so the toolbar hides. An active search hides it in every case, and a null
        // isSearchActive value also hides it.
        val syncToolbarVisible = userProfileManager.hasFeatureAccess(Feature.CloudSync) &&
                (!canSync || completedSyncKeepVisible ||
                        hasSyncAction ||
                        !isNetworkAvailable) &&
                isSearchActive().value == false

        // Drops any pending collapse scheduled for an earlier snapshot.
        collapseToolbarJob?.cancel()
        collapseToolbarJob = null

        // The progress is copied so that later changes to syncToolbarProgress do not alter a
        // snapshot already emitted.
        _syncToolbarUIState.value = SyncToolbarUIState(
            isVisible = syncToolbarVisible,
            animateVisibilityChange = isSearchActive().value == false,
            hideAfterDelay = syncToolbarVisible && syncState == DMSSyncState.UP_TO_DATE,
            syncStartTime = if (lastSyncStartTime != -1L) lastSyncStartTime.coerceAtLeast(0L) else -1,
            statusResourceId = statusResourceId,
            statusPluralsResourceId = syncStatePluralsResourceId,
            statusDetailsResourceId = statusDetailsResourceId,
            statusDetailsText = statusDetailsText,
            numberOfNotebookToSync = syncStateNotebookCount,
            iconResourceId = iconResourceId,
            buttonTextResourceId = buttonTextResourceId,
            buttonAction = buttonAction,
            textAction = textAction,
            isProgressVisible = shouldDisplayProgressBar,
            progress = syncToolbarProgress?.copy(),
            isStatusColorRed = statusColorRed
        )

        // Only a visible UP_TO_DATE toolbar with a recorded start schedules the collapse, which
        // comes after the 2000 ms delay.
        _syncToolbarUIState.value?.apply {
            if (isVisible && hideAfterDelay && syncStartTime != -1L) {
                collapseToolbarJob = viewModelScope.launch(workDispatcher) {
                    collapseToolbar(HIDE_SYNC_PROGRESS_TOOLBAR_AFTER_DELAY)
                }
            }
        }
    }

    // Set the sync toolbar in standby mode after the activation
    private suspend fun collapseToolbar(awaitTime: Duration) {
        // The wait runs on workDispatcher; cancellation by the next rebuild stops it here before
        // any state change.
        delay(awaitTime)
        withContext(mainDispatcher) {
            val networkState = networkStateRepository.neboNetworkState.value
            // The status switches only if the device is still connected with a provider; otherwise
            // the snapshot stays as it was.
            if (repository.hasCloudProvider && (networkState is NeboNetworkState.Connected &&
                        networkState.isEnabled
            )) {
                // Only the two text ids change; every other field of the snapshot is kept.
                _syncToolbarUIState.value = _syncToolbarUIState.value?.copy(
                    statusResourceId = R.string.sync_header_activated,
                    statusDetailsResourceId = R.string.sync_details_duration
                )
            }
        }
    }

    fun discover(feature: IDiscoverableFeature) {
        // Marks the feature as discovered on ioDispatcher; with no discoverability manager this
        // does nothing.
        viewModelScope.launch(ioDispatcher) {
            discoverabilityManager?.discover(feature)
        }
    }

    fun dismissCurrentTooltip() {
        viewModelScope.launch(mainDispatcher) {
            // The current tooltip is mapped back to its feature, which is then marked as
            // discovered; _discoveryTooltip itself is not changed here.
            _discoveryTooltip.value?.let {
                GridDiscoverableFeature.fromTooltipState(it)?.let {
                    discoverabilityManager?.discover(it)
                }
            }
        }
    }

    fun setCurrentTooltipVisible(visible: Boolean) {
        viewModelScope.launch(mainDispatcher) {
            // Copies the tooltip with the new flag; while no tooltip is set, the value stays null.
            _discoveryTooltip.value = _discoveryTooltip.value?.copy(visible = visible)
        }
    }

    fun handleSyncToolbarAction(action: SyncToolbarAction) {
        when (action) {
            // Each toolbar action is passed to every registered callback.
            SyncToolbarAction.EnableCellular -> syncCallbacks.forEach { it.onEnableCellular() }
            SyncToolbarAction.Refresh -> {
                viewModelScope.launch(mainDispatcher) {
                }
            }
            SyncToolbarAction.ResumeSync -> {
                viewModelScope.launch(mainDispatcher) {
                }
            }
            SyncToolbarAction.Sync -> {
                // Marks the sync button feature as discovered as well, so its tooltip is not
                // offered again.
                syncCallbacks.forEach { it.onSync() }
                discover(GridDiscoverableFeature.SyncButtonFeature)
            }
            SyncToolbarAction.OpenSyncSettings -> syncCallbacks.forEach { it.onSyncTextClicked() }
        }
    }

    public override fun onCleared() {
        // The network observer was added with observeForever, so it is not lifecycle-bound and
        // must be removed explicitly.
        networkStateRepository.neboNetworkState.removeObserver(onNetworkUpdate)
        repository.removeModelChangedListener(onLibraryUpdate)
        repository.removeSyncListener(onSyncUpdate)
        repository.searchController.removeDMSSearchListener(onSearchUpdate)
        repository.removeCloudTokenExpirationListener(onCloudExpired)
        userProfileManager.removeFeatureAccessListener(onFeatureAccessChanged)

        // Drops remaining callbacks before the ViewModel is released.
        syncCallbacks.clear()
        super.onCleared()
    }

    companion object {
        @JvmField
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val application = requireApplication()
                LibraryViewModel(
                    repository = (application as LibraryRepository.Provider).provideLibraryRepository(),
                    autoSyncTimerManager = (application as IAutoSyncTimerManager.Provider).provideAutoSyncTimerManager(),
                    networkStateRepository = (application as NeboNetworkStateRepositoryProvider).provideNeboNetworkStateRepository(),
                    userProfileManager = (application as UserProfileManager.Provider).provideUserProfileManager(),
                    discoverabilityManager = (application as DiscoverabilityManager.Provider).provideGridDiscoverabilityManager(),
                    featureTooltipUIState = (application as TooltipUIState.Provider).provideFeatureToTooltipState()
                )
            }
        }

        /**
         * Delay before a completed-sync toolbar switches to its activated text.
         */
        private val HIDE_SYNC_PROGRESS_TOOLBAR_AFTER_DELAY = 2000.milliseconds
    }

    /**
     * Called by the listener when the auto sync setting has changed
     */
    internal suspend fun autoSyncSettingChanged() {
        // Rebuilds so that the toolbar picks up the current auto-sync setting.
        updateSyncToolbarUIState()
    }

    /**
     * Called by the listener when refresh progress is updated
     */
    internal suspend fun refreshProgress() {
        // Rebuilds with the progress already stored in syncToolbarProgress.
        updateSyncToolbarUIState()
    }

    /**
     * Called by the listener when a search is finished
     */
    internal suspend fun searchEnded() {
        // Unlike onSearchEnded in the listener, this clears the flag without refiltering.
        _isSearchProcessing.value = false
    }

    /**
     * Called by the listener when search hits are counted for a given page
     */
    internal suspend fun searchEndedPage(notebookKey: NotebookKey, amountOfHits: Int) {
        // Adds to the notebook's count in place, for example 4 existing plus 2 gives 6, and
        // reassigns the map to notify observers.
        _searchHits.value?.let {
            it[notebookKey] = (it[notebookKey] ?: 0) + amountOfHits
            _searchHits.value = it
        }
        filter()
    }

    /**
     * Called by the listener when a search is interrupted
     */
    internal suspend fun searchInterrupted() {
        // The search flag is cleared before the rebuild so the toolbar can become visible again.
        // Title matches are dropped, but the hit map is left as it is.
        _isSearchActive.value = false
        updateSyncToolbarUIState()
        _isSearchProcessing.value = false
        titleMatchedFolders.clear()
        // The list returns to its collection models.
        _state.value = LibraryViewModel.State.Loaded(repository.getCollectionModels())
    }

    /**
     * Called by the listener when a search is started
     */
    internal suspend fun searchStarted() {
        // The search flag is set before the rebuild, so the toolbar hides. Old results are
        // cleared, so if the controller reports search mode, filter() starts with an empty result
        // list.
        _isSearchActive.value = true
        updateSyncToolbarUIState()
        _isSearchProcessing.value = true
        clearResults()
        filter()
    }

    /**
     * Called by the listener when sync prepare progress is updated
     */
    internal suspend fun syncPrepareProgress() {
        updateSyncToolbarUIState()
    }

    /**
     * Called by the listener when sync all progress is updated
     */
    internal suspend fun syncProgress() {
        updateSyncToolbarUIState()
    }

    /**
     * Called by the listener when the progress of a given notebook sync is updated.
     */
    internal suspend fun syncProgressUpdate(
        folderSyncing: NotebookKey?,
        amountDone: Int,
        totalAmount: Int
    ) {
        // Works on a copy and matches by NotebookKey equality. Example: an absent key at 2/5 is
        // added, an absent key at 5/5 is skipped, and an existing key is updated even when
        // finished. A null key reassigns the list unchanged.
        val updatedNotebookSyncStatus = (_notebookSyncUIStates.value ?: emptyList()).toMutableList()
        folderSyncing?.let { key ->
            val index = updatedNotebookSyncStatus.indexOfFirst {
                it.notebookKey == key
            }

            val newUIState = LibraryViewModel.NotebookSyncUIState(key, amountDone, totalAmount)

            when {
                index != -1 -> updatedNotebookSyncStatus[index] = newUIState
                amountDone < totalAmount -> updatedNotebookSyncStatus.add(newUIState)
                else -> {
                    // this one is already fully synced and does not need to be added
                }
            }
        }

        _notebookSyncUIStates.value = updatedNotebookSyncStatus
    }

    internal suspend fun syncStateChanged(
        state: DMSSyncState,
        impactedFolderCount: Int,
        failureReason: LibraryRepository.SyncFailureReason
    ) {
        // Same field updates as the listener's syncStateChanged, but without the progress reset.
        syncState = state
        syncStateNotebookCount = impactedFolderCount
        syncFailureReason = failureReason
        updateSyncToolbarUIState()
    }

    /**
     * Called by the listener when a search finds a title match for a notebook
     */
    internal suspend fun titleMatch(notebookKey: NotebookKey) {
        // Adds the key to the set; a duplicate has no effect, and the list is refiltered.
        titleMatchedFolders.add(notebookKey)
        filter()
    }

    private fun loadCollectionModels(): List<CollectionModel> {
        // Reads straight from the repository; onCollectionsLoaded calls it on workDispatcher.
        return repository.getCollectionModels()
    }

    private suspend fun onCollectionsLoaded() {
        // Models are loaded off the main thread; the state is set after switching back.
        val collections = withContext(workDispatcher) {
            loadCollectionModels()
        }

        // During a search, filter() sets the state itself, including the filtered list.
        if (isSearching()) {
            filter(collections)
        } else {
            _state.value = LibraryViewModel.State.Loaded(collections)
        }

        // Restores the last opened folder as a non-user open, unless it is already open; with no
        // stored key, any open folder is closed.
        val folderKey = repository.getLastOpenedFolderKey()
        folderKey?.run {
            // If that folder is already opened, don't re-open it
            if (_openNotebookKey.value != folderKey) {
                openFolder(folderKey, false)
            }
        } ?: run {
            closeFolder()
        }
    }

    private fun clearSearchResults() {
        // Same effect as clearResults; it does not refilter.
        clearResults()
    }

    private fun removeFolderSyncState(notebookKey: NotebookKey) {
        // Emits only when the notebook has an entry, so an absent key triggers no observer update.
        val folderSyncStates = _notebookSyncUIStates.value ?: listOf()
        if (folderSyncStates.any { it.notebookKey == notebookKey }) {
            _notebookSyncUIStates.value = folderSyncStates.filter { it.notebookKey != notebookKey }
        }
    }

    private fun syncToolbarActionFirst() {
    }

    private fun syncToolbarActionSecond() {
    }

    private fun updateSyncToolbarAfterAccessChange() {
        // Same rebuild as the feature-access listener performs.
        updateSyncToolbarUIState()
    }

    // Sets the tooltip for each emitted feature, keeping it only when its userData targets the DMS
    // list fragment. A null feature or another destination clears the tooltip.
    private class DiscoveryTooltipCollector(
        private val viewModel: LibraryViewModel
    ) : FlowCollector<IDiscoverableFeature?> {
        override suspend fun emit(value: IDiscoverableFeature?) {
            // Only tooltips targeting the list fragment are shown here
            viewModel._discoveryTooltip.value = (value?.let { feature -> viewModel.featureTooltipUIState(feature) }
                ?.takeIf { it.userData == GridDiscoverableFeature.DiscoverableFeatureDestination.DMS_LIST_FRAGMENT })
        }
    }
}
