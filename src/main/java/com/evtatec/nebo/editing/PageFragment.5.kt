package com.evtatec.nebo.editing

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.net.toUri
import androidx.core.view.DragAndDropPermissionsCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import com.evtatec.android.utils.ContextualMenu
import com.evtatec.atk.core.Point
import com.evtatec.nebo.R
import com.evtatec.nebo.ai.domain.AIActionMenuHandler
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent
import com.evtatec.nebo.editing.impl.ui.ContextualMenuManager
import com.evtatec.nebo.editing.impl.ui.InteractionContext
import com.evtatec.nebo.editing.impl.ui.LocalActionMenuHandler
import com.evtatec.snt.core.LayoutGrid
import com.evtatec.snt.core.PageController
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.core.SWIGAngle
import java.io.File
import kotlin.jvm.JvmStatic

// Lifecycle callbacks, contextual and quick-tool menu wiring, and the helpers that crop
// the selected image and check for inline selection on PDF content. Members declared
// elsewhere in the class:
//   private var allowTryReload: Boolean
//   private val logger: TechnicalLogger
//   val pageViewModel: PageViewModel
//   val noteEditorViewModel: NoteEditorViewModel
//   private val toolbarViewModel: ToolbarViewModel
//   private val crashCountState: ICrashCountState
//   val pageController: PageController?
//   private val renderingView: DocumentRenderingView?
//   private fun onPageTouchIntercepted(v: View, event: MotionEvent): Boolean
//   private fun unbindPageController()
//   private fun resetPopupMenu()
//   private fun hideOptimizationOverlay()
//   private fun updateHoverCursor()
class PageFragment internal constructor() :
    Fragment(R.layout.fragment_page), ContextualMenu.Callback, InteractionContext {

    private var editingLayout: ViewGroup? = null

    private var editingController: EditingController? = null

    private var neboQuickToolControl: NeboQuickToolControl? = null
    private var spenHoverCursor: SpenHoverCursor? = null
    private var spenHoverCursorActive = false
    /**
     * The trigger's condition always returns true.
     */
    private val spenQuickToolTrigger = SpenQuickToolTrigger { true }
    private var styleProperties: LayoutGrid.StyleProperties? = null

    // Drop handling
    private var canvasDropTarget: CanvasContentDropTarget? = null
    private var pendingDropPermissions: DragAndDropPermissionsCompat? = null

    /**
     * Callback notified of page events and of the operations this [PageFragment] delegates.
     */
    interface Callback {
        fun onPageReady(pageKey: PageKey)

        fun onPageStateUpdated(state: PageViewModel.State, pageProperties: PageProperties)

        fun onPagePropertiesChanged(pageKey: PageKey, pageProperties: PageProperties)

        fun onShouldScrollToBottom(tag: String?): Boolean

        fun notifyTextBoxAdded()

        fun notifyHoldItemAdded()

        fun notifyDocumentTextBoxAdded()

        fun notifyScratchOutGesture()

        fun onFinish(resultCode: Int, pageKey: PageKey?)

        fun onForceFinish(result: Int)

        fun onSummarizeSelection()

        fun onExplainSelection()

        fun onQuizSelection()
    }

    private var callback: Callback? = null

    // Pending camera capture
    private var pendingCameraImageUri: Uri? = null

    // Used to configure the contextual menu
    private lateinit var contextualMenuManager: ContextualMenuManager
    private var contextualMenuGroupId = 0

    private lateinit var pdfPageHost: IPdfPageHost

    private var touchInterceptor: View? = null
    private var loadingProgress: View? = null

    // Overlay displayed on error
    private var loadFailPlaceholder: View? = null

    private lateinit var onPreferenceChange: SharedPreferences.OnSharedPreferenceChangeListener
    private lateinit var menuProvider: MenuProvider

    private var popupMenu: PopupMenu? = null

    //region LIFECYCLE
    override fun onDestroyView() {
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
        // Drop permissions are released before the reference is dropped, so they do not outlive
        // the view.
        pendingDropPermissions?.release()
        pendingDropPermissions = null

        // The superclass runs last, after every view reference has been cleared.
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Listen to preference changes
        requireActivity().getSharedPreferences("common::prefs", Context.MODE_PRIVATE)
            .registerOnSharedPreferenceChangeListener(onPreferenceChange)

        // Register callback
        contextualMenuManager.setContextualMenuCallback(this)
        // The same check that stops onCreateContextualMenu from inflating a menu is the retention
        // policy, so the two stay consistent while text is selected on PDF content.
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
                NeboFirebaseEvent.CropImage.log { putString("origin", "image_edit_menu") }
                cropSelectedImage()
            }
        })

        touchInterceptor?.setOnTouchListener(::onPageTouchIntercepted)

        // S Pen quick tool and hover cursor, on Samsung S Pen tablets only
        if (requireContext().isSamsungSpenTablet()) {
            // onStop releases and nulls the control, so each start builds a fresh one. Without an
            // editing layout, none is created.
            if (neboQuickToolControl == null) {
                val layout = editingLayout
                if (layout != null) {
                    neboQuickToolControl = NeboQuickToolControl(
                        activity = requireActivity(),
                        editingLayout = layout,
                        toolbarViewModel = toolbarViewModel,
                        onSpenUiListenerAttach = spenQuickToolTrigger::onSpenUiListenerAttach,
                        dispatchTouchEvent = { renderingView?.dispatchTouchEvent(it) },
                        onUndo = { pageViewModel.undo() },
                        onRedo = { pageViewModel.redo() }
                    )
                    // Colors are pushed once at creation, and only when the toolbar already holds
                    // a value.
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

            spenQuickToolTrigger.onHoverChange = { isQuickToolVisible ->
                if (!isQuickToolVisible) {
                    renderingView?.setHoverPointerIcon(null)
                    // The hover cursor stays active while the quick tool itself is still visible.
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

    private fun getSelectedImage(): File? {
        // The fixed name means each call overwrites the previous image in the cache directory.
        val destinationFile = File(requireContext().cacheDir, "image_to_crop")
        val destinationFilePath = destinationFile.absolutePath
        val angle = SWIGAngle()
        val translation = Point()
        val imageDataWritten = pageController?.getSelectedImage(
            destinationFilePath, translation, angle
        )
        // Only a non-null, non-empty write counts as a selected image. The translation and angle
        // outputs are not used.
        return if (imageDataWritten != null && imageDataWritten.length > 0) {
            destinationFile
        } else null
    }

    private fun cropSelectedImage() {
        val croppingFile = getSelectedImage()
        if (croppingFile != null) {
            val croppingFileUri = croppingFile.toUri()
            // The crop result also goes to a fixed cache file, so a later crop replaces the
            // earlier result.
            val croppedFileUri = File(requireContext().cacheDir, "cropped_image").toUri()
            val dialog = CropImageDialog.newInstance(croppingFileUri, croppedFileUri, true)
            dialog.show(childFragmentManager)
        } else {
            // When no image could be written, no dialog is shown and only an error is logged.
            logger.logError(IllegalStateException("Fail to crop selected image"))
        }
    }

    override fun onResume() {
        super.onResume()

        editingController?.onFragmentResume()

        pageViewModel.startAutoSave()

        // Rebind pageController (otherwise the toolbar might be unresponsive because it might have been unbound in
        // onPause)
        (pageViewModel.state.value as? PageViewModel.State.Loaded)?.let { loadedState ->
            toolbarViewModel.unbindPageController()
            // Unbinding first keeps a second bind from stacking on a controller bound before the
            // pause.
            toolbarViewModel.bindPageController(loadedState.pageControllerState.pageController)
        }

    }

    override fun onPause() {
        // The quick tool is hidden before auto-save stops and the toolbar is detached.
        neboQuickToolControl?.hide()

        pageViewModel.stopAutoSave()

        // Detach the toolbar from the page controller
        toolbarViewModel.unbindPageController()

        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        with(contextualMenuManager) {
            // Without a valid selection, the base inline-selection group is saved instead of a
            // stale group id.
            val menuGroupId =
                if (hasValidSelection()) contextualMenuGroupId
                else R.id.page_inline_selection_base_group
            outState.putInt(STATE_CONTEXTUAL_MENU_GROUP_ID, menuGroupId)
        }

        // A null URI is stored when no camera capture is pending.
        outState.putParcelable(STATE_CAMERA_FILE_URI, pendingCameraImageUri)

        editingController?.onFragmentSaveInstanceState()
    }

    override fun onStop() {

        // This matches the registration in onStart, using the same preferences name and listener.
        requireActivity().getSharedPreferences("common::prefs", Context.MODE_PRIVATE)
            .unregisterOnSharedPreferenceChangeListener(onPreferenceChange)
        touchInterceptor?.setOnTouchListener(null)
        renderingView?.setSecondaryHoverListener(null)
        renderingView?.setHoverPointerIcon(null)
        spenHoverCursorActive = false
        // Cleared so the next onStart creates a new cursor along with the new quick-tool control.
        spenHoverCursor = null
        spenQuickToolTrigger.onHoverChange = null
        // The trigger is reset, and its hover callback is dropped, so no hover state survives into
        // the next start.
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
        // A non-null container page key means a regular page; otherwise this fragment serves the
        // note editor, and only that crash key is cleared.
        val isPage = pageViewModel.containerPageKey != null
        if (isPage) {
            // If this PageFragment is opened for regular page, reset the crash count
            val pageUuid = pageViewModel.openPageKey?.uuid()
            if (pageUuid != null) {
                crashCountState.resetCrashCount(pageUuid)
                // Removing the uuid from the tracked keys follows the reset, so a cleanly
                // destroyed page is no longer counted.
                crashCountState.pagesCrashCountKeys -= pageUuid
            }
        } else {
            // Otherwise this PageFragment is opened for note editor
            crashCountState.noteCrashCountKey = null
        }
        // Released here rather than in onDestroyView so it outlives view recreation.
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
        contextualMenu.menuInflater?.inflate(R.menu.page_inline_selection_menu, menu)
        return true
    }

    private fun isInlineSelectionOnPdfContent(): Boolean {
        // A null controller yields null, which the "== true" comparison turns into false, so a
        // missing page never counts as a PDF selection.
        return pageController?.use {
            it.currentInlineSelectionTextType() == PageController.InlineSelectionTextType.PDF_CONTENT
        } == true
    }
    //endregion
    companion object {
        private const val STATE_CONTEXTUAL_MENU_GROUP_ID = "contextualMenuGroupId"

        private const val STATE_CAMERA_FILE_URI = "CAMERA_FILE_URI"

        @JvmStatic
        fun newInstance(pageKey: PageKey, allowTryReload: Boolean): PageFragment {
            val fragment = PageFragment()
            val args = Bundle()
            // The page key is stored as its serialized string. The "pageKey" and "allowTryReload"
            // keys must match whatever reads these arguments.
            args.putString("pageKey", pageKey.serialize())
            args.putBoolean("allowTryReload", allowTryReload)
            fragment.arguments = args
            return fragment
        }

    }
}
