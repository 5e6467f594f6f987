/*
 * Presents the pages of a paginated container (a notebook or a PDF) as an observable list of
 * ChildPage items for a side panel, along with thumbnails, the navigation position, panel
 * visibility, selection mode and discovery tooltips. bindPaginatedContainer must be called first:
 * it registers a container listener, creates a thumbnail generator and starts a periodic task that
 * refreshes thumbnails of pages whose content changed. unbindPaginatedContainer and onCleared undo
 * those steps. Container events and user actions become coroutines that run container work on
 * workDispatcher and publish LiveData values on the main side. Native objects are reached through
 * short-lived references from newRef, each closed after its block.
 */
package com.evtatec.nebo.editing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evtatec.android.utils.requireApplication
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.atk.core.IColorInversionPolicy
import com.evtatec.atk.core.IdentityColorInversionPolicy
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.discoverability.DiscoverabilityManager
import com.evtatec.nebo.discoverability.IDiscoverableFeature
import com.evtatec.nebo.discoverability.ui.TooltipUIState
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.core.model.SelectionState
import com.evtatec.nebo.editing.discoverability.EditingDiscoverableFeature
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.log.logAction
import com.evtatec.snt.core.ChildPageThumbnailGenerator
import com.evtatec.snt.core.IChildPageThumbnailGenerator
import com.evtatec.snt.core.IChildPageThumbnailListener
import com.evtatec.snt.core.IThumbnailerImageRequester
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.IPaginatedContainer
import com.evtatec.snt.dms.IPaginatedContainerListener
import com.evtatec.snt.dms.NotebookManager
import com.evtatec.snt.dms.PDFManager
import com.evtatec.snt.dms.PageAction
import com.evtatec.snt.dms.PageProperties
import java.io.File
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmStatic
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Crée une nouvelle référence sur ce conteneur, appelle le bloc spécifié avec celle-ci puis la ferme.
 * Renvoie null si la référence n'a pas pu être créée ; le bloc n'est alors pas appelé.
 */
private inline fun <R> IPaginatedContainer.safeUse(block: IPaginatedContainer.() -> R): R? {
    // Each supported container type gets its reference from its own newRef; any other
    // implementation fails through error() with an IllegalStateException. A null reference skips
    // use(), so the block is not run and the result is null.
    return when (this) {
        is NotebookManager -> NotebookManager.newRef(this)
        is PDFManager -> PDFManager.newRef(this)
        else -> error("Unsupported IPaginatedContainer type")
    }?.use { container -> block(container) }
}

/**
 * Crée une nouvelle référence sur ce générateur, appelle le bloc spécifié avec celle-ci puis la ferme.
 * Renvoie null si la référence n'a pas pu être créée ; le bloc n'est alors pas appelé.
 */
private inline fun <R> IChildPageThumbnailGenerator.safeUse(block: ChildPageThumbnailGenerator.() -> R): R? {
    // Only ChildPageThumbnailGenerator is accepted; error() throws IllegalStateException for any
    // other implementation before a reference is requested.
    if (this !is ChildPageThumbnailGenerator) {
        error("Unsupported IChildPageThumbnailGenerator type")
    }
    return ChildPageThumbnailGenerator.newRef(this)?.use { generator -> block(generator) }
}

/**
 * Convertit les propriétés de page en objet ChildPage ne contenant que le nécessaire à l'affichage.
 * @param index L'index de la page (le numéro affiché est index + 1)
 * @param selectedPageId L'identifiant de la page sélectionnée
 * @param thumbnailFile Fichier miniature de la page
 */
private fun PageProperties.toChildPage(index: Int, selectedPageId: String?, thumbnailFile: File?): ChildPage
    = ChildPage(
        id = pageId,
        isActive = selectedPageId == pageId,
        pageNumber = index + 1,
        width = width.toInt(),
        height = height.toInt(),
        backgroundColor = backgroundColor,
        backgroundPattern = backgroundPattern,
        thumbnailFilepath = thumbnailFile?.absolutePath,
        isCorrupted = isCorrupted)

/**
 * Renvoyer true si childPageId est non nul et est un identifiant de page valide pour ce IPaginatedContainer.
 * @param childPageId L'identifiant de la page enfant
 */
fun IPaginatedContainer.isValidChildPageId(childPageId: String?): Boolean
    = (null != childPageId) && this.isValidPageId(childPageId)

/**
 * Renvoie le fichier miniature de la page enfant spécifiée.
 * @param childPageId (optionnel) L'identifiant de la page enfant
 * @return le fichier miniature s'il existe, null sinon
 */
internal fun IChildPageThumbnailGenerator.getThumbnailFile(childPageId: String?): File? {
    // The path is wrapped in a File that is returned only when it names an existing regular file,
    // so a missing file or a directory gives null.
    return try {
        File(getThumbnailPath(childPageId)).takeIf { it.isFile }
    } catch (e: IllegalArgumentException){
        null
    }
}

/**
 * Renvoyer la liste des actions enfants basées sur la liste des actions passées en paramètre.
 */
