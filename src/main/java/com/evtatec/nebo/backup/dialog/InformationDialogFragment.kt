/*
 * Shows a cancelable information alert with a title, a message, an OK button and, when requested,
 * a support button that opens a support URL. The OK button dismisses and sends RESULT_OK with null
 * data to the target fragment. Every dismissal, including back and the support button, is also
 * forwarded to the target fragment when it implements DialogInterface.OnDismissListener. A target
 * may therefore receive both onActivityResult and onDismiss for the same OK press.
 */
package com.evtatec.nebo.backup.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.nebo.common.R
import com.evtatec.nebo.common.utils.PlatformUtils
import android.content.DialogInterface

class InformationDialogFragment() : DialogFragment() {

    companion object {
        const val TAG = "InfoDialogFragment"

        private const val INFORMATION_DIALOG_FRAGMENT_TITLE = "INFORMATION_DIALOG_FRAGMENT_TITLE"
        private const val INFORMATION_DIALOG_FRAGMENT_MESSAGE = "INFORMATION_DIALOG_FRAGMENT_MESSAGE"
        private const val INFORMATION_DIALOG_FRAGMENT_DISPLAY_SUPPORT_ACTION = "INFORMATION_DIALOG_FRAGMENT_DISPLAY_SUPPORT_ACTION"

        /**
         * displaySupportButton defaults to false, so a plain call gives an alert with only the OK
         * button.
         */
        fun newInstance(title: String, message: String, displaySupportButton: Boolean = false): InformationDialogFragment {
            val fragment = InformationDialogFragment()
            val argument = Bundle()
            argument.putString(INFORMATION_DIALOG_FRAGMENT_TITLE, title)
            argument.putString(INFORMATION_DIALOG_FRAGMENT_MESSAGE, message)
            argument.putBoolean(INFORMATION_DIALOG_FRAGMENT_DISPLAY_SUPPORT_ACTION, displaySupportButton)
            fragment.arguments = argument
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With isCancelable true the back key closes the dialog without any onActivityResult,
        // though onDismiss is still forwarded.
        isCancelable = true
    }

    /****************************************
     * LIFECYCLE
     ****************************************/

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val builder = MaterialAlertDialogBuilder(context)

        val arguments = requireArguments()
        builder.setTitle(arguments.getString(INFORMATION_DIALOG_FRAGMENT_TITLE)
                ?: throw IllegalArgumentException("Required value was null."))
        builder.setMessage(arguments.getString(INFORMATION_DIALOG_FRAGMENT_MESSAGE)
                ?: throw IllegalArgumentException("Required value was null."))
        // A missing flag reads as false, so the support button appears only when it was explicitly
        // requested.
        val displaySupport = arguments.getBoolean(INFORMATION_DIALOG_FRAGMENT_DISPLAY_SUPPORT_ACTION, false)

        builder.setPositiveButton(R.string.dialog_ok) { _, _ -> onOk() }
        if (displaySupport) {
            // The support label and URL come from the app module's resources, while the OK label
            // comes from the common module. The button also closes the alert, and a failed openUrl
            // is only logged under TAG.
            builder.setNeutralButton(com.evtatec.nebo.R.string.backup_error_alert_support) { _, _ ->
                if (!PlatformUtils.openUrl(context, com.evtatec.nebo.R.string.backup_support_url)) {
                    Log.d(TAG, "Can't open support url")
                }
            }
        }

        // Create the dialog to have access to setCanceledOnTouchOutside
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * The target is notified only if it implements OnDismissListener; other targets get nothing
     * here.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        (targetFragment as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
    }


    /****************************************
     * PRIVATE METHODS
     ****************************************/

    private fun onOk() {
        dismiss()
        // OK carries no result data; RESULT_OK alone tells the target the alert was acknowledged.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
    }
}
