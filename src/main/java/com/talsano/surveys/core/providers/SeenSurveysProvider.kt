/*
 * Tells whether the survey with the given id has been seen.
 */
package com.talsano.surveys.core.providers

internal interface SeenSurveysProvider {

    fun wasSurveySeen(surveyId: String): Boolean

}
