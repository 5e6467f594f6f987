package com.evtatec.nebo.migration

/**
 * Status of a backup operation.
 */
sealed interface BackupStatus {

  /** No backup running. */
  data object Idle : BackupStatus

  /** Backup in progress, with the current and total counts. */
  data class InProgress(
      val current: Int,
      val total: Int,
  ) : BackupStatus

  /** Backup finished successfully. */
  data class Done(val handle: String?) : BackupStatus

  /** Backup failed with an error code and message. */
  data class Failed(
      val code: String?,
      val message: String?,
  ) : BackupStatus

  /** Unrecognized phase, carrying the raw phase string. */
  data class Unknown(val rawPhase: String?) : BackupStatus

  /** Backup is unavailable. */
  data object Unavailable : BackupStatus
}
