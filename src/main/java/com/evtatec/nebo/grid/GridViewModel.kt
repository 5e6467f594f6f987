/*
 * Holds the state behind a grid of pages for one open notebook folder and turns it into a single
 * FolderUIState that the view observes. Actions such as opening a folder or page, editing,
 * selecting, searching, sorting and importing change private fields, and most of them then call
 * computeFolderUIState on the main dispatcher to publish a new snapshot. The page manager supplies
 * pages, thumbnails and change notifications, which feed back into reloadFolder and updatePages.
 * The search controller streams hits through the grid search listener into searchHits, and filter
 * turns them into the Searching state. Sort, order and display mode are read from and written to
 * shared preferences.
 */
package com.evtatec.nebo.grid

import android.content.SharedPreferences
import android.net.Uri
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.preference.PreferenceManager
import com.evtatec.android.utils.SingleLiveEvent
import com.evtatec.android.utils.requireApplication
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.nebo.R
import com.evtatec.nebo.account.Feature
import com.evtatec.nebo.account.FeatureAccessListener
import com.evtatec.nebo.account.PageCountLimitReachedException
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.dms.core.INeboFileImporter
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.core.NeboFileImporter
import com.evtatec.nebo.dms.core.PageManager
import com.evtatec.nebo.dms.core.TrashListenerAdapter
import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.nebo.dms.core.model.SelectionState
import com.evtatec.nebo.dms.search.DMSSearchController
import com.evtatec.nebo.freemium.PromotionController
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.log.setStorageStateKeyValues
import com.evtatec.nebo.storage.AvailableSpaceProvider
import com.evtatec.nebo.storage.AvailableSpaceProviderImpl
import com.evtatec.nebo.storage.StorageState
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.IThumbnailerNotificationListener
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.core.PaperSize
import com.evtatec.snt.dms.DMSFilter
import com.evtatec.snt.dms.Page
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Only the page manager, space provider, profile manager and promotion controller are required;
 * the importers, search controller, preferences and logger may be null, and each feature that uses
 * one is skipped when it is absent. The three dispatchers can be injected so the coroutine steps
 * can run elsewhere.
 */
