package com.evtatec.nebo.dms.ui

/** Refreshes the sync toolbar state on sync preparation progress. */
internal class SyncPrepareRefresh(
    private val model: DmsViewModel,
) {
    fun run() {
        model.updateSyncToolbarUIState()
    }
}
