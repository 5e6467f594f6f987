/*
 * Shows the current document's pages as a grid of thumbnails and lets the user select some of them
 * to delete, export, summarize or turn into a quiz. Selection state lives in the activity-scoped
 * ChildPagesViewModel: page clicks toggle it, and observers here turn its changes into a
 * SelectionMode bar over the toolbar and refresh that bar's menu. The SelectionMode callback sends
 * each menu action to the page view model or to the AI view models. Two argument flags decide
 * whether the dialog serves AI summarization, an AI quiz or plain page management. Dismissing,
 * cancelling and closing the selection bar all switch selection mode off in the shared view model,
 * so the next dialog opens unselected.
 */
package com.evtatec.nebo.editing

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.MenuProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.android.utils.SelectionMode
import com.evtatec.android.utils.configureForEdgeToEdge
import com.evtatec.android.utils.isCtrlShortcut
import com.evtatec.android.utils.resolveColorAttribute
import com.evtatec.android.utils.showAtMostOnce
import com.evtatec.nebo.R
import com.evtatec.nebo.RetailMode
import com.evtatec.nebo.ai.AISummarizeTrigger
import com.evtatec.nebo.ai.presentation.AIQuizViewModel
import com.evtatec.nebo.ai.presentation.AISummarizeViewModel
import com.evtatec.nebo.ai.presentation.compose.AIContainerViewModel
import com.evtatec.nebo.ai.presentation.compose.AIMode
import com.evtatec.nebo.dms.ui.compose.NeboDialogTheme
import com.evtatec.nebo.editing.ui.compose.ManagePagesPane
import com.evtatec.nebo.export.ExportDialog
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.log.logAction
import com.evtatec.snt.dms.PDFManager

/**
 * This dialog (Page Management) :
 * - displays thumbnails of pages
 * - allows selecting pages to delete, export, summarize or build a quiz from them
 */
internal class ManagePagesDialog : DialogFragment(), MenuProvider {
    /**
     * Kept so the title and navigation can be set in onViewCreated and so the menu provider can be
     * removed in onDestroy.
     */
    private var toolbar: Toolbar? = null
    /**
     * Host view for the SelectionMode bar, which is started over the toolbar each time the view
     * model enters selection mode.
     */
    private var toolbarcontainer: FrameLayout? = null
    /**
     * Set only when selection mode starts, finished when it ends, and invalidated on page changes
     * so its title and items are rebuilt.
     */
    private var selectionMode: SelectionMode? = null
    private var composeView: View? = null

    /**
     * Read from the arguments on every access; requireArguments throws if the dialog was built
     * without arguments, and newInstance always sets both keys.
     */
    private val aiSummarizationActive
        get() = requireArguments().getBoolean(AI_SUMMARIZATION_ACTIVE, false)
    private val aiQuizActive
        get() = requireArguments().getBoolean(AI_QUIZ_ACTIVE, false)

    /**
     * Activity-scoped, so selection and page data are shared with the activity and outlive a
     * recreated dialog, which is why every exit path resets selection mode.
     */
    private val viewModel: ChildPagesViewModel by activityViewModels { ChildPagesViewModel.Factory }
    private val aiContainerViewModel: AIContainerViewModel by activityViewModels()
    private val aiSummarizeViewModel: AISummarizeViewModel by activityViewModels()
    private val aiQuizViewModel: AIQuizViewModel by activityViewModels()

    /**
     * Built on first use, in the export branch; the cast fails if the application does not
     * implement TechnicalLoggerProvider.
     */
    private val logger: TechnicalLogger by lazy {
        (context?.applicationContext as TechnicalLoggerProvider).provideTechnicalLogger()
    }

    override fun getTheme() = com.evtatec.android.utils.R.style.AutoSize_DialogNoTitle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated from the activity, so the layout takes the activity's theme.
        val view = LayoutInflater.from(requireActivity())
            .inflate(R.layout.manage_pages_dialog, container)

