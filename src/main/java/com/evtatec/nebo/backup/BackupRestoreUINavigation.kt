/*
 * Drives the backup, restore and cloud-sync screens. Each step opens a dialog fragment whose
 * target is the host fragment, tagged with a BackupRestoreAction ordinal as its request code. The
 * host passes each dialog result to onParentFragmentNotifyActivityResult, which picks the next
 * dialog or view-model call. A backup may first go through a sync confirmation and a sync progress
 * dialog. A restore runs from a content picker, through reading the picked document and a confirm
 * dialog, to a progress dialog. The dialogSequence and exportIntentSent flags record whether such
 * a chain or an export hand-off is still under way, and the last backup path survives saved
 * instance state so it can be exported again.
 */
package com.evtatec.nebo.backup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.format.Formatter
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.evtatec.nebo.R
import com.evtatec.nebo.backup.dialog.BackupProgressDialogFragment
import com.evtatec.nebo.backup.dialog.ConfirmRestoreDialogFragment
import com.evtatec.nebo.backup.dialog.ConfirmSyncDialogFragment
import com.evtatec.nebo.backup.dialog.InformationDialogFragment
import com.evtatec.nebo.backup.dialog.ProgressDialogFragment
import com.evtatec.nebo.backup.dialog.RestoreProgressDialogFragment
import com.evtatec.nebo.backup.dialog.SyncProgressDialogFragment
import com.evtatec.nebo.common.utils.FileUtils
import com.evtatec.nebo.export.ExportHelper
import com.evtatec.snt.dms.DMSSyncState
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps no fragment reference of its own. Every access reads backupRestoreContext.fragment again,
 * so each call sees the host's current fragment, which may be null. The picker launcher is
 * registered while this object is built, so it must be built while the fragment can still register
 * result callbacks.
 */
