/*
 * Shows the progress of a two-stage backup restore (first copying the archive, then restoring it)
 * by following the restore state in a view model shared with the activity. Each state change goes
 * through updateUI, which either moves the bar or, on an end state, dismisses the dialog and
 * reports to the target fragment through onActivityResult. Back and cancel only dismiss and
 * report; the view model is not called from here. onResume replays the latest state that arrived
 * while paused, and uses lastAppliedState so the same state is not applied twice.
 */
package com.evtatec.nebo.backup.dialog

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.evtatec.nebo.backup.BackupRestoreViewModel
import com.evtatec.nebo.backup.RestoreState
import java.io.File

class RestoreProgressDialogFragment : ProgressDialogFragment() {

    /**
     * Scoped to the activity, so this dialog sees the same state stream as the screen that started
     * the restore, and the state outlives a recreated dialog.
     */
    private val viewModel: BackupRestoreViewModel by activityViewModels { BackupRestoreViewModel.factory }

    /**
     * Last state passed to updateUI, compared by identity in onResume so the same object is not
     * applied twice.
     */
    private var lastAppliedState: RestoreState? = null

    override fun onResume() {
        super.onResume()
        // Re-applies the latest state unless the observer already applied it, so an end state reached
        // while the fragment was paused still closes the dialog.
        viewModel.restoreState.value?.takeIf { it !== lastAppliedState }?.let { updateUI(it) }
    }

    override fun onBack() {
        cancelCopyOrRestore()
    }

    override fun onCancel() {
        cancelCopyOrRestore()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With the fragment as lifecycle owner, updates arrive only while it is started, and the
        // current value is delivered when it becomes active.
        viewModel.restoreState.observe(this) { updateUI(it) }
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is ProgressDialog) {
            // Null formats hide the count and percent text, leaving only the bar.
            dialog.setProgressNumberFormat(null)
            dialog.setProgressPercentFormat(null)
        }
        return dialog
    }

    private fun updateUI(restoreState: RestoreState) {
        lastAppliedState = restoreState
        when (restoreState) {
            is RestoreState.CopyArchiveProgress -> copyArchiveProgress(restoreState.percent)
            is RestoreState.CopyArchiveDone -> copyArchiveFinished(restoreState.backupFile)
            is RestoreState.CopyArchiveCanceled -> copyArchiveCanceled()
            is RestoreState.CopyArchiveError -> copyArchiveError()

            is RestoreState.RestoreArchiveProgress -> restoreProgress(restoreState.current, restoreState.total)
            is RestoreState.RestoreArchiveDone -> restoreFinished(restoreState.backupFile)
            is RestoreState.RestoreArchiveCanceled -> restoreCanceled()
            is RestoreState.RestoreArchiveError.VerifyError -> verifyError()

            is RestoreState.RestoreArchiveError.NotEnoughSpace,
            is RestoreState.RestoreArchiveError.UnknownError -> restoreError()

            is RestoreState.Idle -> {}
        }
    }

    private fun cancelCopyOrRestore() {
        // Only CopyArchiveProgress counts as the copy stage. Every other state, including Idle or
        // CopyArchiveDone, goes to restoreCanceled, though both paths send the same Canceled
        // result.
        if (viewModel.restoreState.value is RestoreState.CopyArchiveProgress) {
            copyArchiveCanceled()
        } else {
            restoreCanceled()
        }
    }

    private fun copyArchiveProgress(percent: Int) {
        // Leaving indeterminate mode makes the bar draw the values set below; the text formats are
        // cleared again on each update.
        progressDialog?.isIndeterminate = false
        progressDialog?.setProgressNumberFormat(null)
        progressDialog?.setProgressPercentFormat(null)
        // The copy stage uses the secondary bar, so a percent of 40 fills 40 of a ProgressDialog's
        // default max of 100 while the restore stage has not yet changed max.
        progressDialog?.secondaryProgress = percent
    }

    private fun copyArchiveFinished(backupFile: File) {
        // Fills the secondary bar but leaves the dialog open for the restore stage.
        progressDialog?.secondaryProgress = 100
    }

    private fun copyArchiveCanceled() {
        // Skipped when the fragment is not attached, so an end state arriving after removal
        // reports nothing.
        if (isAdded) {
            dismiss()
            // The receiver maps RESULT_CODE back through the ordinal, so reordering
            // ProgressDialogResult changes what it reads.
            val bundle = Bundle().apply { putInt("RESULT_CODE", ProgressDialogFragment.ProgressDialogResult.Canceled.ordinal) }
            val intent: Intent = Intent().putExtras(bundle)
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, intent)
        }
    }

    private fun copyArchiveError() {
        if (isAdded) {
            dismiss()
            val bundle = Bundle().apply { putInt("RESULT_CODE", ProgressDialogFragment.ProgressDialogResult.Error.ordinal) }
            val intent: Intent = Intent().putExtras(bundle)
            // Errors and cancellations both use RESULT_CANCELED; only RESULT_CODE tells them
            // apart.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, intent)
        }
    }

    /**
     * Verification failures send the same Error result as copy and restore errors, so the receiver
     * cannot tell them apart.
     */
    private fun verifyError() {
        if (isAdded) {
            dismiss()
            val bundle = Bundle().apply { putInt("RESULT_CODE", ProgressDialogFragment.ProgressDialogResult.Error.ordinal) }
            val intent: Intent = Intent().putExtras(bundle)
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, intent)
        }
    }

    private fun restoreProgress(current: Int, total: Int) {
        progressDialog?.isIndeterminate = false
        progressDialog?.setProgressNumberFormat(null)
        progressDialog?.setProgressPercentFormat(null)
        // Uses a raw count against total, so current 3 of total 12 fills a quarter of the bar.
        progressDialog?.progress = current
        progressDialog?.max = total
    }

    private fun restoreFinished(backupFile: File) {
        // Also needs the target to have a context; without one the dialog stays open and no result
        // is sent.
        if (isAdded && null != targetFragment?.context) {
            dismiss()
            // On RESULT_OK the target reads the restored archive path from this extra.
            val bundle = Bundle().apply { putString(BACKUP_PATH, backupFile.absolutePath) }
            val intent: Intent = Intent().putExtras(bundle)
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        }
    }

    private fun restoreCanceled() {
        if (isAdded) {
            dismiss()
            val bundle = Bundle().apply { putInt("RESULT_CODE", ProgressDialogFragment.ProgressDialogResult.Canceled.ordinal) }
            val intent: Intent = Intent().putExtras(bundle)
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, intent)
        }
    }

    /**
     * Serves both NotEnoughSpace and UnknownError, which end up with the same result.
     */
    private fun restoreError() {
        if (isAdded) {
            dismiss()
            val bundle = Bundle().apply { putInt("RESULT_CODE", ProgressDialogFragment.ProgressDialogResult.Error.ordinal) }
            val intent: Intent = Intent().putExtras(bundle)
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, intent)
        }
    }

    companion object {

        const val BACKUP_PATH = "BACKUP_PATH"

        fun newInstance(title: String, message: String?): RestoreProgressDialogFragment {
            val dialog = RestoreProgressDialogFragment()
            // remaining arguments keep their default values
            dialog.setupArguments(title, message)
            return dialog
        }

        const val TAG = "RestoreProgressDialogFragment"
    }
}
