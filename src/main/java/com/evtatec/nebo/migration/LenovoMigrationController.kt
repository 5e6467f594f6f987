package com.evtatec.nebo.migration

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.evtatec.nebo.dms.core.IAutoSyncTimerManager
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.log.TechnicalLogger
import java.io.FileInputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Implementation of [ILenovoMigrationController].
 *
 * == Migration flow ==
 *
 * 1. Start the backup with [LenovoBackupSource.startBackup], then poll [LenovoBackupSource.getStatus]
 *    until it reports [BackupStatus.Done] with a backup handle.
 * 2. Open an [java.io.InputStream] on that handle via [LenovoBackupSource.openBackupStream].
 * 3. Hand the stream to [MigrationRestorer], which reports progression back through a private
 *    listener implemented on this class.
 *
 * == Progression ==
 *
 * [progress] is a coarse, cross-phase UI value. Failures are carried as a typed [MigrationError]
 * in [MigrationProgress.error].
 *
 * == Watchdog ==
 *
 * 1. Backup creation: the status carries a current/total pair. If that pair stops advancing,
 *    [MAX_BACKUP_STALL_MS] triggers [MigrationError.BackupStalled].
 * 2. Restore: [MigrationRestorer.restore] has no time out.
 *
 * == Threading ==
 *
 * By default the controller launches its work onto a [scope] on [Dispatchers.IO]. The
 * [_progress] StateFlow is safe to write from any thread.
 */
