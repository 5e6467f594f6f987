/*
 * Shows backup progress in a dialog, driven by backupState from the activity-scoped
 * BackupRestoreViewModel, and reports the outcome to its target fragment through onActivityResult.
 * Every state passes through updateUI, which records it so that onResume re-applies only states
 * the observer missed. Done returns RESULT_OK with the path under BACKUP_PATH, while cancel, back
 * and error return RESULT_CANCELED with a RESULT_CODE ordinal.
 */
package com.evtatec.nebo.backup.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.evtatec.nebo.backup.BackupRestoreViewModel
import com.evtatec.nebo.backup.BackupState
import java.io.File

class BackupProgressDialogFragment : ProgressDialogFragment() {

    private val viewModel by activityViewModels<BackupRestoreViewModel> { BackupRestoreViewModel.factory }

    /**
     * Compared by identity in onResume, so an equal but new state object still counts as not yet
     * applied.
     */
    private var lastAppliedState: BackupState? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The observer is tied to this fragment's lifecycle and is registered when the dialog is
        // built.
        viewModel.backupState.observe(this) { state ->
            updateUI(state)
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the latest state on resume unless the observer already applied it, so a Done,
        // Canceled or error reached while paused still closes the dialog.
        viewModel.backupState.value?.takeIf { it !== lastAppliedState }?.let { updateUI(it) }
    }

    override fun onBack() {
        backupCanceled()
    }

    override fun onCancel() {
        backupCanceled()
    }

    private fun updateUI(state: BackupState) {
        lastAppliedState = state
        when (state) {
            is BackupState.Progress -> backupProgress(current = state.current, total = state.total)
            is BackupState.Done -> backupFinished(state.backupFile)
            BackupState.Canceled -> backupCanceled()
            is BackupState.BackupError -> backupError()
            BackupState.Idle -> {}
        }
    }

    private fun backupProgress(current: Int, total: Int) {
        // Switches to determinate mode and clears both the number and percent labels, so only the
        // bar shows; for example, current 3 and total 10 fill 30% of it.
        progressDialog?.isIndeterminate = false
        progressDialog?.setProgressNumberFormat(null)
        progressDialog?.setProgressPercentFormat(null)
        progressDialog?.max = total
        progressDialog?.progress = current
    }

    private fun backupFinished(backupFile: File) {
        if (!isAdded) {
            return
        }
        // With no target context, the method returns before dismiss, so the dialog stays open and
        // no path is delivered.
        targetFragment?.context ?: return
        dismiss()
        val bundle = Bundle().apply { putString(BACKUP_PATH, backupFile.absolutePath) }
        val intent = Intent().putExtras(bundle)
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
    }

    private fun backupCanceled() {
        if (!isAdded) {
            return
        }
        dismiss()
        val bundle = Bundle().apply { putInt("RESULT_CODE", ProgressDialogFragment.ProgressDialogResult.Canceled.ordinal) }
        val intent = Intent().putExtras(bundle)
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, intent)
    }

    private fun backupError() {
        if (!isAdded) {
            return
        }
        dismiss()
        // Cancel and error both send RESULT_CANCELED, so the RESULT_CODE ordinal is what tells the
        // target which one happened.
        val bundle = Bundle().apply { putInt("RESULT_CODE", ProgressDialogFragment.ProgressDialogResult.Error.ordinal) }
        val intent = Intent().putExtras(bundle)
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, intent)
    }

    companion object {
        const val TAG = "BackupProgressDialogFragment"
        const val BACKUP_PATH = "BACKUP_PATH"

        fun newInstance(title: String) =
            BackupProgressDialogFragment().apply {
                setupArguments(
                    title,
                    null,
                )
            }
    }
}
