/*
 * Suspends for delayMs in steps of at most chunkSize and checks isCancelled between steps. For
 * example, 250 ms sleeps 100, then 100, then 50.
 */
@file:JvmName("ThreadExt")

package com.evtatec.android.utils

import kotlinx.coroutines.delay
import kotlin.math.min

suspend fun cancellableDelay(delayMs: Long, isCancelled: () -> Boolean, chunkSize: Long = 100) {
    var remaining = delayMs
    while (remaining > 0 && !isCancelled()) {
        delay(min(remaining, chunkSize))
        remaining -= min(remaining, chunkSize)
    }
}
