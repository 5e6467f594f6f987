package com.evtatec.nebo.editing

import android.content.Context
import android.content.Intent
import android.gesture.GestureOverlayView
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ActionBar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.MenuProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip
import com.evtatec.android.utils.resolveColorAttribute
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.nebo.HapticFeedbackManagerFactoryImpl
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.NeboBaseActivity
import com.evtatec.nebo.R
import com.evtatec.nebo.RetailMode
import com.evtatec.nebo.ai.presentation.compose.AIContainerPane
import com.evtatec.nebo.analytics.firebase.LoginOrigin
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent
import com.evtatec.nebo.banner.BannerLayout
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.ui.compose.NeboTheme
import com.evtatec.nebo.editing.discoverability.EditingDiscoverableFeature
import com.evtatec.nebo.editing.search.SearchHitNavState
import com.evtatec.nebo.editing.zoom.ZoomIndicatorView
import com.evtatec.nebo.freemium.FreemiumLimitationDialog
import com.evtatec.nebo.freemium.getOriginForAnalytics
import com.evtatec.nebo.log.logAction
import com.evtatec.nebo.penpanel.PenFragment
import com.evtatec.nebo.sso.IHelpUsConsumer
import com.evtatec.nebo.sso.api.ISSOManager
import com.evtatec.nebo.sso.ui.login.getLoginActivityIntent
import com.evtatec.nebo.ui.compose.NativeSignInDialog
import com.evtatec.nebo.utils.NewFeatureVisibilityHelper
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.core.ToolType
import com.evtatec.snt.dms.IPaginatedContainer
import com.evtatec.snt.dms.NotebookManager
import kotlinx.coroutines.launch

/**
 * Hosts the editing of one note. The note is either a self-contained page or a container of child
 * pages shown in a ViewPager2.
 */
