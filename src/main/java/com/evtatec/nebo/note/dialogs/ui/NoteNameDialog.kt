/*
 * Asks for a note name in a Material alert dialog and returns it through the fragment result API.
 * newInstance stores the serialized page key and the current name as arguments, and onCreate reads
 * the name. The OK button sends both back under REQUEST_KEY before dismissing.
 */
package com.evtatec.nebo.note.dialogs.ui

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

  companion object {
    const val TAG = "NoteNameDialog"
    const val REQUEST_KEY = "NoteNameDialog_KEY"
    const val PAGE_KEY_KEY = "PAGE_KEY_KEY"
    const val NOTE_NAME_KEY = "NOTE_NAME_KEY"

    @JvmStatic
    fun newInstance(pageKey: PageKey, name: String): NoteNameDialog {
      return NoteNameDialog().apply {
        arguments = Bundle().apply {
          putString(PAGE_KEY_KEY, pageKey.serialize())
          putString(NOTE_NAME_KEY, name)
        }
      }
    }
  }

  private lateinit var title: String

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Read once here so onCreateDialog can prefill the field; requireArguments throws if the
    // dialog was built without arguments.
    title = requireArguments().getString(NOTE_NAME_KEY, "")
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val file = layoutInflater.inflate(R.layout.page_title_dialog, null)
    val editText = file.findViewById<EditText>(R.id.page_title).apply {
      setText(title)
      // Puts the cursor at the end of the name, capped at 5000; a 6000-character name leaves it at
      // 5000.
      setSelection(title.length.coerceAtMost(5000))
      requestFocus()
    }
    val dialog = MaterialAlertDialogBuilder(requireContext())
      .setView(file)
      .setTitle(R.string.note_title_dialog_title)
      .setPositiveButton(com.evtatec.nebo.common.R.string.dialog_ok) { _, _ ->
        val result = Bundle().apply {
          // The page key goes back as the same serialized string, so the listener can tell which
          // page the name belongs to.
          putString(PAGE_KEY_KEY, arguments?.getString(PAGE_KEY_KEY))
          putString(NOTE_NAME_KEY, editText.text.toString())
        }
        setFragmentResult(REQUEST_KEY, result)
        dismiss()
      }
      .setNegativeButton(com.evtatec.nebo.common.R.string.dialog_cancel, null)
      .create()
    // Shown before getButton, which returns the button only once the dialog has been created.
    dialog.show()
    val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
    // An editor action on the field clicks OK when that button is enabled and reports the action
    // as handled; otherwise it returns false and default handling goes on.
    editText.setOnEditorActionListener { _, _, _ ->
      if (positiveButton.isEnabled) {
        positiveButton.callOnClick()
        true
      } else false
    }
    return dialog
  }

  fun show(fragmentManager: FragmentManager) {
    show(fragmentManager, TAG)
  }
}
