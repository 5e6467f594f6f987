/*
 * Drives an export screen: it builds an ExportController for the given pages, restores the last
 * export settings from private SharedPreferences, and exposes the controller's options and the
 * export progress as LiveData. Each option setter changes the controller and the stored preference
 * inside updateExportOptions, which then re-reads every option from the controller and publishes
 * it, so the UI always mirrors the controller rather than the requested value. export and
 * exportToPowerPoint run the heavy work on Dispatchers.IO and report Started, then Done with a
 * share Intent or Error through state. cancelExport cancels the whole viewModelScope, and
 * onExportProgress reports that to the running export.
 */
package com.evtatec.nebo.export

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.webkit.MimeTypeMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evtatec.android.utils.copyAsset
import com.evtatec.android.utils.booleanPref
import com.evtatec.android.utils.nullableStringPref
import com.evtatec.android.utils.requireApplication
import com.evtatec.atk.core.DocumentType
import com.evtatec.atk.core.MimeType
import com.evtatec.atk.core.ViewTransform
import com.evtatec.atk.core.ui.TypesetListener
import com.evtatec.nebo.R
import com.evtatec.nebo.common.utils.cleanName
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.editing.BlockRenderer
import com.evtatec.nebo.editing.PageLoader
import com.evtatec.nebo.editing.PageParam
import com.evtatec.nebo.editing.getConfPath
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.logAction
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.snt.core.ExportController
import com.evtatec.snt.core.OptionState
import com.evtatec.snt.core.PageKey
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * pageIndexes is optional, and a null list leaves the controller without a PDF page-index filter.
 */
