/*
 * Dialog that lets the user edit a page title and returns it through the fragment result API.
 * newInstance stores the serialized page key and the current title as arguments, and onCreate
 * reads them back. onCreateDialog builds the text field and buttons. On OK, the same key string
 * and the edited text are published under REQUEST_KEY, so the listener can tell which page was
 * renamed. Cancel publishes nothing.
 */
package com.evtatec.nebo.grid

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.evtatec.nebo.R
import com.evtatec.snt.core.PageKey

class PageTitleDialog : DialogFragment() {
    private lateinit var pageKeyStr: String
    private lateinit var title: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle: Bundle = requireArguments()
        // A missing page key fails with IllegalStateException, and a missing title falls back to
        // an empty string.
        pageKeyStr = bundle.getString(PAGE_KEY_KEY) ?: error("Invalid PageKey")
        title = bundle.getString(PAGE_TITLE_KEY, "")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.page_title_dialog, null)
        val editText: TextInputEditText = view.findViewById(R.id.page_title)
        editText.setText(title)
        // Places the cursor after the existing title, so typing appends to it.
        editText.setSelection(title.length)
        editText.requestFocus()
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(view)
            .setTitle(R.string.page_title_dialog_title)
            .setPositiveButton(com.evtatec.nebo.common.R.string.dialog_ok) { _, _ ->
                val bundle = Bundle()
                bundle.putString(PAGE_KEY_KEY, pageKeyStr)
                bundle.putString(PAGE_TITLE_KEY, editText.text.toString())
                dismiss()
                setFragmentResult(REQUEST_KEY, bundle)
            }
            .setNegativeButton(com.evtatec.nebo.common.R.string.dialog_cancel, null)
            .create()
        // The dialog is shown before getButton because AlertDialog creates its buttons only then;
        // called earlier, getButton would return null.
        dialog.show()
        val textButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // The keyboard action key acts like OK while that button is enabled and returns true to
        // consume the event; otherwise the event is left to default handling.
        editText.setOnEditorActionListener { _, _, _ ->
            if (textButton.isEnabled) {
                textButton.callOnClick()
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
        const val TAG = "PageTitleDialog"
        const val REQUEST_KEY = "${TAG}_KEY"
        const val PAGE_KEY_KEY = "PAGE_KEY_KEY"

        const val PAGE_TITLE_KEY = "PAGE_TITLE_KEY"

        @JvmStatic
        fun newInstance(pageKey: PageKey, title: String): PageTitleDialog {
            val instance = PageTitleDialog()
            val bundle = Bundle()
            bundle.putString(PAGE_KEY_KEY, pageKey.serialize())
            bundle.putString(PAGE_TITLE_KEY, title)
            instance.arguments = bundle
            return instance
        }
    }
}
