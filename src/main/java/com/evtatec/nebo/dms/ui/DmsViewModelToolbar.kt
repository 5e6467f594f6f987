package com.evtatec.nebo.dms.ui

import com.evtatec.nebo.dms.R

internal fun DmsViewModel.resetSyncToolbarUIState(){
    // Only the two strings change; a null state stays null.
    _syncToolbarUIState.value = _syncToolbarUIState.value?.copy(
        headerSyncStringResId = R.string.sync_header_activated,
        mainProgressBarDetailsResId = R.string.sync_details_duration
    )
}
