/*
 * Answers whether any survey has been presented during the current session.
 */
package com.talsano.surveys.core.providers

internal interface PresentationStateProvider {

    fun wasAnySurveyPresentedInSession(): Boolean

}
