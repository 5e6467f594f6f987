package com.evtatec.nebo.editing

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.evtatec.android.utils.ContextualMenu
import com.evtatec.android.utils.KeyEventExt
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.atk.core.KeyboardAction
import com.evtatec.nebo.R
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent
import com.evtatec.nebo.dms.core.PdfOptimizationLevel
import com.evtatec.nebo.dms.core.PdfOptimizationResult
import com.evtatec.nebo.dms.search.DMSSearchController
import com.evtatec.nebo.dms.sharepage.dialog.SharePageDialog
import com.evtatec.nebo.editing.impl.ui.InteractionContext
import com.evtatec.nebo.log.logAction
import com.evtatec.nebo.log.logPageDetails
import com.evtatec.nebo.ui.compose.PdfOptimizationDialog
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.core.ToolType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PageFragment : Fragment(), ContextualMenu.Callback, InteractionContext {
    // FIELDS
    // ------------------------------------------------------------------------
    private var editingController: EditingController? = null
    private var optimizationOverlay: View? = null
    private var searchMenuItem: MenuItem? = null

    // CLASS METHODS
    // ------------------------------------------------------------------------
    companion object {
        @JvmStatic
        fun newInstance(
            pageKey: PageKey,
            allowTryReload: Boolean
        ): PageFragment {
            val fragment = PageFragment()
            val args = Bundle()
            // The argument keys "pageKey" and "allowTryReload" must match the keys used when these
            // arguments are read back; the PageKey travels as its serialized string.
            args.putString("pageKey", pageKey.serialize())
            args.putBoolean("allowTryReload", allowTryReload)
            fragment.arguments = args
            return fragment
        }
    }

    interface Callback {
        fun onPageReady(pageKey: PageKey?)
        fun onFinish(resultCode: Int, pageKey: PageKey?)
        fun onForceFinish(result: Int)
        fun onShouldScrollToBottom(tag: String?): Boolean
        fun notifyTextBoxAdded()
        fun notifyDocumentTextBoxAdded()
        fun notifyHoldItemAdded()
        fun notifyScratchOutGesture()
        fun onPagePropertiesChanged(pageKey: PageKey?, pageProperties: PageProperties?)
        fun onPageStateUpdated(state: PageViewModel.State?, pageProperties: PageProperties?)
        fun onSummarizeSelection()
        fun onExplainSelection()
        fun onQuizSelection()
    }

    // MENU
    // ------------------------------------------------------------------------
    private fun updateOptionsMenu() {
        // An expanded search view is collapsed while search mode is active; otherwise the menu is rebuilt
        if (searchMenuItem?.actionView !is SearchView || (searchMenuItem?.actionView as SearchView?)!!.isIconified) {
            requireActivity().invalidateMenu()
        } else if (searchViewModel.isSearchModeActive()) {
            searchMenuItem?.collapseActionView()
        }
    }

    private fun openSharePageDialog() {
        // Returns silently if no page is open or the repository no longer has it.
        val pageKey = pageViewModel.openPageKey ?: return
        val page = libraryRepository.getPage(pageKey) ?: return
        // Runs in lifecycleScope, so the save and the dialog are dropped if the fragment lifecycle
        // ends first.
        lifecycleScope.launch(Dispatchers.Main) {
            logger.logPageDetails(
                "PageFragment",
                "Save before sharing",
                pageKey,
                page
            )
            // Make sure the page or notebook to share is up-to-date
            withContext(Dispatchers.IO) {
                // The save runs on IO. The dialog below is shown only after the save returns, back
                // on Main.
                saveBeforeSharing()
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
                // Ties the composition to the view tree lifecycle rather than window detachment,
                // so it is disposed with the fragment view.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    val uiState by noteEditorViewModel.pdfOptimizationUiState.collectAsStateWithLifecycle()
                    val selectionState = uiState as? PdfOptimizationUiState.SelectingLevel
                    val onSelectLevel = remember(noteEditorViewModel) { noteEditorViewModel::selectPdfOptimizationLevel }
                    // Keyed on the fragment so the same lambda instance survives recompositions.
                    val onOptimize = remember(this@PageFragment) {
                        { optimLevel: PdfOptimizationLevel ->
                            if (noteEditorViewModel.optimizePdf()) {
                                // The analytics event is logged only when optimizePdf() reports
                                // true.
                                NeboFirebaseEvent.PdfOptimization.log {
                                    putString(
                                        "type",
                                        when (optimLevel) {
                                            // The when is exhaustive, so a new optimization level
                                            // needs its own label here.
                                            PdfOptimizationLevel.BEST_QUALITY -> "small"
                                            PdfOptimizationLevel.BALANCED -> "medium"
                                            PdfOptimizationLevel.BEST_PERFORMANCE -> "high"
                                        }
                                    )
                                }
                            }
                        }
                    }
                    val onDismiss = remember(noteEditorViewModel) { noteEditorViewModel::onCloseDialog }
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

    internal fun onPdfOptimizationStateChanged(state: PdfOptimizationUiState) {
        // Overlay only makes sense on pages that actually have an optimized background PDF.
        if (!isOptimizedPdfPage) {
            hideOptimizationOverlay()
            return
        }
        // Hidden and SelectingLevel clear any overlay, InProgress shows a blocking overlay, and
        // Done shows a non-blocking result message.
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
        // Without an attached activity there is no content root, so no overlay is shown.
        val root = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
        // Only one overlay is attached at a time; the field always tracks the latest one, so any
        // previous overlay is removed first.
        hideOptimizationOverlay()
        // Inflating against root with attachToRoot false gives the view root's layout params; it
        // is attached explicitly on the next line.
        val overlay = layoutInflater.inflate(R.layout.pdf_optimization_overlay, root, false)
        overlay.findViewById<TextView>(R.id.pdf_optim_overlay_message).text = message
        root.addView(overlay)
        optimizationOverlay = overlay
    }

    /** Shows the result message in an overlay that does not block interaction. */
    private fun showOptimizationResult(message: String) {
        showOptimizationOverlay(message)
        // If there is no content root, no overlay was attached and the field is null, so nothing
        // is restyled.
        val overlay = optimizationOverlay ?: return
        // The result overlay reuses the blocking overlay, then lets touches and focus pass through
        // to the content beneath.
        overlay.setBackgroundResource(0)   // transparent — no blocking dim
        overlay.isClickable = false
        overlay.isFocusable = false
    }

    private fun hideOptimizationOverlay() {
        // Does nothing if the overlay is already detached from its parent.
        optimizationOverlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        optimizationOverlay = null
    }

    // KEYBINDING
    // ------------------------------------------------------------------------
    fun onKeyShortcut(event: KeyEvent): Boolean {
        // The character is read with the shift state applied, so a shifted key yields its shifted
        // symbol; only the zoom branches use it.
        val key = event.getUnicodeChar(if (event.isShiftPressed) KeyEvent.META_SHIFT_ON else 0).toChar()
        return when {
            KeyEventExt.isCtrlShortcut(event, KeyEvent.KEYCODE_Z) -> {
                logger.logAction("PageFragment", "Undo Shortcut")
                pageViewModel.undo()
                true
            }
            KeyEventExt.isCtrlShortcut(event, KeyEvent.KEYCODE_Y) ||
            KeyEventExt.isCtrlShortcut(event, KeyEvent.KEYCODE_Z, true) -> {
                logger.logAction("PageFragment", "Redo Shortcut")
                pageViewModel.redo()
                true
            }
            KeyEventExt.isCtrlShortcut(event, KeyEvent.KEYCODE_X) -> {
                pageViewModel.cutSelection()
                true
            }
            KeyEventExt.isCtrlShortcut(event, KeyEvent.KEYCODE_C) -> {
                pageViewModel.copySelection()
                true
            }
            KeyEventExt.isCtrlShortcut(event, KeyEvent.KEYCODE_V) -> {
                pageViewModel.paste()
                true
            }
            KeyEventExt.isCtrlShortcut(event, KeyEvent.KEYCODE_B) -> {
                pageViewModel.emboldenSelection()
                true
            }
            KeyEventExt.isCtrlShortcut(event, KeyEvent.KEYCODE_U) -> {
                pageViewModel.underlineSelection()
                true
            }
            KeyEventExt.isCtrlShortcut(event, KeyEvent.KEYCODE_F) -> {
                // Page search is not opened while cloud sync runs, but the shortcut is still
                // consumed.
                if (!libraryRepository.isCloudSyncOngoing) {
                    searchViewModel.setSearchType(DMSSearchController.SearchType.PAGE)
                    searchMenuItem?.expandActionView()
                }
                true
            }
            KeyEventExt.isCtrlShortcut(event, KeyEvent.KEYCODE_A) -> {
                // Inside a text cursor or inline selection, select-all stays within the text.
                // Elsewhere it selects the whole page. If editingController is null, nothing is
                // selected.
                if (pageViewModel.isInCursorOrInlineSelectionContext) {
                    editingController?.selectAllText()
                } else {
                    pageViewModel.selectAll()
                }
                true
            }
            // Both '+' and '=' zoom in, so Ctrl with the unshifted '=' key also works.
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
        val deleted = pageViewModel.deleteSelectionIfAny()
        // Logs only when a selection was actually deleted.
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
        // With the keyboard tool active, returning false leaves the delete key to text editing.
        if (toolbarViewModel.selectedToolType.value == ToolType.Keyboard)
            return false
        return pageViewModel.deleteSelection()
    }

    fun createSiblingPage(updateOpenNote: (PageKey) -> Unit) {
        val pageKey = pageViewModel.openPageKey ?: return
        logger.logAction("PageFragment", "Create new sibling page from page ${pageKey.uuid()}")
        // Runs on Main in lifecycleScope, so it is cancelled if the fragment lifecycle is
        // destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            createSiblingPageTask(updateOpenNote, pageKey)
        }
    }

    /**
     * With no open page this yields true, the same as a detected crash loop.
     */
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
}
