/*
 * Shows a picker dialog where the user chooses a notebook folder for one of three jobs: importing
 * a PDF, moving pages or importing a Nebo file. The choice goes back through the fragment result
 * API. A companion factory stores a request key and the job's payload in the arguments, and
 * onCreate maps that key to a Config that picks the labels. The view model's state fills the list
 * or closes the dialog when there is no folder, and its selectedFolder enables the confirm button.
 * Every dismissal reaches onDismiss, which sends the request key, the payload and the chosen
 * folder key under that request key; Result(bundle) rebuilds a typed Result from it.
 */
package com.evtatec.nebo.dms.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.evtatec.android.utils.allowWindowToBeResizedWithVirtualKeyboard
import com.evtatec.android.utils.showAtMostOnce
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.dms.core.model.CollectionModel
import com.evtatec.nebo.dms.core.model.FolderModel
import com.evtatec.nebo.dms.expandlist.DmsSimpleAdapter
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey

class FolderPickerDialog : DialogFragment() {

    private val dmsViewModel by viewModels<SimpleDMSViewModel> { SimpleDMSViewModel.factory }
    private lateinit var dmsAdapter: DmsSimpleAdapter
    
    private var toolbar: Toolbar? = null
    private var searchView: SearchView? = null
    private var dmsList: RecyclerView? = null
    private var dmsListEmptyState: View? = null
    private var dmsListEmptyStateSubtitle: TextView? = null
    private var negativeButton: View? = null
    private var positiveButton: View? = null

    private lateinit var requestKey: String
    private lateinit var config: Config
    /**
     * Starts undefined. onImport sets FOLDER_SELECTED, the state observer may set NO_FOLDER or
     * reset it to undefined, and onDismiss turns any value still undefined into CANCELED.
     */
    private var result = UNDEFINED_RESULT_CODE

    /**
     * Typed form of the bundle sent by onDismiss; notebookKey is null unless the user confirmed a
     * selected folder.
     */
    sealed class Result(
        open val notebookKey: NotebookKey?
    ) {
        class PdfImport(
            val pdfUri: Uri,
            notebookKey: NotebookKey?
        ) : Result(notebookKey)

        class PagesMove(
            val pageKeys: List<PageKey>,
            notebookKey: NotebookKey?
        ) : Result(notebookKey)

        class NeboFileImport(
            val neboFileUri: Uri,
            notebookKey: NotebookKey?
        ) : Result(notebookKey)
    }

    /**
     * Per-job labels; an emptyStateLabelRes of 0 means the empty-state subtitle starts hidden.
     */
    private sealed class Config {
        abstract val emptyStateLabelRes: Int
        abstract val primaryActionLabelRes: Int

        data object ImportPdf : Config() {
            override val emptyStateLabelRes = R.string.notebook_picker_empty_state_subtitle_no_folder
            override val primaryActionLabelRes = R.string.notebook_picker_action_import
        }

        data object MovePages : Config() {
            override val emptyStateLabelRes = 0
            override val primaryActionLabelRes = R.string.notebook_picker_action_move
        }

        data object ImportNeboFile : Config() {
            override val emptyStateLabelRes = 0
            override val primaryActionLabelRes = R.string.notebook_picker_action_import
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments were set, so the dialog must be built through
        // one of the companion factories.
        requestKey = requireNotNull(requireArguments().getString(REQUEST_KEY_ARG)) { "Missing request key" }
        // The request key decides the Config, so an unknown key fails here before any view exists.
        config = when(requestKey) {
            PDF_IMPORT_REQUEST_KEY -> Config.ImportPdf
            MOVE_PAGES_REQUEST_KEY -> Config.MovePages
            NEBO_FILE_IMPORT_REQUEST_KEY -> Config.ImportNeboFile
            else -> throw IllegalArgumentException("Unsupported request key $requestKey")
        }
        // The adapter lives as long as the fragment, not its view, and is detached from the
        // RecyclerView in onDestroyView.
        dmsAdapter = DmsSimpleAdapter(::onFolderClicked)
        // STYLE_NO_FRAME is combined with the AutoSize_Dialog theme returned by the getTheme
        // override.
        setStyle(STYLE_NO_FRAME, theme)
    }

