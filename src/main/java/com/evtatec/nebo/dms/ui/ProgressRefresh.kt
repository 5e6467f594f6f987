package com.evtatec.nebo.dms.ui

/** Refreshes the sync toolbar state on refresh progress. */
internal class ProgressRefresh(
    private val model: DmsViewModel,
) {
    fun run() {
        model.updateSyncToolbarUIState()
    }
}
