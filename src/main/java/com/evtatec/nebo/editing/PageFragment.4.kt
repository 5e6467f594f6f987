package com.evtatec.nebo.editing

import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtatec.android.utils.ContextualMenu
import com.evtatec.android.utils.DarkModeUtils
import com.evtatec.android.utils.ScreenUtils
import com.evtatec.android.utils.fadeIn
import com.evtatec.android.utils.fadeOut
import com.evtatec.atk.core.MessageIdentifier
import com.evtatec.atk.core.PointerInfo
import com.evtatec.nebo.SmartGuideController
import com.evtatec.nebo.dms.search.DMSSearchController
import com.evtatec.nebo.editing.impl.ui.InteractionContext
import com.evtatec.nebo.freemium.FreemiumLimitationTrigger
import com.evtatec.nebo.log.logAction
import com.evtatec.nebo.penpanel.WritingSettings
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.core.ToolType
import com.evtatec.snt.dms.Page
import com.evtatec.snt.dms.PageType
import kotlinx.coroutines.launch
import java.io.File

class PageFragment : Fragment(), ContextualMenu.Callback, InteractionContext {

    interface Callback {
        fun onPagePropertiesChanged(pageKey: PageKey?, pageProperties: PageProperties)

        fun onForceFinish(result: Int)
        fun onPageReady(pageKey: PageKey?)
        fun onPageStateUpdated(state: PageViewModel.State, pageProperties: PageProperties?)

        fun onFinish(resultCode: Int, pageKey: PageKey?)

        fun notifyHoldItemAdded()
        fun notifyTextBoxAdded()
        fun notifyDocumentTextBoxAdded()
        fun notifyScratchOutGesture()
        fun onExplainSelection()
        fun onSummarizeSelection()
        fun onQuizSelection()
        fun onShouldScrollToBottom(tabId: String): Boolean
    }

    interface IZoomCallback {
        fun onZoomChanged(zoom: ZoomState)
    }

    interface INotificationBannerCallback {
        fun onShowNotificationBanner(stringRes: Int)
        fun onShowNotificationBanner(
            pageKey: PageKey?,
            pageType: PageType?,
            messageIdentifier: MessageIdentifier?
        )
    }

    // Layout holding the editor, faded in once the page is loaded.
    private var editingLayout: ViewGroup? = null

    private var allowTryReload = false

    private var notificationBannerCallback: INotificationBannerCallback? = null

    private val menuProvider = PageFragmentMenuProvider()

    /**
     * Most current callback setting
     */
    private var callback: Callback? = null

    /**
     * Key of the page last reported by the page state observer.
     */
    private var openedPageKey: PageKey? = null

    /**
     * Tracks whether this page should scroll to the bottom after it is opened.
     *
     * The value is computed in [onViewCreated] via
     * [Callback.onShouldScrollToBottom] using the fragment tag as the tab identifier.
     */
    private var scrollToBottom: Boolean = false

    /**
     * Callback invoked when the note zoom is changed
     */
    private var zoomCallback: IZoomCallback? = null

    private var loadingProgress: View? = null
    private var loadFailPlaceholder: View? = null

    private var neboQuickToolControl: NeboQuickToolControl? = null
    private var smartGuideController: SmartGuideController? = null
    private var editingController: EditingController? = null

    private var spenHoverCursor: SpenHoverCursor? = null

    /** Set once a tool configuration is applied while a hover cursor exists. */
    private var spenHoverCursorActive: Boolean = false

    private var writingSettings: WritingSettings? = null

    private val pdfPageHost = PdfPageHost()

