package com.evtatec.nebo.editing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.evtatec.android.utils.ComposeViewManager
import com.evtatec.android.utils.ScreenUtils
import com.evtatec.android.utils.TextViewExt
import com.evtatec.android.utils.ViewExt
import com.evtatec.nebo.NeboBaseActivity
import com.evtatec.nebo.R
import com.evtatec.nebo.ai.presentation.compose.TextSelectionProvider
import com.evtatec.nebo.ai.presentation.compose.UserDataProvider
import com.evtatec.nebo.banner.BannerLayout
import com.evtatec.nebo.common.utils.FeatureHelper
import com.evtatec.nebo.discoverability.ui.TooltipUIState
import com.evtatec.nebo.discoverability.ui.compose.TooltipComposableProviderImpl
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.search.DMSSearchController
import com.evtatec.nebo.editing.discoverability.EditingDiscoverableFeature
import com.evtatec.nebo.editing.zoom.ZoomIndicatorView
import com.evtatec.nebo.export.ExportDialog
import com.evtatec.nebo.featureflags.RuntimeFeatureFlagHelper
import com.evtatec.nebo.log.logAction
import com.evtatec.nebo.log.logPageDetails
import com.evtatec.nebo.log.setNoteKeyValues
import com.evtatec.nebo.penpanel.PenFragment
import com.evtatec.nebo.sso.IHelpUsConsumer
import com.evtatec.nebo.utils.EarlyAccessFeature
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.core.ToolType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Editing screen that hosts the page and pen fragments and receives their callbacks. Listeners and
 * receivers are attached in onStart and detached in onStop, so they are active only while the
 * screen is visible.
 */