class LenovoMigrationController(
    private val migrationPrefs: SharedPreferences,
    private val backupSource: LenovoBackupSource,
    private val restorer: MigrationRestorer,
    private val autoSyncTimerManager: IAutoSyncTimerManager,
    private val logger: TechnicalLogger,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
) : ILenovoMigrationController {

    private val _progress = MutableStateFlow(MigrationProgress())
    override val progress: StateFlow<MigrationProgress> = _progress

    @Volatile
    private var migrationJob: Job? = null

    @Volatile
    private var cachedState: MigrationState =
        try {
            // valueOf throws on a stored name that matches no constant. Any such value, or a
            // missing one, falls back to NotStarted.
            MigrationState.valueOf(
                migrationPrefs.getString(PREF_MIGRATION_STATE, MigrationState.NotStarted.name)
                    ?: MigrationState.NotStarted.name
            )
        } catch (_: Throwable) {
            MigrationState.NotStarted
        }

    override val migrationState: MigrationState
        get() = cachedState

    override fun markMigrationPending() {
        // The in-memory value is updated first, so migrationState reflects the change immediately.
        // The `edit` extension applies the write asynchronously by default.
        cachedState = MigrationState.Pending
        migrationPrefs.edit { putString(PREF_MIGRATION_STATE, MigrationState.Pending.name) }
    }

    override fun markMigrationCompleted() {
        cachedState = MigrationState.Completed
        migrationPrefs.edit { putString(PREF_MIGRATION_STATE, MigrationState.Completed.name) }
    }

    override fun start() {
        // Ignore the call while a migration is already running
        val job = migrationJob
        if (job?.isActive == true) return

        // The phase is set before launching so observers see CreatingBackup at once, and errors
        // raised before the first poll are attributed to that phase.
        _progress.value = MigrationProgress(Phase.CreatingBackup)
        migrationJob = scope.launch { runMigration() }
    }

    private suspend fun runMigration() {
        try {
            // A Failed status from startBackup ends the migration; otherwise poll until the backup is done.
            when (val startStatus = try {
                backupSource.startBackup()
            } catch (e: Exception) {
                emitError(MigrationError.ProviderUnreachable, "startBackup call failed", e)
                return
            }) {
                is BackupStatus.Failed -> {
                    // Only a Failed start status stops here. Any other start status continues into
                    // polling.
                    emitError(MigrationError.fromRemoteCode(startStatus.code), startStatus.message)
                    return
                }
                else -> Unit
            }

            val handle = pollUntilDone() ?: return // error already emitted

            // The restorer requires a file-backed stream.
            var openError: Exception? = null
            val inputStream = try {
                backupSource.openBackupStream(handle)
            } catch (e: Exception) {
                openError = e
                null
            }
            // A stream of any other type is closed here instead of leaking. An open failure and a
            // wrong stream type both surface as BackupStreamUnavailable, with different details.
            val fileInputStream = inputStream as? FileInputStream
            if (fileInputStream == null) {
                runCatching { inputStream?.close() }
                if (openError != null) {
                    emitError(MigrationError.BackupStreamUnavailable, "openInputStream failed", openError)
                } else {
                    emitError(
                        MigrationError.BackupStreamUnavailable,
                        "openInputStream did not return a FileInputStream (${inputStream?.javaClass?.name})"
                    )
                }
                return
            }
            _progress.value = MigrationProgress(Phase.CopyingBackup, percent = 0)
            try {
                runRestore(fileInputStream)
            } finally {
                // The stream is closed whether restore succeeds, throws or is cancelled.
                // runCatching keeps a close failure from masking the restore result.
                runCatching { fileInputStream.close() }
            }
        } catch (c: CancellationException) {
            // Cancellation must propagate unchanged. Without this rethrow, the catch-all below
            // would report a cancelled job as RestoreFailed and set the Error phase.
            throw c
        } catch (e: Exception) {
            emitError(MigrationError.RestoreFailed, "unexpected failure", e)
        }
    }

    /**
     * Poll [LenovoBackupSource.getStatus] until the backup reports [BackupStatus.Done] or an error
     * status. Returns the opaque backup handle on success; emits an error and returns null otherwise.
     */
    private suspend fun pollUntilDone(): String? {
        var stalledMs = 0L
        var lastObservedCurrent = Int.MIN_VALUE
        var lastObservedTotal = Int.MIN_VALUE

        while (true) {
            // The delay comes before each read, so the first status is requested one interval
            // after startBackup. The delay is also where cancellation takes effect.
            delay(POLL_INTERVAL_MS)
            val status = try {
                backupSource.getStatus()
            } catch (e: Exception) {
                emitError(MigrationError.ProviderUnreachable, "getStatus call failed", e)
                return null
            }

            when (status) {
                is BackupStatus.Done -> {
                    // A Done status without a handle ends the migration with BackupUriMissing
                    // instead of trying to open a stream.
                    return status.handle ?: run {
                        emitError(MigrationError.BackupUriMissing)
                        return null
                    }
                }

                is BackupStatus.InProgress -> {
                    // For example, current 3 of total 12 gives 25. A total of 0 or less gives -1
                    // rather than dividing by zero.
                    val percent = if (status.total > 0) (status.current * 100 / status.total) else -1
                    _progress.value = MigrationProgress(Phase.CreatingBackup, percent)

                    // The Int.MIN_VALUE sentinels make the first InProgress sample always count as
                    // progress. Any change to either current or total resets the stall clock, and
                    // `continue` skips the increment below.
                    if (status.current != lastObservedCurrent || status.total != lastObservedTotal) {
                        lastObservedCurrent = status.current
                        lastObservedTotal = status.total
                        stalledMs = 0L
                        continue
                    }
                }

                is BackupStatus.Failed -> {
                    emitError(MigrationError.fromRemoteCode(status.code), status.message)
                    return null
                }

                BackupStatus.Idle -> Unit // keep polling; counts towards the stall watchdog.
                is BackupStatus.Unknown -> Unit // keep polling; counts towards the stall watchdog.

                BackupStatus.Unavailable -> { // getStatus returned no Bundle.
                    emitError(MigrationError.ProviderUnreachable, "getStatus returned no Bundle")
                    return null
                }
            }

            // This is reached only by Idle, Unknown or an unchanged InProgress sample. With 2_000
            // ms polls and a 120_000 ms limit, 60 consecutive stalled polls fire the watchdog.
            stalledMs += POLL_INTERVAL_MS
            if (stalledMs >= MAX_BACKUP_STALL_MS) {
                emitError(
                    MigrationError.BackupStalled,
                    "Backup made no progress for ${stalledMs}ms"
                )
                return null
            }
        }
    }

    private suspend fun runRestore(inputStream: FileInputStream) {
        try {
            // Auto-sync and the thumbnailer stay suspended for the whole restore. The finally
            // block resumes both on success, error or cancellation.
            autoSyncTimerManager.pause()
            restorer.stopThumbnailer()

            // The listener pushes progression to _progress and captures the terminal restore outcome.
            val compositeListener = ProgressionListener()
            restorer.restore(inputStream, compositeListener)

            // Each terminal callback overwrites `outcome`, so the last one received wins. Null
            // means restore returned without any terminal callback.
            when (val outcome = compositeListener.outcome) {
                Outcome.Done -> {
                    logger.logTrace("Migration restore complete")
                    _progress.value = MigrationProgress(Phase.Done, percent = 100)
                }

                is Outcome.Error -> emitError(outcome.error)
                null -> emitError(MigrationError.RestoreNoOutcome)
            }
        } finally {
            restorer.restartThumbnailer()
            autoSyncTimerManager.resume()
        }
    }

    /**
     * Capture the failed phase, log it, and expose a typed [MigrationError] to the UI.
     */
    private fun emitError(error: MigrationError, detail: String? = null, cause: Throwable? = null) {
        // The phase is read before `_progress` is overwritten with Phase.Error, so the log and
        // keys record where the failure happened rather than "Error".
        val failedPhase = _progress.value.phase
        logger.logTrace(
            trace = "Migration failed in $failedPhase [${error.code}]${detail?.let { ": $it" }.orEmpty()}"
        )
        logger.setKeyValue(KEY_LOG_ERROR_CODE, error.code)
        logger.setKeyValue(KEY_LOG_FAILED_PHASE, failedPhase.name)
        logger.logError(LenovoMigrationException(error, detail, cause))
        _progress.value = MigrationProgress(Phase.Error, error = error)
    }

    /**
     * Internal terminal result of the restore step.
     */
    private sealed class Outcome {
        object Done : Outcome()
        data class Error(val error: MigrationError) : Outcome()
    }

    /**
     * Bridges the restore-library progression listener interface to this controller's
     * state machine. Each callback forwards to either a [MigrationProgress] update or
     * an [Outcome] capture for the orchestrator to act on.
     */
    private inner class ProgressionListener : MigrationRestorer.Listener {
        // Written from listener callbacks, read after the restore call returns.
        @Volatile
        var outcome: Outcome? = null

        override fun onCopyProgress(percent: Int) {
            _progress.value = MigrationProgress(Phase.CopyingBackup, percent = percent)
        }

        override fun onCopyFinished() {
            // Copy completion switches to the Restoring phase at 0% until the first restore
            // progress arrives.
            _progress.value = MigrationProgress(Phase.Restoring, percent = 0)
        }

        override fun onCopyCanceled() {
            outcome = Outcome.Error(MigrationError.CopyCanceled)
        }

        override fun onCopyError() {
            outcome = Outcome.Error(MigrationError.CopyFailed)
        }

        override fun onVerifyError() {
            outcome = Outcome.Error(MigrationError.VerifyFailed)
        }

        override fun onRestoreProgress(current: Int, total: Int) {
            // This uses the same rule as backup polling: integer percent of current over total,
            // and -1 when total is not positive.
            val percent = if (total > 0) (current * 100 / total) else -1
            _progress.value = MigrationProgress(Phase.Restoring, percent = percent)
        }

        override fun onRestoreFinished() {
            outcome = Outcome.Done
        }

        override fun onRestoreCanceled() {
            outcome = Outcome.Error(MigrationError.RestoreCanceled)
        }

        override fun onRestoreInsufficientSpace(requiredSize: Long) {
            outcome = Outcome.Error(MigrationError.RestoreInsufficientSpace)
        }

        override fun onRestoreError() {
            outcome = Outcome.Error(MigrationError.RestoreFailed)
        }
    }

    companion object {
        const val MIGRATION_PREFS_NAME = "lenovo_migration_state_prefs"
        const val PREF_MIGRATION_STATE = "pref_migration_state"

        /**
         * This interval sets both the polling rate and the granularity of the stall watchdog.
         */
        private const val POLL_INTERVAL_MS = 2_000L

        /**
         * Maximum duration, counted in poll intervals, the backup may report *no progress* before the
         * watchdog fires. Each new (current, total) sample resets the clock.
         */
        private const val MAX_BACKUP_STALL_MS = 2 * 60_000L // 2 minutes

        // Log keys attached to failed migrations.
        private const val KEY_LOG_ERROR_CODE = "lenovo_migration_error_code"
        private const val KEY_LOG_FAILED_PHASE = "lenovo_migration_failed_phase"

        /**
         * The controller is built with the default SupervisorJob scope on Dispatchers.IO, and the
         * state is persisted in a private preferences file.
         */
        fun create(
            application: Application,
            libraryRepository: LibraryRepository,
            autoSyncTimerManager: IAutoSyncTimerManager,
            logger: TechnicalLogger
        ): LenovoMigrationController {
            val migrationPrefs =
                application.getSharedPreferences(MIGRATION_PREFS_NAME, Context.MODE_PRIVATE)
            return LenovoMigrationController(
                migrationPrefs = migrationPrefs,
                backupSource = ContentResolverLenovoBackupSource(application.contentResolver),
                restorer = RestoreRunnableMigrationRestorer(application, libraryRepository),
                autoSyncTimerManager = autoSyncTimerManager,
                logger = logger
            )
        }
    }
}
