/*
 * Bridges a content provider to BackupStatus values. Start and status requests go through
 * ContentResolver.call on the provider's authority URI. The reply Bundle is flattened into plain
 * fields and passed to toBackupStatus, which picks a status by the phase string. Every resolver
 * call is switched to ioDispatcher, which defaults to Dispatchers.IO and can be replaced in tests.
 * openBackupStream treats the handle as a URI and opens it through the same resolver.
 */
package com.evtatec.nebo.migration

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import java.io.InputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [LenovoBackupSource] that reaches the Lenovo backup provider through
 * [ContentResolver.call] and decodes the returned bundle into a [BackupStatus].
 * A missing bundle maps to [BackupStatus.Unavailable].
 */
class ContentResolverLenovoBackupSource(
    private val resolver: ContentResolver,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : LenovoBackupSource {

    /**
     * Built once per instance; both call methods target this bare authority URI, which has no
     * path.
     */
    private val authorityUri: Uri = Uri.parse("content://$PROVIDER_AUTHORITY")

    /**
     * The resolver call blocks, so it runs on ioDispatcher. The null arg and extras mean the
     * method name alone selects the provider action.
     */
    override suspend fun startBackup(): BackupStatus = withContext(ioDispatcher) {
        resolver.call(authorityUri, METHOD_START_BACKUP, null, null).toStatus()
    }

    override suspend fun getStatus(): BackupStatus = withContext(ioDispatcher) {
        resolver.call(authorityUri, METHOD_GET_STATUS, null, null).toStatus()
    }

    override suspend fun openBackupStream(handle: String): InputStream? = withContext(ioDispatcher) {
        resolver.openInputStream(Uri.parse(handle))
    }

    private fun Bundle?.toStatus(): BackupStatus {
        val bundle = this ?: return BackupStatus.Unavailable
        // Missing current or total keys read as 0, so a backing phase without counts yields
        // InProgress(0, 0).
        return toBackupStatus(
            phase = bundle.getString(KEY_PHASE),
            current = bundle.getInt(KEY_CURRENT, 0),
            total = bundle.getInt(KEY_TOTAL, 0),
            uri = bundle.getString(KEY_URI),
            errorCode = bundle.getString(KEY_ERROR_CODE),
            errorMessage = bundle.getString(KEY_ERROR_MESSAGE),
        )
    }

    companion object {
        /** Authority of the backup provider. */
        private const val PROVIDER_AUTHORITY = "com.evtatec.nebo.lenovo.backup"

        private const val METHOD_START_BACKUP = "startBackup"
        private const val METHOD_GET_STATUS = "getStatus"

        private const val PHASE_IDLE = "idle"
        private const val PHASE_BACKING = "backing"
        private const val PHASE_DONE = "done"
        private const val PHASE_ERROR = "error"

        private const val KEY_PHASE = "phase"
        private const val KEY_CURRENT = "current"
        private const val KEY_TOTAL = "total"
        private const val KEY_URI = "uri"
        private const val KEY_ERROR_CODE = "error_code"
        private const val KEY_ERROR_MESSAGE = "error_message"

        /**
         * Decodes the provider's bundle values into [BackupStatus], unit-testable
         * without a provider. Unknown or missing phases map to [BackupStatus.Unknown].
         */
        internal fun toBackupStatus(
            phase: String?,
            current: Int,
            total: Int,
            uri: String?,
            errorCode: String?,
            errorMessage: String?,
        ): BackupStatus = when (phase) {
            // A null phase, from a bundle without the phase key, falls to else and becomes
            // Unknown(null), not Unavailable.
            PHASE_IDLE -> BackupStatus.Idle
            // For example, phase "backing" with current 3 and total 10 gives InProgress(3, 10);
            // the uri and error fields are ignored for this phase.
            PHASE_BACKING -> BackupStatus.InProgress(current, total)
            PHASE_DONE -> BackupStatus.Done(uri)
            PHASE_ERROR -> BackupStatus.Failed(errorCode, errorMessage)
            else -> BackupStatus.Unknown(phase)
        }
    }
}