class EditingActivity : NeboBaseActivity(), PageFragment.Callback,
    IHelpUsConsumer, PageFragment.INotificationBannerCallback, PageFragment.IZoomCallback, PenFragment.Callback {
    internal lateinit var openNoteKey: PageKey
    private var penFragment: PenFragment? = null
    private var stylusDoubleTapReceiver: StylusDoubleTapReceiver? = null
    private lateinit var zoomIndicatorPanel: ZoomIndicatorView
    private lateinit var bannerLayout: BannerLayout
    private lateinit var searchPreviousButton: View
    private lateinit var searchNextButton: View
    private lateinit var hitsSearchTextView: TextView
    private lateinit var childPagesNavigationWidget: PageIndicator
    private var aiButtonRect: Rect? = null
    private var discoverabilityTooltip: ComposeView? = null
    private val userDataProvider: UserDataProvider
    private val aiTextSelectionProvider: TextSelectionProvider
    private val syncListener: LibraryRepository.SyncListener
    private val onZoomIndicatorUpdate: ZoomIndicatorView.ZoomIndicatorListener
    private val onStylusDoubleTap: IStylusDoubleTapListener
    private fun updateDiscoveryTooltip() {
        val tooltipUIState = getNoteEditorViewModel().discoveryTooltip.value as TooltipUIState?
        updateDiscoveryTooltip(tooltipUIState)
    }

    fun updateDiscoveryTooltip(tooltipUI: TooltipUIState?) {
        // Only tooltips targeting the main fragment are shown here
        val tooltipShowable =
            if (tooltipUI?.userData is EditingDiscoverableFeature.DiscoverableFeatureDestination && tooltipUI.userData == EditingDiscoverableFeature.DiscoverableFeatureDestination.MAIN_FRAGMENT) tooltipUI else null
        // Nothing is shown when the tooltip view has not been set.
        val view = discoverabilityTooltip
        if (view != null) {
            val anchor: Rect? = when {
                tooltipShowable?.id == EditingDiscoverableFeature.AIExplainFeature.id -> {
                    aiButtonRect
                }

                tooltipShowable?.id == EditingDiscoverableFeature.PenOptionsFeature.id -> {
                    penFragment?.toolLocation(ToolType.Pen)
                }

                tooltipShowable?.id == EditingDiscoverableFeature.ConvertTextFeature.id || tooltipShowable?.id == EditingDiscoverableFeature.DocumentConvertTextFeature.id || tooltipShowable?.id == EditingDiscoverableFeature.ScratchOutGestureFeature.id || tooltipShowable?.id == EditingDiscoverableFeature.ShapesFeature.id -> {
                    // Throws if the layout has no page view pager.
                    val canvas = findViewById<View>(R.id.page_fragment_view_pager)!!
                    // The anchor is a zero-size point. For example, with the pages at (0, 100), a
                    // width of 800 and a density of 2 (16dp = 32px), it is Rect(800, 132, 800,
                    // 132).
                    val location = ViewExt.getLocationInWindow(canvas)
                    // Anchor point at the top right corner of the pages, slightly below the top edge
                    Rect(
                        location[0] + canvas.width,
                        location[1] + ScreenUtils.dpToPx(this@EditingActivity, 16f),
                        location[0] + canvas.width,
                        location[1] + ScreenUtils.dpToPx(this@EditingActivity, 16f)
                    )
                }

                else -> {
                    // Tooltips with other ids get no anchor.
                    null
                }
            }
            // The content is always replaced, including with a null tooltip when none targets the
            // main fragment.
            ComposeViewManager.setComposableContent(
                view,
                TooltipComposableProviderImpl(tooltipShowable, anchor) {
                    getNoteEditorViewModel().dismissCurrentTooltip()
                }
            )
        }
    }

    /**
     * The pen tool location depends on the toolbar layout, so the tooltip anchor is recomputed
     * after each layout.
     */
    override fun onPenToolbarLayout() {
        updateDiscoveryTooltip()
    }

    override fun onPenOptionsDiscovered(toolType: ToolType) {
        if (toolType == ToolType.Pen) {
            getNoteEditorViewModel().discover(EditingDiscoverableFeature.PenOptionsFeature)
        }
    }

    /**
     * Navigates to the child page provided by pageId.
     *
     * @param pageId
     */
    fun navigateToSearchHit(pageId: String?) {
        if (pageId == null) {
            return
        }
        // While a search other than GRID is running, navigation is skipped.
        if (getSearchViewModel().isSearchProcessing() && getSearchViewModel().searchType != DMSSearchController.SearchType.GRID) {
            // Search is ongoing but not on pages, skip navigation
            return
        }

        // Check if the selected page is currently open ; if not, open it
        val navigationState = getChildPagesViewModel().childPagesNavigationState.value
        // Without a selected page there is nothing to navigate from.
        if (navigationState?.selectedPageId == null) {
            return
        }
        if (navigationState.selectedPageId == pageId) {
            // The selected page is already the one hosting the hit
            return
        }

        val childPages = getChildPagesViewModel().childPages.value
        if (childPages == null) {
            return
        }
        val selectedPage = childPages.firstOrNull {
            it.id == pageId
        }
        // A pageId that matches no child page is ignored.
        if (selectedPage != null) {
            getChildPagesViewModel().selectPage(selectedPage)
        }
    }

    override fun onStart() {
        super.onStart()
        val receiver = StylusDoubleTapReceiverImpl()
        receiver.setStylusDoubleTapListener(onStylusDoubleTap)
        // A new receiver is created and registered on every start; the same instance is
        // unregistered in onStop.
        ContextCompat.registerReceiver(this, receiver, receiver.intentFilters, ContextCompat.RECEIVER_EXPORTED)
        this.stylusDoubleTapReceiver = receiver

        zoomIndicatorPanel.setZoomIndicatorListener(onZoomIndicatorUpdate)

        searchPreviousButton.setOnClickListener {
            logAction(logger, TAG, "Search > previous hit")
            getSearchViewModel().previousHit()
        }
        searchNextButton.setOnClickListener {
            logAction(logger, TAG, "Search > next hit")
            getSearchViewModel().nextHit()
        }

        getAiContainerViewModel().textSelectionProvider = aiTextSelectionProvider
        getAiSummarizeViewModel().textSelectionProvider = aiTextSelectionProvider
        getAiExplainViewModel().textSelectionProvider = aiTextSelectionProvider
        getAiQuizViewModel().textSelectionProvider = aiTextSelectionProvider
        getAiContainerViewModel().userDataProvider = userDataProvider
        TextViewExt.clearLastHoveredView(hitsSearchTextView)
    }

    override fun onStop() {
        // Must stay paired with the registration in onStart, or the receiver outlives the visible
        // screen.
        unregisterReceiver(stylusDoubleTapReceiver as BroadcastReceiver?)
        stylusDoubleTapReceiver?.setStylusDoubleTapListener(null)

        zoomIndicatorPanel.setZoomIndicatorListener(null)

        searchPreviousButton.setOnClickListener(null)
        searchNextButton.setOnClickListener(null)

        // Old thumbnails are cleaned only for notes that support child pages.
        if (getChildPagesViewModel().isChildPagesCompatible()) {
            getChildPagesViewModel().cleanOldThumbnails()
        }

        getAiContainerViewModel().textSelectionProvider = null
        getAiContainerViewModel().userDataProvider = null
        getAiContainerViewModel().clearLastOperation()
        getAiQuizViewModel().textSelectionProvider = null

        super.onStop()
    }

    override fun onDestroy() {
        libraryRepository.removeSyncListener(syncListener)
        penFragment = null
        bannerLayout.setCallback(null)
        childPagesNavigationWidget.setSidePanelToggleListener(null)
        setNoteKeyValues(logger, null)
        // Unbinding happens only when the activity is really finishing, not when it is destroyed
        // to be recreated.
        if (isFinishing) {
            getChildPagesViewModel().unbindPaginatedContainer()
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key events go to the stylus double-tap receiver first; if it consumes one, the delete
        // handling below never runs.
        return if (stylusDoubleTapReceiver?.onKeyDown(keyCode, event) == true) {
            true
        } else if (keyCode == KeyEvent.KEYCODE_DEL ||
            keyCode == KeyEvent.KEYCODE_FORWARD_DEL
        ) {
            // Delete keys remove the current selection unless a text editor has the focus
            val currentFocus = currentFocus
            // With a text editor focused, delete keys are left to the editor and never remove the
            // page selection.
            val focusIsEditor = currentFocus?.onCheckIsTextEditor() ?: false

            val deletedElements = if (!focusIsEditor) {
                getPageFragment()?.deleteSelectionIfAny() ?: false
            } else {
                false
            }

            if (deletedElements) {
                true
            } else {
                // When nothing was deleted, default key handling still applies.
                super.onKeyDown(keyCode, event)
            }
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * While search mode is active, menu invalidation is ignored, so the options menu is not
     * rebuilt during a search.
     */
    override fun invalidateOptionsMenu() {
        if (!getSearchViewModel().isSearchModeActive()) {
            super.invalidateOptionsMenu()
        }
    }

    private fun openExportDialog() {
        // When export is disabled by the resource flag, nothing happens and no dialog opens.
        if (!FeatureHelper.checkFeatureAvailable(this, R.bool.export_enabled)) {
            return
        }

        // The page details are logged and the note saved before the dialog is created, so the
        // dialog only opens once the save on the IO dispatcher has finished.
        lifecycleScope.launch(Dispatchers.Main) {
            logPageDetails(
                logger,
                TAG,
                "Save before exporting",
                openNoteKey,
                libraryRepository.getPage(openNoteKey)
            )

            withContext(Dispatchers.IO) {
                saveNoteBeforeExport(this@EditingActivity)
            }

            logAction(logger, TAG, "Export Note Dialog")
            ExportDialog
                .newInstance(openNoteKey)
                .show(supportFragmentManager)
        }
    }

    private fun isPrintFeatureVisible(): Boolean {
        return RuntimeFeatureFlagHelper.isFeatureEnabled(EarlyAccessFeature.PRINT) && packageManager.hasSystemFeature(
            PackageManager.FEATURE_PRINTING
        )
    }

    private fun isPrintAvailable(): Boolean {
        // Printing needs the feature flag, the system printing feature and an exportable note.
        return isPrintFeatureVisible() && libraryRepository.canExport(listOf(openNoteKey))
    }

    companion object {

        private const val TAG = "EditingActivity"

        @JvmStatic
        fun getPageIntent(
            context: Context,
            pageKey: PageKey?,
            contentType: String?
        ): Intent {
            return Intent(context, EditingActivity::class.java).apply {
                // Null arguments are simply left out of the intent; the page key is stored in
                // serialized form.
                pageKey?.let { putExtra("EditingActivity:PAGE_KEY_ARGUMENT", it.serialize()) }
                contentType?.let { putExtra("EditingActivity:PAGE_CONTENT_TYPE_ARGUMENT", it) }
            }
        }

        @Deprecated("Only used for setResult without contentType information. We should store content type and give it to `getPageIntent()`.")
        private fun getResultPageIntent(
            context: Context,
            pageKey: PageKey?,
        ): Intent {
            // The resulting intent carries no content type extra.
            return getPageIntent(context, pageKey, null)
        }
    }
}
