/*
 * Sends survey lifecycle events (displayed, answered, completed, closed) to registered listeners,
 * posting each notification onto the main thread through the injected Handler. Integration
 * listeners get events only while the workspace has an enabled integration whose provider equals
 * their providerName. For answered events, the matching integration's sendInputFields flag decides
 * whether input fields are included. The workspace is read again from PersistenceManager on every
 * access, so its integration settings are applied at delivery time. onWillSendAnswer runs at once
 * on the caller's thread and merges the payloads of enabled integrations.
 */
package com.talsano.surveys

import android.os.Handler

import com.talsano.surveys.entities.survey.Workspace
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.utils.PanelAnswerUrlBuilder

internal class EventManager(
    private val mainHandler: Handler,
    private val persistenceManager: PersistenceManager,
) {

    /**
     * Each add or remove replaces the list rather than changing it. Adding the same listener twice
     * gives it two notifications, and a single remove drops only its first occurrence.
     */
    private var listeners = emptyList<TalsanoEventListener>()

    /**
     * checkNotNull throws IllegalStateException when no workspace is stored, and this can happen
     * inside posted runnables as well as in direct calls.
     */
    private val workspace: Workspace
        get() = checkNotNull(persistenceManager.getWorkspace())

    fun addListener(listener: TalsanoEventListener) {
        listeners = listeners + listener
    }

    fun removeListener(listener: TalsanoEventListener) {
        listeners = listeners - listener
    }

    fun clearListeners() {
        listeners = emptyList()
    }

    fun surveySeen(surveyId: String) {
        runOnMainThread {
            getListenersToNotify().forEach { listener ->
                listener.onSurveyDisplayed(SurveyDisplayedEvent(surveyId = surveyId))
            }
        }
    }

    fun questionAnswered(responseUuid: String, visitorUuid: String, answerDetails: AnswerDetails) {
        runOnMainThread {
            getListenersToNotify().forEach { listener ->
                val isIntegrationWithSendInputFields =
                    listener !is IntegrationListener || listener.shouldSendInputFields(workspace)
                listener.onQuestionAnswered(
                    buildQuestionAnsweredEvent(
                        responseUuid = responseUuid,
                        visitorUuid = visitorUuid,
                        answerDetails = answerDetails,
                        includeInputFields = isIntegrationWithSendInputFields
                    )
                )
            }
        }

        // The answered notifications were only queued above. Any completed notification posted
        // here is queued after them on the same Handler, so for this call listeners see the answer
        // before the completion.
        checkIsSurveyCompleted(answerDetails.survey.id, answerDetails.answerAction.answers)
    }

    private fun IntegrationListener.shouldSendInputFields(workspace: Workspace): Boolean {
        return workspace.integrations.firstOrNull { it.provider == providerName }?.sendInputFields == true
    }
    private fun buildQuestionAnsweredEvent(
        responseUuid: String,
        visitorUuid: String,
        answerDetails: AnswerDetails,
        includeInputFields: Boolean
    ): QuestionAnsweredEvent {
        val talsanoAnswer = TalsanoAnswerFactory
            .createTalsanoAnswer(
                surveyPoint = answerDetails.surveyPoint,
                answers = answerDetails.answerAction.answers,
                includeInputFields
            )
        val panelAnswerUrl = PanelAnswerUrlBuilder.build(
            template = workspace.panelAnswerUrlTemplate,
            surveyId = answerDetails.survey.id,
            responseUuid = responseUuid
        )
        // Survey and question identity come from answerDetails. A question with null content is
        // reported with an empty title.
        return QuestionAnsweredEvent(
            responseUuid = responseUuid,
            visitorUuid = visitorUuid,
            surveyId = answerDetails.survey.id,
            surveyName = answerDetails.survey.name,
            questionId = answerDetails.surveyPoint.id,
            questionTitle = answerDetails.surveyPoint.content ?: "",
            answer = talsanoAnswer,
            panelAnswerUrl = panelAnswerUrl
        )
    }

    /**
     * One finished answer is enough. The break sends a single completed event even when several
     * answers are marked finished, and a null finished flag counts as not finished.
     */
    private fun checkIsSurveyCompleted(surveyId: String, answers: List<SurveyAnswer>) {
        if (answers.isEmpty()) return
        for (answer in answers) {
            if (answer.finished == true) {
                runOnMainThread {
                    getListenersToNotify().forEach { listener ->
                        listener.onSurveyCompleted(SurveyCompletedEvent(surveyId = surveyId))
                    }
                }
                break
            }
        }
    }

    fun surveyClosed(surveyId: String) {
        runOnMainThread {
            getListenersToNotify().forEach { listener ->
                listener.onSurveyClosed(SurveyClosedEvent(surveyId = surveyId))
            }
        }
    }

    /**
     * Posting always queues the runnable, even when the caller is already on the main thread.
     * Listener calls therefore happen later, and the listener set and workspace are read when the
     * runnable runs.
     */
    private fun runOnMainThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    /**
     * Payloads are merged in registration order. When two integrations return the same key, the
     * later listener's value overwrites the earlier one.
     */
    fun onWillSendAnswer(): Map<String, IntegrationPayload> {
        val payloads = mutableMapOf<String, IntegrationPayload>()

        val enabledIntegrationListeners = getEnabledIntegrationListeners()

        enabledIntegrationListeners.forEach { listener ->
            payloads.putAll(listener.onWillSendAnswer())
        }

        return payloads
    }

    /**
     * getEnabledIntegrationListeners is evaluated again for each integration listener, and each
     * evaluation rereads the workspace.
     */
    private fun getListenersToNotify(): List<TalsanoEventListener> {
        return listeners.filter { listener ->
            listener !is IntegrationListener || listener in getEnabledIntegrationListeners()
        }
    }

    private fun getEnabledIntegrationListeners(): List<IntegrationListener> {
        val activeProviders = workspace.integrations
            .filter { it.enabled }
            .map { it.provider }

        // An integration listener counts as enabled when any enabled integration entry names its
        // provider.
        return listeners
            .filterIsInstance<IntegrationListener>()
            .filter { it.providerName in activeProviders }
    }
}
