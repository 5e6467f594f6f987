package com.talsano.surveys.infrastructure.storage.contacts

import kotlin.time.Duration.Companion.seconds

/**
 * Trait updates of the same key closer together than this are sent together, this long after the
 * first.
 */
internal val THROTTLE_DELAY = 3.seconds

/**
 * How often throttled traits are checked for being due.
 */
internal const val TIMER_INTERVAL = 1_000L