class EditingActivity : NeboBaseActivity(),
    PageFragment.Callback,
    IHelpUsConsumer,
    PageFragment.INotificationBannerCallback,
    PageFragment.IZoomCallback,
    PenFragment.Callback {

    /**
     * Set in onCreate from the intent. onCreate throws if the intent has no page key.
     */
    lateinit var openNoteKey: PageKey
    /**
     * Set when the child page selection changes while no page fragment exists yet.
     */
    var tryReloadPageNextTime: Boolean = false
    /**
     * True only when the bound container is a NotebookManager. It gates swiping, the side panel
     * and sync listening.
     */
    private var isContainer = false
    /**
     * Previous child page list, used to detect structural changes. It is null before the first
     * emission.
     */
    private var lastChildPagesUpdatedState: List<ChildPage>? = null

    // region View elements
    private lateinit var bannerLayout: BannerLayout
    private lateinit var zoomIndicatorPanel: ZoomIndicatorView

    // Search panel views
    private lateinit var searchResultsToolbar: View
    private lateinit var hitsSearchTextView: TextView
    private lateinit var searchProgress: View
    private lateinit var navHitsSearchTextView: TextView
    private lateinit var searchPreviousButton: View
    private lateinit var searchNextButton: View

    // Toolbar
    private lateinit var toolbar: MaterialToolbar

    var childPagesViewPager: ViewPager2? = null
    var swipeTouchOverlay: GestureOverlayView? = null
    private lateinit var childPagesNavigationWidget: PageIndicator
    private lateinit var editingContentConstraintLayout: ConstraintLayout
    private lateinit var sidePanelGuideline: Guideline
    private var penFragment: PenFragment? = null
    private var childPagesFragment: ChildPagesFragment? = null

    private var composeDialogHost: ComposeView? = null

    // AI management
    private lateinit var aiSignInActivityLauncher: ActivityResultLauncher<Intent>

    private var paywallView: ComposeView? = null

    private var discoverabilityTooltip: ComposeView? = null

    var dataCollectHost: ComposeView? = null

    private lateinit var hapticFeedbackManager: HapticFeedbackManager
    // endregion

    // region adapters & listeners
    private lateinit var syncListener: LibraryRepository.SyncListener
    private lateinit var childPagesPagerAdapter: FragmentStateAdapter
    private lateinit var onChildPagesPagerUpdate: ViewPager2.OnPageChangeCallback
    private lateinit var menuProvider: MenuProvider
    // endregion
    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.editing_activity)

        // Find view to be able to access the view pager controller.
        val viewPager: ViewPager2 = findViewById(R.id.page_fragment_view_pager)
        // Disables the focusable property of the internal RecyclerView in the ViewPager2.
        (viewPager.getChildAt(0) as? RecyclerView)?.apply {
            this.isFocusable = false
        }
        this.childPagesViewPager = viewPager
        this.childPagesNavigationWidget = findViewById(R.id.page_indicator_widget)
        this.swipeTouchOverlay = findViewById(R.id.page_fragment_view_pager_touch_overlay)
        // The overlay only detects swipes, the gesture itself is not drawn.
        swipeTouchOverlay?.isGestureVisible = false

        // Open the note given by the intent
        this.openNoteKey = intent.getStringExtra("EditingActivity:PAGE_KEY_ARGUMENT")?.let { PageKey.deserialize(it) }
            ?: throw IllegalStateException("Page key is required")
        noteEditorViewModel.openNote(openNoteKey)

        // layout views
        this.toolbar = findViewById(R.id.editing_activity_toolbar)
        this.editingContentConstraintLayout = findViewById(R.id.content_constraint_layout)
        this.sidePanelGuideline = findViewById(R.id.child_pages_side_panel_guideline)

        setSupportActionBar(toolbar)
        val actionBar: ActionBar? = supportActionBar
        actionBar?.apply {
            // The note title is shown in a custom view.
            val params = ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val titleView = layoutInflater.inflate(R.layout.editing_toolbar_title, toolbar, false)
            setDisplayShowTitleEnabled(false)
            setCustomView(titleView, params)
            setDisplayShowCustomEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        NewFeatureVisibilityHelper.chooseOverflowIconForNewFeatures(toolbar)

        if (RetailMode.isEnabled()) {
            // Show retail mode badge
            val retailModeBadge = findViewById<View>(R.id.retail_qr_toolbar_badge)
            retailModeBadge?.visibility = View.VISIBLE
        }

        this.bannerLayout = findViewById(R.id.editing_view_banner)
        bannerLayout.callback = bannerViewModel

        // put the pen toolbar below the toolbar
        val modeName: String = intent.getStringExtra("EditingActivity:PAGE_CONTENT_TYPE_ARGUMENT")
            ?: throw IllegalArgumentException("Required value was null.")

        findDebugView()

        // Reuse the existing fragment on recreation and only add it if it isn't added yet.
        this.penFragment = (supportFragmentManager.findFragmentByTag("PenFragment") as? PenFragment ?: run {
            PenFragment.newInstance(
                modeName,
                NeboKeyboardSettings.showKeyboardOnTapKey(application),
                NeboKeyboardSettings.showKeyboardOnTapDefaultValue(application)
            )
        }).also { newInstance ->
            if (!newInstance.isAdded) {
                // The commit happens only for a freshly built fragment. A fragment restored by the
                // fragment manager is already attached.
                supportFragmentManager.commit {
                    replace(R.id.editing_activity_secondary_toolbar, newInstance, "PenFragment")
                }
            }
        }
        // This only looks up a restored side panel fragment. A new one is added further down, and
        // only for container notes.
        this.childPagesFragment = (supportFragmentManager.findFragmentByTag("ChildPagesFragment") as? ChildPagesFragment)?.also { fragment ->
            if (!fragment.isAdded) {
                supportFragmentManager.commit {
                    replace(R.id.child_pages_side_panel, fragment, "ChildPagesFragment")
                }
            }
        }

        // Thumbnail width for the child pages side panel
        childPagesViewModel.thumbnailWidthInPixels = resources.getDimensionPixelSize(R.dimen.child_pages_side_panel_width_large)

        // initializer search
        this.searchResultsToolbar = findViewById(R.id.search_results_layout)
        this.hitsSearchTextView = findViewById(R.id.hits)
        this.searchProgress = findViewById(R.id.secondary_toolbar_search_progressBar)
        this.navHitsSearchTextView = findViewById(R.id.nav_hits)
        this.searchPreviousButton = findViewById(R.id.search_previous)
        this.searchNextButton = findViewById(R.id.search_next)
        this.zoomIndicatorPanel = findViewById(R.id.zoom_indicator_panel)

        // Hiding the system bar
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Hidden system bars come back temporarily when the user swipes from a screen edge.
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())

        bannerViewModel.currentPermanentBanner.observe(this, bannerLayout::setPermanentMessage)
        bannerViewModel.currentTransientBanner.observe(this, bannerLayout::setTransientMessage)
        toolbarViewModel.toolbarConfiguration.observe(this) { config ->
            logger.logAction("EditingActivity", "Toolbar update", config::toString)
            // update HapticFeedback model if needed
            toolbarViewModel.findToolConfigurationByType(toolbarViewModel.selectedToolTypeValue)?.let {
                // hapticFeedbackManager is assigned later in onCreate. This is safe because
                // LiveData observers do not run before the activity is started.
                hapticFeedbackManager.setTool(it)
            }
        }

        // Add observer for selectedToolType
        toolbarViewModel.selectedToolType.observe(this) { toolType ->
            // Check if the selected tool is Eraser
            if (toolType == ToolType.Eraser) {
                noteEditorViewModel.setDiscoverable(EditingDiscoverableFeature.ScratchOutGestureFeature)
            }
        }

        supportFragmentManager.setFragmentResultListener("ToolConfigurationDialogFragment_RESULT_WRITING_KEY", this) { _, bundle ->
            if (bundle.containsKey("IS_WRITING_KEY")) {
                val isWriting = bundle.getBoolean("IS_WRITING_KEY")
                val isHapticFeedbackPermanentlyEnabled = PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean(
                        getString(com.evtatec.nebo.penpanel.R.string.pref_pen_haptic_feedback_key),
                        resources.getBoolean(R.bool.pref_enable_pen_haptic_feedback_default)
                    )

                // Feedback runs only when the preference is on and the pen is writing. Every other
                // combination stops it. The preference falls back to the resource default when
                // unset.
                if (isHapticFeedbackPermanentlyEnabled && isWriting) {
                    hapticFeedbackManager.startFeedback()
                } else {
                    hapticFeedbackManager.stopFeedback()
                }
            }
        }

        searchViewModel.showCurrentHitNextPageBinding(true)
        searchViewModel.searchState.observe(this) { searchState ->
            logger.logAction("EditingActivity", "Update search state: $searchState")
            if (searchState.isVisible) {
                searchResultsToolbar.visibility = View.VISIBLE
            } else {
                searchResultsToolbar.visibility = View.GONE
            }
            if (searchState.isReady) {
                searchProgress.visibility = View.GONE
                hitsSearchTextView.text = searchState.currentPageHitsCount.toString()
                navHitsSearchTextView.text = searchState.pageNavInfo
                searchPreviousButton.visibility = View.VISIBLE
                searchNextButton.visibility = View.VISIBLE
            } else {
                hitsSearchTextView.text = ""
                searchProgress.visibility = View.VISIBLE
                searchPreviousButton.visibility = View.GONE
                searchNextButton.visibility = View.GONE
            }
            // hitNavState also sets these enabled flags below. Whichever observer fires last
            // decides the button state.
            searchPreviousButton.isEnabled = searchState.canGoToPreviousHit
            searchNextButton.isEnabled = searchState.canGoToNextHit
        }

        searchViewModel.history.observe(this) { history ->
            logger.logAction("EditingActivity", "Update search history: $history")
            val debugSearchButton = findViewById<Chip>(R.id.debug_search_open)
            if (debugSearchButton != null) {
                debugSearchButton.text = history.take(2).joinToString(", ")
                debugSearchButton.setOnClickListener {
                    searchViewModel.openSearch(history.first())
                }
                debugSearchButton.isClickable = true
                debugSearchButton.isCloseIconVisible = false
            }
        }

        searchViewModel.pageIdToShow.observe(this) { pageId ->
            if (isContainer && pageId != null) {
                // Nothing is selected or highlighted when the page id cannot be found.
                findPageByIdentifierPosition(pageId)?.let { pageIndex ->
                    childPagesViewModel.paginatedContainer?.selectPage(childPagesViewModel.paginatedContainer?.pageAt(pageIndex), true)
                    // Observers already run on the main thread, and runOnUiThread executes
                    // immediately when called from the UI thread.
                    runOnUiThread {
                        // Responsible for showing hit words
                        pageFragment?.showCurrentHit()
                    }
                }
            }
        }

        searchViewModel.hitNavState.observe(this) { hitNavState ->
            logger.logAction("EditingActivity", "Update hit nav state: ${SearchHitNavState.DebugForTests(hitNavState)}")
            searchPreviousButton.isEnabled = hitNavState.canPrevious
            searchNextButton.isEnabled = hitNavState.canNext
            runOnUiThread {
                // positionPageHitsCount is zero-based, so the first of 5 hits on the page shows as
                // "1/5".
                navHitsSearchTextView.text = "${hitNavState.positionPageHitsCount + 1}/${hitNavState.samePageHitsCount}"
            }
        }

        // The container is built only when the view model holds none, so on recreation the
        // existing container, its selection and the crash count key are kept as they are.
        var paginatedContainer: IPaginatedContainer? = childPagesViewModel.paginatedContainer
        if (paginatedContainer == null) {
            paginatedContainer = getLibraryRepository().buildNotebookManager(openNoteKey)
            if (paginatedContainer != null) {
                val lastOpenedPage = paginatedContainer.pages()
                val lastOpenedPageKey = getLibraryRepository().lastOpenedPage(openNoteKey)
                val pagePosition = if (lastOpenedPageKey != null) {
                    lastOpenedPage.indexOfFirst { it.pageId == lastOpenedPageKey.uuid() }
                } else {
                    0
                }
                // pagePosition is -1 when the saved page is missing, and 0 when no page was saved.
                // Only an index inside the list is shifted by one; everything else falls back to
                // 1. For example, a last opened page at index 2 gives pageAt(3), and a missing
                // page gives pageAt(1), the same as having no saved page.
                val offsetOfSelection = if (pagePosition in lastOpenedPage.indices) {
                    pagePosition+1
                } else {
                    null
                }
                // selectionOffset is therefore never below 1.
                val selectionOffset: Int = offsetOfSelection ?: 1

                // With an empty page list no page is selected and an error is logged, but the
                // container is still bound below.
                if (lastOpenedPage.isNotEmpty()) {
                    paginatedContainer.selectPage(paginatedContainer.pageAt(selectionOffset), false)
                } else {
                    // should not happen
                    logger.logError(IllegalStateException("Notebook has no pages: ${openNoteKey.uuid()}"))
                }
                // Binding happens only for a freshly built container.
                childPagesViewModel.bindPaginatedContainer(paginatedContainer, openNoteKey)
                // for crash count
                crashCountState.setNoteCrashCountKey(openNoteKey.uuid())
            }
        }
        // Observers registered above read isContainer only when they are called. LiveData delivers
        // values only once the activity is started, which is after this assignment.
        isContainer = paginatedContainer is NotebookManager
        if (isContainer) {
            childPagesNavigationWidget.setSidePanelToggleListener {
                logger.logAction("EditingActivity", "Toggle child pages panel")
                childPagesViewModel.toggleChildPagesPanel()
            }
        }

        // Disable swipe interactions if the note is not a container
        swipeTouchOverlay?.isEnabled = isContainer
        childPagesViewPager?.apply {
            isUserInputEnabled = isContainer
            isNestedScrollingEnabled = isContainer
        }

        // ViewPager
        childPagesViewPager?.let {
            it.adapter = childPagesPagerAdapter
            it.registerOnPageChangeCallback(onChildPagesPagerUpdate)
        }

        noteEditorViewModel.noteProperties.observe(this) { noteProperties ->
            logger.logAction("EditingActivity", "Page properties $noteProperties")
        }

        noteEditorViewModel.discoveryTooltip.observe(this) { uiState ->
            logger.logAction("EditingActivity", "Tooltip") {
                "${uiState.text} - next = ${noteEditorViewModel.nextFeature?.diagCode}"
            }
            onDiscoveryTooltip(uiState)
        }

        // A null value carries no state and is skipped.
        noteEditorViewModel.cloudTokenExpiredNotification.observe(this) { isTokenExpired ->
            if (isTokenExpired != null) {
                onCloudTokenExpired(isTokenExpired)
            }
        }

        childPagesViewModel.childPages.observe(this) { pages ->
            if (isContainer) {
                // The adapter is reassigned only on a structural change, because reassigning it
                // rebuilds every page. The selection is restored in a post so that it runs after
                // the pager has laid out the new items.
                if (ChildPagesViewModel.confirmStructuralChange(lastChildPagesUpdatedState, pages)) {
                    childPagesViewPager?.adapter = childPagesPagerAdapter
                    childPagesViewPager?.post {
                        restoreSelectedChildPage(pages)
                    }
                }
                // The latest list is stored even when nothing structural changed, so the next
                // comparison is always against the previous emission.
                lastChildPagesUpdatedState = pages
            }
            // Page counts reach the AI view models for every note, container or not.
            aiContainerViewModel.updatePagesCount(pages.size)
            aiSummarizeViewModel.updatePagesCount(pages.size)
            aiQuizViewModel.updatePagesCount(pages.size)
        }

        childPagesViewModel.childPagesNavigationState.observe(this) { state ->
            logger.logAction(
                "EditingActivity",
                "Child page state update",
                state::toReadableMessage
            )
            // Update navigation widget visibility
            childPagesNavigationWidget.setState(state.isNavigationWidgetVisible)

            val container = childPagesViewModel.paginatedContainer
            if (container != null && isValidChildPageId(container, state.selectedPageId)) {
                val selectedId = container.selectedPage()
                val selectedPageIndex = container.pages().indexOfFirst { it.pageId == selectedId }
                val itemCount = childPagesPagerAdapter.itemCount
                // indexOfFirst gives -1 for an unknown id. The pager moves only to an index inside
                // [0, itemCount) that differs from the current item, and it jumps without
                // animating. A null pager is treated as current item -1.
                if (selectedPageIndex != (childPagesViewPager?.currentItem ?: -1) &&
                    selectedPageIndex >= 0 &&
                    selectedPageIndex < itemCount
                ) {
                    childPagesViewPager?.setCurrentItem(selectedPageIndex, false)
                }

                val fragment = pageFragment
                // Without a page fragment the reload is deferred: tryReloadPageNextTime records
                // whether this change came from the user.
                if (fragment != null) {
                    fragment.tryReloadAfterLoadFailure()
                } else {
                    tryReloadPageNextTime = state.isUserAction
                }
            }

            if (state.closeSearch) {
                searchViewModel.closeSearch()
            }
        }

        childPagesViewModel.isChildPagesPanelVisible.observe(this) { isVisible ->
            animateChildPagesPanel(isVisible.isVisible, isVisible.shouldAnimate)
        }

        supportFragmentManager.setFragmentResultListener("NoteNameDialog_KEY", this) { _, bundle ->
            val noteName = bundle.getString("NOTE_NAME_KEY", null)
            if (noteName != null) {
                logger.logAction("EditingActivity", "New page title validated")
                noteEditorViewModel.updateNoteName(noteName)
            }
        }

        supportFragmentManager.setFragmentResultListener("PAGE_BACKGROUND_REQUEST_KEY", this) { _, result ->
            result.getString("PAGE_KEY_KEY", null)?.let { targetPageKey ->
                PageKey.deserialize(targetPageKey)?.let { selectedPageKey ->

                    val isContainer = result.getBoolean("IS_CONTAINER_KEY")

                    // A color of 0 is treated as "no color chosen", because 0 is also the default
                    // when the key is absent.
                    result.getInt("PAGE_BACKGROUND_COLOR_KEY", 0).let { color ->
                        if (color != 0) {
                            if (isContainer) {
                                // Background change of child page from NotebookManager
                                logger.logAction("EditingActivity", "New page background color selected #${Integer.toHexString(color)} for container", selectedPageKey::toString)
                                childPagesViewModel.setBackgroundColor(selectedPageKey, color)
                            } else if (selectedPageKey == openNoteKey) {
                                // Background change of self-contained note
                                logger.logAction("EditingActivity", "New page background color selected #${Integer.toHexString(color)} for self contained note", selectedPageKey::toString)
                                pageFragment?.setBackgroundColor(color)
                            } else if (selectedPageKey != openNoteKey) {
                                // Background change of child page of a container note
                                logger.logAction("EditingActivity", "New page background color selected #${Integer.toHexString(color)} for container's child page", selectedPageKey::toString)
                                childPagesViewModel.setBackgroundColor(selectedPageKey, color)

                            }
                        }
                    }

                    result.getString("PAGE_BACKGROUND_PATTERN_KEY", null)?.let { pattern ->
                        val bgPattern = BackgroundPattern.valueOf(pattern)
                        // Background change of child page from NotebookManager
                        if (isContainer) {
                            logger.logAction("EditingActivity", "New page background pattern selected $bgPattern for container", selectedPageKey::toString)
                            childPagesViewModel.setBackgroundPattern(selectedPageKey, bgPattern)
                        } else {
                            if (selectedPageKey == openNoteKey) {
                                // Background change of self-contained note
                                logger.logAction("EditingActivity", "New page background pattern selected $bgPattern for self contained note", selectedPageKey::toString)
                                pageFragment?.setBackgroundPattern(bgPattern)
                            } else if (selectedPageKey != openNoteKey) {
                                // Background change of child page of a container note
                                logger.logAction("EditingActivity", "New page background pattern selected $bgPattern for container's child page", selectedPageKey::toString)
                                childPagesViewModel.setBackgroundPattern(selectedPageKey, bgPattern)
                                // The opened fragment is also updated when it shows the changed
                                // child page, so the new pattern appears without waiting for a
                                // reload.
                                if (pageFragment?.openedPageKey == selectedPageKey) {
                                    pageFragment?.setBackgroundPattern(bgPattern)
                                }
                            }
                        }
                    }
                }
            }
        }

        // The side panel is added only when none was restored and the note is a container.
        if (childPagesFragment == null) {
            if (isContainer) {
                addChildPagesFragment()
            }
        }

        addMenuProvider(menuProvider)

        if (isContainer) {
            // Only container notes listen to library sync.
            getLibraryRepository().addSyncListener(syncListener)
        }

        // Setup the Haptic feedback manager
        this.hapticFeedbackManager = HapticFeedbackManagerFactoryImpl().createHapticFeedbackManager()
        this.hapticFeedbackManager.init(applicationContext)

        // Setup the global AI view
        val aiPane = findViewById<ComposeView>(R.id.ai_pane)
        val isAvailableForFlavor = resources.getBoolean(R.bool.is_ai_available_for_flavor)
        if (isAvailableForFlavor) {
            // The application must be a NeboApplication that also implements ISSOManager.Provider.
            // Either cast fails otherwise.
            val provider = application as NeboApplication
            val networkStateRepository = provider.provideNeboNetworkStateRepository()
            val ssoManager = (provider as ISSOManager.Provider).provideSSOManager()

            aiPane.setContent {
                NeboTheme(
                    dynamicColorPrimary = Color(this@EditingActivity.resolveColorAttribute(androidx.appcompat.R.attr.colorPrimary))
                ) {
                    AIContainerPane(
                        viewModel = aiContainerViewModel,
                        summarizeView = aiSummarizeViewModel,
                        explainView = aiExplainViewModel,
                        quizView = aiQuizViewModel,
                        onCitationClick = { pageId ->
                            openNewPage(targetPageKey = PageKey(pageId))
                        }
                    )

                    // The state starts as Offline until the repository emits, so sign-in stays
                    // disabled until a connection is reported.
                    val networkState by networkStateRepository.neboNetworkState
                        .observeAsState(NeboNetworkState.Offline)

                    val shouldShowSignInDialog by aiContainerViewModel.showSignInDialog
                        .observeAsState(initial = false)

                    val googleSignInHelper = provider.googleSignInHelper
                    val googleServerClientId = getString(com.evtatec.nebo.dms.gdrive.R.string.google_server_client_id)

                    val canLaunchSignIn = networkState is NeboNetworkState.Connected

                    NativeSignInDialog(
                        shouldShowDialog = shouldShowSignInDialog,
                        onDismiss = {
                            aiContainerViewModel.dismissSignInDialog()
                        },
                        googleSignInHelper = googleSignInHelper,
                        googleServerClientId = googleServerClientId,
                        onSignInSuccess = { result ->
                            ssoManager.processSignInResult(
                                accountEmail = result.email,
                                accountFamilyName = result.familyName,
                                accountGivenName = result.givenName,
                                accountAvatarUri = result.avatarUri,
                                authCode = result.authCode,
                                idToken = result.idToken,
                            )

                            aiContainerViewModel.refreshOnSignedIn()
                        },
                        isSignInEnabled = canLaunchSignIn,
                        onSignInCancelled = {
                            aiContainerViewModel.onSignInCancelled()
                        },
                        onOpenBrowser = {
                            aiSignInActivityLauncher.launch(
                                getLoginActivityIntent(
                                    this@EditingActivity,
                                    LoginOrigin.AiButton.value
                                )
                            )
                        }
                    )
                }
            }
        } else {
            // Flavors without AI hide the pane, and none of the AI setup above runs.
            aiPane.visibility = View.GONE
        }

        composeDialogHost = findViewById(R.id.main_activity_compose_dialog_host)
        freemiumLimitationViewModel.freemiumLimitationDialogState.observe(this) { uiState ->
            composeDialogHost?.setContent {
                if (uiState.isVisible) {
                    val originForAnalytics = uiState.trigger.getOriginForAnalytics()
                    NeboFirebaseEvent.FreemiumModalDisplay.log { putString("origin", originForAnalytics) }
                    FreemiumLimitationDialog(
                        state = uiState,
                        onPaywall = {
                            freemiumLimitationViewModel.closeFreemiumLimitationDialog()
                            onShowPaywall(originForAnalytics)
                        },
                        onClose = {
                            freemiumLimitationViewModel.closeFreemiumLimitationDialog()
                        }
                    )
                }
            }
        }

        paywallView = findViewById(R.id.main_activity_paywall)

        discoverabilityTooltip = findViewById(R.id.discoverability_tooltip)

        dataCollectHost = findViewById(R.id.data_collect_dialog)

        // Collection is tied to the activity lifecycle scope and stops when the activity is
        // destroyed.
        lifecycleScope.launch {
            noteEditorViewModel.dataCollectVisible
                .collect { isVisible ->
                    dataCollectHost?.setContent {
                        // When the prompt is hidden the host is given empty content, so any
                        // previous prompt is cleared.
                        if (isVisible) {
                            DataCollectPrompt(
                                onAcceptGlobal = {
                                    noteEditorViewModel.onDataCollectAccepted(isGlobalChoice = true)
                                },
                                onAcceptOnce = {
                                    noteEditorViewModel.onDataCollectAccepted(isGlobalChoice = false)
                                },
                                onDecline = {
                                    noteEditorViewModel.onDataCollectDeclined()
                                },
                                onPrivacyPolicyClick = { link ->
                                    BrowserUtils.viewWebPage(link, this@EditingActivity)
                                },
                            )
                        }
                    }
                }
        }

    }

    companion object {
        @Deprecated(message = "Only used for setResult without contentType information. We should store content type and give it to `getPageIntent()`.")
        private fun getResultPageIntent(context: Context, pageKey: PageKey?): Intent {
            return getPageIntent(context, pageKey, null)
        }

        @JvmStatic
        fun getPageIntent(context: Context, pageKey: PageKey?, contentType: String?): Intent {
            val intent = Intent(context, EditingActivity::class.java)
            if (pageKey != null) {
                intent.putExtra("EditingActivity:PAGE_KEY_ARGUMENT", pageKey.serialize())
            }
            if (contentType != null) {
                intent.putExtra("EditingActivity:PAGE_CONTENT_TYPE_ARGUMENT", contentType)
            }
            return intent
        }
    }
}
