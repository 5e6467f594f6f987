package com.evtatec.nebo.dms.core

import com.evtatec.snt.core.NotebookKey

/**
 * Called by the listener when the progress of a given notebook sync is updated.
 */
internal suspend fun LibraryViewModel.syncProgressUpdate(
    folderSyncing: NotebookKey?,
    amountDone: Int,
    totalAmount: Int
) {
    // toMutableList builds a new list, so the published one is replaced rather than changed in
    // place.
    val updatedNotebookSyncStatus = (_notebookSyncUIStates.value ?: emptyList()).toMutableList()
    // A null key leaves the entries unchanged, but the list is still republished.
    folderSyncing?.let { key ->
        val index = updatedNotebookSyncStatus.indexOfFirst {
            it.notebookKey == key
        }

        val newUIState = LibraryViewModel.NotebookSyncUIState(key, amountDone, totalAmount)

        when {
            index != -1 -> updatedNotebookSyncStatus[index] = newUIState
            // An unknown notebook is added only while incomplete, so 5 of 5 is skipped.
            amountDone < totalAmount -> updatedNotebookSyncStatus.add(newUIState)
            else -> {
                // this one is already fully synced and does not need to be added
            }
        }
    }

    _notebookSyncUIStates.value = updatedNotebookSyncStatus
}
