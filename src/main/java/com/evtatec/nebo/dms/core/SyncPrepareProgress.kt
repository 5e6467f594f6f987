package com.evtatec.nebo.dms.core

/**
 * Called by the listener when sync prepare progress is updated
 */
internal suspend fun LibraryViewModel.syncPrepareProgress() {
    // Preparation progress only changes the toolbar; notebook states are left as they are.
    updateSyncToolbarUIState()
}
