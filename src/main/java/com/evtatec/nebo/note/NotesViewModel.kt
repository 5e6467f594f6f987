/*
 * Keeps the notes panel's state for one opened folder and publishes it as a single FolderUIState
 * snapshot, rebuilt by computeFolderUIState after each change. Pages come from the PageManager on
 * workDispatcher through updatePages, which adds thumbnail files and selection states; callbacks
 * from the repository, the thumbnailer and the search controller are passed on to mainDispatcher
 * before they touch the fields. Opening a page goes through pageState (Idle, Opening, Opened), and
 * reloadFolder does nothing while a page is opening or opened. Edits, note creation and imports
 * set the folder to Updating, do their work off the main dispatcher, then reload the pages and set
 * it back to Loaded. The business model banner is combined from bannerInputs and a countdown that
 * ticks each minute; init registers the listeners and onCleared removes them again.
 */
package com.evtatec.nebo.note

import android.content.SharedPreferences
import android.net.Uri
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.preference.PreferenceManager
import com.evtatec.android.utils.SingleLiveEvent
import com.evtatec.android.utils.requireApplication
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.nebo.R
import com.evtatec.nebo.account.PageCountLimitReachedException
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import com.evtatec.nebo.dms.core.INeboFileImporter
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.core.NeboFileImporter
import com.evtatec.nebo.dms.core.PageManager
import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.nebo.dms.core.model.SelectionState
import com.evtatec.nebo.dms.search.DMSSearchController
import com.evtatec.nebo.dms.util.ImportController
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.logAction
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.log.setStorageStateKeyValues
import com.evtatec.nebo.main.IPdfImporter
import com.evtatec.nebo.main.PdfImportResult
import com.evtatec.nebo.main.PdfImporter
import com.evtatec.nebo.note.dialogs.NoteType
import com.evtatec.nebo.purchase.FreePeriodState
import com.evtatec.nebo.purchase.FreePeriodStatus
import com.evtatec.nebo.purchase.FreePeriodType
import com.evtatec.nebo.purchase.ISubscriptionRepository
import com.evtatec.nebo.purchase.RenewalOfferState
import com.evtatec.nebo.analytics.firebase.PaywallOrigin
import com.evtatec.nebo.storage.AvailableSpaceProvider
import com.evtatec.nebo.storage.AvailableSpaceProviderImpl
import com.evtatec.nebo.storage.StorageState
import com.evtatec.snt.core.IThumbnailerNotificationListener
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.core.PaperSize
import com.evtatec.snt.dms.DMSFilter
import com.evtatec.snt.dms.Page
import java.io.File
import kotlin.math.ceil
import kotlin.math.hypot
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The notes panel of the main screen: the pages of the opened folder, their sort, selection,
 * search, creation, import, drag and drop, clipboard and dialogs, and the business model banner.
 */
