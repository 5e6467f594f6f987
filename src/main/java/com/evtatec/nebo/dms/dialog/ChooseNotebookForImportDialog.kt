/*
 * Lets the user pick a notebook for an import and reports the outcome through the fragment result
 * API. SimpleDMSViewModel supplies the collection state, which fills DmsSimpleAdapter. A notebook
 * click selects it in the view model, and that selection enables the positive button. Search text
 * is passed to the view model's filter. Listeners are attached in onStart and removed in onStop,
 * and view references are dropped in onDestroyView. However the dialog closes, onDismiss turns the
 * result field into a bundle sent under REQUEST_KEY.
 */
package com.evtatec.nebo.dms.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.evtatec.android.utils.getPrimaryLocale
import com.evtatec.nebo.common.R as CommonR
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.dms.core.model.CollectionModel
import com.evtatec.nebo.dms.core.model.NotebookModel
import com.evtatec.nebo.dms.dialog.SimpleDMSViewModel.DMSState
import com.evtatec.nebo.dms.expandlist.DmsSimpleAdapter
import com.evtatec.nebo.languagemanager.presentation.LanguageViewModel
import com.evtatec.nebo.languagemanager.util.ISuggestedLanguagesProvider
import com.evtatec.nebo.languagemanager.util.LanguageNameHelper

class ChooseNotebookForImportDialog : DialogFragment() {

    /**
     * Scoped to this fragment, so the selection and filter last only as long as this dialog
     * instance.
     */
    private val dmsViewModel: SimpleDMSViewModel by viewModels {
        SimpleDMSViewModel.factory
    }

    /**
     * Shared with the activity. The factory casts the Application to ISuggestedLanguagesProvider,
     * so first access throws ClassCastException if the Application does not implement it.
     */
    private val languageViewModel: LanguageViewModel by activityViewModels {
        val activity = requireActivity()
        val configuration = activity.resources.configuration
        val primaryUiLocale = configuration.getPrimaryLocale()
        val languagesProvider = (activity.application as ISuggestedLanguagesProvider).provideSuggestedLanguages()
        LanguageViewModel.Factory(LanguageNameHelper(primaryUiLocale), languagesProvider)
    }

    /**
     * Holds UNDEFINED until Import is pressed or the state reports NoNotebook. onDismiss reads it,
     * so it must be set before dismiss() is called.
     */
    private var result: Int = UNDEFINED_RESULT_CODE

    /**
     * Created with the fragment rather than the view, so the same adapter is reattached each time
     * the view is recreated.
     */
    private val dmsAdapter = DmsSimpleAdapter(::onNotebookClicked)

