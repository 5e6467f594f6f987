package com.evtatec.nebo.editing

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.preference.PreferenceManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.android.utils.ContextualMenu
import com.evtatec.android.utils.DarkModeUtils
import com.evtatec.android.utils.getLocationInWindow
import com.evtatec.atk.core.ContentTypes
import com.evtatec.atk.core.EngineError
import com.evtatec.atk.core.Extent
import com.evtatec.atk.core.IURIListener
import com.evtatec.atk.core.PointerInfo
import com.evtatec.atk.core.PointerType
import com.evtatec.atk.core.ui.PageView
import com.evtatec.atk.core.ui.utils.FontManager
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.RetailMode
import com.evtatec.nebo.banner.BannerViewModel
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.common.utils.PlatformUtils
import com.evtatec.nebo.common.utils.PopupUtils
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.editing.background.PageBackgroundFragment
import com.evtatec.nebo.editing.impl.ui.ContextualMenuManager
import com.evtatec.nebo.editing.impl.ui.DocumentTouchController
import com.evtatec.nebo.editing.impl.ui.GestureListenerAdapter
import com.evtatec.nebo.editing.impl.ui.InteractionContext
import com.evtatec.nebo.editing.search.SearchPageViewModel
import com.evtatec.nebo.freemium.FreemiumLimitationTrigger
import com.evtatec.nebo.freemium.FreemiumLimitationViewModel
import com.evtatec.nebo.log.TechnicalLoggerExt
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.penpanel.PenDetectionDialog
import com.evtatec.nebo.penpanel.ToolbarViewModel
import com.evtatec.nebo.penpanel.ToolbarViewModelFactory
import com.evtatec.nebo.whatsnew.IApplicationStateProvider
import com.evtatec.snt.core.GestureType
import com.evtatec.snt.core.IEventListener
import com.evtatec.snt.core.IReflowSessionListener
import com.evtatec.snt.core.PageController
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.Page
import com.evtatec.snt.dms.PageType

