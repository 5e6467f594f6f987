package com.talsano.surveys.infrastructure.storage.contacts

import com.talsano.surveys.entities.models.ContactAction
import com.talsano.surveys.traits.UserTrait

/**
 * Gathers the user's events for a few seconds and hands them on in one action.
 */
internal interface ContactEventsThrottle {
    var onEventThrottled: (ContactAction.InvokeEvent) -> Unit

    fun enqueue(action: ContactAction.InvokeEvent)

    suspend fun awaitNextFlush()
}

/**
 * Holds back trait updates that come in quick succession and sends them later.
 */
internal interface ContactAttributesThrottle {
    fun updateThrottleTimestamps(updatedTraits: List<UserTrait>, savedTraits: List<UserTrait>): List<UserTrait>

    fun getTraitsReadyToSend(traits: List<UserTrait>): List<UserTrait>

    fun flush()
}
