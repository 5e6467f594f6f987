/*
 * Restores data from a backup archive given as an open FileInputStream. run() copies the stream to
 * a uniquely named file under the cache "restore" folder, reads the archive metadata, checks free
 * space and then asks NeboBackupController to restore from that copy. This object acts as both the
 * FileUtils copy listener and the controller's progress listener, and forwards both kinds of event
 * to IRestoreProgression listeners under one lock. A single volatile canceled flag, set by
 * cancel() or copyCanceled(), is read during the copy, between phases and during the restore. Once
 * the copy has succeeded, the copied archive is deleted on every path.
 */
package com.evtatec.nebo.backup

import android.app.Application
import android.os.StatFs
import android.util.Log
import com.evtatec.nebo.common.utils.FileUtils
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.dms.INeboBackupProgressionListener
import com.evtatec.snt.dms.NeboBackupController
import java.io.File
import java.io.FileInputStream
import java.util.UUID
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class RestoreRunnable(application: Application, val backup: NeboBackupController, private val stream: FileInputStream, private val restoreFolder: File, restoreFolderName: String) : Runnable, INeboBackupProgressionListener, FileUtils.IFileUtilsProgression {
    companion object {
        private const val RESTORE_SUB_DIRECTORY = "restore"
        private const val TAG = "RestoreRunnable"
    }

    var status = BackupTaskStatus.BackupTaskIdle
        private set

    /**
     * Shared by cancel(), copyCanceled(), copyFileProgress() and progression(); volatile because
     * cancel() is called from another thread.
     */
    @Volatile private var canceled = false

    /**
     * All restores copy into this same folder; the random file name used in run() keeps runs from
     * overwriting each other.
     */
    private val dstFolder: File = File(application.cacheDir, RESTORE_SUB_DIRECTORY)
    private val dstTempFolder: File = File(application.cacheDir, restoreFolderName)

    interface IRestoreProgression {
        fun restoreProgress(current: Int, total: Int)
        fun restoreFinished(backupFile: File, lastOpenedNotebookKey: NotebookKey?)
        fun restoreCanceled()
        fun restoreError()
        fun copyArchiveProgress(percent: Int)
        fun copyArchiveError()
        fun copyArchiveCanceled()
        fun copyArchiveFinished(backupFile: File)
        fun verifyError()
        fun restoreFreeSpaceError(requiredSize: Long)
    }

    private val listeners = LinkedHashSet<IRestoreProgression>()
    private val lock = ReentrantLock()

    /**
     * Unlike BackupRunnable, the folders are only created when missing, so anything already in
     * them is kept.
     */
    init {
        if (!dstFolder.isDirectory) dstFolder.mkdirs()
        if (!dstTempFolder.isDirectory) dstTempFolder.mkdirs()
        if (!restoreFolder.isDirectory) restoreFolder.mkdirs()
        backup.setProgressionListener(this)
    }

    /**
     * Overridden method from Runnable.run()
     */
    override fun run() {
        // check free space
        canceled = false
        // The space needed for the copy is the archive's byte length; a 200 MB archive with
        // exactly 200 MB free fails, because the test is >=.
        val requiredSize = stream.channel.size()
        try {
            if (requiredSize >= StatFs(dstFolder.absolutePath).availableBytes) { // not enough space
                lock.withLock { listeners.forEach{listener -> listener.restoreFreeSpaceError(requiredSize)} }
                status = BackupTaskStatus.BackupTaskError
                // The early return skips the use block below, so the stream has to be closed here.
                stream.close()
                return
            }
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "Check available space: file system access failed")
        }
        status = BackupTaskStatus.BackupTaskBusy
        // UUID-based name, so each run gets a copy file of its own.
        val outFile = File(dstFolder, UUID.randomUUID().toString() + ".nebobackup")
        stream.use {
            // A non-null result from streamToFile means the copy succeeded; use() closes the
            // stream on every exit from this block, including the returns inside it.
            if (FileUtils.streamToFile(dstFolder, outFile, it, this) != null) {
                lock.withLock { listeners.forEach{listener -> listener.copyArchiveFinished(outFile)} }
                var lastNotebook: NotebookKey? = null
                try {
                    val archiveMetaData = backup.metadata(outFile.absolutePath)
                    if (archiveMetaData.isValid) {
                        try {
                            val availableSize = StatFs(restoreFolder.absolutePath).availableBytes
                            // The restore needs twice the uncompressed size, for example 150 MB
                            // uncompressed needs 300 MB. The reported figure also adds the archive
                            // size, so a 100 MB archive would report 400 MB.
                            val requiredRestoreSize = archiveMetaData.uncompressedSize*2;
                            if (requiredRestoreSize >= availableSize) { // not enough space
                                lock.withLock { listeners.forEach{listener -> listener.restoreFreeSpaceError(requiredSize + requiredRestoreSize)} }
                                outFile.delete()
                                status = BackupTaskStatus.BackupTaskError
                                return
                            }
                        } catch (e: IllegalArgumentException) {
                            Log.e(TAG, "Check available space: file system access failed")
                        }
                        val notebookKey = NotebookKey()
                        // lastNotebook comes from a newly built NotebookKey copied through
                        // serialize/deserialize, or stays null when that key is not valid.
                        lastNotebook = if (notebookKey.isValid) NotebookKey.deserialize(notebookKey.serialize()) else null
                    } else {
                        status = BackupTaskStatus.BackupTaskError
                        lock.withLock { listeners.forEach{listener -> listener.verifyError()} }
                        outFile.delete()
                        return
                    }
                } catch (e: Exception) {
                    // A metadata failure is only logged; run() then goes on to the cancel check
                    // and the restore with lastNotebook still null.
                    Log.e(TAG, "Impossible to read metadata", e)
                }
                // A cancel() made during the copy or metadata phase ends the task here.
                if (canceled) {
                    status = BackupTaskStatus.BackupTaskCanceled
                    lock.withLock { listeners.forEach{listener -> listener.restoreCanceled()} }
                    outFile.delete()
                    return
                }
                canceled = false
                status = BackupTaskStatus.BackupTaskBusy
                // restore() returns false both on failure and after the controller stops on
                // cancellation; the canceled flag tells the two apart.
                if (backup.restore(outFile.absolutePath)) {
                    status = BackupTaskStatus.BackupTaskFinished
                    lock.withLock { listeners.forEach{listener -> listener.restoreFinished(outFile, lastNotebook)} }
                } else {
                    lock.withLock {
                        status = if (canceled) BackupTaskStatus.BackupTaskCanceled else BackupTaskStatus.BackupTaskError
                        for (listener in listeners) {
                            if (canceled) {
                                status = BackupTaskStatus.BackupTaskCanceled
                                listener.restoreCanceled()
                            } else {
                                status = BackupTaskStatus.BackupTaskError
                                listener.restoreError()
                            }
                        }
                    }
                    Log.w(TAG, "Backup restoration didn't finished with success")
                }
                // Runs after both restore outcomes, so the copied archive never outlives a
                // completed attempt.
                outFile.delete()
            } else {
                // The copy failed: if the flag is set, the failure is reported as a cancellation,
                // otherwise as a copy error.
                if (canceled) {
                    status = BackupTaskStatus.BackupTaskCanceled
                    lock.withLock { listeners.forEach { listener -> listener.copyArchiveCanceled() } }
                } else {
                    status = BackupTaskStatus.BackupTaskError
                    lock.withLock { listeners.forEach { listener -> listener.copyArchiveError() } }
                }
                Log.e(TAG, "Error during copy stream")
            }
        }
    }

    override fun copyFileStarted() {
        lock.withLock { listeners.forEach{listener -> listener.copyArchiveProgress(0)} }
    }

    /**
     * Returns the canceled flag itself, so FileUtils gets true once cancellation has been
     * requested; progression() below returns the negation to the controller.
     */
    override fun copyFileProgress(percent: Int): Boolean {
        lock.withLock { listeners.forEach{listener -> listener.copyArchiveProgress(percent)} }
        return canceled
    }

    /**
     * Sets the same flag as cancel(), so after the failed copy run() reports copyArchiveCanceled
     * instead of copyArchiveError.
     */
    override fun copyCanceled() {
        canceled = true
    }

    override fun copyError() {
        lock.withLock { listeners.forEach{listener -> listener.copyArchiveError()} }
    }

    /**
     * Left empty; run() sends copyArchiveFinished itself once streamToFile returns a result.
     */
    override fun copyFileEnded() {

    }

    /**
     * Overridden method from INeboBackupProgressionListener.progression()
     */
    override fun progression(done: Float, current: Int, total: Int): Boolean {
        // Forwards the controller's step counts; the float fraction is not passed on.
        lock.withLock { listeners.forEach{listener -> listener.restoreProgress(current, total)} }
        return !canceled
    }

    fun addProgressionListener(listener: IRestoreProgression) {
        lock.withLock{listeners.add(listener)}
    }

    fun removeProgressionListener(listener: IRestoreProgression) {
        lock.withLock{listeners.remove(listener)}
    }

    fun removeAllProgressionListener() {
        lock.withLock{listeners.clear()}
    }

    /**
     * Where this takes effect depends on the phase: during the copy through copyFileProgress(),
     * before the restore through the check in run(), and during the restore through progression().
     */
    fun cancel() {
        canceled = true
    }
}
