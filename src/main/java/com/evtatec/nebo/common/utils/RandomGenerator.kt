package com.evtatec.nebo.common.utils

import kotlin.random.Random

class RandomGenerator<T>(
        private val frequencies: Array<RandomValueFrequency<T>>,
        private val random: Random = Random.Default
) {
    private val sum: Int

    init {
        sum = frequencies.sumBy {
            it.frequency
        }
        // An empty array throws IllegalArgumentException here.
        require(frequencies.isNotEmpty())
    }

    // Picks a value weighted by its frequency
    fun nextValue(): T {
        // The draw covers 0 until sum; if every frequency is zero the loop ends on the last entry.
        val number = random.nextInt(maxOf(sum, 1))
        var rand = 0
        var value = frequencies.first()
        for (freq in frequencies) {
            rand += freq.frequency
            value = freq
            if (rand > number) break
        }
        return value.value
    }
}