class GridViewModel(
    internal val pageRepository: PageManager,
    private val availableSpaceProvider: AvailableSpaceProvider,
    private val userProfileManager: UserProfileManager,
    private val promotionController: PromotionController,
    private val defaultDisplayMode: DisplayMode = DisplayMode.Grid,
    internal val pdfImporter: IPdfImporter? = null,
    internal val neboFileImporter: INeboFileImporter? = null,
    internal val searchController: DMSSearchController? = null,
    private val sharedPreferences: SharedPreferences? = null,
    internal val logger: TechnicalLogger? = null,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    internal val workDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {

    /**
     * One-shot request to the view to show the page; contentType comes from Page.contentType for
     * the page type.
     */
    data class OpenPageEvent(val pageKey: PageKey, val contentType: String)

    /**
     * Emitted instead of opening a page when the repository reports that the page's language is
     * not available.
     */
    data class MissingLanguageEvent(val pageKey: PageKey, val languageTag: String)

    /**
     * showProgress is true only for Importing; the success and failure states are published
     * briefly and then replaced by Idle.
     */
    sealed class ImportStateUI(val showProgress: Boolean = false) {
        data object Idle : ImportStateUI()
        data object Importing : ImportStateUI(true)
        data object Success : ImportStateUI()
        sealed class Failure : ImportStateUI() {
            data object Unknown : Failure()
            data object InvalidUri : Failure()
            data object TooRecent : Failure()
        }
    }

    val searchGridState: LiveData<SearchGridState?>
        get() = _searchGridState

    /**
     * Without a search controller each read returns a new, empty LiveData that never emits.
     */
    val history: LiveData<List<String>>
        get() = searchController?.history ?: MutableLiveData()

    /**
     * Per-page hit counts for the running search, filled by onSearchEndedPage and cleared when a
     * folder search starts or results are cleared; filter reads it.
     */
    val searchHits: MutableList<SearchHit> = mutableListOf()

    /**
     * Set by openFolder and importAsPdf, and cleared by closeFolder or by reloadFolder when the
     * folder cannot be found; it decides which notebook reloadFolder and updatePages load.
     */
    @Deprecated("Notebook properties should be accessed by observing `notebookState`")
    var openedNotebookKey: NotebookKey? = null
        private set

    internal val _openPageKey = MutableLiveData<PageKey?>()
    /**
     * distinctUntilChanged builds a new derived LiveData on every read, so an observer should hold
     * the instance it subscribed to.
     */
    val openPageKey: LiveData<PageKey?>
        get() = _openPageKey.distinctUntilChanged()
    /**
     * Tracks whether a page is idle, opening or opened; it gates canOpenPage and makes
     * reloadFolder skip work while a page is shown.
     */
    private var pageState: PageState = PageState.Idle
    internal val _searchGridState = MutableLiveData<SearchGridState?>(null)
    /**
     * Listener for the search controller; the steps that touch searchHits or the search state run
     * on the main dispatcher, except onClearResults, which uses postValue.
     */
    private val onSearchUpdate = object : DMSSearchController.IGridSearch {

        override fun onSearchStarted(rootPath: String) {
            updateSearchHits()
        }

        override fun onSearchEnded(hitCount: Int) {
            updateSearchHits()
        }

        // Pages with no hits are ignored; each page with hits is appended and the filtered list is
        // rebuilt at once, so results appear page by page.
        override fun onSearchEndedPage(key: PageKey, hitCount: Int) {
            if (hitCount > 0) {
                viewModelScope.launch(mainDispatcher) {
                    searchHits.add(SearchHit(key, hitCount))
                    filter()
                }
            }
        }

        // A new folder search starts from an empty hit list.
        override fun onSearchStartedFolder(notebookKey: NotebookKey) {
            viewModelScope.launch(mainDispatcher) {
                searchHits.clear()
            }
        }

        // The final filter and updateSearchHits are both queued on the main dispatcher, filter
        // first.
        override fun onSearchEndedFolder(notebookKey: NotebookKey, hitCount: Int) {
            viewModelScope.launch(mainDispatcher) {
                filter()
            }
            updateSearchHits()
        }

        // An interrupted search keeps the hits collected so far; only the UI snapshot is
        // refreshed.
        override fun onSearchInterrupted() {
            viewModelScope.launch(mainDispatcher) {
                _folderUIState.value = computeFolderUIState()
            }
        }

        override fun onClearResults() {
            _searchGridState.postValue(null)
            searchHits.clear()
        }
    }

    /**
     * SingleLiveEvent delivers each page-open request once, so it is not replayed to an observer
     * after a configuration change.
     */
    private val openPageEvent = SingleLiveEvent<OpenPageEvent>()

    fun getOpenPageEvent(): SingleLiveEvent<OpenPageEvent> = openPageEvent

    /**
     * Fired when updateOpenPageKey finds that a page is not supported by this build.
     */
    private val tooRecentNoteEvent = SingleLiveEvent<Void>()

    fun getTooRecentNoteEvent(): SingleLiveEvent<Void> = tooRecentNoteEvent
    val folderUIState: LiveData<FolderUIState>
        get() = _folderUIState
    /**
     * Starts from a default FolderUIState until the preference load in init publishes the first
     * computed state.
     */
    internal val _folderUIState = MutableLiveData(FolderUIState())
    val missingLanguageEvent = SingleLiveEvent<MissingLanguageEvent>()
    /**
     * Internal lifecycle of the loaded folder; the published copy lives in
     * FolderUIState.folderState.
     */
    private var folderState: FolderState = FolderState.Unloaded
    /**
     * True only when the folder is Loaded and the published snapshot belongs to the currently
     * opened notebook, so a snapshot left over from a previous folder does not count.
     */
    val isFolderLoaded: Boolean
        get() =
            folderUIState.value?.run {
                folderState == FolderState.Loaded && notebookKey == openedNotebookKey
            } == true

    val isSearchModeActive: Boolean
        get() = searchController?.isSearchModeActive == true
    private val isSearchProcessing: Boolean
        get() = searchController?.isSearchProcessing == true
    val searchQuery: String?
        get() = searchController?.searchQuery

    /**
     * Folder title copied from the repository in reloadFolder; it is used for the title and the
     * empty-search message.
     */
    private var folderName: String = ""
    /**
     * Active pages of the open notebook with thumbnail files attached; it is replaced as a whole
     * list by updatePages and by the selection methods.
     */
    var pages: List<PageModel> = emptyList()
        private set
    val isEmpty: Boolean
        get() = pages.isEmpty()
    private val hasCorrupted: Boolean
        get() = pages.any { it.isCorrupted }

    /**
     * Computed in updatePages from the full page list of the folder.
     */
    var canExport = false
        private set
    /**
     * Copies of the selected page models; computeFolderUIState uses them to mark selections in
     * search results and to derive the selection actions.
     */
    var selectedPages: MutableList<PageModel> = mutableListOf()
        private set
    val selectedPageKeys: List<PageKey>
        get() = selectedPages.map { it.pageKey }
    var isSelectionMode = false
        private set
    /**
     * Every assignment, including the one made from init, writes the mode's name to preferences
     * before the field changes.
     */
    private var currentDisplayMode: DisplayMode = DisplayMode.Grid
        set(value) {
            sharedPreferences?.edit {
                putString("PREF_FOLDER_DISPLAY_MODE_KEY", value.name)
            }
            field = value
        }

    /**
     * Carries a fixed reason string when adding a page fails with PageCountLimitReachedException.
     */
    private val maxPagesReached = SingleLiveEvent<String>()
    fun getMaxPagesReached(): SingleLiveEvent<String> {
        return maxPagesReached
    }

    internal val _searchState = MutableLiveData<SearchState>()
    val searchState: LiveData<SearchState>
        get() = _searchState
    /**
     * Registered only for the opened notebook, and swapped in openFolder; any change to the folder
     * triggers a full reload.
     */
    internal val folderListener = object : LibraryRepository.FolderListener {
        override fun onFolderUpdated(notebookKey: NotebookKey) {
            reloadFolder()
        }
    }
    /**
     * These three listeners are built in init because their bodies call members of this instance.
     */
    private val paidUserStatusListener: FeatureAccessListener
    private val pageListener: LibraryRepository.PageListener
    private val trashListener: TrashListenerAdapter

    private val _storageState = MutableLiveData<StorageState>(StorageState.Good())
    val storageState: LiveData<StorageState>
        get() = _storageState
    private val _importState = MutableLiveData<ImportStateUI>(ImportStateUI.Idle)
    val importState: LiveData<ImportStateUI>
        get() = _importState
    /**
     * Set by the view while a page is being edited; canModify stays false as long as it is set.
     */
    var isBeingModified = false
        private set
    private var isSortMenuOpen = false
    /**
     * Cleared by setViewAvailable(false) to block edits while the view cannot take them.
     */
    private var isViewAvailable = true

    private val _pagesCounterState = MutableLiveData(PagesCounterState())
    val pagesCounterState: LiveData<PagesCounterState>
        get() = _pagesCounterState
    /**
     * Drag reordering is offered only under manual sorting, because every other sort reorders the
     * list in computeFolderUIState.
     */
    val allowDraggingPages: Boolean
        get() = sorting == Sort.Manual
    /**
     * Placeholder values until init reads the stored sort and order.
     */
    private var sorting: Sort = Sort.Alphabetical
    private var ordering: Order = Order.Ascending

    /**
     * Reacts only when a thumbnail was actually written: it reloads the pages so the new file is
     * picked up by updatePages, then republishes.
     */
    private val thumbnailListener =
        IThumbnailerNotificationListener { _, _, thumbnailUpdated ->
            if (thumbnailUpdated) {
                viewModelScope.launch {
                    updatePages()
                    _folderUIState.value = computeFolderUIState()
                }
            }
        }

    /**
     * Picks up display mode changes written to the same preferences, for example by another
     * instance; the assignment writes the value it just read back through the setter.
     */
    private val preferencesChangedListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "PREF_FOLDER_DISPLAY_MODE_KEY") {
                currentDisplayMode =
                    sharedPreferences?.run { getString("PREF_FOLDER_DISPLAY_MODE_KEY", DisplayMode.Grid.name) }
                        ?.let { DisplayMode.Grid.toDisplayMode(it) } ?: DisplayMode.Grid
                _folderUIState.value = computeFolderUIState()
            }
        }

    /**
     * Registration order: the search listener is added first, stored preferences are loaded on the
     * main dispatcher, and then storage state, profile, trash, thumbnail and preference listeners
     * are attached; onCleared removes each of them.
     */
    init {
        // When feature access changes, the counter is recomputed with the new unlimited-pages
        // flag, every current page is reset as a possibly broken page, and the folder is reloaded.
        paidUserStatusListener = FeatureAccessListener { featureAccessIndex ->
            val unlimitedPagesAccess = featureAccessIndex[Feature.UnlimitedPages] ?: false
            updatePagesCounterState(unlimitedPagesAccess)
            viewModelScope.launch {
                pages.forEach {
                    pageRepository.resetBrokenPage(it.pageKey)
                }
                reloadFolder()
            }
        }
        pageListener = object : LibraryRepository.PageListener {
            override fun onPageUpdated(key: PageKey) {
                reloadFolder()
            }

            override fun onPageDeleted(key: PageKey) {
                reloadFolder()
            }

            // When a page gets a new key while it is the open page, the open-page flow is run
            // again for the new key.
            override fun onPageUUIDReset(previousKey: PageKey, newKey: PageKey) {
                if (_openPageKey.value == previousKey) {
                    viewModelScope.launch(mainDispatcher) {
                        updateOpenPageKey(newKey)
                    }
                }
            }
        }
        // Trash events only refresh the pages counter banner; the folder itself reloads through
        // the folder and page listeners.
        trashListener = object : TrashListenerAdapter() {
            override fun pageDeleted(key: PageKey, notebookKey: NotebookKey) {
                updatePagesCounterState()
            }

            override fun folderDeleted(
                notebookKey: NotebookKey,
                collectionKey: CollectionKey,
                pagesDeleted: List<PageKey>,
            ) {
                updatePagesCounterState()
            }

            override fun collectionDeleted(
                collectionKey: CollectionKey,
                notebooksDeleted: List<NotebookKey>,
                pagesDeleted: List<PageKey>,
            ) {
                updatePagesCounterState()
            }
        }

        searchController?.addDMSSearchListener(onSearchUpdate)
        // Sorting must be read before ordering, because the stored order is kept per sort type.
        viewModelScope.launch(mainDispatcher) {
            sorting = getPreferredSort()
            ordering = getPreferredOrder(sorting)
            currentDisplayMode = getPreferredDisplayMode()

            _folderUIState.value = computeFolderUIState()

            _searchState.value = SearchState.Closed
        }
        refreshStorageState()
        userProfileManager.addFeatureAccessListener(paidUserStatusListener)
        pageRepository.addTrashListener(trashListener)
        pageRepository.addThumbnailListener(thumbnailListener)
        sharedPreferences?.registerOnSharedPreferenceChangeListener(preferencesChangedListener)
    }

    /**
     * Returns true if edit is allowed
     */
    private val canModify: Boolean
        get() {
            // Edits are allowed only with a notebook open, no search open or active, no selection
            // mode, a loaded folder without a page opening, no ongoing modification, no page open
            // and the view available.
            val isSearching =
                searchState.value is SearchState.Open || isSearchModeActive
            return hasNotebookOpen() &&
                !isSearching &&
                !isSelectionMode &&
                canOpenPage &&
                !isBeingModified &&
                !isPageOpened &&
                isViewAvailable
        }
    /**
     * Requires a loaded folder and a pageState whose canOpenPage allows opening.
     */
    private val canOpenPage: Boolean
        get() = folderState == FolderState.Loaded && pageState.canOpenPage()

    /**
     * The listener of the previous folder is removed before the new one is added, so only one
     * folder listener is ever registered; the reload with firstLoad shows the Loading state.
     */
    fun openFolder(notebookKey: NotebookKey) {
        viewModelScope.launch(mainDispatcher) {
            openedNotebookKey?.let { pageRepository.removeFolderListener(it, folderListener) }
            openedNotebookKey = notebookKey
            pageRepository.addFolderListener(notebookKey, folderListener)
            reloadFolder(true)
        }
    }

    /**
     * Page listeners are unbound for the current pages and the open page is closed before the key
     * is cleared; the state is republished only if it was not already Unloaded.
     */
    fun closeFolder() {
        if (openedNotebookKey == null) return
        viewModelScope.launch(mainDispatcher) {
            openedNotebookKey?.let { notebookKey ->
                pageRepository.removeFolderListener(notebookKey, folderListener)
                unbindPageListeners(pages)
            }
            closePage()
            openedNotebookKey = null
            if (_folderUIState.value?.folderState != FolderState.Unloaded) {
                folderState = FolderState.Unloaded
                _folderUIState.value = computeFolderUIState()
            }
        }
    }

    val isPageOpened: Boolean
        get() = pageState is PageState.Opened || pageState is PageState.Opening

    /**
     * Opening flow: the page key is published if opening is allowed; an identical request is
     * ignored; then unsupported pages and missing languages are rejected with their events;
     * otherwise the page is marked opened, saved as the opened note, search is closed and the open
     * event fires.
     */
    private fun updateOpenPageKey(key: PageKey) {
        if (canOpenPage) {
            _openPageKey.value = key
        }
        // A second request for the page that is already opening or opened stops here, after the
        // key has been republished.
        if (pageState.matches(key)) {
            return
        }
        pageState = PageState.Opening(key)
        val pageModel = pageRepository.getPage(key)

        // A key the repository no longer knows resets to Idle and reloads the folder.
        if (pageModel == null) {
            closePage()
            return
        }
        // Unsupported pages clear the opened note and return to Idle, and the too-recent event is
        // sent to the view.
        if (!pageModel.isSupported) {
            viewModelScope.launch {
                _openPageKey.value = null
                pageRepository.clearOpenedNote()
                pageState = PageState.Idle
            }
            tooRecentNoteEvent.call()
            return
        }
        if (!pageRepository.isLanguageAvailable(key)) {
            viewModelScope.launch {
                _openPageKey.value = null
                pageState = PageState.Idle
                missingLanguageEvent.value =
                    MissingLanguageEvent(key, pageModel.languageTag)
            }
            return
        }

        // pageType is taken as non-null at this point, after the supported and language checks.
        val contentType = Page.contentType(pageModel.pageType!!)
        // Checked again before marking the page Opened, so a pageState that has moved to another
        // key is not overwritten.
        if (pageState.matches(key)) {
            pageState = PageState.Opened(key)
            pageRepository.saveOpenedNote(key)
        }
        // An open search panel is fully closed so the page opens over the plain grid.
        if (searchState.value == SearchState.Open) {
            closeSearch(true)
        }
        openPageEvent.setValue(OpenPageEvent(key, contentType))
    }

    fun openPage(key: PageKey) {
        viewModelScope.launch(mainDispatcher) {
            updateOpenPageKey(key)
        }
    }

    /**
     * Clears the saved opened note only when a page was opening or open; the reload runs
     * afterwards because reloadFolder does nothing while a page is open.
     */
    fun closePage() {
        if (pageState !is PageState.Idle) {
            pageState = PageState.Idle
            pageRepository.clearOpenedNote()
        }
        viewModelScope.launch(mainDispatcher) {
            _openPageKey.value = null
        }
        reloadFolder()
    }

    /**
     * Runs an edit only on a loaded folder with a notebook key; when showAsUpdating is set the
     * Updating state is shown first, and afterwards the folder is marked Loaded and republished.
     */
    private fun editNotebook(
        showAsUpdating: Boolean = false,
        analyticsOriginEvent: String? = null,
        editLogic: suspend () -> Unit,
    ) {
        val currentState = folderUIState.value
        if (
            currentState?.folderState != FolderState.Loaded ||
                currentState.notebookKey == null
        ) {
            return
        }
        viewModelScope.launch(mainDispatcher) {
            if (showAsUpdating) {
                folderState = FolderState.Updating
                _folderUIState.value = computeFolderUIState()
            }
            editLogic()
            folderState = FolderState.Loaded
            _folderUIState.value = computeFolderUIState()
        }
    }

    /**
     * Move a page to another position.
     */
    fun movePage(key: PageKey, newPosition: Int) {
        // Each edit first leaves selection mode, which clears the selection and reloads the pages.
        editNotebook {
            activatePagesSelectionModeInternal(false)
            pageRepository.movePage(pageKey = key, newPosition = newPosition)
        }
    }

    fun movePage(key: PageKey, notebookKey: NotebookKey) {
        editNotebook {
            activatePagesSelectionModeInternal(false)
            pageRepository.movePage(pageKey = key, newNotebookKey = notebookKey)
        }
    }

    fun movePages(pageKeys: List<PageKey>, notebookKey: NotebookKey) {
        editNotebook {
            activatePagesSelectionModeInternal(false)
            pageRepository.movePages(pageKeys, newNotebookKey = notebookKey)
        }
    }

    /**
     * The search is closed before importing. With no file importer the result counts as a failure;
     * Success or Failure is set and then immediately replaced by Idle.
     */
    fun importNeboFile(requestedUri: Uri, notebookKey: NotebookKey) {
        closeSearch()
        viewModelScope.launch {
            _importState.value = ImportStateUI.Importing
            _importState.value = withContext(workDispatcher) {
                if (neboFileImporter?.importFile(requestedUri, notebookKey) == true) {
                    ImportStateUI.Success
                } else {
                    ImportStateUI.Failure.Unknown
                }
            }
            _importState.value = ImportStateUI.Idle
            // An import into another notebook switches the grid to that notebook, so the new
            // content is visible.
            if (notebookKey != openedNotebookKey) {
                openFolder(notebookKey)
            } else {
                _folderUIState.value = computeFolderUIState()
            }
        }
    }

    fun updatePageTitle(key: PageKey, title: String) {
        editNotebook {
            activatePagesSelectionModeInternal(false)
            pageRepository.updateNoteName(key, title)
        }
    }

    /**
     * The index is taken from the displayed list, which may be sorted or filtered; for example a
     * page shown at index 2 gets its copy at position 3. A key that is not found gives -1, and
     * nothing is duplicated.
     */
    fun duplicatePage(key: PageKey) {
        val index = folderUIState.value?.pages?.indexOfFirst { it.pageKey == key } ?: return
        // The copy is inserted right after the original page
        if (index >= 0) duplicatePage(key, index + 1)
    }

    fun duplicatePage(key: PageKey, newPosition: Int) {
        editNotebook(analyticsOriginEvent = "duplicate_page") {
            activatePagesSelectionModeInternal(false)
            pageRepository.duplicatePage(pageKey = key, newPosition = newPosition)
        }
    }

    fun hasNotebookOpen(): Boolean = openedNotebookKey !== null

    /**
     * Does nothing without an opened notebook. Page listeners move from the old pages to the new
     * ones so only current pages are watched; a thumbnail file is attached only when a file
     * already exists at the path built from the page key and modification date.
     */
    private suspend fun updatePages() {
        val notebookKey = openedNotebookKey ?: return
        withContext(workDispatcher) {
            unbindPageListeners(pages)
            val newPages = pageRepository.getPages(notebookKey, DMSFilter.ACTIVE)
            bindPageListeners(newPages)
            pages = newPages.map { pageModel ->
                val thumbnailFile = File(
                    pageRepository.getThumbnailPath(
                        pageModel.pageKey,
                        pageModel.lastModificationDate,
                    ),
                ).takeIf { it.isFile }
                pageModel.copy(thumbnailFile = thumbnailFile)
            }
            // Export is evaluated for all pages of the folder, not for the selection.
            canExport = pageRepository.canExport(pages.map { it.pageKey })
        }
        updatePagesCounterState()
        // While search mode is active the filtered results are rebuilt from the new page list.
        if (isSearchModeActive) filter()
    }

    /**
     * The default argument queries the profile manager at each call; the paid-status listener
     * passes the fresh value instead.
     */
    private fun updatePagesCounterState(
        unlimitedPagesAccess: Boolean =
            userProfileManager.hasFeatureAccess(Feature.UnlimitedPages),
    ) {
        viewModelScope.launch(mainDispatcher) {
            _pagesCounterState.value = PagesCounterState(
                !unlimitedPagesAccess,
                promotionController.promotionalCampaignPeriod(),
            )
        }
    }

    fun checkBannerVisibilityAfterResume() {
        updatePagesCounterState()
    }

    /**
     * Reloads the opened notebook. A missing or invalid key, or a folder the repository cannot
     * return, clears the open notebook and page listeners and ends Unloaded; otherwise the pages
     * are reloaded and the folder ends Loaded.
     */
    @JvmOverloads
    fun reloadFolder(firstLoad: Boolean = false) {
        viewModelScope.launch(mainDispatcher) {
            // While a page is open or opening the grid is not refreshed; closePage triggers the
            // reload later.
            if (isPageOpened) return@launch
            folderState = if (firstLoad) FolderState.Loading else FolderState.Updating
            _folderUIState.value = computeFolderUIState()
            val notebookKey = openedNotebookKey
            val folder =
                if (notebookKey != null && notebookKey.isValid) {
                    pageRepository.getFolder(notebookKey)
                } else {
                    null
                }
            if (notebookKey == null || folder == null) {
                openedNotebookKey = null
                unbindPageListeners(pages)
                pages = emptyList()
                folderState = FolderState.Unloaded
            } else {
                folderName = folder.name
                folderState = if (firstLoad) FolderState.Loading else FolderState.Updating
                updatePages()
                folderState = FolderState.Loaded
            }
            _folderUIState.value = computeFolderUIState()
        }
    }

    /**
     * Builds one snapshot from the current fields. Search results replace the page list while in
     * the Searching state, the date shown follows the sort, and sorting and then descending
     * reversal are applied; the empty state and selection flags are derived as well.
     */
    internal fun computeFolderUIState(): FolderUIState {
        // True when any selected page is corrupted; it disables the single-page actions below.
        val isSelectionWithoutCorruptedPages = selectedPages.any { it.isCorrupted }
        val selectionCount = selectedPages.size
        val isFolderLoaded = folderState == FolderState.Loaded
        val isFolderEmpty = pages.isEmpty()
        // Search mode with no hits so far counts as an empty search result.
        val isFolderSearchEmpty = isSearchModeActive && searchHits.isEmpty()
        val isFolderDropdownEmpty =
            openedNotebookKey !== null &&
                isFolderLoaded &&
                isFolderSearchEmpty
        // An empty folder message is shown only when the folder is loaded, has no pages and no
        // empty-search result is being shown.
        val isOpenedFolderEmpty =
            openedNotebookKey !== null &&
                !isFolderDropdownEmpty &&
                isFolderLoaded &&
                isFolderEmpty

        // Search results carry their own copies, so their selection flag is recomputed here from
        // selectedPages.
        val displayedPages = (
            (searchState.value as? SearchState.Searching)?.filteredPages?.map {
                it.copy(
                    selectionState =
                        if (selectedPages.any { pageModel -> pageModel.pageKey == it.pageKey }) {
                            SelectionState.SELECTED
                        } else {
                            SelectionState.UNSELECTED
                        },
                )
            } ?: pages
            ).map {
            // Under creation-date sorting the creation date is shown; every other sort shows the
            // modification date, and for alphabetical or manual sort a prefix id of 0 is used.
            it.copy(
                creationDate =
                    when (sorting) {
                        Sort.CreationDate -> it.creationDate
                        else -> it.lastModificationDate
                    },
                creationDatePrefix =
                    when (sorting) {
                        Sort.CreationDate -> R.string.note_item_creation_date_prefix
                        Sort.ModificationDate -> R.string.note_item_modification_date_prefix
                        else -> 0
                    },
                languageUnavailable = !isLanguageAvailable(it.pageKey),
            )
        }.run {
            // Manual sorting keeps the repository order unchanged.
            when (sorting) {
                Sort.CreationDate -> sortedWith(PageModel.creationDateComparator)
                Sort.ModificationDate -> sortedWith(PageModel.modificationDateComparator)
                Sort.Alphabetical -> sortedWith(PageModel.alphabeticalComparator)
                else -> this
            }
        }.run {
            // asReversed gives a reversed view; for example alphabetical A, B, C with Descending
            // is shown as C, B, A.
            if (ordering == Order.Descending) {
                asReversed()
            } else {
                this
            }
        }

        // In the selection state, flags marked with isSelectionWithoutCorruptedPages need exactly
        // one non-corrupted page; for example with 3 pages and 1 such page selected they are true,
        // and the count-below-total flag is true because 1 is less than 3.
        return FolderUIState(
            notebookKey = openedNotebookKey,
            title = folderName,
            pages = displayedPages,
            canModify = canModify,
            canOpenPage = canOpenPage,
            showUpdatingMessage = folderState == FolderState.Loading || folderState == FolderState.Updating,
            folderState = folderState,
            selectionModeState =
            SelectionModeState(
                isSelectionMode,
                selectionCount == 1 && !isSelectionWithoutCorruptedPages,
                pageRepository.canExport(selectedPages.map { it.pageKey }),
                selectionCount > 0,
                selectionCount > 0,
                selectionCount < pages.size,
                selectionCount == 1 && !isSelectionWithoutCorruptedPages,
                selectionCount > 0,
                selectionCount == 1 && !isSelectionWithoutCorruptedPages,
                selectionCount,
            ),
            emptyState =
            when {
                // No notebook wins over every other empty case; an empty folder is checked before
                // an empty search.
                openedNotebookKey === null -> EmptyState.NoFolder
                isOpenedFolderEmpty -> EmptyState.EmptyFolder
                isFolderDropdownEmpty ->
                    EmptyState.EmptySearch(
                        searchQuery = searchQuery.orEmpty(),
                        folderName = folderName,
                    )
                else -> EmptyState.NotEmpty
            },
            hasCorruptedPages = hasCorrupted,
            canPresentFirstNote = pageRepository.isPageCreationAllowed,
            sortState = SortState(
                sorting,
                when (sorting) {
                    // Manual sorting offers no order choices; every other sort offers every Order
                    // entry.
                    Sort.Manual -> emptyList()
                    else -> Order.entries
                },
                ordering,
                isSortMenuOpen,
            ),
            displayMode = currentDisplayMode,
        )
    }

    private fun isPageInNotebook(key: PageKey): Boolean = pages.any { it.pageKey == key }

    fun getPage(key: PageKey): PageModel? = pageRepository.getPage(key)

    /**
     * Creates a page with logic on the work dispatcher and opens it. Hitting the page limit raises
     * the max-pages event; the finally block always marks the folder Loaded and reloads the pages,
     * and other exceptions are not caught here.
     */
    private fun addNote(logic: (notebookKey: NotebookKey) -> PageKey) {
        viewModelScope.launch {
            val notebookKey = openedNotebookKey ?: return@launch
            folderState = FolderState.Updating
            _folderUIState.value = computeFolderUIState()
            try {
                // Without an opened notebook the coroutine returns before showing the Updating
                // state.
                val newPageKey = withContext(workDispatcher) { logic(notebookKey) }
                updateOpenPageKey(newPageKey)
            } catch (e: PageCountLimitReachedException) {
                maxPagesReached.value = "ghost_page"
            } finally {
                folderState = FolderState.Loaded
                updatePages()
                _folderUIState.value = computeFolderUIState()
            }
        }
    }

    /**
     * A null result from the repository is turned into an exception, so addNote ends without
     * opening a page.
     */
    fun addNotebook(
        name: String,
        lang: String,
        coverColors: List<Int>,
        paperSize: PaperSize,
        backgroundColor: Int,
        backgroundPattern: BackgroundPattern,
    ) {
        addNote {
            pageRepository.addPaginatedContainer(
                notebookKey = it,
                name = name,
                lang = lang,
                coverColors = coverColors,
                paperSize = paperSize,
                backgroundColor = backgroundColor,
                backgroundPattern = backgroundPattern,
            ) ?: throw IllegalStateException("Error while adding notebook")
        }
    }

    fun addBoard(
        name: String,
        lang: String,
        backgroundColor: Int,
        backgroundPattern: BackgroundPattern,
    ) {
        addNote {
            pageRepository.addBoard(
                notebookKey = it,
                name = name,
                lang = lang,
                backgroundColor = backgroundColor,
                backgroundPattern = backgroundPattern,
            ) ?: throw IllegalStateException("Error while adding board")
        }
    }

    fun addDocument(name: String, lang: String, backgroundColor: Int) {
        addNote {
            pageRepository.addDocument(
                notebookKey = it,
                name = name,
                lang = lang,
                backgroundColor = backgroundColor,
            ) ?: throw IllegalStateException("Error while adding document")
        }
    }

    /**
     * Moves the given pages to trash through the same edit guard, leaving selection mode first.
     */
    fun moveToTrash(pageKeys: List<PageKey>) {
        editNotebook {
            activatePagesSelectionModeInternal(false)
            pageRepository.movePagesToTrash(pageKeys)
        }
    }

    /**
     * Removes every listener registered in init, openFolder and updatePages so the repository does
     * not keep this instance alive.
     */
    override fun onCleared() {
        openedNotebookKey?.let { pageRepository.removeFolderListener(it, folderListener) }
        pageRepository.removeThumbnailListener(thumbnailListener)
        pageRepository.removeTrashListener(trashListener)
        unbindPageListeners(pages)
        userProfileManager.removeFeatureAccessListener(paidUserStatusListener)
        searchController?.removeDMSSearchListener(onSearchUpdate)
        sharedPreferences?.unregisterOnSharedPreferenceChangeListener(preferencesChangedListener)
        super.onCleared()
    }

    /**
     * Groups hits by page, sums their counts and keeps only pages still in the folder; for example
     * hits A:2, A:3 and B:1 with B missing from pages give one entry, A with 5.
     */
    internal fun filter() {
        val filteredPages = searchHits.groupBy(SearchHit::pageKey).mapNotNull { (pageKey, hits) ->
            pages.find { it.pageKey == pageKey }?.run { copy(hitCount = hits.sumOf(SearchHit::hitCount)) }
        }
        _searchState.value = SearchState.Searching(filteredPages)
    }

    /**
     * Returns false while a search is running or for a blank query. The trim removes every
     * character up to the space, so a query of tabs and spaces closes the search; otherwise true
     * is returned before the search starts.
     */
    fun search(label: String): Boolean {
        if (isSearchProcessing) {
            return false
        }
        if (label.trim { it <= ' ' }.isEmpty()) {
            closeSearch()
            return false
        }
        viewModelScope.launch {
            _searchState.value = SearchState.Searching()
            _folderUIState.value = computeFolderUIState()
            searchController?.setSearchType(DMSSearchController.SearchType.GRID)
            searchController?.search(label, openedNotebookKey)
        }
        return true
    }

    /**
     * The search panel closes here, but the controller only stops its current search.
     */
    fun stopSearch() {
        viewModelScope.launch {
            _searchState.value = SearchState.Closed
            _folderUIState.value = computeFolderUIState()
        }

        searchController?.stopSearch()
    }

    /**
     * When search mode is active and the filtered results still include pages of this folder, only
     * the snapshot is refreshed; otherwise the results are reset to an empty Searching state
     * first.
     */
    internal fun updateSearchHits() {
        viewModelScope.launch(mainDispatcher) {
            (_searchState.value as? SearchState.Searching)?.filteredPages?.toMutableList()
                ?.let { pages ->
                    if (searchController?.isSearchModeActive == true) {
                        if (pages.any { isPageInNotebook(it.pageKey) }) {
                            _folderUIState.value = computeFolderUIState()
                            return@launch
                        }
                        _searchState.value = SearchState.Searching()
                    }
                    _folderUIState.value = computeFolderUIState()
                }
        }
    }

    /**
     * Opening twice is ignored.
     */
    fun openSearch() {
        if (searchState.value is SearchState.Open) {
            return
        }
        searchController?.openSearch()

        viewModelScope.launch {
            _searchState.value = SearchState.Open
            _folderUIState.value = computeFolderUIState()
        }
    }

    /**
     * A complete close, or an empty query, closes the controller; otherwise the running search
     * stops and the panel returns to Open with its query.
     */
    @JvmOverloads
    fun closeSearch(forceCompleteClose: Boolean = true) {
        if (searchState.value is SearchState.Closed) {
            return
        }

        viewModelScope.launch {
            if (forceCompleteClose || searchQuery.isNullOrEmpty()) {
                searchController?.closeSearch()
                _searchState.value = SearchState.Closed
            } else {
                searchController?.stopSearch()
                _searchState.value = SearchState.Open
            }
            _folderUIState.value = computeFolderUIState()
        }
    }

    fun clearResults() {
        searchController?.clearResults()
    }

    fun clearHistory() {
        searchController?.clearHistory()
    }

    /**
     * Classifies free space against the critical and low thresholds, records it through the logger
     * extension, which is called on the nullable logger, and publishes it.
     */
    fun refreshStorageState() {
        viewModelScope.launch(mainDispatcher) {
            val availableSpace = availableSpaceProvider.getAvailableSpace()
            val criticalThreshold = availableSpaceProvider.getCriticalThreshold()
            val lowThreshold = availableSpaceProvider.getLowThreshold()
            val storageState =
                StorageState.fromSpace(availableSpace, criticalThreshold, lowThreshold)
            logger.setStorageStateKeyValues(storageState)
            _storageState.value = storageState
        }
    }

    /**
     * Backed by a companion field, so the flag is shared by all instances for the life of the
     * process.
     */
    fun hasStoragePopupBeenShown(): Boolean = hasStoragePopupBeenShown

    fun setStoragePopupSeen(hasBeenSeen: Boolean) {
        hasStoragePopupBeenShown = hasBeenSeen
    }

    /**
     * Copies the picked document to a PDF file on the IO dispatcher, then imports it into the
     * target notebook on the work dispatcher, opens the new page and reports success. A failed
     * copy or a missing importer reports Failure followed by Idle; an import error reloads the
     * folder and reports Failure.
     */
    fun importAsPdf(requestedUri: Uri, lang: String, targetNotebookKey: NotebookKey) {
        closeSearch()
        viewModelScope.launch(mainDispatcher) {
            _importState.value = ImportStateUI.Importing
            val importResult = withContext(ioDispatcher) { pdfImporter?.importPdf(requestedUri) }
            val pdfFile = importResult?.file
            if (importResult == null || !importResult.isSuccess || pdfFile == null) {
                _importState.value = ImportStateUI.Failure.Unknown
                _importState.value = ImportStateUI.Idle
                return@launch
            }
            // Switching the key here makes updatePages load the target notebook; the folder
            // listener is not moved, as openFolder would do.
            folderState =
                if (targetNotebookKey != openedNotebookKey) {
                    openedNotebookKey = targetNotebookKey
                    FolderState.Loading
                } else {
                    FolderState.Updating
                }
            _folderUIState.value = computeFolderUIState()
            // The copied PDF is deleted in the finally block whether the import succeeded or
            // failed.
            _importState.value = try {
                val key =
                    withContext(workDispatcher) {
                        pageRepository.importPdf(targetNotebookKey, pdfFile, lang)
                    }
                folderState = FolderState.Loaded
                updatePages()
                _folderUIState.value = computeFolderUIState()
                updateOpenPageKey(key)
                ImportStateUI.Success
            } catch (e: Exception) {
                reloadFolder()
                ImportStateUI.Failure.Unknown
            } finally {
                pdfFile.delete()
            }
            _importState.value = ImportStateUI.Idle
        }
    }

    /**
     * Both lists receive separate copies marked selected; selection mode itself is not turned on
     * here.
     */
    fun selectAll() {
        selectedPages =
            pages
                .map { it.copy(selectionState = SelectionState.SELECTED) }
                .toMutableList()

        pages = selectedPages.map { it.copy() }

        viewModelScope.launch {
            _folderUIState.value = computeFolderUIState()
        }
    }

    /**
     * Clears the selection but leaves selection mode as it is.
     */
    fun deselectAll() {
        selectedPages.clear()

        pages = pages.map { it.copy(selectionState = SelectionState.UNSELECTED) }

        viewModelScope.launch {
            _folderUIState.value = computeFolderUIState()
        }
    }

    /**
     * Flips one page and keeps selectedPages in step; the first selection enters selection mode
     * and removing the last one leaves it. For example, toggling A twice adds then removes A and
     * ends outside selection mode.
     */
    fun togglePageSelection(key: PageKey) {
        pages = pages.map {
            if (it.pageKey == key) {
                if (it.selectionState == SelectionState.SELECTED) {
                    selectedPages.remove(selectedPages.find { selected -> selected.pageKey == key })
                    it.copy(selectionState = SelectionState.UNSELECTED)
                } else {
                    selectedPages.add(it)
                    it.copy(selectionState = SelectionState.SELECTED)
                }
            } else {
                it
            }
        }
        if (!isSelectionMode && selectedPages.isNotEmpty()) {
            isSelectionMode = true
        } else if (isSelectionMode && selectedPages.isEmpty()) {
            isSelectionMode = false
        }

        viewModelScope.launch {
            _folderUIState.value = computeFolderUIState()
        }
    }

    /**
     * Does nothing when already in the requested mode; leaving it clears the selection, and pages
     * are reloaded from the repository.
     */
    internal suspend fun activatePagesSelectionModeInternal(activate: Boolean) {
        if (isSelectionMode != activate) {
            isSelectionMode = activate
            if (!activate) {
                selectedPages.clear()
            }
            updatePages()
        }
    }

    /**
     * Publishes only after the pages have been reloaded by the internal call.
     */
    fun activatePagesSelectionMode(activate: Boolean) {
        if (isSelectionMode != activate) {
            viewModelScope.launch {
                activatePagesSelectionModeInternal(activate)
                _folderUIState.value = computeFolderUIState()
            }
        }
    }

    /**
     * Starting a modification also leaves selection mode.
     */
    fun setIsBeingModified(modified: Boolean) {
        isBeingModified = modified

        viewModelScope.launch {
            if (isBeingModified) {
                activatePagesSelectionModeInternal(false)
            }

            _folderUIState.value = computeFolderUIState()
        }
    }

    fun setViewAvailable(available: Boolean) {
        isViewAvailable = available

        viewModelScope.launch {
            _folderUIState.value = computeFolderUIState()
        }
    }

    /**
     * Used by updatePages and paired with unbindPageListeners, so a page has a listener only while
     * it is in pages.
     */
    private fun bindPageListeners(pages: List<PageModel>) {
        pages.forEach { page ->
            pageRepository.addPageListener(page.pageKey, pageListener)
        }
    }

    private fun unbindPageListeners(pages: List<PageModel>) {
        pages.forEach { page ->
            pageRepository.removePageListener(page.pageKey, pageListener)
        }
    }

    /**
     * Empty pages get no thumbnail. An existing file is attached right away; otherwise the
     * repository is asked to create one, and thumbnailListener reloads once it is written.
     */
    fun requestThumbnail(pageModel: PageModel) {
        if (pageModel.isEmpty) return

        File(
            pageRepository.getThumbnailPath(
                pageModel.pageKey,
                pageModel.lastModificationDate,
            ),
        )
            .takeIf { it.isFile }
            ?.also { thumbnailFile ->
                pages = pages.map { page ->
                    if (page.pageKey == pageModel.pageKey) {
                        page.copy(thumbnailFile = thumbnailFile)
                    } else {
                        page
                    }
                }
                viewModelScope.launch {
                    _folderUIState.value = computeFolderUIState()
                }
            }
            ?: run {
                pageRepository.createThumbnail(pageKey = pageModel.pageKey)
            }
    }

    /**
     * The order is reloaded for the new sort because orders are stored per sort type; for Manual
     * it becomes Ascending.
     */
    fun setSorting(sort: Sort) {
        sorting = sort
        ordering = getPreferredOrder(sort)
        viewModelScope.launch(mainDispatcher) {
            withContext(ioDispatcher) {
                setPreferredSort(sort)
                // setPreferredOrder reads the sorting field, already changed above, so the order
                // is written under the key of the new sort.
                setPreferredOrder(getPreferredOrder(sorting))
            }
            _folderUIState.value = computeFolderUIState()
        }
    }

    /**
     * Under manual sorting the order changes the display but is not stored.
     */
    fun setSortingOrder(order: Order) {
        ordering = order
        viewModelScope.launch(mainDispatcher) {
            withContext(ioDispatcher) {
                setPreferredOrder(order)
            }
            _folderUIState.value = computeFolderUIState()
        }
    }

    /**
     * The open state of the sort menu is part of the snapshot so it survives re-observation.
     */
    fun toggleSortMenu() {
        isSortMenuOpen = !isSortMenuOpen
        viewModelScope.launch {
            _folderUIState.value = computeFolderUIState()
        }
    }

    private fun setPreferredSort(sort: Sort) {
        sharedPreferences?.edit {
            putString(PREF_SORT_KEY, sort.name)
        }
    }

    /**
     * Manual is the default; a stored name that is not a Sort entry makes valueOf throw.
     */
    private fun getPreferredSort(): Sort {
        return Sort.valueOf(sharedPreferences?.getString(PREF_SORT_KEY, Sort.Manual.name) ?: Sort.Manual.name)
    }

    /**
     * Manual sorting has no order key, so nothing is written.
     */
    private fun setPreferredOrder(order: Order) {
        val sortKey =
            when (sorting) {
                Sort.CreationDate -> PREF_CREATION_SORT_ORDER_KEY
                Sort.ModificationDate -> PREF_MODIFICATION_SORT_ORDER_KEY
                Sort.Alphabetical -> PREF_ALPHABETICAL_SORT_ORDER_KEY
                else -> return
            }
        sharedPreferences?.edit {
            putString(sortKey, order.name)
        }
    }

    /**
     * Defaults differ: Descending for modification date, Ascending otherwise.
     */
    private fun getPreferredOrder(sorting: Sort): Order {
        return when (sorting) {
            Sort.CreationDate -> Order.valueOf(sharedPreferences?.getString(PREF_CREATION_SORT_ORDER_KEY, Order.Ascending.name) ?: Order.Ascending.name)
            Sort.ModificationDate -> Order.valueOf(sharedPreferences?.getString(
                PREF_MODIFICATION_SORT_ORDER_KEY, Order.Descending.name) ?: Order.Descending.name)
            Sort.Alphabetical -> Order.valueOf(sharedPreferences?.getString(PREF_ALPHABETICAL_SORT_ORDER_KEY, Order.Ascending.name) ?: Order.Ascending.name)
            else -> Order.Ascending
        }
    }

    private fun isLanguageAvailable(pageKey: PageKey): Boolean =
        pageRepository.isLanguageAvailable(pageKey)

    /**
     * Toggles between Grid and List; the setter saves the new mode.
     */
    fun toggleNotesDisplayMode() {
        currentDisplayMode =
            if (currentDisplayMode is DisplayMode.Grid) {
                DisplayMode.List
            } else {
                DisplayMode.Grid
            }

        viewModelScope.launch {
            _folderUIState.value = computeFolderUIState()
        }
    }

    /**
     * Falls back to the constructor's defaultDisplayMode when nothing is stored.
     */
    private fun getPreferredDisplayMode(): DisplayMode {
        val storedDisplayMode = sharedPreferences?.getString("PREF_FOLDER_DISPLAY_MODE_KEY", null)

        return DisplayMode.Grid.toDisplayMode(storedDisplayMode, defaultDisplayMode)
    }

    /**
     * Re-runs the language check for each page through computeFolderUIState.
     */
    fun installedLanguagesUpdated() {
        viewModelScope.launch {
            _folderUIState.value = computeFolderUIState()
        }
    }

    companion object {

        private const val PREF_SORT_KEY = "PREF_SORT_KEY"
        private const val PREF_CREATION_SORT_ORDER_KEY = "PREF_CREATION_SORT_ORDER_KEY"
        private const val PREF_ALPHABETICAL_SORT_ORDER_KEY = "PREF_ALPHABETICAL_SORT_ORDER_KEY"
        private const val PREF_MODIFICATION_SORT_ORDER_KEY = "PREF_MODIFICATION_SORT_ORDER_KEY"

        private var hasStoragePopupBeenShown = false

        /**
         * The application must implement the library, logger, profile and promotion providers,
         * otherwise the casts throw. Both importers use the library's working directory, and the
         * dispatchers keep their defaults.
         */
        val Factory = viewModelFactory {
            initializer {
                val app = requireApplication()
                val libraryRepository = (app as LibraryRepository.Provider).provideLibraryRepository()
                val techLogger = (app as TechnicalLoggerProvider).provideTechnicalLogger()
                val pdfImporter = PdfImporter(app, libraryRepository.getWorkingDirectory())
                val neboFileImporter = NeboFileImporter(app, libraryRepository.getWorkingDirectory())
                val userProfileManager = (app as UserProfileManager.Provider).provideUserProfileManager()
                val promotionController = (app as PromotionController.Provider).providePromotionController()
                // The default display mode is List when the side_panel_fullscreen boolean resource
                // is true, and Grid otherwise.
                GridViewModel(
                    pageRepository = libraryRepository,
                    availableSpaceProvider = AvailableSpaceProviderImpl(app),
                    userProfileManager = userProfileManager,
                    promotionController = promotionController,
                    defaultDisplayMode = if (app.resources.getBoolean(R.bool.side_panel_fullscreen)) DisplayMode.List else DisplayMode.Grid,
                    logger = techLogger,
                    pdfImporter = pdfImporter,
                    neboFileImporter = neboFileImporter,
                    searchController = libraryRepository.searchController,
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(app),
                )
            }
        }
    }
}
