package com.evtatec.nebo.dms.ui

/** Refreshes the sync toolbar state on sync progress. */
internal class SyncProgressRefresh(
    private val model: DmsViewModel,
) {
    fun run() {
        model.updateSyncToolbarUIState()
    }
}
