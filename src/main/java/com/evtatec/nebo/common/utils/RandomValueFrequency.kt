/*
 * Pairs a value with its integer weight for weighted random picks.
 */
package com.evtatec.nebo.common.utils

data class RandomValueFrequency<T>(
        val value: T,
        val frequency: Int
)
