package com.evtatec.nebo.dms.ui

import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.snt.dms.DMSSyncState

internal fun DmsViewModel.applySyncStateChange(
    newState: DMSSyncState,
    impactedFolderCount: Int,
    failureReason: LibraryRepository.SyncFailureReason
) {
    syncState = newState
    syncStateNotebookCount = impactedFolderCount
    syncFailureReason = failureReason

    // The refresh indicator stays on while syncing or refreshing and is cleared for any other
    // state.
    if (newState != DMSSyncState.SYNCING && newState != DMSSyncState.REFRESHING) {
        _isRefreshing.value = false
    }

    updateSyncToolbarUIState()
}
