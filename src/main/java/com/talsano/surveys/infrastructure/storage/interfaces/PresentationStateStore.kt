/*
 * Adds a setter for the session's survey-presented flag to the presentation state provider.
 */
package com.talsano.surveys.infrastructure.storage.interfaces

import com.talsano.surveys.core.providers.PresentationStateProvider

internal interface PresentationStateStore : PresentationStateProvider {
    fun saveAnySurveyPresentedInSession(value: Boolean)
}