class ExportViewModel(
    application: Application,
    private val libraryRepository: LibraryRepository,
    pageKeys: List<PageKey>,
    pageIndexes: List<Int>?,
    private val displayMetrics: DisplayMetrics,
    private val logger: TechnicalLogger
) : AndroidViewModel(application) {

    /**
     * Pairs the availability or state of the file-name option with the name the controller
     * currently proposes.
     */
    data class FileNameOption(val optionState: OptionState, val name: String)

    /**
     * Each subclass fills only the base fields it needs and leaves the others at their defaults,
     * so an observer reads intent only from Done, outputFileName only from Progress, and message
     * or exception only from Error.
     */
    sealed class State(
        val outputFileName: String? = null,
        open val intent: Intent? = null,
        val message: String = "",
        val exception: Exception? = null
    ) {
        object Started : State()
        class Error(message: String = "", exception: Exception? = null) : State(message = message, exception = exception)
        class Progress(fileName: String) : State(outputFileName = fileName)
        class Done(intent: Intent) : State(intent = intent)
    }

    /**
     * True when a single page is exported as one combined document, or when the current type is
     * TEXT; updateExportOptions then publishes the file-name option as NotAvailable whatever the
     * controller reports.
     */
    private val hideFilename: Boolean
        get() = with(exportController.exportOptions()) {
            (pageCount == 1 && combineAsOneDocument == OptionState.On) || currentMimeType == MimeType.TEXT
        }

    private val sharedPreferences =
        application.getSharedPreferences(EXPORT_SHARED_PREF_NAME, Context.MODE_PRIVATE)

    /**
     * Holds the content-type string of the last chosen MimeType. init applies it only if the
     * controller still offers that type.
     */
    private var exportTypePreference: String? by sharedPreferences.nullableStringPref(
        EXPORT_PREFERENCE_CONTENT_TYPE,
        null
    )

    private var combineAsOneDocumentPreference: Boolean by sharedPreferences.booleanPref(
        EXPORT_PREFERENCE_COMBINE_AS_ONE_DOCUMENT,
        false
    )

    /**
     * Defaults differ per option: flatten and include annotations start as true, while combine,
     * background color and background pattern start as false.
     */
    private var flattenPreference: Boolean by sharedPreferences.booleanPref(
        EXPORT_PREFERENCE_FLATTEN,
        true
    )

    private var includeAnnotationsPreference: Boolean by sharedPreferences.booleanPref(
        EXPORT_PREFERENCE_INCLUDE_ANNOTATIONS,
        true
    )

    private var includeBackgroundColorPreference: Boolean by sharedPreferences.booleanPref(
        EXPORT_PREFERENCE_INCLUDE_BACKGROUND_COLOR,
        false
    )

    private var includeBackgroundPatternPreference: Boolean by sharedPreferences.booleanPref(
        EXPORT_PREFERENCE_INCLUDE_BACKGROUND_PATTERN,
        false
    )

    /**
     * Renderer used by the export controller
     */
    private val blockRenderer = BlockRenderer(displayMetrics, application.cacheDir)

    /**
     * Written only from coroutines on Dispatchers.Main, so setting value directly is allowed.
     */
    private val _state =
        MutableLiveData<State>()
    /**
     * These mutable mirrors of the controller's options are set only by updateExportOptions, which
     * copies them from exportOptions() after each change.
     */
    internal val _includeAnnotationsOption =
        MutableLiveData<OptionState>()
    internal val _includeBackgroundColorOption =
        MutableLiveData<OptionState>()
    internal val _includeBackgroundPatternOption =
        MutableLiveData<OptionState>()
    internal val _flattenOption = MutableLiveData<OptionState>()
    internal val _combineAsOneDocumentOption =
        MutableLiveData<OptionState>()
    internal val _fileNameOption =
        MutableLiveData<FileNameOption>()
    /**
     * Assigned once in init from pagesToExportCount(), after any page-index filter has been
     * applied.
     */
    private val pageCount: Int
    /**
     * Read from the controller on every access, so it reflects the latest setName call.
     */
    val fileName: CharSequence
        get() = exportController.filename()
    /**
     * Assigned only when pageCount is at least 1. With zero pages to export, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var exportTitle: String


    /**
     * Copies the controller's collection into a new list on each read, so callers can't modify the
     * controller's own collection through it.
     */
    val availableMimeTypes: List<MimeType>
        get() {
            val mimeTypes = mutableListOf<MimeType>()
            for (mimeType in exportController.exportOptions().availableMimeTypes) {
                mimeTypes.add(mimeType)
            }
            return mimeTypes
        }
    val currentMimeType: MimeType get() = exportController.exportOptions().currentMimeType

    val state: LiveData<State>
        get() = _state
    val includeAnnotationsOption: LiveData<OptionState>
        get() = _includeAnnotationsOption
    val includeBackgroundColorOption: LiveData<OptionState>
        get() = _includeBackgroundColorOption
    val includeBackgroundPatternOption: LiveData<OptionState>
        get() = _includeBackgroundPatternOption
    val flattenOption: LiveData<OptionState>
        get() = _flattenOption
    val combineAsOneDocumentOption: LiveData<OptionState>
        get() = _combineAsOneDocumentOption
    val fileNameOption: LiveData<FileNameOption>
        get() = _fileNameOption

    /**
     * Both progress values are ignored. The callback returns false once viewModelScope has been
     * cancelled, for example by cancelExport.
     */
    internal val onExportProgress = { _: Float, _: Float -> viewModelScope.isActive }
    /**
     * Assigned as the first step of init. Every property and method that reads exportOptions()
     * depends on that having happened.
     */
    private lateinit var exportController: ExportController

    /**
     * Dispatchers.Main queues the block instead of running it inline, so the controller change and
     * the LiveData refresh happen after this call returns. Blocks queued in a row, as during init,
     * run in the order they were queued. updateLogic runs first so the snapshot below already
     * includes the change.
     */
    private fun updateExportOptions(updateLogic: () -> Unit = {}) {
        viewModelScope.launch(context = Dispatchers.Main) {
            updateLogic()
            with(exportController.exportOptions()) {
                _includeAnnotationsOption.value = includeAnnotations
                _includeBackgroundColorOption.value = includeBackgroundColor
                _includeBackgroundPatternOption.value = includeBackgroundPattern
                _flattenOption.value = flatten
                _combineAsOneDocumentOption.value = combineAsOneDocument
                // If hideFilename is true, the option is shown as NotAvailable but still carries
                // the controller's current name.
                _fileNameOption.value =
                    FileNameOption(if (hideFilename) OptionState.NotAvailable else nameOption, name)

                logger.logAction(TAG, "updateExportOptions") {
                    "update export options combine=${combineAsOneDocument.name} flatten=${flatten.name} annotations=${includeAnnotations.name}"
                }
            }
        }
    }

    /**
     * The order matters: the controller is created, filtered and given its title delegate, then
     * the pages are counted, then the saved type is restored, then the saved flags are applied for
     * that type, and finally one refresh is queued.
     */
    init {
        val viewTransform = ViewTransform(displayMetrics.xdpi, displayMetrics.ydpi)
        exportController = libraryRepository.createExportController(
            pageKeys,
            blockRenderer,
            TypesetListener(displayMetrics),
            viewTransform,
            emptyList()
        )
        pageIndexes?.let { exportController.setPdfPageIndexesFilter(it) }
        // A blank title becomes the localized untitled-page string. Any other title goes through
        // cleanName with a limit of MAX_NB_CHARS (60).
        exportController.setExportDelegate { title ->
            title.takeIf { it.isNotBlank() }?.let { cleanName(it, MAX_NB_CHARS) } ?: application.getString(R.string.untitled_page)
        }

        pageCount = exportController.pagesToExportCount().toInt()
        // For example, 3 pages give the several-notes title formatted with 3. A single page uses
        // its own title, or the untitled string if the title is null or blank.
        when {
            pageCount > 1 -> {
                exportTitle =
                    application.getString(R.string.export_dialog_title_several_notes, pageCount)
            }
            pageCount == 1 -> {
                val notebookPageTitle = libraryRepository.getPageTitle(pageKeys.firstOrNull())
                    .takeUnless { it.isNullOrBlank() } ?: application.getString(R.string.untitled_page)
                exportTitle = application.getString(R.string.export_dialog_title, notebookPageTitle)
            }
        }

        // If the stored content type doesn't convert, or names a type that is no longer available,
        // it is ignored and the controller keeps its own default type.
        exportTypePreference?.toMimeType()?.takeIf { availableMimeTypes.contains(it) }
            ?.let { exportController.setExportMimeType(it) }

        // Runs after the type is set, because the NotAvailable checks in applyPreferences read the
        // options for the current type.
        applyPreferences()

        updateExportOptions()
    }

    /**
     * Stores the type, then re-applies the saved flags, because a new type can make options
     * available or unavailable.
     */
    fun setExportMimeType(selectedMimeType: MimeType) {
        logger.logAction(TAG, "setExportMimeType") { "mimeType=${selectedMimeType.name}" }
        exportController.setExportMimeType(selectedMimeType)
        exportTypePreference = selectedMimeType.contentType
        applyPreferences()
        updateExportOptions()
    }

    /**
     * Skips every option the controller reports as NotAvailable. Each applied flag goes through
     * its public setter, which queues an update and writes the same value back to preferences.
     */
    private fun applyPreferences() {
        if (exportController.exportOptions().flatten != OptionState.NotAvailable) {
            flatten(flattenPreference)
        }

        if (exportController.exportOptions().includeAnnotations != OptionState.NotAvailable) {
            includeAnnotations(includeAnnotationsPreference)
        }

        if (exportController.exportOptions().includeBackgroundColor != OptionState.NotAvailable) {
            includeBackgroundColor(includeBackgroundColorPreference)
        }

        if (exportController.exportOptions().includeBackgroundPattern != OptionState.NotAvailable) {
            includeBackgroundPattern(includeBackgroundPatternPreference)
        }

        if (exportController.exportOptions().combineAsOneDocument != OptionState.NotAvailable) {
            combineAsOneDocument(combineAsOneDocumentPreference)
        }
    }

    /**
     * Changes only the controller's name; it does not refresh fileNameOption.
     */
    fun setName(name: String) {
        logger.logAction(TAG, "setName") { name }
        exportController.setName(name)
    }

    /**
     * Started is posted before any work. The outcome is Done with a share intent, Error with the
     * thrown exception, or Error with no exception if no files were produced.
     */
    fun export(showWatermark: Boolean = false) {
        val app = getApplication<Application>()
        viewModelScope.launch(Dispatchers.Main) {
            _state.value = State.Started
            // The watermark image is copied from assets into the cache once and reused by later
            // exports while the cached file exists.
            if (currentMimeType == MimeType.PDF && showWatermark) {
                val folder = File(app.cacheDir, "watermark.png")
                if (folder.exists().not()) {
                    app.assets.copyAsset("images/PDF-Watermark.png", folder)
                }
                exportController.setWatermarkData(folder.absolutePath, app.getString(R.string.ms_notes_watermark_url))
            }
            // The export directory is emptied before each run, so the intent built afterwards
            // refers only to files from this export.
            val outputFiles = try { withContext(Dispatchers.IO) {
                val exportDir =
                    File(app.cacheDir.absolutePath, EXPORT_DIR_NAME).apply { mkdirs() }
                exportDir.listFiles()?.forEach { it.delete() }

                logger.logAction(TAG, "export") { "exportDir='${exportDir}'" }
                // use closes the ExportProgress after makeExport returns or throws. The result is
                // copied into a new ArrayList before it leaves the IO context.
                ArrayList(ExportProgress(onExportProgress).use {
                    exportController.makeExport(exportDir.absolutePath, it)
                }.toList())
            } } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _state.value = State.Error(exception = e)
                return@launch
            }

            if (outputFiles.isNotEmpty()) {
                val exportIntent =
                    ExportHelper.getExportIntent(app, currentMimeType, outputFiles)
                _state.value = State.Done(exportIntent)
            } else {
                _state.value = State.Error()
            }
        }
    }

    // meant to be called for only one box id
    fun exportToPowerPoint(pageKey: PageKey, boxId: String) {
        // The output name is built from the box id, the current time in milliseconds and the PPTX
        // extension, so repeated exports of one box get different files in cacheDir.
        viewModelScope.launch(Dispatchers.Main) {
            _state.value = State.Started
            val outputFilePath = withContext(Dispatchers.IO) {
                val date = System.currentTimeMillis()
                val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(MimeType.PPTX.contentType)
                "$boxId-$date.$extension"
            }
            _state.value = State.Progress(outputFilePath)
            val app = getApplication<Application>()

            // The page is loaded, saved through the repository, then one box is exported. use
            // closes the page either way. A missing smart guide component raises
            // IllegalStateException, which, like any other failure here, becomes an Error with a
            // fixed message.
            val result = withContext(Dispatchers.IO) {
                try {
                    val outputFile = File(app.cacheDir, outputFilePath)
                    val confPath = app.getConfPath()
                    val pageLoader = PageLoader()
                    val pageNew = PageParam.ByKey(pageKey, libraryRepository::getPageController)
                    pageLoader.load(
                        pageNew,
                        displayMetrics.xdpi,
                        displayMetrics.ydpi,
                        displayMetrics.scaledDensity,
                        confPath
                    ).use { page ->
                        libraryRepository.save(pageKey, page, true)
                        // get smart guide manager
                        page.smartGuideManager?.smartGuideComponent?.exportBox(
                            DocumentType.Presentation,
                            boxId,
                            outputFile.absolutePath
                        ) ?: throw IllegalStateException("Smart guide component unavailable")
                    }
                    State.Done(
                        ExportHelper.getExportIntent(
                            app,
                            MimeType.PPTX,
                            listOf(outputFile.absolutePath)
                        )
                    )
                } catch (e: Exception) {
                    State.Error(
                        "Error while loading or exporting the page", e
                    )
                }
            }

            // Set back on Main after the IO block returns, whether it produced Done or Error.
            _state.value = result
        }
    }

    /**
     * Cancels every coroutine in viewModelScope, including a pending option refresh, and makes
     * onExportProgress return false to a running export.
     */
    fun cancelExport() {
        logger.logAction(TAG, "cancel")
        viewModelScope.cancel()
    }

    /**
     * This and the setters below apply the value to the controller and persist it in the same
     * queued block. The published option then shows what the controller accepted.
     */
    fun combineAsOneDocument(value: Boolean) {
        updateExportOptions {
            exportController.combineAsOneDocument(value)
            combineAsOneDocumentPreference = value
        }
    }

    fun flatten(value: Boolean) {
        updateExportOptions {
            exportController.flatten(value)
            flattenPreference = value
        }
    }

    fun includeAnnotations(value: Boolean) {
        updateExportOptions {
            exportController.includeAnnotations(value)
            includeAnnotationsPreference = value
        }
    }

    fun includeBackgroundColor(value: Boolean) {
        updateExportOptions {
            exportController.includeBackgroundColor(value)
            includeBackgroundColorPreference = value
        }
    }

    fun includeBackgroundPattern(value: Boolean) {
        updateExportOptions {
            exportController.includeBackgroundPattern(value)
            includeBackgroundPatternPreference = value
        }
    }

    companion object {
        const val TAG = "ExportViewModel"

        private const val EXPORT_DIR_NAME = "export"
        private const val MAX_NB_CHARS = 60

        private const val EXPORT_SHARED_PREF_NAME = "com.evtatec.nebo.export.preferences"
        private const val EXPORT_PREFERENCE_COMBINE_AS_ONE_DOCUMENT =
            "EXPORT_PREFERENCE_COMBINE_AS_ONE_DOCUMENT"
        private const val EXPORT_PREFERENCE_FLATTEN = "EXPORT_PREFERENCE_FLATTEN"
        private const val EXPORT_PREFERENCE_INCLUDE_ANNOTATIONS =
            "EXPORT_PREFERENCE_INCLUDE_ANNOTATIONS"
        private const val EXPORT_PREFERENCE_INCLUDE_BACKGROUND_COLOR =
            "EXPORT_PREFERENCE_INCLUDE_BACKGROUND_COLOR"
        private const val EXPORT_PREFERENCE_INCLUDE_BACKGROUND_PATTERN =
            "EXPORT_PREFERENCE_INCLUDE_BACKGROUND_PATTERN"
        private const val EXPORT_PREFERENCE_CONTENT_TYPE = "EXPORT_PREFERENCE_CONTENT_TYPE"

        /**
         * Builds the view model from the creation extras' Application. That Application must
         * implement both LibraryRepository.Provider and TechnicalLoggerProvider, otherwise the
         * casts throw ClassCastException.
         */
        fun Factory(
            pageKeys: List<PageKey>,
            pageIndexes: List<Int>?,
            displayMetrics: DisplayMetrics
        ): ViewModelProvider.Factory =
            viewModelFactory {
                initializer {
                    val application = this.requireApplication()
                    val libraryRepository =
                        (application as LibraryRepository.Provider).provideLibraryRepository()
                    val logger = (application as TechnicalLoggerProvider).provideTechnicalLogger()
                    ExportViewModel(application, libraryRepository, pageKeys, pageIndexes, displayMetrics, logger)
                }
            }
    }
}

private const val INVALID_PAGE_NAME_SIZE_LIMIT = 60
