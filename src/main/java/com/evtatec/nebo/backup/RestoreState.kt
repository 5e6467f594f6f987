/*
 * Sealed set of states for a two-phase restore: first copying an archive, with percent progress,
 * then restoring it, with current/total counts. Each phase ends in done, canceled or error, and
 * Idle is the resting state.
 */
package com.evtatec.nebo.backup

import com.evtatec.snt.core.NotebookKey
import java.io.File

sealed class RestoreState {
    object Idle : RestoreState()
    data class CopyArchiveProgress(val percent: Int) : RestoreState()
    object CopyArchiveCanceled : RestoreState()
    data class CopyArchiveDone(val backupFile: File) : RestoreState()
    object CopyArchiveError : RestoreState()
    data class RestoreArchiveProgress(val current: Int, val total: Int) : RestoreState()
    object RestoreArchiveCanceled : RestoreState()
    /**
     * lastOpenedNotebookKey is nullable, so a finished restore may carry no notebook key.
     */
    data class RestoreArchiveDone(val backupFile: File, val lastOpenedNotebookKey: NotebookKey?) : RestoreState()
    sealed class RestoreArchiveError: RestoreState() {
        object UnknownError: RestoreArchiveError()
        object VerifyError: RestoreArchiveError()
        data class NotEnoughSpace(val requiredSize: Long) : RestoreArchiveError()
    }
}
