package com.evtatec.nebo.dms.core

/**
 * Called by the listener when the auto sync setting has changed
 */
internal suspend fun LibraryViewModel.autoSyncSettingChanged() {
    // Only the sync toolbar state is recomputed here; library contents stay untouched.
    updateSyncToolbarUIState()
}
