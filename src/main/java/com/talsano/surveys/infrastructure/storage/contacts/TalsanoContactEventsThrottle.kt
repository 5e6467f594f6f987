/*
 * Keeps contact events in the contact store and delivers them in batches 3 seconds after the first
 * event of each batch, merging compatible events as they arrive. enqueue writes to the store under
 * the store lock and starts a single flush job if none is pending. When the delay ends, the flush
 * marks every unscheduled event as scheduled, resets the flag and hands copies to
 * onEventThrottled. The store instance serves as the lock for both the store data and the throttle
 * state.
 */
package com.talsano.surveys.infrastructure.storage.contacts

import com.talsano.surveys.entities.models.ContactAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class TalsanoContactEventsThrottle(
    private val contactStore: ContactStore,
    dispatcher: CoroutineDispatcher
) : ContactEventsThrottle {

    override var onEventThrottled: (ContactAction.InvokeEvent) -> Unit = {}

    private val coroutineScope = CoroutineScope(dispatcher + SupervisorJob())
    private var flushJob: Job? = null

    /**
     * Stays true from the first enqueue until the flush takes the batch, so later enqueues only
     * append or merge and the window is not restarted.
     */
    private var throttleInProgress = false

    override fun enqueue(action: ContactAction.InvokeEvent) = synchronized(contactStore) {
        contactStore.updateContactActions { contactActions ->
            contactActions.mergeOrAppend(action)
        }
        if (throttleInProgress.not()) {
            throttleInProgress = true
            scheduleFlush()
        }
    }

    // Merges into the last unscheduled event when possible, otherwise appends.
    private fun List<ContactAction>.mergeOrAppend(newAction: ContactAction.InvokeEvent): List<ContactAction> {
        // Only the newest unscheduled event can absorb the new one, because scheduled events are
        // already being delivered.
        val lastAction = this.getUnscheduledEvents().lastOrNull()
        return if (lastAction?.canBeMergedWith(newAction) == true) {
            // Rebuilds the list in its original order, swapping the matching entry for the merged
            // event.
            this.map { action ->
                if (action == lastAction) {
                    mergeWith(lastAction, newAction)
                } else {
                    action
                }
            }
        } else {
            this + newAction
        }
    }

    private fun scheduleFlush() {
        flushJob?.cancel()
        flushJob = coroutineScope.launch {
            delay(3000L)
            onFlushDelayElapsed()
        }
    }

    private fun onFlushDelayElapsed() {
        // Reading, marking and resetting the flag share one lock, so a concurrent enqueue either
        // joins this batch or starts a new flush.
        val toBeSent = synchronized(contactStore) {
            val unscheduledActions = contactStore.loadContactActions().getUnscheduledEvents()
            contactStore.markEventsAsScheduled()
            throttleInProgress = false
            unscheduledActions.map { it.copy(isScheduled = true) }
        }

        // Listeners run outside the lock, so a slow listener does not hold up enqueue.
        toBeSent.forEach { event ->
            onEventThrottled.invoke(event)
        }
    }

    override suspend fun awaitNextFlush() {
        // Returns at once when no flush was ever scheduled, and joining a job that has already
        // finished also returns at once.
        val flushJob = synchronized(contactStore) { flushJob }
        flushJob?.join()
    }

    private fun List<ContactAction>.getUnscheduledEvents(): List<ContactAction.InvokeEvent> = this
        .filterIsInstance<ContactAction.InvokeEvent>()
        .filter { !it.isScheduled }

    private fun ContactAction.InvokeEvent.canBeMergedWith(other: ContactAction.InvokeEvent): Boolean {
        return userId == other.userId &&
            userKey == other.userKey &&
            respondentUuid == other.respondentUuid &&
            events.size + other.events.size <= 100
    }

    private fun mergeWith(
        existing: ContactAction.InvokeEvent,
        new: ContactAction.InvokeEvent
    ) = ContactAction.InvokeEvent(
        userId = existing.userId,
        userKey = existing.userKey,
        respondentUuid = existing.respondentUuid,
        events = existing.events + new.events,
        isScheduled = existing.isScheduled
    )
}
