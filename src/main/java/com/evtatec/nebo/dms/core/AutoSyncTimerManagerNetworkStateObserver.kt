package com.evtatec.nebo.dms.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * The mutex keeps cancel-then-launch from interleaving, so only the latest job stays referenced.
 */
internal suspend fun AutoSyncTimerManager.restartSyncJob(scope: CoroutineScope) = syncJobMutex.withLock {
    syncJob?.cancel()
    syncJob = scope.launch { performSync() }
}
