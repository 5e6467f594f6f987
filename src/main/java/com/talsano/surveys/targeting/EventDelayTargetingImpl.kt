/*
 * Collects events that match configured delay triggers and runs one coroutine that calls
 * onDelayElapsed each time one of their delays runs out. setupDelayTriggers decides which event
 * names are collected, and scheduleDelayFor only records events that match a trigger at the time
 * it is called. delayedEvents is shared state: scheduleDelayFor adds to it, removeOutdatedEvents
 * trims it, and provideDelayedEventsForSurvey reads it.
 */
package com.talsano.surveys.targeting

import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.core.models.ActiveEvent
import com.talsano.surveys.utils.TimestampProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EventDelayTargetingImpl(
    private val timestampProvider: TimestampProvider,
    private val logger: SdkLogger,
    mainDispatcher: CoroutineDispatcher
) : EventDelayTargeting {

    private val coroutineScope = CoroutineScope(mainDispatcher)
    private var delayJob: Job? = null

    private var delayTriggers: List<EventDelayTrigger> = emptyList()
    private var delayedEvents: List<DelayedEvent> = emptyList()
    override var onDelayElapsed: () -> Unit = {}

    override fun setupDelayTriggers(triggers: List<EventDelayTrigger>) {
        val currentTriggers = delayTriggers.toSet()
        val newTriggers = triggers.toSet()
        // Comparing as sets ignores trigger order and duplicates.
        if (currentTriggers == newTriggers) {
            // Same triggers as before: keep the running delay and the collected events
            return
        }

        // New triggers cancel the pending delay and drop every collected event.
        delayJob?.cancel()

        this.delayTriggers = triggers
        this.delayedEvents = emptyList()
    }

    override fun scheduleDelayFor(activeEvent: ActiveEvent) {
        // Any earlier timer is replaced, so only one delay coroutine runs at a time.
        delayJob?.cancel()

        delayedEvents = withUpdatedHistoryOf(delayedEvents, activeEvent) +
            createDelayedEventsFor(activeEvent)

        val delaysToSchedule = getAllRemainingDelaysFor(delayedEvents)
        delayJob = coroutineScope.launch {
            scheduleDelays(delaysToSchedule)
        }
    }

    private fun withUpdatedHistoryOf(
        delayedEvents: List<DelayedEvent>,
        activeEvent: ActiveEvent
    ): List<DelayedEvent> = delayedEvents.map { delayedEvent ->
        if (delayedEvent.activeEvent.name == activeEvent.name) {
            // Only the history is copied across, so the older entry keeps its own invoke time and
            // its delay still counts from that earlier call.
            delayedEvent.copy(
                activeEvent = delayedEvent.activeEvent.copy(history = activeEvent.history)
            )
        } else {
            delayedEvent
        }
    }

    private fun createDelayedEventsFor(activeEvent: ActiveEvent): List<DelayedEvent> {
        return delayTriggers.filter { it.eventName == activeEvent.name }
            .map { DelayedEvent(activeEvent, it.surveyId, it.delayMs) }
    }

    private fun getAllRemainingDelaysFor(eventDelays: List<DelayedEvent>): Set<Long> {
        return eventDelays.mapNotNull { event ->
            val elapsedTime = timestampProvider.currentTimeMillis() - event.activeEvent.invokeTimeMs
            // With an expected delay of 5000 ms and 2000 ms elapsed, 3000 ms remains; entries
            // already past their delay give nothing to schedule.
            val remainingTime = event.expectedDelayMs - elapsedTime
            remainingTime.takeIf { it > 0L }
        }.toSet()
    }

    private suspend fun scheduleDelays(delays: Set<Long>) {
        var lastDelayMs = 0L
        // The delays are offsets from now, so each wait is the gap from the previous one: {500,
        // 2000, 3000} waits 500, 1500 and 1000 ms. The set has already merged equal offsets into
        // one callback.
        delays.sorted().forEach { delayMs ->
            val newDelay = delayMs - lastDelayMs
            logger.info("Targeting", "Scheduling event delay: $newDelay ms")
            delay(newDelay)
            logger.info("Targeting", "Event delay elapsed")
            onDelayElapsed()
            lastDelayMs += newDelay
        }
    }

    override fun provideDelayedEventsForSurvey(surveyId: String): List<ActiveEvent> {
        // If an event was recorded more than once for this survey, each copy is returned.
        return delayedEvents.filter { it.surveyId == surveyId }.map { it.activeEvent }
    }

    override fun removeOutdatedEvents() {
        val currentTimeMs = timestampProvider.currentTimeMillis()
        delayedEvents = delayedEvents.filterNot { it.isElapsed(currentTimeMs) }
    }

    override fun clear() {
        // The scope stays active, so scheduling works again after clear.
        delayJob?.cancel()

        this.delayTriggers = emptyList()
        this.delayedEvents = emptyList()
    }
}
