/*
 * Lifecycle values that both runnables expose through their status property.
 */
package com.evtatec.nebo.backup

enum class BackupTaskStatus {
    BackupTaskIdle,
    BackupTaskBusy,
    BackupTaskFinished,
    BackupTaskCanceled,
    BackupTaskError
}
