package com.evtatec.nebo.dms.core

import com.evtatec.snt.dms.DMSSyncState

internal suspend fun LibraryViewModel.syncStateChanged(
    state: DMSSyncState,
    impactedFolderCount: Int,
    failureReason: LibraryRepository.SyncFailureReason
) {
    syncState = state
    syncStateNotebookCount = impactedFolderCount
    syncFailureReason = failureReason
    // Runs last so the toolbar is rebuilt from all three updated fields.
    updateSyncToolbarUIState()
}
