/*
 * Decides whether a survey's event triggers allow it to show now. isSatisfied reads the time, the
 * active event and this survey's delayed events once, then accepts if any trigger matches. A match
 * needs the same name, then the trigger's properties combined by AND or OR, then its occurrence
 * count and first- and last-occurrence time rules checked against the event's history. Each
 * trigger is matched either against the active event alone or, when it has a positive delay,
 * against the delayed events.
 */
package com.talsano.surveys.targeting.displayfilter

import com.talsano.surveys.core.models.ActiveEvent
import com.talsano.surveys.core.models.ActiveEventHistory
import com.talsano.surveys.core.providers.ActiveEventProvider
import com.talsano.surveys.core.providers.DelayedEventProvider
import com.talsano.surveys.core.targeting.displayfilter.DisplayFilter
import com.talsano.surveys.core.targeting.displayfilter.event.EventTriggerOccurrenceCountOperator
import com.talsano.surveys.core.targeting.displayfilter.event.EventTriggerOccurrenceTimeOperator
import com.talsano.surveys.core.targeting.displayfilter.event.EventTriggerOccurrenceTimeSettings
import com.talsano.surveys.core.targeting.displayfilter.event.EventTriggerProperty
import com.talsano.surveys.core.targeting.displayfilter.event.EventTriggerPropertyOperator
import com.talsano.surveys.core.targeting.displayfilter.event.EventTriggerRelation
import com.talsano.surveys.core.utils.StringDateRange
import com.talsano.surveys.core.utils.getDateOnlyPart
import com.talsano.surveys.entities.survey.NetworkSurveyEvent
import com.talsano.surveys.utils.TimestampProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A survey with trigger events shows only right after one of them: the event just invoked (or,
 * for a trigger with a delay, one invoked at least delayMs ago and held for this survey) must
 * carry the trigger's name and properties and meet its occurrence rules. A survey without trigger
 * events is not held back by this filter.
 */
internal class EventDisplayFilter(
    private val surveyId: String,
    private val targetedEvents: List<NetworkSurveyEvent>,
    private val activeEventProvider: ActiveEventProvider,
    private val delayedEventProvider: DelayedEventProvider,
    private val timestampProvider: TimestampProvider,
) : DisplayFilter {

    override fun isSatisfied(): Boolean {
        // No triggers means nothing to wait for, so the filter passes.
        if (targetedEvents.isEmpty()) return true
        val now = timestampProvider.currentTimeMillis()
        val activeEvent = activeEventProvider.provideActiveEvent()
        val delayedEvents = delayedEventProvider.provideDelayedEventsForSurvey(surveyId)
        return targetedEvents.any { trigger ->
            val delayMs = trigger.delayMs ?: 0L
            if (delayMs > 0) {
                // The delay counts from the event's invokeTimeMs. With delayMs 5000 and an event
                // at 10000, it fails at now 14000 and passes from 15000 on.
                delayedEvents.any { it.matches(trigger, now) && now - it.invokeTimeMs >= delayMs }
            } else {
                // With no active event, immediate triggers never match.
                activeEvent != null && activeEvent.matches(trigger, now)
            }
        }
    }

    private fun ActiveEvent.matches(trigger: NetworkSurveyEvent, now: Long): Boolean {
        // Names must match exactly, including case.
        if (name != trigger.name) return false
        val properties = trigger.toTriggerProperties()
        // Without properties, the relation is ignored and any event of that name passes this step.
        val propertiesMatch = properties.isEmpty() || when (trigger.relation) {
            EventTriggerRelation.AND -> properties.all { it.matches(this.properties) }
            EventTriggerRelation.OR -> properties.any { it.matches(this.properties) }
        }
        return propertiesMatch && matchesOccurrences(trigger, history, now)
    }

    private fun EventTriggerProperty.matches(eventProperties: Map<String, String>): Boolean {
        val actual = eventProperties[name]
        return when (propertyOperator) {
            EventTriggerPropertyOperator.IS_EQUAL -> actual == value
            // IS_NOT_EQUAL and both contains checks need the key to exist, so a missing key fails
            // DOES_NOT_CONTAIN too.
            EventTriggerPropertyOperator.IS_NOT_EQUAL -> actual != null && actual != value
            // Contains checks ignore case: "Premium" contains "prem".
            EventTriggerPropertyOperator.CONTAINS -> actual != null && actual.contains(value, ignoreCase = true)
            EventTriggerPropertyOperator.DOES_NOT_CONTAIN -> actual != null && !actual.contains(value, ignoreCase = true)
            EventTriggerPropertyOperator.EXISTS -> actual != null
            EventTriggerPropertyOperator.DOES_NOT_EXIST -> actual == null
            // ANY passes even when the key is absent.
            EventTriggerPropertyOperator.ANY -> true
        }
    }

    /**
     * Without a history (an event never counted) only triggers without occurrence rules match.
     */
    private fun matchesOccurrences(trigger: NetworkSurveyEvent, history: ActiveEventHistory?, now: Long): Boolean {
        val settings = trigger.toTriggerSettings()
        // With no occurrence rules, even an event without history passes.
        if (settings.occurrences == null && settings.firstOccurrence == null && settings.lastOccurrence == null) {
            return true
        }
        history ?: return false
        // A missing count rule passes. With AT_LEAST 3, a count of 2 fails and 3 passes.
        val countMatches = settings.occurrences?.let {
            when (it.operator) {
                EventTriggerOccurrenceCountOperator.EXACTLY -> history.occurrenceCount == it.count
                EventTriggerOccurrenceCountOperator.AT_LEAST -> history.occurrenceCount >= it.count
                EventTriggerOccurrenceCountOperator.AT_MOST -> history.occurrenceCount <= it.count
            }
        } ?: true
        return countMatches &&
            settings.firstOccurrence.matchesTime(history.firstOccurrenceMs, now) &&
            settings.lastOccurrence.matchesTime(history.lastOccurrenceMs, now)
    }

    private fun EventTriggerOccurrenceTimeSettings?.matchesTime(timeMs: Long, now: Long): Boolean {
        this ?: return true
        return when (operator) {
            // WITHIN_LAST includes the boundary and MORE_THAN excludes it. With a period of
            // 3600000, an occurrence exactly one hour ago passes WITHIN_LAST and fails MORE_THAN.
            // A null period fails both.
            EventTriggerOccurrenceTimeOperator.WITHIN_LAST -> periodMs != null && now - timeMs <= periodMs
            EventTriggerOccurrenceTimeOperator.MORE_THAN -> periodMs != null && now - timeMs > periodMs
            EventTriggerOccurrenceTimeOperator.BETWEEN -> {
                // Dates that do not parse into a range make the rule fail rather than be skipped.
                val range = StringDateRange.fromIsoDates(dates) ?: return false
                // Only the calendar day is compared, so the time of day never matters for BETWEEN.
                val day = isoDay(timeMs).getDateOnlyPart() ?: return false
                range.contains(day)
            }
        }
    }

    /**
     * The day is taken in UTC, not the device's zone, so a late-evening local event can fall on
     * the next UTC day. A new formatter per call avoids sharing a SimpleDateFormat.
     */
    private fun isoDay(timeMs: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(timeMs))
}
