/*
 * Declares an interface for random percent values so that other implementations can be supplied.
 */
package com.talsano.surveys.core.utils

internal interface RandomGenerator {
    fun randomPercent(): Double
}

private const val PERCENT_MAX = 100.0
