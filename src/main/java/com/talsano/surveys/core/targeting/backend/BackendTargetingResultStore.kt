package com.talsano.surveys.core.targeting.backend

interface BackendTargetingResultStore : BackendTargetingResultProvider {
    /**
     * The ids among surveyIds that have no result yet or an outdated one.
     */
    fun getSurveysToRefresh(surveyIds: List<String>): List<String>

    fun getAudiencesToRefresh(audienceIds: List<Long>): List<Long>

    fun updateSurveyResults(results: List<SurveyTargetingResult>)

    fun updateAudienceResults(results: List<AudienceTargetingResult>)

    fun clear()
}
