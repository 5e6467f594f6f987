package com.evtatec.nebo.dms.core

/**
 * Called by the listener when sync all progress is updated
 */
internal suspend fun LibraryViewModel.syncProgress() {
    // Overall sync progress only affects the toolbar; per-notebook progress goes through
    // syncProgressUpdate.
    updateSyncToolbarUIState()
}