class BackupRestoreUINavigation(
    private val backupRestoreContext: IBackupRestoreContext,
    private val viewModel: BackupRestoreViewModel
) {
    companion object {
        private const val TAG = "BackupRestoreUINav"

        /**
         * Bundle keys used by saveInstanceState and restoreInstanceState.
         */
        private const val LAST_BACKUP_PATH: String = "LAST_BACKUP_PATH"
        private const val LAST_RESTORE_PATH: String = "LAST_RESTORE_PATH"
        private const val LAST_RESTORE_NAME: String = "LAST_RESTORE_NAME"

        private const val DBG = false
        /**
         * Lets the picker offer every file type; the picked archive is checked later, and a
         * rejected one surfaces as a VerifyError or CopyError state.
         */
        private const val MIME_TYPE_WILD_CARD = "*/*"
    }

    /**
     * fragment may be null. updateSettingsItems runs after every dialog result. isFragmentReady
     * guards starting a backup and starting or cancelling a backup or restore.
     */
    interface IBackupRestoreContext {
        val fragment: Fragment?

        fun updateSettingsItems()
        fun isFragmentReady(): Boolean
    }

    /**
     * name is null when the provider gives no DISPLAY_NAME column.
     */
    private data class BackupInformation(val uri: Uri, val name: String?)

    /**
     * Each dialog reports back with the ordinal of one of these values as its request code, so
     * results are matched by position in this enum.
     */
    enum class BackupRestoreAction {
        SyncConfirm,
        SyncProgress,
        SyncConflictedPages,
        SyncError,
        BackupProgress,
        BackupError,
        RestoreSelect,
        RestoreConfirm,
        CopyError,
        VerifyError,
        RestoreProgress,
        RestoreError
    }

    /**
     * Set when an export is handed to ExportHelper. Cleared at the start of each result and in
     * settingsFragmentResumed.
     */
    var exportIntentSent: Boolean = false
    /**
     * Reset at the start of each result and set again by each branch that opens a further dialog,
     * so it stays true only while a chain continues.
     */
    var dialogSequence: Boolean = false
    /**
     * Path of the last backup file the progress dialog reported. A later backup re-exports it
     * while the file still exists, and it is cleared when a backup ends without RESULT_OK.
     */
    private var lastBackupPath: String? = null
    /**
     * Carried through saved instance state and cleared once a restore succeeds.
     */
    private var lastRestorePath: String? = null
    private var lastRestoreName: String? = null
    /**
     * Holds the format choice while the sync dialogs run, because their results do not carry it
     * and the backup that follows needs it.
     */
    var legacyBackupRequested = false

    /**
     * A getter, not a stored value, so a replaced or detached fragment is picked up on each
     * access.
     */
    private val fragment: Fragment?
        get() = backupRestoreContext.fragment

    private val context: Context?
        get() = fragment?.context

    //--------------------------------------------------------------------------------------
    // Cloud sync progress status
    //--------------------------------------------------------------------------------------
    private val onCloudSyncStatusRequested = object : SyncProgressDialogFragment.CloudSyncCallback {
        // Given to the sync progress dialog so it can read the sync state and start or cancel the
        // sync through the view model.
        override fun getSyncState(): DMSSyncState {
            return viewModel.getCloudSyncState()
        }

        override fun onSync() {
            viewModel.triggerCloudSync()
        }

        override fun onCancelSync() {
            viewModel.cancelCloudSync()
        }
    }

    //--------------------------------------------------------------------------------------
    // Launchers
    //--------------------------------------------------------------------------------------
    private val getContent =
        fragment?.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            onRestoreNotebooks(uri)
        }

    /** Restores the backup at [uri], picked or shared to the app, after the user confirms. */
    fun onRestoreNotebooks(uri: Uri?) {
        // Only the name lookup runs inside this try. Opening the stream happens later in the
        // coroutine, so a failure there is not caught here.
        try {
            val backupInfo = getBackupInformation(uri)
            // A null result ends the flow with no dialog. This happens with no context, a null uri
            // (the picker was cancelled), a null resolver, or an empty cursor.
            backupInfo?.let {
                // Set before the coroutine starts so isInScreenSequence already reports true while
                // the stream is opened.
                dialogSequence = true
                fragment?.lifecycleScope?.launch {
                    prepareRestoreNotebooks(it)
                }
            }
        } catch (e: SecurityException) {
            // The picked document may not be readable.
            showRestoreErrorDialog()
        }
    }

    //--------------------------------------------------------------------------------------
    // Showing dialogs - backup & Restore
    //--------------------------------------------------------------------------------------

    fun onSyncAndBackupNotebooks(useLegacyFormat: Boolean) {
        // A sync in progress blocks backup entirely; the user only gets an information dialog.
        if (viewModel.isCloudSyncOngoing()) {
            showSyncOngoingErrorDialog()
        } else {
            // When a sync is needed, the user chooses between sync-and-backup and backup-only, and
            // the answer comes back as SyncConfirm.
            if (viewModel.needCloudSync()) {
                legacyBackupRequested = useLegacyFormat
                if (showConfirmDialogFragment()) {
                    dialogSequence = true
                } else {
                    showSyncErrorMessage()
                }
            } else {
                // No sync is needed, so the backup starts at once.
                onBackupNotebooks(useLegacyFormat)
            }
        }

    }

    private fun onBackupNotebooks(useLegacyFormat: Boolean) {
        if (backupRestoreContext.isFragmentReady()) {
            // When a file from an earlier backup still exists, it is exported again and no new
            // backup is made. Deleting that file or clearing lastBackupPath forces a fresh backup.
            if (!lastBackupPath.isNullOrEmpty() && File(lastBackupPath!!).exists()) {
                exportIntentSent = true
                // requireContext throws when the fragment is null; the readiness check above runs
                // first.
                ExportHelper.exportBackup(requireContext(), lastBackupPath!!)
            } else {
                val context = this.context ?: return
                dialogSequence = true
                val fragmentManager = this.fragment?.parentFragmentManager ?: return
                // The backup starts before the progress dialog appears. The dialog later reports
                // BackupProgress, with a BACKUP_PATH extra on RESULT_OK.
                viewModel.backupNotebooks(useLegacyFormat)
                val customTitle = context.getString(R.string.backup_progress_title)
                val progModel = BackupProgressDialogFragment.newInstance(customTitle)
                progModel.setTargetFragment(
                    this.fragment, BackupRestoreAction.BackupProgress.ordinal
                )
                progModel.show(fragmentManager, "BackupProgressDialogFragment")
            }
        }
    }

    /**
     * Any running sync is cancelled before the picker opens. The launcher is null when the
     * fragment was null at construction, and then nothing opens.
     */
    fun onRestoreNotebooks() {
        viewModel.cancelCloudSyncIfNeeded()
        getContent?.launch(MIME_TYPE_WILD_CARD)
    }

    //--------------------------------------------------------------------------------------
    // Showing dialogs - cloud sync
    //--------------------------------------------------------------------------------------

    private fun showConfirmDialogFragment(): Boolean {
        // Returns false when nothing could be shown. The answer comes back under SyncConfirm with
        // a RESULT_CODE extra that holds a ConfirmSyncDialogResult ordinal.
        val context = this.context ?: return false

        val fragmentManager = this.fragment?.parentFragmentManager ?: return false
        val customTitle = context.getString(R.string.sync_confirm_title)
        val customMessage = context.getString(R.string.sync_alert_message)
        val customSync = context.getString(R.string.sync_confirm_alert_sync_and_backup)
        val customBackup = context.getString(R.string.sync_confirm_alert_backup_only)
        val confirmDlg =
            ConfirmSyncDialogFragment.newInstance(customTitle, customMessage, customSync, customBackup)
        confirmDlg.setTargetFragment(this.fragment, BackupRestoreAction.SyncConfirm.ordinal)
        confirmDlg.show(fragmentManager, "ConfirmSyncDialogFragment")
        return true
    }

    /**
     * Returns false when there is no context or fragment manager, so no dialog is shown.
     */
    private fun showSyncProgressFragment(): Boolean {
        val context = this.context ?: return false

        val fragmentManager = this.fragment?.parentFragmentManager ?: return false
        val customTitle = context.getString(R.string.sync_confirm_alert_sync_and_backup)
        val customMessage = context.getString(R.string.sync_ongoing_folders_alert_message)

        // The callback lets the dialog poll getSyncState and trigger or cancel the sync while it
        // is open.
        val progModel = SyncProgressDialogFragment.newInstance(customTitle, customMessage)
        progModel.setCloudSyncCallback(onCloudSyncStatusRequested)
        progModel.setTargetFragment(this.fragment, BackupRestoreAction.SyncProgress.ordinal)
        progModel.show(fragmentManager, "SyncProgressDialogFragment")
        return true
    }

    /**
     * Returns true whenever a sync is needed, even when the progress dialog could not open and the
     * backup error dialog is shown instead. Returns false when no sync is needed, and the caller
     * then goes back to the backup entry point.
     */
    private fun syncNotebooks(): Boolean {
        if (viewModel.needCloudSync()) {
            if (!showSyncProgressFragment()) {
                showBackupErrorDialog()
            }
            return true
        }

        return false
    }

    private fun showSyncErrorMessage() {
        val context = this.context ?: return
        val fragmentManager = this.fragment?.parentFragmentManager ?: return
        val customTitle = context.getString(R.string.sync_error_alert_title)
        val customMessage = context.getString(R.string.sync_error_alert_message)

        // Shown without a target fragment, unlike the other information dialogs, so no request
        // code is attached to it.
        val basicDlg = InformationDialogFragment.newInstance(customTitle, customMessage)
        basicDlg.show(fragmentManager, "InfoDialogFragment")
    }

    private fun showConflictedPagesFound(conflictedPageCount: Int) {
        val context = this.context ?: return
        val fragmentManager = this.fragment?.parentFragmentManager ?: return
        val customTitle = context.getString(com.evtatec.nebo.dms.R.string.sync_page_conflict_title)
        // The count both selects the plural form and fills the message. Closing this dialog
        // returns SyncConflictedPages, which goes on to the backup whatever the result code.
        val customMessage =
            context.resources.getQuantityString(
                com.evtatec.nebo.dms.R.plurals.sync_note_conflict_message,
                conflictedPageCount,
                conflictedPageCount
            )
        val basicDlg = InformationDialogFragment.newInstance(customTitle, customMessage)
        basicDlg.setTargetFragment(this.fragment, BackupRestoreAction.SyncConflictedPages.ordinal)
        basicDlg.show(fragmentManager, "InfoDialogFragment")
    }

    /**
     * Used for both backup and restore space errors. Both are tagged BackupError, which has no
     * branch in the result handler, so closing the dialog only resets the flags and refreshes the
     * settings.
     */
    private fun showNotEnoughSpaceDialog(customMessage: String) {
        val context = this.context ?: return
        val fragmentManager = this.fragment?.parentFragmentManager ?: return
        val customTitle = context.getString(R.string.backup_not_enough_room)
        val basicDlg = InformationDialogFragment.newInstance(customTitle, customMessage)
        basicDlg.setTargetFragment(this.fragment, BackupRestoreAction.BackupError.ordinal)
        basicDlg.show(fragmentManager, "InfoDialogFragment")
    }

    private fun showBackupNotEnoughSpaceDialog(requiredSize: Long) {
        val context = this.context ?: return
        // formatFileSize turns the required byte count into a localized size with a unit.
        val customMessage = context.getString(R.string.backup_not_enough_room_message, Formatter.formatFileSize(context, requiredSize))
        showNotEnoughSpaceDialog(customMessage)
    }

    private fun showBackupErrorDialog() {
        val context = this.context ?: return
        val fragmentManager = this.fragment?.parentFragmentManager ?: return
        val customTitle = context.getString(R.string.backup_error_alert_title)
        val customMessage = context.getString(R.string.backup_notes_error_alert_message)

        val basicDlg = InformationDialogFragment.newInstance(customTitle, customMessage, true)
        basicDlg.setTargetFragment(this.fragment, BackupRestoreAction.BackupError.ordinal)
        basicDlg.show(fragmentManager, "InfoDialogFragment")
    }

    /**
     * Tagged BackupError, so its result only refreshes the settings.
     */
    private fun showSyncOngoingErrorDialog() {
        val context = this.context ?: return
        val fragmentManager = this.fragment?.parentFragmentManager ?: return
        val customTitle = context.getString(R.string.sync_ongoing_alert_title)
        val customMessage = context.getString(R.string.sync_ongoing_folders_alert_message)
        val basicDlg = InformationDialogFragment.newInstance(customTitle, customMessage)
        basicDlg.setTargetFragment(this.fragment, BackupRestoreAction.BackupError.ordinal)
        basicDlg.show(fragmentManager, "InfoDialogFragment")
    }


    //--------------------------------------------------------------------------------------
    // Showing dialogs - notebook selection
    //--------------------------------------------------------------------------------------

    private fun getBackupInformation(uri: Uri?): BackupInformation? {
        val context = this.context ?: return null
        if (uri == null) return null
        val contentResolver = context.contentResolver ?: return null
        // use closes the cursor on every path, including the early return inside the block.
        contentResolver.query(uri, null, null, null, null)?.use {
            // moveToFirst() puts the cursor on the first row of the query result, this method
            // should be called first.
            if (it.moveToFirst()) {
                // getColumnIndex returns -1 when the column is missing, and the name is then left
                // null.
                val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                return BackupInformation(uri, if (columnIndex != -1) it.getString(columnIndex) else null)
            }
        }
        return null
    }

    /**
     * The stream is opened on the IO dispatcher. Only a FileInputStream goes on to the view model,
     * which then holds it; this method does not close it.
     */
    private suspend fun prepareRestoreNotebooks(backupInformation: BackupInformation) {
        val context = this.context ?: return

        val targetStream = withContext(Dispatchers.IO) {
            FileUtils.getFileInputStream(context, backupInformation.uri)
        }
        if (targetStream is FileInputStream) {
            viewModel.prepareRestoreNotebooks(targetStream)
            // A missing name becomes "", and the confirm message then leaves out the file line.
            val backupFileName = backupInformation.name ?: ""
            showConfirmRestoreArchive(backupFileName)
        } else {
            // Any other stream type is closed here, and a null one is skipped, before the copy
            // error is shown.
            targetStream?.close()
            showCopyErrorDialog()
        }
    }

    private fun showRestoreNotEnoughSpaceDialog(requiredSize: Long) {
        val context = this.context ?: return
        val customMessage = context.getString(R.string.restore_not_enough_storage_message, Formatter.formatFileSize(context, requiredSize))
        showNotEnoughSpaceDialog(customMessage)
    }

    private fun showCopyErrorDialog() {
        val context = this.context ?: return
        val fragmentManager = this.fragment?.parentFragmentManager ?: return
        val customTitle = context.getString(R.string.copy_error_alert_title)
        // The title is a copy error, while the message is a not-enough-room string.
        val customMessage = context.getString(R.string.backup_error_not_enough_room)
        val basicDlg = InformationDialogFragment.newInstance(customTitle, customMessage)
        basicDlg.setTargetFragment(this.fragment, BackupRestoreAction.CopyError.ordinal)
        basicDlg.show(fragmentManager, "InfoDialogFragment")
    }

    private fun showConfirmRestoreArchive(backupFileName: String) {
        val context = this.context ?: return
        val fragmentManager = this.fragment?.parentFragmentManager ?: return
        // With a name such as "notes.zip", the message becomes the standard text, a blank line,
        // then "notes.zip".
        var customMessage = context.getString(R.string.restore_confirm_restoration_alert_message)
        if (backupFileName.isNotEmpty()) {
            customMessage += "\n\n"
            customMessage += backupFileName
        }
        val customTitle = context.getString(R.string.restore_confirm_restoration_alert_title)
        val confirmDlg = ConfirmRestoreDialogFragment.newInstance(customTitle, customMessage)
        confirmDlg.setTargetFragment(this.fragment, BackupRestoreAction.RestoreConfirm.ordinal)
        confirmDlg.show(fragmentManager, "ConfirmRestoreDialogFragment")
    }

    private fun showVerifyErrorDialog() {
        val context = this.context ?: return
        val fragmentManager = this.fragment?.parentFragmentManager ?: return
        val customTitle = context.getString(R.string.restore_incompatible_backup)
        val customMessage = context.getString(R.string.restore_read_error)

        val basicDlg = InformationDialogFragment.newInstance(customTitle, customMessage)
        basicDlg.setTargetFragment(this.fragment, BackupRestoreAction.VerifyError.ordinal)
        basicDlg.show(fragmentManager, "InfoDialogFragment")
    }

    /**
     * The restore starts before its progress dialog appears. The dialog reports RestoreProgress,
     * with RESULT_OK on success or a RESULT_CODE extra otherwise.
     */
    private fun restoreArchive() {
        val context = this.context ?: return
        val fragmentManager = this.fragment?.parentFragmentManager ?: return
        // We are ready to start the restore operation now.
        onBackupRestoreRequested()

        val customTitle = context.getString(R.string.restore_progress_title)
        val progModel = RestoreProgressDialogFragment.newInstance(customTitle, null)
        progModel.setTargetFragment(this.fragment, BackupRestoreAction.RestoreProgress.ordinal)
        progModel.show(fragmentManager, "RestoreProgressDialogFragment")
    }


    private fun showRestoredToast() {
        val context = this.context ?: return

        // lastRestorePath is cleared only on this success path.
        Toast.makeText(context, context.getString(R.string.restore_success_alert_title), Toast.LENGTH_LONG).show()
        // clear history once completed.
        lastRestorePath = null
    }

    private fun showRestoreErrorDialog() {
        val context = this.context ?: return
        val fragmentManager = this.fragment?.parentFragmentManager ?: return
        val customTitle = context.getString(R.string.restore_error_alert_title)
        val customMessage = context.getString(R.string.restore_error_alert_message)

        val basicDlg = InformationDialogFragment.newInstance(customTitle, customMessage, true)
        basicDlg.setTargetFragment(this.fragment, BackupRestoreAction.RestoreError.ordinal)
        basicDlg.show(fragmentManager, "InfoDialogFragment")
    }

    //--------------------------------------------------------------------------------------
    // Backup/Restore callbacks
    //--------------------------------------------------------------------------------------

    private fun onBackupRestoreRequested() {
        // The restore starts only when the host says the fragment is ready.
        if (backupRestoreContext.isFragmentReady()) {
            viewModel.startRestoreArchive()
        }
    }

    /**
     * Runs when the backup progress dialog reports Canceled.
     */
    private fun onBackupCancelRequested() {
        if (backupRestoreContext.isFragmentReady()) {
            viewModel.cancelBackupNotebooks()
        }
    }

    /**
     * Runs when the restore progress dialog reports Canceled.
     */
    private fun onRestoreCancelRequested() {
        if (backupRestoreContext.isFragmentReady()) {
            viewModel.cancelRestoreNotebooks()
        }
    }

    /**
     * Central dispatcher for every dialog result. Both flags are reset first, and each branch that
     * opens another dialog sets dialogSequence again. Request codes without a branch, such as
     * BackupError, VerifyError and RestoreError, only reach the settings refresh at the end.
     */
    fun onParentFragmentNotifyActivityResult(
        requestCode: Int, resultCode: Int, returnIntent: Intent?
    ) {
        dialogSequence = false
        exportIntentSent = false

        if (requestCode == BackupRestoreAction.SyncConfirm.ordinal) {
            if (resultCode == Activity.RESULT_OK) {
                // Int.MIN_VALUE matches no ordinal, so a missing extra or a null intent (which
                // gives null) ends the chain.
                val userChoice = returnIntent?.getIntExtra(
                    "RESULT_CODE",
                    Int.MIN_VALUE
                )

                if (userChoice == ConfirmSyncDialogFragment.ConfirmSyncDialogResult.ButtonSync.ordinal) {
                    // When syncNotebooks returns false, no sync is needed any more, and the entry
                    // point is run again so it goes straight to the backup.
                    val progressDialogStarted = syncNotebooks()
                    if (progressDialogStarted) {
                        dialogSequence = true
                    } else {
                        onSyncAndBackupNotebooks(legacyBackupRequested)
                    }
                } else if (userChoice == ConfirmSyncDialogFragment.ConfirmSyncDialogResult.ButtonBackup.ordinal) {
                    // Backup-only skips the sync but keeps the format chosen earlier.
                    onBackupNotebooks(legacyBackupRequested)
                } else {
                    dialogSequence = false
                }
            }
        } else if (requestCode == BackupRestoreAction.SyncProgress.ordinal) {
            if (resultCode == Activity.RESULT_OK) {
                val conflictedPageCount = viewModel.conflictedPageCount

                // When conflicts are found, an information dialog comes first, and its
                // SyncConflictedPages result then starts the backup.
                if (conflictedPageCount > 0) {
                    dialogSequence = true
                    showConflictedPagesFound(conflictedPageCount)
                } else {
                    onBackupNotebooks(legacyBackupRequested)
                }
            } else {
                val res = returnIntent?.getIntExtra(
                    "RESULT_CODE",
                    Int.MIN_VALUE
                )

                // Only an error gets a message. A cancel or any other non-OK code ends the chain
                // silently.
                if (res == ProgressDialogFragment.ProgressDialogResult.Error.ordinal) {
                    dialogSequence = true
                    showSyncErrorMessage()
                }
            }
        } else if (requestCode == BackupRestoreAction.SyncConflictedPages.ordinal) {
            onBackupNotebooks(legacyBackupRequested)
        } else if (requestCode == BackupRestoreAction.BackupProgress.ordinal) {
            if (resultCode == Activity.RESULT_OK) {
                val resPath = returnIntent?.getStringExtra(
                    "BACKUP_PATH"
                )

                // A non-empty path is exported and remembered, so the next backup request can
                // reuse the file.
                if (!resPath.isNullOrEmpty()) {
                    exportIntentSent = true
                    ExportHelper.exportBackup(requireContext(), resPath)
                    lastBackupPath = resPath
                }
            } else {
                // Any backup that ends without RESULT_OK drops the remembered file, so the next
                // request builds a new one.
                lastBackupPath = null
                val res = returnIntent?.getIntExtra(
                    "RESULT_CODE",
                    Int.MIN_VALUE
                )

                if (res == ProgressDialogFragment.ProgressDialogResult.Canceled.ordinal) {
                    onBackupCancelRequested()
                } else if (res == ProgressDialogFragment.ProgressDialogResult.Error.ordinal) {
                    dialogSequence = true
                    // The view-model state is read at the time of the result. NotEnoughSpace
                    // carries the byte count that goes into the message.
                    val backupState = viewModel.backupState.value
                    if (backupState is BackupState.BackupError.NotEnoughSpace) {
                        showBackupNotEnoughSpaceDialog(backupState.requiredSize)
                    } else {
                        showBackupErrorDialog()
                    }
                }
            }
        } else if (requestCode == BackupRestoreAction.RestoreConfirm.ordinal) {
            if (resultCode == Activity.RESULT_OK) {
                dialogSequence = true
                restoreArchive()
            }
        } else if (requestCode == BackupRestoreAction.RestoreProgress.ordinal) {
            if (resultCode == Activity.RESULT_OK) {
                showRestoredToast()
            } else {
                val res = returnIntent?.getIntExtra(
                    "RESULT_CODE",
                    Int.MIN_VALUE
                )

                if (res == ProgressDialogFragment.ProgressDialogResult.Canceled.ordinal) {
                    onRestoreCancelRequested()
                } else if (res == ProgressDialogFragment.ProgressDialogResult.Error.ordinal) {
                    dialogSequence = true
                    val restoreState = viewModel.restoreState.value
                    // Restore states not listed here show no dialog, even though dialogSequence
                    // has just been set.
                    when {
                        restoreState is RestoreState.CopyArchiveError -> {
                            showCopyErrorDialog()
                        }

                        (restoreState is RestoreState.RestoreArchiveError.NotEnoughSpace) -> {
                            showRestoreNotEnoughSpaceDialog(restoreState.requiredSize)
                        }

                        (restoreState is RestoreState.RestoreArchiveError.VerifyError) -> {
                            showVerifyErrorDialog()
                        }

                        (restoreState is RestoreState.RestoreArchiveError.UnknownError) -> {
                            showRestoreErrorDialog()
                        }
                    }
                }
            }
        } else if (requestCode == BackupRestoreAction.SyncError.ordinal) {
            // Do nothing
        } else if (requestCode == BackupRestoreAction.CopyError.ordinal) {
            // Do nothing
        }

        // Refresh settings
        updateSettings()
    }

    fun saveInstanceState(outState: Bundle) {
        // Only non-empty values are written, so a restored instance keeps its current value when a
        // key is missing.
        if (!lastBackupPath.isNullOrEmpty()) {
            outState.putString(LAST_BACKUP_PATH, lastBackupPath)
        }

        if (!lastRestorePath.isNullOrEmpty()) {
            outState.putString(LAST_RESTORE_PATH, lastRestorePath)
        }

        if (!lastRestoreName.isNullOrEmpty()) {
            outState.putString(LAST_RESTORE_NAME, lastRestoreName)
        }
    }

    fun restoreInstanceState(savedInstanceState: Bundle?) {
        // A null bundle means a fresh start and leaves all three fields untouched.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(LAST_BACKUP_PATH)) {
                lastBackupPath = savedInstanceState.getString(LAST_BACKUP_PATH)
            }

            if (savedInstanceState.containsKey(LAST_RESTORE_PATH)) {
                lastRestorePath = savedInstanceState.getString(LAST_RESTORE_PATH)
            }

            if (savedInstanceState.containsKey(LAST_RESTORE_NAME)) {
                lastRestoreName = savedInstanceState.getString(LAST_RESTORE_NAME)
            }
        }
    }

    // Update backup & restore options available according to the current state
    private fun updateSettings() {
        backupRestoreContext.updateSettingsItems()
    }

    /**
     * True while a dialog chain continues or an export is out.
     */
    fun isInScreenSequence(): Boolean {
        return (dialogSequence == true) || (exportIntentSent == true)
    }

    /**
     * The host calls this on resume, which treats returning from the export as the end of it.
     */
    fun settingsFragmentResumed() {
        exportIntentSent = false
    }

    private fun requireContext(): Context {
        // Throws IllegalArgumentException when the fragment is null. Fragment.requireContext
        // throws its own exception when the fragment is not attached.
        return backupRestoreContext.fragment?.requireContext() ?: throw IllegalArgumentException("Required value was null.")
    }
}
