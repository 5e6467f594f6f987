package com.evtatec.nebo.dms.ui

/** Refreshes the sync toolbar state after the auto-sync setting changed. */
internal class AutoSyncSettingChangedRefresh(
    private val model: DmsViewModel,
) {
    fun run() {
        model.updateSyncToolbarUIState()
    }
}
