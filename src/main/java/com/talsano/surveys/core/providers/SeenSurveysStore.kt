/*
 * Extends the seen-survey check with a way to mark a survey id as seen.
 */
package com.talsano.surveys.core.providers

internal interface SeenSurveysStore : SeenSurveysProvider {

    fun markSurveyAsSeen(surveyId: String)

}
