/*
 * Asks the user to confirm a restore, using a title and message taken from the arguments, and
 * answers its target fragment through onActivityResult. OK sends RESULT_OK with no data, while
 * Cancel or Back sends RESULT_CANCELED. Each path dismisses the dialog before reporting.
 */
package com.evtatec.nebo.backup.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.nebo.common.R

class ConfirmRestoreDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val requireContext = requireContext()
        val builder = MaterialAlertDialogBuilder(requireContext)
        val requireArguments = requireArguments()
        // A missing title or message throws here, so the dialog must be built through newInstance,
        // which puts both strings.
        builder.setTitle(requireArguments.getString(CONFIRM_RESTORE_DIALOG_FRAGMENT_TITLE) ?: throw IllegalArgumentException("Required value was null."))
        builder.setMessage(requireArguments.getString(CONFIRM_RESTORE_DIALOG_FRAGMENT_MESSAGE) ?: throw IllegalArgumentException("Required value was null."))
        builder.setOnKeyListener { _, keyCode, event ->
            if (isAdded && keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onCancel()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        builder.setPositiveButton(R.string.dialog_ok) { _, _ ->
            dismiss()
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
        }
        builder.setNegativeButton(R.string.dialog_cancel) { _, _ ->
            onCancel()
        }
        val create = builder.create()
        // Stops a touch outside the dialog from closing it without a result being sent.
        create.setCanceledOnTouchOutside(false)
        return create
    }

    /**
     * Shared by the Cancel button and the Back key, so both send RESULT_CANCELED with no data.
     */
    private fun onCancel() {
        dismiss()
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
    }

    companion object {
        const val TAG = "ConfirmRestoreDialogFragment"
        private const val CONFIRM_RESTORE_DIALOG_FRAGMENT_TITLE = "CONFIRM_RESTORE_DIALOG_FRAGMENT_TITLE"
        private const val CONFIRM_RESTORE_DIALOG_FRAGMENT_MESSAGE = "CONFIRM_RESTORE_DIALOG_FRAGMENT_MESSAGE"

        fun newInstance(title: String, message: String) =
            ConfirmRestoreDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(CONFIRM_RESTORE_DIALOG_FRAGMENT_TITLE, title)
                    putString(CONFIRM_RESTORE_DIALOG_FRAGMENT_MESSAGE, message)
                }
            }
    }
}
