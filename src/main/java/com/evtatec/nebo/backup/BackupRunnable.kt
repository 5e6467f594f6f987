/*
 * Backs up a source folder with NeboBackupController and reports the outcome to registered
 * IBackupProgression listeners. The constructor empties and recreates the destination folder under
 * the app cache, registers this object as the controller's progress listener and resolves the
 * version string. run() then checks free space, calls the controller and maps its returned path to
 * Finished, Canceled or Error. A volatile canceled flag is the only link from cancel() to the
 * running task, and every listener access happens under one ReentrantLock, so callbacks run on the
 * calling thread while that lock is held.
 */
package com.evtatec.nebo.backup

import android.app.Application
import android.os.Build
import android.os.StatFs
import android.util.Log
import com.evtatec.nebo.BuildConfig
import com.evtatec.nebo.common.utils.PlatformUtils
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.dms.INeboBackupProgressionListener
import com.evtatec.snt.dms.NeboBackupController
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class BackupRunnable(application: Application, private val backup: NeboBackupController, private val srcFolder: File, dstFolderName: String, private val lastOpenedNotebookKey: NotebookKey, private val useLegacyFormat: Boolean) : Runnable, INeboBackupProgressionListener {
    companion object {
        private const val TAG = "BackupRunnable"
    }

    /**
     * Written only by run(), so it stays BackupTaskIdle until run() starts.
     */
    var status = BackupTaskStatus.BackupTaskIdle
        private set

    /**
     * Written by cancel() from any thread and read by progression() and run(), which is why it is
     * volatile.
     */
    @Volatile
    private var canceled = false
    private val version: String
    private val dstDir: File

    interface IBackupProgression {
        fun backupProgress(current: Int, total: Int)
        fun backupFinished(backupFile: File, lastOpenedNotebookKey: NotebookKey)
        fun backupCanceled()
        fun backupError()
        fun backupFreeSpaceError(requiredSize: Long)
    }

    /**
     * LinkedHashSet keeps listeners in the order they were added and ignores a second add of the
     * same listener; it is only touched under lock.
     */
    private val listeners = LinkedHashSet<IBackupProgression>()
    private val lock = ReentrantLock()

    /**
     * The destination folder is always wiped first, so every instance starts with an empty folder;
     * require() throws IllegalArgumentException for a missing source only after that wipe has run.
     */
    init {
        dstDir = File(application.cacheDir, dstFolderName)
        if (dstDir.exists()) dstDir.deleteRecursively()
        dstDir.mkdirs()
        require(srcFolder.isDirectory) { "Backup source directory must exists $srcFolder" }
        backup.setProgressionListener(this)
        version = PlatformUtils.getVersion(application, BuildConfig.BUILD_NUMBER)
    }


    /**
     * Overridden method from Runnable.run()
     */
    override fun run() {
        // check free space

        try {
            // Sums the sizes of all files under the source, for example 3 MB plus 5 MB gives 8 MB;
            // because the test is >=, exactly 8 MB free still counts as not enough.
            val requiredSize = srcFolder.walk().filter { it.isFile }.sumOf { it.length() }
            if (requiredSize >= StatFs(dstDir.absolutePath).availableBytes) { // not enough space
                lock.withLock { listeners.forEach{listener -> listener.backupFreeSpaceError(requiredSize)} }
                status = BackupTaskStatus.BackupTaskError
                return
            }
        } catch (e: IllegalArgumentException) {
            // StatFs throws IllegalArgumentException for a path it cannot query; the check is then
            // skipped and the backup goes ahead.
            Log.e(TAG, "Check available space: file system access failed")
        }
        // Resetting the flag here means a cancel() made before run() reaches this point has no
        // effect.
        canceled = false
        status = BackupTaskStatus.BackupTaskBusy
        // The controller returns the path of the written file; an empty result is treated as
        // failure.
        val filePath = backup.backup(dstDir.absolutePath, version, "Android ${Build.VERSION.RELEASE}", useLegacyFormat)
        if (filePath.isNotEmpty()) {
            status = BackupTaskStatus.BackupTaskFinished
            lock.withLock { listeners.forEach { listener -> listener.backupFinished(File(filePath), lastOpenedNotebookKey) } }
        } else {
            lock.withLock {
                // Whether a failed backup counts as canceled or as an error depends only on the
                // flag read here under the lock.
                status = if (canceled) BackupTaskStatus.BackupTaskCanceled else BackupTaskStatus.BackupTaskError
                for (listener in listeners) {
                    if (canceled) {
                        status = BackupTaskStatus.BackupTaskCanceled
                        listener.backupCanceled()
                    } else {
                        status = BackupTaskStatus.BackupTaskError
                        listener.backupError()
                    }
                }
            }
            Log.w(TAG, "Backup didn't finished with success")
        }
    }

    /**
     * Overridden method from INeboBackupProgressionListener.progression()
     */
    override fun progression(done: Float, current: Int, total: Int): Boolean {
        // Returning false once cancel() has been called is how cancellation reaches the controller
        // while it is working.
        lock.withLock { listeners.forEach { listener -> listener.backupProgress(current, total) } }
        return !canceled
    }

    fun addProgressionListener(listener: IBackupProgression) {
        lock.withLock { listeners.add(listener) }
    }

    fun removeProgressionListener(listener: IBackupProgression) {
        lock.withLock { listeners.remove(listener) }
    }

    fun removeAllProgressionListener() {
        lock.withLock { listeners.clear() }
    }

    /**
     * Only sets the flag; the controller sees it at its next progression() call, and run() reads
     * it again after backup() returns.
     */
    fun cancel() {
        canceled = true
    }
}
