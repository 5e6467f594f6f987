package com.evtatec.nebo.editing

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.evtatec.android.utils.ContextualMenu
import com.evtatec.android.utils.ScreenUtils
import com.evtatec.atk.core.MessageIdentifier
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.Page
import com.evtatec.snt.dms.PageType
import kotlin.jvm.JvmStatic

class PageFragment : Fragment(), ContextualMenu.Callback, InteractionContext {

    /**
     * Spen hover cursor updater.
     */
    private var spenHoverCursor: SpenHoverCursor? = null

    /**
     * The last known state (hovering/not hovering) of the SPen.
     */
    private var spenHoverCursorActive = false

    private var loadFailPlaceholder: View? = null
    private var allowTryReload = false

    /**
     * If a load failure was detected, retries to load the currently open page.
     */
    fun tryReloadAfterLoadFailure() {
        // Reset crash count of the opened page when no page is open.
        if (pageViewModel.openPageKey == null) {
            crashCountState.resetCrashCount(openedPageKey.uuid())
        }
        if (loadFailureDetected()) {
            loadFailPlaceholder?.let { it.visibility = View.GONE }
            // With no open page, nothing is reloaded, but the placeholder above is still hidden.
            pageViewModel.openPageKey?.run {
                // Reset crash count before reloading the page.
                crashCountState.resetCrashCount(uuid())
                renderingView?.run {
                    val value = pageViewModel.pageProperties.value?.pageType
                    val pageType = value?.let { Page.contentType(it) }
                    // If the page type is unknown, the smart guide is treated as unsupported.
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

    /**
     * Returns true when a crash loop is detected, when no page is open, or when the open page has
     * crashed too often or is corrupted. It returns false only for an open page with none of
     * these.
     */
    private fun loadFailureDetected(): Boolean {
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

    interface Callback {
        fun onPageReady(pageKey: PageKey)
        fun onForceFinish(result: Int)
        fun onFinish(resultCode: Int, pageKey: PageKey)
        fun onShouldScrollToBottom(tag: String): Boolean
        fun onPagePropertiesChanged(pageKey: PageKey, pageProperties: PageProperties)
        fun onPageStateUpdated(state: PageViewModel.State, pageProperties: PageProperties?)
        fun onSummarizeSelection()
        fun onExplainSelection()
        fun onQuizSelection()
        fun notifyScratchOutGesture()
        fun notifyHoldItemAdded()
        fun notifyTextBoxAdded()
        fun notifyDocumentTextBoxAdded()
    }

    interface IZoomCallback {
        fun onZoomChanged(zoomState: ZoomState)
    }

    interface INotificationBannerCallback {
        fun onShowNotificationBanner(stringRes: Int)
        fun onShowNotificationBanner(
            pageKey: PageKey,
            pageType: PageType,
            messageIdentifier: MessageIdentifier
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(pageKey: PageKey, allowTryReload: Boolean): PageFragment {
            return PageFragment().apply {
                // These bundle keys must match the names used when the arguments are read back.
                // The page key is stored in serialized form.
                arguments = Bundle().apply {
                    putString("pageKey", pageKey.serialize())
                    putBoolean("allowTryReload", allowTryReload)
                }
            }
        }
    }

    /**
     * The property is written only for notebook pages, those with a container page key.
     */
    private fun enableForceRestoreScrollPositionForNotebook() {
        if (pageViewModel.containerPageKey != null) {
            pageController?.use { controller ->
                controller.setProperty("scroll.restore.position.enable", "true")
            }
        }
    }

    /**
     * The property ends up false only for notebook pages. Other pages get true, so "disable" only
     * affects notebooks.
     */
    private fun disableForceRestoreScrollPositionForNotebook() {
        val isNotebook = pageViewModel.containerPageKey != null
        pageController?.use { controller ->
            controller.setProperty(
                "scroll.restore.position.enable",
                (!isNotebook).toString(),
            )
        }
    }

    private fun updateHoverCursor() {
        // Only updates while the SPen hovers. A missing tool configuration falls back to black.
        if (spenHoverCursorActive) {
            renderingView?.let { renderingView ->
                toolbarViewModel.selectedToolType.value?.let { selectedToolType ->
                    val toolConfig = toolbarViewModel.findToolConfigurationByType(selectedToolType)
                    // A null colorNone value counts as not selected.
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

    /**
     * Adds the supported image MIME types to the picker intent so that only importable images are
     * offered.
     */
    private class PickImage : ActivityResultContracts.PickVisualMedia() {
        override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
            return super.createIntent(context, input).apply {
                putExtra(Intent.EXTRA_MIME_TYPES, ImageImporter.SUPPORTED_IMAGE_MIMETYPES)
            }
        }
    }
}