    // Views
    private var toolbar: Toolbar? = null
    private var searchView: SearchView? = null
    private var dmsContent: View? = null
    private var dmsList: RecyclerView? = null
    private var dmsListEmptyState: View? = null
    private var dmsListEmptyStateSubtitle: TextView? = null
    private var negativeButton: View? = null
    private var positiveButton: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, theme)
    }

    override fun getTheme(): Int = CommonR.style.AutoSize_Dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LayoutInflater.from(requireActivity()).inflate(R.layout.import_into_dms_dialog, container, false).apply {

            toolbar = findViewById<Toolbar>(R.id.import_into_dms_dialog_toolbar).apply {
                // The navigation icon is kept only when the resource marks the dialog as
                // fullscreen. Otherwise the toolbar shows no back arrow.
                if (!resources.getBoolean(R.bool.dms_fullscreen_dialog)) {
                    navigationIcon = null
                }
            }
            // The SearchView is the action view of the filter menu item. The safe cast leaves null
            // if it is absent, and the later null-checked calls then do nothing.
            searchView = toolbar?.menu?.findItem(R.id.import_into_dms_toolbar_filter)?.actionView as? SearchView?
            searchView?.maxWidth = Int.MAX_VALUE

            dmsContent = findViewById(R.id.import_into_dms_content)

            dmsList = findViewById<RecyclerView>(R.id.import_into_dms_list).also {
                it.adapter = dmsAdapter
            }
            dmsListEmptyState = findViewById(R.id.import_into_dms_list_empty_state)
            dmsListEmptyStateSubtitle = findViewById(R.id.import_into_dms_list_empty_state_subtitle)

            negativeButton = findViewById(R.id.import_into_dms_negative_button)
            positiveButton = findViewById(R.id.import_into_dms_positive_button)
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.setOnKeyListener { _, keyCode, keyEvent ->
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        // Dismissing only on ACTION_UP closes the dialog once per Back press. The
                        // ACTION_DOWN event returns false and is not consumed.
                        if (keyEvent.action == KeyEvent.ACTION_UP) {
                            dialog.dismiss()
                            true
                        } else false
                    }
                    else -> false
                }
            }
        }
    }

    fun show(fragmentManager: FragmentManager) =
        show(fragmentManager, TAG)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dmsViewModel.state.observe(this) {
            // Loading and Ready leave the code UNDEFINED, so the dialog stays open. NoNotebook
            // sets code 2 and dismisses at once, and onDismiss then reports
            // NO_NOTEBOOK_RESULT_CODE.
            result = when (it) {
                is DMSState.Loading -> UNDEFINED_RESULT_CODE
                is DMSState.Ready -> {
                    onCollectionsUpdated(it.collections)
                    UNDEFINED_RESULT_CODE
                }
                is DMSState.NoNotebook -> NO_NOTEBOOK_RESULT_CODE
            }
            // Leave the dialog if not loading anymore
            if (result != NOTEBOOK_SELECTED_RESULT_CODE && result != UNDEFINED_RESULT_CODE) {
                dismiss()
            }
        }
        dmsViewModel.selectedNotebook.observe(this) {
            // Import is clickable only while a notebook is selected. A null selection disables it.
            positiveButton?.isEnabled = it != null
        }
        languageViewModel.languages.observe(this) {
            // Each emission refreshes the adapter with the installed language keys, not with the
            // emitted value itself.
            dmsAdapter.languagesUpdated(languageViewModel.installedLanguageKeys)
        }
    }

    // Input

    override fun onStart() {
        super.onStart()
        toolbar?.setNavigationOnClickListener {
            dismiss()
        }
        searchView?.run {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submit and change both forward the query to the filter and return true to mark
                // the event handled.
                override fun onQueryTextSubmit(s: String) = true.also { onFilterUpdate(s) }
                override fun onQueryTextChange(s: String) = true.also { onFilterUpdate(s) }
            })
            // Opening the search clears the selection, which disables the positive button until a
            // notebook is picked again.
            setOnSearchClickListener { dmsViewModel.selectNotebook(null) }
        }

        // Buttons
        negativeButton?.setOnClickListener {
            dismiss()
        }
        positiveButton?.setOnClickListener {
            onImport()
        }
    }

    override fun onStop() {
        // Mirrors onStart, which reattaches all five listeners when the dialog becomes visible
        // again.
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
        dmsContent = null
        // The adapter outlives the view, so it is detached before the RecyclerView reference is
        // dropped.
        dmsList?.adapter = null
        dmsList = null
        dmsListEmptyState = null
        dmsListEmptyStateSubtitle = null
        negativeButton = null
        positiveButton = null
        super.onDestroyView()
    }

    private fun onFilterUpdate(filter: String) {
        dmsViewModel.filter(filter)
    }

    // Data Update

    private fun onCollectionsUpdated(collections: List<CollectionModel>) {
        dmsAdapter.setParentList(collections, true)
        // The empty state is chosen from the adapter's item count after the update. For zero items
        // it shows the no-notebook subtitle and hides the content.
        if (dmsAdapter.itemCount == 0) {
            dmsListEmptyState?.visibility = View.VISIBLE
            dmsListEmptyStateSubtitle?.setText(R.string.import_into_dms_empty_state_subtitle_no_notebook)
            dmsContent?.visibility = View.GONE
        } else {
            dmsListEmptyState?.visibility = View.GONE
            dmsContent?.visibility = View.VISIBLE
        }
    }

    // UI

    fun onNotebookClicked(notebookModel: NotebookModel) {
        // Notebooks with a blank languageLocaleIdentifier ignore clicks and cannot be selected.
        if (notebookModel.languageLocaleIdentifier.isNotBlank()) {
            dmsViewModel.selectNotebook(notebookModel.notebookKey)
        }
    }

    private fun onImport() {
        // Set before dismiss() because onDismiss builds the result from this field.
        result = NOTEBOOK_SELECTED_RESULT_CODE
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Back, Cancel and the toolbar arrow leave UNDEFINED, which is reported as
        // CANCELED_RESULT_CODE.
        if (result == UNDEFINED_RESULT_CODE) {
            result = CANCELED_RESULT_CODE
        }

        // Only an Import sends the serialized notebook. Every other outcome stores a null string
        // under SELECTED_NOTEBOOK_KEY.
        val selectedNotebook = if (result == NOTEBOOK_SELECTED_RESULT_CODE) {
            dmsViewModel.selectedNotebook.value?.serialize()
        } else null

        val resultBundle = Bundle().apply {
            putInt(RESULT_KEY, result)
            putString(SELECTED_NOTEBOOK_KEY, selectedNotebook)
        }
        // Listeners registered for REQUEST_KEY receive RESULT_KEY and SELECTED_NOTEBOOK_KEY
        // together in one bundle.
        setFragmentResult(REQUEST_KEY, resultBundle)
    }

    companion object {

        const val TAG = "ImportExtFileIntoDMS"

        /**
         * Derived from TAG, giving "ImportExtFileIntoDMS_REQUEST_KEY".
         */
        const val REQUEST_KEY = "${TAG}_REQUEST_KEY"

        const val RESULT_KEY = "RESULT_KEY"
        const val SELECTED_NOTEBOOK_KEY = "SELECTED_NOTEBOOK_KEY"

        const val NOTEBOOK_SELECTED_RESULT_CODE = 0
        const val CANCELED_RESULT_CODE = 1
        const val NO_NOTEBOOK_RESULT_CODE = 2

        /**
         * Never delivered, because onDismiss replaces it with CANCELED_RESULT_CODE.
         */
        private const val UNDEFINED_RESULT_CODE = -1

        @JvmStatic
        fun newInstance(): ChooseNotebookForImportDialog {
            return ChooseNotebookForImportDialog()
        }

    }
}