    override fun getTheme() = com.evtatec.android.utils.R.style.AutoSize_Dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating from the activity context applies the activity's theme to the layout rather
        // than the dialog's inflater context.
        val layoutInflater = LayoutInflater.from(requireActivity())
        val root = layoutInflater.inflate(R.layout.folder_picker_dialog, container, false)

        toolbar = root.findViewById<Toolbar>(R.id.folder_picker_dialog_toolbar).apply {
            // When the resource flag is false the navigation icon is removed, leaving the two
            // buttons as the visible ways to close.
            if (!resources.getBoolean(R.bool.dms_fullscreen_dialog)) {
                navigationIcon = null
            }
            setTitle(R.string.notebook_picker_dialog_title)
        }

        searchView = toolbar?.menu?.findItem(R.id.folder_picker_toolbar_filter)?.actionView?.let { it as? SearchView }?.apply {
            // Without an unlimited max width the expanded search field would stay narrower than
            // the toolbar.
            maxWidth = Integer.MAX_VALUE
        }

        dmsList = root.findViewById<RecyclerView>(R.id.folder_picker_list).also {
            it.adapter = dmsAdapter
        }
        dmsListEmptyState = root.findViewById(R.id.folder_picker_list_empty_state)
        dmsListEmptyStateSubtitle = root.findViewById<TextView>(R.id.folder_picker_list_empty_state_subtitle).apply {
            // Hidden for MovePages and ImportNeboFile because both use 0 as their label.
            isVisible = config.emptyStateLabelRes != 0
            if (config.emptyStateLabelRes != 0) setText(config.emptyStateLabelRes) else text = null
        }
        negativeButton = root.findViewById(R.id.folder_picker_negative_button)
        positiveButton = root.findViewById<Button>(R.id.folder_picker_positive_button).apply { setText(config.primaryActionLabelRes) }
        
        return root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Dismiss when the back key is released
        dialog.setOnKeyListener { _, keyCode, event ->
            if((keyCode == KeyEvent.KEYCODE_BACK) && (event.action == KeyEvent.ACTION_UP)) {
                dialog.dismiss()
                true
            } else false
        }
        return dialog
    }

