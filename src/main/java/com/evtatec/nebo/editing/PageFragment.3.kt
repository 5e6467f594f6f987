package com.evtatec.nebo.editing

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.view.DragAndDropPermissionsCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.evtatec.android.utils.ContextualMenu
import com.evtatec.android.utils.ScreenUtils
import com.evtatec.atk.core.CustomResource
import com.evtatec.nebo.banner.BannerViewModel
import com.evtatec.nebo.crash.ICrashCountState
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.editing.impl.ui.ContextualMenuManager
import com.evtatec.nebo.editing.impl.ui.InteractionContext
import com.evtatec.nebo.editing.search.SearchPageViewModel
import com.evtatec.nebo.featureflags.RuntimeFeatureFlagHelper
import com.evtatec.nebo.freemium.FreemiumLimitationViewModel
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.penpanel.ToolbarViewModel
import com.evtatec.nebo.utils.EarlyAccessFeature
import com.evtatec.snt.core.LayoutGrid
import com.evtatec.snt.core.PageController
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.core.ToolType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PageFragment : Fragment(), ContextualMenu.Callback, InteractionContext {

    private val logger: TechnicalLogger by inject()

    private val bannerViewModel: BannerViewModel by activityViewModel()
    internal val pageViewModel: PageViewModel by viewModel()
    internal val noteEditorViewModel: NoteEditorViewModel by activityViewModel()
    /**
     * True only when the opened page key matches the page key in the note editor's open
     * properties.
     */
    internal val isOptimizedPdfPage: Boolean
        get() = openedPageKey == noteEditorViewModel.openNoteProperties.pageKey
    private val searchViewModel: SearchPageViewModel by viewModel()
    private val libraryRepository: LibraryRepository by inject()
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()
    private val crashCountState: ICrashCountState by inject()
    var editingController: EditingController? = null
        private set
    private val contextualMenuManager = ContextualMenuManager()

    private var editingLayout: ViewGroup? = null
    private var loadingProgress: View? = null
    private var loadFailPlaceholder: View? = null
    private var touchInterceptor: View? = null

    private var canvasDropTarget: CanvasContentDropTarget? = null
    private var pendingDropPermissions: DragAndDropPermissionsCompat? = null

    val pageController: PageController?
        get() = pageViewModel.pageController
    private val customResources: List<CustomResource> by inject()

    /**
     * A key uniquely identifying the currently opened page.
     */
    lateinit var openedPageKey: PageKey
        private set

    val openedPageProperties
        get() = pageViewModel.openPageProperties

    private lateinit var styleProperties: LayoutGrid.StyleProperties

    private var fontSize = 0f

    private var lineHeight = 0f

    private var allowTryReload: Boolean = false

    private val renderingView get() = editingController?.renderingView

    private var isAIEnabled: Boolean = false

    private var neboQuickToolControl: NeboQuickToolControl? = null
    /**
     * Reports false while no quick tool control exists.
     */
    fun isSpenToolboxVisible() = neboQuickToolControl?.isVisible ?: false

    private var contextualMenuGroupId: Int = com.evtatec.nebo.R.id.page_inline_selection_base_group
    internal val freemiumLimitationViewModel: FreemiumLimitationViewModel by activityViewModel()

    /** pending image Uri in the context of taking a new photo with the camera */
    private var pendingCameraImageUri: Uri? = null

    override val activePenEnabled: Boolean
        get() = pageViewModel.isActivePenEnabled

    override val currentToolType: ToolType?
        get() = pageViewModel.currentToolType

    override val isCurrentToolInteracting: Boolean
        get() = pageViewModel.isCurrentToolInteracting

    /**
     * Callback method for communication with the [PageFragment] host.
     */
    interface Callback {
        /**
         * Called when the underlying [PageViewModel.State] of the current [PageFragment] has changed.
         *
         * @param state The new [PageViewModel.State] of the fragment.
         * @param pageProperties The properties of the page.
         */
        fun onPageStateUpdated(state: PageViewModel.State, pageProperties: PageProperties)

        /**
         * Called when this [PageFragment] must be closed.
         *
         * @param resultCode The resultCode of the fragment finish.
         * @param pageKey The key of the current page.
         */
        fun onFinish(resultCode: Int, pageKey: PageKey)

        /**
         * Called when this [PageFragment] must be force closed.
         *
         * @param result The resultCode of the fragment finish.
         */
        fun onForceFinish(result: Int)

        /**
         * Called when this [PageFragment] is ready to be shown to the user.
         *
         * @param pageKey The key of the ready page.
         */
        fun onPageReady(pageKey: PageKey)

        /**
         * Called when a textbox is added via `Insert text box` from toolbar
         */
        fun notifyTextBoxAdded()

        /**
         * Called when a document textBox is added via `Insert document text box` from toolbar
         */
        fun notifyDocumentTextBoxAdded()

        /**
         * Called when a `Hold` gesture was written
         */
        fun notifyHoldItemAdded()

        /**
         * Called when a [PageProperties]'s properties has changed
         *
         * @param pageKey The key of the page.
         * @param pageProperties The page properties.
         */
        fun onPagePropertiesChanged(pageKey: PageKey, pageProperties: PageProperties)

        /**
         * Called when a quiz item is selected
         */
        fun onQuizSelection()
        /**
         * Called when a summarize item is selected
         */
        fun onSummarizeSelection()
        /**
         * Called when a explain item is selected
         */
        fun onExplainSelection()

        fun onShouldScrollToBottom(tag: String): Boolean

        fun notifyScratchOutGesture()
    }

    /**
     * Called to do initial creation of a fragment.
     *
     * Extracts the [openedPageKey] from the arguments and preloads the page.
     *
     * @param savedInstanceState If the fragment is being re-created from a previous saved state,
     * this is the state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = requireActivity()
        // Restores the camera target Uri so a photo started before the fragment was recreated can
        // still be picked up.
        pendingCameraImageUri = savedInstanceState?.getParcelable(CAMERA_FILE_URI)

        PreferenceManager.getDefaultSharedPreferences(activity).also {
            // Defaults of 16 for font size and 1.5 for line height apply when the preferences were
            // never written.
            fontSize = it.getFloat(getString(com.evtatec.nebo.R.string.pref_font_size_key), 16f)
            lineHeight = it.getFloat(getString(com.evtatec.nebo.R.string.pref_line_height_key), 1.5f)
        }
        // The non-null assertion throws if no display metrics are available, before any style
        // properties are built.
        val dm = ScreenUtils.getFixedDisplayMetrics(activity)!!
        styleProperties = dm.createInkStyleProperties(fontSize, lineHeight)

        val args = requireArguments()
        // Throws IllegalStateException when the argument is missing or PageKey.deserialize returns
        // null, so every later use of openedPageKey can rely on it being set.
        openedPageKey = checkNotNull(args.getString(ARG_PAGE_KEY)?.let { PageKey.deserialize(it) }) {
            "PageKey must be provided to PageFragment"
        }
        allowTryReload = args.getBoolean(ARG_ALLOW_TRY_RELOAD)
        // The stored preference is read only when the flavor allows AI; an unset preference counts
        // as enabled.
        isAIEnabled = if (resources.getBoolean(com.evtatec.nebo.R.bool.is_ai_available_for_flavor)) {
            PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getBoolean("PREF_AI_ENABLED", true)
        } else {
            false
        }
        // Preloading needs the resolved openedPageKey, so it comes after the arguments are parsed.
        pageViewModel.preloadPage(openedPageKey)
        // From API 30 the check uses inset visibility; older releases rely on the deprecated
        // system UI visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.window.decorView.setOnApplyWindowInsetsListener { _, windowInsets ->
                if (!windowInsets.isVisible(WindowInsetsCompat.Type.systemBars())) {
                    disableForceRestoreScrollPositionForNotebook()
                }
                // The insets are returned unchanged so they keep propagating.
                windowInsets
            }
        } else {
            @Suppress("DEPRECATION")
            activity.window.decorView.setOnSystemUiVisibilityChangeListener {
                // Either hidden navigation or fullscreen is enough to disable scroll restoration.
                if (it and (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN) != 0) {
                    disableForceRestoreScrollPositionForNotebook()
                }
            }
        }
    }

    /**
     * @see Fragment.onCreateView
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(com.evtatec.nebo.R.layout.page_fragment, container, false).apply {
        editingLayout = findViewById(com.evtatec.nebo.R.id.editing_layout)
        loadingProgress = findViewById(com.evtatec.nebo.R.id.page_fragment_loading_progressBar)
        loadFailPlaceholder = findViewById(com.evtatec.nebo.R.id.page_fragment_placeholder)
        // Must run after editingLayout is assigned, since the controller is built with
        // requireNotNull(editingLayout).
        ensureEditingController()
        touchInterceptor = findViewById(com.evtatec.nebo.R.id.editing_content_touch_interceptor)

        // Throws if the inflated layout has no editing_layout view.
        val canvasDropAndDragSource = requireNotNull(editingLayout)
        canvasDropTarget = CanvasContentDropTarget(
            dropAndDragSource = canvasDropAndDragSource,
            logger = logger,
            isEditable = { (pageViewModel.state.value as? PageViewModel.State.Loaded)?.let { pageController?.use { !it.isReadOnly } } ?: false },
            dropPermissionRequester = { dragEvent ->
                ActivityCompat.requestDragAndDropPermissions(
                    requireActivity() as Activity,
                    dragEvent
                )?.also {
                    // Kept in a field so the granted permissions stay referenced after the drag
                    // event; a null result leaves the previous value unchanged.
                    pendingDropPermissions = it
                }
            },
            onContentDropped = ::onCanvasContentDropped
        )
        if (savedInstanceState != null) {
            // The default group id is kept unless one was saved.
            if (savedInstanceState.containsKey(CONTEXTUAL_MENU_GROUP_ID)) {
                contextualMenuGroupId = savedInstanceState.getInt(CONTEXTUAL_MENU_GROUP_ID,
                    com.evtatec.nebo.R.id.page_inline_selection_base_group)
            }
        }
    }

    private fun ensureEditingController() {
        // Only the first call creates a controller; later calls keep the existing one.
        if (editingController != null) return

        editingController =
            EditingController(requireNotNull(editingLayout), contextualMenuManager).apply {
                setLogger(logger)
                // Centering when the page width fits the screen follows the runtime feature flag.
                touchFeatureImpl.enableFeatureCenterWhenPageWidthFitsScreen(
                    RuntimeFeatureFlagHelper.isFeatureEnabled(EarlyAccessFeature.CENTERED_FIT_TO)
                )
            }
    }

    companion object {
        /**
         * The [openedPageKey] of the page to open.
         */
        const val ARG_PAGE_KEY = "pageKey"

        /**
         * Whether the fragment is allowed to try reloading the page
         */
        const val ARG_ALLOW_TRY_RELOAD = "allowTryReload"

        /**
         * Bundle key used to restore pendingCameraImageUri in onCreate.
         */
        private const val CAMERA_FILE_URI = "CAMERA_FILE_URI"
        /**
         * Bundle key used to restore contextualMenuGroupId in onCreateView.
         */
        private const val CONTEXTUAL_MENU_GROUP_ID = "contextualMenuGroupId"
    }

}
