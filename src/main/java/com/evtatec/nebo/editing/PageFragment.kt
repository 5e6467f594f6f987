/*
 * Hosts a single editor page. The page key comes from the arguments, and PageViewModel preloads
 * the page. An observer on the view model's state then drives the page through ReadyToLoad,
 * Loaded, Unloaded and LoadingError. On Loaded, bindPageController attaches the engine
 * PageController to an EditingController that owns the rendering view. It then registers this
 * fragment's gesture, event, URI and reflow listeners and connects the toolbar, search and smart
 * guide helpers; unbindPageController undoes all of it. Menus, popups, camera, gallery, crop and
 * drag-and-drop turn user input into view model calls. Counters in crashCountState decide whether
 * a page is tagged as corrupted and the host is asked to finish. The host activity is cast to
 * Callback, INotificationBannerCallback and IZoomCallback in onAttach, and these references are
 * cleared in onDetach.
 */
package com.evtatec.nebo.editing

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.DragAndDropPermissionsCompat
import androidx.core.view.MenuCompat
import androidx.core.view.MenuProvider
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.preference.PreferenceManager
import com.evtatec.android.utils.ContextualMenu
import com.evtatec.android.utils.isDarkMode
import com.evtatec.android.utils.isCtrlShortcut
import com.evtatec.android.utils.ScreenUtils
import com.evtatec.android.utils.fadeIn
import com.evtatec.android.utils.fadeOut
import com.evtatec.android.utils.locationInWindow
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.atk.core.ContentTypes
import com.evtatec.atk.core.CustomResource
import com.evtatec.atk.core.EngineError
import com.evtatec.atk.core.Extent
import com.evtatec.atk.core.IURIListener
import com.evtatec.atk.core.KeyboardAction
import com.evtatec.atk.core.MessageIdentifier
import com.evtatec.atk.core.MimeType
import com.evtatec.atk.core.Point
import com.evtatec.atk.core.PointerInfo
import com.evtatec.atk.core.PointerType
import com.evtatec.atk.core.SelectionState
import com.evtatec.atk.core.ui.PageView
import com.evtatec.atk.core.ui.utils.FontManager
import com.evtatec.atk.ui.ActionMenuCallback
import com.evtatec.atk.ui.ActionMenuEntry
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.RetailMode
import com.evtatec.nebo.SmartGuideController
import com.evtatec.nebo.ai.domain.AIActionMenuHandler
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent
import com.evtatec.nebo.banner.Banner
import com.evtatec.nebo.banner.BannerViewModel
import com.evtatec.nebo.banner.Type
import com.evtatec.nebo.common.ColorPolicyRepositoryProvider
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.common.R as CommonR
import com.evtatec.nebo.common.utils.PlatformUtils
import com.evtatec.nebo.common.utils.PopupUtils
import com.evtatec.nebo.common.utils.TouchUtils
import com.evtatec.nebo.crash.ICrashCountState
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.core.PdfOptimizationLevel
import com.evtatec.nebo.dms.core.PdfOptimizationResult
import com.evtatec.nebo.dms.search.DMSSearchController
import com.evtatec.nebo.dms.sharepage.dialog.SharePageDialog
import com.evtatec.nebo.editing.background.PageBackgroundFragment
import com.evtatec.nebo.editing.impl.ui.ContextualMenuManager
import com.evtatec.nebo.editing.impl.ui.DocumentTouchController
import com.evtatec.nebo.editing.impl.ui.GestureListenerAdapter
import com.evtatec.nebo.editing.impl.ui.InteractionContext
import com.evtatec.nebo.editing.impl.ui.LocalActionMenuHandler
import com.evtatec.nebo.editing.search.SearchPageViewModel
import com.evtatec.nebo.export.ExportDialog
import com.evtatec.nebo.featureflags.RuntimeFeatureFlagHelper
import com.evtatec.nebo.freemium.FreemiumLimitationTrigger
import com.evtatec.nebo.freemium.FreemiumLimitationViewModel
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.log.logAction
import com.evtatec.nebo.log.TechnicalLoggerExt.logAction
import com.evtatec.nebo.log.logPageDetails
import com.evtatec.nebo.log.setPageKeyValues
import com.evtatec.nebo.penpanel.PenDetectionDialog
import com.evtatec.nebo.penpanel.ToolbarViewModel
import com.evtatec.nebo.penpanel.ToolbarViewModelFactory
import com.evtatec.nebo.penpanel.WritingSettings
import com.evtatec.nebo.ui.compose.PdfOptimizationDialog
import com.evtatec.nebo.userdict.R as UserDictR
import com.evtatec.nebo.utils.EarlyAccessFeature
import com.evtatec.nebo.utils.getFileUriForPicture
import com.evtatec.nebo.whatsnew.CrossSellFilter
import com.evtatec.nebo.whatsnew.IApplicationStateProvider
import com.evtatec.snt.core.GestureType
import com.evtatec.snt.core.IEventListener
import com.evtatec.snt.core.IReflowSessionListener
import com.evtatec.snt.core.LayoutGrid
import com.evtatec.snt.core.PageController
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.core.SWIGAngle
import com.evtatec.snt.core.ToolConfiguration
import com.evtatec.snt.core.ToolType
import com.evtatec.snt.core.getInkThicknessForScreen
import com.evtatec.snt.core.isWritingTool
import com.evtatec.snt.core.getStroker
import com.evtatec.snt.dms.Page
import com.evtatec.snt.dms.PageType
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements ContextualMenu.Callback so the ContextualMenuManager can ask this fragment to
 * inflate, prepare and handle the inline selection menu. Implements InteractionContext by
 * forwarding the active pen, tool and interaction flags to PageViewModel. Build it through
 * newInstance so the page key and reload flag land in the arguments that onCreate and the toolbar
 * factory read.
 */
