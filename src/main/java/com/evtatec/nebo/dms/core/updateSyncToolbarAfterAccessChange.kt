package com.evtatec.nebo.dms.core

/**
 * Access changes get the same toolbar refresh as any other update.
 */
private fun LibraryViewModel.updateSyncToolbarAfterAccessChange() {
    updateSyncToolbarUIState()
}
