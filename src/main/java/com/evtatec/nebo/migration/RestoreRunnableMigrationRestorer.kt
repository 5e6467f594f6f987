/*
 * Adapts RestoreRunnable to MigrationRestorer. restore builds a runnable over the backup stream
 * and the library root directory. It attaches an adapter that forwards every progress callback to
 * the listener and runs the runnable on the IO dispatcher. The thumbnail methods only delegate to
 * LibraryRepository. restore does not call them itself, so callers must sequence them around it.
 */
package com.evtatec.nebo.migration

import android.app.Application
import com.evtatec.nebo.backup.RestoreRunnable
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.snt.core.NotebookKey
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RestoreRunnableMigrationRestorer(
    private val application: Application,
    private val libraryRepository: LibraryRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : MigrationRestorer {

    override fun stopThumbnailer() {
        libraryRepository.stopThumbnailer()
    }

    override fun restartThumbnailer() {
        libraryRepository.restartThumbnailer()
    }

    /**
     * Suspends until run() returns. Outcomes reach the caller only through listener callbacks, not
     * through a return value.
     */
    override suspend fun restore(stream: FileInputStream, listener: MigrationRestorer.Listener) {
        val runnable = RestoreRunnable(
            application,
            libraryRepository.backupController,
            stream,
            libraryRepository.rootDir,
            BACKUP_SUB_DIRECTORY
        ).apply {
            // The adapter is attached before run(), so no early copy progress is missed.
            addProgressionListener(Adapter(listener))
        }
        // The blocking copy and restore run off the caller's thread.
        withContext(ioDispatcher) {
            runnable.run()
        }
    }

    /**
     * It is inner so that restoreFinished can reach libraryRepository. File arguments are dropped
     * because the listener methods take none.
     */
    private inner class Adapter(
        private val out: MigrationRestorer.Listener,
    ) : RestoreRunnable.IRestoreProgression {

        override fun copyArchiveProgress(percent: Int) =
            out.onCopyProgress(percent)

        override fun copyArchiveFinished(backupFile: File) =
            out.onCopyFinished()

        override fun copyArchiveCanceled() =
            out.onCopyCanceled()

        override fun copyArchiveError() =
            out.onCopyError()

        override fun verifyError() =
            out.onVerifyError()

        override fun restoreProgress(current: Int, total: Int) =
            out.onRestoreProgress(current, total)

        /**
         * The possibly null key is saved as the last opened folder before listeners hear that the
         * restore finished.
         */
        override fun restoreFinished(backupFile: File, lastOpenedNotebookKey: NotebookKey?) {
            libraryRepository.setLastOpenedFolderKey(lastOpenedNotebookKey)
            out.onRestoreFinished()
        }

        override fun restoreCanceled() =
            out.onRestoreCanceled()

        override fun restoreFreeSpaceError(requiredSize: Long) =
            out.onRestoreInsufficientSpace(requiredSize)

        override fun restoreError() =
            out.onRestoreError()
    }

    companion object {
        /**
         * Sub-directory name passed to RestoreRunnable together with the library root directory.
         */
        private const val BACKUP_SUB_DIRECTORY = "lenovo_migration"
    }
}
