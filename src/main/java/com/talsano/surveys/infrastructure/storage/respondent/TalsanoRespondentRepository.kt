/*
 * Stores respondent events and uploads them as tasks through a scheduler, which is enabled only
 * while the network is available and the app is in the foreground. Each event is saved before its
 * task is queued. It leaves the store only when the upload succeeds or fails with an HTTP error
 * that cannot be retried. Other failures return false and the event stays stored. init wires up
 * logging and the enable flag, then queues the events stored earlier. Every store access in this
 * class goes through the lock on the store instance.
 */
package com.talsano.surveys.infrastructure.storage.respondent

import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.core.queue.QueueTask
import com.talsano.surveys.core.queue.TaskScheduler
import com.talsano.surveys.entities.models.RespondentEvent
import com.talsano.surveys.infrastructure.network.HttpException
import com.talsano.surveys.infrastructure.network.RespondentApi
import com.talsano.surveys.infrastructure.network.canRetry
import com.talsano.surveys.infrastructure.network.toRequestBody
import com.talsano.surveys.utils.AppStateProvider

internal class TalsanoRespondentRepository(
    private val respondentApi: RespondentApi,
    private val respondentStore: RespondentStore,
    private val taskScheduler: TaskScheduler,
    private val appStateProvider: AppStateProvider,
    private val logger: SdkLogger
) : RespondentRepository {

    override fun init() {
        taskScheduler.onLogMessage = { logger.info("Respondent", it) }
        taskScheduler.isEnabled = canSynchronizeEvents()

        // Checked again on every app state change, so uploads pause when the app goes to the
        // background or loses the network.
        appStateProvider.observeAppStateChanges().addObserver {
            taskScheduler.isEnabled = canSynchronizeEvents()
        }

        syncCachedEvents()
    }

    private fun canSynchronizeEvents(): Boolean {
        val currentState = appStateProvider.currentState
        return currentState.isNetworkAvailable && currentState.isInForeground
    }

    private fun syncCachedEvents() {
        val events = withStoreLock { respondentStore.loadRespondentEvents() }
        val tasks = events.map { it.toTask() }
        taskScheduler.schedule(tasks)
    }

    override fun addRespondentEvent(event: RespondentEvent) {
        // The event is saved first so it stays stored even if the process stops before the upload.
        saveEvent(event)
        taskScheduler.schedule(event.toTask())
    }

    private fun RespondentEvent.toTask(): QueueTask {
        return object : QueueTask {
            /**
             * The task keeps a reference to its event, and its result comes straight from
             * sendEvent.
             */
            override suspend fun run(): Boolean = sendEvent(this@toTask)
        }
    }

    private fun sendEvent(event: RespondentEvent): Boolean {
        try {
            when (event) {
                is RespondentEvent.SurveySeen -> sendSeenEvent(event)
                is RespondentEvent.QuestionAnswered -> sendAnsweredEvent(event)
            }

            // Removal happens only after the API call returned without throwing.
            onSendSuccess(event)
            return true

        } catch (e: Exception) {
            return onSendFailure(event, e)
        }
    }

    private fun saveEvent(event: RespondentEvent) = withStoreLock {
        respondentStore.saveRespondentEvent(event)
    }

    private fun removeEvent(event: RespondentEvent) = withStoreLock {
        respondentStore.removeRespondentEvent(event)
    }

    private fun sendSeenEvent(event: RespondentEvent.SurveySeen) {
        val requestData = event.toRequestBody()
        respondentApi.sendSurveySeen(event.surveyId, requestData)
        logger.info("Respondent", "Seen status of survey ${event.surveyId} has been synchronized.")
    }

    private fun sendAnsweredEvent(event: RespondentEvent.QuestionAnswered) {
        val requestData = event.toRequestBody()
        respondentApi.sendQuestionAnswered(event.surveyId, requestData)
        logger.info("Respondent", "Answer has been synchronized.")
    }

    private fun onSendSuccess(event: RespondentEvent) {
        removeEvent(event)
    }

    private fun onSendFailure(event: RespondentEvent, exception: Exception): Boolean {
        logger.error("Respondent", "Failed to synchronize ${event.javaClass.simpleName} event", exception)

        // A non-retryable HTTP error deletes the event and returns true, so it is not sent again.
        // Retryable HTTP errors and any other exception, such as an I/O failure, keep the event
        // and return false.
        return if (exception.shouldNeverTryAgain()) {
            removeEvent(event)
            true
        } else {
            false
        }
    }

    private fun Exception.shouldNeverTryAgain(): Boolean = this is HttpException && !canRetry()

    override fun clear() {
        // Queued tasks are dropped along with the stored events.
        taskScheduler.clear()
        withStoreLock { respondentStore.clearRespondentEvents() }
    }

    /**
     * The function is inline so a block can return the store's value. The load, save, remove and
     * clear calls in this class all take this lock.
     */
    private inline fun <T> withStoreLock(block: () -> T): T = synchronized(respondentStore) {
        block()
    }
}
