package com.evtatec.nebo.dms.core

/**
 * Called by the listener when refresh progress is updated
 */
internal suspend fun LibraryViewModel.refreshProgress() {
    // Refresh progress only affects the sync toolbar, so nothing else is recomputed.
    updateSyncToolbarUIState()
}
