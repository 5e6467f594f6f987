/*
 * Looks up the list of delayed events associated with a given survey id.
 */
package com.talsano.surveys.core.providers

import com.talsano.surveys.core.models.ActiveEvent

internal interface DelayedEventProvider {

    fun provideDelayedEventsForSurvey(surveyId: String): List<ActiveEvent>

}