    private var blockPosition: PointerInfo? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ignored unless the crop dialog reports success (RESULT_KEY true) and returns a cropped
        // URI; a cancelled crop changes nothing.
        childFragmentManager.setFragmentResultListener("CropImageDialog_REQUEST_KEY", viewLifecycleOwner, { _, result ->
            if (!result.containsKey("RESULT_KEY") || !result.getBoolean("RESULT_KEY")
                || !result.containsKey("IMAGE_CROPPED_URI_KEY")
            ) return@setFragmentResultListener
            val pageUri = result.getString("IMAGE_CROPPED_URI_KEY")?.let {
                Uri.parse(it)
            } ?: return@setFragmentResultListener
            // The pending insertion point is used at most once and then cleared, so a later crop
            // with no tap position never lands at a stale point.
            val point = blockPosition
            blockPosition = null
            val replace = result.getBoolean("imageToCropExistingKey")
            (pageUri.path)?.let { file ->
                val mimeType = if (replace) {
                    "image/jpeg"
                } else {
                    // Fall back to jpeg when the path has no usable extension
                    val extension = MimeTypeMap.getFileExtensionFromUrl(file).takeUnless { it.isBlank() } ?: "jpeg"
                    // Any extension MimeTypeMap does not know yields null, which the filter below
                    // rejects.
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                }
                // Only PNG and JPEG reach the page; any other or null type is logged as an error
                // and the image is dropped.
                val acceptableMimeTypes = arrayOf(
                    "image/png",
                    "image/jpeg")
                mimeType?.takeIf(acceptableMimeTypes::contains)?.let {
                    val f = File(file)
                    // Replacing the selected image wins over a stored point; with neither, the
                    // image is added without a position.
                    when {
                        replace -> getPageViewModel().replaceSelectedImage(file, mimeType)
                        point != null -> getPageViewModel().addImageAt(f, point.x, point.y, mimeType)
                        else -> getPageViewModel().addImage(file, mimeType)
                    }
                } ?: getLogger().logError(IllegalStateException("Unexpected image mime type returned by the image cropping dialog box"))
            } ?: getLogger().logError(IllegalStateException("Fail to retrieve cropped image"))
        })
        // With no callback this stays false; a null tag becomes the empty string as the tab id.
        scrollToBottom = callback?.onShouldScrollToBottom(this.tag.orEmpty()) ?: false


