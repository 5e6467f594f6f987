/*
 * Reports free storage together with two thresholds in bytes: 500 MiB for critical and 1000 MiB
 * for low. Implementations may override either threshold.
 */
package com.evtatec.nebo.storage

import android.annotation.SuppressLint

@SuppressLint("UsableSpace")
interface AvailableSpaceProvider {
    suspend fun getAvailableSpace(): Long

    val criticalThreshold: Long
        get() = CRITICAL_THRESHOLD

    val lowThreshold: Long
        get() = LOW_THRESHOLD

    private companion object {
        const val CRITICAL_THRESHOLD: Long = 500L * 1024L * 1024L
        const val LOW_THRESHOLD: Long = 1000L * 1024L * 1024L
    }
}
