/*
 * Sealed hierarchy of backup states for observers: idle, progress counts, canceled, done with the
 * resulting file, and errors split into unknown and not-enough-space with the required byte count.
 */
package com.evtatec.nebo.backup

import java.io.File

sealed class BackupState {
    object Idle : BackupState()
    data class Progress(val current: Int, val total: Int) : BackupState()
    object Canceled : BackupState()
    data class Done(val backupFile: File) : BackupState()
    sealed class BackupError : BackupState() {
        object UnknownError : BackupError()
        data class NotEnoughSpace(val requiredSize: Long) : BackupError()
    }
}