        // Observe page state
        getPageViewModel().state.observe(getViewLifecycleOwner()) { state ->
            val openedPageKey = state.pageKey

            // Publish the state change
            callback?.onPageStateUpdated(state, getPageViewModel().openPageProperties)

            // Show/hide content based on page loading status
            if (state is PageViewModel.State.Loaded) {
                editingLayout?.fadeIn()
            } else {
                editingLayout?.fadeOut()
            }

            // Show load fail view only in error case
            loadFailPlaceholder?.let {
                it.visibility = if (loadFailureDetected()) View.VISIBLE else View.GONE
            }

            loadFailPlaceholder?.let {
                val lp = it.layoutParams as? ConstraintLayout.LayoutParams
                if (lp != null) {
                    val paperSize = getPageViewModel().openPageProperties.paperSize
                    // The placeholder takes the paper's shape, e.g. a 210 x 297 paper gives the
                    // ratio "210:297".
                    lp.dimensionRatio =
                        "${paperSize.width}:${paperSize.height}" // We configure the dimension ratio with paper sizes
                }
                it.layoutParams = lp
            }

            // A non-null result means the page sits in a paginated container. Crash counts are
            // then kept per page in pagesCrashCountKeys instead of the single note key, and
            // failures never close the screen.
            val filterJob = openedPageKey?.let {
                getLibraryRepository().getPaginatedContainerFromPageKey(it)
            }
            // Read once so both branches see the same value; the toolbar controller is unbound
            // only while resumed.
            val statusResumed = isResumed
            when (state) {
                is PageViewModel.State.Unloaded -> {
                    // Clean everything related to our unloaded page
                    unbindPageController()
                    if (statusResumed) getToolbarViewModel().unbindPageController()
                    // Reset the crash count of the unloaded page
                    openedPageKey?.uuid()?.let {
                        // A clean unload ends the crash streak for this page, and a paginated page
                        // is also dropped from the tracked page keys.
                        getCrashCountState().resetCrashCount(it)
                        if (filterJob != null) {
                            getCrashCountState().pagesCrashCountKeys -= it
                        }
                    }
                    // Close page if requested
                    if (state.closePage) {
                        logAction(getLogger(), "EditingActivity", "Closing page requested by business logic")
                        // 42 is the result code for a close requested by the view model.
                        callback?.onFinish(42, openedPageKey)
                    }
                }
                is PageViewModel.State.ReadyToLoad -> {
                    val pageKey = state.pageKey
                    // The local openedPageKey is the state's key; this assignment updates the
                    // field kept across states.
                    this.openedPageKey = pageKey
                    openedPageKey?.let { newPageKey ->
                        val pageId = newPageKey.uuid()
                        // In single-note mode only one key is tracked: opening a different page
                        // resets the previous page's count first.
                        val currentNoteKey = getCrashCountState().noteCrashCountKey
                        if (filterJob != null) {
                            getCrashCountState().pagesCrashCountKeys += pageId
                        } else {
                            if (!currentNoteKey.isNullOrEmpty() && currentNoteKey != pageId) {
                                getCrashCountState().resetCrashCount(currentNoteKey)
                            }
                            getCrashCountState().noteCrashCountKey = pageId
                        }
                        // A page over the crash threshold is tagged; outside paginated mode its
                        // count is reset and the callback gets result 40.
                        if (getCrashCountState().shouldFlagPageAsCorrupted(pageId)) {
                            tagCorruptionWarningInfoPage("Crash count", "This page crashed more than twice")
                            if (filterJob == null) {
                                getCrashCountState().resetCrashCount(pageId)
                                // Avoid loading page
                                callback?.onFinish(40, openedPageKey)
                            }
                        } else {
                            // A page the repository marks as corrupted is left with result 40 only
                            // when the crash state also says to leave it, and only outside
                            // paginated mode.
                            if (getLibraryRepository().isPageCorrupted(newPageKey)
                                && getCrashCountState().shouldLeaveCrashingPage(pageId)
                                && filterJob == null
                            ) {
                                getCrashCountState().resetCrashCount(pageId)
                                // Avoid loading page
                                callback?.onFinish(40, openedPageKey)
                            }
                        }
                    }
                    // Set up the page dependent helpers from the content type
                    val contentType =
                        Page.contentType(requireNotNull(getPageViewModel().pageProperties.value?.pageType))

                    // The smart guide controller is only created for content types that support
                    // it; its block actions route back to this fragment.
                    if (isSmartGuideSupported(contentType)) {
                        smartGuideController = SmartGuideController(
                            getLogger(),
                            object : SmartGuideController.BlockActionCallback {
                                override val insertNewElement = this@PageFragment::addBlockElement
                                override val deleteElement = this@PageFragment::removeBlocks
                                override val removeTextBox = this@PageFragment::removeBlock
                            },
                        )
                    }

                    writingSettings = WritingSettings(requireActivity().application, contentType)

                    // The editing controller must exist before the page is loaded below.
                    ensureEditingController()

                    // Now we can really open the page
                    getRenderingView()?.let { rv ->
                        // Don't open the page twice if we have a loading error
                        if (filterJob != null && !allowTryReload && loadFailureDetected()) {
                            // For a paginated page that already failed and may not retry, only the
                            // properties are republished so the failing load is not repeated.
                            getPageViewModel().pageProperties.value?.let { pageProperties ->
                                callback?.onPagePropertiesChanged(getPageViewModel().openPageKey, pageProperties)
                            }
                        } else {
                            getPageViewModel().loadPage(
                                ScreenUtils.getFixedDisplayMetrics(rv.context),
                                isSmartGuideSupported(contentType),
                                getCustomResources(),
                            )
                        }
                    }
                }
                is PageViewModel.State.Loaded -> {
                    this.openedPageKey = state.pageKey
                    // Set dark mode to PageViewModel
                    getPageViewModel().darkMode = DarkModeUtils.isDarkMode(this)

                    // Get tint from resources
                    val typedValue = TypedValue()
                    // resolveRefs is true so typedValue.data holds the final colour, not a
                    // resource reference.
                    requireContext().theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, typedValue, true)

                    // Set tint color
                    getPageViewModel().tintColor = typedValue.data

                    // Bind the newly loaded page controller
                    view.post {
                        // Binding is posted to run after the current frame; by then the fragment
                        // may be detached, so it is skipped unless still added.
                        if (isAdded) {
                            bindPageController(state)
                        }
                    }

                    // Auto save hooks
                    getPageViewModel().startAutoSave()
                }
                is PageViewModel.State.LoadingError -> {
                    // Keeps the last known key when the error carries none.
                    this.openedPageKey = state.pageKey ?: this.openedPageKey
                    val loadFailPlaceholder = loadFailPlaceholder
                    if (loadFailPlaceholder != null) {
                        loadFailPlaceholder.isVisible = true
                    }
                    val isCorruptionError = state.error is PageControllerLoadingException

                    val status = if (isCorruptionError) {
                        (state.error as PageControllerLoadingException)
                            .status
                    } else {
                        null
                    }

                    // Result codes: 40 when the page is corrupted or has now crossed the crash
                    // threshold, 41 for a crash below it, 0 when the state has no page key. A
                    // corruption status returns 40 without touching the crash count.
                    val notifyNoteId = if (isCorruption(status)) {
                        logAction(getLogger(), "EditingActivity", "Loading error") { "Corrupted page ${state.pageKey?.uuid()}: ${status?.name}" }
                        40
                    } else {
                        logAction(getLogger(), "EditingActivity", "Loading error") { "Page crashes at load ${state.pageKey?.uuid()}" }
                        state.pageKey?.uuid()?.let {
                            // The count is incremented before the threshold check, so the crash
                            // that crosses it is the one reported as corruption.
                            getCrashCountState().incrementCrashCount(it)
                            if (getCrashCountState().shouldFlagPageAsCorrupted(it)) {
                                logAction(getLogger(), "EditingActivity", "Set page as corrupted") { "${state.pageKey?.uuid() ?: "null"}, crash count: ${getCrashCountState().getCrashCount(it)}" }
                                tagCorruptionWarningInfoPage(
                                    "Loading error",
                                    "This page crashed ${getCrashCountState().getCrashCount(it)} times"
                                )
                                // Reset after flagging so the next open starts counting from zero.
                                getCrashCountState().resetCrashCount(it)
                                40
                            } else {
                                41
                            }
                        } ?: 0
                    }
                    getLogger().logError(state.error)
                    logAction(getLogger(), "EditingActivity", "Close page after loading error")
                    // Paginated pages stay open after a load error; only a standalone page reports
                    // the result code.
                    if (filterJob == null) {
                        callback?.onFinish(notifyNoteId, state.pageKey)
                    }
                }
            }
            // The menu is refreshed after every page state, whatever the branch.
            updateOptionsMenu()
        }

        getPageViewModel().messageNotification.observe(viewLifecycleOwner, Observer {
            if(it!=null){
                notificationBannerCallback?.onShowNotificationBanner(it)
            }
        })
        getPageViewModel().messageNotificationIdentifier.observe(viewLifecycleOwner, Observer {
            if(it!=null){
                notificationBannerCallback?.onShowNotificationBanner(getPageViewModel().openPageKey,
                getOpenedPageProperties().pageType,it)
            }
        })
        getPageViewModel().pageProperties.observe(viewLifecycleOwner, Observer { pageProperties ->
            if (pageProperties != null) {
                callback?.onPagePropertiesChanged(getPageViewModel().openPageKey, pageProperties)
            }
        })

        getPageViewModel().zoom.observe(viewLifecycleOwner, Observer {
            zoomCallback?.onZoomChanged(it)
            // Acknowledged after forwarding, so the zoom observer has already seen the value.
            getPageViewModel().zoomLockedNotificationTakenIntoAccount()

        })

        getPageViewModel().imageImportState.observe(viewLifecycleOwner, Observer{
            when(it) {
                ImageImportState.InProgress -> {
                    Toast.makeText(requireView().context, R.string.md_import_state_in_progress, Toast.LENGTH_SHORT).show()
                }
                ImageImportState.CorruptedImage -> {
                    getLogger().logError(IllegalStateException("Unsupported image"))
                    val builder = AlertDialog.Builder(requireContext()).apply {
                        setMessage(R.string.corrupted_image)
                    }
                    builder.create().show()
                }
                ImageImportState.UnsupportedImageType -> {
                    getLogger().logError(IllegalStateException("Unsupported image type"))
                    val builder = AlertDialog.Builder(requireContext()).apply {
                        setMessage(R.string.unsupported_snippet_types)
                    }
                    builder.create().show()
                }
                else -> {}
            }
        })

        getPageViewModel().messageNotification.observe(viewLifecycleOwner, Observer {
            if(it!=null){
                notificationBannerCallback?.onShowNotificationBanner(it)
            }
        })
        getPageViewModel().messageNotificationIdentifier.observe(viewLifecycleOwner, Observer {
            if(it!=null){
                notificationBannerCallback?.onShowNotificationBanner(getPageViewModel().openPageKey,
                    getOpenedPageProperties().pageType,it)
            }
        })

        getPageViewModel().pageState.observe(viewLifecycleOwner) {
            updateOptionsMenu()
        }

        getPageViewModel().menuCapabilities.observe(viewLifecycleOwner) {
            updateOptionsMenu()
        }

        getPageViewModel().activityIndicator.observe(viewLifecycleOwner) { showProgressIndicator ->
            // Show/hide progress indicator based on activity status
            loadingProgress?.isVisible = showProgressIndicator
        }

        getPageViewModel().actionMenuState.observe(viewLifecycleOwner) { state ->
            if (state is PageViewModel.ActionMenuState.Opened) {
                // use closes this controller reference once the entries are shown.
                getPageController()?.use {
                    showActionMenuEntries(
                        it,
                        state.actionMenuEntries,
                        state.inputPoint,
                        state.callback
                    )
                }
            } else {
                // All-null arguments hide the action menu.
                showActionMenuEntries(null, null, null, null)

            }
        }

        getPageViewModel().showFreemiumLimitation.observe(viewLifecycleOwner){ state ->
                when (state.context) {
                    MessageIdentifier.LOCKED_GESTURE_SCRATCH -> {
                        getFreemiumLimitationViewModel().tryUsePremiumFeature(FreemiumLimitationTrigger.TRIGGER_SCRATCH_GESTURE) {
                        }
                    }
                    MessageIdentifier.LOCKED_GESTURE_ON_HOLD -> {
                        getFreemiumLimitationViewModel().tryUsePremiumFeature(FreemiumLimitationTrigger.TRIGGER_SHAPE_ON_HOLD_GESTURE) {
                        }
                    }
                    else -> {
                    }

            }
        }

        addPdfOptimizationDialog(view as ViewGroup)

        getNoteEditorViewModel().pdfPageHost = pdfPageHost

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        getToolbarViewModel().selectedColor.observe(viewLifecycleOwner) {
            // A colour change rebuilds ink capture for the tool currently selected.
            reconfigureInkCapture(getToolbarViewModel().selectedToolTypeValue)
        }
        getToolbarViewModel().selectedToolType.observe(viewLifecycleOwner) { tool ->
            when (tool) {
                ToolType.ERASER -> {
                    // The quick tool control is shown only for the eraser and hidden for every
                    // other tool.
                    neboQuickToolControl?.show()
                }
                else -> {
                    neboQuickToolControl?.hide()
                }
            }
        }
        getToolbarViewModel().selectedToolType.observe(viewLifecycleOwner) { tool ->
            neboQuickToolControl?.syncToolType(tool, getToolbarViewModel().findToolConfigurationByType(tool))
        }
        getToolbarViewModel().colors.observe(viewLifecycleOwner) { pillList ->
            neboQuickToolControl?.syncColors(pillList)
        }
        getToolbarViewModel().appliedToolConfig.observe(viewLifecycleOwner) {
            neboQuickToolControl?.syncToolType(it.type, it)
            // The hover cursor is marked active only if one exists when a configuration is
            // applied.
            if (spenHoverCursor != null) {
                spenHoverCursorActive = true
            }
            updateHoverCursor()
        }
        getToolbarViewModel().colorNone.observe(viewLifecycleOwner) {
            // Mirrors the no-colour pill state into the quick tool control before the hover cursor
            // is refreshed.
            neboQuickToolControl?.syncNoColor(it.isSelected)
            if (spenHoverCursor != null) {
                spenHoverCursorActive = true
            }
            updateHoverCursor()
        }
        getPageViewModel().pageState.observe(viewLifecycleOwner) {
            // Keeps the quick tool undo and redo buttons in step with the page history.
            neboQuickToolControl?.syncPageState(it.canUndo, it.canRedo)
        }


        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back is ignored while a PDF is being optimized
                if (!getNoteEditorViewModel().isPdfOptimizing()) {
                    // First back press closes the quick tool control if it is open; only the next
                    // one leaves the page.
                    if (neboQuickToolControl?.isVisible() == true) {
                        neboQuickToolControl?.hide()
                    } else {
                        // This callback is disabled around the dispatch so the dispatcher passes
                        // back to the next handler instead of calling this one again, then it is
                        // re-enabled for later presses.
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }
        }

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback
        )

        getSearchViewModel().hitNavState.observe(viewLifecycleOwner) {
            // Moves the editor's highlighted hit to the hit selected in search navigation.
            editingController?.selectedHitIndex = it.selectedHitExtent
        }
        getSearchViewModel().searchHits.observe(viewLifecycleOwner) { matches ->
            if (!getSearchViewModel().isSearchProcessing || getSearchViewModel().searchType == DMSSearchController.SearchType.GRID) {
                // Only matches on the opened page are kept, one extent per match; first() requires
                // each match to carry at least one extent.
                val extents = matches.filter { it.pageUUID == getOpenedPageKey().uuid() }.map { it.extents.first() }
                editingController?.searchHits = extents
            }
        }

        // Menu items are contributed only while the view is at least RESUMED.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)

    }

}
