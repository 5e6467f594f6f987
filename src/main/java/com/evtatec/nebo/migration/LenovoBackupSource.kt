package com.evtatec.nebo.migration

import java.io.InputStream

/**
 * Port for the Lenovo backup provider.
 */
interface LenovoBackupSource {

    /** Asks the provider to start a backup and returns the resulting status. */
    suspend fun startBackup(): BackupStatus

    /** Current status snapshot. */
    suspend fun getStatus(): BackupStatus

    /**
     * Opens an input stream for [handle], the backup URI, or null when it
     * cannot be opened.
     */
    suspend fun openBackupStream(handle: String): InputStream?
}
