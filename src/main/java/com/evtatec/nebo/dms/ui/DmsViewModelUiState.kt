package com.evtatec.nebo.dms.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Emits nothing until both flows have emitted, then pairs the latest values whenever either
 * changes.
 */
internal fun combineUiState(
    syncFlow: Flow<DmsViewModel.SyncCombined>,
    searchFlow: Flow<DmsViewModel.SearchCombined>
): Flow<Pair<DmsViewModel.SyncCombined, DmsViewModel.SearchCombined>> =
    combine(syncFlow, searchFlow) { syncCombined, searchCombined -> syncCombined to searchCombined }
