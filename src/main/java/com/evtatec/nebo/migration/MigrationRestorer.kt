package com.evtatec.nebo.migration

import java.io.FileInputStream

interface MigrationRestorer {

    /** Restore the migration backup and notify the outcome on [listener]. */
    suspend fun restore(stream: FileInputStream, listener: Listener)

    /** Pause the thumbnail engine while the restore runs. */
    fun stopThumbnailer()

    /** Restart the thumbnail engine after the restore. */
    fun restartThumbnailer()

    /**
     * Copy, verify and restore outcomes each have their own callback.
     */
    interface Listener {
        fun onCopyProgress(percent: Int)
        fun onCopyFinished()
        fun onCopyCanceled()
        fun onCopyError()

        fun onVerifyError()

        // current and total come straight from the restore step, not as a percentage.
        fun onRestoreProgress(current: Int, total: Int)
        fun onRestoreFinished()
        fun onRestoreCanceled()
        fun onRestoreError()
        // requiredSize is passed through unchanged from the restore step.
        fun onRestoreInsufficientSpace(requiredSize: Long)
    }
}
