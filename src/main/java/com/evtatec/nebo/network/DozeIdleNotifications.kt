/*
 * Contract for handing over a recompute callback that runs on doze idle changes, and for removing
 * it.
 */
package com.evtatec.nebo.network

interface DozeIdleNotifications {
    fun registerDozeIdleChanged(computeState: () -> Unit)
    fun unregisterDozeIdleChanged()
}
