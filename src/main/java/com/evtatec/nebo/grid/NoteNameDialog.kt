/*
 * Shows a dialog for renaming a page: the current name arrives in the fragment arguments, the user
 * edits it, and OK returns the page key and new name through the fragment result API under
 * REQUEST_KEY. Create it with newInstance so the arguments exist, since onCreate reads them with
 * requireArguments, which throws otherwise. A keyboard action on the text field triggers the OK
 * button.
 */
package com.evtatec.nebo.grid

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.nebo.R
import com.evtatec.snt.core.PageKey

class NoteNameDialog : DialogFragment() {
    private lateinit var title: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing name falls back to an empty string.
        title = requireArguments().getString(NOTE_NAME_KEY, "")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = layoutInflater.inflate(R.layout.page_title_dialog, null)
        val titleEditText = dialogView.findViewById<EditText>(R.id.page_title)
        titleEditText.setText(title)
        // Puts the cursor at the end of the name, or at position 5000 for longer names.
        titleEditText.setSelection(title.length.coerceAtMost(5000))
        titleEditText.requestFocus()

        val dialog =
            MaterialAlertDialogBuilder(requireContext())
                .setView(dialogView)
                .setTitle(R.string.note_title_dialog_title)
                .setPositiveButton(com.evtatec.nebo.common.R.string.dialog_ok) { _, _ ->
                    val result = Bundle()
                    // The serialized page key is copied unchanged from the arguments; it is null
                    // if the arguments lack it.
                    result.putString(PAGE_KEY_KEY, arguments?.getString(PAGE_KEY_KEY))
                    result.putString(NOTE_NAME_KEY, titleEditText.text.toString())
                    dismiss()
                    // Delivered to the listener registered for REQUEST_KEY on the parent fragment
                    // manager.
                    setFragmentResult(REQUEST_KEY, result)
                }.setNegativeButton(com.evtatec.nebo.common.R.string.dialog_cancel, null)
                .create()
        // Shown before returning because AlertDialog creates its buttons on show, so getButton
        // would return null earlier.
        dialog.show()
        val okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // Any editor action submits while OK is enabled; returning false leaves the action to
        // default handling.
        titleEditText.setOnEditorActionListener { _, _, _ ->
            if (okButton.isEnabled) {
                okButton.callOnClick()
                true
            } else {
                false
            }
        }
        return dialog
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    companion object {
        const val TAG = "NoteNameDialog"
        const val PAGE_KEY_KEY = "PAGE_KEY_KEY"
        const val NOTE_NAME_KEY = "NOTE_NAME_KEY"
        const val REQUEST_KEY = "NoteNameDialog_KEY"

        @JvmStatic
        fun newInstance(pageKey: PageKey, name: String): NoteNameDialog {
            val fragment = NoteNameDialog()
            val args = Bundle()
            args.putString(PAGE_KEY_KEY, pageKey.serialize())
            args.putString(NOTE_NAME_KEY, name)
            fragment.arguments = args
            return fragment
        }
    }
}
