/*
 * Holds the editor's view of the open note and feeds the UI through LiveData and StateFlow.
 * openNote looks up the page and its notebook folder off the main thread, moves the page and trash
 * listeners from the previous note to the new one, then publishes NoteProperties. The listeners
 * keep those properties current and close the note when its page is deleted, re-keyed or trashed.
 * The ViewModel also runs discovery tooltips through an optional DiscoverabilityManager, passes
 * cloud-token expiry to the UI, and hands PDF optimization to a PdfOptimizationController.
 */
package com.evtatec.nebo.editing

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.preference.PreferenceManager
import com.evtatec.android.utils.SingleLiveEvent
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.discoverability.DiscoverabilityManager
import com.evtatec.nebo.discoverability.IDiscoverableFeature
import com.evtatec.nebo.discoverability.ui.TooltipUIState
import com.evtatec.nebo.dms.core.IPdfOptimizer
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.core.PdfOptimizationLevel
import com.evtatec.nebo.dms.core.TrashListenerAdapter
import com.evtatec.nebo.editing.discoverability.EditingDiscoverableFeature
import com.evtatec.nebo.editing.discoverability.editingDiscoverableFeatures
import com.evtatec.nebo.editing.discoverability.toTooltipState
import com.evtatec.nebo.freemium.FreemiumBusinessModelStatus
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.purchase.ISubscriptionRepository
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.PageType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel holding the state of the note open in the editor.
 */
