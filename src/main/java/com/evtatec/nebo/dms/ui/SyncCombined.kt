package com.evtatec.nebo.dms.ui

import com.evtatec.nebo.common.OngoingProgress
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.dms.core.LibraryViewModel
import com.evtatec.snt.core.NotebookKey

/** Collapse the notebook key, sync UI state, progress, and network snapshot into one sync state. */
private fun syncCombined(
    notebookKey: NotebookKey,
    state: LibraryViewModel.SyncToolbarUIState,
    progresses: Map<NotebookKey, OngoingProgress>,
    networkState: NeboNetworkState,
) = DmsViewModel.SyncCombined(notebookKey, state, progresses, networkState)
