/*
 * Side-panel page that lists trashed collections from the activity-scoped TrashViewModel. The
 * observed trashedCollectionsState feeds the adapter and the empty-state and progress views. Each
 * update then invalidates the navigator's menu, so onPrepareOptionsMenu re-reads
 * enableFoldersMenuActions. The panel menu (select, empty, recover all) and the per-item popup
 * (delete, recover) forward to the view model. Both destructive actions wait behind a confirmation
 * dialog whose text depends on whether cloudProvider is blank. View references exist only between
 * onCreateView and onDestroyView.
 */
package com.evtatec.nebo.trash.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.R as NeboR
import com.evtatec.nebo.common.R as CommonR
import com.evtatec.nebo.dms.expandlist.DmsSimpleAdapter
import com.evtatec.nebo.main.MainViewModel
import com.evtatec.nebo.trash.TrashViewModel
import com.evtatec.nebo.trash.TrashedCollectionsUIState
import com.evtatec.snt.core.CollectionKey

/**
 * Contains the list of trashed notebooks/collections.
 */
class TrashedNotebooksFragment : Fragment(), NestedFragment {

    /**
     * Supplied by the host; while it is null, state changes do not refresh the panel menu.
     */
    override var navigator: Navigator? = null

    override val titleRes = R.string.trash
    override val menuRes = NeboR.menu.side_trash

    /**
     * Activity-scoped, so the selection and trash state are shared with other fragments and
     * survive this view being recreated.
     */
    private val mainViewModel by activityViewModels<MainViewModel> { MainViewModel.Factory }
    private val trashViewModel by activityViewModels<TrashViewModel> { TrashViewModel.factory }

    private var trashList: RecyclerView? = null

    private var emptyState: Group? = null
    private var loadingProgress: ProgressBar? = null

    private val trashAdapter = DmsSimpleAdapter(
        {
            // The side panel closes only when onFolderClicked reports true.
            if (trashViewModel.onFolderClicked(it)) {
                mainViewModel.dismissSidePanel()
            }
        },
        { trashViewModel.toggleFolderSelection(it) },
        { key ->
            trashViewModel.toggleFolderSelection(key)
            // This callback must return a Boolean, and here it is always true after toggling.
            true
        },
        { anchor, collectionKey -> showCollectionMoreMenu(anchor, collectionKey) }
    )

