/*
 * A dialog fragment that lets the user name a new collection or rename an existing one, and sends
 * the typed name back through the parent fragment manager's fragment result API. newInstance packs
 * a request key and an optional serialized collection key into the arguments. onCreate reads them
 * to pick the DialogSpec and the starting name, preferring a name saved in instance state.
 * onCreateDialog builds the view and wires the text field, whose edits update collectionName and
 * re-run validation that enables or disables the positive button. onDestroyView drops the view
 * references and listeners.
 */
package com.evtatec.nebo.dms.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evtatec.nebo.dms.R
import com.evtatec.nebo.dms.core.CollectionPropertiesValidator
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.snt.core.CollectionKey

class CollectionDialog : DialogFragment(), TextWatcher {

    private lateinit var libraryRepository: LibraryRepository

    /**
     * Current text of the name field; it is saved across recreation and is the name sent in the
     * result.
     */
    private var collectionName: String = ""
    private var collectionNameField: TextInputEditText? = null
    private var collectionInputLayout: TextInputLayout? = null
    private var positiveButton: Button? = null

    /**
     * Null in New mode; in Edit mode it holds the key parsed from the arguments, which is echoed
     * back in the result.
     */
    private var initialCollectionKey: CollectionKey? = null
    private var initialCollectionName: String = ""

    private lateinit var spec: DialogSpec

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application must implement LibraryRepository.Provider, or this cast throws
        // ClassCastException.
        libraryRepository =
            (requireActivity().application as LibraryRepository.Provider).provideLibraryRepository()

        val arguments = requireArguments()
        val requestKey =
            requireNotNull(arguments.getString(REQUEST_KEY))
        // Any request key other than REQUEST_KEY_EDIT is treated as a New request.
        if (requestKey == REQUEST_KEY_EDIT) {
            spec = DialogSpec.Edit
            val collectionKey =
                CollectionKey.deserialize(requireNotNull(arguments.getString(COLLECTION_KEY_KEY)))
            initialCollectionKey = collectionKey
            // The collection must still exist; if getCollection returns null, requireNotNull
            // throws IllegalArgumentException.
            val collection = requireNotNull(libraryRepository.getCollection(collectionKey))
            initialCollectionName = collection.name
        } else {
            spec = DialogSpec.New
            initialCollectionKey = null
            initialCollectionName = ""
        }
        // Saved state wins so a recreated dialog keeps the user's edits; e.g. editing "Notes" into
        // "Notes 2" reopens with "Notes 2", not "Notes".
        collectionName = when {
            savedInstanceState != null -> savedInstanceState.getString(COLLECTION_NAME_KEY, "")
            initialCollectionKey != null -> initialCollectionName
            else -> ""
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val inflater = LayoutInflater.from(context)
        @SuppressLint("InflateParams") val dialogView =
            inflater.inflate(R.layout.collection_dialog, null)
        val builder = MaterialAlertDialogBuilder(context)
            .setView(dialogView)
            .setTitle(spec.title)
            .setPositiveButton(spec.positiveAction) { _, _ ->
                val result = Bundle()
                // In New mode the key is null, so a null string is stored under
                // COLLECTION_KEY_KEY.
                result.putString(COLLECTION_KEY_KEY, initialCollectionKey?.serialize())
                result.putString(COLLECTION_NAME_KEY, collectionName)
                // The result goes out under the same request key the caller passed in, so a
                // listener registered for that key receives it.
                val requestKey : String = when(spec) {
                    DialogSpec.Edit -> REQUEST_KEY_EDIT
                    DialogSpec.New -> REQUEST_KEY_NEW
                }
                parentFragmentManager.setFragmentResult(requestKey, result)
            }
            .setNegativeButton(spec.negativeAction, null)
        collectionInputLayout = dialogView.findViewById(R.id.collection_input_layout)
        collectionNameField = dialogView.findViewById<TextInputEditText>(R.id.collection_title)?.apply {
            // setText below fires onTextChanged, but positiveButton is still null then, so the
            // button's enabled state is only set by the updateUIState call after show().
            addTextChangedListener(this@CollectionDialog)
            setText(collectionName)
            // Places the cursor after the prefilled name.
            setSelection(collectionName.length)

            // The keyboard action submits only while validation keeps the positive button enabled;
            // returning false leaves the event to default handling.
            setOnEditorActionListener { _, _, _ ->
                if (positiveButton != null && positiveButton!!.isEnabled) {
                    positiveButton?.callOnClick()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
        val dialog = builder.create().apply {
            // Both the fragment and the dialog are made non-cancelable, so back presses and
            // outside taps do not dismiss it; only the buttons close it.
            this@CollectionDialog.isCancelable = false
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // The dialog is shown here because AlertDialog.getButton returns null until the dialog
            // has been created.
            show()
        }
        collectionNameField?.requestFocus()
        positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // Sets the first enabled state now that positiveButton exists.
        updateUIState()
        return dialog
    }

    /**
     * Detaches the listeners and clears the view references so none outlives the destroyed view.
     */
    override fun onDestroyView() {
        collectionNameField?.apply {
            removeTextChangedListener(this@CollectionDialog)
            setOnEditorActionListener(null)
        }
        collectionNameField = null
        collectionInputLayout = null
        positiveButton = null
        super.onDestroyView()
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

    /**
     * Every edit re-validates the whole name through the repository.
     */
    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        collectionName = charSequence.toString()
        updateUIState()
    }

    override fun afterTextChanged(editable: Editable) {}

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(COLLECTION_NAME_KEY, collectionName)
        super.onSaveInstanceState(outState)
    }

    private fun updateUIState() {
        val status = libraryRepository.validateCollection(collectionName)
        // Any status other than Valid disables the button; while positiveButton is null this does
        // nothing.
        positiveButton?.isEnabled = status is CollectionPropertiesValidator.Status.Valid
    }

    companion object {
        const val COLLECTION_KEY_KEY = "COLLECTION_KEY_KEY"
        const val COLLECTION_NAME_KEY = "COLLECTION_NAME_KEY"

        private const val REQUEST_KEY = "REQUEST_KEY"

        /**
         * Create a new instance for editing an existing collection
         *
         * @param requestKey       request key used to send result back to caller via
         *  [androidx.fragment.app.FragmentManager.setFragmentResult]
         * @param collectionKey    key that identify the collection to edit. For now it should
         * be not null when requestKey = [REQUEST_KEY_EDIT], otherwise it is a programming error
         * and [IllegalArgumentException] will be thrown
         */
        @JvmStatic
        fun newInstance(requestKey: String, collectionKey: CollectionKey?): CollectionDialog {
            // Only an Edit request without a key fails; a New request with a key passes, and
            // onCreate ignores that key.
            require(
                !(REQUEST_KEY_EDIT == requestKey && collectionKey == null)
            ) { "Editing a collection without its key can't work" }
            val dialog = CollectionDialog()

            val args = Bundle()
            args.putString(REQUEST_KEY, requestKey)
            args.putString(COLLECTION_KEY_KEY, collectionKey?.serialize())
            dialog.arguments = args
            return dialog
        }

        const val REQUEST_KEY_NEW = "NEW_COLLECTION_REQUEST_KEY"

        const val REQUEST_KEY_EDIT = "EDIT_COLLECTION_REQUEST_KEY"

        const val TAG_NEW = "TAG_NEW"

        const val TAG_EDIT = "TAG_EDIT"
    }
}
