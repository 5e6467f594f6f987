/*
 * Wraps the platform ProgressDialog, shown as a horizontal bar, in a DialogFragment configured
 * through its arguments. newInstance or a subclass calls setupArguments to store the title, an
 * optional message and the indeterminate and cancelable flags. onCreate applies the cancelable
 * flag, and onCreateDialog builds the dialog, sending back presses to onBack and the Cancel button
 * to onCancel. Both of these report RESULT_CANCELED to the target fragment by default. Callers
 * move the bar through progressDialog, and onSaveInstanceState stores the current progress and max
 * so a recreated dialog resumes from them.
 */
package com.evtatec.nebo.backup.dialog

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.evtatec.nebo.common.R

/**
 * Shows a ProgressDialog to the user with the option to cancel progress
 */
open class ProgressDialogFragment() : DialogFragment() {

    companion object {
        const val RESULT_CODE = "RESULT_CODE"

        const val TAG = "ProgressDialogFragment"
        /**
         * Fallbacks used when there is no saved state: an empty bar out of 100.
         */
        private const val PROGRESS_DEFAULT_MAX_VALUE = 100
        private const val PROGRESS_DEFAULT_CURRENT_VALUE = 0

        private const val PROGRESS_DIALOG_FRAGMENT_TITLE = "PROGRESS_DIALOG_FRAGMENT_TITLE"
        private const val PROGRESS_DIALOG_FRAGMENT_MESSAGE = "PROGRESS_DIALOG_FRAGMENT_MESSAGE"
        private const val PROGRESS_DIALOG_FRAGMENT_IS_INDETERMINATE = "PROGRESS_DIALOG_FRAGMENT_IS_INDETERMINATE"
        private const val PROGRESS_DIALOG_FRAGMENT_IS_CANCELABLE = "PROGRESS_DIALOG_FRAGMENT_IS_CANCELABLE"
        private const val PROGRESS_DIALOG_FRAGMENT_LAST_PROGRESS_VALUE = "PROGRESS_DIALOG_FRAGMENT_LAST_PROGRESS_VALUE"
        private const val PROGRESS_DIALOG_FRAGMENT_LAST_MAX_VALUE = "PROGRESS_DIALOG_FRAGMENT_LAST_MAX_VALUE"

        /**
         * Title and both flags are required here; the message is optional and is stored only when
         * non-null.
         */
        fun newInstance(
            title: String,
            message: String? = null,
            isIndeterminate: Boolean,
            isCancelable: Boolean
        ): ProgressDialogFragment {
            val fragment = ProgressDialogFragment()
            fragment.setupArguments(title, message, isIndeterminate, isCancelable)
            return fragment
        }
    }

    enum class ProgressDialogResult {
        Canceled,
        Error
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = requireArguments()
        // requireArguments throws if setupArguments was never called, and a missing flag reads as
        // false, which makes the fragment non-cancelable.
        isCancelable = arguments.getBoolean(PROGRESS_DIALOG_FRAGMENT_IS_CANCELABLE)
    }

    /****************************************
     * LIFECYCLE
     ****************************************/

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back button is forwarded to onBack
        val progressDialog = object : ProgressDialog(activity) {
            // This override replaces the dialog's own back handling, so back goes through onBack,
            // which subclasses may change.
            override fun onBackPressed() {
                this@ProgressDialogFragment.onBack()
            }
        }

        // Set dialog content
        val arguments = requireArguments()
        progressDialog.setTitle(
            arguments.getString(PROGRESS_DIALOG_FRAGMENT_TITLE)
                ?: throw IllegalArgumentException("Required value was null.")
        )
        progressDialog.setMessage(arguments.getString(PROGRESS_DIALOG_FRAGMENT_MESSAGE))

        // Set default state
        val lastProgressValue = savedInstanceState?.getInt(
            PROGRESS_DIALOG_FRAGMENT_LAST_PROGRESS_VALUE,
            PROGRESS_DEFAULT_CURRENT_VALUE
        )
            ?: PROGRESS_DEFAULT_CURRENT_VALUE
        val lastMaxValue = savedInstanceState?.getInt(
            PROGRESS_DIALOG_FRAGMENT_LAST_MAX_VALUE,
            PROGRESS_DEFAULT_MAX_VALUE
        )
            ?: PROGRESS_DEFAULT_MAX_VALUE

        // A zero progress shows the dialog as indeterminate
        val isIndeterminate = lastProgressValue == 0 ||
                arguments.getBoolean(PROGRESS_DIALOG_FRAGMENT_IS_INDETERMINATE)

        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog.progress = lastProgressValue
        progressDialog.max = lastMaxValue
        progressDialog.isIndeterminate = isIndeterminate
        // Remove by default the right part label
        progressDialog.setProgressNumberFormat(null)
        progressDialog.setProgressPercentFormat(null)
        // The Cancel button is added whatever the cancelable flag is, and it always routes to
        // onCancel.
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dialog_cancel)) { _, _ -> onCancel() }

        return progressDialog
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save dialog state
        progressDialog?.let { outState.putInt(PROGRESS_DIALOG_FRAGMENT_LAST_PROGRESS_VALUE, it.progress) }
        progressDialog?.let { outState.putInt(PROGRESS_DIALOG_FRAGMENT_LAST_MAX_VALUE, it.max) }
    }

    /**
     * Dismissals reach the target only when it implements OnDismissListener, and this happens in
     * addition to any onActivityResult.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        (targetFragment as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
    }


    /****************************************
     * CUSTOM METHODS
     ****************************************/

    protected open fun onBack() {
        // Default: Back button and cancel behave the same
        onCancel()
    }

    protected open fun onCancel() {
        // When the fragment is not attached, this does nothing: it neither dismisses nor reports a
        // result.
        if (isAdded) {
            dismiss()
            // Cancel carries null data; only the RESULT_CANCELED code signals it.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
        }
    }


    /**
     * Protected so subclasses can build their own factories; both flags default to true here,
     * unlike in newInstance, where they must be passed.
     */
    protected fun setupArguments(
        title: String,
        message: String?,
        isIndeterminate: Boolean = true,
        isCancelable: Boolean = true
    ) {
        // Set progress output configuration
        val arguments = Bundle()
        arguments.putString(PROGRESS_DIALOG_FRAGMENT_TITLE, title)
        message?.let {
            arguments.putString(PROGRESS_DIALOG_FRAGMENT_MESSAGE, it)
        }
        arguments.putBoolean(PROGRESS_DIALOG_FRAGMENT_IS_INDETERMINATE, isIndeterminate)
        arguments.putBoolean(PROGRESS_DIALOG_FRAGMENT_IS_CANCELABLE, isCancelable)
        // This replaces any earlier arguments. Fragment.setArguments throws once the fragment's
        // state has been saved, so it must be called before the fragment is added.
        this.arguments = arguments
    }

    /**
     * The cast yields null before onCreateDialog has run or when no dialog is attached, so callers
     * updating progress must handle null.
     */
    protected val progressDialog: ProgressDialog?
        get() = dialog as? ProgressDialog
}
