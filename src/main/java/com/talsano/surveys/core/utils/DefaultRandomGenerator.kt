/*
 * Returns a random percent in the range [0.0, 100.0) from Kotlin's default Random.
 */
package com.talsano.surveys.core.utils

import kotlin.random.Random

internal class DefaultRandomGenerator : RandomGenerator {
    override fun randomPercent(): Double {
        return Random.nextDouble(0.0, 100.0)
    }
}
