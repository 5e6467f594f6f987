package com.evtatec.nebo.dms.ui

import com.evtatec.nebo.common.OngoingProgress
import com.evtatec.snt.core.NotebookKey

/** Stores the syncing notebook's progress, or drops it once the sync is done. */
internal class SyncProgressUpdate(
    private val folderSyncing: NotebookKey?,
    private val model: DmsViewModel,
    private val amountDone: Int,
    private val totalAmount: Int,
) {
    fun run() {
        folderSyncing?.let { key ->
            val map = model._notebookSyncProgresses.value.toMutableMap()
            if (amountDone < totalAmount) {
                map[key] = OngoingProgress(amountDone, totalAmount)
            } else {
                map.remove(key)
            }
            model._notebookSyncProgresses.value = map
        }
    }
}
