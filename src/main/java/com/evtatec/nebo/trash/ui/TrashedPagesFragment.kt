/*
 * Shows the trashed pages as a Compose screen and drives the activity's toolbar menu and an
 * action-bar selection mode from an activity-scoped TrashViewModel. The view model's
 * trashedPagesState LiveData feeds two consumers: the composition, which redraws the page grid,
 * and trashedPagesStateChanged, which starts, refreshes or ends the selection mode. Menu and
 * selection actions call straight into the view model, but permanent deletions first go through a
 * confirmation dialog. State is observed only after the first layout, once the toolbar container
 * has been looked up.
 */
package com.evtatec.nebo.trash.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.android.utils.ScreenUtils
import com.evtatec.android.utils.SelectionMode
import com.evtatec.nebo.MainActivityDetailFragment
import com.evtatec.nebo.R
import com.evtatec.nebo.Shortcut
import com.evtatec.nebo.dms.core.model.PageModel
import com.evtatec.nebo.trash.TrashViewModel
import com.evtatec.nebo.trash.TrashedPagesUIState

class TrashedPagesFragment : Fragment(), MainActivityDetailFragment {

    /**
     * Scoped to the hosting activity, so the trash state outlives this fragment's view and is
     * shared with any other fragment obtaining TrashViewModel from the same activity.
     */
    private val viewModel by activityViewModels<TrashViewModel> { TrashViewModel.factory }

    /**
     * Set after the first layout and cleared in onDestroyView, so it is null before layout and
     * after the view is gone.
     */
    private var toolbarContainer: FrameLayout? = null

    private var toolbarView: Toolbar? = null