    fun show(fragmentManager: FragmentManager) {
        this.showAtMostOnce(fragmentManager, TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only NoFolder leads to a dismissal; Loading and Ready leave the code undefined, and
        // Ready also refreshes the list.
        dmsViewModel.state.observe(this) {
            val r = when (it) {
                is SimpleDMSViewModel.DMSState.Loading -> UNDEFINED_RESULT_CODE
                is SimpleDMSViewModel.DMSState.NoFolder -> NO_FOLDER_RESULT_CODE
                is SimpleDMSViewModel.DMSState.Ready -> onCollectionsUpdated(it.collections).let { UNDEFINED_RESULT_CODE }
            }
            result = r
            if ((r != FOLDER_SELECTED_RESULT_CODE) && (r != UNDEFINED_RESULT_CODE)) dismiss()
        }

        dmsViewModel.selectedFolder.observe(this) {
            // Confirming is possible only while the view model holds a selected folder key.
            positiveButton?.isEnabled = (it != null)
        }
    }

    private fun onFilterUpdate(query: String) = dmsViewModel.filter(query)

    override fun onStart() {
        super.onStart()
        // Listeners are attached here and cleared in onStop, so clicks and queries are handled
        // only while the fragment is started.
        toolbar?.setNavigationOnClickListener {
            dismiss()
        }
        // Both typing and submitting push the query to the view model's filter, so the list
        // narrows as the user types.
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                onFilterUpdate(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                onFilterUpdate(newText)
                return true
            }
        })
        searchView?.setOnSearchClickListener {
            // Opening the search clears the selection, which disables the confirm button until a
            // folder is clicked again.
            dmsViewModel.selectFolder(null)
        }
        negativeButton?.setOnClickListener {
            dismiss()
        }
        positiveButton?.setOnClickListener {
            onImport()
        }
    }

    override fun onStop() {
        toolbar?.setNavigationOnClickListener(null)
        searchView?.setOnQueryTextListener(null)
        searchView?.setOnSearchClickListener(null)
        negativeButton?.setOnClickListener(null)
        positiveButton?.setOnClickListener(null)
        super.onStop()
    }

    override fun onDestroyView() {
        toolbar = null
        searchView = null
        // Detaching the adapter keeps the fragment-scoped adapter from holding the destroyed
        // RecyclerView.
        dmsList?.adapter = null
        dmsList = null
        dmsListEmptyState = null
        dmsListEmptyStateSubtitle = null
        negativeButton = null
        positiveButton = null
        super.onDestroyView()
    }

    private fun onCollectionsUpdated(collections: List<CollectionModel>) {
        val adapter = dmsAdapter
        adapter.setParentList(collections, true)
        // The count is read after setParentList, so it reflects the new collections; zero items
        // shows the empty state instead of the list.
        val isNotEmpty = adapter.itemCount > 0
        dmsListEmptyState?.isVisible = !isNotEmpty
        dmsList?.isVisible = isNotEmpty
        // This sets the text but not the visibility, so a subtitle hidden in onCreateView stays
        // hidden.
        if (!isNotEmpty) dmsListEmptyStateSubtitle?.setText(R.string.notebook_picker_empty_state_subtitle_no_folder)
    }

    internal fun onFolderClicked(folder: FolderModel) {
        // The selection is kept in the view model by notebook key; the selectedFolder observer
        // then enables the confirm button.
        dmsViewModel.selectFolder(folder.notebookKey)
    }

    private fun onImport() {
        // Must be set before dismiss, because onDismiss reads it to decide whether to report the
        // selected folder.
        result = FOLDER_SELECTED_RESULT_CODE
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The selected folder is only reported when the user confirmed the selection
        val selectedFolderKey = if (result == FOLDER_SELECTED_RESULT_CODE) dmsViewModel.selectedFolder.value?.serialize()
        else null
        // For example, closing with the back key or the negative button leaves the code undefined,
        // so it becomes CANCELED and the folder key is sent as null.
        if (result == UNDEFINED_RESULT_CODE) result = CANCELED_RESULT_CODE
        // Each branch re-reads its payload from the arguments and throws if it is missing. The
        // bundle always carries the request key, so Result(bundle) can pick the subtype.
        when(config) {
            Config.ImportPdf -> {
                setFragmentResult(requestKey, bundleOf(
                    REQUEST_KEY_ARG to requestKey,
                    PDF_URI_ARG to checkNotNull(requireArguments().let { BundleCompat.getParcelable(it, PDF_URI_ARG, Uri::class.java) }) { "Missing PDF Uri $PDF_URI_ARG" },
                    SELECTED_FOLDER_KEY to selectedFolderKey
                ))
            }
            Config.MovePages -> {
                setFragmentResult(requestKey, Bundle().apply {
                    putString(REQUEST_KEY_ARG, requestKey)
                    // The list is the already filtered, serialized page keys stored by
                    // toMovePages.
                    putStringArrayList(PAGE_KEYS_ARG, requireNotNull(requireArguments().getStringArrayList(PAGE_KEYS_ARG)) { "Missing page keys $PAGE_KEYS_ARG" })
                    putString(SELECTED_FOLDER_KEY, selectedFolderKey)
                })
            }
            Config.ImportNeboFile -> {
                setFragmentResult(requestKey, bundleOf(
                    REQUEST_KEY_ARG to requestKey,
                    NEBO_FILE_URI_ARG to checkNotNull(requireArguments().let { BundleCompat.getParcelable(it, NEBO_FILE_URI_ARG, Uri::class.java) }) { "Missing PDF Uri $NEBO_FILE_URI_ARG" },
                    SELECTED_FOLDER_KEY to selectedFolderKey
                ))
            }
        }
    }

    companion object {

        const val TAG = "FolderPickerDialog"
        const val PDF_IMPORT_REQUEST_KEY = "FolderPickerDialog_PDF_IMPORT_REQUEST_KEY"
        const val MOVE_PAGES_REQUEST_KEY = "FolderPickerDialog_MOVE_PAGES_REQUEST_KEY"
        const val NEBO_FILE_IMPORT_REQUEST_KEY = "FolderPickerDialog_NEBO_FILE_IMPORT_REQUEST_KEY"

        private const val REQUEST_KEY_ARG = "REQUEST_KEY_ARG"
        private const val PDF_URI_ARG = "PDF_URI_ARG"
        private const val NEBO_FILE_URI_ARG = "NEBO_FILE_URI_ARG"
        private const val PAGE_KEYS_ARG = "PAGE_KEYS_ARG"

        const val SELECTED_FOLDER_KEY = "SELECTED_FOLDER_KEY"

        const val RESULT_KEY = "RESULT_KEY"
        /**
         * The undefined code stays private because onDismiss always replaces it before anything
         * else can read it.
         */
        private const val UNDEFINED_RESULT_CODE = -1
        const val FOLDER_SELECTED_RESULT_CODE = 0
        const val CANCELED_RESULT_CODE = 1
        const val NO_FOLDER_RESULT_CODE = 2

        @JvmStatic fun toImportPdf(pdfUri: Uri): FolderPickerDialog = FolderPickerDialog().apply {
            arguments = bundleOf(
                REQUEST_KEY_ARG to PDF_IMPORT_REQUEST_KEY,
                PDF_URI_ARG to pdfUri
            )
        }

        @JvmStatic fun toImportNeboFile(neboFileUri: Uri): FolderPickerDialog = FolderPickerDialog().apply {
            arguments = bundleOf(
                REQUEST_KEY_ARG to NEBO_FILE_IMPORT_REQUEST_KEY,
                NEBO_FILE_URI_ARG to neboFileUri
            )
        }

        @JvmStatic fun toMovePages(pageKeys: List<PageKey>): FolderPickerDialog = FolderPickerDialog().apply {
            arguments = Bundle().apply {
                putString(REQUEST_KEY_ARG, MOVE_PAGES_REQUEST_KEY)
                // Invalid keys are dropped before serializing; for example, three page keys with
                // one invalid store two strings.
                putStringArrayList(PAGE_KEYS_ARG, ArrayList(pageKeys.filter { it.isValid }.map { it.serialize() }))
            }
        }

        /**
         * Rebuilds the typed result from the bundle sent in onDismiss. For example, a MOVE_PAGES
         * bundle with two page strings and no folder key gives a PagesMove with two deserialized
         * PageKeys and a null notebookKey. An unknown request key or a missing payload throws.
         */
        @JvmStatic fun Result(bundle: Bundle): FolderPickerDialog.Result {
            val requestKey = requireNotNull(bundle.getString(REQUEST_KEY_ARG)) { "Missing request key" }
            val selectedFolderKey = bundle.getString(SELECTED_FOLDER_KEY)?.let { NotebookKey.deserialize(it) }
            return when (requestKey) {
                PDF_IMPORT_REQUEST_KEY -> Result.PdfImport(checkNotNull(BundleCompat.getParcelable(bundle, PDF_URI_ARG, Uri::class.java)) { "Missing PDF URI" }, selectedFolderKey)
                NEBO_FILE_IMPORT_REQUEST_KEY -> Result.NeboFileImport(checkNotNull(BundleCompat.getParcelable(bundle, NEBO_FILE_URI_ARG, Uri::class.java)) { "Missing Nebo file URI" }, selectedFolderKey)
                MOVE_PAGES_REQUEST_KEY -> Result.PagesMove(checkNotNull(bundle.getStringArrayList(PAGE_KEYS_ARG)) { "Missing page keys" }.map { PageKey.deserialize(it) }, selectedFolderKey)
                else -> throw IllegalArgumentException("Unsupported request key $requestKey")
            }
        }
    }
}
