/*
 * Hosts the library screen: a side panel fragment beside or over a main content area that shows
 * either the notebook grid or the trash, depending on the screen value from MainViewModel. In
 * onCreate the activity connects LiveData from four view models to UI reactions, and it registers
 * keyed fragment-result listeners through which dialogs report back. External files (PDF, Nebo
 * files, backups) arrive as a pending importRequestData taken from the launch intent, a new
 * intent, saved state or the document picker. That request is then routed through permission
 * checks, the paywall, the folder picker and finally GridViewModel, and it is cleared once
 * consumed or rejected. Popup-menu events reach the activity over the event bus only between
 * onResume and onPause, and the openedMenu fields carry the clicked item's context until a menu
 * item is chosen.
 */
package com.evtatec.nebo.grid

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipDescription
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.DragEvent
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.evtatec.android.utils.DarkModeUtils
import com.evtatec.android.utils.DialogFragmentExt
import com.evtatec.android.utils.LocaleExt
import com.evtatec.android.utils.ScreenUtils
import com.evtatec.android.utils.setFragmentResultListener
import com.evtatec.nebo.MainActivityDetailFragment
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.NeboBaseActivity
import com.evtatec.nebo.R
import com.evtatec.nebo.Shortcut
import com.evtatec.nebo.account.Feature
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.analytics.AnalyticsController
import com.evtatec.nebo.common.ColorPolicyRepositoryProvider
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.common.MainThreadBus
import com.evtatec.nebo.common.PickDocumentContract
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import com.evtatec.nebo.common.utils.FeatureHelper
import com.evtatec.nebo.common.utils.PlatformUtils
import com.evtatec.nebo.common.utils.PopupUtils
import com.evtatec.nebo.dms.core.LibraryViewModel
import com.evtatec.nebo.dms.core.hasNeboExtension
import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.nebo.dms.dialog.CollectionDialog
import com.evtatec.nebo.dms.dialog.FolderPickerDialog
import com.evtatec.nebo.dms.edit_new_folder.FolderEditorDialogFragment
import com.evtatec.nebo.dms.event.CollectionMoreMenuEvent
import com.evtatec.nebo.dms.event.NotebookMoreMenuEvent
import com.evtatec.nebo.editing.ThumbnailImageCreator
import com.evtatec.nebo.export.ExportDialog
import com.evtatec.nebo.freemium.PaywallDialogFragment
import com.evtatec.nebo.freemium.PromotionController
import com.evtatec.nebo.help.BackupReminderDialog
import com.evtatec.nebo.languagemanager.presentation.LanguageViewModel
import com.evtatec.nebo.languagemanager.util.ISuggestedLanguagesProvider
import com.evtatec.nebo.languagemanager.util.LanguageNameHelper
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerExt
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.note.NoteType
import com.evtatec.nebo.note.ui.NoteCreationDialogFragment
import com.evtatec.nebo.sidenavigation.SidePanelFragment
import com.evtatec.nebo.sso.IHelpUsConsumer
import com.evtatec.nebo.sso.ui.HelpUsDialog
import com.evtatec.nebo.trash.ui.showTrashDiscoverabilityDialog
import com.evtatec.nebo.trash.ui.TrashedPagesFragment
import com.evtatec.nebo.utils.NewFeatureVisibilityHelper
import com.evtatec.nebo.whatsnew.CrossSellDialog
import com.evtatec.nebo.whatsnew.FancyWhatsNew
import com.evtatec.nebo.whatsnew.FancyWhatsNewDialog
import com.evtatec.nebo.whatsnew.IApplicationStateProvider
import com.evtatec.nebo.whatsnew.IWhatsNewState
import com.evtatec.snt.core.CollectionKey
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.DMSFilter
import com.squareup.otto.Subscribe

import cr.iiiiiiiiii.iiiiiiiiiI.iiiiiiiiii

import java.io.File

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as the callback target for the side panel, the main grid fragment, library sync and
 * shared-preference changes. Most of those callbacks delegate to the view models or to the library
 * repository obtained from the base class.
 */
class MainActivity : NeboBaseActivity(), SidePanelFragment.Callback, MainViewFragment.ActionListener, LibraryViewModel.SyncCallback, SharedPreferences.OnSharedPreferenceChangeListener, IHelpUsConsumer {

    /**
     * Source of the opened folder key, the library load state, the search flag and the sync
     * notifications observed in onCreate.
     */
    private val libraryViewModel: LibraryViewModel by viewModels { LibraryViewModel.Factory }
    /**
     * The factory lambda runs when the view model is first created, which happens on the first
     * access in onCreate. It casts application to ISuggestedLanguagesProvider, so an application
     * class without that interface throws ClassCastException there.
     */
    private val languageViewModel: LanguageViewModel by viewModels {
        val suggestedLanguagesProvider = application as ISuggestedLanguagesProvider
        val suggestedLanguages = suggestedLanguagesProvider.provideSuggestedLanguages()
        // Language names are resolved for the primary locale of the current configuration, so the
        // helper follows the device's first configured language.
        val languageNameHelper = LanguageNameHelper(LocaleExt.getPrimaryLocale(resources.configuration))
        LanguageViewModel.Factory(languageNameHelper, suggestedLanguages)
    }
    internal val mainViewModel: MainViewModel by viewModels { MainViewModel.Factory }
    private val gridViewModel: GridViewModel by viewModels { GridViewModel.Factory }

    /**
     * Assigned in onCreate before anything logs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var logger: TechnicalLogger

    /**
     * Replaced by the current detail fragment's toolbar each time the side panel animates, so it
     * can hold a toolbar from an earlier fragment.
     */
    private var toolbar: Toolbar? = null
    /**
     * Burger drawable tinted in onCreate; its alpha is animated to fade in when the panel closes
     * and to fade out when it opens.
     */
    private var navIcon: Drawable? = null

    private var loadingProgress: View? = null

    /**
     * Set only when the Notebooks screen is shown, and set to null if the tagged fragment isn't a
     * MainViewFragment; onDestroy clears it.
     */
    private var notesFragment: MainViewFragment? = null
    /**
     * Looked up by tag or created in onStart, so it is null between onCreate and the first
     * onStart; callers use safe calls.
     */
    private var sidePanelFragment: SidePanelFragment? = null
    private var sidePanel: View? = null
    private var contentLayout: ConstraintLayout? = null
    /**
     * Kept in a field so onDestroy can remove the same listener instance it added.
     */
    private var onLayoutChangedListener: View.OnLayoutChangeListener? = null

    private var businessAnnouncementView: ComposeView? = null

    /**
     * The one pending external import. Every handler reads it and then either consumes it (sets it
     * to null) or leaves it for a later step, such as a permission result, the paywall result or
     * the folder picker result.
     */
    private var importRequestData: ImportRequestData? = null
    /**
     * When true, library updates don't dispatch imports and the promotional paywall is skipped;
     * the value survives recreation through onSaveInstanceState.
     */
    private var isFromFreshInstall = false
    /**
     * The popup currently shown for a notebook or collection item; onStop and the next
     * popupMenuCreated dismiss it.
     */
    private var popupMenu: PopupMenu? = null
    /**
     * Context of the open "more" menu: the notebook fields are cleared after an item click, but
     * the collection key is kept until the next collection menu event.
     */
    private var openedMenuNotebookKey: NotebookKey? = null
    private var openedMenuCollectionKey: CollectionKey? = null
    private var openedMenuNotebookState: Bundle? = null

