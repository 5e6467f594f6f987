/*
 * Hosts the library screen. It connects several view models to a Compose UI, sends picked or
 * incoming files to notebook, PDF or backup imports, and maps keyboard shortcuts onto whichever
 * content screen is active. A pending import is kept in importRequestData. It comes from the
 * launching intent, saved state, a new intent or a URI. It is dispatched when the library state is
 * loaded, or at once on a new intent. Handlers clear it once they consume it, but leave it set
 * while a storage permission prompt is open so onRequestPermissionsResult can resume the same
 * request. Listeners and callbacks registered in onCreate are removed in onDestroy. One-off
 * dialogs are checked for in onCreate, onStart and onResume.
 */
package com.evtatec.nebo.main.ui

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipDescription
import android.content.ContentResolver
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.evtatec.android.utils.ScreenUtils
import com.evtatec.android.utils.isCtrlShortcut
import com.evtatec.android.utils.getPrimaryLocale
import com.evtatec.android.utils.setFragmentResultListener
import com.evtatec.android.utils.showAtMostOnce
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.NeboBaseActivity
import com.evtatec.nebo.R
import com.evtatec.nebo.RetailMode
import com.evtatec.nebo.UserSessionManager
import com.evtatec.nebo.backup.BackupRestoreFragment
import com.evtatec.nebo.backup.BackupRestoreViewModel
import com.evtatec.nebo.cloudsync.CloudManager
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.common.utils.FeatureHelper
import com.evtatec.nebo.common.utils.PlatformUtils
import com.evtatec.nebo.dms.core.LibraryViewModel
import com.evtatec.nebo.dms.core.hasNeboExtension
import com.evtatec.nebo.dms.dialog.CollectionDialog
import com.evtatec.nebo.dms.edit_new_folder.FolderEditorDialogFragment
import com.evtatec.nebo.dms.sharepage.dialog.SharePageDialog
import com.evtatec.nebo.dms.ui.compose.NeboTheme
import com.evtatec.nebo.editing.ThumbnailImageCreator
import com.evtatec.nebo.export.ExportDialog
import com.evtatec.nebo.freemium.FreemiumLimitationTrigger
import com.evtatec.nebo.freemium.FreemiumLimitationViewModel
import com.evtatec.nebo.help.BackupReminderDialog
import com.evtatec.nebo.languagemanager.presentation.LanguageViewModel
import com.evtatec.nebo.languagemanager.util.ISuggestedLanguagesProvider
import com.evtatec.nebo.languagemanager.util.LanguageNameHelper
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.logAction
import com.evtatec.nebo.log.logPagesDetails
import com.evtatec.nebo.log.setNotebookKeyValues
import com.evtatec.nebo.dms.core.hasNeboExtension
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.main.ImportRequestData
import com.evtatec.nebo.main.MainViewModel
import com.evtatec.nebo.main.ui.compose.ContentScreen
import com.evtatec.nebo.main.ui.compose.MainScreen
import com.evtatec.nebo.main.ui.compose.SidePanelDestination
import com.evtatec.nebo.main.ui.compose.SidePanelTab
import com.evtatec.nebo.note.NotesViewModel
import com.evtatec.nebo.note.SearchState
import com.evtatec.nebo.note.dialogs.NoteType
import com.evtatec.nebo.sso.IHelpUsConsumer
import com.evtatec.nebo.trash.TrashViewModel
import com.evtatec.nebo.trash.ui.showTrashDiscoverabilityDialog
import com.evtatec.nebo.ui.compose.DataCollectDialog
import com.evtatec.nebo.ui.compose.RenewalOfferDialog
import com.evtatec.nebo.utils.NewFeatureVisibilityHelper
import com.evtatec.nebo.whatsnew.CrossSellDialog
import com.evtatec.nebo.whatsnew.CrossSellFilter
import com.evtatec.nebo.whatsnew.FancyWhatsNew
import com.evtatec.nebo.whatsnew.FancyWhatsNewDialog
import com.evtatec.nebo.whatsnew.IApplicationStateProvider
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.DMSFilter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Also serves as the library's sync callback, reacts to cloud sync preference changes and decides
 * whether the help-us dialog may appear.
 */
