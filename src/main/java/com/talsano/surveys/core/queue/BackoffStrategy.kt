package com.talsano.surveys.core.queue

/**
 * The wait before retry number attempt (from 1); a negative value means no more retries.
 */
fun interface BackoffStrategy {
    fun getDelayMillis(attempt: Int): Long

    companion object {
        val DEFAULT: BackoffStrategy = JitterBackoffStrategy(maxAttempts = Int.MAX_VALUE)
    }
}
