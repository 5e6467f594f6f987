/*
 * Extends the session presentation flag reader with a method that sets that flag.
 */
package com.talsano.surveys.core.providers

internal interface PresentationStateStore : PresentationStateProvider {

    fun saveAnySurveyPresentedInSession(value: Boolean)

}
