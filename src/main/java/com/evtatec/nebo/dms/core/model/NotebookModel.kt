/*
 * Holds one notebook's display state as a data class whose identity is its notebookKey alone.
 * equals and hashCode ignore every other field, so copies with changed names, counts, sync state
 * or mutable vars stay equal and hash alike. Models sort by name under the default locale's
 * Collator. fromNotebook builds one from a Notebook, folding corruption into isValid and trashed
 * children into isTrashed.
 */
package com.evtatec.nebo.dms.core.model

import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.dms.Notebook
import com.evtatec.snt.dms.SyncProgress
import com.evtatec.snt.dms.SyncState
import java.text.Collator
import kotlin.jvm.JvmStatic

data class NotebookModel(
    val notebookKey: NotebookKey,
    val isValid: Boolean = true,
    val isSupported: Boolean = true,
    val isLocal: Boolean = true,
    val lastModificationDate: Long = 0,
    val name: String = "",
    val colorIndex: Int = -1,
    val languageLocaleIdentifier: String = "",
    val notebookState: SyncState = SyncState.UP_TO_DATE,
    val syncProgress: SyncProgress = SyncProgress.NONE,
    var isOpened: Boolean = false,
    var searchCount: Int = 0,
    val isTrashed: Boolean = false,
    val trashedPagesCount: Int = 0,
    val remainingPagesCount: Int = 0,
    var selectionState: SelectionState = SelectionState.NOT_SELECTABLE,
) :
    Comparable<NotebookModel?> {

    fun isSyncQueued(): Boolean {
        return syncProgress == SyncProgress.SYNC_QUEUED
    }

    fun isSyncing(): Boolean {
        return syncProgress == SyncProgress.SYNCING
    }

    override fun compareTo(other: NotebookModel?): Int {
        // A null other returns 1, so nulls sort before every model.
        other ?: return 1
        // Two models with different keys but the same name compare as 0 here while equals returns
        // false, so sorted sets keyed on this ordering treat them as one.
        return Collator.getInstance().compare(name, other.name)
    }

    override fun hashCode(): Int {
        return notebookKey.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        // A non-NotebookModel other gives a null key, which never equals the non-null notebookKey.
        return notebookKey == (other as? NotebookModel)?.notebookKey
    }

    override fun toString(): String {
        return "$name ($languageLocaleIdentifier)"
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun fromNotebook(
            notebook: Notebook,
            hasTrashedChildren: Boolean = false,
            trashedPagesCount: Int = 0,
            remainingPagesCount: Int = 0
        ): NotebookModel {
            return NotebookModel(
                notebookKey = notebook.key,
                isValid = !notebook.isCorrupted && notebook.isValid,
                isSupported = notebook.isSupported,
                isLocal = !notebook.isCloudOnly,
                lastModificationDate = notebook.lastModificationDate,
                name = notebook.name,
                colorIndex = notebook.colorIndex,
                languageLocaleIdentifier = notebook.lang,
                notebookState = notebook.syncState(),
                syncProgress = notebook.syncProgress(),
                isTrashed = notebook.isTrashed || hasTrashedChildren,
                trashedPagesCount = trashedPagesCount,
                remainingPagesCount = remainingPagesCount
            )
        }
    }
}