        // Outside taps are ignored, so the dialog closes only through navigation, back (onCancel)
        // or a menu action that dismisses it.
        dialog?.setCanceledOnTouchOutside(false)

        // Registering the dialog as MenuProvider makes onCreateMenu, onPrepareMenu and
        // onMenuItemSelected drive the toolbar menu.
        toolbar = view.findViewById<Toolbar>(R.id.manage_pages_dialog_fragment_toolbar)?.apply {
            addMenuProvider(this@ManagePagesDialog)
        }

        toolbarcontainer = view.findViewById(R.id.manage_pages_dialog_fragment_toolbar_container)

        composeView = view.findViewById<ComposeView>(R.id.manage_pages_dialog_compose).apply {
            // Disposes the composition with the fragment's view lifecycle, so the pane does not
            // outlive the view it draws in.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Resolves theme attributes from the view's context and passes them to the Compose
                // theme, so the pane matches the dialog colors.
                val colorPrimary = Color(context.resolveColorAttribute(androidx.appcompat.R.attr.colorPrimary))
                val backgroundFloating = Color(context.resolveColorAttribute(android.R.attr.colorBackgroundFloating))
                NeboDialogTheme(tintColor = colorPrimary, backgroundColor = backgroundFloating) {
                    // A click and a long click both just toggle that page's selection in the view
                    // model.
                    ManagePagesPane(
                        viewModel = viewModel,
                        onPageClick = viewModel::togglePageSelection,
                        onLongPageClick = viewModel::togglePageSelection,
                        onThumbnailRequest = viewModel::requestThumbnail,
                    )
                }
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar?.apply {
            title = getString(R.string.manage_pages_select_pages)
            // AI mode is reset and any quiz or summary is closed before dismissing, so leaving by
            // navigation abandons a pending AI flow.
            setNavigationOnClickListener {
                aiContainerViewModel.setMode(AIMode.NONE)
                aiQuizViewModel.closeQuiz()
                aiSummarizeViewModel.closeSummarize()
                dismiss()
            }
        }

        // true starts a new SelectionMode in the toolbar container; false finishes the current
        // one, whose onDestroySelectionMode then sets the mode off again.
        viewModel.isSelectionMode.observe(viewLifecycleOwner) { active ->
            if (active)
                selectionMode =
                    SelectionMode.startSelectionMode(requireActivity(), toolbarcontainer, selectionModeCallback)
            else
                selectionMode?.finish()
        }

        // Updating the menu items when selection changes
        viewModel.childPages.observe(viewLifecycleOwner) {
            // Invalidating reruns onPrepareSelectionMode, which refreshes the count title and
            // which items are visible or enabled.
            selectionMode?.invalidate()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.configureForEdgeToEdge()
        // Returning true consumes the key; false lets the dialog handle it as usual.
        dialog.setOnKeyListener { _, keyCode, event ->
            when {
                // Ctrl+A works only when canSelectAll; selection mode is switched on first when it
                // is explicitly off, so the bar appears before all pages are selected. Otherwise
                // the key passes through.
                event.isCtrlShortcut(KeyEvent.KEYCODE_A) -> {
                    if (viewModel.canSelectAll) {
                        if (viewModel.isSelectionMode.value == false) {
                            viewModel.toggleSelectionMode(true)
                        }
                        viewModel.selectAllPages()
                        true
                    } else false
                }

                (keyCode == KeyEvent.KEYCODE_DEL ||
                        keyCode == KeyEvent.KEYCODE_FORWARD_DEL) &&
                        event.action == KeyEvent.ACTION_DOWN &&
                        !aiSummarizationActive &&
                        !aiQuizActive &&
                        viewModel.canDelete -> {
                    // Pages are deleted only after the user confirms in the alert.
                    showDeleteConfirmationDialog {
                        viewModel.deleteSelectedPages()
                    }
                    true
                }

                else -> false
            }
        }
        return dialog
    }

    override fun onDestroy() {
        // Removes the provider registered in onCreateView so the toolbar keeps no reference to
        // this fragment.
        toolbar?.removeMenuProvider(this)
        super.onDestroy()
    }

    companion object {
        /**
         * Fragment tag passed to showAtMostOnce in show.
         */
        const val TAG = "ManagePagesDialog"
        /**
         * Argument keys written by newInstance and read by the aiSummarizationActive and
         * aiQuizActive getters.
         */
        const val AI_SUMMARIZATION_ACTIVE = "isAISummarizationActive"
        const val AI_QUIZ_ACTIVE = "isAIQuizActive"

        /**
         * Example: newInstance(aiQuizActive = true) shows only the quiz item, hides delete and
         * export, and makes Delete keys do nothing.
         */
        fun newInstance(aiSummarizationActive: Boolean = false, aiQuizActive: Boolean = false) = ManagePagesDialog().apply {
            arguments = Bundle().apply {
                putBoolean(ManagePagesDialog.AI_SUMMARIZATION_ACTIVE, aiSummarizationActive)
                putBoolean(ManagePagesDialog.AI_QUIZ_ACTIVE, aiQuizActive)
            }
        }
    }

    // region Menu provider and callbacks

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.manage_pages_menu, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
        // Select all is shown in the toolbar only while the view model allows it; onPrepareMenu
        // runs again when the toolbar menu is invalidated.
        menu.findItem(R.id.manage_pages_select_all)?.apply {
            isVisible = viewModel.canSelectAll
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // Switches selection mode on before selecting, so the isSelectionMode observer starts
            // the bar and the new count appears in it.
            R.id.manage_pages_select_all -> {
                viewModel.toggleSelectionMode(true)
                viewModel.selectAllPages()
                true
            }

            else -> false
        }
    }

