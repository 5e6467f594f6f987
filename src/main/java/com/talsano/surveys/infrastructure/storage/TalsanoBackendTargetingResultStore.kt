/*
 * In-memory cache of the server's targeting answers, keyed by survey id and audience id. Each
 * answer is stored with the time it was saved. Callers ask which ids are stale, fetch those from
 * the server, and store the results, while the can-show checks read only the cache. Every method
 * is synchronized on the instance, so readers and updaters on different threads see whole updates.
 */
package com.talsano.surveys.infrastructure.storage

import com.talsano.surveys.core.targeting.backend.AudienceTargetingResult
import com.talsano.surveys.core.targeting.backend.BackendTargetingResultStore
import com.talsano.surveys.core.targeting.backend.SurveyTargetingResult
import com.talsano.surveys.utils.TimestampProvider

/**
 * The server's targeting results for this session; a result is asked for again once it is older
 * than maxAgeMs.
 */
internal class TalsanoBackendTargetingResultStore(
    private val timestampProvider: TimestampProvider,
    private val maxAgeMs: Long = DEFAULT_MAX_AGE_MS,
) : BackendTargetingResultStore {

    /**
     * Value pairs are (answer, time saved in ms).
     */
    private val surveyResults = mutableMapOf<String, Pair<Boolean, Long>>()
    private val audienceResults = mutableMapOf<Long, Pair<Boolean, Long>>()

    @Synchronized
    override fun canShowSurvey(surveyId: String): Boolean = surveyResults[surveyId]?.first == true

    @Synchronized
    override fun isAudienceSatisfied(audienceId: Long): Boolean = audienceResults[audienceId]?.first == true

    @Synchronized
    override fun getSurveysToRefresh(surveyIds: List<String>): List<String> =
        surveyIds.filter { isOutdated(surveyResults[it]?.second) }

    @Synchronized
    override fun getAudiencesToRefresh(audienceIds: List<Long>): List<Long> =
        audienceIds.filter { isOutdated(audienceResults[it]?.second) }

    @Synchronized
    override fun updateSurveyResults(results: List<SurveyTargetingResult>) {
        // One timestamp is taken for the whole batch, so all its results expire together.
        val now = timestampProvider.currentTimeMillis()
        // A repeated survey id overwrites the earlier answer, and the last one in the list wins.
        results.forEach { surveyResults[it.surveyId] = it.canShow to now }
    }

    @Synchronized
    override fun updateAudienceResults(results: List<AudienceTargetingResult>) {
        val now = timestampProvider.currentTimeMillis()
        results.forEach { audienceResults[it.audienceId] = it.isSatisfied to now }
    }

    /**
     * Forgets every answer, so each id is stale again on the next refresh query.
     */
    @Synchronized
    override fun clear() {
        surveyResults.clear()
        audienceResults.clear()
    }

    private fun isOutdated(savedAtMs: Long?): Boolean =
        savedAtMs == null || timestampProvider.currentTimeMillis() - savedAtMs >= maxAgeMs

    private companion object {
        /**
         * One hour in milliseconds.
         */
        const val DEFAULT_MAX_AGE_MS = 60 * 60 * 1000L
    }
}
