package com.evtatec.nebo.dms.core

import kotlinx.coroutines.delay

internal suspend fun AutoSyncTimerManager.performSyncAfterDelay(intervalSeconds: Long) {
    // The interval is in seconds but delay takes milliseconds, e.g. 30 becomes 30000.
    delay(intervalSeconds * 1000)
    performSync()
}