private fun List<PageAction>.buildChildPageActionItems() = buildList {
    // Actions come out in the fixed order below, keeping only those the receiver contains. For
    // example, [DELETE_PAGE, CREATE_PAGE] yields [Insert, Remove], and duplicates in the receiver
    // still produce a single item.
    addAll(
        listOf(
            PageAction.CREATE_PAGE,
            PageAction.MOVE_PAGE_UP,
            PageAction.MOVE_PAGE_DOWN,
            PageAction.DUPLICATE_PAGE,
            PageAction.CHANGE_PAGE_SIZE,
            PageAction.CONFIGURE_BACKGROUND,
            PageAction.MANAGE_PAGE,
            PageAction.DELETE_PAGE
        ).filter(this@buildChildPageActionItems::contains).mapNotNull { pageAction ->
            when (pageAction) {
                // CHANGE_PAGE_SIZE passes the filter but has no branch here, so the else branch
                // maps it to null and mapNotNull drops it.
                PageAction.CREATE_PAGE -> ChildPageAction.Insert
                PageAction.MOVE_PAGE_UP -> ChildPageAction.MoveUp
                PageAction.MOVE_PAGE_DOWN -> ChildPageAction.MoveDown
                PageAction.DUPLICATE_PAGE -> ChildPageAction.Duplicate
                PageAction.CONFIGURE_BACKGROUND -> ChildPageAction.UpdateBackground
                PageAction.MANAGE_PAGE -> ChildPageAction.ManagePages
                PageAction.DELETE_PAGE -> ChildPageAction.Remove
                else -> null
            }
        }
    )
}

/**
 * The dispatchers and the scheduler are injectable. The default scheduler comes from
 * newOwnedThumbnailScheduler, which lets onCleared know it may shut it down; an injected scheduler
 * is left running. A zero or negative thumbnailUpdatePeriod disables the periodic thumbnail
 * refresh.
 */
