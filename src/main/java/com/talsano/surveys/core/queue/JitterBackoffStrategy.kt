package com.talsano.surveys.core.queue

import kotlin.random.Random

/**
 * Exponential backoff with full jitter: a random wait up to baseDelayMs * 2^(attempt - 1), capped
 * at maxDelayMs; no retry after maxAttempts.
 */
class JitterBackoffStrategy(
    private val maxAttempts: Int,
    private val baseDelayMs: Long = 1_000L,
    private val maxDelayMs: Long = 60_000L,
    private val random: Random = Random.Default,
) : BackoffStrategy {
    override fun getDelayMillis(attempt: Int): Long {
        if (attempt > maxAttempts) return -1L
        val exponent = (attempt - 1).coerceIn(0, 30)
        val ceiling = (baseDelayMs shl exponent).coerceAtMost(maxDelayMs)
        return random.nextLong(ceiling / 2, ceiling + 1)
    }
}
