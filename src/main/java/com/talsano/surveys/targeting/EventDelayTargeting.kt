package com.talsano.surveys.targeting

import com.talsano.surveys.core.models.ActiveEvent

/**
 * A survey triggered by an event after a delay: the event is held for that survey, and
 * onDelayElapsed is called once the delay has passed, so targeting runs again.
 */
data class EventDelayTrigger(
    val eventName: String,
    val surveyId: String,
    val delayMs: Long,
)

internal data class DelayedEvent(
    val activeEvent: ActiveEvent,
    val surveyId: String,
    val expectedDelayMs: Long,
) {
    fun isElapsed(currentTimeMs: Long): Boolean = currentTimeMs - activeEvent.invokeTimeMs >= expectedDelayMs
}

interface EventDelayTargeting {
    var onDelayElapsed: () -> Unit

    /**
     * The events held for surveyId, including those whose delay has passed but that were not
     * removed yet.
     */
    fun provideDelayedEventsForSurvey(surveyId: String): List<ActiveEvent>

    fun setupDelayTriggers(triggers: List<EventDelayTrigger>)

    fun scheduleDelayFor(activeEvent: ActiveEvent)

    fun removeOutdatedEvents()

    fun clear()
}
