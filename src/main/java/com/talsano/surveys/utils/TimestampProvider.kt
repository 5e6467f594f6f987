package com.talsano.surveys.utils

/**
 * The current time, replaceable in tests.
 */
fun interface TimestampProvider {
    fun currentTimeMillis(): Long

    companion object {
        val SYSTEM = TimestampProvider { System.currentTimeMillis() }
    }
}
