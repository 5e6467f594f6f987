/*
 * Bundles optional delay, occurrence-count and first/last occurrence-time settings; every field
 * defaults to null.
 */
package com.talsano.surveys.core.targeting.displayfilter.event

internal data class EventTriggerSettings(
    val delayMs: Long? = null,
    val occurrences: EventTriggerOccurrenceCountSettings? = null,
    val firstOccurrence: EventTriggerOccurrenceTimeSettings? = null,
    val lastOccurrence: EventTriggerOccurrenceTimeSettings? = null,
)
