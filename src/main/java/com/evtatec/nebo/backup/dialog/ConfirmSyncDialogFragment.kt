/*
 * Shows a modal Material alert that makes the user choose between two actions and reports the
 * choice to the target fragment through onActivityResult. newInstance stores the title, the
 * message and both button labels in the fragment arguments, and onCreateDialog reads them back,
 * throwing when any is missing. The positive button sends RESULT_OK with the ButtonSync ordinal
 * under RESULT_CODE, and the negative button sends the ButtonBackup ordinal. A released back key
 * sends RESULT_CANCELED with no intent. Each handler dismisses first and then reports; when no
 * target fragment is set, nothing is sent.
 */
package com.evtatec.nebo.backup.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Allows the user to choose between sync and backup or backup only.
 * Sends the user's choice to the target fragment.
 */
open class ConfirmSyncDialogFragment() : DialogFragment() {

    companion object {
        /**
         * Extra key under which the chosen ConfirmSyncDialogResult is sent as an Int ordinal.
         */
        const val RESULT_CODE = "RESULT_CODE"

        const val TAG = "ConfirmSyncDialogFragment"

        private const val CONFIRM_SYNC_DIALOG_FRAGMENT_TITLE = "CONFIRM_SYNC_DIALOG_FRAGMENT_TITLE"
        private const val CONFIRM_SYNC_DIALOG_FRAGMENT_MESSAGE = "CONFIRM_SYNC_DIALOG_FRAGMENT_MESSAGE"
        private const val CONFIRM_SYNC_DIALOG_FRAGMENT_BUTTON_SYNC = "CONFIRM_SYNC_DIALOG_FRAGMENT_BUTTON_SYNC"
        private const val CONFIRM_SYNC_DIALOG_FRAGMENT_BUTTON_BACKUP = "CONFIRM_SYNC_DIALOG_FRAGMENT_BUTTON_BACKUP"

        /**
         * Values go into the arguments Bundle rather than fields, so they are read again whenever
         * the dialog is rebuilt.
         */
        fun newInstance(
            title: String,
            message: String,
            syncButton: String,
            backupButton: String
        ): ConfirmSyncDialogFragment {
            val fragment = ConfirmSyncDialogFragment()
            val arguments = Bundle()
            arguments.putString(CONFIRM_SYNC_DIALOG_FRAGMENT_TITLE, title)
            arguments.putString(CONFIRM_SYNC_DIALOG_FRAGMENT_MESSAGE, message)
            arguments.putString(CONFIRM_SYNC_DIALOG_FRAGMENT_BUTTON_SYNC, syncButton)
            arguments.putString(CONFIRM_SYNC_DIALOG_FRAGMENT_BUTTON_BACKUP, backupButton)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Receivers get the ordinal, not the enum: ButtonSync is 0 and ButtonBackup is 1, so
     * reordering these entries changes what a receiver sees.
     */
    enum class ConfirmSyncDialogResult {
        ButtonSync,
        ButtonBackup
    }


    /****************************************
     * LIFECYCLE
     ****************************************/

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val builder = MaterialAlertDialogBuilder(context)

        val arguments = requireArguments()

        // A missing argument fails here with IllegalArgumentException, so instances must be built
        // with newInstance.
        builder.setTitle(arguments.getString(CONFIRM_SYNC_DIALOG_FRAGMENT_TITLE)
                ?: throw IllegalArgumentException("Required value was null."))
        builder.setMessage(arguments.getString(CONFIRM_SYNC_DIALOG_FRAGMENT_MESSAGE)
                ?: throw IllegalArgumentException("Required value was null."))

        val syncButton = arguments.getString(CONFIRM_SYNC_DIALOG_FRAGMENT_BUTTON_SYNC)
                ?: throw IllegalArgumentException("Required value was null.")
        val backupButton = arguments.getString(CONFIRM_SYNC_DIALOG_FRAGMENT_BUTTON_BACKUP)
                ?: throw IllegalArgumentException("Required value was null.")

        // Only the ACTION_UP of the back key is consumed; the matching down event returns false.
        // The isAdded check skips the cancel when the fragment is no longer attached.
        builder.setOnKeyListener { _, keyCode, event ->
            return@setOnKeyListener if (isAdded && keyCode == KeyEvent.KEYCODE_BACK &&
                    event.action == KeyEvent.ACTION_UP
            ) {
                onCancel()
                true
            } else {
                false
            }
        }

        builder.setPositiveButton(syncButton) { _, _ -> onSyncAndBackup() }
        builder.setNegativeButton(backupButton) { _, _ -> onBackupOnly() }

        // Create the dialog to have access to setCanceledOnTouchOutside
        val dialog = builder.create()
        // Outside taps do not close the dialog, so it ends through one of the two buttons or the
        // back key handled above.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }


    /****************************************
     * PRIVATE METHODS
     ****************************************/

    private fun onSyncAndBackup() {
        dismiss()

        // Send result
        val bundle = Bundle()
        bundle.putInt(RESULT_CODE, ConfirmSyncDialogResult.ButtonSync.ordinal)
        val intent = Intent().putExtras(bundle)
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
    }

    private fun onBackupOnly() {
        dismiss()

        // Send result
        val bundle = Bundle()
        bundle.putInt(RESULT_CODE, ConfirmSyncDialogResult.ButtonBackup.ordinal)
        val intent = Intent().putExtras(bundle)
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
    }

    private fun onCancel() {
        dismiss()
        // The cancel result carries null data, so a receiver must not read RESULT_CODE when the
        // result is RESULT_CANCELED.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
    }
}
