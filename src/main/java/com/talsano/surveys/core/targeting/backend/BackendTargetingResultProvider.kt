package com.talsano.surveys.core.targeting.backend

/**
 * Results the server gave on surveys and audiences it filters; no result means no.
 */
interface BackendTargetingResultProvider {
    fun canShowSurvey(surveyId: String): Boolean
    fun isAudienceSatisfied(audienceId: Long): Boolean
}