class MainActivity : NeboBaseActivity(),
    LibraryViewModel.SyncCallback, SharedPreferences.OnSharedPreferenceChangeListener, IHelpUsConsumer {

    // The library shows no opened page whose updates a shared page would follow.
    override val pageUpdateProvider: SharePageDialog.PageUpdateProvider? = null

    private val libraryViewModel: LibraryViewModel by viewModels { LibraryViewModel.Factory }
    /**
     * The factory builds the name helper from the primary locale of the current configuration. The
     * application must implement ISuggestedLanguagesProvider, or the cast throws when the view
     * model is first used.
     */
    private val languageViewModel: LanguageViewModel by viewModels {
        LanguageViewModel.Factory(
            LanguageNameHelper(resources.configuration.getPrimaryLocale()),
            (application as ISuggestedLanguagesProvider).provideSuggestedLanguages()
        )
    }
    private val mainViewModel: MainViewModel by viewModels { MainViewModel.Factory }
    private val notesViewModel: NotesViewModel by viewModels { NotesViewModel.Factory }
    private val trashViewModel: TrashViewModel by viewModels { TrashViewModel.factory }
    private val freemiumLimitationViewModel: FreemiumLimitationViewModel by viewModels { FreemiumLimitationViewModel.Factory }
    private val backupRestoreViewModel: BackupRestoreViewModel by viewModels { BackupRestoreViewModel.factory }
    /**
     * Import waiting to be handled, or null when none is pending. Handlers set it to null when
     * they consume it, so a later library state update does not import the same file twice.
     */
    private var importRequestData: ImportRequestData? = null
    /**
     * While true, onLibraryUpdate never dispatches a pending import. It is restored from saved
     * state or the intent extra and written back in onSaveInstanceState.
     */
    private var isFromFreshInstall: Boolean = false
    /**
     * Assigned early in onCreate. onOpenedFolderChange and onExport read it, so neither may run
     * before onCreate.
     */
    private lateinit var logger : TechnicalLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        logger = (application as TechnicalLoggerProvider).provideTechnicalLogger()

        // Metrics and the thumbnail requester are set only while the repository still has none, so
        // a recreated activity keeps the ones already installed. The !! below throws if
        // getFixedDisplayMetrics returned null.
        if (libraryRepository.displayMetrics == null) {
            val displayMetrics = ScreenUtils.getFixedDisplayMetrics(this)
            libraryRepository.displayMetrics = displayMetrics
            libraryRepository.setThumbnailImageRequester(
                ThumbnailImageCreator(displayMetrics!!, File(cacheDir, "thumbnail_image_cache"))
            )
        }

        val applicationState = (application as IApplicationStateProvider).provideApplicationState()
        val pdfWhatsNewData = FancyWhatsNew.PdfOptimizationWhatsNewData
        // Shown on each onCreate while requiresWhatsNew holds. The result listener registered
        // below is what updates whatsNewNumber.
        if (applicationState.requiresWhatsNew()) {
            val fancyWhatsNewDialog = FancyWhatsNewDialog.newInstance(pdfWhatsNewData)
            fancyWhatsNewDialog.show(supportFragmentManager)
        }

        // Saved state takes precedence. With a bundle, let returns Unit, which is non-null, so the
        // intent branch is skipped. With neither a bundle nor an intent, the flag stays false.
        savedInstanceState?.let {
            isFromFreshInstall = it.getBoolean(EXTRA_FROM_FRESH_INSTALL)
        } ?: intent?.let {
            isFromFreshInstall = it.getBooleanExtra(EXTRA_FROM_FRESH_INSTALL, false)
        }

        // Saved import data is used only if the bundle decodes to a non-null value. Otherwise the
        // launching intent is read again, so a recreated activity with nothing saved re-reads its
        // original intent.
        importRequestData = if (savedInstanceState == null || ImportRequestData.fromBundle(savedInstanceState.getBundle(IMPORT_REQUEST_DATA_FROM_INTENT)) == null) {
            intent?.let { ImportRequestData.fromIntent(this, it) }
        } else {
            ImportRequestData.fromBundle(savedInstanceState.getBundle(IMPORT_REQUEST_DATA_FROM_INTENT))
        }

        // Both collection request keys share one handler, which branches on the key it receives.
        // CollectionDialog must be created with one of these keys for its result to arrive here.
        setFragmentResultListener("NEW_COLLECTION_REQUEST_KEY", this::onCollectionOperationResult)
        setFragmentResultListener("EDIT_COLLECTION_REQUEST_KEY", this::onCollectionOperationResult)
        setFragmentResultListener("FolderEditorDialogFragment_REQUEST_KEY", this::onFolderEditorResult)
        // Any result from the what's-new dialog sets whatsNewNumber. Only a tag equal to the PDF
        // what's-new data's tag goes on to request a new notebook note.
        setFragmentResultListener("FancyWhatsNewDialog_REQUEST_KEY") { _, bundle ->
            applicationState.whatsNewNumber = 108
            val tag = bundle.getString("RESULT_KEY")
            if(pdfWhatsNewData.tag == tag) {
                notesViewModel.requestCreateNote(NoteType.Notebook)
            }
        }

        libraryViewModel.addSyncCallback(this)
        // These observers follow the activity lifecycle and ignore null values. Each handler shows
        // its popup only for true.
        libraryViewModel.syncCanceledOverCellularNotification.observe(this) { value: Boolean? ->
            value?.let {
                onSyncCanceledOverCellular(it)
            }
        }
        libraryViewModel.cloudTokenExpiredNotification.observe(this) { value: Boolean? ->
            value?.let {
                onCloudTokenExpired(it)
            }
        }
        languageViewModel.downloadCanceledOverCellularNotification.observe(this) { value: Boolean? ->
            value?.let {
                onLanguageDownloadCanceledOverCellular(it)
            }
        }
        // openNotebookKey drives folder opening. Library state updates may dispatch the pending
        // import, and PDF import states turn failures into dialogs.
        libraryViewModel.openNotebookKey.observe(this, this::onOpenedFolderChange)
        libraryViewModel.state.observe(this, this::onLibraryUpdate)
        notesViewModel.importState.observe(this, this::onPdfImportStateChanged)
        // The same listener instance from mainViewModel is removed in onDestroy, so it must not be
        // replaced in between.
        backupRestoreViewModel.addBackupRestoreListener(mainViewModel.backupRestoreListener)

        // The last folder and page are restored only on a first creation with nothing to import.
        // The page is reopened only when no what's-new dialog is required.
        if (savedInstanceState == null && importRequestData == null) {
            libraryRepository.getLastOpenedFolderKey()?.let { notesViewModel.openFolder(it) }
            if (!applicationState.requiresWhatsNew()) {
                libraryRepository.getLastOpenedNoteKey()?.let { notesViewModel.openPage(it) }
            }
        }

        // The same check runs again from onSharedPreferenceChanged whenever a cloud sync
        // preference changes. The discovered flag keeps the dialog to a single showing.
        displayAutoSyncInformationDialogIfCloudConnected()
        val defaultSharedPref = PreferenceManager.getDefaultSharedPreferences(this)
        defaultSharedPref.registerOnSharedPreferenceChangeListener(this)

        setContent {
            val showRenewalOfferDialog by mainViewModel.renewalOfferDialogVisible.collectAsStateWithLifecycle()
            MainScreen(
                ::launchImport,
                {
                    // Exports the selected pages. With no selection it exports every page in the
                    // current list, and an empty list then makes onExport return without doing
                    // anything.
                    val selectedPageKeys = notesViewModel.selectedPageKeys.ifEmpty { notesViewModel.pages.map { it.pageKey } }
                    onExport(selectedPageKeys)
                },
                ::showSharePageDialog,
                ::requestNewFolderDialog,
                ::requestNewCollectionDialog,
                { notebookKey: NotebookKey -> notesViewModel.openFolder(notebookKey) },
                onNewFolderInCollection = ::requestNewFolderDialog,
                onDeleteCollection = ::moveCollectionToTrash,
                onSyncRequested = ::onSyncRequested,
                onRenameCollection = ::requestCollectionItemEdit,
                onEditFolder = { key: NotebookKey -> requestFolderMenuEdit(key) },
                onMoveToTrash = ::moveToTrash,
                onUnsupportedFolderClicked = ::closeCurrentNotebook,
                onPageDroppedOnFolder = { pageKey: PageKey, notebookKey: NotebookKey -> notesViewModel.movePage(pageKey, notebookKey) },
                mainViewModel = mainViewModel,
                freemiumLimitationViewModel = freemiumLimitationViewModel
            )
            // Drawn after MainScreen, so it appears over it. Both callbacks go straight to
            // mainViewModel, which owns the visibility flag collected above.
            RenewalOfferDialog(
                show = showRenewalOfferDialog,
                onConfirm = { mainViewModel.onRenewalOfferCtaClicked() },
                onDismiss = { mainViewModel.dismissRenewalOfferDialog() }
            )
            // The help-us dialog, as the editing screen shows it; confirming also saves the share setting as true.
            val showDataCollectDialog by mainViewModel.dataCollectVisible.collectAsStateWithLifecycle()
            NeboTheme {
                DataCollectDialog(showDataCollectDialog, {
                    mainViewModel.dismissDataCollectDialog()
                    ssoManager.saveShareMyNotesSetting(true, null)
                }, mainViewModel::dismissDataCollectDialog)
            }
        }
    }

    /**
     * Only the Dropbox and Google Drive preference keys matter here. A null key, which is
     * delivered when preferences are cleared, is ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if ((key != null) && (key == getString(R.string.pref_cloudsync_dropbox_key) || key == getString(
                R.string.pref_cloudsync_gdrive_key))
        ) {
            displayAutoSyncInformationDialogIfCloudConnected()
        }
    }

    private fun onSyncCanceledOverCellular(syncCanceledNotification: Boolean) {
        if (syncCanceledNotification) {
            displayNetworkOperationCanceledOverCellularPopup(R.string.pref_network_popup_cellular_message_from_cloud_sync)
        }
    }

    /**
     * The import is not dispatched while the library is Unloaded or after a fresh install. Every
     * other state update calls dispatchImportRequest, which returns at once when nothing is
     * pending.
     */
    internal fun onLibraryUpdate(libraryState: LibraryViewModel.State) {
        if (isFromFreshInstall || libraryState is LibraryViewModel.State.Unloaded) {
            return
        }
        dispatchImportRequest()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // A single denial aborts the whole request and leaves importRequestData set. For example,
        // denying READ_EXTERNAL_STORAGE shows a debug toast listing
        // android.permission.READ_EXTERNAL_STORAGE only when show_debug_message is true.
        if (grantResults.contains(PackageManager.PERMISSION_DENIED)) {
            if (resources.getBoolean(R.bool.show_debug_message)) {
                val deniedPermissions = permissions.indices.filter { grantResults[it] == PackageManager.PERMISSION_DENIED }.map { permissions[it] }.joinToString(", ")
                Toast.makeText(this, "Permission(s) denied:\n$deniedPermissions", Toast.LENGTH_LONG).show()
            }
            return
        }
        // Each request code resumes the handler that asked for the permission. Codes 11 and 12
        // both lead to PDF import but differ in whether the request came from outside the app.
        when (requestCode) {
            IMPORT_NEBO_FILE_PERMISSION_REQUEST_CODE -> handleNeboFileImportRequest()
            IMPORT_PDF_FROM_OUTSIDE_PERMISSION_REQUEST_CODE -> handlePdfImportRequest(true)
            IMPORT_PDF_FROM_NEBO_PERMISSION_REQUEST_CODE -> handlePdfImportRequest(false)
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Replaces any pending request with this URI. The handler is posted as a coroutine on the main
     * dispatcher instead of running inline.
     */
    fun handleNeboFileImport(uri: Uri) {
        importRequestData = ImportRequestData.fromUri(uri)
        lifecycleScope.launch(Dispatchers.Main) {
            handleNeboFileImportRequest()
        }
    }

    private fun handleNeboFileImportRequest() {
        val importRequestData = importRequestData ?: return
        // Only file-scheme URIs need the storage permission. If checkAndAskForPermissions returns
        // false, the request stays pending for onRequestPermissionsResult with code 10.
        if (ContentResolver.SCHEME_FILE == importRequestData.uri.scheme &&
            !PlatformUtils.checkAndAskForPermissions(this, arrayOf(READ_EXTERNAL_STORAGE), IMPORT_NEBO_FILE_PERMISSION_REQUEST_CODE)
        ) {
            return
        }
        // Cleared before importing, so a re-entry from a later state update finds nothing to
        // repeat.
        this.importRequestData = null
        notesViewModel.requestImportNeboFile(importRequestData.uri)
    }

    private fun handleBackupImportRequest() {
        val importRequestData = importRequestData ?: return
        val requestedUri = importRequestData.uri
        // Cleared before the restore flow starts, so the backup is not offered again on the next
        // dispatch.
        this.importRequestData = null
        importBackup(requestedUri)
    }

    /**
     * Navigates to the backup settings, then waits for BackupRestoreFragment to resume before
     * passing it the URI. Passing true also watches nested child fragments. The callback
     * unregisters itself on the first match, so later resumes do not restart the restore. If that
     * fragment never resumes, the callback stays registered.
     */
    fun importBackup(requestedUri: Uri) {
        mainViewModel.openSidePanel()
        mainViewModel.selectTab(SidePanelTab.Settings)
        mainViewModel.openSettingsCategory(SidePanelDestination.BackupSettings)
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    if (f.tag == BackupRestoreFragment.FRAGMENT_TAG) {
                        if (f is BackupRestoreFragment) {
                            supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                            f.setNeboBackupFileUri(requestedUri)
                            f.startRestoreBackupFlow()
                        }
                    }
                }
            }, true
        )
    }

    /**
     * Goes ahead when the URI is not file-scheme or the permission is already granted. Otherwise
     * it waits for the permission result under the code matching where the request came from.
     */
    private fun handlePdfImportRequest(importFromOutSide: Boolean) {
        val importRequestData = importRequestData ?: return
        val requestedUri = importRequestData.uri
        val permissionRequestCode = if (importFromOutSide) IMPORT_PDF_FROM_OUTSIDE_PERMISSION_REQUEST_CODE else IMPORT_PDF_FROM_NEBO_PERMISSION_REQUEST_CODE

        if (ContentResolver.SCHEME_FILE != requestedUri.scheme ||
            PlatformUtils.checkAndAskForPermissions(this, arrayOf(READ_EXTERNAL_STORAGE), permissionRequestCode)
        ) {
            if (importFromOutSide) {
                // An external PDF passes through the premium gate before the import is requested
                // with the last chosen recognition language.
                freemiumLimitationViewModel.tryUsePremiumFeature(FreemiumLimitationTrigger.TRIGGER_OPENING_AN_EXTERNAL_PDF) {
                    notesViewModel.requestImportPdf(requestedUri, libraryRepository.lastChosenLanguage)
                }
            } else {
                val mimeType = importRequestData.getMimeType(this)
                val acceptedMimeTypes = ImportRequestData.MIMETYPES_FOR_PDF_IMPORT
                // A PDF request from inside the app must match one of MIMETYPES_FOR_PDF_IMPORT
                // exactly. Anything else shows the generic import error.
                val isMimeTypeValid = acceptedMimeTypes.any { it == mimeType }
                if (isMimeTypeValid) {
                    importPdf(requestedUri)
                } else {
                    showFileImportErrorDialog()
                }
            }
            // Cleared whenever this branch runs, whether or not the premium gate lets the import
            // through.
            this.importRequestData = null
        }
    }

    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * as the Activity Result API requires.
     */
    private val getDocuments = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris -> importDocuments(uris)
    }

    /**
     * The document picker is filtered to MIMETYPES_FOR_IMPORT. Devices with no app that can handle
     * the pick intent get a toast instead of a crash.
     */
    fun launchImport(){
        try {
            getDocuments.launch(ImportRequestData.MIMETYPES_FOR_IMPORT)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "Couldn't find an app to pick files on your device", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * A cancelled picker returns an empty list, and unsupported files are dropped without notice.
     * For example, two PDFs and one notebook file give one gate check. If it passes, all three
     * import together. If it blocks, the notebook file is not imported either, because both lists
     * are inside the gated lambda.
     */
    private fun importDocuments(uris: List<Uri>) {
        if (uris.isEmpty()) return
        val neboUris = mutableListOf<Uri>()
        val pdfUris = mutableListOf<Uri>()
        for (uri in uris) {
            when (classifyImportableDocument(this, uri)) {
                ImportableKind.NEBO -> neboUris.add(uri)
                ImportableKind.PDF -> pdfUris.add(uri)
                ImportableKind.UNSUPPORTED -> {}
            }
        }
        if (neboUris.isEmpty() && pdfUris.isEmpty()) return

        // If a premium import (PDF) is requested, gate it via FreemiumLimitationViewModel.
        if (pdfUris.isNotEmpty()) {
            freemiumLimitationViewModel.tryUsePremiumFeature(FreemiumLimitationTrigger.TRIGGER_IMPORT_AS_PDF_BUTTON) {
                notesViewModel.importDocuments(neboUris, pdfUris)
            }
        } else {
            // Only Nebo files -> no gating
            notesViewModel.importDocuments(neboUris, emptyList())
        }
    }

    private fun importPdf(requestedUri: Uri, targetNotebookKey: NotebookKey? = null) {
        notesViewModel.importAsPdf(requestedUri, libraryRepository.lastChosenLanguage, targetNotebookKey)
    }

    internal fun onPdfImportStateChanged(
        importState: NotesViewModel.ImportStateUI
    ) {
        // when takes the first matching branch, so InvalidUri and TooRecent must come before the
        // general Failure case. Non-failure states are ignored.
        when (importState) {
            is NotesViewModel.ImportStateUI.Failure.InvalidUri ->
                Snackbar.make(window.decorView, com.evtatec.nebo.dms.R.string.open_folder_from_external_app_error, Snackbar.LENGTH_LONG).show()
            is NotesViewModel.ImportStateUI.Failure.TooRecent -> showTooRecentFileErrorDialog()
            is NotesViewModel.ImportStateUI.Failure -> showFileImportErrorDialog()
            else -> {
            }
        }
    }

    /**
     * Moves folders through the library view model, then offers the trash hint if it has not been
     * marked as discovered yet.
     */
    fun moveToTrash(notebookKeys: List<NotebookKey>) {
        libraryViewModel.moveToTrash(notebookKeys)
        showTrashDiscoverabilityIfNeeded()
    }

    override fun onUpdateRequired() {
        PlatformUtils.openPlayStore(this)
    }

    /**
     * Escape, Delete and Forward Delete are checked here on key down only. If onShortcut does not
     * consume the key, the event goes on to normal dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val shortcut = when {
            event.keyCode == KeyEvent.KEYCODE_ESCAPE -> Shortcut.ESCAPE
            event.keyCode == KeyEvent.KEYCODE_FORWARD_DEL ||
                    event.keyCode == KeyEvent.KEYCODE_DEL -> Shortcut.DELETE
            else -> null
        }
        if (shortcut != null && event.action == KeyEvent.ACTION_DOWN && onShortcut(shortcut)) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Routes the shortcut by the current content screen. Settings consumes none, so every key
     * there keeps its default handling.
     */
    private fun onShortcut(shortcut: Shortcut): Boolean {
        return when (mainViewModel.mainScreenState.value.contentScreen) {
            ContentScreen.Notebooks -> onNotebooksShortcut(shortcut)
            ContentScreen.Trash -> onTrashShortcut(shortcut)
            is ContentScreen.Settings -> false
        }
    }

    /**
     * Every shortcut here is consumed except Delete with no selected pages. Escape is consumed
     * even when search is already closed.
     */
    private fun onNotebooksShortcut(shortcut: Shortcut): Boolean {
        when (shortcut) {
            Shortcut.SEARCH -> notesViewModel.openSearch()
            Shortcut.ESCAPE -> if (notesViewModel.searchState.value is SearchState.Open) {
                notesViewModel.closeSearch()
            }

            Shortcut.COPY -> notesViewModel.copySelectionToClipboard()
            Shortcut.CUT -> notesViewModel.cutSelectionToClipboard()
            Shortcut.PASTE -> {
                // Only a paste that would create copies needs the duplicate premium feature. Other
                // pastes run directly.
                if (notesViewModel.canPasteAsCopy()) {
                    freemiumLimitationViewModel.tryUsePremiumFeature(FreemiumLimitationTrigger.TRIGGER_GRID_VIEW_DUPLICATE) {
                        notesViewModel.pasteClipboard()
                    }
                }
                else notesViewModel.pasteClipboard()
            }
            Shortcut.SELECT_ALL -> notesViewModel.selectAll()
            Shortcut.DELETE -> {
                if (notesViewModel.selectedPageKeys.isEmpty()) {
                    return false
                }
                notesViewModel.moveToTrash(notesViewModel.selectedPageKeys)
                showTrashDiscoverabilityIfNeeded()
            }
        }
        return true
    }

    /**
     * The trash screen handles only select-all and delete. Delete with nothing selected, and any
     * other shortcut, returns false so the key propagates.
     */
    private fun onTrashShortcut(shortcut: Shortcut): Boolean {
        when (shortcut) {
            Shortcut.SELECT_ALL -> trashViewModel.selectAllPages()
            Shortcut.DELETE -> {
                if (trashViewModel.selectedPagesCount == 0) {
                    return false
                }
                trashViewModel.requestDeleteSelectedPages()
            }
            else -> return false
        }
        return true
    }

    /**
     * A new intent replaces any pending import and is dispatched at once, without waiting for a
     * library state update and without checking isFromFreshInstall.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        importRequestData = ImportRequestData.fromIntent(this, intent)
        dispatchImportRequest()
    }

    /**
     * The first stylus touch on the acting pointer turns pen mode on and saves that setting. This
     * method only ever enables it. The event is always passed on.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.getToolType(event.actionIndex) == MotionEvent.TOOL_TYPE_STYLUS &&
            !CommonUtils.isActivePenMode(this)
        ) {
            CommonUtils.saveActivePenMode(this, true)
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * The checks run in order: PDF MIME type, application MIME type, file name. The first match
     * handles the request.
     */
    private fun dispatchImportRequest() {
        val importRequestData = importRequestData ?: return
        val mimeType = importRequestData.getMimeType(this)

        // PDF MIME types take the external-PDF path, including the premium gate.
        if (mimeType != null && ImportRequestData.MIMETYPES_FOR_PDF_IMPORT.contains(mimeType)) {
            handlePdfImportRequest(true)
            return
        }

        // compareMimeTypes allows APPLICATION_MIMETYPE to be a wildcard pattern. A missing or
        // other MIME type returns here and leaves the request pending.
        if (mimeType == null || !ClipDescription.compareMimeTypes(mimeType, ImportRequestData.APPLICATION_MIMETYPE)) {
            return
        }
        val fileName = ImportRequestData.resolveFileName(importRequestData.uri, this, "", mimeType)
        if (hasNeboExtension(fileName)) {
            // With an empty library, a notebook file is dropped and the new-collection dialog is
            // shown instead. showAtMostOnce uses the tag TAG_NEW to avoid stacking copies.
            if (libraryRepository.isEmpty()) {
                this.importRequestData = null
                CollectionDialog.newInstance("TAG_NEW", null).showAtMostOnce(supportFragmentManager, "TAG_NEW")
            } else {
                handleNeboFileImportRequest()
            }
            return
        }
        if (fileName.endsWith(".nebobackup")) {
            handleBackupImportRequest()
            return
        }
        // A name that neither passes hasNeboExtension nor ends with .nebobackup is discarded, and
        // the error dialog is shown.
        this.importRequestData = null
        showFileImportErrorDialog()
    }

    /**
     * Undoes each registration made in onCreate, before the base class tears down.
     */
    override fun onDestroy() {
        libraryViewModel.removeSyncCallback(this)
        backupRestoreViewModel.removeBackupRestoreListener(mainViewModel.backupRestoreListener)
        val defaultSharedPref = PreferenceManager.getDefaultSharedPreferences(this)
        defaultSharedPref.unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start. mainViewModel decides whether the reminder is due.
        showBackupReminderIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        // Premium status is refreshed asynchronously, while the cross-sell check below runs
        // synchronously on the current values.
        lifecycleScope.launch {
            mainViewModel.updatePremiumStatus()
        }
        maybeShowCrossSell()
    }

    /**
     * A null importRequestData saves a null bundle, which makes onCreate fall back to reading the
     * intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(getString(R.string.first_intent), firstLaunchingIntent)
        outState.putBoolean(EXTRA_FROM_FRESH_INSTALL, isFromFreshInstall)
        outState.putBundle(IMPORT_REQUEST_DATA_FROM_INTENT, importRequestData?.bundle)
        super.onSaveInstanceState(outState)
    }

    override fun onKeyShortcut(keyCode: Int, event: KeyEvent): Boolean {
        // Alt and Meta combinations keep their default handling. Only plain Ctrl combinations
        // become shortcuts.
        if (event.isAltPressed || event.isMetaPressed) {
            return super.onKeyShortcut(keyCode, event)
        }

        // For example, Ctrl+F on the trash screen maps to SEARCH, onTrashShortcut returns false,
        // and the key is not consumed. Unmapped keys also return false without calling the base
        // class.
        val shortcut = when {
            event.isCtrlShortcut(keyCode) -> when (keyCode) {
                KeyEvent.KEYCODE_A -> Shortcut.SELECT_ALL
                KeyEvent.KEYCODE_C -> Shortcut.COPY
                KeyEvent.KEYCODE_F -> Shortcut.SEARCH
                KeyEvent.KEYCODE_V -> Shortcut.PASTE
                KeyEvent.KEYCODE_X -> Shortcut.CUT
                else -> null
            }
            else -> null
        }
        return shortcut?.let { onShortcut(it) } ?: false
    }

    /**
     * The positive button opens the support URL. If no app can open it, the failure is only
     * logged.
     */
    private fun showFileImportErrorDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.import_external_file_error_dialog_title)
            .setMessage(R.string.import_external_file_error_dialog_message)
            .setNegativeButton(com.evtatec.nebo.common.R.string.dialog_cancel, null)
            .setPositiveButton(R.string.import_external_file_error_dialog_support_action) { _, _ ->
                if (!PlatformUtils.openUrl(this, R.string.backup_support_url)) {
                    Log.d(TAG, "Can't open support url")
                }
            }
            .show()
    }

    internal fun onOpenedFolderChange(
        notebookKey: NotebookKey?
    ) {
        // Folder changes are ignored while a page is open, so the folder state does not change
        // underneath it.
        if (notesViewModel.isPageOpened) return

        notebookKey?.let { key ->
            libraryRepository.getFolder(key)?.let {
                logger.logAction(TAG, "Open notebook")  { key.uuid() }
                logger.setNotebookKeyValues(it)
            }
        }

        // openFolder runs for any non-null key, even one that getFolder cannot resolve; only the
        // logging depends on that lookup. A null key closes the current folder.
        notebookKey?.let { key ->
            libraryRepository.getFolder(key)?.let {
                logger.logAction(TAG, "Open folder")  { key.uuid() }
                logger.setNotebookKeyValues(it)
            }
            notesViewModel.openFolder(key)
        } ?: run {
            notesViewModel.closeFolder()
        }
    }

    fun requestNewFolderDialog(targetCollectionKey: CollectionKey? = null) {
        // The target collection is chosen by fallback: the explicit argument, then the collection
        // of the last opened folder, then the first active collection. If none resolves, no dialog
        // is shown.
        val defaultCollectionKey =
            targetCollectionKey
                ?: libraryRepository.getCollectionKeyFromNotebookKey(libraryRepository.getLastOpenedFolderKey())
                ?: libraryRepository.getCollectionModels(DMSFilter.ACTIVE).firstOrNull()?.collectionKey

        defaultCollectionKey?.let {
            FolderEditorDialogFragment.toCreate(
                it,
                ResourcesCompat.getColor(resources, com.evtatec.nebo.common.R.color.default_notebook_cover_color, theme)
            ).show(supportFragmentManager, "FolderEditorDialogFragment")

        }
    }

    /**
     * The request key must match the listener registered in onCreate so that
     * onCollectionOperationResult receives the new name.
     */
    fun requestNewCollectionDialog() {
        CollectionDialog.newInstance("NEW_COLLECTION_REQUEST_KEY", null).show(supportFragmentManager, "TAG_NEW")
    }

    /**
     * The editor opens only when the key, its folder and its collection all resolve. It starts
     * with the folder's current color.
     */
    fun requestFolderMenuEdit(folderKey: NotebookKey?) {
        folderKey?.let {
            libraryRepository.getFolder(it)?.let { folderModel ->
                libraryRepository.getCollectionKeyFromNotebookKey(it)?.let { collectionKey ->
                    FolderEditorDialogFragment.toEdit(it, collectionKey, folderModel.color).show(supportFragmentManager, "FolderEditorDialogFragment")
                }
            }
        }
    }

    /**
     * The positive button opens the store page, and the negative button only dismisses the dialog.
     */
    internal fun showTooRecentFileErrorDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.too_recent_content_alert_dialog_title)
            .setMessage(R.string.too_recent_file_alert_dialog_message)
            .setPositiveButton(R.string.too_recent_content_alert_dialog_check_for_update_button) { _, _ ->
                PlatformUtils.openPlayStore(this)
            }
            .setNegativeButton(R.string.too_recent_content_alert_dialog_check_later_button) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * A rename needs both a key and a name. A creation needs only a name. Other request keys, or
     * missing values, change nothing.
     */
    internal fun onCollectionOperationResult(requestKey: String, resultData: Bundle) {
        val collectionKey = resultData.getString("COLLECTION_KEY_KEY")?.let { CollectionKey.deserialize(it) }
        val collectionName = resultData.getString("COLLECTION_NAME_KEY")

        when (requestKey) {
            "EDIT_COLLECTION_REQUEST_KEY" ->
                if (collectionKey != null && collectionName != null) {
                    libraryViewModel.renameCollection(collectionKey, collectionName)
                }
            "NEW_COLLECTION_REQUEST_KEY" ->
                if (collectionName != null) libraryViewModel.createCollection(collectionName)
        }
    }

    internal fun onFolderEditorResult(requestKey: String, resultData: Bundle) {
        // The Result factory decides from the bundle whether the dialog created or edited a
        // folder. The when covers both subtypes.
        when (val result = FolderEditorDialogFragment.Result(resultData)) {
            is FolderEditorDialogFragment.Result.Create ->
                libraryViewModel.createFolder(result.collectionKey, result.folderName, result.color)
            is FolderEditorDialogFragment.Result.Edit ->
                libraryViewModel.editFolder(result.folderKey, result.collectionKey, result.folderName, result.color)
        }
    }

    /**
     * The edit dialog opens only for a collection the repository still knows.
     */
    fun requestCollectionItemEdit(collectionKey: CollectionKey) {
        libraryRepository.getCollection(collectionKey)?.let {
            CollectionDialog.newInstance("EDIT_COLLECTION_REQUEST_KEY", collectionKey)
                .show(supportFragmentManager, "TAG_EDIT")
        }
    }

    fun moveCollectionToTrash(collectionKey: CollectionKey) {
        libraryViewModel.moveToTrash(collectionKey)
        showTrashDiscoverabilityIfNeeded()
    }

    /**
     * Connected alone is not enough: the provider must also be bound.
     */
    private fun isCloudConnected(): Boolean {
        return cloudManager.isCloudConnected && cloudManager.isCloudBound
    }

    /**
     * An unknown page gives an empty title instead of blocking the dialog.
     */
    internal fun showSharePageDialog(pageKey: PageKey) {
        val pageModel = notesViewModel.getPage(pageKey)
        val pageTitle = pageModel?.title ?: ""
        SharePageDialog.newInstance(pageKey, pageTitle).show(supportFragmentManager, "SharePageDialog")
    }

    fun onExport(pageKeys: List<PageKey>) {
        // An empty list or a disabled export flag returns silently, with no logging and no dialog.
        if (pageKeys.isEmpty() || !FeatureHelper.checkFeatureAvailable(this, R.bool.export_enabled)) {
            return
        }
        logger.logPagesDetails(TAG, "Export pages", pageKeys, notesViewModel.selectedPages)
        ExportDialog.newInstance(pageKeys).show(supportFragmentManager)
    }

    internal fun onSyncRequested(notebookKey: NotebookKey) {
        onSyncRequested(notebookKey, false)
    }

    /**
     * Only the internal overload can pass true, which reopens the folder through the library view
     * model after the sync starts.
     */
    private fun onSyncRequested(notebookKey: NotebookKey, mustOpenFolderAfterSync: Boolean) {
        libraryRepository.syncFolder(notebookKey)
        if (mustOpenFolderAfterSync) {
            libraryViewModel.openFolder(notebookKey, true)
        }
    }

    private fun onLanguageDownloadCanceledOverCellular(downloadCanceledNotification: Boolean) {
        if (downloadCanceledNotification) {
            displayNetworkOperationCanceledOverCellularPopup(R.string.pref_network_popup_cellular_message_from_language_download)
        }
    }

    override fun onCancelSync() {
    }

    /**
     * Launched in lifecycleScope, so the sync trigger is cancelled if the activity is destroyed
     * first.
     */
    override fun onSync() {
        lifecycleScope.launch {
            autoSyncTimerManager.triggerSyncNow()
        }
    }

    /**
     * Turns on downloads over cellular in the application's network repository before retrying the
     * sync.
     */
    override fun onEnableCellular() {
        (application as NeboApplication).provideNeboNetworkStateRepository().setDownloadOverCellularEnabled(true)
        lifecycleScope.launch {
            autoSyncTimerManager.triggerSyncNow()
        }
    }

    override fun onConnect() {
        // Settings navigation is gated, but the sign-in below runs whatever the gate decides.
        freemiumLimitationViewModel.tryUsePremiumFeature(FreemiumLimitationTrigger.TRIGGER_SYNC_SETTING_INTERACTION) {
            mainViewModel.openSettingsCategory(SidePanelDestination.SyncSettings)
        }
        // Dropbox signs in directly. Drive sign-in runs in a coroutine. Any other provider value
        // does nothing.
        when (cloudManager.connectedProvider) {
            CloudManager.CloudProviderType.Dropbox -> dropboxSignIn()
            CloudManager.CloudProviderType.GDrive -> lifecycleScope.launch {
                driveManualSignIn()
            }
            else -> {}
        }
    }

    override fun onConflictedPageCopies(
        duplicatedPageKeys: List<PageKey>,
        duplicatedPageKeys2: List<PageKey>
    ) {
        // At most one dialog is shown. The loop stops at the first key without a paginated
        // container. The count comes from the whole list, so for 3 keys with the second
        // unresolved, one dialog uses quantity 3.
        for (key in duplicatedPageKeys) {
            if (libraryRepository.getPaginatedContainerFromPageKey(key) == null) {
                lifecycleScope.launch {
                    MaterialAlertDialogBuilder(this@MainActivity)
                        .setTitle(com.evtatec.nebo.dms.R.string.sync_page_conflict_title)
                        .setMessage(resources.getQuantityString(com.evtatec.nebo.dms.R.plurals.sync_note_conflict_message, duplicatedPageKeys.size, duplicatedPageKeys.size))
                        .setPositiveButton(com.evtatec.nebo.common.R.string.dialog_ok) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
                break
            }
        }
    }

    fun closeCurrentNotebook() {
        notesViewModel.closeFolder()
    }

    override fun onSyncTextClicked() {
        freemiumLimitationViewModel.tryUsePremiumFeature(FreemiumLimitationTrigger.TRIGGER_SYNC_SETTING_INTERACTION) {
            mainViewModel.openSettingsCategory(SidePanelDestination.SyncSettings)
        }
    }

    private fun displayAutoSyncInformationDialogIfCloudConnected() {
        // Shown only while the cloud is connected and auto sync has not been marked as discovered.
        // Any dismissal marks it, so the dialog appears at most once.
        if (isCloudConnected() && !with(NewFeatureVisibilityHelper) { hasFeatureBeenDiscovered(NewFeatureVisibilityHelper.Key.AUTO_SYNC) }) {
            val dialogImage = layoutInflater.inflate(R.layout.autosync_announcement_dialog, null)
            dialogImage.visibility = if (resources.getBoolean(R.bool.auto_sync_show_illustration)) View.VISIBLE else View.GONE
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.auto_sync_alert_dialog_title)
                .setView(dialogImage)
                .setCancelable(false)
                .setOnKeyListener { dialog, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // The dialog cannot be cancelled, so Back closes it here. Returning true
                        // consumes every key, not just Back.
                        dialog.dismiss()
                    }
                    true
                }
                .setPositiveButton(com.evtatec.nebo.common.R.string.dialog_ok, null)
                .setOnDismissListener {
                    with(NewFeatureVisibilityHelper) { markFeatureDiscovered(NewFeatureVisibilityHelper.Key.AUTO_SYNC) }
                }
                .show()
        }
    }

    /**
     * Shown for as long as the trash feature has not been marked as discovered.
     */
    private fun showTrashDiscoverabilityIfNeeded() {
        if (!with(NewFeatureVisibilityHelper) { hasFeatureBeenDiscovered(NewFeatureVisibilityHelper.Key.TRASH) }) {
            showTrashDiscoverabilityDialog()
        }
    }

    private fun showBackupReminderIfNeeded() {
        if (mainViewModel.shouldShowBackupReminder()) {
            BackupReminderDialog.newInstance().show(supportFragmentManager)
        }
    }

    private fun maybeShowCrossSell() {
        val applicationState = (application as IApplicationStateProvider).provideApplicationState()
        val sessionManager = (application as UserSessionManager.Provider).provideUserSessionManager()
        val crossSellFilter = (application as CrossSellFilter.Provider).provideCrossSellFilter()
        // getPackageInfo throws when the package is missing. runCatching turns that into a false
        // result.
        val isMathAppInstalled = runCatching { packageManager.getPackageInfo("com.evtatec.math", 0) }.isSuccess
        val isPreRatingVisible = mainViewModel.showPreRating.value?.show == true
        // Cross-sell yields to what's new, a due backup reminder and a visible pre-rating prompt.
        // The filter is still consulted with this flag, so it makes the final decision.
        val canShowCrossSell = !applicationState.requiresWhatsNew() &&
            !mainViewModel.shouldShowBackupReminder() &&
            !isPreRatingVisible

        val crossSellOrigin = crossSellFilter.resolveOrigin(
            sessionManager.sessionCount,
            isMathAppInstalled,
            canShowCrossSell
        )
        // The display is recorded before the dialog is shown, so the filter can account for it.
        if (crossSellOrigin != null) {
            crossSellFilter.onDisplayed()
            CrossSellDialog.newInstance(crossSellOrigin.origin).show(supportFragmentManager)
        }
    }

    /**
     * The help-us dialog is never offered in retail mode.
     */
    override fun canShowHelpUsDialog(): Boolean {
        return !RetailMode.isEnabled
    }

    /**
     * Only sets the view model flag. The Compose DataCollectDialog in onCreate reacts to it.
     */
    override fun showHelpUsDialog() {
        mainViewModel.showDataCollectDialog()
    }

    /**
     * Moves the side panel to the sync settings before the base class shows its dialog.
     */
    override fun openCloudDisconnectedDialog(
        cloudProviderType: CloudManager.CloudProviderType,
        clientInitialized: Boolean
    ) {
        mainViewModel.openSettingsCategory(SidePanelDestination.SyncSettings)
        super.openCloudDisconnectedDialog(cloudProviderType, clientInitialized)
    }

    /**
     * The request codes 10, 11 and 12 must stay distinct so onRequestPermissionsResult can route
     * each result back to its handler.
     */
    companion object {
        const val EXTRA_FROM_FRESH_INSTALL = "EXTRA_FROM_FRESH_INSTALL"
        const val IMPORT_REQUEST_DATA_FROM_INTENT = "IMPORT_REQUEST_DATA_FROM_INTENT"
        private const val TAG = "MainActivity"
        private const val IMPORT_NEBO_FILE_PERMISSION_REQUEST_CODE = 10
        private const val IMPORT_PDF_FROM_NEBO_PERMISSION_REQUEST_CODE = 11
        private const val IMPORT_PDF_FROM_OUTSIDE_PERMISSION_REQUEST_CODE = 12

        /**
         * Copies the caller's own intent, with its action, data and extras, and retargets it to
         * this activity. A caller without an intent gets a plain explicit intent.
         */
        @JvmStatic
        fun newIntent(activity: Activity): Intent {
            return activity.intent?.let {
                Intent(it).apply {
                    setClass(activity, MainActivity::class.java)
                }
            } ?: Intent(activity, MainActivity::class.java)
        }
    }
}
