/*
 * Lets the user pick a notebook, either to import a PDF into or to move pages into, and reports
 * the choice through the fragment result API. The companion factories pack a request key plus a
 * payload into the arguments: the PDF Uri, or the serialized page keys. onCreate turns that key
 * into a Config, which sets the title, labels, empty-state text and language check. A
 * fragment-scoped view model supplies the collections, the filter and the selection, while the
 * `result` field tracks how the dialog ends. onDismiss publishes a bundle under the request key,
 * and the companion `Result(bundle)` turns that bundle back into a typed Result.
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
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.evtatec.android.utils.allowWindowToBeResizedWithVirtualKeyboard
import com.evtatec.android.utils.showAtMostOnce
import com.evtatec.android.utils.getPrimaryLocale
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.dms.core.model.CollectionModel
import com.evtatec.nebo.dms.core.model.NotebookModel
import com.evtatec.nebo.dms.expandlist.DmsSimpleAdapter
import com.evtatec.nebo.languagemanager.presentation.LanguageViewModel
import com.evtatec.nebo.languagemanager.util.ISuggestedLanguagesProvider
import com.evtatec.nebo.languagemanager.util.LanguageNameHelper
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey

class NotebookPickerDialog : DialogFragment() {

    /**
     * Read from the arguments in onCreate. It is also the fragment result key, and it is echoed
     * inside the result bundle so that `Result(bundle)` can choose the subtype.
     */
    private lateinit var requestKey: String
    /**
     * Chosen once in onCreate from requestKey, so no view or dismiss code may run before onCreate.
     */
    private lateinit var config: Config

    private lateinit var dmsAdapter: DmsSimpleAdapter

    /**
     * These views are set in onCreateView and cleared in onDestroyView, so every later use goes
     * through `?.`.
     */
    private var toolbar: Toolbar? = null
    private var searchView: SearchView? = null
    private var dmsList: RecyclerView? = null
    private var dmsListEmptyState: View? = null
    private var dmsListEmptyStateSubtitle: TextView? = null
    private var negativeButton: View? = null
    private var positiveButton: View? = null

    /**
     * Scoped to this fragment, so the filter and selection belong to this dialog instance.
     */
    private val dmsViewModel by viewModels<SimpleDMSViewModel> { SimpleDMSViewModel.Factory }

    /**
     * Shared at activity scope. The application object must implement ISuggestedLanguagesProvider,
     * otherwise the cast throws when the view model is first created.
     */
    private val languageViewModel by activityViewModels<LanguageViewModel> {
        LanguageViewModel.Factory(
            LanguageNameHelper(requireActivity().resources.configuration.getPrimaryLocale()),
            (requireActivity().application as ISuggestedLanguagesProvider).provideSuggestedLanguages(),
        )
    }

    /**
     * Stays UNDEFINED until the dialog ends. onImport sets NOTEBOOK_SELECTED, the state observer
     * sets NO_NOTEBOOK, and onDismiss turns a still-UNDEFINED value into CANCELED.
     */
    private var result: Int = UNDEFINED_RESULT_CODE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fails at once if the dialog was built without one of the companion factories.
        requestKey = requireNotNull(requireArguments().getString(REQUEST_KEY_ARG)) {
            "Missing request key"
        }

        // Any key other than the two factory keys throws, so only those two modes exist.
        config = when (requestKey) {
            PDF_IMPORT_REQUEST_KEY -> Config.ImportPdf

            MOVE_PAGES_REQUEST_KEY -> Config.MovePages

            else -> throw IllegalArgumentException("Unsupported request key $requestKey")
        }

        // Only toMovePages stores a source language. For PDF import this is null, and that mode
        // also turns off the compatibility check.
        val sourceLanguageKey = requireArguments().getString(SOURCE_LANGUAGE_KEY_ARG)
        dmsAdapter = DmsSimpleAdapter(
            config.checkLanguageCompatibility,
            sourceLanguageKey,
            ::onNotebookClicked,
        )

        // No frame; the style comes from the getTheme override below.
        setStyle(STYLE_NO_FRAME, theme)
    }

    /**
     * A notebook with a blank language identifier is ignored, so the current selection and the
     * positive button state stay unchanged.
     */
    private fun onNotebookClicked(notebook: NotebookModel) {
        if (notebook.languageLocaleIdentifier.isNotBlank()) {
            dmsViewModel.selectNotebook(notebook.notebookKey)
        }
    }

    override fun getTheme(): Int {
        return com.evtatec.nebo.common.R.style.AutoSize_Dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = LayoutInflater
            .from(requireActivity())
            .inflate(R.layout.notebook_picker_dialog, container, false)

        toolbar = view.findViewById<Toolbar>(R.id.notebook_picker_dialog_toolbar)
            .apply {
                // The navigation icon is kept only when the resource flag marks the dialog as
                // fullscreen; otherwise the negative button or back closes it.
                val isFullscreenDialog = resources.getBoolean(R.bool.dms_fullscreen_dialog)
                if (!isFullscreenDialog) {
                    navigationIcon = null
                }

                // ImportPdf uses the legacy title string and MovePages uses the other one.
                val titleRes = when (config) {
                    Config.ImportPdf -> R.string.notebook_picker_dialog_title_legacy
                    Config.MovePages -> R.string.notebook_picker_dialog_title
                }
                setTitle(titleRes)
            }

        // Null if the menu item is missing or its action view is not a SearchView. A maximum
        // maxWidth lets the search field stretch across the toolbar.
        searchView = toolbar?.menu
            ?.findItem(R.id.notebook_picker_toolbar_filter)
            ?.actionView
            ?.let { it as? SearchView }
            ?.apply { maxWidth = Int.MAX_VALUE }

        dmsList = view.findViewById<RecyclerView>(R.id.notebook_picker_list)
            .apply { adapter = dmsAdapter }

        dmsListEmptyState = view.findViewById(R.id.notebook_picker_list_empty_state)
        // A label of 0 means no subtitle, so MovePages hides this view and ImportPdf shows its own
        // label here.
        dmsListEmptyStateSubtitle = view.findViewById<TextView>(R.id.notebook_picker_list_empty_state_subtitle)
            .apply {
                setVisibility(if (config.emptyStateLabelRes != 0) View.VISIBLE else View.GONE)
                if (config.emptyStateLabelRes != 0) {
                    setText(config.emptyStateLabelRes)
                } else {
                    text = null
                }
            }

        negativeButton = view.findViewById(R.id.notebook_picker_negative_button)
        // The button label depends on the mode: import for ImportPdf, move for MovePages.
        positiveButton = view.findViewById<Button>(R.id.notebook_picker_positive_button)
            .apply { setText(config.primaryActionLabelRes) }

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back is handled on key up by dismissing, so onDismiss reports the outcome. The key-down
        // event and all other keys return false and reach the dialog's default handling.
        dialog.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                dialog.dismiss()
                true
            } else {
                false
            }
        }
        return dialog
    }

    fun show(fragmentManager: FragmentManager) {
        // Shown under TAG through the showAtMostOnce helper.
        this.showAtMostOnce(fragmentManager, TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each state sets `result`. Loading and Ready leave it UNDEFINED, and Ready also refreshes
        // the list. NoNotebook closes the dialog, which then reports a null notebook key.
        dmsViewModel.state
            .observe(this) { state ->
                result = when (state) {
                    is SimpleDMSViewModel.DMSState.Loading -> UNDEFINED_RESULT_CODE
                    is SimpleDMSViewModel.DMSState.NoNotebook -> NO_NOTEBOOK_RESULT_CODE
                    is SimpleDMSViewModel.DMSState.Ready -> {
                        onCollectionsUpdated(state.collections)
                        UNDEFINED_RESULT_CODE
                    }
                }

                // This `when` only yields UNDEFINED or NO_NOTEBOOK, so in practice only NoNotebook
                // reaches dismiss here.
                if (result != NOTEBOOK_SELECTED_RESULT_CODE && result != UNDEFINED_RESULT_CODE) {
                    dismiss()
                }
            }

        // The positive button is enabled only while a notebook is selected. Opening the search
        // clears the selection, which disables it again.
        dmsViewModel.selectedNotebook
            .observe(this) { positiveButton?.isEnabled = it != null }

        // The emitted list itself is ignored; the adapter gets the view model's
        // installedLanguageKeys.
        languageViewModel.languages
            .observe(this) { dmsAdapter.languagesUpdated(languageViewModel.installedLanguageKeys) }
    }

    private fun onCollectionsUpdated(collections: List<CollectionModel>) {
        dmsAdapter.setParentList(collections, true)

        // The count is taken after the new list is set. For example, a filter that matches nothing
        // gives 0 items, which hides the list and shows the empty state.
        val hasItems = dmsAdapter.itemCount > 0
        dmsListEmptyState?.isVisible = !hasItems
        dmsList?.isVisible = hasItems

        if (!hasItems) {
            // This replaces the subtitle text. For MovePages the subtitle view stays GONE, so only
            // the empty-state container appears.
            dmsListEmptyStateSubtitle?.setText(R.string.notebook_picker_empty_state_subtitle_no_notebook)
        }
    }

    override fun onStart() {
        super.onStart()

        // Listeners are attached here and removed in onStop, so they only run while the dialog is
        // started.
        toolbar?.setNavigationOnClickListener { dismiss() }
        // Submit and every text change both filter, so the list updates as the user types.
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(label: String): Boolean {
                onFilterUpdate(label)
                return true
            }

            override fun onQueryTextChange(label: String): Boolean {
                onFilterUpdate(label)
                return true
            }
        })
        searchView?.setOnSearchClickListener {
            // Clear the current selection when the search opens
            dmsViewModel.selectNotebook(null)
        }
        negativeButton?.setOnClickListener { dismiss() }
        positiveButton?.setOnClickListener { onImport() }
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
        // The adapter is detached before the list reference is dropped. dmsAdapter itself was
        // created in onCreate and is reused when the view is created again.
        dmsList?.setAdapter(null)
        dmsList = null
        dmsListEmptyState = null
        dmsListEmptyStateSubtitle = null
        negativeButton = null
        positiveButton = null
        super.onDestroyView()
    }

    private fun onFilterUpdate(label: String) {
        dmsViewModel.filter(label)
    }

    private fun onImport() {
        // `result` must be set before dismiss, because onDismiss reads it to decide whether to
        // forward the selection.
        result = NOTEBOOK_SELECTED_RESULT_CODE
        dismiss()
    }

    /**
     * Every way of closing the dialog ends here: back, navigation icon, negative button, positive
     * button and the NoNotebook state.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // For example, tapping the negative button leaves UNDEFINED, which becomes CANCELED here,
        // so the notebook key below is null.
        if (result == UNDEFINED_RESULT_CODE) {
            result = CANCELED_RESULT_CODE
        }

        // The selection is forwarded only after the positive button. A notebook that was
        // highlighted but not confirmed is reported as null.
        val selectedNotebook = when (result) {
            NOTEBOOK_SELECTED_RESULT_CODE -> dmsViewModel.selectedNotebook.value
            else -> null
        }

        // Serialized to a string for the bundle. A null key stays null, and `Result(bundle)` then
        // yields a null notebookKey.
        val notebookKey = selectedNotebook?.serialize()
        when {
            config == Config.ImportPdf -> {
                val bundle = Bundle()
                bundle.putString(REQUEST_KEY_ARG, requestKey)

                // The original Uri is echoed back to the caller. If it is missing from the
                // arguments, this throws during dismiss.
                val pdfUri = requireNotNull(BundleCompat.getParcelable(requireArguments(), PDF_URI_ARG, Uri::class.java)) {
                    "Missing PDF Uri $PDF_URI_ARG"
                }
                bundle.putParcelable(PDF_URI_ARG, pdfUri)
                bundle.putString(SELECTED_NOTEBOOK_KEY, notebookKey)

                setFragmentResult(requestKey, bundle)
            }

            config == Config.MovePages -> {
                val bundle = Bundle()
                // These are copied as they are from the arguments; toMovePages already filtered
                // and serialized them.
                val pageKeys = requireNotNull(requireArguments().getStringArrayList(PAGE_KEYS_ARG)) {
                    "Missing page keys $PAGE_KEYS_ARG"
                }

                bundle.putString(REQUEST_KEY_ARG, requestKey)
                bundle.putStringArrayList(PAGE_KEYS_ARG, pageKeys)
                bundle.putString(SELECTED_NOTEBOOK_KEY, notebookKey)

                setFragmentResult(requestKey, bundle)
            }
        }
    }

    /**
     * Settings for each mode. An emptyStateLabelRes of 0 means no subtitle, and
     * checkLanguageCompatibility is passed to the adapter.
     */
    private sealed class Config(
        @StringRes val emptyStateLabelRes: Int,
        @StringRes val primaryActionLabelRes: Int,
        val checkLanguageCompatibility: Boolean,
    ) {
        data object ImportPdf : Config(
            R.string.notebook_picker_empty_state_subtitle_no_notebook,
            R.string.notebook_picker_action_import,
            checkLanguageCompatibility = false,
        )

        data object MovePages : Config(
            0,
            R.string.notebook_picker_action_move,
            checkLanguageCompatibility = true,
        )
    }

    /**
     * Sealed result type, contains the selected notebook key or null if no notebook was selected
     */
    sealed class Result(open val notebookKey: NotebookKey?) {
        /**
         * Produced for PDF_IMPORT_REQUEST_KEY bundles and carries back the Uri that was given to
         * toImportPdf.
         */
        class PdfImport(val pdfUri: Uri, override val notebookKey: NotebookKey?) : Result(notebookKey)
        /**
         * Produced for MOVE_PAGES_REQUEST_KEY bundles, with the page keys deserialized from their
         * strings.
         */
        class PagesMove(val pageKeys: List<PageKey>, override val notebookKey: NotebookKey?) : Result(notebookKey)
    }

    companion object {
        /**
         * Private because it is never published: onDismiss turns it into CANCELED first.
         */
        private const val UNDEFINED_RESULT_CODE = -1

        const val NOTEBOOK_SELECTED_RESULT_CODE = 0
        const val CANCELED_RESULT_CODE = 1
        const val NO_NOTEBOOK_RESULT_CODE = 2

        const val TAG = "ChooseNotebookForImportDialog"

        const val RESULT_KEY = "RESULT_KEY"
        const val SELECTED_NOTEBOOK_KEY = "SELECTED_NOTEBOOK_KEY"
        /**
         * Each key is used both as the argument value and as the fragment result key, so callers
         * listen for results under these constants.
         */
        const val PDF_IMPORT_REQUEST_KEY = "${TAG}_PDF_IMPORT_REQUEST_KEY"
        const val MOVE_PAGES_REQUEST_KEY = "${TAG}_MOVE_PAGES_REQUEST_KEY"

        private const val REQUEST_KEY_ARG = "REQUEST_KEY_ARG"
        private const val PAGE_KEYS_ARG = "PAGE_KEYS_ARG"
        private const val PDF_URI_ARG = "PDF_URI_ARG"
        private const val SOURCE_LANGUAGE_KEY_ARG = "SOURCE_LANGUAGE_KEY_ARG"

        @JvmStatic
        fun toImportPdf(pdfUri: Uri): NotebookPickerDialog {
            return NotebookPickerDialog().apply {
                arguments = Bundle().apply {
                    putString(REQUEST_KEY_ARG, PDF_IMPORT_REQUEST_KEY)
                    putParcelable(PDF_URI_ARG, pdfUri)
                }
            }
        }

        @JvmStatic
        fun toMovePages(sourceLanguageKey: String, pageKeys: List<PageKey>): NotebookPickerDialog {
            // Invalid page keys are dropped before serialization. For example, three keys with one
            // invalid give two strings, so the result can hold fewer pages than were passed in.
            val serializedPageKeys = pageKeys
                .filter { it.isValid }
                .map { it.serialize() }

            return NotebookPickerDialog().apply {
                arguments = Bundle().apply {
                    putString(REQUEST_KEY_ARG, MOVE_PAGES_REQUEST_KEY)
                    putString(SOURCE_LANGUAGE_KEY_ARG, sourceLanguageKey)
                    putStringArrayList(PAGE_KEYS_ARG, ArrayList(serializedPageKeys))
                }
            }
        }

        @JvmStatic
        fun Result(bundle: Bundle): Result {
            val requestKey = requireNotNull(bundle.getString(REQUEST_KEY_ARG)) {
                "Missing request key"
            }

            // The key is absent or null when the dialog was cancelled or had no notebook, and then
            // deserialize is never called.
            val notebookKey = bundle
                .getString(SELECTED_NOTEBOOK_KEY)
                ?.let { NotebookKey.deserialize(it) }

            return when (requestKey) {
                PDF_IMPORT_REQUEST_KEY -> {
                    val pdfUri = requireNotNull(BundleCompat.getParcelable(bundle, PDF_URI_ARG, Uri::class.java)) {
                        "Missing PDF URI"
                    }

                    Result.PdfImport(pdfUri, notebookKey)
                }

                MOVE_PAGES_REQUEST_KEY -> {
                    val pageKeys = requireNotNull(bundle.getStringArrayList(PAGE_KEYS_ARG)) {
                        "Missing page keys"
                    }

                    Result.PagesMove(pageKeys.map { PageKey.deserialize(it) }, notebookKey)
                }

                else -> throw IllegalArgumentException("Unsupported request key $requestKey")
            }
        }
    }
}
