/*
 * Holds a current progress value with its maximum, compared by value.
 */
package com.evtatec.nebo.common

data class OngoingProgress(
    val progress: Int,
    val max: Int
)
