/*
 * Refreshes cached backend targeting results for a list of surveys. The store first picks which
 * survey ids and distinct audience ids are due for a refresh, and the contacts repository is asked
 * for both in one call. The answers are then written back to the store. The call runs inside a
 * flow whose retryWhen hook repeats it after a backoff delay for retryable errors, until the
 * backoff strategy returns a negative delay. Any other failure, or the final one, propagates to
 * the caller and nothing is stored.
 */
package com.talsano.surveys.targeting

import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.core.queue.BackoffStrategy
import com.talsano.surveys.core.queue.JitterBackoffStrategy
import com.talsano.surveys.core.targeting.backend.BackendTargetingResultStore
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.infrastructure.network.HttpException
import com.talsano.surveys.infrastructure.network.canRetry
import com.talsano.surveys.infrastructure.network.contacts.BackendTargetingAudienceResult
import com.talsano.surveys.infrastructure.network.contacts.BackendTargetingResult
import com.talsano.surveys.infrastructure.network.contacts.BackendTargetingSurveyResult
import com.talsano.surveys.infrastructure.network.contacts.toCoreResult
import com.talsano.surveys.infrastructure.storage.contacts.ContactsRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import java.io.IOException

class BackendTargetingResultLoader(
    private val backendTargetingResultStore: BackendTargetingResultStore,
    private val contactsRepository: ContactsRepository,
    private val backoffStrategy: BackoffStrategy,
    private val logger: SdkLogger,
) {

    suspend fun loadResultsFor(surveys: List<Survey>) {
        val surveyIds = surveys.map(Survey::id)
        // Only ids that the store reports as needing a refresh are sent to the backend.
        val surveysIdsToFetch = backendTargetingResultStore.getSurveysToRefresh(surveyIds)
        val audienceIdsToFetch = backendTargetingResultStore.getAudiencesToRefresh(
            getDistinctAudienceIdsFrom(surveys)
        )
        // When nothing needs a refresh, return early so there is no network call and no store
        // write.
        if (surveysIdsToFetch.isEmpty() && audienceIdsToFetch.isEmpty()) {
            return
        }

        logger.info("Targeting", "Loading targeting result for: ${surveysIdsToFetch.size} surveys, ${audienceIdsToFetch.size} audiences")

        val backendTargetingResult = loadTargetingResult(
            surveysIdsToFetch,
            audienceIdsToFetch
        )

        logResult(backendTargetingResult)

        // Survey results are written before audience results, and each is mapped to its core type
        // first.
        backendTargetingResultStore.updateSurveyResults(backendTargetingResult.surveys.map(BackendTargetingSurveyResult::toCoreResult))
        backendTargetingResultStore.updateAudienceResults(backendTargetingResult.audiences.map(BackendTargetingAudienceResult::toCoreResult))
    }

    /**
     * Surveys with audiences [1, 2] and [2, 3] yield [1, 2, 3], so an audience shared between
     * surveys is requested only once.
     */
    private fun getDistinctAudienceIdsFrom(surveys: List<Survey>) = surveys.flatMap { it.audiences }
        .map { it.id }
        .distinct()

    private suspend fun loadTargetingResult(
        surveysIdsToFetch: List<String>,
        audienceIdsToFetch: List<Long>
    ): BackendTargetingResult =
        flow { emit(contactsRepository.checkBackendTargeting(surveysIdsToFetch, audienceIdsToFetch)) }
            .retryWhen { cause, attempt ->
                val attemptNumber = attempt.toInt() + 1
                // Because attempt starts at 0, the first failure is passed as attempt number 1.
                // Returning true collects the flow again, which calls checkBackendTargeting again.
                return@retryWhen shouldRetry(cause, attemptNumber)
            }
            .first()

    private suspend fun shouldRetry(
        cause: Throwable,
        attemptNumber: Int
    ): Boolean {
        if (!canRetryError(cause)) {
            return false
        }

        val schedulingDelay = backoffStrategy.getDelayMillis(attemptNumber)
        // A negative delay means the strategy allows no further retries, so the error is rethrown
        // from first().
        if (schedulingDelay < 0) {
            return false
        }

        logger.error("Targeting", "Failed to load targeting result. Retry $attemptNumber in $schedulingDelay ms", cause)
        // This is a suspending delay, so cancelling the caller also cancels a pending retry.
        delay(schedulingDelay)
        return true
    }

    /**
     * HttpException leaves the decision to canRetry(), IOException is always retried, and any
     * other error is never retried.
     */
    private fun canRetryError(error: Throwable): Boolean {
        return when (error) {
            is HttpException -> error.canRetry()
            is IOException -> true
            else -> false
        }
    }

    private fun logResult(result: BackendTargetingResult) {
        // These counts are used only for logging, and all results are stored regardless.
        val approvedSurveysCount = result.surveys.count(BackendTargetingSurveyResult::canShow)
        val approvedAudiencesCount = result.audiences.count(BackendTargetingAudienceResult::isSatisfied)
        logger.info("Targeting", "Loaded targeting result: $approvedSurveysCount approved surveys, $approvedAudiencesCount approved audiences")
    }

    companion object {
        private const val MAX_RETRY_ATTEMPTS = 7

        @JvmStatic
        fun defaultBackoffStrategy(): BackoffStrategy = JitterBackoffStrategy(MAX_RETRY_ATTEMPTS)
    }
}
