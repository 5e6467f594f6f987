/*
 * Pairs an optional millisecond period and a list of date strings with an operator.
 */
package com.talsano.surveys.core.targeting.displayfilter.event

internal data class EventTriggerOccurrenceTimeSettings(
    val periodMs: Long?,
    val dates: List<String>,
    val operator: EventTriggerOccurrenceTimeOperator,
)