    /**
     * Connects the SelectionMode bar to the view models: builds its menu, sets item states from
     * the selection and dispatches clicks.
     */
    private val selectionModeCallback = object : SelectionMode.Callback {
        override fun onCreateSelectionMode(mode: SelectionMode?, menu: Menu?): Boolean {
            mode?.menuInflater?.inflate(R.menu.manage_pages_mode_menu, menu)
            return true
        }

        // Runs when the bar is created and on each invalidate, so every value below is recomputed
        // from the current selection.
        override fun onPrepareSelectionMode(mode: SelectionMode?, menu: Menu?): Boolean {
            // Updating selection count in mode title
            val count = viewModel.selectedPagesCount
            // The count both chooses the plural form and fills it in; with 3 pages selected the
            // title uses the plural form with "3".
            mode?.setTitle(resources.getQuantityString(R.plurals.page_selected_count, count, count))

            // Menu items
            val deleteItem = menu?.findItem(R.id.manage_pages_delete)
            val selectAllItem = menu?.findItem(R.id.manage_pages_select_all)
            val unSelectAllItem = menu?.findItem(R.id.manage_pages_deselect_all)
            val aiSummarizeItem = menu?.findItem(R.id.editing_view_more_menu_ai_summarize)
            val aiQuizItem = menu?.findItem(R.id.editing_view_more_menu_ai_quiz)
            val exportItem = menu?.findItem(R.id.editing_view_more_menu_export)
            // Export appears only for plain page management and only when RetailMode is off; each
            // AI flag instead shows its own item.
            val shownExportItem = !aiSummarizationActive && !aiQuizActive && !RetailMode.isEnabled
            aiSummarizeItem?.isVisible = aiSummarizationActive
            aiQuizItem?.isVisible = aiQuizActive
            exportItem?.isVisible = shownExportItem
            // Delete is hidden in AI flows and greyed out when canDelete is false, matching the
            // Delete-key check.
            deleteItem?.isVisible = !aiSummarizationActive && !aiQuizActive
            deleteItem?.isEnabled = viewModel.canDelete
            selectAllItem?.isVisible = viewModel.canSelectAll
            unSelectAllItem?.isVisible = viewModel.canDeselectAll
            return true
        }

        override fun onSelectionItemClicked(mode: SelectionMode?, item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.manage_pages_delete -> {
                    showDeleteConfirmationDialog {
                        viewModel.deleteSelectedPages()
                    }
                }

                R.id.manage_pages_select_all -> viewModel.selectAllPages()

                // Deselecting all also leaves selection mode, so the observer finishes the bar.
                R.id.manage_pages_deselect_all -> {
                    viewModel.deselectAllPages()
                    viewModel.toggleSelectionMode(false)
                }

                R.id.editing_view_more_menu_export -> {
                    // For a PDF one export covers the open note limited to the selected page
                    // indexes; requireNotNull throws if no note key is set. Otherwise each
                    // selected page key is exported.
                    if (viewModel.paginatedContainer is PDFManager) {
                        logger.logAction("ManagePagesDialog", "Export from PDF multiple selection")
                        val exportDialog = ExportDialog.newInstance(
                            listOf(requireNotNull(viewModel.openNoteKey)),
                            pageIndexes = viewModel.selectedPagesIndexes()
                        )
                        // Shown with the child fragment manager, so the export dialog belongs to
                        // this dialog.
                        exportDialog.show(childFragmentManager)
                    } else {
                        logger.logAction("ManagePagesDialog", "Export from multiple selection")
                        val exportDialog = ExportDialog.newInstance(viewModel.selectedPagesKeys())
                        exportDialog.show(childFragmentManager)
                    }
                }

                R.id.editing_view_more_menu_ai_summarize -> {
                    // Summarization starts from the selected page ids with the contextual-menu
                    // trigger, then this dialog closes.
                    aiSummarizeViewModel.summarizeAllPages(
                        childPageIds = viewModel.selectedPagesIds(),
                        trigger = AISummarizeTrigger.CONTEXTUAL_MENU
                    )
                    dismiss()
                }

                R.id.editing_view_more_menu_ai_quiz -> {
                    aiQuizViewModel.onSourceSelectedChoosePages(viewModel.selectedPagesIds())
                    dismiss()
                }
            }
            // Every click counts as handled, including item ids not matched above.
            return true
        }

