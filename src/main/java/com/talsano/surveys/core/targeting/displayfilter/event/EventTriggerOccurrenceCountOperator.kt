/*
 * How an event's occurrence count is compared with the required count, serialized under snake_case
 * names.
 */
package com.talsano.surveys.core.targeting.displayfilter.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EventTriggerOccurrenceCountOperator {
    @SerialName("exactly")
    EXACTLY,

    @SerialName("at_least")
    AT_LEAST,

    @SerialName("at_most")
    AT_MOST,
}
