package com.evtatec.nebo.dms.core

import com.evtatec.snt.core.NotebookKey

private fun LibraryViewModel.removeFolderSyncState(notebookKey: NotebookKey) {
    // A null list counts as empty, so nothing changes.
    val folderSyncStates = _notebookSyncUIStates.value ?: listOf()
    // Reassign only when an entry is removed, avoiding redundant emissions.
    if (folderSyncStates.any { it.notebookKey == notebookKey }) {
        _notebookSyncUIStates.value = folderSyncStates.filter { it.notebookKey != notebookKey }
    }
}