    /**
     * Non-null only while a selection mode started by trashedPagesStateChanged is open; keeping it
     * lets repeated selection states reuse one mode.
     */
    private var selectionMode: SelectionMode? = null

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Clears the menu before inflating, so at this point it holds only this fragment's
            // items.
            menu.clear()
            menuInflater.inflate(R.menu.trashed_pages_menu, menu)
        }

        override fun onPrepareMenu(menu: Menu) {
            super.onPrepareMenu(menu)
            // Enablement is read from the view model each time the menu is prepared, not cached
            // here.
            menu.findItem(R.id.trash_pages_select)?.isEnabled = viewModel.enablePagesMenuActions
            menu.findItem(R.id.trash_recover_all_pages)?.isEnabled = viewModel.enablePagesMenuActions
            menu.findItem(R.id.trash_delete_all_pages)?.isEnabled = viewModel.enablePagesMenuActions
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                R.id.trash_pages_select -> {
                    // Only sets the flag; the action-bar mode itself is started in
                    // trashedPagesStateChanged once a state with isSelectionMode arrives.
                    viewModel.activatePagesSelectionMode(true)
                }

                R.id.trash_recover_all_pages -> {
                    viewModel.restoreAllPages()
                }

                R.id.trash_delete_all_pages -> {
                    // Falls back to 0 when there is no state or page list yet; the count only
                    // chooses the plural form of the dialog text.
                    val pagesCount = viewModel.trashedPagesState.value?.pages?.size ?: 0
                    displayDeleteConfirmationDialog(pagesCount) { viewModel.deleteAllPages() }
                }

                else -> return false
            }
            // Returning true marks the item as handled; unknown ids return false so other menu
            // providers can take them.
            return true
        }
    }

    private val selectionModeCallback = object : SelectionMode.Callback {
        override fun onCreateSelectionMode(mode: SelectionMode, menu: Menu?): Boolean {
            mode.menuInflater?.inflate(R.menu.trashed_pages_selection_mode_menu, menu)
            // Re-asserts the flag so the view model agrees with a mode that is now on screen.
            viewModel.activatePagesSelectionMode(true)
            return true
        }

        override fun onPrepareSelectionMode(mode: SelectionMode, menu: Menu?): Boolean {
            // With 3 pages selected, the count picks the plural form and also fills its
            // placeholder, giving a title for 3.
            val selectedCount = viewModel.selectedPagesCount
            val resources = this@TrashedPagesFragment.resources
            mode.setTitle(
                resources.getQuantityString(
                    R.plurals.note_selected_count,
                    selectedCount,
                    selectedCount
                )
            )
            val itemsEnabled = viewModel.enablePagesMenuActions
            menu?.findItem(R.id.trash_deselect_all_menu_item)?.isEnabled = itemsEnabled
            // Select-all has its own flag, while the other three items share
            // enablePagesMenuActions.
            menu?.findItem(R.id.trash_select_all_menu_item)?.isEnabled =
                viewModel.enableSelectAllPages
            menu?.findItem(R.id.trash_delete_selection_menu_item)?.isEnabled = itemsEnabled
            menu?.findItem(R.id.trash_restore_selection_menu_item)?.isEnabled = itemsEnabled
            return true
        }

        override fun onSelectionItemClicked(
            mode: SelectionMode,
            item: MenuItem?
        ): Boolean {
            when (item?.itemId) {
                R.id.trash_delete_selection_menu_item -> {
                    val selectedCount = viewModel.selectedPagesCount
                    // The count is taken now for the dialog text; deletion runs only if the user
                    // confirms.
                    displayDeleteConfirmationDialog(selectedCount) {
                        viewModel.deleteSelectedPages()
                    }
                }

                R.id.trash_restore_selection_menu_item -> viewModel.restoreSelectedPages()
                R.id.trash_select_all_menu_item -> viewModel.selectAllPages()
                R.id.trash_deselect_all_menu_item -> viewModel.deselectAllPages()
                else -> return false
            }
            return true
        }

        // Runs however the mode closes, including finish() from trashedPagesStateChanged, so the
        // view model leaves selection mode.
        override fun onDestroySelectionMode(mode: SelectionMode) {
            viewModel.activatePagesSelectionMode(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Thumbnail sizing is set from the display metrics before the composition can request any
        // thumbnail.
        viewModel.setThumbnailConfiguration(ScreenUtils.getFixedDisplayMetrics(requireActivity()))
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view tree rather than when the
            // ComposeView is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // uiState is null until the LiveData emits its first value, and each emission
                // recomposes the screen.
                val uiState by viewModel.trashedPagesState.observeAsState()
                TrashedPagesScreen(
                    uiState = uiState,
                    onPageClick = viewModel::togglePageSelection,
                    onPageLongClick = ::onPageLongClick,
                    requestThumbnail = viewModel::requestThumbnail
                )
            }
        }
    }

    /**
     * Runs for every state emission, so it must be repeatable: it starts at most one mode and
     * otherwise just refreshes it, and on leaving selection it restores the folder name as the
     * action bar title.
     */
    internal fun trashedPagesStateChanged(uiState: TrashedPagesUIState) {
        val activity = requireActivity()
        if (uiState.isSelectionMode) {
            selectionMode = selectionMode ?: SelectionMode.startSelectionMode(
                activity,
                toolbarContainer,
                selectionModeCallback
            )
            // Refreshes the open mode on each selection state, because the selected count and item
            // enablement change as pages are toggled.
            selectionMode?.invalidate()
        } else {
            (activity as AppCompatActivity).supportActionBar?.title = uiState.folderName
            selectionMode?.finish()
            // Reset so the next selection state starts a fresh mode.
            selectionMode = null
        }
    }

    override fun getToolbar(): Toolbar? {
        return toolbarView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu provider is tied to the view lifecycle and is active only while the view is
        // RESUMED.
        val activity = requireActivity()
        (activity as MenuHost).addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        // The toolbar and its container are looked up inside the Compose content, which exists
        // only after the view has been laid out, so state is observed from here to make sure
        // selection mode has a container to attach to.
        view.doOnLayout {
            toolbarView = view.findViewById(R.id.trashed_pages_toolbar)
            toolbarContainer = view.findViewById(R.id.trashed_pages_toolbar_container)
            // Bound to viewLifecycleOwner, so the observer is removed when this view is destroyed.
            viewModel.trashedPagesState.observe(viewLifecycleOwner) { uiState ->
                trashedPagesStateChanged(uiState)
            }
        }
    }

    override fun onDestroyView() {
        requireActivity().removeMenuProvider(menuProvider)
        toolbarView = null
        toolbarContainer = null
        // Cleared so a recreated view starts a new selection mode against its own container.
        selectionMode = null
        super.onDestroyView()
    }

    /**
     * A long press enters selection mode and selects the pressed page in one gesture, whereas a
     * plain click only toggles the page.
     */
    internal fun onPageLongClick(page: PageModel) {
        viewModel.activatePagesSelectionMode(true)
        viewModel.togglePageSelection(page)
    }

    private fun displayDeleteConfirmationDialog(itemsToDeleteCount: Int, deleteAction: () -> Unit) {
        // A blank provider picks the no-cloud wording. A non-blank one is passed as the format
        // argument, so deleting 1 page names that provider in the singular form.
        val cloudProvider = viewModel.cloudProvider
        val message = resources.getQuantityString(
            if (cloudProvider.isNotBlank()) {
                R.plurals.delete_trashed_pages_with_cloud
            } else {
                R.plurals.delete_trashed_pages_no_cloud
            },
            itemsToDeleteCount,
            cloudProvider
        )
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.delete_permanently_dialog_title)
            .setMessage(message)
            .setPositiveButton(R.string.delete_permanently_dialog_button) { _, _ -> deleteAction() }
            .setNegativeButton(com.evtatec.nebo.common.R.string.dialog_cancel, null)
            .create()
            .show()
    }

    /**
     * No shortcuts are handled here; returning false leaves them to the caller.
     */
    override fun onShortcut(shortcut: Shortcut) = false

    companion object {
        const val TAG = "TrashedPagesFragment"

        @JvmStatic
        fun newInstance() = TrashedPagesFragment()
    }
}
