/*
 * Lets the user pick the destination collection for an imported notebook from a spinner, then
 * reports the choice to the caller as a fragment result under REQUEST_KEY. Collection keys and
 * names travel as two parallel string lists through the fragment arguments and the saved state.
 * onCreate restores the lists, onCreateDialog builds the spinner and preselects an entry on first
 * show, and the positive button sends the selected serialized key along with the notebook URI and
 * filename. notifyCollectionsChanged can swap both lists and the adapter while the dialog is up.
 * The back key, touches outside and cancel are all blocked.
 */
package com.evtatec.nebo.dms.dialog

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.dms.core.model.CollectionModel
import com.evtatec.nebo.dms.edit_new_notebook.DestinationCollectionAdapter
import com.evtatec.snt.core.CollectionKey

class ChooseCollectionDialog : DialogFragment() {

    private var spinner: Spinner? = null

    private var destinationCollectionAdapter: DestinationCollectionAdapter? = null

    /**
     * Parallel lists: the key at index i belongs to the name at index i, and the spinner position
     * indexes both.
     */
    private lateinit var collectionKeys: ArrayList<String>
    private lateinit var collectionNames: ArrayList<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state is checked before arguments, so lists replaced by notifyCollectionsChanged
        // survive recreation; if neither holds a list, error throws IllegalStateException.
        collectionKeys = savedInstanceState?.getStringArrayList(COLLECTION_KEYS_KEY)
            ?: arguments?.getStringArrayList(COLLECTION_KEYS_KEY)
                    ?: error("Should provide COLLECTION_KEYS_KEY")

        collectionNames = savedInstanceState?.getStringArrayList(COLLECTION_NAMES_KEY)
            ?: arguments?.getStringArrayList(COLLECTION_NAMES_KEY)
                    ?: error("Should provide COLLECTION_NAMES_KEY")

        // A size mismatch throws IllegalArgumentException before any spinner position can index
        // past one of the lists.
        require(collectionKeys.size == collectionNames.size) {
            "Collection keys & names should match"
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = layoutInflater.inflate(R.layout.collection_dialog_spinner, null)

        val context = requireContext()
        destinationCollectionAdapter = DestinationCollectionAdapter(context, collectionNames.toList())

        spinner = dialogView.findViewById<Spinner?>(R.id.collection_title_spinner)?.apply {
            adapter = destinationCollectionAdapter
        }

        val dialog: AlertDialog = MaterialAlertDialogBuilder(context)
            .setView(dialogView)
            .setTitle(R.string.import_notebook_choose_collection_dialog_title)
            .setPositiveButton(
                R.string.import_notebook_choose_collection_dialog_import_button
            ) { _, _ ->
                val selectedCollectionIndex = spinner?.selectedItemPosition ?: 0
                // With no selection, Spinner reports -1, and getOrNull yields null, so the dialog
                // closes without sending any result.
                collectionKeys.getOrNull(selectedCollectionIndex)?.let { selectedCollectionKey ->
                    setFragmentResult(
                        REQUEST_KEY, Bundle().apply {
                            // The URI and filename always come from the arguments written by
                            // newInstance, never from the saved state.
                            putParcelable(
                                NOTEBOOK_URI_KEY,
                                BundleCompat.getParcelable(requireArguments(), NOTEBOOK_URI_KEY, Uri::class.java)
                            )
                            putString(NOTEBOOK_FILENAME_KEY, arguments?.getString(NOTEBOOK_FILENAME_KEY))
                            putString(SELECTED_COLLECTION_KEY, selectedCollectionKey)
                        }
                    )
                }
            }
            .setNegativeButton(com.evtatec.nebo.common.R.string.dialog_cancel, null)
            .create()

        // Preselect the requested collection, or the restored spinner position
        dialog.setOnShowListener {
            // Clearing the listener limits preselection to the first show, so a later show keeps
            // the user's current choice.
            dialog.setOnShowListener(null)
            val preselectedCollectionIndex =
                if (savedInstanceState == null) {
                    // For example, keys ["a", "b", "c"] with the selected key "b" give index 1; a
                    // null or unknown key gives -1, which the check below turns into position 0.
                    collectionKeys.indexOfFirst { collectionKey ->
                        collectionKey == arguments?.getString(SELECTED_COLLECTION_KEY)
                    }
                } else {
                    // This is the index stored by onSaveInstanceState, which is -1 when there was
                    // no spinner, so it also falls back to position 0.
                    savedInstanceState.getInt(SPINNER_SELECTED_INDEX_KEY)
                }
            if (preselectedCollectionIndex == -1) {
                spinner?.setSelection(0)
            } else {
                spinner?.setSelection(preselectedCollectionIndex)
            }
        }

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Consume the back key so the dialog is not dismissed
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }

        dialog.show()
        return dialog
    }

    /**
     * Uses the fixed TAG, so this dialog is always registered under the same tag in the fragment
     * manager.
     */
    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(COLLECTION_KEYS_KEY, collectionKeys)
        outState.putStringArrayList(COLLECTION_NAMES_KEY, collectionNames)
        // Both lists are saved, not only the position, because notifyCollectionsChanged may have
        // replaced what the arguments hold.
        outState.putInt(SPINNER_SELECTED_INDEX_KEY, spinner?.selectedItemPosition ?: -1)
    }

    /**
     * Both lists are rebuilt together so that they stay parallel; setting a new adapter resets the
     * spinner's contents, and requireContext throws if the fragment is not attached.
     */
    fun notifyCollectionsChanged(collections: List<CollectionModel>) {
        collectionKeys = ArrayList(collections.map { model -> model.collectionKey.serialize() })
        collectionNames = ArrayList(collections.map { model -> model.name })

        val context = requireContext()
        destinationCollectionAdapter = DestinationCollectionAdapter(context, collectionNames)
        spinner?.adapter = destinationCollectionAdapter
    }

    companion object {
        const val TAG = "ChooseCollectionDialog"
        const val REQUEST_KEY = "ChooseCollectionDialog_REQUEST_KEY"
        const val NOTEBOOK_URI_KEY = "NOTEBOOK_URI_KEY"
        const val NOTEBOOK_FILENAME_KEY = "NOTEBOOK_FILENAME_KEY"
        const val SELECTED_COLLECTION_KEY = "SELECTED_COLLECTION_KEY"

        private const val COLLECTION_KEYS_KEY = "COLLECTION_KEYS_KEY"
        private const val COLLECTION_NAMES_KEY = "COLLECTION_NAMES_KEY"
        private const val SPINNER_SELECTED_INDEX_KEY = "SPINNER_SELECTED_INDEX_KEY"

        /**
         * Each CollectionKey is serialized to a string so the keys fit in a string list; a null
         * selectedCollection stores null, which matches no key, so position 0 is preselected.
         */
        @JvmStatic
        fun newInstance(
            notebookUri: Uri,
            notebookFileName: String,
            collections: List<CollectionModel>,
            selectedCollection: CollectionKey?
        ): ChooseCollectionDialog {
            return ChooseCollectionDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(NOTEBOOK_URI_KEY, notebookUri)
                    putString(NOTEBOOK_FILENAME_KEY, notebookFileName)
                    putStringArrayList(
                        COLLECTION_KEYS_KEY,
                        ArrayList(collections.map { model -> model.collectionKey.serialize() })
                    )
                    putStringArrayList(COLLECTION_NAMES_KEY, ArrayList(collections.map { model -> model.name }))
                    putString(SELECTED_COLLECTION_KEY, selectedCollection?.serialize())
                }
            }
        }
    }
}