class NoteEditorViewModel(
    private val libraryRepository: LibraryRepository,
    private val discoverabilityManager: DiscoverabilityManager?,
    private val isFreemiumBusinessModelEnabled: Boolean,
    private val isAIEnabled: Boolean,
    pdfOptimizer: IPdfOptimizer,
    logger: TechnicalLogger,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * A null value means no note is open, which closeNote sets. It starts as an empty
     * NoteProperties rather than null.
     */
    private val _noteProperties = MutableLiveData<NoteProperties?>(NoteProperties())
    val noteProperties: LiveData<NoteProperties?> = _noteProperties

    // Getter underneath the hood, so that it is never null.
    val openNoteProperties: NoteProperties
        get() = _noteProperties.value ?: NoteProperties()

    /**
     * Only holds tooltips meant for the main fragment. The collector in initDiscoverability sets
     * it.
     */
    private val _discoveryTooltip = MutableLiveData<TooltipUIState?>(null)
    val discoveryTooltip: LiveData<TooltipUIState?> = _discoveryTooltip

    private val _showPaywall = MutableLiveData(false)
    val showPaywall: LiveData<Boolean> = _showPaywall

    // Default "not shown", only show requests change it thereafter.
    private val _dataCollectVisible = MutableStateFlow(false)
    /**
     * Set only from the main dispatcher by the show and dismiss methods below.
     */
    val dataCollectVisible: StateFlow<Boolean> = _dataCollectVisible

    // PDF optimization dialog and background job.
    private val pdfOptimization = PdfOptimizationController(
        viewModelScope,
        pdfOptimizer,
        logger,
        mainDispatcher,
        ioDispatcher
    )
    /**
     * Exposes the controller's state unchanged, so the dialog and optimization progress have a
     * single source.
     */
    val pdfOptimizationUiState: StateFlow<PdfOptimizationUiState> = pdfOptimization.uiState

    fun showDataCollectDialog() {
        viewModelScope.launch(mainDispatcher) {
            _dataCollectVisible.value = true
        }
    }

    fun dismissDataCollectDialog() {
        viewModelScope.launch(mainDispatcher) {
            _dataCollectVisible.value = false
        }
    }

    /**
     * Reads the current StateFlow value, so the answer can change as soon as the controller moves
     * out of InProgress.
     */
    fun isPdfOptimizing(): Boolean = pdfOptimizationUiState.value is PdfOptimizationUiState.InProgress

    /**
     * Kept so a newer openNote call can cancel an earlier lookup that has not finished. A
     * cancelled lookup never reaches the listener swap or the property update.
     */
    private var openNoteJob: Job? = null

    fun openNote(pageKey: PageKey) {

        // Done synchronously, before the async lookup, so the last-opened key is stored even if
        // the job is later cancelled.
        libraryRepository.setLastOpenedNoteKey(pageKey)

        // Get note name
        openNoteJob?.cancel()
        // Runs on viewModelScope's main dispatcher, so the LiveData value set at the end needs no
        // posting.
        openNoteJob = viewModelScope.launch {

            // Page and folder are loaded off the main thread.
            val pageAndFolder =
                withContext(Dispatchers.Default) {
                    // If the page is found but its notebook or folder is not, the pair is (null,
                    // null). The note then shows empty name, language and extension even though
                    // the page exists.
                    val note = libraryRepository.getPage(pageKey)
                    // Get folder name
                    val folder = libraryRepository.getNotebookKeyFromPageKey(pageKey)?.let { notebookKey ->
                        libraryRepository.getFolder(notebookKey)
                    }
                    // Both lookups must succeed, otherwise neither is kept.
                    if (folder != null && note != null) Pair(folder, note) else Pair(null, null)
                }

            // If some note was open previously, remove its listener before adding this one.
            openNoteProperties.pageKey?.let {
                // Reads openNoteProperties before it is replaced below, so this removes the
                // listeners of the previously open note, not the new one.
                libraryRepository.removePageListener(it, noteListener)
                libraryRepository.removeTrashListener(trashListener)
            }

            pageKey.let { pk ->
                libraryRepository.addPageListener(pk, noteListener)
                // Listeners are registered even when both lookups failed, because pageKey is still
                // stored below and the listeners match on it.
                libraryRepository.addTrashListener(trashListener)
            }

            val (folder, note) = pageAndFolder
            // Empty strings stand in for every field whose lookup failed, so observers never get
            // null names.
            _noteProperties.value = NoteProperties(
                pageKey = pageKey,
                noteName = note?.title ?: "",
                folderName = folder?.name ?: "",
                lang = note?.languageTag ?: "",
                fileExtension = note?.fileExtension ?: "",
            )
        }
    }

    fun closeNote() {
        viewModelScope.launch {
            // If nothing is open, the listeners are left as they are and only the value is
            // cleared.
            openNoteProperties.pageKey?.let { pk ->
                libraryRepository.removePageListener(pk, noteListener)
                libraryRepository.removeTrashListener(trashListener)
            }
            // After this, openNoteProperties falls back to a fresh NoteProperties() through its
            // getter.
            _noteProperties.value = null
        }
    }

    fun updateNoteName(newName: String) {
        viewModelScope.launch {
            // The rename goes to the repository only; the displayed name changes when the page
            // listener reports the update.
            openNoteProperties.pageKey?.let { pk ->
                libraryRepository.updateNoteName(pk, newName)
            }
        }
    }

    /**
     * The listeners are removed directly, outside any coroutine, before closeNote, which repeats
     * the removal inside viewModelScope.
     */
    override fun onCleared() {

        // Close resources if note is open
        openNoteProperties.pageKey?.let { pk ->
            libraryRepository.removePageListener(pk, noteListener)
            libraryRepository.removeTrashListener(trashListener)
        }

        closeNote()
        // Matches the registration in init, so the repository keeps no reference to this
        // ViewModel.
        libraryRepository.removeCloudTokenExpirationListener(onCloudExpired)
        super.onCleared()
    }

    /**
     * Matches each event against the currently open pageKey, so events for other pages are
     * ignored.
     */
    private val noteListener = object : LibraryRepository.PageListener {
        override fun onPageUpdated(pageKey: PageKey) {

            if (pageKey == openNoteProperties.pageKey) {
                // Re-reads the page and its notebook name from the repository instead of trusting
                // the event. If the page can no longer be found, nothing changes.
                libraryRepository.getPage(pageKey)?.let { updated ->

                    val currentFolderName = openNoteProperties.folderName
                    val notebookKey = libraryRepository.getNotebookKeyFromPageKey(pageKey)
                    val updatedNotebookName =
                        notebookKey?.let { libraryRepository.getFolder(it)?.name }

                    // Only title, language and folder name are compared, so fileExtension keeps
                    // the value set by openNote. Example: title unchanged, folder lookup null,
                    // current folder "Work": null differs from "Work", so a copy is published that
                    // still says "Work".
                    if (openNoteProperties.noteName != updated.title ||
                        openNoteProperties.lang != updated.languageTag ||
                        currentFolderName != updatedNotebookName
                    ) {

                        // The value is set inside viewModelScope so it happens on the main
                        // dispatcher, as MutableLiveData.value requires.
                        viewModelScope.launch {
                            _noteProperties.value = openNoteProperties.copy(
                                noteName = updated.title,
                                // If for some reason notebook is not found, keep current name.
                                folderName = updatedNotebookName ?: currentFolderName,
                                lang = updated.languageTag
                            )
                        }
                    }
                }
            }
        }

        override fun onPageDeleted(pageKey: PageKey) {
            if (pageKey == openNoteProperties.pageKey) {
                // The listener removes itself before closing; closeNote then removes it again for
                // the same key together with the trash listener.
                libraryRepository.removePageListener(pageKey, this)
                closeNote()
            }
        }

        // A re-keyed page is closed rather than reopened under newKey, so the editor has to open
        // newKey itself.
        override fun onPageUUIDReset(previousKey: PageKey, newKey: PageKey) {
            if (previousKey == openNoteProperties.pageKey) {
                libraryRepository.removePageListener(previousKey, this)
                closeNote()
            }
        }
    }

    /**
     * Only the page list matters here. Trashing a notebook or collection closes the note only if
     * the repository also lists the page among trashedPageKeys.
     */
    private val trashListener = object : TrashListenerAdapter() {
        override fun trashed(
            trashedCollectionKeys: List<CollectionKey>,
            trashedNotebookKeys: List<NotebookKey>,
            trashedPageKeys: List<PageKey>
        ) {
            // When no note is open, the nullable pageKey does not match any key in the list, so
            // nothing happens.
            if (trashedPageKeys.contains(openNoteProperties.pageKey)) {
                libraryRepository.removeTrashListener(this)
                closeNote()
            }
        }
    }

    companion object {
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // Every Provider cast below needs the Application to implement that interface,
                // otherwise creating the ViewModel throws ClassCastException.
                val application: Application = requireApplication()
                // The Application must implement every Provider interface cast here, otherwise
                // creating the ViewModel throws ClassCastException. The same repository instance
                // is also passed as the IPdfOptimizer below.
                val libraryRepository = (application as LibraryRepository.Provider).provideLibraryRepository()
                val discoverabilityManager =
                    (application as DiscoverabilityManager.Provider).provideEditingDiscoverabilityManager()
                (application as ISubscriptionRepository.Provider).provideSubscriptionRepository()
                val isFreemiumBusinessModelEnabled =
                    (application as FreemiumBusinessModelStatus).isFreemiumBusinessModelEnabled()
                // AI is off whenever the flavor resource is false. Otherwise the user preference
                // decides, and it defaults to true when never set.
                val isAIEnabled = if (application.resources.getBoolean(R.bool.is_ai_available_for_flavor)) {
                    PreferenceManager.getDefaultSharedPreferences(application).getBoolean("PREF_AI_ENABLED", true)
                } else false
                val logger = (application as TechnicalLoggerProvider).provideTechnicalLogger()
                // The same repository instance serves as both LibraryRepository and IPdfOptimizer.
                // Both dispatchers keep their Main and IO defaults.
                NoteEditorViewModel(
                    libraryRepository = libraryRepository,
                    discoverabilityManager = discoverabilityManager,
                    isFreemiumBusinessModelEnabled = isFreemiumBusinessModelEnabled,
                    isAIEnabled = isAIEnabled,
                    pdfOptimizer = libraryRepository,
                    logger = logger
                )
            }
        }
    }

    /**
     * Both callbacks set the SingleLiveEvent on the main dispatcher. True tells the UI the cloud
     * token expired; false that it is valid again.
     */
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
    /**
     * Declared before init, so the listener registered in init never sees it uninitialized.
     */
    val cloudTokenExpiredNotification = SingleLiveEvent<Boolean>()

    init {
        // Started on mainDispatcher; a null manager turns all discoverability calls in this class
        // into no-ops.
        viewModelScope.launch(mainDispatcher) {
            discoverabilityManager?.init()
        }

        libraryRepository.addCloudTokenExpirationListener(onCloudExpired)
    }

    // region Discoverability

    fun discover(feature: IDiscoverableFeature) {
        // Marking a feature as discovered runs on the IO dispatcher, off the main thread.
        viewModelScope.launch(ioDispatcher) {
            discoverabilityManager?.discover(feature)
        }
    }

    fun setDiscoverable(feature: IDiscoverableFeature) {
        viewModelScope.launch(ioDispatcher) {
            discoverabilityManager?.setDiscoverable(feature)
        }
    }

    fun dismissCurrentTooltip() {
        viewModelScope.launch(mainDispatcher) {
            // Maps the shown tooltip back to its feature and marks it discovered.
            // _discoveryTooltip is not cleared here; the nextDiscovery collector replaces it.
            _discoveryTooltip.value?.let { tooltipState ->
                EditingDiscoverableFeature.fromTooltipState(tooltipState)?.let {
                    discover(it)
                }
            }
        }
    }

    fun initDiscoverability() {
        viewModelScope.launch {
            // Needs a note to be open already, so it should be called after openNote has published
            // its properties.
            val pageKey = openNoteProperties.pageKey ?: return@launch
            // Filtering is skipped when the page is missing, its pageType is null, or the freemium
            // model is off. In those cases the manager keeps its current feature list.
            libraryRepository.getPage(pageKey)?.also { page ->
                page.pageType?.let { pageType ->
                    withContext(ioDispatcher) {
                        //filter discoverable features depending on note type

                        if (isFreemiumBusinessModelEnabled) {

                            /***
                             *  exclude features for each Page Type
                             ***/

                            //exclude these features for text documents
                            val textDocumentExcludeFeatures = setOf(
                                EditingDiscoverableFeature.BoardFeature,
                                EditingDiscoverableFeature.NotebookFeature,
                                EditingDiscoverableFeature.PdfFeature,
                                EditingDiscoverableFeature.ConvertTextFeature,
                                EditingDiscoverableFeature.PdfAddPageFeature
                            )

                            //exclude these features for PDF
                            val pdfExcludeFeatures = setOf(
                                EditingDiscoverableFeature.DocumentFeature,
                                EditingDiscoverableFeature.BoardFeature,
                                EditingDiscoverableFeature.NotebookFeature,
                                EditingDiscoverableFeature.DocumentConvertTextFeature,
                                EditingDiscoverableFeature.AIExplainFeature
                            )

                            //exclude these features for container Raw Content
                            val rawContentContainerExcludeFeatures = setOf(
                                EditingDiscoverableFeature.DocumentFeature,
                                EditingDiscoverableFeature.BoardFeature,
                                EditingDiscoverableFeature.PdfFeature,
                                EditingDiscoverableFeature.DocumentConvertTextFeature,
                                EditingDiscoverableFeature.PdfAddPageFeature
                            )

                            //exclude these features for non-container Raw Content
                            val rawContentExcludeFeatures = setOf(
                                EditingDiscoverableFeature.DocumentFeature,
                                EditingDiscoverableFeature.NotebookFeature,
                                EditingDiscoverableFeature.PdfFeature,
                                EditingDiscoverableFeature.DocumentConvertTextFeature,
                                EditingDiscoverableFeature.PdfAddPageFeature
                            )

                            // A feature is kept only if the page's type matches one of the four
                            // cases and that case's set does not exclude it; any other page type
                            // gets an empty list. Example: a PDF page drops DocumentFeature,
                            // BoardFeature, NotebookFeature, DocumentConvertTextFeature and
                            // AIExplainFeature. A container RawContent page keeps NotebookFeature,
                            // while a non-container one keeps BoardFeature.
                            discoverabilityManager?.updateDiscoverableFeaturesList(
                                editingDiscoverableFeatures.filter { feature ->
                                    (pageType == PageType.TextDocument && !textDocumentExcludeFeatures.contains(feature)) ||
                                            (pageType == PageType.PDF && !pdfExcludeFeatures.contains(feature)) ||
                                            (pageType == PageType.RawContent && page.isContainer && !rawContentContainerExcludeFeatures.contains(feature)) ||
                                            (pageType == PageType.RawContent && !page.isContainer && !rawContentExcludeFeatures.contains(feature))
                                }
                            )
                        }

                    }
                }
            }

            // collect suspends for as long as the flow runs, so this coroutine stays active until
            // viewModelScope is cancelled. Any feature that is not an EditingDiscoverableFeature,
            // or whose destination is not MAIN_FRAGMENT, sets the tooltip to null.
            discoverabilityManager?.nextDiscovery?.collect { discoverableFeature ->
                _discoveryTooltip.value =
                    (discoverableFeature as? EditingDiscoverableFeature)?.toTooltipState()?.takeIf {
                        (it.userData as? EditingDiscoverableFeature.DiscoverableFeatureDestination) == EditingDiscoverableFeature.DiscoverableFeatureDestination.MAIN_FRAGMENT
                    }
            }
        }

    }

    fun updateDiscoverableFeatures() {
        viewModelScope.launch {
            discoverabilityManager?.updateDiscoverableFeatures()
        }
    }

    //endregion

    // region PDF optimization dialog

    fun showPdfOptimizationDialog() {
        pdfOptimization.showDialog()
    }

    fun selectPdfOptimizationLevel(level: PdfOptimizationLevel) {
        pdfOptimization.selectLevel(level)
    }

    fun dismissPdfOptimizationDialog() {
        pdfOptimization.dismissDialog()
    }

    /**
     * Passes the open note's key, which may be null, and returns whatever Boolean the controller
     * reports.
     */
    fun optimizePdf(): Boolean = pdfOptimization.optimize(openNoteProperties.pageKey)

    /**
     * The host is set and cleared through the controller, and clearPdfPageHost receives the same
     * host instance that was set.
     */
    fun setPdfPageHost(host: IPdfPageHost) {
        pdfOptimization.setPageHost(host)
    }

    fun clearPdfPageHost(host: IPdfPageHost) {
        pdfOptimization.clearPageHost(host)
    }

    //endregion

}
