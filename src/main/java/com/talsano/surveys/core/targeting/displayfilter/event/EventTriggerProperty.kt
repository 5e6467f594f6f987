/*
 * Describes one property check as a name, a value and an operator.
 */
package com.talsano.surveys.core.targeting.displayfilter.event

internal data class EventTriggerProperty(
    val name: String,
    val value: String,
    val propertyOperator: EventTriggerPropertyOperator
)
