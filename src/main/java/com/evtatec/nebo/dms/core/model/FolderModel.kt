/*
 * Holds an immutable snapshot of one notebook's display and sync attributes, plus a few mutable UI
 * flags, for listing inside a CollectionModel. fromNotebook builds it from a Notebook and derives
 * validity, local presence and trash state. Equality and hashing use notebookKey only, and
 * ordering uses the locale collator on name. Because of this, data-class copies with changed
 * fields still equal the original.
 */
package com.evtatec.nebo.dms.core.model

import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.dms.Notebook
import com.evtatec.snt.dms.SyncProgress
import com.evtatec.snt.dms.SyncState
import java.text.Collator

data class FolderModel(
    val notebookKey: NotebookKey,
    val isValid: Boolean = true,
    val isSupported: Boolean = true,
    val isLocal: Boolean = true,
    val lastModificationDate: Long = 0,
    val name: String = "",
    val color: Int = 0,
    val syncState: SyncState = SyncState.UP_TO_DATE,
    val syncProgress: SyncProgress = SyncProgress.NONE,
    var isOpened: Boolean = false,
    val searchCount: Int = 0,
    val isTrashed: Boolean = false,
    val trashedPagesCount: Int = 0,
    val remainingPagesCount: Int = 0,
    var selectionState: SelectionState = SelectionState.NOT_SELECTABLE,
    var isAutoSyncEnabled: Boolean = false
) : Comparable<FolderModel?> {
    /**
     * Both flags are derived on each read from syncProgress, so they change only when a new model
     * is built.
     */
    val isSyncQueued get() = syncProgress == SyncProgress.SYNC_QUEUED
    val isSyncing get() = syncProgress == SyncProgress.SYNCING

    override fun compareTo(other: FolderModel?): Int {
        // Same rule as CollectionModel: null sorts first, and names compare by the default-locale
        // collator.
        if (other == null) return 1
        return Collator.getInstance().compare(name, other.name)
    }

    override fun hashCode(): Int {
        // Hashing only the key means that changing isOpened, selectionState or isAutoSyncEnabled
        // does not alter the hash of a model held in a set or map.
        return notebookKey.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return notebookKey == (other as? FolderModel)?.notebookKey
    }

    override fun toString(): String {
        return name
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun fromNotebook(
            notebook: Notebook,
            isAutoSyncEnabled: Boolean,
            hasTrashedChildren: Boolean = false,
            trashedPagesCount: Int = 0,
            remainingPagesCount: Int = 0
        ) = FolderModel(
            notebook.key,
            !notebook.isCorrupted && notebook.isValid,
            notebook.isSupported,
            !notebook.isCloudOnly,
            notebook.lastModificationDate,
            notebook.name,
            notebook.coverColor2,
            notebook.syncState(),
            notebook.syncProgress(),
            isTrashed = notebook.isTrashed || hasTrashedChildren,
            trashedPagesCount = trashedPagesCount,
            remainingPagesCount = remainingPagesCount,
            isAutoSyncEnabled = isAutoSyncEnabled
        )
    }
}
