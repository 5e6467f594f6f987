package com.evtatec.nebo.editing

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.evtatec.android.utils.ContextualMenu
import com.evtatec.atk.core.ContentTypes
import com.evtatec.atk.core.IURIListener
import com.evtatec.atk.core.MessageIdentifier
import com.evtatec.atk.core.SelectionState
import com.evtatec.atk.ui.ActionMenuEntry
import com.evtatec.nebo.R
import com.evtatec.nebo.SmartGuideController
import com.evtatec.nebo.common.ColorPolicyRepositoryProvider
import com.evtatec.nebo.common.utils.TouchUtils
import com.evtatec.nebo.editing.impl.ui.ContextualMenuManager
import com.evtatec.nebo.editing.impl.ui.DocumentTouchController
import com.evtatec.nebo.editing.impl.ui.InteractionContext
import com.evtatec.nebo.featureflags.RuntimeFeatureFlagHelper
import com.evtatec.nebo.freemium.FreemiumLimitationTrigger
import com.evtatec.nebo.log.logAction
import com.evtatec.nebo.log.setPageKeyValues
import com.evtatec.nebo.utils.EarlyAccessFeature
import com.evtatec.nebo.whatsnew.CrossSellFilter
import com.evtatec.snt.core.IEventListener
import com.evtatec.snt.core.IReflowSessionListener
import com.evtatec.snt.core.LayoutGrid
import com.evtatec.snt.core.PageController
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.core.ToolConfiguration
import com.evtatec.snt.core.ToolType
import com.evtatec.snt.core.getInkThicknessForScreen
import com.evtatec.snt.core.isWritingTool
import com.evtatec.snt.core.stroker
import com.evtatec.snt.dms.PageType

class PageFragment : Fragment(), ContextualMenu.Callback, InteractionContext {
    private var styleProperties: LayoutGrid.StyleProperties? = null

    private var scrollToBottom = false

    interface Callback {
        fun onForceFinish(result: Int)
        fun onFinish(resultCode: Int, pageKey: PageKey)
        fun notifyScratchOutGesture()
        fun notifyTextBoxAdded()
        fun notifyDocumentTextBoxAdded()
        fun notifyHoldItemAdded()
        fun onPageReady(pageKey: PageKey)
        fun onShouldScrollToBottom(tag: String): Boolean
        fun onPageStateUpdated(state: PageViewModel.State, pageProperties: PageProperties)
        fun onPagePropertiesChanged(pageKey: PageKey?, pageProperties: PageProperties)
        fun onExplainSelection()
        fun onSummarizeSelection()
        fun onQuizSelection()
    }

    interface INotificationBannerCallback {
        fun onShowNotificationBanner(stringRes: Int)
        fun onShowNotificationBanner(pageKey: PageKey, pageType: PageType, messageIdentifier: MessageIdentifier)
    }

    private var callback: Callback? = null

    private var notificationBannerCallback: INotificationBannerCallback? = null

    private var smartGuideController: SmartGuideController? = null

    private var contextualMenuGroupId = R.id.page_inline_selection_base_group

    private val handler = Handler(Looper.getMainLooper())

    private val contextualMenuManager: ContextualMenuManager
    private var editingController: EditingController? = null
    private var canvasDropTarget: CanvasContentDropTarget? = null

    private var fontSize = 0f
    private var lineHeight = 0f

    private var pendingCameraImageUri: Uri? = null

    private val onPageEvent: IEventListener
    private val onReflowUpdate: IReflowSessionListener
    private val onTouchGesture: DocumentTouchController.GestureListener
    private val onCanvasUriClicked: IURIListener

    private var loadFailPlaceholder: View? = null

    private var zoomCallback: IZoomCallback? = null
    private val zoomController: EditingController.ZoomController

    interface IZoomCallback {
        fun onZoomChanged(zoomState: ZoomState)
    }

    override fun onContextualActionRequested(action: () -> Unit, userData: Any?): Boolean {
        val actionMenuEntry = userData as? ActionMenuEntry
        when (actionMenuEntry) {
            ActionMenuEntry.CONVERT_MATH, ActionMenuEntry.CONVERT_TEXT -> {
                // Only math conversion is reported to the cross-sell filter. Both conversions
                // still pass the premium check first.
                if (userData == ActionMenuEntry.CONVERT_MATH) {
                    val crossSellFilter = (requireActivity().application as? CrossSellFilter.Provider?)
                        ?.provideCrossSellFilter()
                    crossSellFilter?.notifyMathConversion()
                }
                freemiumLimitationViewModel.tryUsePremiumFeature(
                    FreemiumLimitationTrigger.TRIGGER_CONVERT_BLOCK
                ) { pageViewModel.timeConsumingAction(action) }
            }
            ActionMenuEntry.EXPLAIN -> callback?.onExplainSelection()
            ActionMenuEntry.SUMMARIZE -> callback?.onSummarizeSelection()
            ActionMenuEntry.QUIZ -> callback?.onQuizSelection()
            else -> pageViewModel.timeConsumingAction(action)
        }
        // This always returns false, whichever branch handled the action.
        return false
    }

