package com.talsano.surveys.core.utils

internal interface RandomGenerator {
    /**
     * An interface, so another implementation can replace DefaultRandomGenerator.
     */
    fun randomPercent(): Double
}