class NotesViewModel internal constructor(
    internal val pageRepository: PageManager,
    private val availableSpaceProvider: AvailableSpaceProvider,
    internal val languageProvider: () -> String,
    private val defaultDisplayMode: DisplayMode = DisplayMode.Grid,
    internal val pdfImporter: IPdfImporter? = null,
    internal val neboFileImporter: INeboFileImporter? = null,
    internal val searchController: DMSSearchController? = null,
    private val sharedPreferences: SharedPreferences? = null,
    internal val logger: TechnicalLogger? = null,
    bannerInputs: Flow<BannerInputs> = flowOf(),
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    internal val workDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {

    /**
     * Sent only after the page passed the support and language checks; contentType is
     * Page.contentType of the page's type.
     */
    data class OpenPageEvent(val pageKey: PageKey, val contentType: String)

    /**
     * Sent instead of an open when the repository has no language for the page; languageTag is the
     * page's own tag.
     */
    data class MissingLanguageEvent(val pageKey: PageKey, val languageTag: String)

    /**
     * An import sets Importing, then a Success or Failure, then Idle again in the same coroutine,
     * so the result state is replaced right after it is set. Only Importing has showProgress set
     * to true.
     */
    sealed class ImportStateUI(val showProgress: Boolean = false) {
        data object Idle : ImportStateUI()
        data object Importing : ImportStateUI(true)
        data object Success : ImportStateUI()
        sealed class Failure : ImportStateUI() {
            data object Unknown : Failure()
            /**
             * Given by importNeboFileResult when the importer reports KO_NO_URI.
             */
            data object InvalidUri : Failure()
            data object TooRecent : Failure()
        }
    }

    /** What the business model banner is computed from. */
    internal data class BannerInputs(
        val isPremium: Boolean,
        val networkState: NeboNetworkState,
        val freePeriodState: FreePeriodState,
        val isBannerEnabled: Boolean,
        val renewalOfferState: RenewalOfferState?,
    )

    /**
     * With no search controller, each read returns a new MutableLiveData that holds no value.
     */
    val history: LiveData<List<String>>
        get() = searchController?.history ?: MutableLiveData()

    /**
     * One entry per page whose search ended with hits, so a page can appear more than once; filter
     * sums them per page. Cleared when a search or a folder search starts, when results are
     * cleared, and when the search closes.
     */
    val searchHits: MutableList<SearchHit> = mutableListOf()
    /**
     * Pages whose title matched; filter keeps them in the results with a hit count of 0 when they
     * have no text hit.
     */
    internal val titleMatchedKeys = mutableSetOf<PageKey>()

    /**
     * Null while no folder is open; reloadFolder also sets it back to null when the key is invalid
     * or the folder no longer exists.
     */
    var openedNotebookKey: NotebookKey? = null
        internal set

    /**
     * Set only while canOpenPage holds at the time of the request. closePage and failed open
     * checks clear it, and a UUID reset of the open page gives it the new key.
     */
    internal val _openPageKey = MutableLiveData<PageKey?>()
    /**
     * Opening from an accepted request until onPageOpened, then Opened until closePage.
     * reloadFolder checks it through isPageOpened and skips while it is either one.
     */
    private var pageState: PageState = PageState.Idle

    private val _openPageEvent = SingleLiveEvent<OpenPageEvent>()
    val openPageEvent: LiveData<OpenPageEvent> get() = _openPageEvent

    private val _scrollToPageEvent = SingleLiveEvent<PageKey>()
    val scrollToPageEvent: LiveData<PageKey> get() = _scrollToPageEvent

    private val _cancelDragEvent = SingleLiveEvent<Unit>()
    val cancelDragEvent: LiveData<Unit> get() = _cancelDragEvent

    /**
     * Fired, with no payload, when the requested page reports isSupported as false.
     */
    private val tooRecentNoteEvent = SingleLiveEvent<Void>()
    fun getTooRecentNoteEvent(): SingleLiveEvent<Void> = tooRecentNoteEvent

    /**
     * The snapshot the panel draws. Most assignments of computeFolderUIState() are made in
     * coroutines on mainDispatcher, because a LiveData value has to be set on the main thread.
     */
    internal val _folderUIState = MutableLiveData(FolderUIState())
    val folderUIState: LiveData<FolderUIState> get() = _folderUIState
    /**
     * Progress of a search over a folder: started, ended with a hit count, or interrupted. An
     * ended state does not replace an interrupted one.
     */
    internal val _folderSearchState = MutableLiveData<FolderSearchState?>(null)
    val missingLanguageEvent = SingleLiveEvent<MissingLanguageEvent>()
    /**
     * Loading only on the first load of a folder; Updating during edits, note creation, later
     * reloads and folder searches; Loaded afterwards. canOpenPage and the snapshot's isLoading
     * flag both depend on it.
     */
    internal var folderState: FolderState = FolderState.Unloaded

    val isSearchModeActive: Boolean
        get() = searchController?.isSearchModeActive() == true
    private val isSearchProcessing: Boolean
        get() = searchController?.isSearchProcessing() == true
    val searchQuery: String?
        get() = searchController?.searchQuery

    /**
     * Set only by a reloadFolder that found the folder; the empty search state shows it next to
     * the query.
     */
    private var folderName: String = ""
    /**
     * The loaded pages with their thumbnail files and selection states. Each change assigns a new
     * list.
     */
    var pages: List<PageModel> = emptyList()
        internal set
    private val hasCorrupted: Boolean
        get() = pages.any { it.isCorrupted }

    /**
     * Changed in place by togglePageSelection and deselectAll, and rebuilt by updatePages and
     * selectAll. It can hold models from before a reload, so the code compares its entries by
     * pageKey.
     */
    var selectedPages: MutableList<PageModel> = mutableListOf()
        private set
    val selectedPageKeys: List<PageKey>
        get() = selectedPages.map { it.pageKey }
    var isSelectionMode = false
        private set

    /** Every assignment is persisted. */
    private var currentDisplayMode: DisplayMode = DisplayMode.Grid
        set(value) {
            // Stored under PREF_FOLDER_DISPLAY_MODE_KEY, the key that preferencesChangedListener
            // watches.
            sharedPreferences?.edit {
                putString(DisplayMode.PREF_FOLDER_DISPLAY_MODE_KEY, value.name)
            }
            field = value
        }

    /**
     * Carries the string "ghost_page" when creating a note hits the page count limit.
     */
    private val maxPagesReached = SingleLiveEvent<String>()
    fun getMaxPagesReached(): SingleLiveEvent<String> = maxPagesReached

    /**
     * Holds no value until the init coroutine sets Closed. Open shows the search bar; Searching
     * carries the filtered results that filter builds.
     */
    internal val _searchState = MutableLiveData<SearchState>()
    val searchState: LiveData<SearchState> get() = _searchState

    /**
     * Added only to the opened folder; openFolder, closeFolder and onCleared remove it from the
     * previous folder.
     */
    internal val folderListener = NotesFolderListener(this)

    /**
     * Starts as Good until refreshStorageState has measured the free space.
     */
    private val _storageState = MutableLiveData<StorageState>(StorageState.Good())
    val storageState: LiveData<StorageState> get() = _storageState
    private val _importState = MutableLiveData<ImportStateUI>(ImportStateUI.Idle)
    val importState: LiveData<ImportStateUI> get() = _importState

    /**
     * Written only by BannerStateCollector, from the flow that init collects.
     */
    internal val _businessModelBannerState = MutableLiveData(BusinessModelBannerState())
    val businessModelBannerState: LiveData<BusinessModelBannerState> get() = _businessModelBannerState

    /**
     * Each request copies the state with one field set; dismissDialogs resets every field at once.
     */
    private val _dialogState = MutableStateFlow(NotesDialogState())
    val dialogState: StateFlow<NotesDialogState> = _dialogState.asStateFlow()

    /**
     * Collapsed by opening a folder or a page, by a note creation request and by the start of a
     * drag.
     */
    private val addNoteMenuExpanded = MutableStateFlow(false)
    fun isAddNoteMenuExpanded(): StateFlow<Boolean> = addNoteMenuExpanded.asStateFlow()

    /**
     * Set through setIsBeingModified; while it is true, canModify is false.
     */
    var isBeingModified = false
        private set
    private var isSortMenuOpen = false

    /**
     * Placeholders until the init coroutine reads the stored sort and order.
     */
    private var sorting: Sort = Sort.Alphabetical
    private var ordering: Order = Order.Ascending

    /** The page being dragged, and whether the drag went past the commit threshold. */
    private var draggedPageKey: PageKey? = null
    /**
     * Distance in pixels from dragOrigin beyond which onDragMoved marks the drag as committed.
     */
    private var dragCommitThreshold = 0f
    /**
     * The first position that onDragMoved reports, not the point where the drag started.
     */
    private var dragOrigin: Pair<Float, Float>? = null
    private var isDragCommitted = false
    /** Set when a dragged page was dropped on a folder of the side panel. */
    var crossFolderDropOccurred = false
        private set

    /** The pages copied or cut, and whether the paste moves them. */
    private var clipboardPageKeys: List<PageKey> = emptyList()
    /**
     * Cleared together with the keys once cut pages are pasted; copied pages can be pasted again.
     */
    private var isClipboardCut = false

    /**
     * Only a notification that reports an updated thumbnail reloads the pages, on mainDispatcher.
     */
    private val thumbnailListener =
        IThumbnailerNotificationListener { _, _, thumbnailUpdated ->
            if (thumbnailUpdated) {
                viewModelScope.launch(mainDispatcher) { onThumbnailUpdated() }
            }
        }

    /**
     * Added to each page of the folder by bindPageListeners. Any update or deletion reloads the
     * whole folder, which reloadFolder skips while a page is open.
     */
    private val pageListener = object : LibraryRepository.PageListener {
        override fun onPageUpdated(pageKey: PageKey) {
            reloadFolder()
        }

        override fun onPageDeleted(pageKey: PageKey) {
            reloadFolder()
        }

        override fun onPageUUIDReset(previousKey: PageKey, newKey: PageKey) {
            // Only the currently open page is remapped to its new key.
            if (_openPageKey.value == previousKey) {
                viewModelScope.launch(mainDispatcher) { this@NotesViewModel.onPageUUIDReset(newKey) }
            }
        }
    }

    /**
     * Passes the search controller's events on to this model. Most of them are moved to
     * mainDispatcher; onClearResults clears the two lists on the calling thread, and
     * onSearchStarted and onSearchEnded go through updateSearchHits, which launches its own
     * coroutine.
     */
    private val onSearchUpdate = object : DMSSearchController.IGridSearch {
        override fun onSearchStarted(rootPath: String) {
            updateSearchHits()
        }

        override fun onSearchEnded(hitCount: Int) {
            updateSearchHits()
        }

        // The lists are cleared in the same coroutine, just before the state switches, so no hit
        // from an earlier search is left over.
        override fun onSearchStartedFolder(notebookKey: NotebookKey) {
            viewModelScope.launch(mainDispatcher) {
                searchHits.clear()
                titleMatchedKeys.clear()
                this@NotesViewModel.onSearchStartedFolder(notebookKey)
            }
        }

        // After the ended state, filter publishes the final results as Searching.
        override fun onSearchEndedFolder(notebookKey: NotebookKey, hitCount: Int) {
            viewModelScope.launch(mainDispatcher) {
                this@NotesViewModel.onSearchEndedFolder(notebookKey, hitCount)
                filter()
            }
        }

        // A page that ended with no hit adds nothing and triggers no refilter.
        override fun onSearchEndedPage(pageKey: PageKey, hitCount: Int) {
            if (hitCount > 0) {
                viewModelScope.launch(mainDispatcher) { this@NotesViewModel.onSearchEndedPage(pageKey, hitCount) }
            }
        }

        override fun onClearResults() {
            searchHits.clear()
            titleMatchedKeys.clear()
        }

        override fun onSearchInterrupted() {
            viewModelScope.launch(mainDispatcher) { this@NotesViewModel.onSearchInterrupted() }
        }

        override fun onTitleMatch(pageKey: PageKey) {
            viewModelScope.launch(mainDispatcher) { this@NotesViewModel.onTitleMatch(pageKey) }
        }
    }

    /**
     * Changes the mode only when the stored value differs from the current one, and then redraws.
     * A missing or unknown stored name goes through toDisplayMode with defaultDisplayMode.
     */
    private val preferencesChangedListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == DisplayMode.PREF_FOLDER_DISPLAY_MODE_KEY) {
                val stored = sharedPreferences?.getString(key, null)
                val displayMode = with(DisplayMode.Grid) { stored.orEmpty().toDisplayMode(defaultDisplayMode) }
                if (displayMode != currentDisplayMode) {
                    currentDisplayMode = displayMode
                    _folderUIState.value = computeFolderUIState()
                }
            }
        }

    /**
     * The search listener is added first, then two coroutines are queued on mainDispatcher, then
     * the storage state is refreshed and the thumbnail and preference listeners are added.
     * onCleared removes each of these listeners.
     */
    init {
        searchController?.addDMSSearchListener(onSearchUpdate)
        viewModelScope.launch(mainDispatcher) {
            // The order is read for the sort just loaded, because each sort has its own stored
            // order.
            sorting = getPreferredSort()
            ordering = getPreferredOrder(sorting)
            // The setter writes the value back, so on a first run the default display mode gets
            // stored.
            currentDisplayMode = getPreferredDisplayMode()
            _folderUIState.value = computeFolderUIState()
            _searchState.value = SearchState.Closed
        }
        viewModelScope.launch(mainDispatcher) {
            // flatMapLatest cancels the countdown of the previous inputs whenever any input
            // changes, so only the latest renewal offer is counted down; each hour count is then
            // turned into a banner state.
            @OptIn(ExperimentalCoroutinesApi::class)
            bannerInputs.flatMapLatest { inputs ->
                flow { flatMapLatestBannerHours(this, inputs.renewalOfferState) }.map { renewalOfferHours ->
                    combineBannerState(
                        inputs.isPremium,
                        inputs.networkState,
                        inputs.freePeriodState,
                        inputs.isBannerEnabled,
                        renewalOfferHours,
                    )
                }
            }.collect(BannerStateCollector(this@NotesViewModel))
        }
        // Queued on mainDispatcher like the coroutines above.
        refreshStorageState()
        pageRepository.addThumbnailListener(thumbnailListener)
        sharedPreferences?.registerOnSharedPreferenceChangeListener(preferencesChangedListener)
    }

    /** Returns true if edit is allowed. */
    private val canModify: Boolean
        get() {
            // Search counts as running when the bar is open or the controller's search mode is
            // active.
            val isSearching = searchState.value is SearchState.Open || isSearchModeActive
            return hasNotebookOpen() &&
                !isSearching &&
                !isSelectionMode &&
                canOpenPage &&
                !isBeingModified &&
                !isPageOpened
        }

    /**
     * Pages can open only from a Loaded folder, and only as far as pageState allows.
     */
    private val canOpenPage: Boolean
        get() = folderState == FolderState.Loaded && pageState.canOpenPage()

    /**
     * The cast to NotebookKey? makes this call pick the private suspend overload instead of this
     * method.
     */
    fun openFolder(notebookKey: NotebookKey) {
        viewModelScope.launch(mainDispatcher) { openFolder(notebookKey as NotebookKey?) }
    }

    /**
     * Asking again for the already opened key does nothing. Otherwise the old folder's listeners
     * are removed, selection and search end, and the folder is unloaded before the new one loads;
     * a null key only unloads.
     */
    private suspend fun openFolder(notebookKey: NotebookKey?) {
        if (notebookKey == openedNotebookKey) {
            return
        }
        openedNotebookKey?.let { previous ->
            pageRepository.removeFolderListener(previous, folderListener)
            unbindPageListeners(pages)
        }
        collapseAddNoteMenu()
        // Selection is dropped while openedNotebookKey still holds the previous folder.
        activatePagesSelectionModeInternal(false)
        openedNotebookKey = notebookKey
        searchController?.setNotebook(openedNotebookKey)
        // A page still open from the previous folder is closed.
        if (_openPageKey.value != null) {
            closePage()
        }
        if (searchState.value is SearchState.Open) {
            closeSearch()
        }
        // The unloaded state is published only when the UI is not already showing one.
        if (_folderUIState.value?.folderState != FolderState.Unloaded) {
            folderState = FolderState.Unloaded
            pages = emptyList()
            _folderUIState.value = computeFolderUIState()
        }
        // A null key stops here, with the folder unloaded.
        notebookKey ?: return
        pageRepository.addFolderListener(notebookKey, folderListener)
        // initialLoad makes the snapshot show Loading instead of Updating.
        reloadFolder(initialLoad = true)
    }

    fun closeFolder() {
        // The key is read again inside the coroutine, because another call may have cleared it.
        if (openedNotebookKey == null) return
        viewModelScope.launch(mainDispatcher) {
            openedNotebookKey?.let { notebookKey ->
                pageRepository.removeFolderListener(notebookKey, folderListener)
                unbindPageListeners(pages)
            }
            // closePage launches its own reloadFolder in a later coroutine; by the time it runs,
            // the key below is null and it takes the unloading branch.
            closePage()
            openedNotebookKey = null
            pages = emptyList()
            if (_folderUIState.value?.folderState != FolderState.Unloaded) {
                folderState = FolderState.Unloaded
                _folderUIState.value = computeFolderUIState()
            }
        }
    }

    /**
     * Both states make reloadFolder skip and set canModify to false.
     */
    val isPageOpened: Boolean
        get() = pageState is PageState.Opened || pageState is PageState.Opening

    private fun updateOpenPageKey(key: PageKey) {
        // The key is published only when a page may be opened; a second request for the same
        // page does not fire openPageEvent again.
        if (canOpenPage) {
            _openPageKey.value = key
        }
        // A page that is already opening or open under this key stops here.
        if (pageState.matches(key)) {
            return
        }
        // Set before the lookups, so any reloadFolder coroutine that runs before closePage or a
        // failed check sees a page opening and skips.
        pageState = PageState.Opening(key)
        val pageModel = pageRepository.getPage(key)
        // The page no longer exists, so closePage undoes the Opening state and reloads the folder.
        if (pageModel == null) {
            closePage()
            return
        }
        // An unsupported page also clears the opened note saved in the repository, which the
        // missing language case below leaves as it is.
        if (!pageModel.isSupported) {
            _openPageKey.value = null
            pageRepository.clearOpenedNote()
            pageState = PageState.Idle
            tooRecentNoteEvent.call()
            return
        }
        // The page stays unopened; pageModel.languageTag lets the observer know which language is
        // missing.
        if (!pageRepository.isLanguageAvailable(key)) {
            _openPageKey.value = null
            pageState = PageState.Idle
            missingLanguageEvent.value = MissingLanguageEvent(key, pageModel.languageTag)
            return
        }
        val contentType = Page.contentType(pageModel.pageType)
        // Saved in the repository before the event goes out; closePage clears it again.
        pageRepository.saveOpenedNote(key)
        // Only the Open state, a bar with no results, is closed here; a Searching state is left as
        // it is.
        if (searchState.value == SearchState.Open) {
            closeSearch(true)
        }
        _openPageEvent.value = OpenPageEvent(key, contentType)
    }

    fun openPage(key: PageKey) {
        viewModelScope.launch(mainDispatcher) {
            collapseAddNoteMenu()
            updateOpenPageKey(key)
        }
    }

    /** Called once the editor was launched for the page of the last [openPageEvent]. */
    fun onPageOpened() {
        (pageState as? PageState.Opening)?.let { pageState = PageState.Opened(it.pageKey) }
    }

    fun closePage() {
        // The state goes back to Idle before reloadFolder, which does nothing while a page counts
        // as opened or opening.
        if (pageState !is PageState.Idle) {
            pageState = PageState.Idle
            pageRepository.clearOpenedNote()
        }
        // The key is cleared in a launched coroutine, so it may still hold the old page just after
        // closePage returns.
        viewModelScope.launch(mainDispatcher) {
            _openPageKey.value = null
        }
        reloadFolder()
    }

    /**
     * Runs editLogic on workDispatcher and swallows any Exception it throws. The finally block
     * marks the folder Loaded and reloads the pages whether or not the edit worked; showAsUpdating
     * only decides whether a loading state is shown first.
     */
    private suspend fun editNotebook(showAsUpdating: Boolean, editLogic: suspend () -> Unit) {
        if (showAsUpdating) {
            folderState = FolderState.Updating
            _folderUIState.value = computeFolderUIState()
        }
        try {
            withContext(workDispatcher) {
                editLogic()
            }
        } catch (e: Exception) {
            // Edit failures are ignored, the folder is refreshed anyway
        } finally {
            folderState = FolderState.Loaded
            updatePages()
            _folderUIState.value = computeFolderUIState()
        }
    }

    /**
     * Every edit started this way first leaves selection mode, which clears the selection, and
     * shows no loading state.
     */
    private fun editNotebook(editLogic: suspend () -> Unit) {
        viewModelScope.launch(mainDispatcher) {
            activatePagesSelectionModeInternal(false)
            editNotebook(showAsUpdating = false, editLogic = editLogic)
        }
    }

    /** Moves a page to another position in its folder. */
    fun movePage(key: PageKey, newPosition: Int) {
        // The drag ends before the move, which also resets crossFolderDropOccurred.
        endDrag()
        editNotebook { pageRepository.movePage(key, newPosition) }
    }

    /** Moves a page to another folder, as a drop on a folder of the side panel does. */
    fun movePage(key: PageKey, notebookKey: NotebookKey) {
        // Only a move made during a running drag is marked as a cross-folder drop.
        if (draggedPageKey != null) crossFolderDropOccurred = true
        editNotebook { pageRepository.movePage(key, notebookKey) }
    }

    fun movePages(pageKeys: List<PageKey>, notebookKey: NotebookKey) {
        editNotebook { pageRepository.movePages(pageKeys, notebookKey) }
    }

    fun updatePageTitle(key: PageKey, title: String) {
        editNotebook { pageRepository.updateNoteName(key, title) }
    }

    /** The copy is inserted right after the original page as the list shows it. */
    fun duplicatePage(key: PageKey) {
        // The index comes from the displayed, sorted list. For the shown order A, B, C,
        // duplicating B gives index 1 and asks for position 2; a key that is not shown gives -1,
        // and nothing happens.
        val index = folderUIState.value?.pages?.indexOfFirst { it.pageKey == key } ?: return
        if (index >= 0) {
            editNotebook { pageRepository.duplicatePage(key, index + 1) }
        }
    }

    fun moveToTrash(pageKeys: List<PageKey>) {
        editNotebook { pageRepository.movePagesToTrash(pageKeys) }
    }

    fun hasNotebookOpen(): Boolean = openedNotebookKey != null

    /**
     * Runs on workDispatcher: moves the page listeners from the old list to the new one, attaches
     * thumbnail files that exist, and rebuilds the selection from the keys that were selected
     * before. With search mode active, the results are filtered again afterwards.
     */
    internal suspend fun updatePages() {
        val notebookKey = openedNotebookKey ?: return
        withContext(workDispatcher) {
            unbindPageListeners(pages)
            val newPages = pageRepository.getPages(notebookKey, DMSFilter.ACTIVE)
            bindPageListeners(newPages)
            // The keys are read before pages is replaced, so the selection survives the reload by
            // key.
            val selected = selectedPageKeys.toSet()
            pages = newPages.map { pageModel ->
                val thumbnailFile = File(
                    pageRepository.getThumbnailPath(pageModel.pageKey, pageModel.lastModificationDate),
                ).takeIf { it.isFile }
                // The thumbnail file is null when no file exists yet at the path for the page's
                // last modification date.
                pageModel.copy(
                    thumbnailFile = thumbnailFile,
                    selectionState = when {
                        !isSelectionMode -> SelectionState.NOT_SELECTABLE
                        pageModel.pageKey in selected -> SelectionState.SELECTED
                        else -> SelectionState.UNSELECTED
                    },
                )
            }
            // Selected keys that are no longer in the folder drop out of the selection.
            selectedPages = pages.filter { it.pageKey in selected }.toMutableList()
        }
        // Runs back on the caller's dispatcher, after withContext has returned.
        if (isSearchModeActive) filter()
    }

    @JvmOverloads
    fun reloadFolder(initialLoad: Boolean = false) {
        viewModelScope.launch(mainDispatcher) {
            // Nothing reloads while a page is Opened or Opening.
            if (isPageOpened) return@launch
            // Both Loading and Updating set the snapshot's isLoading flag.
            folderState = if (initialLoad) FolderState.Loading else FolderState.Updating
            _folderUIState.value = computeFolderUIState()
            val notebookKey = openedNotebookKey
            // An invalid key is handled like a folder that no longer exists.
            val folder = notebookKey?.takeIf { it.isValid }?.let { pageRepository.getFolder(it) }
            // An invalid key or a folder that no longer exists unloads everything.
            if (notebookKey == null || folder == null) {
                openedNotebookKey = null
                unbindPageListeners(pages)
                pages = emptyList()
                folderState = FolderState.Unloaded
            } else {
                folderName = folder.name
                updatePages()
                // Set after updatePages, so the pages are loaded while the snapshot still shows
                // Updating.
                folderState = FolderState.Loaded
            }
            _folderUIState.value = computeFolderUIState()
        }
    }

    /**
     * Only reads the fields; it changes no state. Search results take the place of the pages, the
     * date and its label follow the sort, and the list is sorted and then reversed for Descending
     * unless the sort is Manual.
     */
    internal fun computeFolderUIState(): FolderUIState {
        val hasCorruptedSelection = selectedPages.any { it.isCorrupted }
        val selectionCount = selectedPages.size
        val isFolderLoaded = folderState == FolderState.Loaded
        // A search is empty when search mode is active and there is neither a text hit nor a title
        // match.
        val isFolderSearchEmpty = isSearchModeActive && searchHits.isEmpty() && titleMatchedKeys.isEmpty()
        val isFolderDropdownEmpty = openedNotebookKey != null && isFolderLoaded && isFolderSearchEmpty
        // An empty search wins over an empty folder: with search mode active, no hits and a Loaded
        // folder, the state is EmptySearch even when pages is empty.
        val isOpenedFolderEmpty = openedNotebookKey != null && !isFolderDropdownEmpty && isFolderLoaded && pages.isEmpty()

        // Search results replace the folder pages while searching; their selection is rebuilt
        // from selectedPages.
        val displayedPages = (
            (searchState.value as? SearchState.Searching)?.filteredPages?.map {
                it.copy(
                    selectionState = when {
                        !isSelectionMode -> SelectionState.NOT_SELECTABLE
                        selectedPages.any { pageModel -> pageModel.pageKey == it.pageKey } -> SelectionState.SELECTED
                        else -> SelectionState.UNSELECTED
                    },
                )
            } ?: pages
            ).map {
            // The shown date and its label follow the sort.
            it.copy(
                dateToDisplay = if (sorting == Sort.CreationDate) it.creationDate else it.lastModificationDate,
                dateDetailsRes = when (sorting) {
                    Sort.CreationDate -> R.string.note_item_creation_date_prefix
                    Sort.ModificationDate -> R.string.note_item_modification_date_prefix
                    else -> 0
                },
                isLanguageMissing = !pageRepository.isLanguageAvailable(it.pageKey),
            )
        }.run {
            // Manual keeps the order in which the repository returned the pages.
            when (sorting) {
                Sort.CreationDate -> sortedWith(PageModel.creationDateComparator)
                Sort.ModificationDate -> sortedWith(PageModel.modificationDateComparator)
                Sort.Alphabetical -> sortedWith(PageModel.alphabeticalComparator)
                else -> this
            }
        }.run {
            // asReversed gives a reversed view of the sorted list; Manual is never reversed,
            // whatever the stored order.
            if (ordering == Order.Descending && sorting != Sort.Manual) asReversed() else this
        }

        // Duplicate, share and edit need exactly one selected page that is not corrupted.
        // canSelectAll compares the count with the folder's pages, not with the shown search
        // results.
        return FolderUIState(
            notebookKey = openedNotebookKey,
            folderName = folderName,
            pages = displayedPages,
            canModify = canModify,
            canOpenPage = canOpenPage,
            isLoading = folderState == FolderState.Loading || folderState == FolderState.Updating,
            folderState = folderState,
            selectionModeState = SelectionModeState(
                isSelectionMode = isSelectionMode,
                canDuplicate = selectionCount == 1 && !hasCorruptedSelection,
                canExport = selectionCount > 0 && pageRepository.canExport(selectedPageKeys),
                canMove = selectionCount > 0,
                canDelete = selectionCount > 0,
                canSelectAll = selectionCount < pages.size,
                canShare = selectionCount == 1 && !hasCorruptedSelection,
                canUnselectAll = selectionCount > 0,
                canEdit = selectionCount == 1 && !hasCorruptedSelection,
                selectedItemCount = selectionCount,
            ),
            emptyState = when {
                // The cases are checked in this order, so having no folder comes before any
                // emptiness.
                openedNotebookKey == null -> EmptyState.NoFolder
                isOpenedFolderEmpty -> EmptyState.EmptyFolder
                isFolderDropdownEmpty -> EmptyState.EmptySearch(searchQuery.orEmpty(), folderName)
                else -> EmptyState.NotEmpty
            },
            hasCorrupted = hasCorrupted,
            sortState = SortState(
                sorting,
                // Manual sorting offers no order choices.
                if (sorting == Sort.Manual) emptyList() else Order.entries,
                ordering,
                isSortMenuOpen,
            ),
            displayMode = currentDisplayMode,
        )
    }

    private fun isPageInNotebook(key: PageKey): Boolean = pages.any { it.pageKey == key }

    fun getPage(key: PageKey): PageModel? = pageRepository.getPage(key)

    /**
     * logic runs on workDispatcher and the new page is opened. Hitting the page limit emits
     * maxPagesReached instead. Pages are reloaded and the folder set back to Loaded in every case.
     */
    private fun addNote(logic: (notebookKey: NotebookKey) -> PageKey) {
        viewModelScope.launch(mainDispatcher) {
            // Without an opened folder nothing is created and the folder state does not change.
            val notebookKey = openedNotebookKey ?: return@launch
            folderState = FolderState.Updating
            _folderUIState.value = computeFolderUIState()
            var newPageKey: PageKey? = null
            try {
                newPageKey = withContext(workDispatcher) { logic(notebookKey) }
            } catch (e: PageCountLimitReachedException) {
                // The page limit leaves newPageKey null, so no page is opened.
                maxPagesReached.value = "ghost_page"
            } catch (e: IllegalStateException) {
                // Other exception types are not caught here; the finally block still runs for
                // them.
                logger?.logError(e)
            } finally {
                folderState = FolderState.Loaded
                updatePages()
                _folderUIState.value = computeFolderUIState()
            }
            // The new page is opened only after the reload has set Loaded, which updateOpenPageKey
            // needs through canOpenPage to publish the key.
            newPageKey?.let { updateOpenPageKey(it) }
        }
    }

    fun addNotebook(
        name: String,
        lang: String,
        coverColors: List<Int>,
        paperSize: PaperSize,
        backgroundColor: Int,
        backgroundPattern: BackgroundPattern,
    ) {
        // A null key from the repository becomes the IllegalStateException that addNote logs.
        addNote {
            pageRepository.addPaginatedContainer(it, name, lang, coverColors, paperSize, backgroundColor, backgroundPattern)
                ?: throw IllegalStateException("Error while adding notebook")
        }
    }

    fun addBoard(name: String, lang: String, backgroundColor: Int, backgroundPattern: BackgroundPattern) {
        addNote {
            pageRepository.addBoard(it, name, lang, backgroundColor, backgroundPattern)
                ?: throw IllegalStateException("Error while adding board")
        }
    }

    fun addDocument(name: String, lang: String, backgroundColor: Int) {
        addNote {
            pageRepository.addDocument(it, name, lang, backgroundColor)
                ?: throw IllegalStateException("Error while adding document")
        }
    }

    /**
     * Removes everything that init and openFolder registered.
     */
    override fun onCleared() {
        openedNotebookKey?.let { pageRepository.removeFolderListener(it, folderListener) }
        unbindPageListeners(pages)
        pageRepository.removeThumbnailListener(thumbnailListener)
        searchController?.removeDMSSearchListener(onSearchUpdate)
        sharedPreferences?.unregisterOnSharedPreferenceChangeListener(preferencesChangedListener)
        super.onCleared()
    }

    /**
     * Hits are grouped per page and their counts summed; pages whose title matched are kept with
     * no hit. Hits for pages that are not in the loaded folder are dropped.
     */
    internal fun filter() {
        // Example: hits (P1, 2), (P1, 3) and (P2, 1) with a title match on P3 give P1 5 hits, P2 1
        // hit, and P3 0 hits with matchedTitle set, provided that all three are in pages.
        val hitCounts = searchHits.groupBy(SearchHit::pageKey).mapValues { (_, hits) -> hits.sumOf(SearchHit::hitCount) }
        val filteredPages = pages.filter { it.pageKey in hitCounts || it.pageKey in titleMatchedKeys }.map {
            it.copy(hitCount = hitCounts[it.pageKey] ?: 0, matchedTitle = it.pageKey in titleMatchedKeys)
        }
        // computeFolderUIState shows these pages instead of the folder's list while the state is
        // Searching.
        _searchState.value = SearchState.Searching(filteredPages)
        _folderUIState.value = computeFolderUIState()
    }

    /**
     * Returns false while the controller is still processing; true only means that a search was
     * queued.
     */
    fun search(label: String): Boolean {
        if (isSearchProcessing) {
            return false
        }
        // A blank label closes the search and reports false.
        if (label.isBlank()) {
            closeSearch()
            return false
        }
        viewModelScope.launch(mainDispatcher) {
            searchHits.clear()
            titleMatchedKeys.clear()
            // An empty Searching state makes the panel show no results until hits arrive.
            _searchState.value = SearchState.Searching()
            _folderUIState.value = computeFolderUIState()
            // The GRID type lets onSearchStartedFolder switch this panel into Searching.
            searchController?.searchType = DMSSearchController.SearchType.GRID
            searchController?.search(label, openedNotebookKey)
        }
        return true
    }

    internal fun updateSearchHits() {
        // Acts only while Searching: results that still hold a page of this notebook are kept,
        // otherwise an active search restarts from an empty Searching state.
        viewModelScope.launch(mainDispatcher) {
            (_searchState.value as? SearchState.Searching)?.filteredPages?.let { found ->
                if (searchController?.isSearchModeActive() == true && found.none { isPageInNotebook(it.pageKey) }) {
                    _searchState.value = SearchState.Searching()
                }
                _folderUIState.value = computeFolderUIState()
            }
        }
    }

    /**
     * Only an Open state returns early; from Searching the state goes back to Open.
     */
    fun openSearch() {
        if (searchState.value is SearchState.Open) {
            return
        }
        searchController?.openSearch()
        viewModelScope.launch(mainDispatcher) {
            _searchState.value = SearchState.Open
            _folderUIState.value = computeFolderUIState()
        }
    }

    /**
     * forceCompleteClose set to false keeps the bar open when there is a query and only stops the
     * running search. The Closed check reads the state at call time, while the change happens in a
     * launched coroutine.
     */
    @JvmOverloads
    fun closeSearch(forceCompleteClose: Boolean = true) {
        if (searchState.value is SearchState.Closed) {
            return
        }
        viewModelScope.launch(mainDispatcher) {
            if (forceCompleteClose || searchQuery.isNullOrEmpty()) {
                searchController?.closeSearch()
                _searchState.value = SearchState.Closed
            } else {
                searchController?.stopSearch()
                _searchState.value = SearchState.Open
            }
            searchHits.clear()
            titleMatchedKeys.clear()
            _folderUIState.value = computeFolderUIState()
        }
    }

    fun clearHistory() {
        searchController?.clearHistory()
    }

    /** The state is derived from available space against the critical and low thresholds. */
    fun refreshStorageState() {
        viewModelScope.launch(mainDispatcher) {
            val storageState = StorageState.fromSpace(
                availableSpaceProvider.getAvailableSpace(),
                availableSpaceProvider.criticalThreshold,
                availableSpaceProvider.lowThreshold,
            )
            // The state is logged through the logger's key values before it is published.
            logger.setStorageStateKeyValues(storageState)
            _storageState.value = storageState
        }
    }

    /** The flag lives in the companion object, so all instances share it for the process. */
    fun hasStoragePopupBeenShown(): Boolean = hasStoragePopupBeenShown

    /**
     * Changes the flag shared by every instance.
     */
    fun setStoragePopupSeen(hasBeenSeen: Boolean) {
        hasStoragePopupBeenShown = hasBeenSeen
    }

    /**
     * Imports a PDF as a new page of [requestedNotebookKey] (or else the opened folder), which is
     * opened, then opens the page.
     */
    fun importAsPdf(requestedUri: Uri, lang: String, requestedNotebookKey: NotebookKey?) {
        // Any search is closed before the import starts.
        closeSearch()
        viewModelScope.launch(mainDispatcher) {
            _importState.value = ImportStateUI.Importing
            val targetNotebookKey = requestedNotebookKey ?: openedNotebookKey
            // With no folder to import into, Failure is shown and the state goes straight back to
            // Idle.
            if (targetNotebookKey == null) {
                _importState.value = ImportStateUI.Failure.Unknown
                _importState.value = ImportStateUI.Idle
                return@launch
            }
            // The copy runs on ioDispatcher; with no pdfImporter the result is null and counts as
            // a failure.
            val importResult = withContext(ioDispatcher) { importAsPdfResult(requestedUri) }
            val pdfFile = importResult?.file
            if (importResult == null || !importResult.isSuccess || pdfFile == null) {
                _importState.value = ImportStateUI.Failure.Unknown
                _importState.value = ImportStateUI.Idle
                return@launch
            }
            // The target folder is opened first, so the new page appears in the folder being
            // loaded; this does nothing when that folder is already open.
            openFolder(targetNotebookKey as NotebookKey?)
            _importState.value = try {
                // A null page key from the repository throws and ends up in the catch below.
                val key = withContext(workDispatcher) {
                    importAsPdfPageKey(targetNotebookKey, pdfFile, lang, importResult)
                }
                // Loaded is set before updateOpenPageKey, which publishes the key only for a
                // Loaded folder.
                folderState = FolderState.Loaded
                updatePages()
                _folderUIState.value = computeFolderUIState()
                updateOpenPageKey(key)
                ImportStateUI.Success
            } catch (e: Exception) {
                logger?.logError(e)
                // On failure, the folder is reloaded to show whatever the repository now holds.
                reloadFolder()
                ImportStateUI.Failure.Unknown
            } finally {
                // The copy made by the importer is deleted whether or not the import succeeded.
                pdfFile.delete()
            }
            _importState.value = ImportStateUI.Idle
        }
    }

    /** Imports a note file into [notebookKey], which is then opened. */
    fun importNeboFile(requestedUri: Uri, notebookKey: NotebookKey) {
        closeSearch()
        viewModelScope.launch(mainDispatcher) {
            _importState.value = ImportStateUI.Importing
            // Runs on workDispatcher and returns the final state instead of throwing when the
            // import itself fails.
            _importState.value = withContext(workDispatcher) { importNeboFileResult(requestedUri, notebookKey) }
            _importState.value = ImportStateUI.Idle
            // Another folder is opened, which loads it; the current folder is only reloaded so
            // that the new page shows.
            if (notebookKey != openedNotebookKey) {
                openFolder(notebookKey as NotebookKey?)
            } else {
                reloadFolder()
            }
        }
    }

    /**
     * Imports dropped documents into the opened folder: the note files first, then each PDF as a
     * page in the current language.
     */
    fun importDocuments(neboUris: List<Uri>, pdfUris: List<Uri>) {
        // Does nothing without an opened folder.
        val notebookKey = openedNotebookKey ?: return
        closeSearch()
        viewModelScope.launch(mainDispatcher) {
            _importState.value = ImportStateUI.Importing
            // One failure marks the whole batch as failed, while the other files are still
            // imported.
            var failed = false
            withContext(workDispatcher) {
                neboUris.forEach { uri ->
                    try {
                        importNeboFileDocument(uri, notebookKey)
                    } catch (e: Exception) {
                        logger?.logError(e)
                        failed = true
                    }
                }
                pdfUris.forEach { uri ->
                    val result = importDocumentsResult(uri)
                    val file = result?.file
                    if (result == null || !result.isSuccess || file == null) {
                        failed = true
                    } else {
                        try {
                            // For PDFs dropped here, a null page key is a failure, not an
                            // exception.
                            if (importDocumentsPageKey(notebookKey, file, result) == null) failed = true
                        } finally {
                            // The copy is deleted whether or not the page was created.
                            file.delete()
                        }
                    }
                }
            }
            // The pages are reloaded once, after the whole batch.
            updatePages()
            _folderUIState.value = computeFolderUIState()
            _importState.value = if (failed) ImportStateUI.Failure.Unknown else ImportStateUI.Success
            _importState.value = ImportStateUI.Idle
        }
    }

    /** Selects every page of the folder; selectedPages and pages hold separate copies. */
    fun selectAll() {
        // Also turns selection mode on. Only the folder's pages are selected, whatever the search
        // shows.
        isSelectionMode = true
        pages = pages.map { it.copy(selectionState = SelectionState.SELECTED) }
        // Each selected model is its own copy, so later changes to pages do not touch it.
        selectedPages = pages.map { it.copy() }.toMutableList()
        viewModelScope.launch(mainDispatcher) {
            _folderUIState.value = computeFolderUIState()
        }
    }

    /**
     * Selection mode stays on with nothing selected, whereas togglePageSelection leaves it once
     * the last page is unselected.
     */
    fun deselectAll() {
        selectedPages.clear()
        pages = pages.map { it.copy(selectionState = SelectionState.UNSELECTED) }
        viewModelScope.launch(mainDispatcher) {
            _folderUIState.value = computeFolderUIState()
        }
    }

    /** Selection mode turns on with the first selected page and off with the last one. */
    fun togglePageSelection(key: PageKey) {
        // Example: with only A selected, toggling A removes it, the selection is empty, selection
        // mode ends and every page becomes NOT_SELECTABLE.
        pages = pages.map {
            if (it.pageKey == key) {
                if (it.selectionState == SelectionState.SELECTED) {
                    selectedPages.removeAll { selected -> selected.pageKey == key }
                    it.copy(selectionState = SelectionState.UNSELECTED)
                } else {
                    // The model from before the copy is added; the code compares selected models
                    // by key.
                    selectedPages.add(it)
                    it.copy(selectionState = SelectionState.SELECTED)
                }
            } else {
                it
            }
        }
        isSelectionMode = selectedPages.isNotEmpty()
        if (!isSelectionMode) {
            pages = pages.map { it.copy(selectionState = SelectionState.NOT_SELECTABLE) }
        }
        viewModelScope.launch(mainDispatcher) {
            _folderUIState.value = computeFolderUIState()
        }
    }

    /** Acts only on a real change. Leaving selection mode clears the selection. */
    internal suspend fun activatePagesSelectionModeInternal(activate: Boolean) {
        // Calling it with the current mode does nothing, not even a reload.
        if (isSelectionMode != activate) {
            isSelectionMode = activate
            if (!activate) {
                selectedPages.clear()
            }
            // updatePages gives every page a selectionState that matches the new mode.
            updatePages()
        }
    }

    /**
     * The mode is checked here and checked again inside the coroutine, so a request that is
     * already met launches nothing.
     */
    fun activatePagesSelectionMode(activate: Boolean) {
        if (isSelectionMode != activate) {
            viewModelScope.launch(mainDispatcher) {
                activatePagesSelectionModeInternal(activate)
                _folderUIState.value = computeFolderUIState()
            }
        }
    }

    /**
     * Turning it on also leaves selection mode.
     */
    fun setIsBeingModified(modified: Boolean) {
        isBeingModified = modified
        viewModelScope.launch(mainDispatcher) {
            if (isBeingModified) {
                activatePagesSelectionModeInternal(false)
            }
            _folderUIState.value = computeFolderUIState()
        }
    }

    /**
     * Pairs with unbindPageListeners; updatePages calls both around each reload, so each page gets
     * one listener.
     */
    private fun bindPageListeners(pages: List<PageModel>) {
        pages.forEach { page -> pageRepository.addPageListener(page.pageKey, pageListener) }
    }

    private fun unbindPageListeners(pages: List<PageModel>) {
        pages.forEach { page -> pageRepository.removePageListener(page.pageKey, pageListener) }
    }

    /**
     * Empty pages get no thumbnail. If the file is missing, the repository is asked to create it,
     * and thumbnailListener reloads pages once it is ready.
     */
    fun requestThumbnail(pageModel: PageModel) {
        if (pageModel.isEmpty) return
        val thumbnailFile = File(pageRepository.getThumbnailPath(pageModel.pageKey, pageModel.lastModificationDate))
        // An existing file is attached to the page at once, without reloading the folder.
        if (thumbnailFile.isFile) {
            pages = pages.map { page ->
                if (page.pageKey == pageModel.pageKey) page.copy(thumbnailFile = thumbnailFile) else page
            }
            viewModelScope.launch(mainDispatcher) {
                _folderUIState.value = computeFolderUIState()
            }
        } else {
            pageRepository.createThumbnail(pageModel.pageKey)
        }
    }

    /** Each sort keeps its own stored order, so switching sort restores the order last used. */
    fun setSorting(sort: Sort) {
        sorting = sort
        // Switching to ModificationDate with nothing stored gives Descending; switching to Manual
        // gives Ascending without any lookup.
        ordering = getPreferredOrder(sort)
        isSortMenuOpen = false
        viewModelScope.launch(mainDispatcher) {
            // Storing runs on ioDispatcher before the snapshot is recomputed.
            withContext(ioDispatcher) { setSorting(this@NotesViewModel, sort) }
            _folderUIState.value = computeFolderUIState()
        }
    }

    fun setSortingOrder(order: Order) {
        ordering = order
        isSortMenuOpen = false
        viewModelScope.launch(mainDispatcher) {
            withContext(ioDispatcher) { setSortingOrder(this@NotesViewModel, order) }
            _folderUIState.value = computeFolderUIState()
        }
    }

    fun toggleSortMenu() {
        isSortMenuOpen = !isSortMenuOpen
        viewModelScope.launch(mainDispatcher) {
            _folderUIState.value = computeFolderUIState()
        }
    }

    internal fun setPreferredSort(sort: Sort) {
        // Written as the enum name, which getPreferredSort matches exactly.
        sharedPreferences?.edit { putString(PREF_SORT_KEY, sort.name) }
    }

    /**
     * A missing or unknown stored name gives Manual, and so does having no preferences, although
     * the field starts as Alphabetical.
     */
    private fun getPreferredSort(): Sort =
        Sort.entries.find { it.name == sharedPreferences?.getString(PREF_SORT_KEY, null) } ?: Sort.Manual

    /** The key follows the current sorting field; Manual sorting stores nothing. */
    internal fun setPreferredOrder(order: Order) {
        // Reads the sorting field, so it has to be called after the sort is set.
        val sortKey = when (sorting) {
            Sort.CreationDate -> PREF_CREATION_SORT_ORDER_KEY
            Sort.ModificationDate -> PREF_MODIFICATION_SORT_ORDER_KEY
            Sort.Alphabetical -> PREF_ALPHABETICAL_SORT_ORDER_KEY
            else -> return
        }
        sharedPreferences?.edit { putString(sortKey, order.name) }
    }

    /** Modification date defaults to Descending and the other sorts to Ascending. */
    private fun getPreferredOrder(sorting: Sort): Order {
        val (key, default) = when (sorting) {
            Sort.CreationDate -> PREF_CREATION_SORT_ORDER_KEY to Order.Ascending
            Sort.ModificationDate -> PREF_MODIFICATION_SORT_ORDER_KEY to Order.Descending
            Sort.Alphabetical -> PREF_ALPHABETICAL_SORT_ORDER_KEY to Order.Ascending
            else -> return Order.Ascending
        }
        // A missing or unknown stored name falls back to that sort's default.
        return Order.entries.find { it.name == sharedPreferences?.getString(key, null) } ?: default
    }

    /** The setter persists the new mode. */
    fun toggleNotesDisplayMode() {
        // Grid becomes List; any other mode becomes Grid.
        currentDisplayMode = if (currentDisplayMode is DisplayMode.Grid) DisplayMode.List else DisplayMode.Grid
        viewModelScope.launch(mainDispatcher) {
            _folderUIState.value = computeFolderUIState()
        }
    }

    private fun getPreferredDisplayMode(): DisplayMode {
        val stored = sharedPreferences?.getString(DisplayMode.PREF_FOLDER_DISPLAY_MODE_KEY, null)
        // With nothing stored, defaultDisplayMode applies.
        return with(DisplayMode.Grid) { stored.orEmpty().toDisplayMode(defaultDisplayMode) }
    }

    /**
     * Recomputing checks isLanguageMissing again for every shown page.
     */
    fun installedLanguagesUpdated() {
        viewModelScope.launch(mainDispatcher) {
            _folderUIState.value = computeFolderUIState()
        }
    }

    // Add-note menu and dialogs

    fun setAddNoteMenuExpanded(expanded: Boolean) {
        // The menu opens only when the folder can be modified.
        addNoteMenuExpanded.value = expanded && canModify
    }

    fun collapseAddNoteMenu() {
        addNoteMenuExpanded.value = false
    }

    fun requestCreateNote(type: NoteType) {
        collapseAddNoteMenu()
        // The menu collapses even when no folder is open; the dialog is asked for only when one
        // is.
        if (openedNotebookKey == null) return
        _dialogState.update { it.copy(noteCreation = type) }
    }

    fun requestRenamePage(pageKey: PageKey) {
        _dialogState.update { it.copy(pageRename = pageKey) }
    }

    fun requestEditPage(pageKey: PageKey) {
        _dialogState.update { it.copy(pageEdit = pageKey) }
    }

    fun requestMovePages(pageKeys: List<PageKey>) {
        // One folder picker request is held at a time; a later request replaces an earlier one.
        _dialogState.update { it.copy(folderPicker = FolderPickerRequest.MovePages(pageKeys)) }
    }

    /** Asks for the folder a shared or picked PDF is imported into. */
    fun requestImportPdf(uri: Uri, lang: String) {
        _dialogState.update { it.copy(folderPicker = FolderPickerRequest.ImportPdf(uri, lang)) }
    }

    /** Asks for the folder a shared or picked note file is imported into. */
    fun requestImportNeboFile(uri: Uri) {
        _dialogState.update { it.copy(folderPicker = FolderPickerRequest.ImportNeboFile(uri)) }
    }

    fun dismissDialogs() {
        // Clears every pending dialog request, not only the one shown.
        _dialogState.value = NotesDialogState()
    }

    fun requestScrollTo(pageKey: PageKey) {
        _scrollToPageEvent.value = pageKey
    }

    // Drag and drop of pages

    /**
     * A page drag starts; it is cancelled at once when the folder can't be modified, e.g. in
     * selection mode or while searching.
     */
    fun startDrag(pageKey: PageKey, commitThresholdPx: Float) {
        // Reset before the check, so a cancelled drag leaves no drop flag from an earlier drag.
        crossFolderDropOccurred = false
        if (!canModify) {
            _cancelDragEvent.value = Unit
            return
        }
        draggedPageKey = pageKey
        dragCommitThreshold = commitThresholdPx
        dragOrigin = null
        isDragCommitted = false
        collapseAddNoteMenu()
    }

    /** The drag moved over the notes; it commits once it went further than the threshold. */
    fun onDragMoved(x: Float, y: Float) {
        // The first call only records the origin. Example: with a threshold of 24 and an origin at
        // (100, 100), a move to (115, 120) is 25 away and commits the drag.
        val origin = dragOrigin ?: (x to y).also { dragOrigin = it }
        if (hypot(x - origin.first, y - origin.second) > dragCommitThreshold) {
            isDragCommitted = true
        }
    }

    /** The drag moved over another folder. */
    fun onDragMoved() {
        // A move over another folder commits the drag whatever the distance.
        isDragCommitted = true
    }

    fun endDrag() {
        draggedPageKey = null
        dragOrigin = null
        isDragCommitted = false
        crossFolderDropOccurred = false
    }

    // Clipboard of pages

    fun copySelectionToClipboard() {
        // selectedPageKeys builds a new list, so the clipboard keeps the keys after the selection
        // is cleared.
        clipboardPageKeys = selectedPageKeys
        isClipboardCut = false
        activatePagesSelectionMode(false)
    }

    fun cutSelectionToClipboard() {
        clipboardPageKeys = selectedPageKeys
        isClipboardCut = true
        activatePagesSelectionMode(false)
    }

    /** Pasting copied pages duplicates them, which a freemium user may be asked to unlock. */
    fun canPasteAsCopy(): Boolean = clipboardPageKeys.isNotEmpty() && !isClipboardCut

    /** Pastes into the opened folder: cut pages are moved there, copied pages copied. */
    fun pasteClipboard() {
        // Without an opened folder or with an empty clipboard, nothing happens.
        val notebookKey = openedNotebookKey ?: return
        val keys = clipboardPageKeys.takeIf { it.isNotEmpty() } ?: return
        val cut = isClipboardCut
        // Cut keys are cleared before the edit is launched, so a second paste finds an empty
        // clipboard.
        if (cut) {
            clipboardPageKeys = emptyList()
            isClipboardCut = false
        }
        editNotebook {
            if (cut) pageRepository.movePages(keys, notebookKey) else pageRepository.copyPages(keys, notebookKey)
        }
    }

    // Search callbacks, run on the main dispatcher

    private fun onSearchEndedFolder(notebookKey: NotebookKey, hitCount: Int) {
        // An interrupted folder search keeps its interrupted state.
        if (_folderSearchState.value != FolderSearchState.FolderSearchInterrupted) {
            _folderSearchState.value = FolderSearchState.FolderSearchEndedDocument(
                notebookKey = notebookKey,
                hitCount = hitCount
            )
        }
        // Not published here; the listener runs filter right after this, which recomputes the
        // snapshot.
        folderState = FolderState.Loaded
    }

    private fun onSearchInterrupted() {
        folderState = FolderState.Loaded
        // An Open state stays so that the bar remains; any other state becomes Closed.
        if (_searchState.value !is SearchState.Open) {
            _searchState.value = SearchState.Closed
        }
        _folderSearchState.value = FolderSearchState.FolderSearchInterrupted
        _folderUIState.value = computeFolderUIState()
    }

    private fun onPageUUIDReset(newKey: PageKey) {
        _openPageKey.value = newKey
    }

    private fun onTitleMatch(pageKey: PageKey) {
        titleMatchedKeys.add(pageKey)
        filter()
    }

    private fun onSearchEndedPage(pageKey: PageKey, hitCount: Int) {
        searchHits.add(SearchHit(pageKey = pageKey, hitCount = hitCount))
        filter()
        val sourceNotebookKey = searchController?.notebookKey
        // When the controller's own page is this page, updateSearchHits checks the results again.
        if (sourceNotebookKey != null && searchController?.pageKey == pageKey) {
            updateSearchHits()
        }
    }

    private fun onSearchStartedFolder(notebookKey: NotebookKey) {
        _folderSearchState.value = FolderSearchState.FolderSearchStartedDocument(notebookKey = notebookKey)
        // Every folder search marks the folder busy until it ends or is interrupted, but only a
        // grid search of the shown folder switches the panel into Searching.
        folderState = FolderState.Updating
        if (DMSSearchController.SearchType.GRID == searchController?.searchType &&
            notebookKey == _folderUIState.value?.notebookKey
        ) {
            _searchState.value = SearchState.Searching()
            _folderUIState.value = computeFolderUIState()
        }
    }

    private suspend fun onThumbnailUpdated() {
        updatePages()
        _folderUIState.value = computeFolderUIState()
    }

    // Imports

    private fun importAsPdfResult(uri: Uri) = pdfImporter?.importPdf(uri)

    /** Imports the file as a PDF page; a null page key from the repository becomes an error. */
    private fun importAsPdfPageKey(
        notebookKey: NotebookKey,
        file: File,
        languageId: String,
        pdfImportResult: PdfImportResult
    ) = pageRepository.importAsPdf(
        notebookKey = notebookKey,
        attachment = file,
        lang = languageId,
        name = pdfImportResult.suggestedName,
    ) ?: error("Error while importing PDF")

    /**
     * The same copy as for a single PDF import, used for dropped PDFs.
     */
    private fun importDocumentsResult(uri: Uri) = pdfImporter?.importPdf(uri)

    /**
     * Takes the language from languageProvider at call time and returns null instead of throwing
     * when no page is created.
     */
    private fun importDocumentsPageKey(
        notebookKey: NotebookKey,
        file: File,
        pdfImportResult: PdfImportResult
    ) = pageRepository.importAsPdf(
        notebookKey = notebookKey,
        attachment = file,
        lang = languageProvider(),
        name = pdfImportResult.suggestedName,
    )

    /**
     * Used only by importDocuments, which catches the error and marks the batch as failed.
     */
    private fun importNeboFileDocument(uri: Uri, notebookKey: NotebookKey) {
        val result = neboFileImporter?.importNeboFile(uri)
        val importedPdf = result?.file
        // Failed or missing results import nothing and throw; the temporary file is deleted even
        // when the import throws.
        if (result?.isSuccess() == true && importedPdf != null) {
            try {
                pageRepository.importNeboFile(importedPdf, notebookKey)
            } finally {
                importedPdf.delete()
            }
        } else {
            error("Error while importing note file")
        }
    }

    private suspend fun importNeboFileResult(uri: Uri, notebookKey: NotebookKey): ImportStateUI {
        // The uri is logged before the import begins.
        logger.logAction("GridViewModel", "importNeboFile") {
            uri.toString()
        }
        val result = neboFileImporter?.importNeboFile(uri)
        val importedPdf = result?.file
        if (result?.isSuccess() == true && importedPdf != null) {
            try {
                pageRepository.importNeboFile(importedPdf, notebookKey)
                // The pages are reloaded right after the import; the caller still reloads or opens
                // the folder afterwards.
                updatePages()
            } catch (e: Exception) {
                logger?.logError(e)
                return ImportStateUI.Failure.Unknown
            } finally {
                importedPdf.delete()
            }
        }
        // KO_NO_URI is checked first. An exception during the import has already returned Unknown
        // above, and a failed importer result that is not KO_NO_URI also gives Unknown.
        return when {
            result?.status == ImportController.ImportStatus.KO_NO_URI -> ImportStateUI.Failure.InvalidUri
            result?.isSuccess() == true -> ImportStateUI.Success
            else -> ImportStateUI.Failure.Unknown
        }
    }

    // Business model banner

    private class BannerStateCollector(private val viewModel: NotesViewModel) :
        FlowCollector<BusinessModelBannerState> {
        override suspend fun emit(value: BusinessModelBannerState) {
            // Each emitted banner state replaces the published one.
            viewModel._businessModelBannerState.value = value
        }
    }

    /**
     * Without a renewal offer the count is 0. With one, it is computed again each minute until the
     * offer ends, then 0 is emitted and the flow stops.
     */
    private suspend fun flatMapLatestBannerHours(collector: FlowCollector<Int>, state: RenewalOfferState?) {
        val upstream = state?.let {
            flow {
                while (true) {
                    // Example: 90 minutes left give ceil(1.5), that is 2 hours; 30 seconds left
                    // give 1; ten days left are capped at 72.
                    val millisecondsLeft = it.endsAtMs - System.currentTimeMillis()
                    if (millisecondsLeft <= 0L) {
                        emit(0)
                        break
                    }
                    // Remaining hours, rounded up and kept between 1 and 72
                    emit(
                        ceil(millisecondsLeft.toDouble() / 1.hours.inWholeMilliseconds).toInt().coerceIn(1, 72)
                    )
                    // Since the count is computed once a minute, a new hour value can show up to a
                    // minute late.
                    delay(1.minutes)
                }
            }
        } ?: flowOf(0)
        collector.emitAll(upstream)
    }

    private fun combineBannerState(
        isPremium: Boolean,
        networkState: NeboNetworkState,
        freePeriodState: FreePeriodState,
        isBannerEnabled: Boolean,
        renewalOfferHours: Int
    ): BusinessModelBannerState {
        val isOEMOffer = freePeriodState.status == FreePeriodStatus.Active &&
            freePeriodState.type == FreePeriodType.OEMOffer
        // An OEM offer ends soon when 7 days or fewer are left.
        val isOEMOfferEndingSoon = isOEMOffer && freePeriodState.remainingDays <= 7.days
        val isRenewalOfferEligible = renewalOfferHours > 0 && !isPremium
        // A renewal offer shows the banner on its own. Otherwise it needs the banner enabled, no
        // premium, and no OEM offer running unless it ends soon; for example an OEM offer with 10
        // days left hides it, one with 5 days left shows it.
        val isVisible = isRenewalOfferEligible ||
            (isBannerEnabled && !isPremium && (!isOEMOffer || isOEMOfferEndingSoon))
        return BusinessModelBannerState(
            isVisible = isVisible,
            status = if (isRenewalOfferEligible) {
                // The status is picked in priority order: renewal offer, then an active free
                // period (even for a premium user), then premium, then freemium.
                UserStatus.RenewalOffer
            } else if (freePeriodState.status == FreePeriodStatus.Active) {
                UserStatus.Trial
            } else if (isPremium) {
                UserStatus.Premium
            } else {
                UserStatus.Freemium
            },
            hasInternet = networkState is NeboNetworkState.Connected,
            remainingTrialDays = freePeriodState.remainingDays.inWholeDays.toInt(),
            renewalOfferRemainingHours = renewalOfferHours,
            paywallOrigin = if (isRenewalOfferEligible) {
                // The paywall opened from the banner is told which origin raised it.
                PaywallOrigin.RenewalOffer
            } else {
                PaywallOrigin.GridViewBanner
            }
        )
    }

    companion object {
        private const val PREF_SORT_KEY = "PREF_SORT_KEY"
        private const val PREF_CREATION_SORT_ORDER_KEY = "PREF_CREATION_SORT_ORDER_KEY"
        private const val PREF_ALPHABETICAL_SORT_ORDER_KEY = "PREF_ALPHABETICAL_SORT_ORDER_KEY"
        private const val PREF_MODIFICATION_SORT_ORDER_KEY = "PREF_MODIFICATION_SORT_ORDER_KEY"

        private var hasStoragePopupBeenShown = false

        /**
         * The application has to implement every provider interface cast to below, or the creation
         * throws a ClassCastException.
         */
        val Factory = viewModelFactory {
            initializer {
                val app = requireApplication()
                val libraryRepository = (app as LibraryRepository.Provider).provideLibraryRepository()
                val subscriptionRepository = (app as ISubscriptionRepository.Provider).provideSubscriptionRepository()
                val networkState = (app as NeboNetworkStateRepositoryProvider).provideNeboNetworkStateRepository().neboNetworkState
                // Read once, when the view model is created, and passed into every BannerInputs.
                val isBannerEnabled = app.resources.getBoolean(R.bool.enable_freemium_business_model)
                // The default display mode is List on layouts where the side panel is fullscreen,
                // and Grid otherwise. combine emits banner inputs only once each of the four flows
                // has emitted.
                NotesViewModel(
                    pageRepository = libraryRepository,
                    availableSpaceProvider = AvailableSpaceProviderImpl(app),
                    languageProvider = { libraryRepository.lastChosenLanguage },
                    defaultDisplayMode = if (app.resources.getBoolean(R.bool.side_panel_fullscreen)) DisplayMode.List else DisplayMode.Grid,
                    pdfImporter = PdfImporter(app, libraryRepository.workingDirectory),
                    neboFileImporter = NeboFileImporter(app, libraryRepository.workingDirectory),
                    searchController = libraryRepository.searchController,
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(app),
                    logger = (app as TechnicalLoggerProvider).provideTechnicalLogger(),
                    bannerInputs = combine(
                        subscriptionRepository.hasSubscribed,
                        networkState.asFlow(),
                        subscriptionRepository.freePeriodState,
                        RenewalOfferFlow(subscriptionRepository.renewalOfferState),
                    ) { hasSubscribed, network, freePeriod, renewalOffer ->
                        BannerInputs(hasSubscribed, network, freePeriod, isBannerEnabled, renewalOffer)
                    },
                )
            }
        }
    }
}
