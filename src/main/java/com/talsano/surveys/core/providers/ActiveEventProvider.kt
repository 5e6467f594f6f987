/*
 * Read-only access to a current event and a postponed event, either of which may be null.
 */
package com.talsano.surveys.core.providers

import com.talsano.surveys.core.models.ActiveEvent

internal interface ActiveEventProvider {

    fun provideActiveEvent() : ActiveEvent?

    fun providePostponedEvent() : ActiveEvent?

}
