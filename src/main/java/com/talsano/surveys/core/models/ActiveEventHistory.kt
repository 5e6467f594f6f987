/*
 * Records an event's occurrence count and its first and last occurrence times in milliseconds.
 */
package com.talsano.surveys.core.models

data class ActiveEventHistory(
    val eventName: String,
    val occurrenceCount: Long,
    val firstOccurrenceMs: Long,
    val lastOccurrenceMs: Long
)
