/*
 * Backs the trash screen. It loads trashed collections, their folders and the open folder's pages
 * from the LibraryRepository, and publishes them as two LiveData UI states: one for the collection
 * and folder list, one for the page grid or list. Every trash listener callback triggers a full
 * reload through updateTrash, which queries on workDispatcher and then rebuilds both states.
 * Folder selection and page selection are mutually exclusive modes, tracked by flags plus the
 * selectedFolders and selectedPages lists. Restore and delete actions only call the repository,
 * and reloading is left to the listener callbacks; the grid or list display mode is persisted in
 * SharedPreferences.
 */
package com.evtatec.nebo.trash

import android.content.SharedPreferences
import android.util.DisplayMetrics
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.preference.PreferenceManager
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.cloudsync.CloudManager
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.core.model.CollectionModel
import com.evtatec.nebo.dms.core.model.FolderModel
import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.nebo.dms.core.model.SelectionState
import com.evtatec.nebo.note.DisplayMode
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.IThumbnailerNotificationListener
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.DMSFilter
import java.io.File
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class TrashViewModel(
    private val repository: LibraryRepository,
    private val cloudManager: CloudManager,
    private val sharedPreferences: SharedPreferences? = null,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val workDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val defaultDisplayMode: DisplayMode = DisplayMode.Grid
) : ViewModel() {
    companion object {
        private const val PREF_FOLDER_DISPLAY_MODE_KEY = "PREF_FOLDER_DISPLAY_MODE_KEY"

        /**
         * The application object must implement both LibraryRepository.Provider and
         * CloudManager.Provider; otherwise the casts below throw ClassCastException when the
         * ViewModel is first created.
         */
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val application = requireApplication()
                TrashViewModel(
                    (application as LibraryRepository.Provider).provideLibraryRepository(),
                    (application as CloudManager.Provider).provideCloudManager(),
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application),
                    defaultDisplayMode = application.resources.getBoolean(R.bool.side_panel_fullscreen).let {
                        if (it) DisplayMode.List else DisplayMode.Grid
                    }
                )
            }
        }
    }

    val cloudProvider: String get() = cloudManager.getProviderName()
    /**
     * A null argument leaves both values unchanged, so the previous configuration is kept.
     */
    fun setThumbnailConfiguration(displayMetrics: DisplayMetrics? = null) {
        if (displayMetrics != null) {
            minDPI = displayMetrics.xdpi
            maxDPI = displayMetrics.ydpi
        }
    }

    /**
     * Every callback ignores the keys it receives and reloads the whole trash, so any repository
     * change reaches the UI through the same updateTrash path.
     */
    private val onTrashUpdate: LibraryRepository.TrashListener = object : LibraryRepository.TrashListener {
        override fun collectionsUpdated(collectionKeys: List<CollectionKey>) {
            updateTrash()
        }

        override fun collectionsRenamed(collectionKeys: List<CollectionKey>) {
            updateTrash()
        }

        override fun foldersUpdated(notebookKeys: List<NotebookKey>) {
            updateTrash()
        }

        override fun foldersRenamed(notebookKeys: List<NotebookKey>) {
            updateTrash()
        }

        override fun pagesUpdated(pageKeys: List<PageKey>) {
            updateTrash()
        }

        override fun pageMoved(previousParentNotebookKey: NotebookKey, pageKey: PageKey) {
            updateTrash()
        }

        override fun pageMoved(previousParentPageKey: PageKey, pageKey: PageKey) {
            updateTrash()
        }

        override fun folderMoved(previousCollectionKey: CollectionKey, notebookKey: NotebookKey) {
            updateTrash()
        }

        override fun pageDeleted(pageKey: PageKey, parentNotebookKey: NotebookKey) {
            updateTrash()
        }

        override fun pageDeleted(pageKey: PageKey, parentPageKey: PageKey) {
            updateTrash()
        }

        override fun folderDeleted(
            notebookKey: NotebookKey,
            collectionKey: CollectionKey,
            pagesDeleted: List<PageKey>
        ) {
            updateTrash()
        }

        override fun collectionDeleted(
            collectionKey: CollectionKey,
            notebooksDeleted: List<NotebookKey>,
            pagesDeleted: List<PageKey>
        ) {
            updateTrash()
        }

        override fun trashed(
            trashedCollectionKeys: List<CollectionKey>,
            trashedNotebookKeys: List<NotebookKey>,
            trashedPageKeys: List<PageKey>
        ) {
            updateTrash()
        }

        override fun restored(
            restoredCollectionKeys: List<CollectionKey>,
            trashedNotebookKeys: List<NotebookKey>,
            trashedPageKeys: List<PageKey>
        ) {
            updateTrash()
        }
    }

    /**
     * Failed thumbnail generations are ignored. On success, both keys are force-unwrapped, so a
     * null pageKey or path throws here.
     */
    private val onThumbnailReady = IThumbnailerNotificationListener { pageKey, thumbnailPath, isSuccess ->
        if (isSuccess) {
            updateThumbnail(pageKey!!, thumbnailPath!!)
        }
    }

    /**
     * Only the display mode key is handled. The stored value is re-read and only the pages state
     * is republished, because the collections state does not carry the display mode.
     */
    private val preferencesChangedListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            when (key) {
                PREF_FOLDER_DISPLAY_MODE_KEY -> {
                    currentDisplayMode = preferredDisplayMode
                    updateTrashedPagesUIState()
                }
            }
        }

    private var minDPI: Float = 0f
    private var maxDPI: Float = 0f

    /**
     * A flat list of every folder across all trashed collections. It is rebuilt on each reload and
     * assigned from inside the workDispatcher block.
     */
    internal var folders = emptyList<FolderModel>()
        private set
    private var collections = mutableListOf<CollectionModel>()
    private var pages = emptyList<PageModel>()
    /**
     * The folder whose pages are shown. updateTrash keeps it across reloads by matching
     * notebookKey, not by object identity.
     */
    internal var currentFolder: FolderModel? = null

    private val currentFolderName: String get() = currentFolder?.name.orEmpty()
    /**
     * It starts as true so that the empty-trash flag stays false until the first load has
     * finished.
     */
    private var isLoading = true
    private var isFoldersSelectionMode = false
    private var isPagesSelectionMode = false
    val trashedCollectionsState: LiveData<TrashedCollectionsUIState> get() = _trashedCollectionsState
    private val _trashedCollectionsState = MutableLiveData(TrashedCollectionsUIState())

    val trashedPagesState: LiveData<TrashedPagesUIState> get() = _trashedPagesState
    private val _trashedPagesState = MutableLiveData(TrashedPagesUIState())

    /**
     * With no replay and one buffer slot, tryEmit never suspends. An event sent while nothing is
     * collecting is lost, and a second event while one is still buffered makes tryEmit return
     * false.
     */
    private val _deleteSelectedPagesRequested = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val deleteSelectedPagesRequested: SharedFlow<Int> = _deleteSelectedPagesRequested.asSharedFlow()

    val selectedFoldersCount: Int get() = selectedFolders.size
    /**
     * Outside selection mode, menu actions depend only on whether the trash holds any collection.
     */
    val enableFoldersMenuActions: Boolean get() = if (isFoldersSelectionMode) selectedFolders.isNotEmpty() else collections.isNotEmpty()
    /**
     * True while at least one folder in any collection is unselected. For example, with 3 folders
     * in total and 2 selected, the value is true.
     */
    val enableSelectAllFolders: Boolean get() = selectedFolders.size != collections.flatMap { it.folders }.size
    /**
     * Holds the same FolderModel instances that sit in collections. Folder selection mutates them
     * in place, whereas pages are replaced through copy.
     */
    private val selectedFolders = mutableListOf<FolderModel>()

    val selectedPagesCount: Int get() = selectedPages.size
    val enablePagesMenuActions: Boolean get() = if (isPagesSelectionMode) selectedPages.isNotEmpty() else pages.isNotEmpty()
    val enableSelectAllPages: Boolean get() = selectedPages.size != pages.size
    private var selectedPages = mutableListOf<PageModel>()

    private var currentDisplayMode: DisplayMode = defaultDisplayMode

    /**
     * The display mode is read before the first load, so the first pages state already uses the
     * stored mode. Listeners are registered before updateTrash, so a change during that load
     * schedules another reload.
     */
    init {
        currentDisplayMode = preferredDisplayMode
        repository.addTrashListener(onTrashUpdate)
        repository.addThumbnailListener(onThumbnailReady)
        updateTrash()
        sharedPreferences?.registerOnSharedPreferenceChangeListener(preferencesChangedListener)
    }

    /**
     * Loads run on workDispatcher and the results are applied on mainDispatcher, so the list
     * fields and UI states are written after each query returns. Overlapping calls each launch
     * their own coroutine.
     */
    private fun updateTrash() {
        viewModelScope.launch(mainDispatcher) {
            collections = withContext(workDispatcher) {
                repository.getCollectionModels(DMSFilter.TRASH).toMutableList().also { collectionModels ->
                    folders = collectionModels.flatMap { it.folders }
                }
            }
            val currentNotebookKey = currentFolder?.notebookKey
            // The current folder is kept if its notebookKey still exists. Otherwise it falls back
            // to folder 0 of the first non-empty collection. If the previous folder was purged and
            // every collection is empty, it becomes null and the page list is empty.
            currentFolder = (collections.flatMap { col -> col.folders }.firstOrNull { it.notebookKey == currentNotebookKey } ?: collections.firstOrNull { !it.isEmpty() }?.getFolder(0))
            collections.flatMap { col -> col.folders }.forEach {
                // Exactly one folder, the current one, is marked as opened, and all others are
                // cleared.
                it.isOpened = it.notebookKey == currentFolder?.notebookKey
            }
            pages = withContext(workDispatcher) {
                currentFolder?.notebookKey?.let { repository.getPages(it, DMSFilter.TRASH) } ?: emptyList()
            }.map {
                // A thumbnail is attached only when a file already exists at the path for this
                // page's modification date. Otherwise the page is copied without one, and it can
                // later be filled in through requestThumbnail.
                val thumbnailFile = File(repository.getThumbnailPath(it.pageKey, it.lastModificationDate))
                if (thumbnailFile.isFile) {
                    it.copy(thumbnailFile = thumbnailFile)
                } else {
                    it.copy()
                }
            }
            isLoading = false
            updateUIStates()
        }
    }

    /**
     * This method and activatePagesSelectionMode switch each other off, which keeps the two modes
     * exclusive. The recursion stops because each method does nothing when the requested state
     * equals the current flag.
     */
    fun activateFoldersSelectionMode(selectionModeActivated: Boolean) {
        if (selectionModeActivated != isFoldersSelectionMode) {
            activatePagesSelectionMode(false)
            isFoldersSelectionMode = selectionModeActivated
            if (!isFoldersSelectionMode) {
                selectedFolders.clear()
            }
            collections.flatMap { col -> col.folders }.forEach {
                // Entering the mode makes every folder selectable but unselected. Leaving it makes
                // every folder non-selectable and also drops the selection list.
                it.selectionState = if (isFoldersSelectionMode) SelectionState.UNSELECTED else SelectionState.NOT_SELECTABLE
            }
            updateTrashedCollectionsUIState()
        }
    }

    fun activatePagesSelectionMode(selectionModeActivated: Boolean) {
        if (selectionModeActivated != isPagesSelectionMode) {
            activateFoldersSelectionMode(false)
            isPagesSelectionMode = selectionModeActivated
            if (!isPagesSelectionMode) {
                selectedPages.clear()
            }
            // Pages are immutable models here, so the whole list is replaced with copies that
            // carry the new selection state.
            pages = pages.map { it.copy(selectionState = if (isPagesSelectionMode) SelectionState.UNSELECTED else SelectionState.NOT_SELECTABLE) }
            updateTrashedPagesUIState()
        }
    }

    /**
     * In selection mode a click toggles the folder. Otherwise, opening a different folder leaves
     * page selection mode and reloads so that that folder's pages are fetched. The return value is
     * always true.
     */
    fun onFolderClicked(folder: FolderModel): Boolean {
        if (isFoldersSelectionMode) {
            toggleFolderSelection(folder)
        } else if (currentFolder != folder) {
            currentFolder = folder
            activatePagesSelectionMode(false)
            updateTrash()
        }
        return true
    }

    fun togglePageSelection(toggledPage: PageModel) {
        if (isPagesSelectionMode) {
            // The page is looked up again by key, so its selection state is read from the current
            // list rather than from a copy the caller may still hold.
            val page = pages.firstOrNull { it.pageKey == toggledPage.pageKey } ?: return
            if (page.isSelected) {
                selectedPages.firstOrNull { it.pageKey == toggledPage.pageKey }?.let {
                    selectedPages.remove(it)
                }
            } else {
                selectedPages.add(page)
            }
            // Deselecting the last page ends selection mode, which resets every page to
            // NOT_SELECTABLE and publishes that state, so the per-page update below is skipped.
            if (isPagesSelectionMode && selectedPages.isEmpty()) {
                activatePagesSelectionMode(false)
                return
            } else if (!isPagesSelectionMode && selectedPages.isNotEmpty()) {
                activatePagesSelectionMode(true)
            }
            // Each element equal to the looked-up page has its state flipped between UNSELECTED
            // and SELECTED.
            pages = pages.update(page) { pageModel ->
                pageModel.copy(selectionState = if (page.selectionState == SelectionState.UNSELECTED) SelectionState.SELECTED else SelectionState.UNSELECTED)
            }
            updateTrashedPagesUIState()
        }
    }

    /**
     * This also works outside folder selection mode. The first toggle makes the list non-empty,
     * which activates the mode and marks every folder UNSELECTED, and then this folder is marked
     * SELECTED. Removing the last selection deactivates the mode instead.
     */
    fun toggleFolderSelection(toggledFolder: FolderModel) {
        val folderModel = findFolder(toggledFolder.notebookKey) ?: return
        if (folderModel.selectionState != SelectionState.SELECTED) {
            selectedFolders.add(folderModel)
        } else {
            selectedFolders.remove(folderModel)
        }
        if (isFoldersSelectionMode && selectedFolders.isEmpty()) {
            activateFoldersSelectionMode(false)
            return
        } else if (!isFoldersSelectionMode && selectedFolders.isNotEmpty()) {
            activateFoldersSelectionMode(true)
        }
        folderModel.selectionState = if (selectedFolders.contains(folderModel)) SelectionState.SELECTED else SelectionState.UNSELECTED
        updateTrashedCollectionsUIState()
    }

    private fun updateUIStates() {
        updateTrashedCollectionsUIState()
        updateTrashedPagesUIState()
    }

    private fun updateTrashedCollectionsUIState() {
        // viewModelScope dispatches on Main.immediate, so LiveData.value is always set on the main
        // thread, even when the caller runs elsewhere.
        viewModelScope.launch {
            _trashedCollectionsState.value = TrashedCollectionsUIState(
                collections,
                collections.isEmpty() && !isLoading,
                isLoading,
                isFoldersSelectionMode,
                selectedFolders.size
            )
        }
    }

    private fun updateTrashedPagesUIState() {
        viewModelScope.launch {
            _trashedPagesState.value = TrashedPagesUIState(
                currentFolderName,
                pages.toPersistentList(),
                remainingPagesCount = currentFolder?.remainingPagesCount ?: 0,
                isLoading,
                SelectionModeState(
                    isPagesSelectionMode,
                    selectedPages.size,
                    if (isPagesSelectionMode) selectedPages.isNotEmpty() else pages.isNotEmpty(),
                    enableSelectAllPages = selectedPages.size != pages.size
                ),
                isTrashEmpty = collections.isEmpty(),
                displayMode = currentDisplayMode
            )
        }
    }

    /**
     * Listeners are removed here so the repository and preferences stop calling back into a
     * cleared ViewModel.
     */
    override fun onCleared() {
        repository.setThumbnailImageRequester(null)
        repository.removeThumbnailListener(onThumbnailReady)
        repository.removeTrashListener(onTrashUpdate)
        sharedPreferences?.unregisterOnSharedPreferenceChangeListener(preferencesChangedListener)
        super.onCleared()
    }

    /**
     * Despite its name, this method selects everything in whichever selection mode is active,
     * either folders or pages. With neither mode active it does nothing.
     */
    fun selectAllFolders() {
        if (isFoldersSelectionMode) {
            selectedFolders.clear()
            collections.flatMap { col -> col.folders }.forEach {
                it.selectionState = SelectionState.SELECTED
                selectedFolders.add(it)
            }
            updateTrashedCollectionsUIState()
        } else if (isPagesSelectionMode) {
            selectedPages.clear()
            pages = pages.map { pageModel ->
                val updatedPageModel = pageModel.copy(selectionState = SelectionState.SELECTED)
                // The selection list receives the same SELECTED copies that go into pages, so both
                // lists stay consistent.
                selectedPages.add(updatedPageModel)
                updatedPageModel
            }
            updateTrashedPagesUIState()
        }
    }

    fun deselectAllFolders() {
        if (isFoldersSelectionMode) {
            collections.flatMap { col -> col.folders }.forEach {
                it.selectionState = SelectionState.UNSELECTED
            }
            selectedFolders.clear()
            updateTrashedCollectionsUIState()
        } else if (isPagesSelectionMode) {
            selectedPages.clear()
            pages = pages.map { pageModel ->
                pageModel.copy(selectionState = SelectionState.UNSELECTED)
            }
            updateTrashedPagesUIState()
        }
    }

    fun selectAllPages() {
        if (pages.isEmpty()) return
        // Activating the mode also leaves folder selection mode and briefly marks pages
        // UNSELECTED. The next assignment overwrites that, and the selection becomes a separate
        // copy of the fully selected list.
        activatePagesSelectionMode(true)
        pages = pages.map { pageModel ->
            pageModel.copy(selectionState = SelectionState.SELECTED)
        }.toMutableList()
        selectedPages = pages.toMutableList()
        updateTrashedPagesUIState()
    }

    fun deselectAllPages() {
        if (isPagesSelectionMode) {
            pages = pages.map { it.copy(selectionState = SelectionState.UNSELECTED) }
            selectedPages.clear()
            updateTrashedPagesUIState()
        }
    }

    fun emptyTrash() {
        repository.emptyTrash()
    }

    /**
     * This acts on the pages loaded for the current folder only, not on the whole trash.
     */
    fun restoreAllPages() {
        repository.restorePages(pages.map { it.pageKey })
    }

    fun restoreAllCollections() {
        repository.restoreAll()
    }

    fun deleteAllPages() {
        repository.deletePagesPermanently(pages.map { it.pageKey })
    }

    /**
     * The folder selection is sent to the repository first and only then cleared by leaving the
     * mode, because leaving empties selectedFolders.
     */
    fun deleteSelectedFolders() {
        repository.deleteFoldersPermanently(selectedFolders.map { it.notebookKey })
        activateFoldersSelectionMode(false)
    }

    fun restoreSelectedFolders() {
        repository.restoreFolders(selectedFolders.map { it.notebookKey })
        activateFoldersSelectionMode(false)
    }

    /**
     * The keys are read before activatePagesSelectionMode(false) clears selectedPages.
     */
    fun deleteSelectedPages() {
        repository.deletePagesPermanently(selectedPages.map { it.pageKey })
        activatePagesSelectionMode(false)
    }

    // Emits the number of selected pages so that the UI layer can handle the deletion request.
    fun requestDeleteSelectedPages() {
        if (selectedPages.isNotEmpty()) {
            _deleteSelectedPagesRequested.tryEmit(selectedPages.size)
        }
    }

    fun restoreSelectedPages() {
        repository.restorePages(selectedPages.map { it.pageKey })
        activatePagesSelectionMode(false)
    }

    fun deleteCollection(collectionKey: CollectionKey) {
        repository.deleteCollectionPermanently(collectionKey)
    }

    fun restoreCollection(collectionKey: CollectionKey) {
        repository.restoreCollection(collectionKey)
    }

    /**
     * When no file exists at the path, the call is ignored. Otherwise, every page with a matching
     * key receives the file and the pages state is republished.
     */
    private fun updateThumbnail(pageKey: PageKey, thumbnailPath: String) {
        val thumbnailFile = File(thumbnailPath)
        if (!thumbnailFile.isFile) {
            return
        }

        pages = pages.map { page ->
            if (page.pageKey == pageKey) {
                page.copy(thumbnailFile = thumbnailFile)
            } else {
                page
            }
        }
        updateTrashedPagesUIState()
    }

    /**
     * Matching uses equals, not pageKey, so an element counts only if it equals the given model.
     */
    private fun List<PageModel>.update(pageModel: PageModel, updateBlock: (PageModel) -> PageModel) = map {
        if (it == pageModel) {
            updateBlock(it)
        } else {
            it
        }
    }

    private fun findFolder(notebookKey: NotebookKey) = collections.flatMap { it.folders }.firstOrNull { it.notebookKey == notebookKey }

    /**
     * Empty pages never get a thumbnail. If the file is missing, the repository is asked to create
     * it, and the result arrives later through onThumbnailReady; an existing file is attached
     * straight away.
     */
    fun requestThumbnail(pageModel: PageModel) {
        val thumbnailPath = repository.getThumbnailPath(pageModel.pageKey, pageModel.lastModificationDate)

        if (pageModel.isEmpty) {
            return
        } else {
            val thumbnailFile = File(thumbnailPath)
            if (thumbnailFile.isFile.not()) {
                repository.createThumbnail(pageModel.pageKey)
            } else {
                updateThumbnail(pageModel.pageKey, thumbnailPath)
            }
        }
    }

    /**
     * Only Grid and List are toggled between. Any non-Grid mode becomes Grid. Writing the
     * preference also reaches preferencesChangedListener, which re-reads the same value.
     */
    fun toggleTrashDisplayMode() {
        currentDisplayMode = if (currentDisplayMode is DisplayMode.Grid) {
            DisplayMode.List
        } else {
            DisplayMode.Grid
        }
        sharedPreferences?.edit {
            putString(PREF_FOLDER_DISPLAY_MODE_KEY, currentDisplayMode.name)
        }
        updateTrashedPagesUIState()
    }

    /**
     * A missing preference becomes an empty string before toDisplayMode converts it, with
     * defaultDisplayMode passed to that conversion. The conversion is resolved with
     * DisplayMode.Grid as receiver.
     */
    private val preferredDisplayMode: DisplayMode get() = with(DisplayMode.Grid) {
        sharedPreferences?.getString(PREF_FOLDER_DISPLAY_MODE_KEY, null).orEmpty().toDisplayMode(defaultDisplayMode)
    }
}
