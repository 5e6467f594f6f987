/*
 * Runs the block on the Default dispatcher and suspends the caller until the block finishes.
 */
package com.evtatec.nebo.editing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun runOnDefaultDispatcher(logic: () -> Unit) {
    withContext(Dispatchers.Default) {
        logic()
    }
}
