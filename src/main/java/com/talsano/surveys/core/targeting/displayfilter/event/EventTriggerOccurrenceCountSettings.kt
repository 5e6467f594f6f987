package com.talsano.surveys.core.targeting.displayfilter.event

/**
 * How many times, all sessions together, the event must have happened.
 */
internal data class EventTriggerOccurrenceCountSettings(
    val count: Long,
    val operator: EventTriggerOccurrenceCountOperator,
)
