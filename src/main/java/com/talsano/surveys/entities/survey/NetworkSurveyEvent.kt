/*
 * Holds a survey's event trigger as the server sends it and converts it into the core trigger
 * types. toTriggerProperties maps each property one to one, and toTriggerSettings gathers the
 * delay and the optional count, first occurrence and last occurrence rules into one
 * EventTriggerSettings.
 */
package com.talsano.surveys.entities.survey

import com.talsano.surveys.core.targeting.displayfilter.event.EventTriggerOccurrenceCountOperator
import com.talsano.surveys.core.targeting.displayfilter.event.EventTriggerOccurrenceCountSettings
import com.talsano.surveys.core.targeting.displayfilter.event.EventTriggerOccurrenceTimeOperator
import com.talsano.surveys.core.targeting.displayfilter.event.EventTriggerOccurrenceTimeSettings
import com.talsano.surveys.core.targeting.displayfilter.event.EventTriggerProperty
import com.talsano.surveys.core.targeting.displayfilter.event.EventTriggerPropertyOperator
import com.talsano.surveys.core.targeting.displayfilter.event.EventTriggerRelation
import com.talsano.surveys.core.targeting.displayfilter.event.EventTriggerSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An event that triggers a survey: its name, the properties it must carry (combined by relation),
 * and how often and when it must have happened.
 */
@Serializable
data class NetworkSurveyEvent(
    val name: String,
    val properties: List<Property> = emptyList(),
    val relation: EventTriggerRelation = EventTriggerRelation.AND,
    @SerialName("delay_ms")
    val delayMs: Long? = null,
    val occurrences: Occurrences? = null,
    @SerialName("first_occurrence")
    val firstOccurrence: OccurrenceTime? = null,
    @SerialName("last_occurrence")
    val lastOccurrence: OccurrenceTime? = null,
) {
    /**
     * A property sent without a value or operator decodes with an empty string and IS_EQUAL.
     */
    @Serializable
    data class Property(
        val name: String,
        val value: String = "",
        val operator: EventTriggerPropertyOperator = EventTriggerPropertyOperator.IS_EQUAL,
    )

    /**
     * toTriggerSettings copies these fields one by one into the internal
     * EventTriggerOccurrenceCountSettings.
     */
    @Serializable
    data class Occurrences(
        val count: Long,
        val operator: EventTriggerOccurrenceCountOperator,
    )

    /**
     * As the operator's own description says, periodMs serves WITHIN_LAST and MORE_THAN and dates
     * serves BETWEEN. Both have defaults, so only the one needed may be sent, but the operator is
     * required.
     */
    @Serializable
    data class OccurrenceTime(
        @SerialName("period_ms")
        val periodMs: Long? = null,
        val dates: List<String> = emptyList(),
        val operator: EventTriggerOccurrenceTimeOperator,
    )

    internal fun toTriggerProperties(): List<EventTriggerProperty> =
        properties.map { EventTriggerProperty(it.name, it.value, it.operator) }

    /**
     * Occurrence, first occurrence or last occurrence rules that are absent map to null, not to
     * default settings.
     */
    internal fun toTriggerSettings(): EventTriggerSettings = EventTriggerSettings(
        delayMs = delayMs,
        occurrences = occurrences?.let { EventTriggerOccurrenceCountSettings(it.count, it.operator) },
        firstOccurrence = firstOccurrence?.toSettings(),
        lastOccurrence = lastOccurrence?.toSettings(),
    )

    /**
     * Both first and last occurrence are converted by this same mapping.
     */
    private fun OccurrenceTime.toSettings() = EventTriggerOccurrenceTimeSettings(periodMs, dates, operator)
}