    /**
     * Returns false only for unknown ids, so the caller can pass them on.
     */
    override fun onMenuItemClicked(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            NeboR.id.side_trash_select -> trashViewModel.activateFoldersSelectionMode(true)
            NeboR.id.side_trash_empty -> {
                val cloudProvider = trashViewModel.cloudProvider
                // A blank cloudProvider picks the no-cloud text. The provider is still passed as a
                // format argument, and String.format ignores unused arguments.
                val message = getString(
                    if (cloudProvider.isNotBlank()) NeboR.string.empty_trash_message_with_cloud
                    else NeboR.string.empty_trash_message_no_cloud,
                    cloudProvider
                )
                // emptyTrash runs only from the positive button; the null cancel listener just
                // dismisses.
                MaterialAlertDialogBuilder(requireActivity())
                    .setTitle(NeboR.string.empty_trash_dialog_title)
                    .setMessage(message)
                    .setPositiveButton(NeboR.string.empty_trash_dialog_button) { _, _ ->
                        trashViewModel.emptyTrash()
                    }
                    .setNegativeButton(CommonR.string.dialog_cancel, null)
                    .show()
            }
            NeboR.id.side_trash_recover_all -> trashViewModel.restoreAllCollections()
            // Unexpected
            else -> return false
        }
        return true
    }

    /**
     * All three items share one flag. The safe calls tolerate a menu that lacks any of them.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val enableFoldersMenuActions = trashViewModel.enableFoldersMenuActions
        menu.findItem(NeboR.id.side_trash_select)?.isEnabled = enableFoldersMenuActions
        menu.findItem(NeboR.id.side_trash_recover_all)?.isEnabled = enableFoldersMenuActions
        menu.findItem(NeboR.id.side_trash_empty)?.isEnabled = enableFoldersMenuActions
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(NeboR.layout.trash_fragment, container, false)
        trashList = v.findViewById<RecyclerView>(NeboR.id.trash_recycler_view)?.apply {
            adapter = trashAdapter
        }
        emptyState = v.findViewById(NeboR.id.trash_empty_state)
        loadingProgress = v.findViewById(NeboR.id.trash_loading_progress)

        // Tied to viewLifecycleOwner, so the observer is removed in onDestroyView and never
        // touches the cleared views. LiveData also delivers its current value on observe.
        trashViewModel.trashedCollectionsState.observe(
            viewLifecycleOwner,
            this::onTrashStateChanged
        )

        return v
    }

    override fun onDestroyView() {
        loadingProgress = null
        emptyState = null
        // trashAdapter lives as long as the fragment, not the view. Detaching it unregisters the
        // RecyclerView's observer, so the old view hierarchy is not kept reachable.
        trashList?.adapter = null
        trashList = null
        super.onDestroyView()
    }

    @VisibleForTesting
    internal fun onTrashStateChanged(uiState: TrashedCollectionsUIState) {
        trashAdapter.setParentList(uiState.collections, false)
        emptyState?.isVisible = uiState.showEmptyState
        loadingProgress?.isVisible = uiState.showProgress

        // refresh the left side panel
        navigator?.invalidateOptionsMenu()
    }

    private fun showCollectionMoreMenu(anchor: View, collectionKey: CollectionKey) {
        // A new popup is built per tap and bound to this item's key. Edit and new-folder are
        // hidden because they do not apply to trashed items.
        PopupMenu(requireContext(), anchor).run {
            menuInflater.inflate(
                R.menu.collection_item_more_menu,
                menu
            )
            setForceShowIcon(true)
            // Edit option is not available in the trash
            menu.findItem(R.id.collection_item_more_menu_edit).isVisible = false
            // Delete option
            menu.findItem(R.id.collection_item_more_menu_delete).isEnabled = true
            // Recover option
            menu.findItem(R.id.collection_item_more_menu_recover).isVisible = true
            // New folder option is not available in the trash
            menu.findItem(R.id.collection_item_more_menu_new_folder).isVisible = false
            setOnMenuItemClickListener {
                return@setOnMenuItemClickListener when (it.itemId) {
                    R.id.collection_item_more_menu_delete -> {
                        // A count of 1 selects the singular form of the plural message; deletion
                        // happens only after confirmation.
                        displayDeleteConfirmationDialog(1) {
                            trashViewModel.deleteCollection(collectionKey)
                        }
                        true
                    }
                    R.id.collection_item_more_menu_recover -> {
                        trashViewModel.restoreCollection(collectionKey)
                        true
                    }
                    else -> false
                }
            }
            show()
        }
    }

    /**
     * The count picks the plural form. For example, 1 gives the "one" quantity, and any other
     * count gives the language's matching form. cloudProvider goes in as the format argument for
     * the with-cloud variant.
     */
    private fun displayDeleteConfirmationDialog(
        itemsToDeleteCount: Int,
        deleteAction: () -> Unit
    ) {
        val cloudProvider = trashViewModel.cloudProvider
        val message = resources.getQuantityString(
            if (cloudProvider.isNotBlank()) NeboR.plurals.delete_trashed_pages_with_cloud
            else NeboR.plurals.delete_trashed_pages_no_cloud,
            itemsToDeleteCount,
            cloudProvider
        )
        // deleteAction runs only from the positive button; cancel just dismisses.
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(NeboR.string.delete_permanently_dialog_title)
            .setMessage(message)
            .setPositiveButton(NeboR.string.delete_permanently_dialog_button) { _, _ ->
                deleteAction()
            }
            .setNegativeButton(CommonR.string.dialog_cancel, null)
            .create()
            .show()
    }

    companion object {
        const val TAG = "TrashedNotebooksFragment"

        /**
         * @return a new instance of the trash fragment.
         */
        @JvmStatic
        fun newInstance() = TrashedNotebooksFragment()
    }
}
