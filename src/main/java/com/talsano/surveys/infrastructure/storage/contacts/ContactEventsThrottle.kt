/*
 * Provides a `ContactStore` extension that flags every `InvokeEvent` contact action as scheduled
 * and leaves other action types unchanged.
 */
package com.talsano.surveys.infrastructure.storage.contacts

import com.talsano.surveys.entities.models.ContactAction

private const val THROTTLE_DELAY_MS = 3000L

/**
 * Marks all [ContactAction.InvokeEvent] actions as scheduled.
 */
internal fun ContactStore.markEventsAsScheduled() {
    updateContactActions { current ->
        current.map { action ->
            when (action) {
                is ContactAction.InvokeEvent -> action.copy(isScheduled = true)

                else -> action
            }
        }
    }
}