        override fun onDestroySelectionMode(mode: SelectionMode?) {
            // Closing the bar from its own controls also resets the view model, keeping its mode
            // and the bar in step.
            viewModel.toggleSelectionMode(false)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back or cancel does not pass through the dismiss override, so selection mode is reset
        // here as well.
        viewModel.toggleSelectionMode(false)
    }
    // endregion

    // region Lifecycle

    override fun dismiss() {
        super.dismiss()
        // Selection mode is reset after dismissing, since the activity-scoped view model would
        // otherwise reopen the dialog still selecting.
        viewModel.toggleSelectionMode(false)
    }
    // endregion

    // region Show

    fun show(manager: FragmentManager) {
        // Delegates to showAtMostOnce with TAG as the fragment tag.
        showAtMostOnce(manager, TAG)
    }
    // endregion

    // region Alert dialogs

    // Show a destructive alert dialog.
    private fun showDeleteConfirmationDialog(onDeleteConfirm: () -> Unit) {
        // Title and message are both pluralized on the selected count; the positive button runs
        // the callback and the negative button only closes the alert.
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(
                resources.getQuantityString(
                    R.plurals.manage_pages_delete_confirm_title,
                    viewModel.selectedPagesCount,
                    viewModel.selectedPagesCount
                )
            )
            .setMessage(
                resources.getQuantityString(
                    R.plurals.manage_pages_delete_confirm_message,
                    viewModel.selectedPagesCount,
                    viewModel.selectedPagesCount
                )
            )
            .setPositiveButton(R.string.manage_pages_delete) { _, _ ->  onDeleteConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
    // endregion
}