class PageFragment() : Fragment(),
    ContextualMenu.Callback,
    InteractionContext
{
    // ====================================================================================================
    // region interface Callback

    interface Callback {

        fun notifyTextBoxAdded()

        fun notifyDocumentTextBoxAdded()

        fun notifyHoldItemAdded()

        fun notifyScratchOutGesture()

        fun onShouldScrollToBottom(tag: String): Boolean

        fun onPagePropertiesChanged(pageKey: PageKey, pageProperties: PageProperties)

        fun onPageStateUpdated(state: PageViewModel.State, pageProperties: PageProperties)

        fun onPageReady(pageKey: PageKey)

        fun onSummarizeSelection()

        fun onQuizSelection()

        fun onExplainSelection()

        fun onFinish(resultCode: Int, pageKey: PageKey?)

        fun onForceFinish(result: Int)
    }

    // endregion interface Callback
    // ====================================================================================================

    // ====================================================================================================
    // region Properties

    private val logger by lazy {
        (requireActivity().application as TechnicalLoggerProvider).provideTechnicalLogger()
    }

    private val bannerViewModel: BannerViewModel by activityViewModels()

    // The dark-mode flag is read only when the ViewModel is first created for this fragment. A
    // retained ViewModel keeps the value it was built with.
    internal val pageViewModel: PageViewModel by viewModels {
        PageViewModelFactory(DarkModeUtils.isDarkMode(this))
    }

    // Activity-scoped, shared with other fragments of the same activity.
    private val noteEditorViewModel: NoteEditorViewModel by activityViewModels {
        NoteEditorViewModel.Factory
    }

    // Built at field initialization with this fragment, before any lifecycle callback runs.
    private val pdfPageHost = PdfPageHost(this)
    private val searchViewModel: SearchPageViewModel by activityViewModels {
        SearchPageViewModel.Factory
    }

    private val libraryRepository: LibraryRepository by lazy {
        (requireActivity().application as LibraryRepository.Provider).provideLibraryRepository()
    }

    // Activity-scoped, so the factory runs only when the activity has no ToolbarViewModel yet. The
    // content type of the first page to access it wins. First access throws if the fragment has no
    // page-key argument or if the repository has no page type for that key.
    private val toolbarViewModel: ToolbarViewModel by activityViewModels {
        val pageKey = arguments?.getString(BUNDLE_PAGE_KEY_LABEL)?.let { PageKey.deserialize(it) }
            ?: error("PageKey is required to create ToolbarViewModel")
        val contentType = libraryRepository.getPageType(pageKey)?.let { Page.contentType(it) }
            ?: error("Can't find page type for $pageKey")
        ToolbarViewModelFactory(contentType)
    }

    private val customResources by lazy {
        (requireActivity().application as NeboApplication).customResources
    }

    var editingController: EditingController? = null
        private set
    private var neboQuickToolControl: NeboQuickToolControl? = null

    // Set true before updateHoverCursor so the refresh sees the quick tools as S Pen triggered.
    private var spenHoverCursorActive = false

    // ----------------------------------------------------------------------------------------------------
    // region Callback ContextualMenu

    private var contextualMenuGroupId = R.id.page_inline_selection_base_group

    // Toggles the quick tools from the S Pen button.
    private val spenQuickToolTrigger: SpenQuickToolTrigger =
        SpenQuickToolTrigger { x, y ->
            val chrome = neboQuickToolControl
            // Each S Pen trigger toggles the quick tools: a visible bar is hidden, otherwise it is
            // shown at the pen position.
            if (chrome != null && chrome.isVisible) {
                chrome.hide()
            } else {
                // Show the quick tools, sync undo/redo state, then refresh the hover cursor.
                spenHoverCursorActive = true
                // With no quick-tool control, showing and syncing are skipped, but the hover flag
                // is still set and the cursor refreshed.
                chrome?.show(x.toFloat(), y.toFloat())
                // Undo/redo are synced from the last known page state. With no state yet the bar
                // keeps its current buttons.
                pageViewModel.pageState.value?.let { state ->
                    chrome?.syncPageState(state.canUndo, state.canRedo)
                }
                updateHoverCursor()
            }
        }

    // Page-coordinate position of the last long press or double tap. It is cleared on every
    // options-menu selection.
    private var blockPosition: PointerInfo? = null

    private val contextualMenuManager = ContextualMenuManager()

    // endregion Callback ContextualMenu
    // ----------------------------------------------------------------------------------------------------

    internal val freemiumLimitationViewModel: FreemiumLimitationViewModel by activityViewModels {
        FreemiumLimitationViewModel.Factory
    }

    // Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
    private val handler = Handler(Looper.getMainLooper())

    private var callback: Callback? = null
    private val crashCountState by lazy {
        (requireActivity().application as IApplicationStateProvider).provideApplicationState()
    }

    // One-shot latch for the first non-empty reflow of this fragment instance.
    private var isFirstReflowDone = false

    // SharedPreferences holds registered listeners only weakly, so this must stay a field. The
    // handler calls requireActivity(), so it must fire only while the fragment is attached. Either
    // pen key rebuilds the menu and pushes the active-pen mode to the engine.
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

    private val onReflowUpdate: IReflowSessionListener = object : ReflowListenerAdapter() {
        override fun reflowUpdated(extent: Extent?) {
            if (extent != null) {
                try {
                    // Empty extents leave the latch open. Only the first non-empty reflow
                    // refreshes search hit bounds. If openPageKey is null at that moment, the
                    // latch is still set, and no refresh happens for the rest of this fragment's
                    // life.
                    if (!isFirstReflowDone && !extent.empty()) {
                        isFirstReflowDone = true
                        // Refresh search hitBounds after the first non-empty reflow extent.
                        pageViewModel.openPageKey?.let { searchViewModel.refreshHitBounds(it) }
                    }
                } finally {
                    // The Extent is freed in finally, so it is released even if the hit-bound
                    // refresh throws. Do not keep a reference to it past this call.
                    extent.delete()
                }
            }
        }
    }

    // Forwards to editingController. While none is set, every zoom call returns 0F, so callers
    // must treat 0 as "no zoom applied". The lock check goes to the ViewModel and works without a
    // controller.
    private val zoomController: EditingController.ZoomController = object : EditingController.ZoomController {

        override fun setZoomChangedListener(changedListener: EditingController.ZoomChangedListener) {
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

    private val menuProvider = object : MenuProvider {

        // Items are inflated elsewhere. onPrepareMenu only adjusts items found by id and silently
        // skips ids that are absent.
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Do nothing in this callback
        }

        override fun onPrepareMenu(menu: Menu) {
            super.onPrepareMenu(menu)

            TechnicalLoggerExt.logAction(logger, TAG, "Prepare options menu")

            val isInContainer = pageViewModel.containerPageKey != null
            // Before the LiveData has a value, default capabilities and page state drive the menu.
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
                // Search stays available in container pages even without content
                it.isEnabled = pageState.hasContent || isInContainer
                it.isVisible = isInContainer || pageState.hasContent
            }

            // Visibility follows whether typesetting is supported, enablement whether there is
            // content to typeset. A supported page with nothing to convert shows a greyed item.
            menu.findItem(R.id.editing_view_more_menu_typesetAll)?.let {
                it.isEnabled = contentToTypeset
                it.isVisible = typesetEnabled
            }

            menu.findItem(R.id.editing_view_more_menu_add)?.let {
                val addActionAvailable = addImageEnabled || addDrawingEnabled || addDiagramEnabled || addMathEnabled || addRawContentEnabled
                it.isVisible = addActionAvailable
                it.isEnabled = addActionAvailable
            }
            menu.findItem(R.id.toolbar_add_blocks_category)?.let {
                it.isVisible =
                    addImageEnabled || addImageEnabled || addDrawingEnabled || addDiagramEnabled || addMathEnabled
            }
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

            // Shown when clearing is supported outside containers, but greyed when there is
            // nothing to clear.
            menu.findItem(R.id.editing_view_more_menu_clearAll)?.let {
                it.isVisible = clearAllAvailable
                it.isEnabled = contentToClear
            }

            menu.findItem(R.id.editing_view_more_menu_clear_all_annotations)?.let {
                it.isVisible = clearAllAnnotationsAvailable
                it.isEnabled = contentToClear
            }

            menu.findItem(R.id.editing_view_more_menu_pdf_optimization)?.let {
                // PDF optimization only for a top-level PDF page, never inside a container.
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

            val activePenMode = CommonUtils.isActivePenMode(requireActivity().application)

            // The title names the opposite of the current mode: with active-pen mode on, the item
            // offers to disable it.
            menu.findItem(R.id.editing_view_more_menu_toggle_active_pen_mode)?.let {
                it.setTitle(if (activePenMode) R.string.app_more_menu_disable_active_pen_mode else R.string.app_more_menu_enable_active_pen_mode)
            }

            //Toggle Conversion Preview: show/hide disabled/enabled depends on current state
            val pageType = pageViewModel.openPageProperties.pageType
            val pageContentType = pageType?.let { Page.contentType(it) }
            // Without a known page type the conversion-preview item is hidden.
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

            // With no known page type, background configuration is offered only inside a
            // container.
            val showConfigureBackground = pageContentType?.let{ PageController.canConfigureBackgroundColor(it) } ?: isInContainer
            menu.findItem(R.id.editing_view_more_menu_configure_background)?.let {
                it.isVisible = showConfigureBackground
            }

            menu.findItem(R.id.editing_view_more_menu_toggle_freeform_alignment_guides)?.let {
                it.setTitle(if (pageViewModel.hasFreeformAlignmentGuides()) R.string.app_more_menu_disable_freeform_alignment_guides else R.string.app_more_menu_enable_freeform_alignment_guides)
            }

            menu.findItem(R.id.editing_view_more_menu_toggle_tap_keyboard)?.let {
                it.setTitle(if (pageViewModel.showKeyboardOnTap) R.string.app_more_menu_disable_tap_for_keyboard else R.string.app_more_menu_tap_for_keyboard)
            }

            // Draws dividers between menu groups.
            MenuCompat.setGroupDividerEnabled(menu, true)
        }

        // Returns false for ids not handled here, leaving them to other menu handlers.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            blockPosition = null
            return when (menuItem.itemId) {
                R.id.editing_view_more_menu_undo -> {
                    TechnicalLoggerExt.logAction(logger, TAG, "Undo Menu")
                    pageViewModel.undo()
                    true
                }

                R.id.editing_view_more_menu_redo -> {
                    TechnicalLoggerExt.logAction(logger, TAG, "Redo Menu")
                    pageViewModel.redo()
                    true
                }

                // Create a new section from the popup menus
                R.id.long_press_add_section_draft,
                R.id.double_tap_add_section_draft -> {
                    TechnicalLoggerExt.logAction(logger, TAG, "Create section from popup menu")
                    createAndAddBlock(ContentTypes.RAW_CONTENT)
                    true
                }

                R.id.toolbar_add_section_draft -> {
                    TechnicalLoggerExt.logAction(logger, TAG, "Add Freeform Section Block Menu")
                    pageViewModel.addBlock(ContentTypes.RAW_CONTENT)
                    true
                }
                R.id.toolbar_add_block_camera -> {
                    TechnicalLoggerExt.logAction(logger, TAG, "Request Camera Menu")
                    requestImageCapture()
                    true
                }

                R.id.toolbar_add_block_picture -> {
                    TechnicalLoggerExt.logAction(logger, TAG, "Request Image Menu")
                    requestImagePick()
                    true
                }

                R.id.toolbar_add_block_sketch -> {
                    TechnicalLoggerExt.logAction(logger, TAG, "Add Drawing Block Menu")
                    pageViewModel.addBlock(ContentTypes.DRAWING)
                    true
                }

                R.id.toolbar_add_block_diagram -> {
                    TechnicalLoggerExt.logAction(logger, TAG, "Add Diagram Block Menu")
                    pageViewModel.addBlock(ContentTypes.DIAGRAM)
                    true
                }

                R.id.toolbar_add_block_math -> {
                    TechnicalLoggerExt.logAction(logger, TAG, "Add Math Block Menu")
                    pageViewModel.addBlock(ContentTypes.MATH)
                    true
                }

                R.id.editing_view_more_menu_typesetAll -> {
                    TechnicalLoggerExt.logAction(logger, TAG, "Convert All Menu")
                    // Conversion runs only if the freemium check grants the feature; otherwise the
                    // lambda is never called.
                    freemiumLimitationViewModel.tryUsePremiumFeature(
                        FreemiumLimitationTrigger.TRIGGER_CONVERT_BLOCK
                    ) {
                        pageViewModel.convertAll()
                    }
                    true
                }

                R.id.editing_view_more_menu_configure_background -> {
                    TechnicalLoggerExt.logAction(logger, TAG, "Show note background settings")
                    // The container page takes precedence, so background settings apply to the
                    // container when there is one. With neither key, the item is reported as
                    // unhandled.
                    val pageKey = pageViewModel.containerPageKey ?: pageViewModel.openPageKey ?: return false
                    val isContainerPage = pageViewModel.containerPageKey != null
                    val backgroundSettingsUIState = pageViewModel.computeBackgroundSettingsUIState(pageKey)
                    PageBackgroundFragment.newInstance(isContainerPage, false, pageKey, backgroundSettingsUIState)
                        .show(parentFragmentManager, "PageBackgroundFragment")

                    true
                }

                R.id.editing_view_more_menu_clear_all_annotations, R.id.editing_view_more_menu_clearAll -> {
                    TechnicalLoggerExt.logAction(logger, TAG, "Clear All Menu")
                    // Clearing happens only from the positive button; cancel just dismisses.
                    MaterialAlertDialogBuilder(requireContext())
                        .setMessage(R.string.confirm_clear_all_message)
                        .setPositiveButton(R.string.app_more_menu_confirm_clearAll) { _, _ ->
                            TechnicalLoggerExt.logAction(logger, TAG, "Clear all confirmed")
                            pageViewModel.clearAll()
                        }
                        .setNegativeButton(com.evtatec.nebo.common.R.string.dialog_cancel) { dialog, _ ->
                            TechnicalLoggerExt.logAction(logger, TAG, "Clear all canceled")
                            dialog.dismiss()
                        }
                        .show()

                    true
                }

                R.id.editing_view_more_menu_pdf_optimization -> {
                    TechnicalLoggerExt.logAction(logger, TAG, "PDF Optimization Menu")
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
                    TechnicalLoggerExt.logAction(logger, TAG, "Toggle active pen (was ${if (!activePenMode) "disabled" else "enabled"})")

                    // Display pen dialog detection only when active-pen mode gets activated
                    if (!activePenMode && !CommonUtils.isPenUsed(requireContext())) {
                        // For the first activation, adapt preference based on the pen dialog detection
                        val penDialog = PenDetectionDialog.newInstance()
                        penDialog.setCallback {
                            CommonUtils.saveActivePenMode(application, CommonUtils.isPenUsed(application))
                        }
                        penDialog.show(parentFragmentManager, "PenDetectionDialog")
                    } else {
                        CommonUtils.saveActivePenMode(application, !activePenMode)
                    }

                    true
                }

                R.id.editing_view_more_menu_toggle_freeform_alignment_guides -> {
                    val hasFreeformAlignmentGuides = pageViewModel.hasFreeformAlignmentGuides()
                    TechnicalLoggerExt.logAction(logger, TAG, "Toggle alignment guides preview (was ${if (!hasFreeformAlignmentGuides) "disabled" else "enabled"})")
                    pageViewModel.setFreeformAlignmentGuides(!hasFreeformAlignmentGuides)
                    true
                }

                R.id.editing_view_more_menu_toggle_conversion_preview -> {
                    val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireActivity().application)
                    val enabledPreviewFlag = sharedPrefs.getBoolean(
                        getString(R.string.pref_prompter_key),
                        resources.getBoolean(R.bool.pref_enable_prompter_default)
                    )
                    TechnicalLoggerExt.logAction(logger, TAG, "Toggle conversion preview (was ${if (!enabledPreviewFlag) "disabled" else "enabled"})")
                    val editor = sharedPrefs.edit()
                    // apply() writes to disk in the background but updates the in-memory value at
                    // once, so the next onPrepareMenu already reads the new state. Key and default
                    // must match those read in onPrepareMenu.
                    editor.putBoolean(getString(R.string.pref_prompter_key), !enabledPreviewFlag)
                    editor.apply()
                    true
                }
                R.id.editing_view_more_menu_toggle_tap_keyboard -> {
                    val sharedPrefs = NeboKeyboardSettings.settings(requireActivity().application)
                    val enabledTapKeyboard = sharedPrefs.showKeyboardOnTap
                    TechnicalLoggerExt.logAction(logger, TAG, "Toggle show keyboard on tap (was ${if (!enabledTapKeyboard) "disabled" else "enabled"})")
                    // The stored setting is read only for the log line; the toggle itself is done
                    // by the ViewModel.
                    pageViewModel.toggleInteractionsToShowKeyboard()
                    true
                }
                R.id.editing_view_more_menu_help -> {
                    val opened = PlatformUtils.openUrl(
                        context = requireContext(),
                        url = getString(R.string.help_knowledge_base_from_page_url)
                    )

                    // openUrl returns false when no app can handle the link; the failure is only
                    // logged.
                    if (!opened) {
                        Log.e(TAG, "No app found to handle url intent")
                    }
                    true
                }

                R.id.app_moremenu_debugUnloadPage -> {
                    pageViewModel.unloadPage()
                    true
                }

                R.id.app_moremenu_debug_toggle_pen_detected -> {
                    CommonUtils.savePenUsed(requireContext(), !CommonUtils.isPenUsed(requireContext()))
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
                    pageViewModel.tagCorruptionInfoPage(
                        "Simulated corruption",
                        "Page tagged corrupted for debug purpose"
                    )
                    // Force-finish is requested only when a page is open.
                    pageViewModel.openPageKey?.let {
                        callback?.onForceFinish(40)
                    }
                    true
                }

                else -> false
            }
        }

    }

    // Shows the add-block popup menus on long press and double tap
    private val onTouchGesture = object : GestureListenerAdapter() {

        override fun onLongPress(motionEvent: MotionEvent) {
            editingController
                ?.renderingView?.getLocationInWindow()
                ?.let {
                    editingController?.touchFeatureImpl?.let { touchFeatureImpl ->
                        pageController?.use { pc ->
                            val toolType = motionEvent.getToolType(motionEvent.actionIndex)
                            // Only TOOL_TYPE_STYLUS maps to PEN. Any other tool, such as mouse or
                            // eraser, counts as touch, and two pointers give DOUBLE_TOUCH.
                            val pType = if (toolType == MotionEvent.TOOL_TYPE_STYLUS) {
                                PointerType.PEN
                            } else {
                                if (motionEvent.pointerCount == 2) {
                                    PointerType.DOUBLE_TOUCH
                                } else {
                                    PointerType.TOUCH
                                }
                            }

                            // Maps view coordinates to page coordinates by adding the scroll
                            // offsets. With a touch at (100, 200) and scroll (0, 1500), the engine
                            // gets (100, 1700). The popup below instead adds the view's window
                            // location, so with the view at (0, 120) it opens at (100, 320).
                            val pi: PointerInfo = PointerInfo(
                                /* x = */ motionEvent.x + touchFeatureImpl.horizontalScrollPos,
                                /* y = */ motionEvent.y + touchFeatureImpl.verticalScrollPos,
                                /* timestamp = */
                                System.currentTimeMillis(),
                                /* force = */ 0F,
                                /* type = */ pType
                            )

                            // Stored before the engine is asked, so the position is kept even when
                            // the engine consumes the press.
                            blockPosition = pi
                            // When the engine takes the long press, pending pen input is aborted
                            // and no popup is shown. Otherwise the add/paste popup appears only
                            // for a finger while finger writing is off. A stylus or a finger in
                            // writing mode gets nothing.
                            if (pc.onLongPress(pi)) {
                                pc.penAbort()
                            } else {
                                if (toolType == MotionEvent.TOOL_TYPE_FINGER && !pc.isFingerWritingAllowed()) {
                                    TechnicalLoggerExt.logAction(logger, TAG, "LONG_PRESS_ADD_BLOCK_AND_PASTE_MENU") { "(${pi.x.toInt()}, ${pi.y.toInt()})" }
                                    PopupUtils.launchPopupMenu(
                                        activity = activity,
                                        caller = "LONG_PRESS_ADD_BLOCK_AND_PASTE_MENU",
                                        menuResId = R.menu.long_press_add_and_paste_menu,
                                        popupStyle = 0,
                                        styleAttr = androidx.appcompat.R.attr.actionOverflowMenuStyle,
                                        xInWindow = motionEvent.x.toInt() + it[0],
                                        yInWindow = motionEvent.y.toInt() + it[1],
                                        anchorAtTouch = true
                                    ) { popupMenu, popupInfoSaveInstanceState ->
                                        onPopupMenuCreated(popupMenu, popupInfoSaveInstanceState)
                                    }
                                }
                            }
                        }
                    }
                }
        }

        // Unlike long press, the engine is not consulted and the tool type is ignored. A double
        // tap always shows the add-block popup, and its pointer type is never PEN.
        override fun onDoubleTap(motionEvent: MotionEvent) {
            editingController
                ?.renderingView?.getLocationInWindow()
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
                        TechnicalLoggerExt.logAction(logger, TAG, "DOUBLE_TAP_ADD_BLOCK_MENU") { "(${pointerInfo.x.toInt()}, ${pointerInfo.y.toInt()})" }

                        blockPosition = pointerInfo

                        PopupUtils.launchPopupMenu(
                            activity = activity,
                            caller = "DOUBLE_TAP_ADD_BLOCK_MENU",
                            menuResId = R.menu.double_tap_add_block_menu,
                            popupStyle = 0,
                            styleAttr = androidx.appcompat.R.attr.actionOverflowMenuStyle,
                            xInWindow = motionEvent.x.toInt() + it[0],
                            yInWindow = motionEvent.y.toInt() + it[1],
                            anchorAtTouch = true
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
                context = activity,
                url = uri
            )
        }
    }

    private val onPageEvent = object : IEventListener {
        override fun gestureTriggered(activeAreaId: String?, gestureType: Int, geometry: Int, toolKind: Int, toolName: String?) {
            // The engine's gesture int is used as an index into GestureType.entries, so it must
            // equal the enum ordinal; a value outside the enum's range throws
            // IndexOutOfBoundsException. Only scratch-out is passed on to the host.
            when (GestureType.entries[gestureType]) {
                GestureType.GESTURE_TYPE_SCRATCH_OUT -> {
                    callback?.notifyScratchOutGesture()
                }

                else -> {
                    // Do nothing...
                }
            }
        }

        // Throws if page properties are not loaded yet. Text documents look the box up by
        // activeAreaId and count only "TextBox". Other pages look it up by tagId and count "Text"
        // or "TextBox".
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

    // An empty result, as when the request is interrupted, is treated as a denial. Capture starts
    // only when every requested permission is granted.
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

    private var pendingCameraImageUri: Uri? = null

    private val imageCaptureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        val uri = pendingCameraImageUri
        // On success while the page is not Loaded, the URI stays pending and nothing is streamed.
        // Only a failed or cancelled capture clears it.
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

    // A null URI means the user picked nothing; nothing is imported.
    private val pickImageLauncher = registerForActivityResult(PickImage()) { uri: Uri? ->
        if (uri != null) {
            streamImageToPage(uri)
        }
    }

    // endregion Properties
    // ====================================================================================================

    companion object {
        /**
         * The only place the arguments are set. The serialized key written here is what the
         * toolbarViewModel factory deserializes, so build instances only through this method.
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

        private const val TAG = "PageFragment"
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
    }

    // Adds the importer's supported MIME types as EXTRA_MIME_TYPES on top of the picker request.
    private class PickImage : ActivityResultContracts.PickVisualMedia() {
        override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
            return super.createIntent(context, input).apply {
                putExtra(Intent.EXTRA_MIME_TYPES, ImageImporter.SUPPORTED_IMAGE_MIMETYPES)
            }
        }
    }
}

/**
 * Key shared by newInstance and the toolbarViewModel factory; both must use it.
 */
private const val BUNDLE_PAGE_KEY_LABEL = "pageKey"