class PageFragment() : Fragment(),
    ContextualMenu.Callback,
    InteractionContext
{
    // Implemented by the host activity. onZoomChanged is called from the pageViewModel.zoom
    // observer for every published ZoomState, before the fragment tells the view model that any
    // locked-zoom notice was taken into account.
    interface IZoomCallback {
        fun onZoomChanged(zoomState: ZoomState)
    }


    // Implemented by the host activity and cast in internalOnAttach. The resource id overload
    // receives non-null values from pageViewModel.messageNotification. The three-argument overload
    // receives non-null messageNotificationIdentifier values, together with the open page key and
    // the page type from openedPageProperties.
    interface INotificationBannerCallback {
        fun onShowNotificationBanner(stringRes: Int)

        fun onShowNotificationBanner(
            pageKey: PageKey?,
            pageType: PageType?,
            messageIdentifier: MessageIdentifier
        )
    }


    // ====================================================================================================
    // region interface Callback

    interface Callback {
        /**
         * Receives -1 from the pen detection debug toggle, after both pen preferences were
         * flipped, and CORRUPTED_PAGE_RESULT_CODE from the debug corruption item.
         */
        fun onForceFinish(result: Int)

        /**
         * Called at the end of bindPageController with the view model's open page key, which
         * requireNotNull insists on, once listeners, toolbar and search are attached.
         */
        fun onPageReady(pageKey: PageKey)

        /**
         * Called for every emission of pageViewModel.state, before this fragment reacts to the
         * state itself, so the host always sees the state and the current openPageProperties
         * first.
         */
        fun onPageStateUpdated(state: PageViewModel.State, pageProperties: PageProperties)

        /**
         * Asked once per view creation, with the fragment tag or an empty string when the tag is
         * null. The answer is kept in scrollToBottom and consumed by the first bindPageController.
         */
        fun onShouldScrollToBottom(tag: String): Boolean

        /**
         * Reached from three places: the AI action menu handler installed in onStart, the inline
         * selection AI quiz item, and the AI_QUIZ entry in onContextualActionRequested.
         */
        fun onQuizSelection()

        /**
         * Reached from the AI handler installed in onStart, the inline selection summarize item
         * and the AI_SUMMARIZE action menu entry.
         */
        fun onSummarizeSelection()

        /**
         * Reached from the AI handler installed in onStart, the inline selection explain item and
         * the AI_EXPLAIN action menu entry.
         */
        fun onExplainSelection()

        /**
         * Called from onPageEvent.itemAdded on pages that are not text documents, when the box
         * looked up by the tag id has type "Text" or "TextBox".
         */
        fun notifyTextBoxAdded()

        /**
         * Called from onPageEvent.itemAdded only for PageType.TextDocument pages, when the box of
         * the reported active area has type "TextBox".
         */
        fun notifyDocumentTextBoxAdded()

        /**
         * Called when the engine reports a gesture whose index maps to
         * GestureType.GESTURE_TYPE_SCRATCH_OUT. Other gesture types are ignored.
         */
        fun notifyScratchOutGesture()

        /**
         * Called for every holdItemAdded engine event, whatever the root block or box ids are.
         */
        fun notifyHoldItemAdded()

        /**
         * Closes the page with a result code. The state observer passes CLOSE_PAGE_FORCED_CODE
         * when an Unloaded state asks to close the page. The crash and corruption checks pass
         * CORRUPTED_PAGE_RESULT_CODE or CRASHED_AT_LOAD_PAGE_RESULT_CODE, and they do so only for
         * pages outside a paginated container.
         */
        fun onFinish(resultCode: Int, pageKey: PageKey?)

        /**
         * Sent by the pageProperties observer, by onPagePropertiesUpdate, and by the ReadyToLoad
         * branch when a reload is skipped after a detected load failure.
         */
        fun onPagePropertiesChanged(pageKey: PageKey?, pageProperties: PageProperties)
    }


    /**
     * A key uniquely identifying the currently opened page.
     */
    lateinit var openedPageKey: PageKey
        // Set in onCreate from the arguments, then overwritten by the ReadyToLoad, Loaded and
        // LoadingError states. It is lateinit, so reading it before onCreate throws.
        private set

    // endregion interface Callback
    // ====================================================================================================

    // ====================================================================================================
    // region Properties

    private val logger by lazy {
        (requireActivity().application as TechnicalLoggerProvider).provideTechnicalLogger()
    }

    // Activity-scoped, so banners outlive the page. Here it is used only to push the user
    // dictionary feedback banner with its undo action.
    private val bannerViewModel: BannerViewModel by activityViewModels()

    // Scoped to this fragment, so each page fragment owns its own page state. The factory captures
    // dark mode once at creation, and the Loaded branch updates darkMode again on each load.
    internal val pageViewModel: PageViewModel by viewModels {
        PageViewModelFactory(this.isDarkMode())
    }

    // Shared across the activity. It holds the PDF optimization dialog state and receives
    // pdfPageHost while the view exists.
    internal val noteEditorViewModel: NoteEditorViewModel by activityViewModels {
        NoteEditorViewModel.Factory
    }

    // Activity-scoped, so search hits and navigation survive page switches. This fragment keeps
    // only the hits whose page UUID matches openedPageKey.
    private val searchViewModel: SearchPageViewModel by activityViewModels {
        SearchPageViewModel.Factory
    }

    // Resolved on first use from the application, which must implement LibraryRepository.Provider
    // or the cast throws.
    private val libraryRepository: LibraryRepository by lazy {
        (requireActivity().application as LibraryRepository.Provider).provideLibraryRepository()
    }

    // Activity-scoped, so this factory runs only for the first fragment that needs the toolbar. It
    // reads the page key from the arguments and fails through error() when the key is missing or
    // the repository knows no page type for it, because ToolbarViewModelFactory needs the page's
    // content type.
    private val toolbarViewModel: ToolbarViewModel by activityViewModels {
        val pageKey = arguments?.getString(BUNDLE_PAGE_KEY_LABEL)?.let { PageKey.deserialize(it) }
            ?: error("PageKey is required to create ToolbarViewModel")
        val contentType = libraryRepository.getPageType(pageKey)?.let { Page.contentType(it) }
            ?: error("Can't find page type for $pageKey")
        ToolbarViewModelFactory(contentType)
    }

    // Application-wide crash bookkeeping. A standalone page is tracked under noteCrashCountKey and
    // container pages in pagesCrashCountKeys. Its counts decide whether a page gets tagged
    // corrupted and whether the host is asked to leave it.
    private val crashCountState by lazy {
        (requireActivity().application as IApplicationStateProvider).provideApplicationState()
    }

    // Passed to every pageViewModel.loadPage call, both from the ReadyToLoad branch and from
    // tryReloadAfterLoadFailure.
    private val customResources by lazy {
        (requireActivity().application as NeboApplication).customResources
    }

    // Created with the fragment and handed to each new EditingController. onStart installs this
    // fragment and the AI and local action handlers on it; onStop removes the callback, the
    // retention policy and the AI handler again.
    private val contextualMenuManager = ContextualMenuManager()

    // endregion Callback ContextualMenu
    // ----------------------------------------------------------------------------------------------------

    internal val freemiumLimitationViewModel: FreemiumLimitationViewModel by activityViewModels {
        // Premium-gated actions pass their work as a lambda to tryUsePremiumFeature with a
        // trigger. The scratch and on-hold gesture triggers pass empty lambdas, so for them only
        // the trigger itself is reported.
        FreemiumLimitationViewModel.Factory
    }

    // Decided once in onCreate: false when the flavor resource is_ai_available_for_flavor is
    // false, otherwise the PREF_AI_ENABLED preference with a default of true. It enables or
    // disables every AI item of the inline selection menu.
    private var isAIEnabled: Boolean = false

    // Registered on the "common::prefs" file in onStart and removed in onStop. When either pen key
    // changes, the options menu is rebuilt because its active pen title depends on the mode, and
    // the new active pen mode is pushed to the page controller when one is loaded.
    private val onPreferenceChange: SharedPreferences.OnSharedPreferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            when (key) {
                "APPLICATION_IS_ACTIVE_PEN_MODE_KEY",
                "APPLICATION_IS_PEN_KEY" -> {
                    requireActivity().invalidateMenu()

                    pageController?.use { pc ->
                        pc.enableActivePen(CommonUtils.isActivePenMode(requireActivity().application))
                    }
                }
            }
        }

    // The container inside page_fragment that EditingController renders into. It also serves as
    // the drop highlight view and as the quick tool host. Set in onCreateView and cleared in
    // onDestroyView.
    private var editingLayout: ViewGroup? = null

    // Created by ensureEditingController and released and nulled by unbindPageController, so an
    // Unloaded state followed by ReadyToLoad works on a fresh controller.
    var editingController: EditingController? = null
        private set

    // Adapter handed to both PageViewModel and EditingController while a page is bound. Each zoom
    // call reaches whatever editingController exists at call time and returns 0 when there is
    // none; only the lock check goes to the view model.
    private val zoomController: EditingController.ZoomController = object : EditingController.ZoomController {

        override fun setZoomChangedListener(changedListener: EditingController.ZoomChangedListener?) {
            editingController?.setZoomChangedListener(changedListener)
        }

        override fun currentZoom(): Float {
            return editingController?.currentZoom() ?: 0F
        }

        override fun zoom(
            zoom: Float,
            zoomMode: DocumentTouchController.ZoomListener.ZoomFromReference,
            intermediateOnly: Boolean
        ): Float {
            return editingController?.zoom(zoom, zoomMode, intermediateOnly) ?: 0F
        }

        override fun zoomIn(): Float {
            return editingController?.zoomIn() ?: 0F
        }

        override fun zoomOut(): Float {
            return editingController?.zoomOut() ?: 0F
        }

        override fun checkZoomNotLocked(): Boolean {
            return pageViewModel.checkZoomNotLocked()
        }
    }

    // The overlay view added to the activity content root while a PDF is optimized. At most one
    // exists, because showOptimizationOverlay removes any previous overlay first.
    private var optimizationOverlay: View? = null

    // Flipped once by the first non-empty reflow extent, so search hit bounds are refreshed only a
    // single time per fragment instance.
    private var isFirstReflowDone = false

    // Registered with noteEditorViewModel in onViewCreated and cleared in onDestroyView, so the
    // note editor reaches this page only while its view exists.
    private val pdfPageHost = PdfPageHost(this)

    // ----------------------------------------------------------------------------------------------------
    // region Callback ContextualMenu

    private var contextualMenuGroupId = R.id.page_inline_selection_base_group

    // Created in onStart only when the tablet check passes and editingLayout exists. It is
    // released and nulled in both onStop and onDestroyView, and every use is null-safe.
    private var neboQuickToolControl: NeboQuickToolControl? = null

    // Toggles the quick tools from the S Pen button.
    private val spenQuickToolTrigger: SpenQuickToolTrigger =
        SpenQuickToolTrigger { x, y ->
            val chrome = neboQuickToolControl
            // A button press while the quick tools are visible closes them; otherwise they open at
            // the reported position.
            if (chrome != null && chrome.isVisible) {
                chrome.hide()
            } else {
                // Show the quick tools, sync undo/redo state, then refresh the hover cursor.
                spenHoverCursorActive = true
                // When no quick tool control was created, show does nothing, but the hover cursor
                // is still turned on and refreshed.
                chrome?.show(x.toFloat(), y.toFloat())
                // Seeds the undo and redo buttons from the latest page state, because the
                // pageState observer updates them only on later changes.
                pageViewModel.pageState.value?.let { state ->
                    chrome?.syncPageState(state.canUndo, state.canRedo)
                }
                updateHoverCursor()
            }
        }

    // Gate for updateHoverCursor. It is set on quick tool show, in onStart, and on tool or color
    // changes once a cursor exists. It is cleared in onStop, and when hovering ends while the
    // quick tools are hidden.
    private var spenHoverCursorActive = false

    // Built in onStart on qualifying tablets and nulled in onStop.
    private var spenHoverCursor: SpenHoverCursor? = null

    // Transparent view over the content. Its touch listener, onPageTouchIntercepted, is installed
    // in onStart and removed in onStop.
    private var touchInterceptor: View? = null

    private var loadingProgress: View? = null

    // Shown when loadFailureDetected reports true or when a LoadingError arrives, and hidden once
    // a controller is bound. Its aspect ratio follows the page's paper size.
    private var loadFailPlaceholder: View? = null

    // Read from the arguments. When false and a load failure is already detected for a page inside
    // a container, ReadyToLoad skips loadPage and only republishes the page properties.
    private var allowTryReload: Boolean = false

    // Page coordinates (view position plus scroll offsets) of the last long press, double tap or
    // right click. Any options menu choice clears it. createAndAddBlock, streamImageToPage and the
    // crop result consume it, so one insertion lands at the tapped point and later ones fall back
    // to default placement.
    private var blockPosition: PointerInfo? = null

    // Rebuilt for the page's content type on every ReadyToLoad, before the page is loaded.
    private var writingSettings: WritingSettings? = null

    /**
     * Tracks whether this page should scroll to the bottom after it is opened.
     *
     * The value is computed in [onViewCreated] via
     * [Callback.onShouldScrollToBottom] using the fragment tag as the tab identifier.
     */
    private var scrollToBottom: Boolean = false

    // The host activity, cast in internalOnAttach and nulled in onDetach. Every call goes through
    // ?., so events arriving after detach are dropped.
    private var callback: Callback? = null

    /**
     * Callback invoked when the note zoom is changed
     */
    private var zoomCallback: IZoomCallback? = null

    private var notificationBannerCallback: INotificationBannerCallback? = null

    // Read in onCreate from the default preferences (line height default 1.5, font size default
    // 16). Both feed the ink style properties and the text display settings set in
    // bindPageController.
    private var lineHeight = 0f

    private var fontSize = 0f

    // Inflates nothing itself; it only adjusts items that the activity menu already contains. It
    // is added at RESUMED in onViewCreated, so it prepares and handles items only while this
    // fragment is resumed.
    private val menuProvider = object : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Do nothing in this callback
        }

        // Rebuilt on every invalidateMenu, which the state, pageState and menuCapabilities
        // observers trigger through updateOptionsMenu. Visibility comes from the view model's
        // capabilities, enablement from page state, and titles from current preferences.
        override fun onPrepareMenu(menu: Menu) {
            super.onPrepareMenu(menu)

            logger.logAction(TAG, "Prepare options menu")

            // A page opened inside a container (containerPageKey set) hides clear all, clear
            // annotations, PDF optimization and share, and keeps search available.
            val isInContainer = pageViewModel.containerPageKey != null
            // Until the view model publishes capabilities, a default MenuCapabilities is used, and
            // the page state falls back the same way below.
            val pageMenuCapabilities = pageViewModel.menuCapabilities.value ?: PageViewModel.MenuCapabilities()

            val typesetEnabled = pageMenuCapabilities.isTypesetAvailable
            val addImageEnabled = pageMenuCapabilities.addBlockTypes.contains(ContentTypes.IMAGE)
            val addDrawingEnabled = pageMenuCapabilities.addBlockTypes.contains(ContentTypes.DRAWING)
            val addDiagramEnabled = pageMenuCapabilities.addBlockTypes.contains(ContentTypes.DIAGRAM)
            val addMathEnabled = pageMenuCapabilities.addBlockTypes.contains(ContentTypes.MATH)
            val addRawContentEnabled = pageMenuCapabilities.addBlockTypes.contains(ContentTypes.RAW_CONTENT)
            val contentToTypeset = pageMenuCapabilities.hasContentToTypeset
            val contentToClear = pageMenuCapabilities.hasContentToClear
            // Clear actions are hidden in container pages
            val clearAllAvailable = pageMenuCapabilities.isClearAllAvailable && !isInContainer
            val clearAllAnnotationsAvailable = pageMenuCapabilities.isClearAllAnnotationsAvailable && !isInContainer

            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireActivity().application)

            val pageState = pageViewModel.pageState.value ?: PageViewModel.PageState()

            menu.findItem(R.id.editing_view_more_menu_undo)?.let {
                it.isEnabled = pageState.canUndo
            }

            menu.findItem(R.id.editing_view_more_menu_redo)?.let {
                it.isEnabled = pageState.canRedo
            }

            menu.findItem(R.id.editing_view_more_menu_search)?.let {
                // Remembered so updateOptionsMenu and the Ctrl+F shortcut can reach the search
                // action view later.
                searchMenuItem = it
                // Search stays available in container pages even without content
                it.isEnabled = pageState.hasContent || isInContainer
                it.isVisible = isInContainer || pageState.hasContent
            }

            menu.findItem(R.id.editing_view_more_menu_typesetAll)?.let {
                it.isEnabled = contentToTypeset
                it.isVisible = typesetEnabled
            }

            menu.findItem(R.id.editing_view_more_menu_add)?.let {
                // The Add entry is shown and enabled together when any of image, drawing, diagram,
                // math or raw content can be added.
                val addActionAvailable = addImageEnabled || addDrawingEnabled || addDiagramEnabled || addMathEnabled || addRawContentEnabled
                it.isVisible = addActionAvailable
                it.isEnabled = addActionAvailable
            }
            menu.findItem(R.id.toolbar_add_blocks_category)?.let {
                it.isVisible =
                    addImageEnabled || addImageEnabled || addDrawingEnabled || addDiagramEnabled || addMathEnabled
            }
            // Camera and picture entries both depend on image blocks being allowed, because both
            // end in an image block.
            menu.findItem(R.id.toolbar_add_block_camera)?.let {
                it.isVisible = addImageEnabled
            }

            menu.findItem(R.id.toolbar_add_block_picture)?.let {
                it.isVisible = addImageEnabled
            }

            menu.findItem(R.id.toolbar_add_block_sketch)?.let {
                it.isVisible = addDrawingEnabled
            }

            menu.findItem(R.id.toolbar_add_block_diagram)?.let {
                it.isVisible = addDiagramEnabled
            }

            menu.findItem(R.id.toolbar_add_block_math)?.let {
                it.isVisible = addMathEnabled
            }

            menu.findItem(R.id.toolbar_add_sections_category)?.let {
                it.isVisible = addRawContentEnabled
            }

            menu.findItem(R.id.toolbar_add_section_draft)?.let {
                it.isVisible = addRawContentEnabled
            }

            menu.findItem(R.id.editing_view_more_menu_clearAll)?.let {
                it.isVisible = clearAllAvailable
                it.isEnabled = contentToClear
            }

            menu.findItem(R.id.editing_view_more_menu_clear_all_annotations)?.let {
                it.isVisible = clearAllAnnotationsAvailable
                it.isEnabled = contentToClear
            }

            menu.findItem(R.id.editing_view_more_menu_pdf_optimization)?.let {
                // PDF optimization is offered only for PDF pages opened on their own, not inside a
                // container.
                it.isVisible = pageViewModel.openPageProperties.pageType == PageType.PDF && !isInContainer
            }

            menu.findItem(R.id.editing_view_more_menu_share_page)?.let {
                // We are in pdf/image subpage: this item must be hidden
                it.isEnabled = pageMenuCapabilities.canExport && !isInContainer
                it.isVisible = !isInContainer && !RetailMode.isEnabled
            }

            menu.findItem(R.id.editing_view_more_menu_help)?.let {
                it.isVisible = !RetailMode.isEnabled
            }

            menu.findItem(R.id.editing_view_more_menu_export)?.let {
                it.isVisible = !RetailMode.isEnabled
            }

            // The active pen item keeps one id and swaps its title between the enable and disable
            // strings according to the current mode.
            val activePenMode = CommonUtils.isActivePenMode(requireActivity().application)

            menu.findItem(R.id.editing_view_more_menu_toggle_active_pen_mode)?.let {
                it.setTitle(if (activePenMode) R.string.app_more_menu_disable_active_pen_mode else R.string.app_more_menu_enable_active_pen_mode)
            }

            //Toggle Conversion Preview: show/hide disabled/enabled depends on current state
            val pageType = pageViewModel.openPageProperties.pageType
            // Conversion preview is offered only when the engine supports it for the page's
            // content type; an unknown page type counts as unsupported.
            val pageContentType = pageType?.let { Page.contentType(it) }
            val showConversionToggleMenuItem = pageContentType?.let { PageController.isConversionPreviewSupported(it) } ?: false

            val conversionPreviewMenuItem = menu.findItem(R.id.editing_view_more_menu_toggle_conversion_preview)
            conversionPreviewMenuItem?.isVisible = showConversionToggleMenuItem

            if (showConversionToggleMenuItem) {
                // change only the title (show/hide) based on current state
                val enabledPreviewFlag = sharedPrefs.getBoolean(
                    getString(R.string.pref_prompter_key),
                    resources.getBoolean(R.bool.pref_enable_prompter_default)
                )
                conversionPreviewMenuItem?.setTitle(if (enabledPreviewFlag) R.string.app_more_menu_disable_conversion_preview else R.string.app_more_menu_enable_conversion_preview)
            }

            // Background configuration follows the engine's rule for the content type. While the
            // page type is still unknown, it is offered only in container pages.
            val showConfigureBackground = pageContentType?.let{ PageController.canConfigureBackgroundColor(it) } ?: isInContainer
            menu.findItem(R.id.editing_view_more_menu_configure_background)?.let {
                it.isVisible = showConfigureBackground
            }

            menu.findItem(R.id.editing_view_more_menu_toggle_freeform_alignment_guides)?.let {
                // Like the other toggles, this item shows the action that flipping would perform:
                // disable when guides are on, enable when they are off.
                it.setTitle(if (pageViewModel.hasFreeformAlignmentGuides()) R.string.app_more_menu_disable_freeform_alignment_guides else R.string.app_more_menu_enable_freeform_alignment_guides)
            }

            menu.findItem(R.id.editing_view_more_menu_toggle_tap_keyboard)?.let {
                it.setTitle(if (pageViewModel.showKeyboardOnTap) R.string.app_more_menu_disable_tap_for_keyboard else R.string.app_more_menu_tap_for_keyboard)
            }

            // Enables dividers between the menu's item groups.
            MenuCompat.setGroupDividerEnabled(menu, true)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Any options menu choice drops the remembered tap point, so blocks added from the
            // toolbar use default placement instead of the spot of an earlier popup.
            blockPosition = null
            return when (menuItem.itemId) {
                R.id.editing_view_more_menu_undo -> {
                    logger.logAction(TAG, "Undo Menu")
                    pageViewModel.undo()
                    true
                }

                R.id.editing_view_more_menu_redo -> {
                    logger.logAction(TAG, "Redo Menu")
                    pageViewModel.redo()
                    true
                }

                // Create a new section from the popup menus
                R.id.long_press_add_section_draft,
                R.id.double_tap_add_section_draft -> {
                    logger.logAction(TAG, "Create section from popup menu")
                    createAndAddBlock(ContentTypes.RAW_CONTENT)
                    true
                }

                R.id.toolbar_add_section_draft -> {
                    logger.logAction(TAG, "Add Freeform Section Block Menu")
                    pageViewModel.addBlock(ContentTypes.RAW_CONTENT)
                    true
                }
                R.id.toolbar_add_block_camera -> {
                    logger.logAction(TAG, "Request Camera Menu")
                    requestImageCapture()
                    true
                }

                R.id.toolbar_add_block_picture -> {
                    logger.logAction(TAG, "Request Image Menu")
                    requestImagePick()
                    true
                }

                R.id.toolbar_add_block_sketch -> {
                    logger.logAction(TAG, "Add Drawing Block Menu")
                    pageViewModel.addBlock(ContentTypes.DRAWING)
                    true
                }

                R.id.toolbar_add_block_diagram -> {
                    logger.logAction(TAG, "Add Diagram Block Menu")
                    pageViewModel.addBlock(ContentTypes.DIAGRAM)
                    true
                }

                R.id.toolbar_add_block_math -> {
                    logger.logAction(TAG, "Add Math Block Menu")
                    pageViewModel.addBlock(ContentTypes.MATH)
                    true
                }

                R.id.editing_view_more_menu_typesetAll -> {
                    logger.logAction(TAG, "Convert All Menu")
                    // Convert all is gated by TRIGGER_CONVERT_BLOCK; convertAll runs only inside
                    // the lambda handed to the premium check.
                    freemiumLimitationViewModel.tryUsePremiumFeature(
                        FreemiumLimitationTrigger.TRIGGER_CONVERT_BLOCK
                    ) {
                        pageViewModel.convertAll()
                    }
                    true
                }

                R.id.editing_view_more_menu_configure_background -> {
                    logger.logAction(TAG, "Show note background settings")
                    // For a page inside a container, the background is configured on the container
                    // key. The item returns false when neither key is set.
                    val pageKey = pageViewModel.containerPageKey ?: pageViewModel.openPageKey ?: return false
                    val isContainerPage = pageViewModel.containerPageKey != null
                    val backgroundSettingsUIState = pageViewModel.computeBackgroundSettingsUIState(pageKey)
                    PageBackgroundFragment.newInstance(isContainerPage, false, pageKey, backgroundSettingsUIState)
                        .show(parentFragmentManager, "PageBackgroundFragment")

                    true
                }

                R.id.editing_view_more_menu_clear_all_annotations, R.id.editing_view_more_menu_clearAll -> {
                    logger.logAction(TAG, "Clear All Menu")
                    // Clear all and clear all annotations share one confirmation dialog, and both
                    // confirm into pageViewModel.clearAll(); cancel only dismisses it.
                    MaterialAlertDialogBuilder(requireContext())
                        .setMessage(R.string.confirm_clear_all_message)
                        .setPositiveButton(R.string.app_more_menu_confirm_clearAll) { _, _ ->
                            logger.logAction(TAG, "Clear all confirmed")
                            pageViewModel.clearAll()
                        }
                        .setNegativeButton(com.evtatec.nebo.common.R.string.dialog_cancel) { dialog, _ ->
                            logger.logAction(TAG, "Clear all canceled")
                            dialog.dismiss()
                        }
                        .show()

                    true
                }

                R.id.editing_view_more_menu_pdf_optimization -> {
                    logger.logAction(TAG, "PDF Optimization Menu")
                    // Only switches the shared view model state. The ComposeView added by
                    // addPdfOptimizationDialog observes that state and shows the dialog on the
                    // optimized PDF page.
                    noteEditorViewModel.showPdfOptimizationDialog()

                    true
                }

                R.id.editing_view_more_menu_share_page -> {
                    openSharePageDialog()

                    true
                }

                R.id.editing_view_more_menu_toggle_active_pen_mode -> {
                    val application = requireActivity().application
                    val activePenMode = CommonUtils.isActivePenMode(application)
                    logger.logAction(TAG, "Toggle active pen (was ${if (!activePenMode) "disabled" else "enabled"})")

                    // Display pen dialog detection only when active-pen mode gets activated
                    if (!activePenMode && !CommonUtils.isPenUsed(requireContext())) {
                        // For the first activation, adapt preference based on the pen dialog detection
                        val penDialog = PenDetectionDialog.newInstance()
                        penDialog.callback = PenDetectionSaveCallback(application)
                        penDialog.show(parentFragmentManager, "PenDetectionDialog")
                    } else {
                        CommonUtils.saveActivePenMode(application, !activePenMode)
                    }

                    true
                }

                R.id.editing_view_more_menu_toggle_freeform_alignment_guides -> {
                    val hasFreeformAlignmentGuides = pageViewModel.hasFreeformAlignmentGuides()
                    logger.logAction(TAG, "Toggle alignment guides preview (was ${if (!hasFreeformAlignmentGuides) "disabled" else "enabled"})")
                    pageViewModel.setFreeformAlignmentGuides(!hasFreeformAlignmentGuides)
                    true
                }

                R.id.editing_view_more_menu_toggle_conversion_preview -> {
                    val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireActivity().application)
                    val enabledPreviewFlag = sharedPrefs.getBoolean(
                        getString(R.string.pref_prompter_key),
                        resources.getBoolean(R.bool.pref_enable_prompter_default)
                    )
                    logger.logAction(TAG, "Toggle conversion preview (was ${if (!enabledPreviewFlag) "disabled" else "enabled"})")
                    val editor = sharedPrefs.edit()
                    // Writes the inverse of the flag that onPrepareMenu reads with the same key
                    // and default, so the next menu shows the opposite title.
                    editor.putBoolean(getString(R.string.pref_prompter_key), !enabledPreviewFlag)
                    editor.apply()
                    true
                }
                R.id.editing_view_more_menu_toggle_tap_keyboard -> {
                    val sharedPrefs = NeboKeyboardSettings.settings(requireActivity().application)
                    val enabledTapKeyboard = sharedPrefs.showKeyboardOnTap
                    logger.logAction(TAG, "Toggle show keyboard on tap (was ${if (!enabledTapKeyboard) "disabled" else "enabled"})")
                    // The view model performs the toggle; the preference read above only feeds the
                    // log line.
                    pageViewModel.toggleInteractionsToShowKeyboard()
                    true
                }
                R.id.editing_view_more_menu_help -> {
                    // Opens the knowledge base URL. When no app can handle it, the failure is only
                    // logged.
                    val opened = PlatformUtils.openUrl(
                        requireContext(),
                        getString(R.string.help_knowledge_base_from_page_url)
                    )

                    if (!opened) {
                        Log.e(TAG, "No app found to handle url intent")
                    }
                    true
                }

                R.id.app_moremenu_debugUnloadPage -> {
                    // Items with app_moremenu_debug ids act on internal state directly: unloading
                    // the page, toggling typeset box display or font tracking, throwing an
                    // EngineError, or tagging the page corrupted.
                    pageViewModel.unloadPage()
                    true
                }

                R.id.app_moremenu_debug_toggle_pen_detected -> {
                    CommonUtils.savePenUsed(requireContext(), !CommonUtils.isPenUsed(requireContext()))
                    // Flips both the pen-used flag and active pen mode, then asks the host to
                    // finish with -1.
                    CommonUtils.saveActivePenMode(requireContext(), !CommonUtils.isActivePenMode(requireContext()))
                    callback?.onForceFinish(-1)
                    true
                }

                R.id.app_moremenu_debug_toggle_typeset_box_display -> {
                    PageView.toggleTypesetBoxesDisplay()
                    true
                }

                R.id.app_moremenu_debug_toggle_inter_font_tracking -> {
                    FontManager.toggleInterFontTracking()
                    true
                }

                R.id.app_moremenu_debugCrash -> {
                    // A way to simulate engine crash (Used for debugging purpose)
                    throw EngineError(42, "This is a debug menu to simulate EngineError thrown from editing screen")
                }
                R.id.app_moremenu_debugCorrupt -> {
                    // Tags the open page with a corruption reason, then closes it with
                    // CORRUPTED_PAGE_RESULT_CODE if a page is open.
                    pageViewModel.tagCorruptionInfoPage(
                        "Simulated corruption",
                        "Page tagged corrupted for debug purpose"
                    )
                    pageViewModel.openPageKey?.let {
                        callback?.onForceFinish(CORRUPTED_PAGE_RESULT_CODE)
                    }
                    true
                }

                else -> false
            }
        }

    }

    // Permissions obtained for the current drag event. They are kept until image import reports
    // Success or Error, or until the view is destroyed, then released.
    private var pendingDropPermissions: DragAndDropPermissionsCompat? = null

    // Main thread handler. reconfigureInkCapture uses it to run enableKeyboard after the current
    // tool change dispatch returns.
    private val handler = Handler(Looper.getMainLooper())

    // Engine style object built in onCreate from the display metrics, font size and line height.
    // configureInkCapture uses it to size pen strokes, and onDestroy deletes it.
    private lateinit var styleProperties: LayoutGrid.StyleProperties

    private var searchMenuItem: MenuItem? = null

    // The add-block popup currently open. resetPopupMenu dismisses it before a new one is created
    // and again in onStop.
    private var popupMenu: PopupMenu? = null

    // Created on ReadyToLoad only for TEXT_DOCUMENT content. It receives the editing controller
    // and background color while a page is bound.
    private var smartGuideController: SmartGuideController? = null

    // Shows the add-block popup menus on long press and double tap
    private val onTouchGesture = object : GestureListenerAdapter() {

        // Needs the rendering view's window location, the touch feature and a page controller;
        // otherwise it does nothing. Pointer type: a stylus gives PEN, two pointers give
        // DOUBLE_TOUCH, anything else gives TOUCH. Scroll offsets map view coordinates to page
        // coordinates: a press at y 200 with the page scrolled by 1000 gives page y 1200.
        override fun onLongPress(motionEvent: MotionEvent) {
            editingController
                ?.renderingView?.locationInWindow
                ?.let {
                    editingController?.touchFeatureImpl?.let { touchFeatureImpl ->
                        pageController?.use { pc ->
                            val toolType = motionEvent.getToolType(motionEvent.actionIndex)
                            val pType = if (toolType == MotionEvent.TOOL_TYPE_STYLUS) {
                                PointerType.PEN
                            } else {
                                if (motionEvent.pointerCount == 2) {
                                    PointerType.DOUBLE_TOUCH
                                } else {
                                    PointerType.TOUCH
                                }
                            }

                            // Force is 0 and the timestamp is the current wall clock, since this
                            // PointerInfo describes a position for the engine's long press check,
                            // not a stroke sample.
                            val pi: PointerInfo = PointerInfo(
                                /* x = */ motionEvent.x + touchFeatureImpl.horizontalScrollPos,
                                /* y = */ motionEvent.y + touchFeatureImpl.verticalScrollPos,
                                /* timestamp = */
                                System.currentTimeMillis(),
                                /* force = */ 0F,
                                /* type = */ pType
                            )

                            // Stored before the engine sees the press, so popup items, paste and
                            // space management can reuse the same page point.
                            blockPosition = pi
                            // When the engine consumes the long press, the stroke in progress is
                            // aborted. Otherwise, a finger press on a page without finger writing
                            // opens the add-and-paste popup at the view position plus the view's
                            // window origin.
                            if (pc.onLongPress(pi)) {
                                pc.penAbort()
                            } else {
                                if (toolType == MotionEvent.TOOL_TYPE_FINGER && !pc.isFingerWritingAllowed()) {
                                    logger.logAction(TAG, "LONG_PRESS_ADD_BLOCK_AND_PASTE_MENU") { "(${pi.x.toInt()}, ${pi.y.toInt()})" }
                                    PopupUtils.launchPopupMenu(
                                        requireActivity(),
                                        "LONG_PRESS_ADD_BLOCK_AND_PASTE_MENU",
                                        R.menu.long_press_add_and_paste_menu,
                                        0,
                                        androidx.appcompat.R.attr.actionOverflowMenuStyle,
                                        motionEvent.x.toInt() + it[0],
                                        motionEvent.y.toInt() + it[1],
                                        true
                                    ) { popupMenu, popupInfoSaveInstanceState ->
                                        onPopupMenuCreated(popupMenu, popupInfoSaveInstanceState)
                                    }
                                }
                            }
                        }
                    }
                }
        }

        // Maps the tap to page coordinates like onLongPress, without the stylus case, and always
        // stores the point and opens the add-block popup; the engine is not consulted.
        override fun onDoubleTap(motionEvent: MotionEvent) {
            editingController
                ?.renderingView?.locationInWindow
                ?.let {
                    editingController?.touchFeatureImpl?.let { touchFeatureImpl ->

                        val pointerInfo: PointerInfo = PointerInfo(
                            /* x = */ motionEvent.x + touchFeatureImpl.horizontalScrollPos,
                            /* y = */ motionEvent.y + touchFeatureImpl.verticalScrollPos,
                            /* timestamp = */
                            System.currentTimeMillis(),
                            /* force = */ 0F,
                            /* type = */
                            if (motionEvent.pointerCount == 2) {
                                PointerType.DOUBLE_TOUCH
                            } else {
                                PointerType.TOUCH
                            }
                        )
                        logger.logAction(TAG, "DOUBLE_TAP_ADD_BLOCK_MENU") { "(${pointerInfo.x.toInt()}, ${pointerInfo.y.toInt()})" }

                        blockPosition = pointerInfo

                        PopupUtils.launchPopupMenu(
                            requireActivity(),
                            "DOUBLE_TAP_ADD_BLOCK_MENU",
                            R.menu.double_tap_add_block_menu,
                            0,
                            androidx.appcompat.R.attr.actionOverflowMenuStyle,
                            motionEvent.x.toInt() + it[0],
                            motionEvent.y.toInt() + it[1],
                            true
                        ) { popupMenu, popupInfoSaveInstanceState ->
                            onPopupMenuCreated(popupMenu, popupInfoSaveInstanceState)
                        }
                    }
                }
        }
    }

    // Opens URIs clicked in the canvas
    private val onCanvasUriClicked = IURIListener { uri: String? ->
        activity?.let { activity ->
            PlatformUtils.openUrl(
                activity,
                uri
            )
        }
    }

    // Registered on the PageController in bindPageController and removed in unbindPageController.
    // Only scratch-out gestures, added items and hold items are forwarded to the host; the other
    // events are ignored.
    private val onPageEvent = object : IEventListener {
        override fun gestureTriggered(activeAreaId: String?, gestureType: Int, geometry: Int, toolKind: Int, toolName: String?) {
            // The raw gesture type is used as an index into GestureType.entries, so it must match
            // the enum's declaration order; an index outside that range throws.
            when (GestureType.entries[gestureType]) {
                GestureType.GESTURE_TYPE_SCRATCH_OUT -> {
                    callback?.notifyScratchOutGesture()
                }

                else -> {
                    // Do nothing...
                }
            }
        }

        // Requires published page properties and throws IllegalArgumentException without them.
        // Text documents look up the box by the active area id; other page types look it up by the
        // tag id turned into a string.
        override fun itemAdded(activeAreaId: String?, tagId: Long) {
            val pageType = pageViewModel.pageProperties.value?.pageType
                ?: throw IllegalArgumentException("Required value was null.")

            if (pageType == PageType.TextDocument) {
                if (activeAreaId != null) {
                    pageController?.getBox(activeAreaId)?.let {
                        if (it.type() == "TextBox") {
                            callback?.notifyDocumentTextBoxAdded()
                        }
                    }
                }
            } else {
                pageController?.getBox(tagId.toString())?.let {
                    if ((it.type() == "Text") || (it.type() == "TextBox")) {
                        callback?.notifyTextBoxAdded()
                    }
                }
            }
        }

        override fun itemChanged(activeAreaId: String?, boxId: Long) { }

        override fun itemRemoved(activeAreaId: String?, boxId: Long) { }

        override fun selectionChanged() { }

        override fun holdItemAdded(rootBlockId: String, boxIds: List<Long>) {
            callback?.notifyHoldItemAdded()
        }

        override fun flush() { }
    }

    // Takes ownership of each extent it receives and deletes it in finally, so the native object
    // is freed even when refreshing search hit bounds throws.
    private val onReflowUpdate: IReflowSessionListener = object : ReflowListenerAdapter() {
        override fun reflowUpdated(extent: Extent?) {
            if (extent != null) {
                try {
                    if (!isFirstReflowDone && !extent.empty()) {
                        isFirstReflowDone = true
                        // Refresh search hitBounds after the first non-empty reflow extent.
                        pageViewModel.openPageKey?.let { searchViewModel.refreshHitBounds(it) }
                    }
                } finally {
                    extent.delete()
                }
            }
        }
    }

    private var canvasDropTarget: CanvasContentDropTarget? = null

    private var pendingCameraImageUri: Uri? = null

    // An empty result, as when the request is interrupted, and any denied permission both lead to
    // the dialog that links to the app settings. Only a full grant goes on to the capture.
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.isEmpty()) {
            showCameraPermissionRationaleDialog()
            return@registerForActivityResult
        }
        val anyDenied = result.entries.any { !it.value }
        if (anyDenied) {
            showCameraPermissionRationaleDialog()
        } else {
            doRequestImageCapture()
        }
    }

    // On success with a loaded page, the image is inserted right away. On success before the page
    // is loaded, the URI stays pending, and bindPageController inserts it once the controller
    // binds. A cancel or failure drops it.
    private val imageCaptureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        val uri = pendingCameraImageUri
        if (success && uri != null && pageViewModel.state.value is PageViewModel.State.Loaded) {
            pendingCameraImageUri = null
            streamImageToPage(uri)
        } else {
            if (!success) {
                // Camera cancelled or failed: drop the pending URI.
                pendingCameraImageUri = null
            }
        }
    }

    // A null uri means the picker was closed without a choice, and nothing is inserted.
    private val pickImageLauncher = registerForActivityResult(PickImage()) { uri: Uri? ->
        if (uri != null) {
            streamImageToPage(uri)
        }
    }

    // endregion Properties
    // ====================================================================================================

    companion object {
        private const val CONTEXTUAL_MENU_GROUP_ID = "contextualMenuGroupId"

        private const val KEY_CAMERA_FILE_URI = "CAMERA_FILE_URI"

        private const val PAGE_KEY_ARGUMENT = "pageKey"

        private const val ALLOW_TRY_RELOAD_ARGUMENT = "allowTryReload"

        private const val FREEFORM_ADD_BLOCK_MENU = "FREEFORM_ADD_BLOCK_MENU"

        private const val DOUBLE_TAP_ADD_BLOCK_MENU = "DOUBLE_TAP_ADD_BLOCK_MENU"

        private const val LONG_PRESS_ADD_BLOCK_AND_PASTE_MENU = "LONG_PRESS_ADD_BLOCK_AND_PASTE_MENU"

        private const val BANNER_ID_USER_DICT = "PageFragment.BANNER_ID_USER_DICT"

        const val TAG = "PageFragment"

        /**
         * Result code passed to onFinish and onForceFinish when a page is tagged corrupted or must
         * not be loaded.
         */
        const val CORRUPTED_PAGE_RESULT_CODE = 40

        /**
         * Writes the serialized key under "pageKey", the string that both ARG_PAGE_KEY (read in
         * onCreate) and BUNDLE_PAGE_KEY_LABEL (read by the toolbar factory) name, along with the
         * reload flag.
         */
        @JvmStatic
        fun newInstance(pageKey: PageKey, allowTryReload: Boolean): PageFragment {
            return PageFragment().apply {
                arguments = Bundle().apply {
                    putString(BUNDLE_PAGE_KEY_LABEL, pageKey.serialize())
                    putBoolean(BUNDLE_ALLOW_TRY_RELOAD_LABEL, allowTryReload)
                }
            }
        }

        const val ARG_PAGE_KEY = "pageKey"

        private const val SHOW_PAGE_STATUS_BAR_KEY = "showPageStatusBar"

        private const val BUNDLE_ALLOW_TRY_RELOAD_LABEL = "allowTryReload"

        private val AddBlocksConditions = setOf(
            ContentTypes.IMAGE,
            ContentTypes.DRAWING,
            ContentTypes.MATH,
            ContentTypes.DIAGRAM,
            ContentTypes.RAW_CONTENT
        )

        /**
         * Whether the fragment is allowed to try reloading the page
         */
        const val ARG_ALLOW_TRY_RELOAD = "allowTryReload"

        private const val CAMERA_FILE_URI = "CAMERA_FILE_URI"

        private const val STATE_CONTEXTUAL_MENU_GROUP_ID = "contextualMenuGroupId"

        private const val STATE_CAMERA_FILE_URI = "CAMERA_FILE_URI"
    }


    // Photo picker contract that adds EXTRA_MIME_TYPES, set to
    // ImageImporter.SUPPORTED_IMAGE_MIMETYPES, to the request intent, so the picker can limit the
    // offered images to those formats.
    private class PickImage : ActivityResultContracts.PickVisualMedia() {
        override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
            return super.createIntent(context, input).apply {
                putExtra(Intent.EXTRA_MIME_TYPES, ImageImporter.SUPPORTED_IMAGE_MIMETYPES)
            }
        }
    }

    // True when this fragment shows the page that the note editor's properties point to. The PDF
    // optimization dialog and overlay only appear on that page.
    internal val isOptimizedPdfPage: Boolean
        get() = openedPageKey == noteEditorViewModel.openNoteProperties.pageKey

    // Read through the view model on each access; null whenever no page is loaded, so every caller
    // guards with ?..
    val pageController: PageController?
        get() = pageViewModel.getPageController()

    val openedPageProperties
        get() = pageViewModel.openPageProperties

    private val renderingView get() = editingController?.renderingView

    // False when the quick tool control was never created or has been released.
    fun isSpenToolboxVisible() = neboQuickToolControl?.isVisible ?: false

    override val activePenEnabled: Boolean
        get() = pageViewModel.isActivePenEnabled

    override val currentToolType: ToolType
        get() = pageViewModel.currentToolType

    override val isCurrentToolInteracting: Boolean
        get() = pageViewModel.isCurrentToolInteracting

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
        // Restores a camera URI saved by onSaveInstanceState, so a picture taken while the
        // fragment was recreated can still be inserted once the page binds.
        pendingCameraImageUri = savedInstanceState?.getParcelable(CAMERA_FILE_URI)

        PreferenceManager.getDefaultSharedPreferences(activity).also {
            fontSize = it.getFloat(getString(com.evtatec.nebo.R.string.pref_font_size_key), 16f)
            lineHeight = it.getFloat(getString(com.evtatec.nebo.R.string.pref_line_height_key), 1.5f)
        }
        // The !! throws when no fixed display metrics are available; the ink style properties
        // cannot be built without them.
        val dm = ScreenUtils.getFixedDisplayMetrics(activity)!!
        styleProperties = dm.createInkStyleProperties(fontSize, lineHeight)

        val args = requireArguments()
        // checkNotNull fails with the given message when the arguments lack a page key; every
        // later step depends on openedPageKey.
        openedPageKey = checkNotNull(args.getString(ARG_PAGE_KEY)?.let { PageKey.deserialize(it) }) {
            "PageKey must be provided to PageFragment"
        }
        allowTryReload = args.getBoolean(ARG_ALLOW_TRY_RELOAD)
        isAIEnabled = if (resources.getBoolean(com.evtatec.nebo.R.bool.is_ai_available_for_flavor)) {
            PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getBoolean("PREF_AI_ENABLED", true)
        } else {
            false
        }
        // Starts the load sequence. The state observer registered in onViewCreated then calls
        // loadPage when ReadyToLoad arrives.
        pageViewModel.preloadPage(openedPageKey)
        // From API 30 the window insets report whether system bars are visible; older versions use
        // the deprecated visibility flags. In both cases, hiding the bars turns off forced scroll
        // restoration for container pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.window.decorView.setOnApplyWindowInsetsListener { _, windowInsets ->
                if (!windowInsets.isVisible(WindowInsetsCompat.Type.systemBars())) {
                    disableForceRestoreScrollPositionForNotebook()
                }
                windowInsets
            }
        } else {
            @Suppress("DEPRECATION")
            activity.window.decorView.setOnSystemUiVisibilityChangeListener {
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
        // Created here so renderingView exists before the state observer's ReadyToLoad branch
        // looks for it.
        ensureEditingController()
        touchInterceptor = findViewById(com.evtatec.nebo.R.id.editing_content_touch_interceptor)

        val canvasDropAndDragSource = requireNotNull(editingLayout)
        // Drops are accepted only while the page is Loaded and its controller is not read-only.
        // The permissions for the drag event are kept in pendingDropPermissions until the import
        // finishes.
        canvasDropTarget = CanvasContentDropTarget(
            highlightView = canvasDropAndDragSource,
            logger = logger,
            canDrop = { (pageViewModel.state.value as? PageViewModel.State.Loaded)?.let { pageController?.use { !it.isReadOnly } } ?: false },
            requestPermissions = { dragEvent ->
                ActivityCompat.requestDragAndDropPermissions(
                    requireActivity(),
                    dragEvent
                )?.also {
                    pendingDropPermissions = it
                }
            },
            onContentDropped = ::onContentDroppedOnCanvas
        )
        // Restores the open inline selection submenu across recreation; onSaveInstanceState writes
        // the same key.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(CONTEXTUAL_MENU_GROUP_ID)) {
                contextualMenuGroupId = savedInstanceState.getInt(CONTEXTUAL_MENU_GROUP_ID,
                    com.evtatec.nebo.R.id.page_inline_selection_base_group)
            }
        }
    }

    private fun ensureEditingController() {
        // Idempotent: returns early when a controller exists. It needs editingLayout, so it only
        // works after onCreateView.
        if (editingController != null) return

        editingController =
            EditingController(requireNotNull(editingLayout), contextualMenuManager).apply {
                setLogger(logger)
                // Centering when the page width fits the screen depends on the CENTERED_FIT_TO
                // early access flag, read when the controller is created.
                touchFeatureImpl.enableFeatureCenterWhenPageWidthFitsScreen(
                    RuntimeFeatureFlagHelper.isFeatureEnabled(EarlyAccessFeature.CENTERED_FIT_TO)
                )
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The crop result is ignored unless RESULT_KEY is true and a cropped URI is present. A
        // replace uses image/jpeg and replaces the selected image. Otherwise the MIME type comes
        // from the file extension, falling back to "jpeg": "/cache/cropped_image" has none, so it
        // resolves to image/jpeg. Only PNG and JPEG are accepted; anything else is logged as an
        // error.
        childFragmentManager.setFragmentResultListener("CropImageDialog_REQUEST_KEY", viewLifecycleOwner, { _, result ->
            if (!result.containsKey("RESULT_KEY") || !result.getBoolean("RESULT_KEY")
                || !result.containsKey("IMAGE_CROPPED_URI_KEY")
            ) return@setFragmentResultListener
            val pageUri = result.getString("IMAGE_CROPPED_URI_KEY")?.let {
                Uri.parse(it)
            } ?: return@setFragmentResultListener
            // The tap point is consumed here, so an image from a popup goes to where the popup was
            // opened, and the next insertion uses default placement.
            val point = blockPosition
            blockPosition = null
            val replace = result.getBoolean("imageToCropExistingKey")
            (pageUri.path)?.let { file ->
                val mimeType = if (replace) {
                    "image/jpeg"
                } else {
                    // Fall back to jpeg when the path has no usable extension
                    val extension = MimeTypeMap.getFileExtensionFromUrl(file).takeUnless { it.isBlank() } ?: "jpeg"
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                }
                val acceptableMimeTypes = arrayOf(
                    "image/png",
                    "image/jpeg")
                mimeType?.takeIf(acceptableMimeTypes::contains)?.let {
                    val f = File(file)
                    when {
                        replace -> pageViewModel.replaceSelectedImage(file, mimeType)
                        point != null -> pageViewModel.addImageAt(f, point.x, point.y, mimeType)
                        else -> pageViewModel.addImage(file, mimeType)
                    }
                } ?: logger.logError(IllegalStateException("Unexpected image mime type returned by the image cropping dialog box"))
            } ?: logger.logError(IllegalStateException("Fail to retrieve cropped image"))
        })
        // Asked before the state observer is registered, so the first bindPageController already
        // knows whether to scroll to the bottom.
        scrollToBottom = callback?.onShouldScrollToBottom(this.tag.orEmpty()) ?: false


        // Observe page state
        pageViewModel.state.observe(getViewLifecycleOwner()) { state ->
            val openedPageKey = state.pageKey

            // Publish the state change
            callback?.onPageStateUpdated(state, pageViewModel.openPageProperties)

            // Show/hide content based on page loading status
            if (state is PageViewModel.State.Loaded) {
                // Only a Loaded state fades the editing layout in; every other state fades it out.
                editingLayout?.fadeIn()
            } else {
                editingLayout?.fadeOut()
            }

            // Show load fail view only in error case
            loadFailPlaceholder?.let {
                // Visibility is recomputed from the crash counters and the corruption flag on
                // every state.
                it.visibility = if (loadFailureDetected()) View.VISIBLE else View.GONE
            }

            loadFailPlaceholder?.let {
                // Gives the placeholder the page's shape: a 210 by 297 paper size gives the ratio
                // "210:297".
                val lp = it.layoutParams as? ConstraintLayout.LayoutParams
                if (lp != null) {
                    val paperSize = pageViewModel.openPageProperties.paperSize
                    lp.dimensionRatio =
                        "${paperSize.width}:${paperSize.height}" // We configure the dimension ratio with paper sizes
                }
                // Reassigning the layout params makes the view apply the new ratio.
                it.layoutParams = lp
            }

            // Non-null when the page belongs to a paginated container. It decides whether crash
            // counts go into the per-page set or the single note key, and whether a failure closes
            // the host.
            val filterJob = openedPageKey?.let {
                libraryRepository.getPaginatedContainerFromPageKey(it)
            }
            // The toolbar is unbound here only while resumed, because onPause has already unbound
            // it otherwise.
            val statusResumed = isResumed
            when (state) {
                is PageViewModel.State.Unloaded -> {
                    // Clean everything related to our unloaded page
                    unbindPageController()
                    if (statusResumed) toolbarViewModel.unbindPageController()
                    // Reset the crash count of the unloaded page
                    openedPageKey?.uuid()?.let {
                        // Resets the crash count of the page just unloaded. Container pages are
                        // also removed from the tracked set.
                        crashCountState.resetCrashCount(it)
                        if (filterJob != null) {
                            crashCountState.pagesCrashCountKeys -= it
                        }
                    }
                    // Close page if requested
                    if (state.closePage) {
                        logAction(logger, "EditingActivity", "Closing page requested by business logic")
                        callback?.onFinish(EditingActivity.CLOSE_PAGE_FORCED_CODE, openedPageKey)
                    }
                }
                is PageViewModel.State.ReadyToLoad -> {
                    val pageKey = state.pageKey
                    this.openedPageKey = pageKey
                    openedPageKey?.let { newPageKey ->
                        val pageId = newPageKey.uuid()
                        // Container pages join pagesCrashCountKeys. A standalone page takes over
                        // noteCrashCountKey, and the count of a different previous key is reset
                        // first.
                        val currentNoteKey = crashCountState.noteCrashCountKey
                        if (filterJob != null) {
                            crashCountState.pagesCrashCountKeys += pageId
                        } else {
                            if (!currentNoteKey.isNullOrEmpty() && currentNoteKey != pageId) {
                                crashCountState.resetCrashCount(currentNoteKey)
                            }
                            crashCountState.noteCrashCountKey = pageId
                        }
                        // When the counters already flag the page, it is tagged as corrupted. Only
                        // a standalone page then has its count reset and the host asked to finish
                        // with the corrupted code.
                        if (crashCountState.shouldFlagPageAsCorrupted(pageId)) {
                            tagCorruptionWarningInfoPage("Crash count", "This page crashed more than twice")
                            if (filterJob == null) {
                                crashCountState.resetCrashCount(pageId)
                                // Avoid loading page
                                callback?.onFinish(CORRUPTED_PAGE_RESULT_CODE, openedPageKey)
                            }
                        } else {
                            // A page the repository already marks as corrupted, whose counters say
                            // to leave it, is closed the same way when standalone.
                            if (libraryRepository.isPageCorrupted(newPageKey)
                                && crashCountState.shouldLeaveCrashingPage(pageId)
                                && filterJob == null
                            ) {
                                crashCountState.resetCrashCount(pageId)
                                // Avoid loading page
                                callback?.onFinish(CORRUPTED_PAGE_RESULT_CODE, openedPageKey)
                            }
                        }
                    }
                    // Set up the page dependent helpers from the content type
                    val contentType =
                        Page.contentType(requireNotNull(pageViewModel.pageProperties.value?.pageType))

                    // The smart guide helper exists only for text documents; isSmartGuideSupported
                    // is passed to loadPage for the same reason.
                    if (isSmartGuideSupported(contentType)) {
                        smartGuideController = SmartGuideController(
                            logger,
                            SmartGuideBlockActionCallback(this@PageFragment),
                        )
                    }

                    writingSettings = WritingSettings(requireActivity().application, contentType)

                    // After an Unloaded state the controller was released, so it is created again
                    // before the page opens.
                    ensureEditingController()

                    // Now we can really open the page
                    renderingView?.let { rv ->
                        // Don't open the page twice if we have a loading error
                        if (filterJob != null && !allowTryReload && loadFailureDetected()) {
                            // With reload disallowed and a failure already detected for a
                            // container page, the page is not opened again; the host only gets the
                            // current properties.
                            pageViewModel.pageProperties.value?.let { pageProperties ->
                                callback?.onPagePropertiesChanged(pageViewModel.openPageKey, pageProperties)
                            }
                        } else {
                            // Loads with fixed display metrics taken from the rendering view's
                            // context.
                            pageViewModel.loadPage(
                                ScreenUtils.getFixedDisplayMetrics(rv.context),
                                isSmartGuideSupported(contentType),
                                customResources,
                            )
                        }
                    }
                }
                is PageViewModel.State.Loaded -> {
                    this.openedPageKey = state.pageKey
                    // Set dark mode to PageViewModel
                    pageViewModel.darkMode = this.isDarkMode()

                    // Get tint from resources
                    val typedValue = TypedValue()
                    // The theme's colorPrimary is resolved and handed to the view model as the
                    // page tint.
                    requireContext().theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, typedValue, true)

                    // Set tint color
                    pageViewModel.tintColor = typedValue.data

                    // Bind the newly loaded page controller
                    view.post {
                        // Binding is posted so it runs after this observer returns; the isAdded
                        // check skips it when the fragment was removed in between.
                        if (isAdded) {
                            bindPageController(state)
                        }
                    }

                    // Auto save hooks
                    pageViewModel.startAutoSave()
                }
                is PageViewModel.State.LoadingError -> {
                    // Keeps the previous key when the error state carries none.
                    this.openedPageKey = state.pageKey ?: this.openedPageKey
                    val loadFailPlaceholder = loadFailPlaceholder
                    if (loadFailPlaceholder != null) {
                        loadFailPlaceholder.isVisible = true
                    }
                    // Only a PageControllerLoadingException carries a status that can mark
                    // corruption; other errors count as crashes.
                    val isCorruptionError = state.error is PageControllerLoadingException

                    val status = if (isCorruptionError) {
                        (state.error as PageControllerLoadingException)
                            .status
                    } else {
                        null
                    }

                    // A corruption status maps to CORRUPTED_PAGE_RESULT_CODE. Otherwise the crash
                    // count is incremented: once the counters flag the page, it is tagged, its
                    // count reset and CORRUPTED is used; below that,
                    // CRASHED_AT_LOAD_PAGE_RESULT_CODE; with no page key, 0.
                    val notifyNoteId = if (status.isCorruption) {
                        logAction(logger, "EditingActivity", "Loading error") { "Corrupted page ${state.pageKey?.uuid()}: ${status?.name}" }
                        CORRUPTED_PAGE_RESULT_CODE
                    } else {
                        logAction(logger, "EditingActivity", "Loading error") { "Page crashes at load ${state.pageKey?.uuid()}" }
                        state.pageKey?.uuid()?.let {
                            crashCountState.incrementCrashCount(it)
                            if (crashCountState.shouldFlagPageAsCorrupted(it)) {
                                logAction(logger, "EditingActivity", "Set page as corrupted") { "${state.pageKey?.uuid() ?: "null"}, crash count: ${crashCountState.getCrashCount(it)}" }
                                tagCorruptionWarningInfoPage(
                                    "Loading error",
                                    "This page crashed ${crashCountState.getCrashCount(it)} times"
                                )
                                crashCountState.resetCrashCount(it)
                                CORRUPTED_PAGE_RESULT_CODE
                            } else {
                                EditingActivity.CRASHED_AT_LOAD_PAGE_RESULT_CODE
                            }
                        } ?: 0
                    }
                    logger.logError(state.error)
                    logAction(logger, "EditingActivity", "Close page after loading error")
                    // Container pages do not close the host on a loading error; their placeholder
                    // stays visible.
                    if (filterJob == null) {
                        callback?.onFinish(notifyNoteId, state.pageKey)
                    }
                }
            }
            // Every state change rebuilds the options menu, because capabilities depend on the
            // loaded page.
            updateOptionsMenu()
        }

        pageViewModel.messageNotification.observe(viewLifecycleOwner, Observer {
            if(it!=null){
                notificationBannerCallback?.onShowNotificationBanner(it)
            }
        })
        pageViewModel.messageNotificationIdentifier.observe(viewLifecycleOwner, Observer {
            if(it!=null){
                notificationBannerCallback?.onShowNotificationBanner(pageViewModel.openPageKey,
                openedPageProperties.pageType,it)
            }
        })
        pageViewModel.pageProperties.observe(viewLifecycleOwner, Observer { pageProperties ->
            if (pageProperties != null) {
                callback?.onPagePropertiesChanged(pageViewModel.openPageKey, pageProperties)
            }
        })

        // Forwards each zoom state to the host, then acknowledges any locked-zoom notice.
        pageViewModel.zoom.observe(viewLifecycleOwner, Observer {
            zoomCallback?.onZoomChanged(it)
            pageViewModel.zoomLockedNotificationTakenIntoAccount()

        })

        // Import states drive logging, the release of drop permissions and the error dialog.
        pageViewModel.imageImportState.observe(viewLifecycleOwner, ::onImageImportStateUpdate)

        pageViewModel.messageNotification.observe(viewLifecycleOwner, Observer {
            if(it!=null){
                notificationBannerCallback?.onShowNotificationBanner(it)
            }
        })
        pageViewModel.messageNotificationIdentifier.observe(viewLifecycleOwner, Observer {
            if(it!=null){
                notificationBannerCallback?.onShowNotificationBanner(pageViewModel.openPageKey,
                    openedPageProperties.pageType,it)
            }
        })

        pageViewModel.pageState.observe(viewLifecycleOwner) {
            updateOptionsMenu()
        }

        pageViewModel.menuCapabilities.observe(viewLifecycleOwner) {
            updateOptionsMenu()
        }

        pageViewModel.activityIndicator.observe(viewLifecycleOwner) { showProgressIndicator ->
            // Show/hide progress indicator based on activity status
            loadingProgress?.isVisible = showProgressIndicator
        }

        // An Opened state shows its entries at its input point through the loaded controller; any
        // other state clears the menu by passing nulls.
        pageViewModel.actionMenuState.observe(viewLifecycleOwner) { state ->
            if (state is PageViewModel.ActionMenuState.Opened) {
                pageController?.use {
                    showActionMenuEntries(
                        it,
                        state.actionMenuEntries,
                        state.inputPoint,
                        state.callback
                    )
                }
            } else {
                showActionMenuEntries(null, null, null, null)

            }
        }

        // Locked scratch and hold gestures only report their freemium trigger; the empty lambdas
        // mean no action follows.
        pageViewModel.showFreemiumLimitation.observe(viewLifecycleOwner){ state ->
                when (state.context) {
                    MessageIdentifier.LOCKED_GESTURE_SCRATCH -> {
                        freemiumLimitationViewModel.tryUsePremiumFeature(FreemiumLimitationTrigger.TRIGGER_SCRATCH_GESTURE) {
                        }
                    }
                    MessageIdentifier.LOCKED_GESTURE_ON_HOLD -> {
                        freemiumLimitationViewModel.tryUsePremiumFeature(FreemiumLimitationTrigger.TRIGGER_SHAPE_ON_HOLD_GESTURE) {
                        }
                    }
                    else -> {
                    }

            }
        }

        // The Compose dialog host is added to the fragment root, which must therefore be a
        // ViewGroup.
        addPdfOptimizationDialog(view as ViewGroup)

        noteEditorViewModel.setPdfPageHost(pdfPageHost)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        // A color change reconfigures ink capture for the currently selected tool.
        toolbarViewModel.selectedColor.observe(viewLifecycleOwner) {
            reconfigureInkCapture(toolbarViewModel.getSelectedToolTypeValue())
        }
        // The eraser opens the quick tools at 0,0 and other tools close them. The next observer on
        // the same data syncs the quick tool's tool type on every change.
        toolbarViewModel.selectedToolType.observe(viewLifecycleOwner) { tool ->
            when (tool) {
                ToolType.Eraser -> {
                    neboQuickToolControl?.show(0f, 0f)
                }
                else -> {
                    neboQuickToolControl?.hide()
                }
            }
        }
        toolbarViewModel.selectedToolType.observe(viewLifecycleOwner) { tool ->
            neboQuickToolControl?.syncToolType(tool, toolbarViewModel.findToolConfigurationByType(tool))
        }
        toolbarViewModel.colors.observe(viewLifecycleOwner) { pillList ->
            neboQuickToolControl?.syncColors(pillList)
        }
        // An applied tool configuration syncs the quick tools and reactivates the hover cursor so
        // it shows the new tool.
        toolbarViewModel.appliedToolConfig.observe(viewLifecycleOwner) {
            if (it != null) neboQuickToolControl?.syncToolType(it.type, it)
            if (spenHoverCursor != null) {
                spenHoverCursorActive = true
            }
            updateHoverCursor()
        }
        toolbarViewModel.colorNone.observe(viewLifecycleOwner) {
            neboQuickToolControl?.syncNoColor(it?.isSelected == true)
            if (spenHoverCursor != null) {
                spenHoverCursorActive = true
            }
            updateHoverCursor()
        }
        pageViewModel.pageState.observe(viewLifecycleOwner) {
            neboQuickToolControl?.syncPageState(it.canUndo, it.canRedo)
        }


        // While a PDF is being optimized, back does nothing. Otherwise open quick tools are closed
        // first. Without them, the callback disables itself, re-dispatches back to the next
        // handler, and then re-enables itself.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back is ignored while a PDF is being optimized
                if (!noteEditorViewModel.isPdfOptimizing()) {
                    if (neboQuickToolControl?.isVisible == true) {
                        neboQuickToolControl?.hide()
                    } else {
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback
        )

        // Moves the highlighted hit when search navigation changes.
        searchViewModel.hitNavState.observe(viewLifecycleOwner) {
            editingController?.setSelectedHitIndex(it.selectedHitExtent)
        }
        // Hits are applied when no search is processing or the search is a grid search. Only hits
        // on this page's UUID are kept, each reduced to its first extent.
        searchViewModel.searchHits.observe(viewLifecycleOwner) { matches ->
            if (!searchViewModel.isSearchProcessing() || searchViewModel.searchType == DMSSearchController.SearchType.GRID) {
                val extents = matches.filter { it.pageUUID == openedPageKey.uuid() }.map { it.extents.first() }
                editingController?.setSearchHits(extents)
            }
        }

        // Tied to the view lifecycle at RESUMED; onDestroyView also removes it explicitly.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)

    }

    //region LIFECYCLE
    override fun onDestroyView() {
        // Runs before the view fields are nulled, because unbinding still reads the rendering view
        // and removes its drag listener.
        unbindPageController()

        requireActivity().removeMenuProvider(menuProvider)

        hideOptimizationOverlay()

        noteEditorViewModel.clearPdfPageHost(pdfPageHost)

        neboQuickToolControl?.release()
        neboQuickToolControl = null

        editingLayout = null
        loadingProgress = null
        touchInterceptor = null
        loadFailPlaceholder = null
        canvasDropTarget = null
        // Drag permissions still held when the view goes away are released here.
        pendingDropPermissions?.release()
        pendingDropPermissions = null

        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Listen to preference changes
        requireActivity().getSharedPreferences("common::prefs", Context.MODE_PRIVATE)
            .registerOnSharedPreferenceChangeListener(onPreferenceChange)

        // Register callback
        contextualMenuManager.setContextualMenuCallback(this)
        // The retention policy is a lambda that answers whether the current inline selection lies
        // on PDF content.
        contextualMenuManager.setActionMenuRetentionPolicy { isInlineSelectionOnPdfContent() }

        contextualMenuManager.setAIActionMenuHandler(object : AIActionMenuHandler {
            override fun summarizeText() {
                callback?.onSummarizeSelection()
            }

            override fun explainText() {
                callback?.onExplainSelection()
            }

            override fun quiz() {
                callback?.onQuizSelection()
            }
        })

        contextualMenuManager.setLocalActionMenuHandler(object : LocalActionMenuHandler {
            override fun cropImage(actionMenuPoint: Point) {
                // Logs a crop event with the image_edit_menu origin, then extracts the selected
                // image and opens the crop dialog.
                NeboFirebaseEvent.CropImage.log { putString("origin", "image_edit_menu") }
                cropSelectedImage()
            }
        })

        touchInterceptor?.setOnTouchListener(::onPageTouchIntercepted)

        // S Pen quick tool and hover cursor, on Samsung S Pen tablets only
        if (requireContext().isSamsungSpenTablet()) {
            if (neboQuickToolControl == null) {
                val layout = editingLayout
                if (layout != null) {
                    // The quick tool control forwards touches to the rendering view and sends undo
                    // and redo to the view model. Its current colors are seeded right away, since
                    // the colors observer only sees later changes.
                    neboQuickToolControl = NeboQuickToolControl(
                        context = requireActivity(),
                        editingLayout = layout,
                        toolbarViewModel = toolbarViewModel,
                        trackButtonWhileOpen = spenQuickToolTrigger::trackButtonWhileOpen,
                        forwardTouchToCanvas = { renderingView?.dispatchTouchEvent(it) },
                        onUndo = { pageViewModel.undo() },
                        onRedo = { pageViewModel.redo() }
                    )
                    val currentColors = toolbarViewModel.colors.value
                    if (currentColors != null) {
                        neboQuickToolControl?.syncColors(currentColors)
                    }
                }
            }

            if (spenHoverCursor == null) {
                spenHoverCursor = SpenHoverCursor(requireContext())
            }

            spenHoverCursorActive = true

            // When hovering reports the quick tools hidden, the hover icon is removed and the
            // cursor deactivated unless the control is showing; otherwise the cursor is refreshed.
            spenQuickToolTrigger.onHoverChange = { isQuickToolVisible ->
                if (!isQuickToolVisible) {
                    renderingView?.setHoverPointerIcon(null)
                    if (neboQuickToolControl?.isVisible != true) {
                        spenHoverCursorActive = false
                    }
                } else {
                    updateHoverCursor()
                }
            }
            renderingView?.setSecondaryHoverListener(spenQuickToolTrigger)
            updateHoverCursor()
        }
    }

    // The controller writes the selected image into the cache file "image_to_crop". The file is
    // returned only when the returned value is non-empty; otherwise null is returned.
    private fun getSelectedImage(): File? {
        val destinationFile = File(requireContext().cacheDir, "image_to_crop")
        val destinationFilePath = destinationFile.absolutePath
        val angle = SWIGAngle()
        val translation = Point()
        val imageDataWritten = pageController?.getSelectedImage(
            destinationFilePath, translation, angle
        )
        return if (imageDataWritten != null && imageDataWritten.length > 0) {
            destinationFile
        } else null
    }

    // Opens the crop dialog from the extracted image into the cache file "cropped_image". The
    // dialog's result comes back through the listener set in onViewCreated.
    private fun cropSelectedImage() {
        val croppingFile = getSelectedImage()
        if (croppingFile != null) {
            val croppingFileUri = croppingFile.toUri()
            val croppedFileUri = File(requireContext().cacheDir, "cropped_image").toUri()
            val dialog = CropImageDialog.newInstance(croppingFileUri, croppedFileUri, true)
            dialog.show(childFragmentManager)
        } else {
            logger.logError(IllegalStateException("Fail to crop selected image"))
        }
    }

    override fun onResume() {
        super.onResume()

        // Resume is forwarded to the editing controller before auto save restarts.
        editingController?.onFragmentResume()

        pageViewModel.startAutoSave()

        // Rebind pageController (otherwise the toolbar might be unresponsive because it might have been unbound in
        // onPause)
        (pageViewModel.state.value as? PageViewModel.State.Loaded)?.let { loadedState ->
            toolbarViewModel.unbindPageController()
            // onPause unbinds the toolbar, so the loaded controller is bound again here.
            toolbarViewModel.bindPageController(loadedState.pageControllerState.pageController)
        }

    }

    override fun onPause() {
        // Quick tools are closed, auto save stops and the toolbar is detached whenever the
        // fragment leaves the foreground.
        neboQuickToolControl?.hide()

        pageViewModel.stopAutoSave()

        // Detach the toolbar from the page controller
        toolbarViewModel.unbindPageController()

        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        with(contextualMenuManager) {
            // A submenu is saved only while a valid selection exists; otherwise the base group is
            // saved, so a restored menu never opens on a submenu without a selection.
            val menuGroupId =
                if (hasValidSelection()) contextualMenuGroupId
                else R.id.page_inline_selection_base_group
            outState.putInt(STATE_CONTEXTUAL_MENU_GROUP_ID, menuGroupId)
        }

        // Keeps a pending camera URI across recreation; onCreate reads it back under the same key.
        outState.putParcelable(STATE_CAMERA_FILE_URI, pendingCameraImageUri)

        editingController?.onFragmentSaveInstanceState()
    }

    override fun onStop() {

        // Undoes what onStart installed: the preference listener, touch and hover listeners, hover
        // cursor, quick tools and menu callbacks. Any open popup is closed as well.
        requireActivity().getSharedPreferences("common::prefs", Context.MODE_PRIVATE)
            .unregisterOnSharedPreferenceChangeListener(onPreferenceChange)
        touchInterceptor?.setOnTouchListener(null)
        renderingView?.setSecondaryHoverListener(null)
        renderingView?.setHoverPointerIcon(null)
        spenHoverCursorActive = false
        spenHoverCursor = null
        spenQuickToolTrigger.onHoverChange = null
        spenQuickToolTrigger.reset()
        neboQuickToolControl?.release()
        neboQuickToolControl = null

        // Unregister callback
        contextualMenuManager.setContextualMenuCallback(null)
        contextualMenuManager.setActionMenuRetentionPolicy(null)
        contextualMenuManager.setAIActionMenuHandler(null)

        // Close the popup menu
        if (popupMenu != null) {
            resetPopupMenu()
        }

        super.onStop()
    }

    override fun onDestroy() {
        // A page with a container key has its crash count reset and is removed from the tracked
        // set; any other page only clears noteCrashCountKey.
        val isPage = pageViewModel.containerPageKey != null
        if (isPage) {
            // If this PageFragment is opened for regular page, reset the crash count
            val pageUuid = pageViewModel.openPageKey?.uuid()
            if (pageUuid != null) {
                crashCountState.resetCrashCount(pageUuid)
                crashCountState.pagesCrashCountKeys -= pageUuid
            }
        } else {
            // Otherwise this PageFragment is opened for note editor
            crashCountState.noteCrashCountKey = null
        }
        styleProperties?.delete()
        super.onDestroy()
    }

    //endregion

    //region ContextualMenuCallback
    override fun onCreateContextualMenu(contextualMenu: ContextualMenu, menu: Menu): Boolean {
        // Configuration change, do not show the contextual menu
        if (activity?.isChangingConfigurations == true) return false

        // Do not show the contextual menu in case of external selection on PDF content
        if (isInlineSelectionOnPdfContent()) return false

        // Inflate page inline selection menu
        contextualMenu.getMenuInflater()?.inflate(R.menu.page_inline_selection_menu, menu)
        return true
    }

    // False when no controller is loaded.
    private fun isInlineSelectionOnPdfContent(): Boolean {
        return pageController?.use {
            it.currentInlineSelectionTextType() == PageController.InlineSelectionTextType.PDF_CONTENT
        } == true
    }

    // Exactly one group is visible: the one matching contextualMenuGroupId. Clicked submenu
    // entries switch it and invalidate the menu to show the next level.
    override fun onPrepareContextualMenu(contextualMenu: ContextualMenu, menu: Menu): Boolean {
        // Display the right contextual submenu
        menu.setGroupVisible(
            R.id.page_inline_selection_base_group,
            contextualMenuGroupId == R.id.page_inline_selection_base_group
        )
        menu.setGroupVisible(
            R.id.page_inline_selection_indent_group,
            contextualMenuGroupId == R.id.page_inline_selection_indent_group
        )
        menu.setGroupVisible(
            R.id.page_inline_selection_list_group,
            contextualMenuGroupId == R.id.page_inline_selection_list_group
        )
        menu.setGroupVisible(
            R.id.page_inline_selection_copy_as_group,
            contextualMenuGroupId == R.id.page_inline_selection_copy_as_group
        )
        menu.setGroupVisible(
            R.id.page_inline_selection_styles_group,
            contextualMenuGroupId == R.id.page_inline_selection_styles_group
        )
        menu.setGroupVisible(
            R.id.page_inline_selection_ai_group,
            contextualMenuGroupId == R.id.page_inline_selection_ai_group
        )
        // Enable items
        menu.findItem(R.id.page_inline_selection_paste)?.isEnabled = pageViewModel.canPaste()

        val text = contextualMenuManager.getText()
        val hasNonBlankText = text != null && text.isNotBlank()

        val textSelection = contextualMenuManager.getTextSelection()
        val hasNonBlankTextSelection = textSelection != null && textSelection.isNotBlank()

        val hasValidSelection = contextualMenuManager.hasValidSelection()

        val isOnBaseGroup = contextualMenuGroupId == R.id.page_inline_selection_base_group

        val isSelectedUrl = hasNonBlankTextSelection
                && textSelection != null
                && !textSelection.contains(" ")
                && URLUtil.isNetworkUrl(textSelection)

        // Toggle the visibility and availability of menu items
        menu.findItem(R.id.page_inline_selection_list)
            ?.isVisible = hasNonBlankText && isOnBaseGroup
        menu.findItem(R.id.page_inline_selection_list_as_ordered)?.isEnabled = hasNonBlankText
        menu.findItem(R.id.page_inline_selection_list_as_unordered)?.isEnabled = hasNonBlankText
        menu.findItem(R.id.page_inline_selection_list_as_checklist)?.isEnabled = hasNonBlankText
        menu.findItem(R.id.page_inline_selection_list_as_text)?.isEnabled = hasNonBlankText
        menu.findItem(R.id.page_inline_selection_indent)?.isEnabled =
            pageViewModel.canIndentInlineSelection()
        menu.findItem(R.id.page_inline_selection_copy_as)?.isEnabled = false
        menu.findItem(R.id.page_inline_selection_copy_as_text)?.isEnabled = hasNonBlankTextSelection
        menu.findItem(R.id.page_inline_selection_copy_as_math)?.isEnabled = hasNonBlankTextSelection
        menu.findItem(R.id.page_inline_selection_styles)?.isEnabled = hasValidSelection
        menu.findItem(R.id.page_inline_selection_copy)?.isEnabled = hasValidSelection
        menu.findItem(R.id.page_inline_selection_cut)?.isEnabled = hasValidSelection
        menu.findItem(R.id.page_inline_selection_bold)?.isEnabled = hasNonBlankTextSelection
        menu.findItem(R.id.page_inline_selection_highlight)?.isEnabled = hasNonBlankTextSelection
        menu.findItem(R.id.page_inline_selection_delete)?.isEnabled = hasValidSelection
        menu.findItem(R.id.page_inline_selection_convert)?.isEnabled =
            pageViewModel.canConvertInlineSelection()
        // Shown only on the base group when the view model can learn the selected word, whose text
        // is put into the title.
        menu.findItem(R.id.page_inline_selection_learn)?.let { learnItem ->
            val isVisible = isOnBaseGroup &&
                    pageViewModel.canLearnWord(textSelection)
            if (isVisible) {
                learnItem.title = getString(
                    R.string.page_inline_selection_add_to_user_dict,
                    textSelection
                )
            }
            learnItem.isVisible = isVisible
        }
        menu.findItem(R.id.page_inline_selection_link)?.let { linkItem ->
            val isOpenLinkEnabled = requireContext().resources
                .getBoolean(R.bool.enable_open_link_from_inline_selection)
            val isLinkVisible = isOnBaseGroup &&
                    isOpenLinkEnabled &&
                    isSelectedUrl
            if (isLinkVisible) {
                linkItem.title =
                    getString(
                        R.string.page_inline_selection_link,
                        textSelection
                    )
            }
            linkItem.isVisible = isLinkVisible
        }
        // Every AI item needs both a valid selection and isAIEnabled.
        menu.findItem(R.id.page_inline_selection_ai)?.isEnabled = hasValidSelection && isAIEnabled
        menu.findItem(R.id.page_inline_selection_ai_summarize)?.isEnabled = hasValidSelection && isAIEnabled
        menu.findItem(R.id.page_inline_selection_ai_explain)?.isEnabled = hasValidSelection && isAIEnabled
        menu.findItem(R.id.page_inline_selection_ai_quiz)?.isEnabled = hasValidSelection && isAIEnabled

        // Log interesting information about the menu while preparing it
        logger.logAction("PageFragment", "Prepare inline selection contextual menu") {
            menu.children.filter { menuItem ->
                menuItem.isVisible && menuItem.isEnabled
            }.joinToString(separator = ",", prefix = "[", postfix = "]") { menuItem ->
                try {
                    "'${resources.getResourceEntryName(menuItem.itemId)}'"
                } catch (e: Resources.NotFoundException) {
                    "'??'"
                }
            }
        }
        return false
    }

    // Submenu entries switch the group and invalidate the menu. Style, list and indent actions
    // return true early, which keeps the menu open. All other items fall through to finish, which
    // closes it.
    override fun onContextualMenuItemClicked(contextualMenu: ContextualMenu, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.page_inline_selection_paste -> {
                logger.logAction("PageFragment", "Paste")
                pageViewModel.paste()
            }
            R.id.page_inline_selection_indent -> {
                logger.logAction("PageFragment", "Indent...")
                contextualMenuGroupId = R.id.page_inline_selection_indent_group
                contextualMenu.invalidate()
                return true
            }
            R.id.page_inline_selection_indent_decrease -> {
                logger.logAction("PageFragment", "Indent > Decrease")
                pageViewModel.unindentSelection()
                return true
            }
            R.id.page_inline_selection_indent_increase -> {
                logger.logAction("PageFragment", "Indent > Increase")
                pageViewModel.indentSelection()
                return true
            }
            R.id.page_inline_selection_list -> {
                logger.logAction("PageFragment", "List...")
                contextualMenuGroupId = R.id.page_inline_selection_list_group
                contextualMenu.invalidate()
                return true
            }
            R.id.page_inline_selection_list_as_ordered -> {
                logger.logAction("PageFragment", "List > Ordered")
                pageViewModel.selectionAsOrderedList()
                return true
            }
            R.id.page_inline_selection_list_as_unordered -> {
                logger.logAction("PageFragment", "List > Unordered")
                pageViewModel.selectionAsUnorderedList()
                return true
            }
            R.id.page_inline_selection_list_as_checklist -> {
                logger.logAction("PageFragment", "List > Checklist")
                pageViewModel.selectionAsCheckedList()
                return true
            }
            R.id.page_inline_selection_list_as_text -> {
                logger.logAction("PageFragment", "List > None")
                pageViewModel.selectionAsText()
                return true
            }
            R.id.page_inline_selection_copy_as -> {
                logger.logAction("PageFragment", "Copy as...")
                contextualMenuGroupId = R.id.page_inline_selection_copy_as_group
                contextualMenu.invalidate()
                return true
            }
            R.id.page_inline_selection_copy_as_text -> {
                logger.logAction("PageFragment", "Copy as > Text")
                pageViewModel.copyAs(ContentTypes.TEXT)
            }
            R.id.page_inline_selection_copy_as_sketch -> {
                logger.logAction("PageFragment", "Copy as > Drawing")
                pageViewModel.copyAs(ContentTypes.DRAWING)
            }
            R.id.page_inline_selection_copy_as_math -> {
                logger.logAction("PageFragment", "Copy as > Math")
                pageViewModel.copyAs(ContentTypes.MATH)
            }
            R.id.page_inline_selection_copy_as_diagram -> {
                logger.logAction("PageFragment", "Copy as > Diagram")
                pageViewModel.copyAs(ContentTypes.DIAGRAM)
            }
            R.id.page_inline_selection_styles -> {
                logger.logAction("PageFragment", "Style...")
                contextualMenuGroupId = R.id.page_inline_selection_styles_group
                contextualMenu.invalidate()
                return true
            }
            R.id.page_inline_selection_bold -> {
                logger.logAction("PageFragment", "Style > Bold")
                pageViewModel.emboldenSelection()
                return true
            }
            R.id.page_inline_selection_underline -> {
                logger.logAction("PageFragment", "Style > Underline")
                pageViewModel.underlineSelection()
                return true
            }
            R.id.page_inline_selection_double_underline -> {
                logger.logAction("PageFragment", "Style > Double Underline")
                pageViewModel.doubleUnderlineSelection()
                return true
            }
            R.id.page_inline_selection_strike_through -> {
                logger.logAction("PageFragment", "Style > Strike-through")
                pageViewModel.strikeThrough()
                return true
            }
            R.id.page_inline_selection_highlight -> {
                logger.logAction("PageFragment", "Style > Highlight")
                pageViewModel.highlightSelection()
                return true
            }
            R.id.page_inline_selection_ai -> {
                logger.logAction("PageFragment", "AI ✨")
                contextualMenuGroupId = R.id.page_inline_selection_ai_group
                contextualMenu.invalidate()
                return true
            }
            // Reopens the add-block popup at blockPosition, converted back to window coordinates:
            // page x 500 with scroll 100 and window origin 40 gives 440. It does nothing when no
            // point is stored.
            com.evtatec.nebo.editing.R.id.editing_action_menu_add_object -> {
                val windowOrigin = editingController?.renderingView?.locationInWindow
                val documentRenderer = editingController?.touchFeatureImpl
                val blockPosition = blockPosition
                if (documentRenderer != null && windowOrigin != null && blockPosition != null) {
                    logger.logAction("PageFragment", "Add object...")
                    val x = blockPosition.x - documentRenderer.horizontalScrollPos
                    val y = blockPosition.y - documentRenderer.verticalScrollPos
                    logger.logAction("PageFragment", "FREEFORM_ADD_BLOCK_MENU") {
                        "(${blockPosition.x.toInt()}, ${blockPosition.y.toInt()})"
                    }
                    PopupUtils.launchPopupMenu(
                        requireActivity(),
                        "FREEFORM_ADD_BLOCK_MENU",
                        R.menu.double_tap_add_block_menu,
                        0,
                        androidx.appcompat.R.attr.actionOverflowMenuStyle,
                        windowOrigin[0] + x.toInt(),
                        windowOrigin[1] + y.toInt(),
                        true,
                        ::onPopupMenuCreated
                    )
                }
            }
            R.id.page_inline_selection_copy -> {
                logger.logAction("PageFragment", "Copy")
                pageViewModel.copySelection()
            }
            R.id.page_inline_selection_cut -> {
                logger.logAction("PageFragment", "Cut")
                pageViewModel.cutSelection()
            }
            R.id.page_inline_selection_delete -> {
                logger.logAction("PageFragment", "Delete")
                pageViewModel.deleteSelection()
            }
            R.id.page_inline_selection_convert -> {
                logger.logAction("PageFragment", "Convert")
                pageViewModel.convertSelection()
            }
            R.id.page_inline_selection_learn -> {
                logger.logAction("PageFragment", "Learn word")
                // The selection is trimmed before learning, so surrounding spaces never reach the
                // dictionary.
                addWordIntoDictionary(contextualMenuManager.getTextSelection()?.trim())
            }

            R.id.page_inline_selection_link -> {
                val selectedUrl = contextualMenuManager.getTextSelection()
                if (!selectedUrl.isNullOrBlank()) {
                    val openedLink = PlatformUtils.openUrl(requireActivity(), selectedUrl)
                    if (!openedLink) {
                        Log.e("PageFragment", "No app found to handle url intent")
                    }
                }
            }

            R.id.page_inline_selection_ai_summarize -> {
                callback?.onSummarizeSelection()
            }

            R.id.page_inline_selection_ai_explain -> {
                callback?.onExplainSelection()
            }

            R.id.page_inline_selection_ai_quiz -> {
                callback?.onQuizSelection()
            }
        }

        contextualMenu.finish()
        return true
    }

    // Math and text conversion go through the premium check, and math conversion also notifies the
    // cross-sell filter when the application provides one. AI entries go to the host; other
    // actions run as time-consuming view model actions. It returns false in every case.
    override fun onContextualActionRequested(action: () -> Unit, userData: Any?): Boolean {
        val actionMenuEntry = userData as? ActionMenuEntry
        when (actionMenuEntry) {
            ActionMenuEntry.CONVERT_MATH, ActionMenuEntry.CONVERT_TEXT -> {
                if (userData == ActionMenuEntry.CONVERT_MATH) {
                    val crossSellFilter = (requireActivity().application as? CrossSellFilter.Provider?)
                        ?.provideCrossSellFilter()
                    crossSellFilter?.notifyMathConversion()
                }
                freemiumLimitationViewModel.tryUsePremiumFeature(
                    FreemiumLimitationTrigger.TRIGGER_CONVERT_BLOCK
                ) { pageViewModel.timeConsumingAction(action) }
            }
            ActionMenuEntry.AI_EXPLAIN -> callback?.onExplainSelection()
            ActionMenuEntry.AI_SUMMARIZE -> callback?.onSummarizeSelection()
            ActionMenuEntry.AI_QUIZ -> callback?.onQuizSelection()
            else -> pageViewModel.timeConsumingAction(action)
        }
        return false
    }

    override fun onDestroyContextualMenu(menu: ContextualMenu) {
        val activity = activity
        // The group resets to base when the fragment is attached and not changing configuration,
        // or when no selection remains. A rotation with a live selection keeps the open submenu.
        if (activity != null && !activity.isChangingConfigurations || !contextualMenuManager.hasSelection()) {
            contextualMenuGroupId = R.id.page_inline_selection_base_group
        }
    }

    override fun onGetContentRect(contextualMenu: ContextualMenu, view: View, outRect: Rect) {
        // Subtracts the scroll offsets to turn the selection rect from page space into view space.
        // Without a selection rect, outRect is left as it was.
        contextualMenuManager.getOffsetSelectionRect()?.let { offsetRect ->
            val scrollX = editingController?.touchFeatureImpl?.horizontalScrollPos ?: 0
            val scrollY = editingController?.touchFeatureImpl?.verticalScrollPos ?: 0

            outRect.set(
              Rect(
                (offsetRect.left - scrollX).toInt(),
                (offsetRect.top - scrollY).toInt(),
                (offsetRect.right - scrollX).toInt(),
                (offsetRect.bottom - scrollY).toInt()
              )
            )
        }
    }

    // Both attach overloads call internalOnAttach, so the callbacks are set whichever one the
    // platform uses.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        internalOnAttach()
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        internalOnAttach()
    }

    private fun internalOnAttach() {
        // The first cast tolerates a null activity. The other two require the activity to
        // implement the interfaces and throw otherwise.
        callback = activity as Callback?
        notificationBannerCallback = activity as INotificationBannerCallback
        zoomCallback = activity as IZoomCallback
    }

    override fun onDetach() {
        callback = null
        notificationBannerCallback = null
        zoomCallback = null
        super.onDetach()
    }

    private fun onPageTouchIntercepted(v: View, event: MotionEvent): Boolean {
        // Every touch first dismisses the editing controller's action menu. A touch that dismissed
        // a smart guide menu is consumed, a right click acts as a long press, and anything else
        // passes through to the canvas.
        editingController?.requestActionMenuDismiss()
        if (smartGuideController?.requestActionMenuDismiss() == true) {
            return true
        }
        return if (TouchUtils.isRightClick(event)) {
            onTouchGesture.onLongPress(event)
            true
        } else false
    }

    private fun isSmartGuideSupported(contentType: String?): Boolean {
        return ContentTypes.TEXT_DOCUMENT == contentType
    }

    // Order matters: settings and page controller first, then the bottom scroll choice, paper
    // size, gestures, drag target and zoom, then the engine listeners. The toolbar, a pending
    // camera image and search follow, and the host is notified last.
    private fun bindPageController(pageControllerState: PageViewModel.State.Loaded) {
        val pageKey = pageControllerState.pageKey
        logger.logAction(
            "PageFragment",
            "PageController loaded"
        ) { pageKey.toString() }

        val pageControllerRef = pageControllerState.pageControllerState
        val pageBackgroundColor = openedPageProperties.pageBackgroundColor

        val featureColorizePredictions = RuntimeFeatureFlagHelper.isFeatureEnabled(
            EarlyAccessFeature.COLORIZE_PREDICTION
        )

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity().application)
        // Read with a default of 16; it is only logged alongside the colorize flag.
        val predictionDuration = sharedPreferences.getInt(
            requireActivity().application.getString(R.string.pref_internal_prediction_duration),
            16
        )

        editingController?.setTextDisplaySettings(fontSize, lineHeight)

        editingController?.setPageController(
            pageControllerRef,
            true,
            pageViewModel.showKeyboardOnTap,
            scrollToBottom
        )
        logger.logAction("PageFragment", "Prediction settings") { "colorize=$featureColorizePredictions, duration=$predictionDuration" }

        editingController?.scrollAtBottomByDefault(false)

        // Cleared after the first bind, so later rebinds within the same view keep their scroll
        // position.
        scrollToBottom = false

        editingController?.setPaperSize(pageViewModel.openPageProperties.paperSize, pageBackgroundColor)

        editingController?.allowAdditionalSpaceForKeyboard(pageViewModel.openPageProperties.isFixedPageSize)

        editingController?.touchFeatureImpl?.addGestureListener(onTouchGesture)

        renderingView?.setOnDragListener(canvasDropTarget)

        if (editingController != null) {
            pageViewModel.setZoomController(zoomController)
        }


        editingController?.setZoomController(zoomController)

        val pageController = pageControllerRef.pageController
        // Keyboard callbacks are replayed when a cursor or inline selection exists; a cursor also
        // turns the keyboard on.
        if (pageController.selectionState() == SelectionState.CURSOR || pageController.currentInlineSelectionTextType() != PageController.InlineSelectionTextType.NONE) {
            pageController.callKeyboardCallbacksAgain()
        }
        if (pageController.selectionState() == SelectionState.CURSOR) {
            editingController?.enableKeyboard()
        }

        if (editingController != null) {
            // These same listener objects are removed in unbindPageController, so they are added
            // only once per bind.
            pageController.addEventListener(onPageEvent)
            pageController.addURIListener(onCanvasUriClicked)
            pageController.addReflowSessionListener(onReflowUpdate)
            pageViewModel.registerPageStateListener(pageController)
        }

        smartGuideController?.setEditingController(editingController, renderingView)
        smartGuideController?.setBackgroundColor(pageBackgroundColor)

        // Binding while paused would be undone by onPause; onResume binds in that case.
        if (isResumed) {
            toolbarViewModel.unbindPageController()
            toolbarViewModel.bindPageController(pageController)
        }

        // A camera image that arrived before the page was loaded is inserted now.
        pendingCameraImageUri?.let {
            pendingCameraImageUri = null
            streamImageToPage(it)
        }

        searchViewModel.bindPageController(pageControllerState.pageKey, pageController)
        callback?.onPageReady(requireNotNull(pageViewModel.openPageKey))

        loadFailPlaceholder?.visibility = View.GONE

        editingController?.setSizeChangedListener(object : EditingController.SizeChangedListener {
            // Before a resize while system bars are visible, container pages force scroll
            // restoration. After a resize in full screen, it is turned off again.
            override fun beforeOnSizeChanged(w: Int, h: Int) {
                if (requireActivity().window.decorView.systemUiVisibility and (SYSTEM_UI_FLAG_FULLSCREEN or SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                    enableForceRestoreScrollPositionForNotebook()
                }
            }

            override fun afterOnSizeChanged(w: Int, h: Int) {
                if (requireActivity().window.decorView.systemUiVisibility and (SYSTEM_UI_FLAG_FULLSCREEN or SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0) {
                    disableForceRestoreScrollPositionForNotebook()
                }
            }
        })

        requireActivity().invalidateMenu()
    }

    private fun unbindPageController() {
        // Clears the logger's page values and detaches every listener. It also releases the
        // editing controller, so the next ReadyToLoad creates a new one through
        // ensureEditingController.
        logger.setPageKeyValues(null)
        logger.logAction("PageFragment", "Unloading PageController")

        smartGuideController?.setEditingController(null, null)
        val controller = editingController
        controller?.let {
            it.pageControllerNewRef?.use { pageController ->
                pageController.removeEventListener(onPageEvent)
                pageController.removeURIListener(onCanvasUriClicked)
                pageController.removeReflowSessionListener(onReflowUpdate)
                pageViewModel.unregisterPageStateListener(pageController)
            }
            it.touchFeatureImpl.removeGestureListener(onTouchGesture)
            it.renderingView?.apply {
                setOnDragListener(null)
            }
            it.setZoomController(null)
            it.setLogger(null)
            it.release()
        }
        editingController = null
        pageViewModel.setZoomController(null)
    }

    private fun configureInkCapture(
        toolConfiguration: ToolConfiguration,
        enabledActivePen: Boolean
    ) {
        // The color passes through the application's color policy inversion. The width is computed
        // from the tool configuration, the controller's view transform and styleProperties, and is
        // left unchanged when no transform exists.
        editingController?.penConfig?.let { pen ->
            val penColor = toolConfiguration.color2
            val colorPolicy = (requireActivity().application as ColorPolicyRepositoryProvider).provideColorPolicyRepository()

            pen.setPenColor(colorPolicy.invertColor(penColor))
            pageController?.use { pageController ->
                pageController.viewTransform?.use { viewTransform ->
                    pen.setPenWidth(toolConfiguration.getInkThicknessForScreen(viewTransform, styleProperties))
                }
            }
            pen.setPenStroker(toolConfiguration.getStroker())
            pen.setActivePenEnabled(enabledActivePen)
        }
    }

    internal fun reconfigureInkCapture(selectedToolType: ToolType) {
        // Writing tools use their own configuration; other tools fall back to the Pen
        // configuration. Keyboard also posts enableKeyboard to the main handler.
        val toolConfig = if (selectedToolType.isWritingTool()) {
            toolbarViewModel.findToolConfigurationByType(selectedToolType)
        } else {
            if (selectedToolType == ToolType.Keyboard) handler.post { editingController?.enableKeyboard() }
            toolbarViewModel.findToolConfigurationByType(ToolType.Pen)
        }
        toolConfig?.let {
            // The active pen flag is true when the toolbar has no InteractionTool configuration.
            val isTouchToolSelected = toolbarViewModel.findToolConfigurationByType(ToolType.InteractionTool) == null
            configureInkCapture(it, isTouchToolSelected)
        }
    }

    internal fun onPagePropertiesUpdate(pageProperties: PageProperties) {
        logger.setPageKeyValues(pageProperties)

        view?.apply {
            // Pages that are neither fixed-size nor PDF use their own background color; others use
            // pdf_background_color from the theme.
            val newBackgroundColor =
                when {
                    !pageProperties.isFixedPageSize && pageProperties.pageType != PageType.PDF -> {
                        pageProperties.pageBackgroundColor
                    }
                    else -> ResourcesCompat.getColor(
                        resources,
                        R.color.pdf_background_color,
                        view?.context?.theme
                    )
                }

            // animate from the current background color when there is one
            val oldBackgroundColor = when (val drawable = background) {
                is ColorDrawable -> {
                    drawable.color
                }
                else -> Color.TRANSPARENT
            }

            // With no current color, the new background is set at once; otherwise an ARGB
            // animation runs from the old color to the new one.
            if (oldBackgroundColor == Color.TRANSPARENT) {
                setBackgroundColor(newBackgroundColor)
            } else {
                ObjectAnimator.ofArgb(
                    this,
                    "backgroundColor",
                    oldBackgroundColor,
                    newBackgroundColor
                ).start()
            }
        }

        editingController?.setPaperSize(pageProperties.paperSize, pageProperties.pageBackgroundColor)
        smartGuideController?.setBackgroundColor(pageProperties.pageBackgroundColor)
        callback?.onPagePropertiesChanged(pageViewModel.openPageKey, pageProperties)
    }

    internal fun exportToPowerPoint(boxId: String) {
        val openPageKey = pageViewModel.openPageKey ?: return
        // Opens the export dialog for one box as PPTX. It does nothing when no page is open.
        val dialog = ExportDialog.newInstance(openPageKey, boxId, MimeType.PPTX)
        dialog.show(childFragmentManager)
    }

    private fun showCameraPermissionRationaleDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.camera_missing_permission_alert_dialog_title)
            .setMessage(R.string.camera_missing_permission_alert_dialog_message)
            .setPositiveButton(R.string.camera_missing_permission_alert_dialog_settings_button) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The positive button opens this app's details screen in system settings, where
                // the permission can be granted.
                intent.data = Uri.fromParts("package", requireContext().packageName, null)
                startActivity(intent)
            }
            .setNegativeButton(CommonR.string.dialog_cancel, null)
            .create()
            .show()
    }

    /**
     * Initiate camera capture
     */
    fun requestImageCapture() {
        // From API 30 only the camera permission is requested; below that, external storage write
        // is requested too. One missing permission requests the whole set.
        val permissions = when {
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) -> {
                arrayOf(Manifest.permission.CAMERA)
            }
            else -> {
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }

        // Check if permissions are granted
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // Request missing permissions
                cameraPermissionLauncher.launch(permissions)
                return
            }
        }

        // Do capture
        doRequestImageCapture()
    }

    private fun doRequestImageCapture() {
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Check if there is an activity for taking picture
        if (captureIntent.resolveActivity(requireActivity().packageManager) == null) {
            // Without an app to take pictures, a snackbar is shown and nothing is launched.
            Snackbar.make(requireView(), R.string.no_take_picture_app_installed, Snackbar.LENGTH_SHORT)
                .show()
            return
        }

        // Create image file
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType("image/jpeg")
        val locale = Locale.getDefault(Locale.Category.FORMAT)
        // The name is "IMG_", the 14-digit yyyyMMddHHmmss timestamp in the default format locale,
        // and the JPEG extension from MimeTypeMap.
        val fileName = "IMG_${SimpleDateFormat("yyyyMMddHHmmss", locale)
            .format(System.currentTimeMillis())}.$extension"

        // An exception or a null URI stops the capture; exceptions are logged.
        val imageUri = try {
            requireContext().getFileUriForPicture(fileName, "image/jpeg")
        } catch (e: Exception) { logger.logError(e); return } ?: return
        // Stored before launching, so the result callback, the saved instance state and a later
        // bind can find it.
        pendingCameraImageUri = imageUri

        // Save page before launching camera app
        try {
            // A synchronous save runs before the camera opens; a failed save is logged but does
            // not block the capture.
            pageViewModel.save(temporary = false, synchronous = true)
        } catch (e: Exception) { logger.logError(e); }

        // Launch camera capture
        imageCaptureLauncher.launch(imageUri)
    }

    /**
     * Initiate picture pick from device gallery
     */
    fun requestImagePick() {
        // Launch image picking
        try {
            // Requests images only; without a picker app, a long toast is shown.
            pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), getString(R.string.no_pick_picture_app_installed), Toast.LENGTH_LONG).show()
        }
    }

    private fun createAndAddBlock(blockType: String) {
        // The tap point is consumed: with one, the block goes there; without one, the view model
        // places it.
        val pos = blockPosition
        blockPosition = null
        if (pos != null) {
            pageViewModel.addBlockAt(blockType, pos.x, pos.y)
        } else {
            pageViewModel.addBlock(blockType)
        }
    }

    /**
     * Highlights again, on the page now shown, the search hit that the search navigation selects.
     */
    fun showCurrentHit() {
        searchViewModel.hitNavState.value?.let { editingController?.setSelectedHitIndex(it.selectedHitExtent) }
    }

    internal fun onImageImportStateUpdate(state: ImageImportState) {

        // Idle states are not logged.
        if (state != ImageImportState.Idle) {
            logger.logAction("PageFragment", "Image import state update") {
                state.toString()
            }
        }

        // Success and Error both release any drag permissions; Error also logs and shows a dialog.
        if (state is ImageImportState.Success || state is ImageImportState.Error) {
            // Release pending drop permissions, image import is complete
            pendingDropPermissions?.release()
            pendingDropPermissions = null
        }

        if (state is ImageImportState.Error) {
            logger.logError(state.exception)
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.page_image_import_error_title)
                .setMessage(R.string.page_image_import_error_message)
                .setPositiveButton(CommonR.string.dialog_ok, null)
                .create()
                .show()
        }
    }

    private fun streamImageToPage(uri: Uri) {
        // Same consumption of the tap point as createAndAddBlock, for an image URI.
        val pos = blockPosition
        blockPosition = null
        if (pos != null) {
            pageViewModel.addImageAt(uri, pos.x, pos.y)
        } else {
            pageViewModel.addImage(uri)
        }
    }

    internal fun onContentDroppedOnCanvas(content: CanvasContentDropTarget.DroppedContent, viewX: Float, viewY: Float) {
        val touchFeatureImpl = editingController?.touchFeatureImpl ?: return
        // Drop coordinates are in view space; adding scroll offsets places them on the page.
        val pageX = viewX + touchFeatureImpl.horizontalScrollPos
        val pageY = viewY + touchFeatureImpl.verticalScrollPos

        val imageUri = content.imageUri
        val text = content.text
        if (imageUri != null) {
            // An image goes to the drop point when images are allowed there, otherwise to default
            // placement. Text is pasted at the drop point, and other drops are ignored.
            if (pageViewModel.getAvailableBlockTypesAt(pageX, pageY).contains(ContentTypes.IMAGE)) {
                pageViewModel.addImageAt(imageUri, pageX, pageY)
            } else {
                pageViewModel.addImage(imageUri)
            }
        } else if (text != null) {
            pageViewModel.pasteTextAt(text, pageX, pageY)
        }
    }

    private fun onPopupMenuCreated(menu: PopupMenu, popupInfo: PopupUtils.PopupInfoSaveInstanceState) {
        // Closes any earlier popup, then takes over the new one and routes its clicks to
        // onPopupMenuItemClick.
        resetPopupMenu()
        menu.setOnMenuItemClickListener(::onPopupMenuItemClick)
        popupMenu = menu
        val popupMenu = menu.menu
        val pos = blockPosition
        // Without a stored point, no block types are available, so every add item is hidden.
        val types = if (pos != null) {
            pageViewModel.getAvailableBlockTypesAt(pos.x, pos.y)
        } else {
            emptyList()
        }
        val hasImage = types.contains(ContentTypes.IMAGE)
        val hasDrawing = types.contains(ContentTypes.DRAWING)
        val hasDiagram = types.contains(ContentTypes.DIAGRAM)
        val hasMath = types.contains(ContentTypes.MATH)
        val hasText = types.contains(ContentTypes.RAW_CONTENT)
        when (popupInfo.popupKey) {
            "LONG_PRESS_ADD_BLOCK_AND_PASTE_MENU" -> {
                popupMenu.findItem(R.id.long_press_add_block_camera)?.setVisible(hasImage)
                popupMenu.findItem(R.id.long_press_add_block_picture)?.setVisible(hasImage)
                popupMenu.findItem(R.id.long_press_add_block_sketch)?.setVisible(hasDrawing)
                popupMenu.findItem(R.id.long_press_add_block_diagram)?.setVisible(hasDiagram)
                popupMenu.findItem(R.id.long_press_add_block_math)?.setVisible(hasMath)
                popupMenu.findItem(R.id.long_press_add_section_draft)?.setVisible(hasText)
                popupMenu.findItem(R.id.long_press_add_block)?.setVisible(
                    hasImage || hasDrawing || hasDiagram || hasMath || hasText
                )
                // Paste follows canPaste; space management is shown only when a point is stored
                // and supported there.
                popupMenu.findItem(R.id.long_press_paste)?.isEnabled = pageViewModel.canPaste()
                popupMenu.findItem(R.id.long_press_manage_space)?.setVisible(
                    if (pos != null) { pageViewModel.isSpaceManagementAvailableAt(pos) } else { false }
                )
            }
            "FREEFORM_ADD_BLOCK_MENU",
            "DOUBLE_TAP_ADD_BLOCK_MENU" -> {
                // Double tap and freeform menus share one layout, with object and section
                // categories gated on the allowed types.
                popupMenu.findItem(R.id.double_tap_add_objects_category)?.setVisible(hasImage || hasDiagram || hasDrawing || hasMath)
                popupMenu.findItem(R.id.double_tap_add_block_camera)?.setVisible(hasImage)
                popupMenu.findItem(R.id.double_tap_add_block_picture)?.setVisible(hasImage)
                popupMenu.findItem(R.id.double_tap_add_block_sketch)?.setVisible(hasDrawing)
                popupMenu.findItem(R.id.double_tap_add_block_diagram)?.setVisible(hasDiagram)
                popupMenu.findItem(R.id.double_tap_add_block_math)?.setVisible(hasMath)
                popupMenu.findItem(R.id.double_tap_add_sections_category)?.setVisible(hasText)
                popupMenu.findItem(R.id.double_tap_add_section_draft)?.setVisible(hasText)
            }
        }
    }

    // Dismisses and detaches the popup, then resets the shared PopupUtils state.
    private fun resetPopupMenu() {
        // Reset popup menu
        popupMenu?.dismiss()
        popupMenu?.setOnMenuItemClickListener(null)
        popupMenu = null
        PopupUtils.reset()
    }

    private fun onPopupMenuItemClick(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId
        return when {
            // Only logs; the item gives no other action here.
            id == R.id.long_press_add_block -> {
                logger.logAction("PageFragment", "Add... from long press popup menu")
                true
            }
            id == R.id.long_press_paste -> {
                // Paste and space management need a stored point; without one, the click is
                // consumed with no action.
                val pos = blockPosition ?: return true
                logger.logAction("PageFragment", "Paste from long press popup menu") { "(${pos.x}, ${pos.y})" }
                pageViewModel.pasteAt(pos.x, pos.y)
                true
            }
            id == R.id.double_tap_add_block_camera || id == R.id.long_press_add_block_camera -> {
                logger.logAction("PageFragment", "Request camera from popup menu")
                requestImageCapture()
                true
            }
            id == R.id.double_tap_add_block_picture || id == R.id.long_press_add_block_picture -> {
                logger.logAction("PageFragment", "Request image from popup menu")
                requestImagePick()
                true
            }
            id == R.id.double_tap_add_block_sketch || id == R.id.long_press_add_block_sketch -> {
                logger.logAction("PageFragment", "Create sketch block from popup menu")
                createAndAddBlock(ContentTypes.DRAWING)
                true
            }
            id == R.id.double_tap_add_block_diagram || id == R.id.long_press_add_block_diagram -> {
                logger.logAction("PageFragment", "Create diagram block from popup menu")
                createAndAddBlock(ContentTypes.DIAGRAM)
                true
            }
            id == R.id.double_tap_add_block_math || id == R.id.long_press_add_block_math -> {
                logger.logAction("PageFragment", "Create math block from popup menu")
                createAndAddBlock(ContentTypes.MATH)
                true
            }
            id == R.id.double_tap_add_section_draft || id == R.id.long_press_add_section_draft -> {
                logger.logAction("PageFragment", "Create freeform section block from popup menu")
                createAndAddBlock(ContentTypes.RAW_CONTENT)
                true
            }
            id == R.id.long_press_manage_space -> {
                val pos = blockPosition ?: return true
                logger.logAction("PageFragment", "Space management from popup menu") { "(${pos.x}, ${pos.y})" }
                pageViewModel.spaceManagementAt(pos)
                true
            }
            else -> false
        }
    }

    private fun addWordIntoDictionary(word: String?) {
        // When the view model learns the word, a transient banner confirms it and its undo action
        // calls forgetWord.
        if (word != null && pageViewModel.learnWord(word)) {
            val infoMessage = requireContext().getString(
                UserDictR.string.user_dict_add_from_inline_banner_word_added,
                word
            )
            val banner = Banner.FeedbackBanner(
                "PageFragment.BANNER_ID_USER_DICT",
                infoMessage,
                Type.TRANSIENT,
                getString(UserDictR.string.user_dict_add_from_inline_banner_undo),
                { pageViewModel.forgetWord(word) }
            )
            bannerViewModel.push(banner)
        }
    }

    private fun showActionMenuEntries(pageController: PageController?, actionMenuEntries: List<ActionMenuEntry>?, pos: Point?, callback: ActionMenuCallback?) {
        // Nothing is shown while the magnifier is visible. Otherwise the entries are stored, and
        // the menu is shown only for a non-empty list, a rendering view and a view transform.
        val magnifierShowing = editingController?.isMagnifierShowing
        // Don't show action menu if magnifier is showing
        if (magnifierShowing != true) {
            contextualMenuManager.updateActionMenu(actionMenuEntries, pos, callback)
            if (!actionMenuEntries.isNullOrEmpty()) {
                renderingView?.let { renderingView ->
                    // Show action menu if it has entries
                    pageController?.viewTransform?.use { viewTransform ->
                        contextualMenuManager.showContextualMenu(renderingView, viewTransform)
                    }
                }
            }
        }
    }

    // MENU
    // ------------------------------------------------------------------------
    private fun updateOptionsMenu() {
        // An expanded search view is collapsed while search mode is active; otherwise the menu is rebuilt
        if (searchMenuItem?.actionView !is SearchView || (searchMenuItem?.actionView as SearchView?)!!.isIconified) {
            // Rebuilds the menu unless an expanded SearchView is open; in that case, active search
            // mode collapses it instead.
            requireActivity().invalidateMenu()
        } else if (searchViewModel.isSearchModeActive()) {
            searchMenuItem?.collapseActionView()
        }
    }

    private fun openSharePageDialog() {
        // Returns without a dialog when no page is open or the repository has no such page.
        val pageKey = pageViewModel.openPageKey ?: return
        val page = libraryRepository.getPage(pageKey) ?: return
        lifecycleScope.launch(Dispatchers.Main) {
            logger.logPageDetails(
                "PageFragment",
                "Save before sharing",
                pageKey,
                page
            )
            // Make sure the page or notebook to share is up-to-date
            withContext(Dispatchers.IO) {
                // Saves on the IO dispatcher before the share dialog, so the shared content
                // includes recent edits.
                savePageBeforeShare()
            }
            logger.logAction("PageFragment", "Share Page Dialog")
            val dialog = SharePageDialog.newInstance(pageKey, page.title)
            dialog.show(parentFragmentManager, "SharePageDialog")
        }
    }

    // PDF OPTIMIZATION
    // ------------------------------------------------------------------------
    private fun addPdfOptimizationDialog(root: ViewGroup) {
        val appCompatContext: Context = requireContext()
        root.addView(
            ComposeView(appCompatContext).apply {
                // The composition lives until the view tree's lifecycle is destroyed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    val uiState by noteEditorViewModel.pdfOptimizationUiState.collectAsStateWithLifecycle()
                    val selectionState = uiState as? PdfOptimizationUiState.SelectingLevel
                    val onSelectLevel = remember(noteEditorViewModel) { noteEditorViewModel::selectPdfOptimizationLevel }
                    // The event is logged only when optimizePdf returns true, labelling
                    // BEST_QUALITY as small, BALANCED as medium and BEST_PERFORMANCE as high.
                    val onOptimize = remember(this@PageFragment) {
                        { optimLevel: PdfOptimizationLevel ->
                            if (noteEditorViewModel.optimizePdf()) {
                                NeboFirebaseEvent.PdfOptimization.log {
                                    putString(
                                        "type",
                                        when (optimLevel) {
                                            PdfOptimizationLevel.BEST_QUALITY -> "small"
                                            PdfOptimizationLevel.BALANCED -> "medium"
                                            PdfOptimizationLevel.BEST_PERFORMANCE -> "high"
                                        }
                                    )
                                }
                            }
                        }
                    }
                    val onDismiss = remember(noteEditorViewModel) { noteEditorViewModel::dismissPdfOptimizationDialog }
                    // Shown only while selecting a level on the optimized PDF page, with BALANCED
                    // as the default level.
                    PdfOptimizationDialog(
                        selectionState != null && isOptimizedPdfPage,
                        selectionState?.selectedLevel ?: PdfOptimizationLevel.BALANCED,
                        onSelectLevel,
                        onOptimize,
                        onDismiss
                    )
                }
            },
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    // Off the optimized page, any overlay is removed. Hidden and SelectingLevel remove it,
    // InProgress shows a blocking message, and Done shows the result message.
    internal fun onPdfOptimizationStateChanged(state: PdfOptimizationUiState) {
        // Overlay only makes sense on pages that actually have an optimized background PDF.
        if (!isOptimizedPdfPage) {
            hideOptimizationOverlay()
            return
        }
        when (state) {
            is PdfOptimizationUiState.Hidden,
            is PdfOptimizationUiState.SelectingLevel -> hideOptimizationOverlay()
            is PdfOptimizationUiState.InProgress -> showOptimizationOverlay(
                getString(R.string.pdf_optim_toast_optimizing)
            )
            is PdfOptimizationUiState.Done -> showOptimizationResult(
                getString(
                    when (state.result) {
                        PdfOptimizationResult.OPTIMIZED -> R.string.pdf_optim_toast_success
                        PdfOptimizationResult.ALREADY_OPTIMIZED -> R.string.pdf_optim_toast_already
                        PdfOptimizationResult.FAILED -> R.string.pdf_optim_toast_error
                    }
                )
            )
        }
    }

    /** Shows an overlay with the given message on top of the activity content. */
    private fun showOptimizationOverlay(message: String) {
        // No content root means no overlay. Any earlier overlay is removed first.
        val root = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
        hideOptimizationOverlay()
        val overlay = layoutInflater.inflate(R.layout.pdf_optimization_overlay, root, false)
        overlay.findViewById<TextView>(R.id.pdf_optim_overlay_message).text = message
        root.addView(overlay)
        optimizationOverlay = overlay
    }

    /** Shows the result message in an overlay that does not block interaction. */
    private fun showOptimizationResult(message: String) {
        // Reuses the overlay, then drops its background and clickability so touches reach the
        // page.
        showOptimizationOverlay(message)
        val overlay = optimizationOverlay ?: return
        overlay.setBackgroundResource(0)   // transparent — no blocking dim
        overlay.isClickable = false
        overlay.isFocusable = false
    }

    private fun hideOptimizationOverlay() {
        // Removes the overlay from whichever parent holds it.
        optimizationOverlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        optimizationOverlay = null
    }

    // KEYBINDING
    // ------------------------------------------------------------------------
    fun onKeyShortcut(event: KeyEvent): Boolean {
        // The typed character, with shift applied, serves the zoom keys; Ctrl with '+' or '='
        // zooms in, and Ctrl with '-' zooms out.
        val key = event.getUnicodeChar(if (event.isShiftPressed) KeyEvent.META_SHIFT_ON else 0).toChar()
        return when {
            event.isCtrlShortcut(KeyEvent.KEYCODE_Z) -> {
                logger.logAction("PageFragment", "Undo Shortcut")
                pageViewModel.undo()
                true
            }
            // Ctrl+Y or the shifted Ctrl+Z both redo.
            event.isCtrlShortcut(KeyEvent.KEYCODE_Y) ||
            event.isCtrlShortcut(KeyEvent.KEYCODE_Z, true) -> {
                logger.logAction("PageFragment", "Redo Shortcut")
                pageViewModel.redo()
                true
            }
            event.isCtrlShortcut(KeyEvent.KEYCODE_X) -> {
                pageViewModel.cutSelection()
                true
            }
            event.isCtrlShortcut(KeyEvent.KEYCODE_C) -> {
                pageViewModel.copySelection()
                true
            }
            event.isCtrlShortcut(KeyEvent.KEYCODE_V) -> {
                pageViewModel.paste()
                true
            }
            event.isCtrlShortcut(KeyEvent.KEYCODE_B) -> {
                pageViewModel.emboldenSelection()
                true
            }
            event.isCtrlShortcut(KeyEvent.KEYCODE_U) -> {
                pageViewModel.underlineSelection()
                true
            }
            event.isCtrlShortcut(KeyEvent.KEYCODE_F) -> {
                // Page search opens only while no cloud sync is running; the key is consumed
                // either way.
                if (!libraryRepository.isCloudSyncOngoing()) {
                    searchViewModel.searchType = DMSSearchController.SearchType.PAGE
                    searchMenuItem?.expandActionView()
                }
                true
            }
            event.isCtrlShortcut(KeyEvent.KEYCODE_A) -> {
                // In a cursor or inline selection context, Ctrl+A selects the text; otherwise it
                // selects all items.
                if (pageViewModel.isInCursorOrInlineSelectionContext()) {
                    editingController?.selectAllText()
                } else {
                    pageViewModel.selectAll()
                }
                true
            }
            event.isCtrlPressed && (key == '+' || key == '=') -> {
                pageViewModel.zoomIn()
                true
            }
            event.isCtrlPressed && key == '-' -> {
                pageViewModel.zoomOut()
                true
            }
            else -> false
        }
    }

    fun deleteSelectionIfAny(): Boolean {
        // Logs only when something was deleted.
        val deleted = pageViewModel.deleteSelectionIfAny()
        if (deleted) {
            logger.logAction("PageFragment", "Delete key on selection")
        }
        return deleted
    }

    fun closeKeyboard() {
        pageController?.use {
            it.keyboardAction(KeyboardAction.CLOSE)
        }
    }

    fun deleteSelection(): Boolean {
        // Returns false without deleting while the keyboard tool is selected.
        if (toolbarViewModel.selectedToolType.value == ToolType.Keyboard)
            return false
        return pageViewModel.deleteSelection()
    }

    fun createSiblingPage(updateOpenNote: (PageKey) -> Unit) {
        // Returns without launching when no page is open; the task runs on the main dispatcher.
        val pageKey = pageViewModel.openPageKey ?: return
        logger.logAction("PageFragment", "Create new sibling page from page ${pageKey.uuid()}")
        lifecycleScope.launch(Dispatchers.Main) {
            createSiblingPageTask(pageKey, updateOpenNote)
        }
    }

    private fun loadCrashLoopDetected():Boolean =
        pageViewModel.openPageKey?.let { crashCountState.shouldLeaveCrashingPage(it.uuid()) }?:true

    private fun tagCorruptionWarningInfoPage(reason: String,userActionText:String) {
        pageViewModel.tagCorruptionWarningInfoPage(reason,userActionText)
    }

    fun zoom(zoomFactor: Float) {
        pageViewModel.zoom(zoomFactor)
    }

    fun toggleLockZoom() {
        pageViewModel.toggleLockZoom()
    }

    fun setBackgroundColor(backgroundColor: Int) {
        pageViewModel.setBackgroundColor(backgroundColor)
    }

    fun setBackgroundPattern(backgroundPattern: BackgroundPattern) {
        pageViewModel.setBackgroundPattern(backgroundPattern)
    }

    /**
     * If a load failure was detected, retries to load the currently open page.
     */
    fun tryReloadAfterLoadFailure() {
        // Reset crash count of the opened page when no page is open.
        if (pageViewModel.openPageKey == null) {
            // Resets the count of the argument page key when the view model has no open page.
            crashCountState.resetCrashCount(openedPageKey.uuid())
        }
        // Only reloads when a failure is detected: it hides the placeholder, resets the count and
        // loads with smart guide support from the content type.
        if (loadFailureDetected()) {
            loadFailPlaceholder?.let { it.visibility = View.GONE }
            pageViewModel.openPageKey?.run {
                // Reset crash count before reloading the page.
                crashCountState.resetCrashCount(uuid())
                renderingView?.run {
                    val value = pageViewModel.pageProperties.value?.pageType
                    val pageType = value?.let { Page.contentType(it) }
                    val isSmartGuideSupported =
                        pageType != null && isSmartGuideSupported(pageType)
                    pageViewModel.loadPage(
                        ScreenUtils.getFixedDisplayMetrics(context),
                        isSmartGuideSupported,
                        customResources,
                    )
                }
            }
        }
    }

    private fun loadFailureDetected(): Boolean {
        // False only when a page is open, no crash loop is detected, the counters do not say to
        // leave it, and it is not marked corrupted; true otherwise.
        if (!loadCrashLoopDetected()) {
            val openPageKey = pageViewModel.openPageKey
            if (openPageKey != null) {
                val shouldLeaveCrashingPage =
                    crashCountState.shouldLeaveCrashingPage(openPageKey.serialize())
                // also check if page is corrupted
                val pageCorrupted = libraryRepository.isPageCorrupted(openPageKey)
                if (!shouldLeaveCrashingPage && !pageCorrupted) {
                    return false
                }
            }
        }
        return true
    }

    private fun enableForceRestoreScrollPositionForNotebook() {
        // Forced scroll restoration is turned on only for container pages.
        if (pageViewModel.containerPageKey != null) {
            pageController?.use { controller ->
                controller.setProperty("scroll.restore.position.enable", "true")
            }
        }
    }

    private fun disableForceRestoreScrollPositionForNotebook() {
        val isNotebook = pageViewModel.containerPageKey != null
        // Container pages get "false" and other pages get "true", so only container pages turn it
        // off.
        pageController?.use { controller ->
            controller.setProperty(
                "scroll.restore.position.enable",
                (!isNotebook).toString(),
            )
        }
    }

    private fun updateHoverCursor() {
        // Does nothing while inactive or without a selected tool; missing colors fall back to
        // black.
        if (spenHoverCursorActive) {
            renderingView?.let { renderingView ->
                toolbarViewModel.selectedToolType.value?.let { selectedToolType ->
                    val toolConfig = toolbarViewModel.findToolConfigurationByType(selectedToolType)
                    val isColorNoneSelected = toolbarViewModel.colorNone.value?.isSelected == true
                    spenHoverCursor?.update(
                        renderingView,
                        selectedToolType,
                        toolConfig?.color2 ?: Color.BLACK,
                        isColorNoneSelected
                    )
                }
            }
        }
    }
}

/**
 * Same string as ARG_PAGE_KEY, so newInstance writes where onCreate and the toolbar factory read.
 */
private const val BUNDLE_PAGE_KEY_LABEL = "pageKey"
