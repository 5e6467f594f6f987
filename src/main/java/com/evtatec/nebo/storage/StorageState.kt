/*
 * Sorts free space into Good, Low or Critical using thresholds the caller passes in. Good defaults
 * to Long.MAX_VALUE.
 */
package com.evtatec.nebo.storage

sealed class StorageState {
    abstract val availableSpace: Long

    data class Good(override val availableSpace: Long = Long.MAX_VALUE) : StorageState()
    data class Low(override val availableSpace: Long) : StorageState()
    data class Critical(override val availableSpace: Long) : StorageState()

    companion object {
        @JvmStatic
        fun fromSpace(availableSpace: Long, criticalThreshold: Long, lowThreshold: Long): StorageState {
            return when {
                availableSpace in 0L..criticalThreshold -> Critical(availableSpace)
                // The checks run in order, so a value exactly at criticalThreshold is Critical.
                // With non-negative thresholds, a negative value falls through to Good.
                availableSpace in criticalThreshold..lowThreshold -> Low(availableSpace)
                else -> Good(availableSpace)
            }
        }
    }
}
