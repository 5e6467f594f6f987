/*
 * Extends the event reader with separate writes for the current and postponed events.
 */
package com.talsano.surveys.core.providers

import com.talsano.surveys.core.models.ActiveEvent

internal interface ActiveEventStore : ActiveEventProvider {

    fun saveActiveEvent(event: ActiveEvent)

    fun savePostponedEvent(event: ActiveEvent)

}
