package com.talsano.surveys.core.targeting.displayfilter.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * WITHIN_LAST: no longer ago than periodMs; MORE_THAN: longer ago than periodMs; BETWEEN: on a day
 * in the two dates given.
 */
@Serializable
enum class EventTriggerOccurrenceTimeOperator {
    @SerialName("within_last")
    WITHIN_LAST,

    @SerialName("more_than")
    MORE_THAN,

    @SerialName("between")
    BETWEEN,
}