    // Toggles the side panel from the toolbar home button
    private val menuProvider = object : MenuProvider {
        // Only the toolbar home item is consumed; returning false for anything else lets other
        // menu handlers process it.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (menuItem.itemId == android.R.id.home) {
                mainViewModel.toggleSidePanel()
                return true
            }
            return false
        }

        // Adds no items, because this provider exists only to react to the home button.
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        }
    }

    /**
     * The document picker result replaces any pending request and is handled as an in-app import
     * (false), which imports straight into the currently opened notebook instead of asking for a
     * folder.
     */
    private val getPdf = registerForActivityResult(PickDocumentContract()) { uri: Uri? ->
        importRequestData = ImportRequestData.fromUri(uri)
        handlePdfImportRequest(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        iiiiiiiiii.iiiiiiiiii(this)
        super.onCreate(savedInstanceState)

        // Display metrics and the thumbnail creator are installed only while the repository has
        // none, so recreated activities reuse the first set.
        if (getLibraryRepository().displayMetrics == null) {
            val displayMetrics = ScreenUtils.getFixedDisplayMetrics(this)
            getLibraryRepository().displayMetrics = displayMetrics
            // Thumbnails are cached in a "thumbnail_image_cache" directory under the app cache
            // directory, sized for the fixed display metrics.
            getLibraryRepository().thumbnailImageRequester = ThumbnailImageCreator(displayMetrics, File(cacheDir, "thumbnail_image_cache"))
        }

        logger = (application as TechnicalLoggerProvider).provideTechnicalLogger()
        // Throws ClassCastException unless the application provides a state that also implements
        // IWhatsNewState.
        val applicationState = (application as IApplicationStateProvider).provideApplicationState() as IWhatsNewState
        // On first creation the fresh-install flag comes from the launching intent's extras; after
        // recreation it comes from the bundle written in onSaveInstanceState.
        val startingIntent = if (savedInstanceState == null) getIntent().extras else savedInstanceState
        isFromFreshInstall = startingIntent?.getBoolean(EXTRA_FROM_FRESH_INSTALL) ?: false
        // A request saved before recreation takes priority; only when the saved bundle has none is
        // a new request built from the activity's intent.
        importRequestData = savedInstanceState?.getBundle(IMPORT_REQUEST_DATA_FROM_INTENT)?.let { ImportRequestData.fromBundle(it) }
                ?: getIntent()?.let { ImportRequestData.fromIntent(this, it) }

        // Both folder-picker request keys share one handler, which tells PDF and Nebo file results
        // apart by the result type.
        setFragmentResultListener("FolderPickerDialog_PDF_IMPORT_REQUEST_KEY", ::onTargetFolderSelectionResult)
        setFragmentResultListener("FolderPickerDialog_NEBO_FILE_IMPORT_REQUEST_KEY", ::onTargetFolderSelectionResult)
        // A result code of 0 from the export dialog ends the side panel's selection; any other
        // code leaves it as it is.
        setFragmentResultListener("ExportDialog_REQUEST_KEY") { _, bundle ->
            if (bundle.getInt("RESULT_KEY") == 0) {
                this.stopSelection()
            }
        }

        // New and edit collection dialogs share a handler that branches on the request key.
        setFragmentResultListener("NEW_COLLECTION_REQUEST_KEY", ::onCollectionOperationResult)
        setFragmentResultListener("EDIT_COLLECTION_REQUEST_KEY", ::onCollectionOperationResult)
        setFragmentResultListener("FolderEditorDialogFragment_REQUEST_KEY", ::onFolderEditorResult)

        // After a successful purchase the pending import resumes: a PDF MIME type goes through the
        // outside-import path (folder picker), and anything else is treated as a Nebo file. A
        // dismissed paywall or a missing request drops the request, so it isn't retried later.
        setFragmentResultListener("PaywallDialogFragment_REQUEST_KEY") { _, bundle ->
            val purchaseComplete = bundle.getBoolean("PURCHASE_COMPLETE_KEY")
            if (purchaseComplete && importRequestData != null) {
                when {
                    ImportRequestData.PDF_MIMETYPE == importRequestData?.getMimeType(this) -> {
                        handlePdfImportRequest(true)
                    }
                    else -> {
                        handleNeboFileImportRequest()
                    }
                }
            } else {
                importRequestData = null
            }
        }

        // The layout must be set before any findViewById call that follows.
        setContentView(R.layout.main_activity)
        findDebugView()
        val colorPolicyProvider = application as ColorPolicyRepositoryProvider
        // Each color policy change is pushed to the repository together with the current dark-mode
        // flag, so thumbnails and colors follow both.
        colorPolicyProvider.provideColorPolicyRepository().colorPolicy.observe(this) { colorPolicy ->
            getLibraryRepository().updateColorPolicy(colorPolicy, DarkModeUtils.isDarkMode(this))
        }

        addMenuProvider(menuProvider)

        // Drags over the main content can open the side panel; see onDrag.
        findViewById<View>(R.id.main_fragment_layout).setOnDragListener(this::onDrag)

        contentLayout = findViewById(R.id.main_activity_side_by_side_layout)
        if (CrossSellDialog.needsToShowCrossSell(this)) {
            CrossSellDialog.newInstance().show(supportFragmentManager)
        }

        sidePanel = findViewById(R.id.main_activity_side_panel)

        val toolbarElevation = resources.getDimensionPixelSize(R.dimen.elevation_toolbar)
        // One pixel above the toolbar elevation, so the panel draws over the toolbar when it
        // overlaps the content.
        sidePanel?.elevation = (toolbarElevation + 1).toFloat()

        // Reacts only when the container's width changes, for example on rotation or window
        // resize. In full-screen configurations the panel width tracks the container width;
        // otherwise it uses the fixed side_panel_width dimension.
        onLayoutChangedListener = View.OnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            val oldWidth = oldRight - oldLeft
            val width = right - left
            val layoutParams = sidePanel?.layoutParams
            if (oldWidth != width && layoutParams != null) {
                val fullScreen = resources.getBoolean(R.bool.side_panel_fullscreen)
                layoutParams.width = when (fullScreen) {
                    true -> width
                    false -> resources.getDimensionPixelSize(R.dimen.side_panel_width)
                }
                // An open full-screen panel must keep covering the content, so its guideline moves
                // to the new width. For example, a width change from 1080 to 2340 px sets both the
                // panel width and the guideline begin to 2340.
                if (fullScreen && mainViewModel.isSidePanelOpen()) {
                    val set = ConstraintSet()
                    set.clone(contentLayout)
                    set.setGuidelineBegin(R.id.main_activity_sidepanel_guideline, width)
                    set.applyTo(contentLayout)
                }
                sidePanel?.layoutParams = layoutParams
            }
        }
        contentLayout?.addOnLayoutChangeListener(onLayoutChangedListener)

        // The nav icon starts fully opaque and is tinted with the theme's colorOnSurface, so it
        // matches the surface it sits on.
        navIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_menu_burger, theme)
        navIcon?.alpha = 255
        val typedValue = TypedValue()
        theme.resolveAttribute(com.google.android.material.R.attr.colorOnSurface, typedValue, true)
        navIcon?.setTint(typedValue.data)

        loadingProgress = findViewById(R.id.main_activity_loading_progress)

        val overlay = findViewById<View>(R.id.main_activity_content_overlay)
        // The overlay starts hidden and inert; setContentOverlayEnabled shows it and attaches its
        // click handler.
        overlay.visibility = View.GONE
        overlay.setOnClickListener(null)

        businessAnnouncementView = findViewById(R.id.business_announcement_dialog)

        libraryViewModel.openNotebookKey.observe(this, ::onOpenedFolderChange)
        libraryViewModel.state.observe(this, ::onLibraryUpdate)
        libraryViewModel.isSearchActive.observe(this, ::onSearchActiveUpdate)
        libraryViewModel.addSyncCallback(this)
        // Notifications may carry null values, so only non-null ones reach the handlers; the same
        // applies to the next two observers.
        libraryViewModel.syncCanceledOverCellularNotification.observe(this) { canceled -> canceled?.let(::onSyncCanceledOverCellular) }
        libraryViewModel.cloudTokenExpiredNotification.observe(this) { expired -> expired?.let(::onCloudTokenExpired) }
        languageViewModel.downloadCanceledOverCellularNotification.observe(this) { canceled -> canceled?.let(::onLanguageDownloadCanceledOverCellular) }

        // A null pages list means the folder no longer exists, which is handled by closing the
        // folder in the library view model.
        gridViewModel.folderUIState.observe(this) { folderUIState ->
            onPagesUpdated(folderUIState.pages)
        }
        gridViewModel.importState.observe(this, ::onPdfImportStateChanged)

        // The last session's folder, and then its page, are restored only on a fresh start with no
        // pending import. The page is not reopened when the what's-new dialog is due, so the
        // dialog isn't hidden behind an editor.
        if (savedInstanceState == null && importRequestData == null) {
            getLibraryRepository().lastOpenedFolderKey?.let(gridViewModel::openFolder)
            if (!applicationState.requiresWhatsNew()) {
                getLibraryRepository().lastOpenedNoteKey?.let(gridViewModel::openPage)
            }
        }

        val isSideBySide = resources.getBoolean(R.bool.side_panel_side_by_side)
        // The view model gets the layout mode and whether this is a first creation, so it can
        // choose the initial panel state only once.
        mainViewModel.deviceConfigurationChanged(isSideBySide, savedInstanceState == null)
        mainViewModel.screen.observe(this, ::onCurrentScreenChanged)
        mainViewModel.sidePanelState.observe(this, ::onSidePanelUpdated)
        invalidateOptionsMenu()

        displayAutoSyncInformationDialogIfCloudConnected()
        // Registered here and unregistered in onDestroy; changes to the cloud sync keys reopen the
        // auto-sync announcement check.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this)

        val whatsNewData = FancyWhatsNew.getNeboAIWhatsNewData()
        // What's new is shown only to returning users (a folder was opened before) who still need
        // it; otherwise the business announcement check runs instead.
        if (getLibraryRepository().lastOpenedFolderKey != null && applicationState.requiresWhatsNew()) {
            FancyWhatsNewDialog.newInstance(whatsNewData).show(supportFragmentManager)
        } else {
            showBusinessAnnouncementIfNeeded()
        }
        // Any dialog result stores the what's-new number on the application state. A returned tag
        // equal to the shown data's tag opens notebook creation; a different or null tag falls
        // back to the business announcement.
        setFragmentResultListener("FancyWhatsNewDialog_REQUEST_KEY") { _, bundle ->
            applicationState.setWhatsNewNumber(105)
            val tag = bundle.getString("RESULT_KEY", null)
            if (whatsNewData.tag == tag) {
                NoteCreationDialogFragment.newInstance(NoteType.Notebook).show(supportFragmentManager)
            } else {
                showBusinessAnnouncementIfNeeded()
            }
        }
    }

    /**
     * Compose content is set only when the state says to show it; otherwise the ComposeView stays
     * without content.
     */
    private fun showBusinessAnnouncementIfNeeded() {
        val state = mainViewModel.businessAnnouncementState
        if (state.shouldShow) {
            businessAnnouncementView?.setContent {
                businessAnnouncementContent(state, this)
            }
        }
    }

    private fun showPaywallAtPromotionStart() {
        val promotionController = (application as PromotionController.Provider).providePromotionController()
        val userProfileManager = (application as UserProfileManager.Provider).provideUserProfileManager()
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)

        val alreadyDisplayed =
                preferences.getString(LAST_PROMOTIONAL_CAMPAIGN_FOR_WHICH_PAYWALL_WAS_DISPLAYED, "") == promotionController.promotionalCampaignId()
        val hasFeatureAccess = userProfileManager.hasFeatureAccess(Feature.UnlimitedPages)

        if (!isFromFreshInstall && !hasFeatureAccess && promotionController.isPromotionalCampaign() && !alreadyDisplayed) {
            preferences.edit {
                putString(LAST_PROMOTIONAL_CAMPAIGN_FOR_WHICH_PAYWALL_WAS_DISPLAYED, promotionController.promotionalCampaignId())
            }
            PaywallDialogFragment.newInstance("whats_new", PaywallDialogFragment.DialogContext.Note).show(supportFragmentManager)
        }
    }

    /**
     * A null key, which SharedPreferences reports when preferences are cleared, is ignored, and so
     * is every key other than the two cloud-sync keys.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key == null) return
        if (key != getString(R.string.pref_cloudsync_dropbox_key) && key != getString(R.string.pref_cloudsync_gdrive_key)) return
        displayAutoSyncInformationDialogIfCloudConnected()
    }

    internal fun onSidePanelUpdated(state: SidePanelState) {
        // The overlay is updated before the panel animation starts, so the fade and the slide run
        // together.
        setContentOverlayEnabled(state.showContentOverlay)
        animateSidePanel(state.isSidePanelOpen)
    }

    /**
     * Existing fragments are reused by tag, so a fragment restored after recreation keeps its
     * state instead of being replaced by a new instance.
     */
    internal fun onCurrentScreenChanged(screen: Screen) {
        val (fragment: Fragment, tag: String) = when (screen) {
            is Screen.Notebooks -> {
                (supportFragmentManager.findFragmentByTag("MainViewFragment") ?: MainViewFragment.newInstance()).also { fragment -> notesFragment = fragment as? MainViewFragment } to "MainViewFragment"
            }
            is Screen.Trash -> {
                // Leaving for the trash turns off page selection mode in the grid first, so no
                // selection is carried into the trash.
                gridViewModel.activatePagesSelectionMode(false)
                (supportFragmentManager.findFragmentByTag("TrashedPagesFragment") ?: TrashedPagesFragment.newInstance()) to "TrashedPagesFragment"
            }
        }

        // replace plus commit runs asynchronously, so the new fragment is attached on a later
        // frame, not inside this call.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.main_fragment_layout, fragment, tag)
            commit()
        }
    }

    internal fun onSearchActiveUpdate(isSearchActive: Boolean) {
        // The side panel's search UI is changed only while its fragment is attached.
        if (sidePanelFragment?.isAdded == true) {
            if (isSearchActive) {
                sidePanelFragment?.onShowSearch()
            } else {
                sidePanelFragment?.onHideSearch()
            }
        }
    }

    private fun onSyncCanceledOverCellular(canceled: Boolean) {
        if (canceled) {
            displayNetworkOperationCanceledOverCellularPopup(R.string.pref_network_popup_cellular_message_from_cloud_sync)
        }
    }

    private fun onCloudTokenExpired(expired: Boolean) {
        if (expired) {
            // The connected provider is handed to the base class, which handles the expired token
            // for that provider.
            cloudTokenExpired(cloudManager.connectedProvider)
        }
    }

    internal fun onLibraryUpdate(state: LibraryViewModel.State) {
        // Pending imports wait until the library has loaded, and launches from a fresh install
        // never dispatch them from here.
        if (!isFromFreshInstall && state !is LibraryViewModel.State.Unloaded) {
            dispatchImportRequest()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Any single denial aborts the import. In debug builds the denied ones are listed, for
        // example permissions [A, B] with results [GRANTED, DENIED] shows "B".
        if (grantResults.contains(PackageManager.PERMISSION_DENIED)) {
            if (resources.getBoolean(R.bool.show_debug_message)) {
                val deniedPermissions = permissions.filterIndexed { index, _ -> PackageManager.PERMISSION_DENIED == grantResults[index] }
                Toast.makeText(this, "Permission(s) denied:\n${deniedPermissions.joinToString(separator = ", ")}", Toast.LENGTH_LONG).show()
            }
            return
        }

        // Each request code re-enters the import handler that asked, which now passes its
        // permission check and continues with the still-pending request.
        when (requestCode) {
            IMPORT_NEBO_FILE_PERMISSION_REQUEST_CODE -> handleNeboFileImportRequest()
            IMPORT_PDF_FROM_NEBO_PERMISSION_REQUEST_CODE -> handlePdfImportRequest(false)
            IMPORT_PDF_FROM_OUTSIDE_PERMISSION_REQUEST_CODE -> handlePdfImportRequest(true)
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun handleNeboFileImport(uri: Uri) {
        importRequestData = ImportRequestData.fromUri(uri)
        // The request is handled in a main-thread coroutine, so it can be called from a callback
        // that must return first.
        lifecycleScope.launch(Dispatchers.Main) { handleNeboFileImportRequest() }
    }

    private fun handleNeboFileImportRequest() {
        importRequestData?.let { importRequestData ->
            val requestedUri = importRequestData.uri
            // Non-file URIs skip the permission check. A file URI needs READ_EXTERNAL_STORAGE, and
            // if the check returns false the flow resumes in onRequestPermissionsResult with code
            // 10.
            if ("file" != requestedUri.scheme || PlatformUtils.checkAndAskForPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), IMPORT_NEBO_FILE_PERMISSION_REQUEST_CODE)) {
                // Without page creation rights the paywall opens; its result listener either
                // resumes this import or drops the request.
                if (getLibraryRepository().isPageCreationAllowed) {
                    // The tag check keeps repeated dispatches from stacking several folder
                    // pickers; the picker's result clears the request.
                    if (supportFragmentManager.findFragmentByTag("FolderPickerDialog") == null) {
                        FolderPickerDialog.toImportNeboFile(requestedUri).show(supportFragmentManager)
                    }
                } else {
                    PaywallDialogFragment.newInstance("import_pdf", PaywallDialogFragment.DialogContext.Note, true).show(supportFragmentManager)
                }
            }
        }
    }

    private fun onDiscardSearch() {
        // Only the notebooks screen has a search to discard.
        if (mainViewModel.screen.value is Screen.Notebooks) {
            notesFragment?.onDiscardSearch()
        }
    }

    private fun handleBackupImportRequest() {
        // The request is cleared before the restore starts, so a later dispatch can't replay the
        // same backup.
        importRequestData?.uri?.let { backupUri ->
            importRequestData = null
            importBackup(backupUri)
        }
    }

    fun importBackup(requestedUri: Uri) {
        // A panel fragment that exists but isn't attached yet is waited for: the callback retries
        // the restore once that fragment is created and then unregisters itself, so it fires once.
        // When the fragment is null the comparison is false, so the else branch runs and its safe
        // calls do nothing.
        if (sidePanelFragment?.isAdded == false) {
            supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentCreated(fragmentManager: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                    super.onFragmentCreated(fragmentManager, f, savedInstanceState)

                    if (f == sidePanelFragment) {
                        fragmentManager.unregisterFragmentLifecycleCallbacks(this)
                        importBackup(requestedUri)
                    }
                }
            }, false)
        } else {
            onDiscardSearch()
            sidePanelFragment?.showBackupSettingsFragmentForRestore(requestedUri)
        }
    }

    /**
     * importFromOutside chooses between two flows, and it also picks the permission request code
     * so that a permission result re-enters the same flow.
     */
    private fun handlePdfImportRequest(importFromOutside: Boolean) {
        importRequestData?.let { importRequestData ->
            val requestedUri = importRequestData.uri
            val permissionRequestCode = when {
                importFromOutside -> IMPORT_PDF_FROM_OUTSIDE_PERMISSION_REQUEST_CODE
                else -> IMPORT_PDF_FROM_NEBO_PERMISSION_REQUEST_CODE
            }
            if (("file" != requestedUri.scheme) || PlatformUtils.checkAndAskForPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), permissionRequestCode)) {
                // Outside imports ask for a target folder via the picker, or show the paywall when
                // page creation isn't allowed.
                if (importFromOutside) {
                    if (getLibraryRepository().isPageCreationAllowed) {
                        if (supportFragmentManager.findFragmentByTag("FolderPickerDialog") == null) {
                            FolderPickerDialog.toImportPdf(requestedUri).show(supportFragmentManager)
                        }
                    } else {
                        PaywallDialogFragment.newInstance("import_pdf", PaywallDialogFragment.DialogContext.Note, true).show(supportFragmentManager)
                    }
                } else {
                    // In-app imports consume the request at once and import into the opened
                    // notebook. If no notebook is open nothing happens, and a MIME type outside
                    // the PDF list shows the error dialog.
                    val mimeType = importRequestData.getMimeType(this)
                    this.importRequestData = null
                    gridViewModel.openedNotebookKey?.let { notebookKey ->
                        when {
                            ImportRequestData.MIMETYPES_FOR_PDF_IMPORT.any { mimeType == it } -> {
                                importPdf(requestedUri, notebookKey)
                            }
                            else -> {
                                showFileImportErrorDialog()
                            }
                        }
                    }
                }
            }
        }
    }

    fun launchPDFImport() {
        // launch throws ActivityNotFoundException when no installed app can pick documents of
        // these types.
        try {
            getPdf.launch(ImportRequestData.MIMETYPES_FOR_PDF_IMPORT)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "Couldn't find an app to pick a PDF file on your device", Toast.LENGTH_LONG).show()
        }
    }

    private fun importPdf(requestedUri: Uri, targetNotebookKey: NotebookKey) {
        // The PDF is imported with the last language the user chose, so its recognition uses that
        // language.
        gridViewModel.importAsPdf(requestedUri, getLibraryRepository().lastChosenLanguage, targetNotebookKey)
    }

    internal fun onPdfImportStateChanged(state: GridViewModel.ImportStateUI) {
        // The progress view follows every state, so it is hidden again on success, failure or
        // idle.
        setLoadingEnabled(state.showProgress)
        // Kotlin's when takes the first matching branch, so the specific InvalidUri and TooRecent
        // failures must stay above the general Failure branch.
        when (state) {
            is GridViewModel.ImportStateUI.Failure.InvalidUri -> contentLayout?.let { container ->
                Snackbar.make(container, com.evtatec.nebo.dms.R.string.open_folder_from_external_app_error, Snackbar.LENGTH_LONG).show()
            }
            is GridViewModel.ImportStateUI.Failure.TooRecent -> {
                showTooRecentFileErrorDialog()
            }
            is GridViewModel.ImportStateUI.Failure -> {
                showFileImportErrorDialog()
            }
            is GridViewModel.ImportStateUI.Success, GridViewModel.ImportStateUI.Importing, GridViewModel.ImportStateUI.Idle -> Unit
        }
    }

    override fun onFolderClicked(notebookKey: NotebookKey) {
        // A folder missing from the repository is synced and then opened. A known but unsupported
        // folder shows the too-recent dialog instead of opening.
        getLibraryRepository().getFolder(notebookKey)?.let { folderModel ->
            if (folderModel.isSupported) {
                libraryViewModel.openFolder(notebookKey)
            } else {
                showTooRecentFileErrorDialog()
            }
        } ?: onSyncRequested(notebookKey, true)
    }

    override fun moveToTrash(notebookKeys: List<NotebookKey>) {
        libraryViewModel.moveToTrash(notebookKeys)
        // The trash hint dialog appears only until the trash feature is marked discovered.
        showTrashDiscoverabilityIfNeeded()
    }

    override fun onUpdateRequired() {
        PlatformUtils.openPlayStore(this)
    }

    private fun onPagesUpdated(pages: List<PageModel>?) {
        // A null page list means the grid has no folder left to show, so the library's opened
        // folder is closed to match.
        if (pages == null) {
            libraryViewModel.closeFolder()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Escape is offered to the detail fragment only on key down; if the fragment doesn't
        // consume it, normal dispatch continues.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            val current = supportFragmentManager.findFragmentById(R.id.main_fragment_layout)
            if (current is MainActivityDetailFragment && current.onShortcut(Shortcut.ESCAPE)) {
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent replaces any pending request, and the replacement is dispatched right away.
        importRequestData = ImportRequestData.fromIntent(this, intent)
        dispatchImportRequest()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The first stylus touch switches the app into active pen mode; nothing in this activity
        // switches it back.
        if (ev.getToolType(ev.actionIndex) == MotionEvent.TOOL_TYPE_STYLUS && !CommonUtils.isActivePenMode(this)) {
            CommonUtils.saveActivePenMode(this, true)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * PDF MIME types go to the outside PDF flow. Any type matching the app MIME type, wildcards
     * included per compareMimeTypes, is routed by its resolved file name. A null or other MIME
     * type does nothing and leaves the request pending.
     */
    private fun dispatchImportRequest() {
        importRequestData?.let { importRequestData ->
            val mimeType = importRequestData.getMimeType(this)
            when {
                mimeType != null && ImportRequestData.MIMETYPES_FOR_PDF_IMPORT.any { mimeType == it } -> {
                    handlePdfImportRequest(true)
                }
                mimeType != null && ClipDescription.compareMimeTypes(mimeType, ImportRequestData.APPLICATION_MIMETYPE) -> {
                    val fileName = ImportRequestData.resolveFileName(importRequestData.uri, this, "", mimeType)
                    when {
                        // With an empty library there is no folder to import into, so the request
                        // is dropped and a new-collection dialog is shown once under the tag
                        // "TAG_NEW".
                        hasNeboExtension(fileName) -> {
                            if (getLibraryRepository().isEmpty) {
                                this.importRequestData = null
                                CollectionDialog.newInstance("TAG_NEW", null).also { dialogFragment ->
                                    DialogFragmentExt.showAtMostOnce(dialogFragment, supportFragmentManager, "TAG_NEW")
                                }
                            } else {
                                handleNeboFileImportRequest()
                            }
                        }
                        // For example, "notes.nebobackup" with the app MIME type goes to the
                        // backup restore flow.
                        fileName.endsWith(".nebobackup") -> {
                            handleBackupImportRequest()
                        }
                        else -> {
                            // Unknown file names drop the request before showing the error, so the
                            // same file isn't retried.
                            this.importRequestData = null
                            showFileImportErrorDialog()
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    internal fun onTargetFolderSelectionResult(requestKey: String, bundle: Bundle) {
        // The URI is captured and the request cleared first, so every picker outcome, cancel
        // included, consumes the pending import.
        val requestedUri = importRequestData?.uri
        importRequestData = null
        when (bundle.getInt("RESULT_KEY")) {
            // Result 0 imports only if the picker returned the same URI that is still pending and
            // a valid folder key, which guards against a stale result from an earlier request.
            0 -> {
                when (val result = FolderPickerDialog.Result(bundle)) {
                    is FolderPickerDialog.Result.PdfImport -> {
                        val targetNotebookKey = result.notebookKey
                        if (requestedUri != null && requestedUri == result.pdfUri && targetNotebookKey != null && targetNotebookKey.isValid) {
                            importPdf(requestedUri, targetNotebookKey)
                        }
                    }
                    is FolderPickerDialog.Result.NeboFileImport -> {
                        val targetNotebookKey = result.notebookKey
                        if (requestedUri != null && requestedUri == result.neboFileUri && targetNotebookKey != null && targetNotebookKey.isValid) {
                            gridViewModel.importNeboFile(requestedUri, targetNotebookKey)
                        }
                    }
                    is FolderPickerDialog.Result.PagesMove -> {
                    }
                }
            }
            // Result 2 reports that the chosen target folder is missing; other result codes do
            // nothing.
            2 -> {
                MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.import_external_file_error_dialog_title)
                        .setMessage(R.string.import_external_file_error_dialog_missing_folder)
                        .setPositiveButton(com.evtatec.nebo.common.R.string.dialog_ok, null)
                        .show()
            }
        }
    }

    override fun onDestroy() {
        // Undoes each registration made in onCreate, so the view models, preferences and views
        // hold no reference to this activity afterwards.
        libraryViewModel.removeSyncCallback(this)
        notesFragment = null
        sidePanelFragment = null

        contentLayout?.removeOnLayoutChangeListener(onLayoutChangedListener)
        onLayoutChangedListener = null
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this)
        removeMenuProvider(menuProvider)

        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back first closes an open side panel, unless the panel reports nested navigation. A null
        // panel fragment makes the comparison false, which falls through to the default back
        // handling.
        if (sidePanelFragment?.hasNestedNavigation() == false && mainViewModel.isSidePanelOpen()) {
            mainViewModel.requestSidePanelVisibility(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // After recreation the restored panel fragment is found by tag, so a new one is only added
        // on the first start.
        sidePanelFragment = (supportFragmentManager.findFragmentByTag("SidePanelFragment") as? SidePanelFragment) ?: SidePanelFragment.newInstance().also { fragment ->
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.main_activity_side_panel, fragment, "SidePanelFragment")
                commit()
            }
        }
        // Storage state and the backup reminder are checked on every start, not just on creation.
        gridViewModel.refreshStorageState()
        showBackupReminderIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        // The bus is joined only while resumed, so popup events never arrive while another screen
        // is on top; a registration error is logged instead of crashing.
        try {
            MainThreadBus.eventBus.register(this)
        } catch (e: IllegalArgumentException) {
            AnalyticsController.logException(e)
        }
    }

    override fun onPause() {
        try {
            MainThreadBus.eventBus.unregister(this)
        } catch (e: IllegalArgumentException) {
            AnalyticsController.logException(e)
        }
        super.onPause()
    }

    override fun onStop() {
        // A popup left open when the activity stops is dismissed and its click listener detached.
        if (popupMenu != null) {
            resetPopupMenu()
        }
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The pending import bundle is saved as null when there is no request; onCreate then falls
        // back to the intent.
        outState.putParcelable(getString(R.string.first_intent), firstLaunchingIntent)
        outState.putBoolean(EXTRA_FROM_FRESH_INSTALL, isFromFreshInstall)
        outState.putBundle(IMPORT_REQUEST_DATA_FROM_INTENT, importRequestData?.bundle)

        super.onSaveInstanceState(outState)
    }

    override fun onKeyShortcut(keyCode: Int, event: KeyEvent): Boolean {
        // Alt and Meta combinations go to the default handling. Ctrl+F without Shift asks the
        // detail fragment to search, and every other shortcut returns false without reaching the
        // superclass.
        if (event.isAltPressed || event.isMetaPressed) {
            return super.onKeyShortcut(keyCode, event)
        }
        if (event.isCtrlPressed && !event.isShiftPressed) {
            if (keyCode == KeyEvent.KEYCODE_F) {
                val current = supportFragmentManager.findFragmentById(R.id.main_fragment_layout)
                if (current is MainActivityDetailFragment) {
                    return current.onShortcut(Shortcut.SEARCH)
                }
            }
        }
        return false
    }

    private fun showFileImportErrorDialog() {
        MaterialAlertDialogBuilder(this)
                .setTitle(R.string.import_external_file_error_dialog_title)
                .setMessage(R.string.import_external_file_error_dialog_message)
                .setNegativeButton(com.evtatec.nebo.common.R.string.dialog_cancel, null)
                .setPositiveButton(R.string.import_external_file_error_dialog_support_action) { _, _ ->
                    if (!PlatformUtils.openUrl(this, R.string.backup_support_url)) {
                        Log.d("MainActivity", "Can't open support url")
                    }
                }
                .show()
    }

    internal fun onOpenedFolderChange(openedFolderKey: NotebookKey?) {
        // While a page is open, folder changes are ignored, so the editor isn't disturbed.
        if (gridViewModel.isPageOpened) {
            return
        }

        // Log the action if the folder exists
        openedFolderKey?.let { folderKey ->
            getLibraryRepository().getFolder(folderKey)?.let { openingFolderModel ->
                TechnicalLoggerExt.logAction(logger, TAG, "Open notebook") { folderKey.uuid() }
                TechnicalLoggerExt.setNotebookKeyValues(logger, openingFolderModel)
            }
        }

        val alreadyOpenedFolderKey = gridViewModel.openedNotebookKey
        // Switching to a different folder ends any side-panel selection; reopening the same folder
        // keeps it.
        if (openedFolderKey != null && openedFolderKey != alreadyOpenedFolderKey) {
            this.stopSelection()
        }

        openedFolderKey?.let { folderKey ->
            getLibraryRepository().getFolder(folderKey)?.let { openingFolderModel ->
                TechnicalLoggerExt.logAction(logger, TAG, "Open folder") { folderKey.uuid() }
                TechnicalLoggerExt.setNotebookKeyValues(logger, openingFolderModel)
            }
            // A null key closes the grid's folder; a non-null key opens it whether or not the
            // repository knows the folder.
            gridViewModel.openFolder(folderKey)
        } ?: run {
            gridViewModel.closeFolder()
        }

        sidePanelFragment?.onNotebookOpenChanged(openedFolderKey)

        // On overlay layouts a folder opened by the user closes the panel, so the grid becomes
        // visible.
        if (libraryViewModel.openedByUser && !mainViewModel.isSideBySide()) {
            mainViewModel.requestSidePanelVisibility(false)
        }
        invalidateOptionsMenu()
    }

    fun requestNewFolderDialog(targetCollectionKey: CollectionKey? = null) {
        // The target collection is, in order, the given one, then the collection of the last
        // opened folder, then the first active collection. With none of them, no dialog is shown.
        val targetNotebookCollectionKey = targetCollectionKey
                ?: getLibraryRepository().getCollectionKeyFromNotebookKey(getLibraryRepository().lastOpenedFolderKey)
                ?: getLibraryRepository().getCollectionModels(DMSFilter.ACTIVE).firstOrNull()?.collectionKey
        if (targetNotebookCollectionKey == null) return

        // New folders start with the theme's default notebook cover color.
        @ColorInt val coverColor = ResourcesCompat.getColor(resources, com.evtatec.nebo.common.R.color.default_notebook_cover_color, theme)
        FolderEditorDialogFragment.toCreate(targetNotebookCollectionKey, coverColor).show(supportFragmentManager, "FolderEditorDialogFragment")
    }

    fun requestNewCollectionDialog() {
        CollectionDialog.newInstance("NEW_COLLECTION_REQUEST_KEY", null).show(supportFragmentManager, "TAG_NEW")
    }

    fun requestFolderMenuEdit(folderKey: NotebookKey?) {
        // The edit dialog opens only when both the folder and its collection resolve; otherwise
        // the request is ignored.
        if (folderKey != null) {
            getLibraryRepository().getFolder(folderKey)
                    ?.let { folderModel ->
                        getLibraryRepository().getCollectionKeyFromNotebookKey(folderKey)?.let { collectionKey ->
                            FolderEditorDialogFragment.toEdit(folderKey, collectionKey, folderModel.color).show(supportFragmentManager, "FolderEditorDialogFragment")
                        }
                    }
        }
    }

    private fun showTooRecentFileErrorDialog() {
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

    private fun requestSyncNotebookItemPopup(clickedNotebookKey: NotebookKey) {
        // Without a cloud connection the sync item does nothing. A forward-compatibility issue
        // shows its dialog instead of syncing.
        if (!cloudManager.isCloudConnected) {
            return
        }
        if (getLibraryRepository().hasForwardCompatibilityIssue) {
            openForwardCompatibilityIssueDialog()
            return
        }

        closeSearchIfNotStarted()
        getLibraryRepository().syncFolder(clickedNotebookKey)
    }

    internal fun onCollectionOperationResult(requestKey: String, bundle: Bundle) {
        // The collection key travels as a serialized string and is turned back into a
        // CollectionKey here.
        val collectionKey = bundle.getString("COLLECTION_KEY_KEY")?.let { CollectionKey.deserialize(it) }
        val collectionName = bundle.getString("COLLECTION_NAME_KEY")
        // Edits need both key and name, and creation needs a name; results missing them are
        // ignored.
        when {
            "EDIT_COLLECTION_REQUEST_KEY" == requestKey && collectionKey != null && collectionName != null -> {
                libraryViewModel.renameCollection(collectionKey, collectionName)
            }
            "NEW_COLLECTION_REQUEST_KEY" == requestKey && collectionName != null -> {
                libraryViewModel.createCollection(collectionName)
            }
            else -> Unit
        }
    }

    internal fun onFolderEditorResult(requestKey: String, bundle: Bundle) {
        when (val result = FolderEditorDialogFragment.Result(bundle)) {
            is FolderEditorDialogFragment.Result.Create -> libraryViewModel.createFolder(result.collectionKey, result.folderName, result.color)
            is FolderEditorDialogFragment.Result.Edit -> {
                // Selection is ended before the edit is applied, so no selection outlives the
                // folder's change.
                stopSelection()
                libraryViewModel.editFolder(result.folderKey, result.collectionKey, result.folderName, result.color)
            }
        }
    }

    private fun popupMenuCreated(popupMenu: PopupMenu, popupInfo: PopupUtils.PopupInfoSaveInstanceState) {
        val popupKey = popupInfo.popupKey
        if (popupKey == NOTEBOOK_ITEM_MORE_MENU) {
            // Elvis binds tighter than &&, so a missing menu state counts as false. The sync item
            // also needs isSyncable to be true.
            val isSyncable = isSyncable && openedMenuNotebookState?.getBoolean("com.evtatec.nebo.dms.expandlist.NotebookItemViewHolder.MORE_MENU_IS_SYNCABLE", false) ?: false
            val isEditable = !isSearching() && openedMenuNotebookState?.getBoolean("com.evtatec.nebo.dms.expandlist.NotebookItemViewHolder.MORE_MENU_IS_EDITABLE", false) ?: false
            val isDeletable = !isSearching() && openedMenuNotebookState?.getBoolean("com.evtatec.nebo.dms.expandlist.NotebookItemViewHolder.MORE_MENU_IS_DELETABLE", false) ?: false

            // Update the state of each option in menu
            popupMenu.menu.findItem(com.evtatec.nebo.dms.R.id.notebook_item_more_menu_sync).isEnabled = isSyncable
            popupMenu.menu.findItem(com.evtatec.nebo.dms.R.id.notebook_item_more_menu_edit).isEnabled = isEditable
            popupMenu.menu.findItem(com.evtatec.nebo.dms.R.id.notebook_item_more_menu_delete).isEnabled = isDeletable
            popupMenu.menu.findItem(com.evtatec.nebo.dms.R.id.notebook_item_more_menu_sync).isVisible = cloudManager.isCloudConnected
        } else if (popupKey == COLLECTION_ITEM_MORE_MENU) {
            // Hide unsupported feature
            popupMenu.menu.findItem(com.evtatec.nebo.dms.R.id.collection_item_more_menu_recover).isVisible = false
            popupMenu.menu.findItem(com.evtatec.nebo.dms.R.id.collection_item_more_menu_new_folder).isVisible = true
        }
        // The previous popup is dismissed before the new one is stored, so only one item menu
        // stays active.
        resetPopupMenu()
        popupMenu.setOnMenuItemClickListener(::onPopupMenuItemClick)
        this.popupMenu = popupMenu
    }

    /**
     * Otto subscriber: opens the notebook item menu at the event's position and records which
     * notebook and menu state it belongs to.
     */
    @Subscribe
    fun onNotebookMoreMenuEvent(event: NotebookMoreMenuEvent) {
        PopupUtils.launchPopupMenu(this, NOTEBOOK_ITEM_MORE_MENU, com.evtatec.nebo.dms.R.menu.notebook_item_more_menu, Gravity.START, androidx.appcompat.R.attr.actionOverflowMenuStyle, event.x, event.y, true, this::popupMenuCreated)
        openedMenuNotebookKey = event.notebookKey
        openedMenuNotebookState = event.menuState
    }

    @Subscribe
    fun onCollectionItemMoreMenuEvent(event: CollectionMoreMenuEvent) {
        PopupUtils.launchPopupMenu(this, COLLECTION_ITEM_MORE_MENU, com.evtatec.nebo.dms.R.menu.collection_item_more_menu, Gravity.START, androidx.appcompat.R.attr.actionOverflowMenuStyle, event.x, event.y, true, this::popupMenuCreated)
        openedMenuCollectionKey = event.item
        // Any search that hasn't started yet is closed when a collection menu opens.
        closeSearchIfNotStarted()
    }

    /**
     * Dismisses the popup, detaches its listener and resets the popup helper's state, so a later
     * launch starts clean.
     */
    private fun resetPopupMenu() {
        popupMenu?.dismiss()
        popupMenu?.setOnMenuItemClickListener(null)
        popupMenu = null
        PopupUtils.reset()
    }

    /**
     * The notebook context is cleared after any click, the collection key is not. Returning true
     * marks every item as handled.
     */
    private fun onPopupMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            com.evtatec.nebo.dms.R.id.notebook_item_more_menu_edit -> openedMenuNotebookKey?.let(::requestFolderMenuEdit)
            com.evtatec.nebo.dms.R.id.notebook_item_more_menu_delete -> openedMenuNotebookKey?.let { moveToTrash(listOf(it)) }
            com.evtatec.nebo.dms.R.id.notebook_item_more_menu_sync -> openedMenuNotebookKey?.let(::requestSyncNotebookItemPopup)
            com.evtatec.nebo.dms.R.id.collection_item_more_menu_edit -> openedMenuCollectionKey?.let(::requestCollectionItemEdit)
            com.evtatec.nebo.dms.R.id.collection_item_more_menu_delete -> openedMenuCollectionKey?.let(::moveToTrash)
            com.evtatec.nebo.dms.R.id.collection_item_more_menu_new_folder -> openedMenuCollectionKey?.let { targetCollectionKey ->
                requestNewFolderDialog(targetCollectionKey)
            }
        }
        openedMenuNotebookKey = null
        openedMenuNotebookState = null
        return true
    }

    private fun requestCollectionItemEdit(collectionKey: CollectionKey) {
        // The edit dialog opens only for a collection the repository knows; its result returns
        // through EDIT_COLLECTION_REQUEST_KEY.
        getLibraryRepository().getCollection(collectionKey)?.let { collectionModel ->
            CollectionDialog.newInstance("EDIT_COLLECTION_REQUEST_KEY", collectionKey).show(supportFragmentManager, "TAG_EDIT")
        }
    }

    private fun moveToTrash(collectionKey: CollectionKey) {
        libraryViewModel.moveToTrash(collectionKey)
        showTrashDiscoverabilityIfNeeded()
    }

    override fun isCloudConnected(): Boolean {
        return cloudManager.isCloudConnected
    }

    /**
     * True only when data transfer is allowed, no search is active, a cloud is connected and there
     * is no forward-compatibility issue. An unknown network state counts as not allowed.
     */
    private val isSyncable: Boolean
        get() = (application as NeboNetworkStateRepositoryProvider).provideNeboNetworkStateRepository().neboNetworkState.value?.isDataTransferAllowed ?: false && !isSearching() && isCloudConnected() && !cloudManager.hasForwardCompatibilityIssue()

    override fun isAutoSyncEnabled(): Boolean {
        return getLibraryRepository().isAutoSyncEnabled
    }

    override fun isSearching(): Boolean {
        return gridViewModel.isSearchModeActive()
    }

    override val isLastSyncActionAUserAction: Boolean
        get() = getLibraryRepository().isLastSyncActionAUserAction

    override fun close() {
        // Closing only hides the side panel; the activity stays open.
        mainViewModel.requestSidePanelVisibility(false)
    }

    private fun stopSelection() {
        sidePanelFragment?.stopSelection()
    }

    override fun onStartDraggingPage() {
        stopSelection()
    }

    override fun getSearchLabel(): String? {
        return gridViewModel.getSearchQuery()
    }

    override fun onExport(pageKeys: List<PageKey>) {
        // Export does nothing when the export_enabled flag is off.
        if (!FeatureHelper.checkFeatureAvailable(this, R.bool.export_enabled)) {
            return
        }

        // The export is logged with the requested keys and the grid's current selection.
        TechnicalLoggerExt.logPagesDetails(logger, TAG, "Export pages", pageKeys, gridViewModel.getSelectedPages())
        ExportDialog.newInstance(pageKeys).show(supportFragmentManager)
    }

    override fun setLoadingEnabled(enabled: Boolean) {
        loadingProgress?.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun onSyncRequested(notebookKey: NotebookKey) {
        onSyncRequested(notebookKey, false)
    }

    /**
     * Syncs the folder, and when openFolder is set also opens it, passing true to the library view
     * model.
     */
    private fun onSyncRequested(notebookKey: NotebookKey, openFolder: Boolean) {
        getLibraryRepository().syncFolder(notebookKey)
        if (openFolder) {
            libraryViewModel.openFolder(notebookKey, true)
        }
    }

    override fun resumeSync() {
        getLibraryRepository().resumeSync()
    }

    override fun onDMSSelectionChanged(isInSelectionMode: Boolean) {
        // The overlay follows selection mode only in side-by-side layouts with the panel open; in
        // overlay layouts it follows the panel state instead.
        if (mainViewModel.isSideBySide() && mainViewModel.isSidePanelOpen()) {
            setContentOverlayEnabled(isInSelectionMode)
        }
        if (mainViewModel.screen.value is Screen.Notebooks) {
            notesFragment?.finishSelectionMode()
        }
    }

    /**
     * Read from the laid-out guideline position, so it reflects the last completed layout, not the
     * target state of a running transition.
     */
    private val isSidePanelOpen: Boolean
        get() = findViewById<Guideline>(R.id.main_activity_sidepanel_guideline).right > 0

    private fun animateSidePanel(open: Boolean) {
        // Any running transition is ended first, so the new one starts from settled bounds.
        TransitionManager.endTransitions(contentLayout)

        val fullScreenHack = resources.getBoolean(R.bool.side_panel_fullscreen)
        val sideBySide = resources.getBoolean(R.bool.side_panel_side_by_side)
        val guideline = findViewById<Guideline>(R.id.main_activity_sidepanel_guideline)
        val transition = ChangeBounds().apply {
            // In full-screen or overlay layouts the panel covers the content, so the content's
            // children are left out of the bounds animation.
            if (fullScreenHack || !sideBySide) {
                excludeChildren(R.id.main_fragment_layout, true)
            }
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    // Once the transition finishes with the guideline at 0, the panel is made
                    // invisible, so it can't be seen or touched while closed.
                    if (!isSidePanelOpen) {
                        sidePanel?.visibility = View.INVISIBLE
                    }
                }
            })
        }
        val closeSidePanel = !open
        // Posted so the detail fragment and its toolbar exist. The burger appears while closing or
        // in overlay layouts, and its alpha fades from 0 to 255 when closing or from 255 to 0 when
        // opening.
        sidePanel?.post {
            val currentFragment = supportFragmentManager.findFragmentById(R.id.main_fragment_layout)
            if (currentFragment is MainActivityDetailFragment) {
                toolbar = currentFragment.toolbar
                toolbar?.navigationIcon = if (closeSidePanel || !sideBySide) navIcon else null
                navIcon?.let { drawable ->
                    val holder = PropertyValuesHolder.ofInt("alpha", if (closeSidePanel) 0 else 255, if (closeSidePanel) 255 else 0)
                    val animator = ObjectAnimator.ofPropertyValuesHolder(drawable, holder)
                    animator.target = drawable
                    animator.duration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
                    animator.start()
                }
            }
        }

        // The panel must be visible before the transition starts, or opening would animate an
        // invisible view.
        sidePanel?.visibility = View.VISIBLE
        val set = ConstraintSet().apply {
            clone(contentLayout)
        }
        // Throws NullPointerException if the side-by-side layout wasn't found in onCreate.
        TransitionManager.beginDelayedTransition(contentLayout!!, transition)

        // The width is the fixed dimension, or the panel's measured width in full-screen mode once
        // it has been measured.
        var width = resources.getDimension(R.dimen.side_panel_width)
        val measuredWidth = sidePanel?.measuredWidth?.toFloat() ?: 0f
        if (fullScreenHack && measuredWidth > 0) {
            width = measuredWidth
        }
        val newWidth = if (open) width.toInt() else 0
        // Guidelines change only when the target differs from the current position. For example,
        // with a 320 px panel width, opening from 0 sets begin to 320 and closing sets it back to
        // 0. Side-by-side layouts also move the grid guideline, so the content shifts rather than
        // being covered.
        if (newWidth != guideline.right) {
            if (sideBySide) {
                set.setGuidelineBegin(R.id.main_activity_grid_guideline, if (open) width.toInt() else 0)
            }
            set.setGuidelineBegin(R.id.main_activity_sidepanel_guideline, if (open) width.toInt() else 0)
            set.applyTo(contentLayout)

            sidePanelFragment?.stopSelection()
        }
    }

    private fun setContentOverlayEnabled(enabled: Boolean) {
        val overlay = findViewById<View>(R.id.main_activity_content_overlay)
        if (enabled) {
            // Fades from 0 to |0 - 1| = 1 when enabled and from 1 to |1 - 1| = 0 when disabled.
            // The first click removes its own listener and closes the panel.
            overlay.alpha = 0f
            overlay.visibility = View.VISIBLE
            overlay.setOnClickListener {
                overlay.setOnClickListener(null)
                mainViewModel.requestSidePanelVisibility(false)
            }
        } else {
            overlay.alpha = 1f
            overlay.setOnClickListener(null)
        }
        overlay.animate()
                .alpha(abs(overlay.alpha - 1f))
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Hide the overlay once it has faded out
                        if (!enabled) {
                            overlay.visibility = View.GONE
                        }
                    }
                })
    }

    private fun onDrag(view: View, event: DragEvent): Boolean {
        return when (event.action) {
            // Returning true only for page drags keeps this listener receiving later events for
            // those drags only.
            DragEvent.ACTION_DRAG_STARTED -> {
                event.clipDescription?.hasMimeType("application/vnd.nebo_page") ?: false
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                // A drag within 48 dp of the left edge, for example 144 px at 3x density, opens
                // the side panel.
                if (event.x < ScreenUtils.dpToPx(this, 48f)) {
                    mainViewModel.requestSidePanelVisibility(true)
                }
                true
            }
            else -> {
                false
            }
        }
    }

    override fun closeSearchIfNotStarted() {
        // Only forwarded when the notebooks screen is shown and its fragment is attached.
        if (mainViewModel.screen.value is Screen.Notebooks && notesFragment?.isAdded == true) {
            notesFragment?.closeSearchIfNotStarted()
        }
    }

    override fun movePage(pageKey: PageKey, newNotebookKey: NotebookKey) {
        if (mainViewModel.screen.value is Screen.Notebooks && notesFragment?.isAdded == true) {
            // The long-press timer is stopped before the move, so it can't fire on a page that has
            // already moved.
            notesFragment?.stopLongPressTimer()
        }
        gridViewModel.movePage(pageKey, newNotebookKey)
    }

    private fun onLanguageDownloadCanceledOverCellular(canceled: Boolean) {
        if (canceled) {
            displayNetworkOperationCanceledOverCellularPopup(R.string.pref_network_popup_cellular_message_from_language_download)
        }
    }

    /**
     * Cancelling sync needs no action from this activity.
     */
    override fun onCancelSync() {
    }

    /**
     * Clicks on the sync text need no action from this activity.
     */
    override fun onSyncTextClicked() {
    }

    override fun onSync() {
        // Any search that hasn't started yet is closed before every note is synced.
        closeSearchIfNotStarted()
        getLibraryRepository().syncAllNotes()
    }

    override fun onEnableCellular() {
        (application as NeboApplication).provideNeboNetworkStateRepository().setDownloadOverCellularEnabled(true)
        getLibraryRepository().refreshSyncState()
    }

    override fun onConnect() {
        // The sync settings open only when the panel fragment is attached.
        sidePanelFragment?.let {
            if (it.isAdded) {
                it.showSyncSettingsFragment()
            }
        }
    }

    override fun onConflictedPageCopies(targetRootKeys: List<PageKey>, sourceRootKeys: List<PageKey>) {
        // At the first target key with no container, one dialog is shown and the loop stops. The
        // dialog's count uses all target keys: with 3 keys and the second missing, the message
        // uses 3.
        for (key in targetRootKeys) {
            val notebookModel = getLibraryRepository().getPaginatedContainerFromPageKey(key)
            if (notebookModel == null) {
                // Display dialog
                lifecycleScope.launch {
                    // Launched on the lifecycle scope, so the dialog is built on the main thread
                    // and is dropped if the activity is destroyed first.
                    MaterialAlertDialogBuilder(this@MainActivity)
                            .setTitle(com.evtatec.nebo.dms.R.string.sync_page_conflict_title)
                            .setMessage(this@MainActivity.resources
                                    .getQuantityString(com.evtatec.nebo.dms.R.plurals.sync_note_conflict_message, targetRootKeys.size, targetRootKeys.size))
                            .setPositiveButton(com.evtatec.nebo.common.R.string.dialog_ok) { dialog, _ -> dialog.dismiss() }
                            .show()
                }
                return
            }
        }
    }

    fun closeCurrentNotebook() {
        gridViewModel.closeFolder()
    }

    private fun displayAutoSyncInformationDialogIfCloudConnected() {
        // Shown only while a cloud is connected and auto sync hasn't been marked discovered; this
        // runs on creation and after each change to a cloud-sync preference.
        if (isCloudConnected()) {
            if (!NewFeatureVisibilityHelper.hasFeatureBeenDiscovered(this, NewFeatureVisibilityHelper.Key.AUTO_SYNC)) {
                val autoSyncAnnouncementDialogView = LayoutInflater.from(this).inflate(R.layout.autosync_announcement_dialog, null)
                autoSyncAnnouncementDialogView.visibility = when (resources.getBoolean(R.bool.auto_sync_show_illustration)) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
                MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.auto_sync_alert_dialog_title)
                        .setView(autoSyncAnnouncementDialogView)
                        .setCancelable(false)
                        .setOnKeyListener { dialog, keyCode, _ ->
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                dialog.dismiss()
                            }
                            true
                        }
                        .setPositiveButton(com.evtatec.nebo.common.R.string.dialog_ok, null)
                        .setOnDismissListener {
                            NewFeatureVisibilityHelper.markFeatureDiscovered(this, NewFeatureVisibilityHelper.Key.AUTO_SYNC)
                        }
                        .show()
            }
        }
    }

    private fun showTrashDiscoverabilityIfNeeded() {
        if (!NewFeatureVisibilityHelper.hasFeatureBeenDiscovered(this, NewFeatureVisibilityHelper.Key.TRASH)) {
            showTrashDiscoverabilityDialog(this)
        }
    }

    private fun showBackupReminderIfNeeded() {
        // The view model decides if the reminder is due; this runs on every onStart.
        if (mainViewModel.shouldShowBackupReminder()) {
            val dialogFragment = BackupReminderDialog.newInstance()
            dialogFragment.show(supportFragmentManager)
        }
    }

    override fun showHelpUsDialog() {
        HelpUsDialog().show(supportFragmentManager, "HelpUsDialog")
    }

    /**
     * The help-us dialog is allowed at any time on this screen.
     */
    override fun canShowHelpUsDialog(): Boolean = true

    companion object {
        @JvmStatic
        fun newIntent(activity: Activity): Intent {
            // Copies the calling activity's intent when it has one, keeping its data and extras,
            // and redirects it to this class; otherwise a new explicit intent is created.
            return (activity.intent?.let { Intent(it) } ?: Intent(activity, MainActivity::class.java)).apply {
                setClass(activity, MainActivity::class.java)
            }
        }

        private const val TAG = "MainActivity"
        private const val NOTEBOOK_ITEM_MORE_MENU = "NOTEBOOK_ITEM_MORE_MENU"
        private const val COLLECTION_ITEM_MORE_MENU = "COLLECTION_ITEM_MORE_MENU"

        /**
         * Distinct codes let onRequestPermissionsResult resume the exact import flow that asked
         * for the permission.
         */
        private const val IMPORT_NEBO_FILE_PERMISSION_REQUEST_CODE = 10
        private const val IMPORT_PDF_FROM_NEBO_PERMISSION_REQUEST_CODE = 11
        private const val IMPORT_PDF_FROM_OUTSIDE_PERMISSION_REQUEST_CODE = 12

        /**
         * Preference key holding the campaign id for which the promotional paywall was last shown,
         * so it appears once per campaign.
         */
        const val LAST_PROMOTIONAL_CAMPAIGN_FOR_WHICH_PAYWALL_WAS_DISPLAYED = "LAST_PROMOTIONAL_CAMPAIGN_FOR_WHICH_PAYWALL_WAS_DISPLAYED"

        /**
         * Bundle key for the pending import request in saved instance state.
         */
        const val IMPORT_REQUEST_DATA_FROM_INTENT = "IMPORT_REQUEST_DATA_FROM_INTENT"
        /**
         * Read from the launch intent extras on first creation and from saved state afterwards.
         */
        const val EXTRA_FROM_FRESH_INSTALL = "EXTRA_FROM_FRESH_INSTALL"
    }
}