    override fun onDestroyContextualMenu(menu: ContextualMenu) {
        val activity = activity
        // `&&` binds tighter than `||`, so the group id is kept only when a selection still exists
        // and either the activity is gone or it is changing configuration. In every other case it
        // falls back to the base group.
        if (activity != null && !activity.isChangingConfigurations || !contextualMenuManager.hasSelection()) {
            contextualMenuGroupId = R.id.page_inline_selection_base_group
        }
    }

    override fun onGetContentRect(contextualMenu: ContextualMenu, view: View, outRect: Rect) {
        contextualMenuManager.offsetSelectionRect?.let { offsetRect ->
            val scrollX = editingController?.touchFeatureImpl?.horizontalScrollPos ?: 0
            val scrollY = editingController?.touchFeatureImpl?.verticalScrollPos ?: 0

            // The selection rect is in content coordinates. Subtracting the scroll offsets gives
            // view coordinates, and toInt truncates toward zero. For example, left 120.7 with
            // scrollX 100 becomes 20.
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

    override fun onAttach(context: Context) {
        super.onAttach(context)
        internalOnAttach()
    }

    /**
     * Both attach overloads run the same assignments, so running them more than once leaves the
     * same callbacks in place.
     */
    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        internalOnAttach()
    }

    private fun internalOnAttach() {
        // The host activity must implement all three interfaces. The last two casts throw when the
        // activity is null or lacks the interface, while this nullable cast yields null only for a
        // null activity.
        callback = activity as Callback?
        notificationBannerCallback = activity as INotificationBannerCallback
        zoomCallback = activity as IZoomCallback
    }

    /**
     * Callbacks are cleared before super so nothing calls into an activity that is being detached.
     */
    override fun onDetach() {
        callback = null
        notificationBannerCallback = null
        zoomCallback = null
        super.onDetach()
    }

    private fun onPageTouchIntercepted(v: View, event: MotionEvent): Boolean {
        editingController?.requestActionMenuDismiss()
        // The editing controller's dismiss never consumes the touch, but a dismiss handled by the
        // smart guide does, so that tap reaches nothing else.
        if (smartGuideController?.requestActionMenuDismiss() == true) {
            return true
        }
        // A right click is replayed as a long press, which opens the same menu a finger hold
        // would.
        return if (TouchUtils.isRightClick(event)) {
            onTouchGesture.onLongPress(event)
            true
        } else false
    }

    /**
     * The smart guide applies only to text-document content.
     */
    private fun isSmartGuideSupported(contentType: String?): Boolean {
        return ContentTypes.TEXT_DOCUMENT == contentType
    }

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
        // Falls back to 16 when the preference is unset.
        val predictionDuration = sharedPreferences.getInt(
            requireActivity().application.getString(R.string.pref_internal_prediction_duration),
            16
        )

        editingController?.setTextDisplaySettings(fontSize, lineHeight)

        editingController?.setPageController(
            pageControllerRef,
            true,
            pageViewModel.showKeyboardOnTap,
            scrollToBottom,
            featureColorizePredictions,
            predictionDuration
        )

        // scrollToBottom is a one-shot request, so it is consumed here and a later rebind will not
        // jump to the bottom again.
        editingController?.scrollAtBottomByDefault(false)

        scrollToBottom = false

        editingController?.setPaperSize(pageViewModel.openPageProperties.paperSize, pageBackgroundColor)

        editingController?.allowAdditionalSpaceForKeyboard(pageViewModel.openPageProperties.isFixedPageSize)

        editingController?.touchFeatureImpl?.addGestureListener(onTouchGesture)

        renderingView?.setOnDragListener(canvasDropTarget)

        if (editingController != null) {
            pageViewModel.zoomController = zoomController
        }


        editingController?.zoomController = zoomController

        val pageController = pageControllerRef.pageController
        // A restored cursor or inline text selection needs its keyboard callbacks replayed,
        // otherwise the keyboard state would not match the loaded page.
        if (pageController.selectionState() == SelectionState.CURSOR || pageController.currentInlineSelectionTextType() != PageController.InlineSelectionTextType.NONE) {
            pageController.callKeyboardCallbacksAgain()
        }
        if (pageController.selectionState() == SelectionState.CURSOR) {
            editingController?.enableKeyboard()
        }

        // Listeners are registered only when an editing controller exists, matching
        // unbindPageController, which removes them through that controller's reference.
        if (editingController != null) {
            pageController.addEventListener(onPageEvent)
            pageController.addURIListener(onCanvasUriClicked)
            pageController.addReflowSessionListener(onReflowUpdate)
            pageViewModel.registerPageStateListener(pageController)
        }

        smartGuideController?.setEditingController(editingController, renderingView)
        smartGuideController?.setBackgroundColor(pageBackgroundColor)

        // The toolbar is bound only while resumed. Unbinding first avoids it holding two page
        // controllers.
        if (isResumed) {
            toolbarViewModel.unbindPageController()
            toolbarViewModel.bindPageController(pageController)
        }

        // The URI is cleared before streaming so a later rebind cannot insert the same image
        // twice.
        pendingCameraImageUri?.let {
            pendingCameraImageUri = null
            streamImageToPage(it)
        }

        searchViewModel.bindPageController(pageControllerState.pageKey, pageController)
        // This throws if no page key is open at this point.
        callback?.onPageReady(requireNotNull(pageViewModel.openPageKey))

        loadFailPlaceholder?.visibility = View.GONE

        editingController?.sizeChangedListener = object : EditingController.SizeChangedListener {
            override fun beforeOnSizeChanged(w: Int, h: Int) {
                // Force-restore is enabled only when neither the fullscreen nor the
                // hide-navigation flag is set. Bars that are still visible mean the resize comes
                // from system chrome, not from entering immersive mode.
                if (requireActivity().window.decorView.systemUiVisibility and (SYSTEM_UI_FLAG_FULLSCREEN or SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                    enableForceRestoreScrollPositionForNotebook()
                }
            }

            override fun afterOnSizeChanged(w: Int, h: Int) {
                // This is the mirror check after the resize: if either immersive flag is now set,
                // force-restore is switched back off.
                if (requireActivity().window.decorView.systemUiVisibility and (SYSTEM_UI_FLAG_FULLSCREEN or SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0) {
                    disableForceRestoreScrollPositionForNotebook()
                }
            }
        }

        requireActivity().invalidateMenu()
    }

    /**
     * The smart guide is detached and listeners are removed before release, so no callback reaches
     * a released controller.
     */
    private fun unbindPageController() {
        logger.setPageKeyValues(null)
        logger.logAction("PageFragment", "Unloading PageController")

        smartGuideController?.setEditingController(null, null)
        val controller = editingController
        controller?.let {
            // use closes this page controller reference once the listeners are removed.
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
            it.zoomController = null
            it.logger = null
            it.release()
        }
        editingController = null
        pageViewModel.zoomController = null
    }

    private fun configureInkCapture(
        toolConfiguration: ToolConfiguration,
        enabledActivePen: Boolean
    ) {
        editingController?.penConfig?.let { pen ->
            val penColor = toolConfiguration.color2
            val colorPolicy = (requireActivity().application as ColorPolicyRepositoryProvider).provideColorPolicyRepository()

            // The tool colour goes through the colour policy's inversion before reaching the pen,
            // so ink matches what the page renders.
            pen.penColor = colorPolicy.invertColor(penColor)
            pageController?.use { pageController ->
                pageController.viewTransform?.use { viewTransform ->
                    pen.penWidth = toolConfiguration.getInkThicknessForScreen(viewTransform, styleProperties)
                }
            }
            pen.penStroker = toolConfiguration.stroker
            pen.setActivePenEnabled(enabledActivePen)
        }
    }

    internal fun reconfigureInkCapture(selectedToolType: ToolType) {
        // Non-writing tools fall back to the Pen configuration for ink capture.
        val toolConfig = if (selectedToolType.isWritingTool) {
            toolbarViewModel.findToolConfigurationByType(selectedToolType)
        } else {
            // enableKeyboard is posted to run after the current main-thread work, not inline.
            if (selectedToolType == ToolType.Keyboard) handler.post { editingController?.enableKeyboard() }
            toolbarViewModel.findToolConfigurationByType(ToolType.Pen)
        }
        toolConfig?.let {
            // The active pen is enabled only when no InteractionTool configuration is found.
            val isTouchToolSelected = toolbarViewModel.findToolConfigurationByType(ToolType.InteractionTool) == null
            configureInkCapture(it, isTouchToolSelected)
        }
    }

    internal fun onPagePropertiesUpdate(pageProperties: PageProperties) {
        logger.setPageKeyValues(pageProperties)

        view?.apply {
            val newBackgroundColor =
                when {
                    // Only free-size, non-PDF pages use their own colour on the view. Fixed-size
                    // and PDF pages show the PDF backdrop colour around the paper.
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

            // A transparent or non-colour background has nothing to animate from, so the new
            // colour is applied at once. ofArgb interpolates each channel otherwise.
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

        // The paper itself always takes the page colour, even when the surrounding view uses the
        // PDF backdrop.
        editingController?.setPaperSize(pageProperties.paperSize, pageProperties.pageBackgroundColor)
        smartGuideController?.setBackgroundColor(pageProperties.pageBackgroundColor)
        callback?.onPagePropertiesChanged(pageViewModel.openPageKey, pageProperties)
    }
}