class ChildPagesViewModel(private val thumbnailImageCreator: IThumbnailerImageRequester,
                          private val userProfileManager: UserProfileManager,
                          private val discoverabilityManager: DiscoverabilityManager?,
                          internal val libraryRepository: LibraryRepository,
                          private val mainDispatcher: CoroutineContext = Dispatchers.Main,
                          internal val workDispatcher: CoroutineContext = Dispatchers.Default,
                          private val ioDispatcher: CoroutineContext = Dispatchers.IO,
                          private val thumbnailUpdateScheduler: ScheduledExecutorService = newOwnedThumbnailScheduler(),
                          private val thumbnailUpdatePeriod: Duration = 5.seconds,
                          private val logger: TechnicalLogger) : ViewModel() {

    /**
     * Holds the displayed pages. It starts empty and is replaced as a whole immutable list on
     * every change, never edited in place.
     */
    internal val _childPages = MutableLiveData<ImmutableList<ChildPage>>(persistentListOf())
    val childPages: LiveData<ImmutableList<ChildPage>> get() = _childPages

    private val _isSelectionMode = MutableLiveData(false)
    val isSelectionMode: LiveData<Boolean> get() = _isSelectionMode

    internal val _discoveryTooltip = MutableLiveData<TooltipUIState?>(null)
    val discoveryTooltip: LiveData<TooltipUIState?> get() = _discoveryTooltip

    /**
     * Ids ticked in selection mode. togglePageSelection adds or removes ids, and
     * toggleSelectionMode(false) clears them. selectedPagesIndexes reads this set, while
     * selectedPagesKeys and selectedPagesIds read the selection states stored in the list.
     */
    internal val selectedPageIds: MutableSet<String> = mutableSetOf()
    val selectedPagesCount get() = selectedPageIds.size
    /**
     * Elvis binds tighter than <, so a null list compares against 0 and gives false. With 3 pages,
     * 2 selected gives true but 3 selected gives false, so deleting every page at once is not
     * offered.
     */
    val canDelete get() = selectedPageIds.isNotEmpty() && selectedPageIds.size < _childPages.value?.size ?: 0
    val canSelectAll get() = selectedPageIds.size < _childPages.value?.size ?: 0
    val canDeselectAll get() = selectedPageIds.size > 0

    /**
     * Page ids reported by pagesContentUpdated whose thumbnails are not yet refreshed. The set is
     * read and written only while holding the childPageListener lock, which the auto-update task
     * also takes.
     */
    private val staleChildPageIds: MutableSet<String> = mutableSetOf()
    /**
     * True for any container other than PDFManager, including when no container is bound.
     */
    private val needsColorInversion: Boolean get() = paginatedContainer !is PDFManager

    var colorInversionPolicy: IColorInversionPolicy = identityColorInversionPolicy
        set(value) {
            // A PDF container always keeps the identity policy, whatever value is assigned. The
            // stored policy is then pushed to the generator and the page list is rebuilt.
            field = if (needsColorInversion) value else identityColorInversionPolicy
            thumbnailGenerator?.withGeneratorRef { generator ->
                generator.setColorInversionPolicy(colorInversionPolicy)
            }
            viewModelScope.launch(mainDispatcher) {
                // Selection states are captured per page id on the main side before switching to
                // workDispatcher, so the rebuilt list keeps each page's selection.
                val selectionStates = _childPages.value?.associate { it.id to it.selectionState } ?: emptyMap()
                _childPages.value = withContext(workDispatcher) {
                    colorInversionPolicy(selectionStates)
                }
            }
        }

    val canConfigureBackground: Boolean get() = paginatedContainer !is PDFManager

    /**
     * Set only by bindPaginatedContainer and reset to null by unbindPaginatedContainer and
     * onCleared. While it is non-null, further bind calls are ignored.
     */
    var paginatedContainer: IPaginatedContainer? = null
        private set
    val displayPageInsertionButton: Boolean get() = paginatedContainer !is PDFManager

    /**
     * Key of the open note, used to read and save whether the panel is open.
     */
    var openNoteKey: PageKey? = null
        private set

    // Listens to the PaginatedContainer for:
    // 1 - page selection
    // 2 - page list updates
    // 3 - page content changes, whose page ids are collected so their thumbnails get refreshed
    private val childPageListener: IPaginatedContainerListener = object : IPaginatedContainerListener {
        // Container callbacks may arrive off the main thread, so each one posts its work to
        // mainDispatcher.
        override fun pageSelected(selectedPageId: String,
                                  selectedPageNumber: Long,
                                  pageCount: Long,
                                  userAction: Boolean) {
            viewModelScope.launch(mainDispatcher) {
                PageSelectedHandler(this@ChildPagesViewModel, selectedPageNumber, pageCount, selectedPageId, userAction)()
            }
        }

        override fun pagesUpdated() {
            // The navigation state is read when the callback fires, before the coroutine runs, so
            // pagesUpdated receives the state as it was at notification time.
            val navigationState = _childPagesNavigationState.value
            viewModelScope.launch(mainDispatcher) {
                pagesUpdated(navigationState)
            }
        }

        // The page id is not used; the handler works on the whole view model.
        override fun pagePropertiesUpdated(pageId: String) {
            viewModelScope.launch(mainDispatcher) {
                PagePropertiesUpdatedHandler(this@ChildPagesViewModel)()
            }
        }

        override fun pagesContentUpdated(pageIds: List<String>) {
            // Only records the ids. Thumbnails are regenerated later by the auto-update task,
            // which drains this set under the same lock.
            synchronized(childPageListener) {
                staleChildPageIds.addAll(pageIds)
            }
        }
    }

    // Periodically update thumbnail images of the side-panel page-list based on PaginatedContainer page modification,
    // if thumbnailUpdatePeriod is positive
    private var thumbnailAutoUpdateTask: ScheduledFuture<*>? = null
    /**
     * Starts at most one task: nothing happens when the period is zero or negative, or when a task
     * already exists. With the default of 5 seconds, the task runs at once and then 5000 ms after
     * each run ends.
     */
    private fun startThumbnailsAutoUpdate() {
        if (thumbnailUpdatePeriod.isPositive() && thumbnailAutoUpdateTask == null) {
            thumbnailAutoUpdateTask = thumbnailUpdateScheduler.scheduleWithFixedDelay({
                // stopThumbnailsAutoUpdate sets the field to null, so a run that starts after
                // cancellation exits without touching the list.
                if (thumbnailAutoUpdateTask != null) { // null once the task is canceled
                    // The snapshot and the clear happen in one locked step. Ids added by
                    // pagesContentUpdated during a refresh are therefore kept for the next run
                    // rather than lost.
                    val stalePageIdsSnapshot = synchronized(childPageListener) {
                        staleChildPageIds.toSet().also {
                            staleChildPageIds.clear()
                        }
                    }
                    if (stalePageIdsSnapshot.isNotEmpty()) {
                        // Stale pages get a fresh thumbnail path through a short-lived generator
                        // reference, and other pages are reused unchanged. If the generator has
                        // been removed, the path becomes null. The loop returns early as soon as
                        // the task field turns null.
                        _childPages.value?.map { page ->
                            if (thumbnailAutoUpdateTask == null) return@scheduleWithFixedDelay
                            if (stalePageIdsSnapshot.contains(page.id)) {
                                page.copy(thumbnailFilepath = thumbnailGenerator?.withGeneratorRef { it.getThumbnailFile(page.id)?.absolutePath })
                            } else {
                                page
                            }
                        }?.toImmutableList()?.also { list ->
                            viewModelScope.launch {
                                // The refreshed list is handed to a viewModelScope coroutine
                                // rather than being applied from the scheduler thread.
                                updateChildPages(list)
                            }
                        }
                    }
                }
            }, 0L, thumbnailUpdatePeriod.inWholeMilliseconds, TimeUnit.MILLISECONDS)
        }
    }

    private fun stopThumbnailsAutoUpdate() {
        // cancel(true) interrupts a run in progress. Setting the field to null lets a later start
        // create a new task.
        thumbnailAutoUpdateTask?.cancel(true)
        thumbnailAutoUpdateTask = null
    }

    /**
     * Created in bindPaginatedContainer and deleted in unbindPaginatedContainer or onCleared. It
     * is null outside that span, so callers reach it with ?.
     */
    internal var thumbnailGenerator: IChildPageThumbnailGenerator? = null

    private val thumbnailListener = IChildPageThumbnailListener { pageId, unusedImagePath, error ->
        viewModelScope.launch(mainDispatcher) {
            // The listener reports an error flag, and its negation is passed on as the success
            // value.
            applyThumbnailResult(pageId, unusedImagePath, !error)
        }
    }

    var thumbnailWidthInPixels: Int = 0
        set(value) {
            // The width is sent to the generator only when it is positive and differs from the
            // stored value. The stored value is clamped, so -5 is kept as 0 and nothing is sent.
            // bindPaginatedContainer applies a positive width to a generator created later.
            if (value > 0 && value != field) {
                thumbnailGenerator?.withGeneratorRef { generator ->
                    generator.setThumbnailSize(value.toLong())
                }
            }
            field = value.coerceAtLeast(0)
        }

    /**
     * True only while a container is bound.
     */
    fun isChildPagesCompatible() = paginatedContainer != null

    internal val _childPagesNavigationState = MutableLiveData(ChildPagesNavigationState())
    val childPagesNavigationState: LiveData<ChildPagesNavigationState> get() = _childPagesNavigationState

    private val _isChildPagesPanelVisible = MutableLiveData(ChildPagesPanelVisibilityState())
    val isChildPagesPanelVisible: LiveData<ChildPagesPanelVisibilityState> get() = _isChildPagesPanelVisible

    // Runs the block on a new native reference of the generator, closed afterwards
    private inline fun <R> IChildPageThumbnailGenerator.withGeneratorRef(block: (ChildPageThumbnailGenerator) -> R): R? {
        // check throws IllegalStateException for other implementations. When newRef returns null,
        // the block is skipped and null is returned. Otherwise use closes the reference, even if
        // the block throws.
        check(this is ChildPageThumbnailGenerator) { "Unsupported IChildPageThumbnailGenerator type" }
        return ChildPageThumbnailGenerator.newRef(this)?.use(block)
    }

    // Runs the block on a new native reference of the container, closed afterwards
    private inline fun <R> IPaginatedContainer.withContainerRef(block: (IPaginatedContainer) -> R): R? {
        // The reference matches the container's concrete type; any other type throws
        // IllegalStateException.
        val ref: IPaginatedContainer? = when (this) {
            is NotebookManager -> NotebookManager.newRef(this)
            is PDFManager -> PDFManager.newRef(this)
            else -> throw IllegalStateException("Unsupported IPaginatedContainer type")
        }
        // The reference is closed through AutoCloseable after the block, and a null reference
        // gives null.
        return ref?.let { container -> (container as AutoCloseable).use { block(container) } }
    }

    private suspend fun lastUserChildPagesPanelState(noteKey: PageKey?) : Boolean {
        // Reads the saved flag on workDispatcher. Only an explicit false hides the panel, so true
        // and a missing value (null) both mean open. Without a note key, the panel opens.
        return if (noteKey != null) {
            withContext(workDispatcher) {
                libraryRepository.childPagesPanelOpen(noteKey)
            } != false
        } else {
            true
        }
    }

    fun toggleChildPagesPanel() {
        viewModelScope.launch(mainDispatcher) {
            val isPanelVisible = _isChildPagesPanelVisible.value?.isVisible == true

            // Flips visibility with animation, then saves the new value for the open note on
            // workDispatcher so the next bind can restore it.
            _isChildPagesPanelVisible.value = ChildPagesPanelVisibilityState(isVisible = !isPanelVisible, shouldAnimate = true)
            val isVisibleValue = _isChildPagesPanelVisible.value?.isVisible == true
            openNoteKey?.let { key ->
                withContext(workDispatcher) {
                    savePanelOpenState(key, isVisibleValue)
                }
            }

            // An existing tooltip follows the panel's new visibility; with no tooltip, the value
            // stays null.
            val tooltipValue = _discoveryTooltip.value
            _discoveryTooltip.value = tooltipValue?.copy(visible = isVisibleValue)
        }
    }

    fun hideChildPagesPanel() {
        viewModelScope.launch(mainDispatcher) {
            // The state stored in the library is left unchanged
            _isChildPagesPanelVisible.value = ChildPagesPanelVisibilityState(isVisible = false, shouldAnimate = true)
            val tooltipValue = _discoveryTooltip.value
            _discoveryTooltip.value = tooltipValue?.copy(visible = false)
        }
    }

    /**
     * Returns an empty list when no container is bound or its reference cannot be created. Each
     * page gets its thumbnail file through its own generator reference, and its selection state
     * from selectionStates, defaulting to NOT_SELECTABLE.
     */
    internal suspend fun computeChildPages(selectedPageId: String?, selectionStates: Map<String, SelectionState> = emptyMap()): List<ChildPage> {
        return paginatedContainer?.withContainerRef { container ->
            container.pages().mapIndexed { index, pageProperties ->
 pageProperties.toChildPage(index = index,
                    selectedPageId = selectedPageId,
                    thumbnailFile = thumbnailGenerator?.withGeneratorRef { generator ->
                        generator.getThumbnailFile(pageProperties.pageId)
                    }).let { childPage ->
                    val state = selectionStates[pageProperties.pageId] ?: SelectionState.NOT_SELECTABLE
                    childPage.copy(selectionState = state)
                }
            }.let {
                // The container's own selection is only consulted when the requested id fails
                // isValidChildPageId.
                if (!container.isValidChildPageId(selectedPageId)) {
                   // The fallback applies only when the requested id is null or invalid and no
                   // page matched it. If the container's own selected page is also absent from the
                   // list, no page is active.
                   if (it.none(ChildPage::isActive)) {
                       val selectedPageId = container.selectedPage()
                       it.map { childPage ->
                           if (childPage.id == selectedPageId) {
                               // No page is active: flag the container's selected page as current
                               childPage.copy(isActive = true)
                           } else {
                               childPage
                           }
                       }
                   } else {
                       it
                   }
                } else {
                    it
                }
            }
        }.orEmpty()
    }

    fun bindPaginatedContainer(paginatedContainer: IPaginatedContainer, openNoteKey: PageKey?, openSidePanel: Boolean? = null) {
        // A second bind while a container is bound is ignored; unbindPaginatedContainer must run
        // before another container is accepted.
        if (this.paginatedContainer != null) return
        paginatedContainer.addListener(childPageListener)
        this.paginatedContainer = paginatedContainer
        this.openNoteKey = openNoteKey
        val selectedPageId = paginatedContainer.selectedPage()
        // If the selected page is not found, indexOfFirst gives -1, so the page number is 0 and is
        // coerced to 1. A selection at index 2 gives page number 3.
        val selectedIndex = paginatedContainer.pages().indexOfFirst { it.pageId == selectedPageId }
        // isChildPagesCompatible is already true here because the field was set above, so the
        // navigation widget is marked visible.
        val state = ChildPagesNavigationState(
            selectedPageId = selectedPageId,
            selectedPageNumber = (selectedIndex + 1).coerceAtLeast(1),
            pageCount = paginatedContainer.pageCount().toInt(),
            isNavigationWidgetVisible = isChildPagesCompatible()
        )
        // The generator is created with the current color inversion policy, and its listener is
        // attached before any thumbnail work starts. The width is applied only when it is already
        // known.
        thumbnailGenerator = paginatedContainer.createChildPageThumbnailGenerator(thumbnailImageCreator, colorInversionPolicy).also { generator ->
            generator.addListener(thumbnailListener)
            if (thumbnailWidthInPixels > 0) {
                generator.setThumbnailSize(thumbnailWidthInPixels.toLong())
            }
        }
        startThumbnailsAutoUpdate()

        // Pages are published before the navigation state, so observers of the navigation state
        // find the list already filled.
        viewModelScope.launch {
            _childPages.value = withContext(workDispatcher) {
                ChildPagesForNavigation(this@ChildPagesViewModel, state)()
            }
            _childPagesNavigationState.value = state
            // Panel visibility is set 200 ms later, without animation. An explicit openSidePanel
            // takes precedence over the saved preference, and a container must still be bound at
            // that moment.
            delay(200)
            _isChildPagesPanelVisible.value = ChildPagesPanelVisibilityState(isVisible = (openSidePanel ?: lastUserChildPagesPanelState(openNoteKey)) && isChildPagesCompatible(), shouldAnimate = false)
            // The chosen visibility is written back for the open note, so an explicit
            // openSidePanel becomes the saved preference.
            withContext(ioDispatcher) {
                openNoteKey?.let { savePanelOpenState(it, _isChildPagesPanelVisible.value?.isVisible == true) }
            }

            // collect suspends for the life of the flow, so this coroutine keeps running until
            // viewModelScope is cancelled; a step placed after it would run only if the flow
            // completed.
            discoverabilityManager?.nextDiscovery?.collect(DiscoveryTooltipCollector(this@ChildPagesViewModel))
        }
    }

    /**
     * Does nothing when no container is bound. Auto-update is stopped first, so the periodic task
     * stops reading the generator before the generator is deleted.
     */
    fun unbindPaginatedContainer() {
        if (paginatedContainer != null) {
            stopThumbnailsAutoUpdate()
            viewModelScope.launch {
                _childPages.value = persistentListOf()
            }
            // The field is cleared before the listener is removed and the generator is stopped and
            // deleted, so code reading the field sees null rather than a deleted generator.
            thumbnailGenerator?.also {
                thumbnailGenerator = null
                it.removeListener(thumbnailListener)
                it.stop()
                it.delete()
            }
            // The container is detached and deleted the same way, after which a new
            // bindPaginatedContainer is accepted.
            paginatedContainer?.also {
                paginatedContainer = null
                it.removeListener(childPageListener)
                it.delete()
            }
        }
    }

    /**
     * Deletion of old thumbnail files runs on ioDispatcher.
     */
    fun cleanOldThumbnails() {
        viewModelScope.launch {
            withContext(ioDispatcher) {
                removeOldThumbnailFiles()
            }
        }
    }

    fun getPageActions(childPage: ChildPage): List<ChildPageAction> {
        logger.logAction(TAG, "getPageActions") {
            childPage.toString()
        }
        // Returns an empty list when no container is bound or its reference cannot be created;
        // otherwise the container's actions are mapped by buildChildPageActionItems.
        return paginatedContainer?.withContainerRef { container ->
            container.pageActions(childPage.id)
        }?.let { actions ->
            actions.buildChildPageActionItems()
        }.orEmpty()
    }

    fun selectPage(childPage: ChildPage, userAction: Boolean = false) {
        logger.logAction(TAG, "selectPage") {
            childPage.toString()
        }
        // The selection runs on workDispatcher. Afterwards, isUserAction is copied into the
        // navigation state only if the container confirms that this page is now selected.
        viewModelScope.launch {
            withContext(workDispatcher) {
                selectPageCoroutine(this@ChildPagesViewModel, childPage, userAction)
            }
            paginatedContainer?.withContainerRef { container ->
                if (container.selectedPage() == childPage.id) {
                    _childPagesNavigationState.value = _childPagesNavigationState.value?.copy(isUserAction = userAction)
                }
            }
        }
    }

    fun selectPageAt(pageNumber: Int) {
        logger.logAction(TAG, "selectPageAt") {
            "pageNumber=$pageNumber"
        }
        viewModelScope.launch {
            withContext(workDispatcher) {
                selectPage(pageNumber)
            }
        }
    }

    /**
     * afterPage is passed unchanged to insertPageInContainer.
     */
    fun insertPage(childPage: ChildPage, afterPage: Boolean = true) {
        logger.logAction(TAG, "insertPageAfter") {
            childPage.toString()
        }
        viewModelScope.launch {
            withContext(workDispatcher) {
                insertPageInContainer(this@ChildPagesViewModel, childPage, afterPage)
            }
        }
    }

    fun duplicatePage(childPage: ChildPage) {
        logger.logAction(TAG, "duplicateChildPage") {
            childPage.toString()
        }
	viewModelScope.launch {
            withContext(workDispatcher) {
                duplicatePageInContainer(this@ChildPagesViewModel, childPage)
            }
	}
    }

    fun deletePage(childPage: ChildPage) {
        logger.logAction(TAG, "deletePage") {
            childPage.toString()
        }
        viewModelScope.launch {
            // The list is read on the main side before switching threads; when there is no list,
            // the delete is skipped.
            val pages = _childPages.value ?: return@launch
            withContext(workDispatcher) {
                deletePageAndSelectNext(pages, childPage, this@ChildPagesViewModel)
            }
        }
    }

    fun deletePages(childPages: List<ChildPage>) {
        logger.logAction(TAG, "deletePages") {
            childPages.map { it.id }.toString()
        }
        viewModelScope.launch {
            val pages = _childPages.value ?: return@launch
            // An empty current page list skips the deletion entirely.
            if (pages.isEmpty()) return@launch
            withContext(workDispatcher) {
                deletePagesInContainer(this@ChildPagesViewModel, pages, childPages)
            }
        }
    }

    fun movePageUp(childPage: ChildPage) {
        logger.logAction(TAG, "movePageUp") {
            childPage.toString()
        }
        val pages = childPages.value ?: return
        // The neighbour one index above: for the page at index 3, that is index 2. For the first
        // page, or a page not in the list, the index falls outside pages.indices and nothing
        // happens.
        val pageToPermuteIndex = pages.indexOfFirst { it.id == childPage.id } - 1
        if (pageToPermuteIndex in pages.indices) {
            val pageToPermute = pages[pageToPermuteIndex]
            viewModelScope.launch {
                withContext(workDispatcher) {
                    movePageUpCoroutine(this@ChildPagesViewModel, childPage, pageToPermute, pages)
                }
            }
        }
    }

    fun movePageDown(childPage: ChildPage) {
        logger.logAction(TAG, "movePageDown") {
            childPage.toString()
        }
        val pages = childPages.value ?: return
        // The neighbour one index below: for the page at index 2 of 5, that is index 3. For the
        // last page, index 5 is out of range and nothing happens.
        val pageToPermuteIndex = pages.indexOfFirst { it.id == childPage.id } + 1
        if (pageToPermuteIndex in pages.indices) {
            val pageToPermute = pages[pageToPermuteIndex]
            viewModelScope.launch {
                withContext(workDispatcher) {
                    movePageDownCoroutine(this@ChildPagesViewModel, childPage, pageToPermute, pages)
                }
            }
        }
    }

    fun movePageAt(childPage: ChildPage, toPosition: Int) {
        logger.logAction(TAG, "movePageAt") {
            "move ${childPage.id} at position=$toPosition"
        }
        val pages = childPages.value ?: return

        // Valid targets run from 0 to size inclusive, where size means after the last page. Any
        // other value throws IllegalArgumentException on the caller's thread.
        if (toPosition !in 0..pages.size) {
            throw IllegalArgumentException("Target position is invalid $toPosition (size: ${pages.size})")
        }

        val fromPosition = pages.indexOfFirst { it.id == childPage.id }
        // A move onto the page's own index does nothing.
        if (fromPosition == toPosition) return

        // With 4 pages, toPosition 4 gives insertAfter true with the last page (index 3) as pivot,
        // and toPosition 1 gives insertAfter false with the page at index 1 as pivot.
        val insertAfter = toPosition == pages.size
        val pivotPageIndex = if (insertAfter) toPosition - 1 else toPosition
        val pivotPage = pages[pivotPageIndex]

        viewModelScope.launch {
            withContext(workDispatcher) {
                movePageAtInContainer(this@ChildPagesViewModel, childPage, pivotPage, insertAfter, pages)
            }
        }
    }

    fun requestThumbnail(childPage: ChildPage) {
        logger.logAction(TAG, "requestThumbnail") {
            childPage.toString()
        }
        // Runs on mainDispatcher, unlike the page-editing calls, which switch to workDispatcher.
        viewModelScope.launch(mainDispatcher) {
            requestThumbnailCoroutine(childPage, this@ChildPagesViewModel)
        }
    }

    override fun onCleared() {
        // Teardown follows unbindPaginatedContainer, with an added scheduler shutdown.
        stopThumbnailsAutoUpdate()
        // remove returns true only for a scheduler created by newOwnedThumbnailScheduler, and only
        // once, so an injected scheduler is never shut down here.
        if (ownedThumbnailSchedulers.remove(thumbnailUpdateScheduler)) {
            thumbnailUpdateScheduler.shutdown()
        }
        thumbnailGenerator?.also {
            thumbnailGenerator = null
            it.removeListener(thumbnailListener)
            it.stop()
            it.delete()
        }
        paginatedContainer?.also {
            paginatedContainer = null
            it.removeListener(childPageListener)
            it.delete()
        }
        super.onCleared()
    }

    fun setBackgroundColor(pageKey: PageKey, color: Int) {
        // PDF containers skip background changes; an unbound container or a failed reference also
        // makes this a no-op. The page is addressed by the key's uuid.
        if (!canConfigureBackground) return
        paginatedContainer?.withContainerRef { container ->
            container.setPageBackgroundColor(pageKey.uuid(), color)
        }
    }

    fun setBackgroundPattern(pageKey: PageKey, pattern: BackgroundPattern) {
        // Same rules as setBackgroundColor: nothing happens for a PDF, an unbound container or a
        // failed reference.
        if (!canConfigureBackground) return
        paginatedContainer?.withContainerRef { container ->
            container.setPageBackgroundPattern(pageKey.uuid(), pattern)
        }
    }

    fun togglePageSelection(childPage: ChildPage) {
        // The first toggle enters selection mode. viewModelScope launches on
        // Dispatchers.Main.immediate, so when called on the main thread, the mode flag and page
        // reset are applied before the lines below.
        if (selectedPageIds.isEmpty()) toggleSelectionMode(true)
        // add returns false for an id already present, which then removes it. A page missing from
        // the list ends the call.
        _childPages.value?.find { it.id == childPage.id }?.also { page ->
            if (!selectedPageIds.add(page.id)) selectedPageIds.remove(page.id)
        } ?: return

        // Removing the last ticked page leaves selection mode, which also resets every page to
        // NOT_SELECTABLE.
        if (_isSelectionMode.value == true && selectedPageIds.isEmpty()) {
            return toggleSelectionMode(false)
        }
        if (_isSelectionMode.value == false && selectedPageIds.isNotEmpty()) {
            toggleSelectionMode(true)
        }
        _childPages.value?.also { pages ->
            viewModelScope.launch {
                val newPages = pages.map { page ->
                    if (page.id == childPage.id) {
                        // NOT_SELECTABLE and UNSELECTED both become SELECTED, and SELECTED becomes
                        // UNSELECTED.
                        val newState = when (page.selectionState) {
                            SelectionState.NOT_SELECTABLE, SelectionState.UNSELECTED -> SelectionState.SELECTED
                            SelectionState.SELECTED -> SelectionState.UNSELECTED
                        }
                        page.copy(selectionState = newState)
                    } else page
                }
                _childPages.value = newPages.toImmutableList()
            }
        }
    }

    fun toggleSelectionMode(activated: Boolean) {
        // Calling with the current mode does nothing; leaving the mode also clears the id set.
        if (_isSelectionMode.value == activated) return
        if (!activated) selectedPageIds.clear()
        viewModelScope.launch {
            _isSelectionMode.value = activated
            // Every page is reset, to UNSELECTED on entry and NOT_SELECTABLE on exit, so earlier
            // ticks are not carried over.
            _childPages.value = _childPages.value?.map { page ->
                page.copy(selectionState = if (_isSelectionMode.value == true) {
                    SelectionState.UNSELECTED
                } else {
                    SelectionState.NOT_SELECTABLE
                })
            }?.toImmutableList()
        }
    }

    fun selectAllPages() {
        // Only an explicit false mode blocks the call; a null value lets it through.
        if (_isSelectionMode.value == false) return
        val pages = _childPages.value ?: return
        viewModelScope.launch {
            selectAllPagesCoroutine(pages, this@ChildPagesViewModel)
        }
    }

    fun deleteSelectedPages() {
        if (_isSelectionMode.value == false) return
        // Pages are chosen by their SELECTED state in the list, not by selectedPageIds. The delete
        // works on its own snapshot, and the mode is then left, which clears the ids.
        val selectedPages = _childPages.value?.filter { it.selectionState == SelectionState.SELECTED } ?: return
        deletePages(selectedPages)
        toggleSelectionMode(false)
    }

    fun deselectAllPages() {
        if (_isSelectionMode.value == false) return
        val pages = _childPages.value ?: return
        viewModelScope.launch {
            deselectAllChildPages(this@ChildPagesViewModel, pages)
        }
    }

    fun areAllPagesSelected(): Boolean {
        val pages = _childPages.value ?: return false
        // An empty list counts as all selected, because all is true when there are no elements.
        return pages.all { it.selectionState == SelectionState.SELECTED }
    }

    /**
     * Built from the selection states in the list and converted to keys with
     * PageKey.createKeyFromUuid.
     */
    fun selectedPagesKeys(): List<PageKey> =
        _childPages.value.orEmpty().filter { it.selectionState == SelectionState.SELECTED }.map { PageKey.createKeyFromUuid(it.id) }

    fun selectedPagesIds(): List<String> =
        _childPages.value.orEmpty().filter { it.selectionState == SelectionState.SELECTED }.map { it.id }

    /**
     * Matches selectedPageIds against the container's current page order, so ids no longer in the
     * container are skipped. Returns an empty list when no container is bound.
     */
    fun selectedPagesIndexes(): List<Int> = paginatedContainer?.pages()
        ?.withIndex()
        ?.filter { selectedPageIds.contains(it.value.pageId) }
        ?.map { it.index } ?: emptyList()

    fun dismissCurrentTooltip() {
        viewModelScope.launch(mainDispatcher) {
            // Nothing happens without a tooltip, or when fromTooltipState gives null for it.
            val feature = _discoveryTooltip.value?.let { tooltip ->
                EditingDiscoverableFeature.fromTooltipState(tooltip)
            } ?: return@launch

            discoverabilityManager?.discover(feature)
        }
    }

    fun discover(feature: IDiscoverableFeature) {
        // Runs on ioDispatcher; a null discoverabilityManager makes it a no-op.
        viewModelScope.launch(ioDispatcher) {
            discoverabilityManager?.discover(feature)
        }
    }

    companion object {

        private const val TAG = "ChildPagesViewModel"
        /**
         * One shared identity policy, used both as the default and as the forced value for PDF
         * containers.
         */
        private val identityColorInversionPolicy = IdentityColorInversionPolicy()

        /**
         * Records the schedulers created by default, so onCleared shuts down only those. The set
         * is synchronized, so adds and removes from several instances are serialized.
         */
        private val ownedThumbnailSchedulers: MutableSet<ScheduledExecutorService> =
            Collections.synchronizedSet(mutableSetOf())

        private fun newOwnedThumbnailScheduler(): ScheduledExecutorService =
            Executors.newSingleThreadScheduledExecutor().also { ownedThumbnailSchedulers.add(it) }

        /**
         * Returns true when the list size changed or when a page id differs at any position.
         */
        @JvmStatic
        fun confirmStructuralChange(before: List<ChildPage>?, after: List<ChildPage>): Boolean {
            // [a,b,c] against [a,c,b] gives true. The same ids in the same order with different
            // thumbnails or states gives false, and a null before gives true.
            if (before == null || before.size != after.size) return true
            for (i in before.indices) {
                if (before[i].id != after[i].id) return true
            }
            return false
        }

        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // The application must implement TechnicalLoggerProvider and the three Provider
                // interfaces, or the casts throw ClassCastException. Thumbnails are cached in
                // thumbnail_image_cache under the application's cache directory.
                val application = requireApplication()
                val displayMetrics = application.resources.displayMetrics
                val cacheDir = application.cacheDir.resolve("thumbnail_image_cache")
                val thumbnailImageCreator = ThumbnailImageCreator(displayMetrics, cacheDir)
                val logger = (application as TechnicalLoggerProvider).provideTechnicalLogger()
                ChildPagesViewModel(thumbnailImageCreator = thumbnailImageCreator,
                                    userProfileManager = (application as UserProfileManager.Provider).provideUserProfileManager(),
                                    discoverabilityManager = (application as DiscoverabilityManager.Provider).provideEditingDiscoverabilityManager(),
                                    libraryRepository = (application as LibraryRepository.Provider).provideLibraryRepository(),
                                    logger = logger)
            }
        }
    }

}
