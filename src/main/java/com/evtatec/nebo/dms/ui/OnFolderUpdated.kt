package com.evtatec.nebo.dms.ui

import com.evtatec.snt.core.NotebookKey

/** Drop the given notebook's sync progress. */
private fun DmsViewModel.onFolderUpdated(notebookKey: NotebookKey) {
    val progresses = _notebookSyncProgresses.value
    // Reassign only when present; otherwise the existing map stays untouched.
    if (progresses.containsKey(notebookKey)) {
        _notebookSyncProgresses.value = progresses - notebookKey
    }
}
