package com.talsano.surveys

/**
 * Hears what happens to surveys; every callback comes on the main thread.
 */
interface TalsanoEventListener {
    fun onSurveyDisplayed(event: SurveyDisplayedEvent) {}

    fun onQuestionAnswered(event: QuestionAnsweredEvent) {}

    fun onSurveyCompleted(event: SurveyCompletedEvent) {}

    fun onSurveyClosed(event: SurveyClosedEvent) {}
}

/**
 * A listener that passes answers on to an outside tool (providerName); it only hears of them
 * while the workspace enables that integration.
 */
interface IntegrationListener : TalsanoEventListener {
    val providerName: String

    /**
     * Data to send with the next answer, by integration name.
     */
    fun onWillSendAnswer(): Map<String, IntegrationPayload>
}

data class SurveyDisplayedEvent(val surveyId: String)

data class SurveyCompletedEvent(val surveyId: String)

data class SurveyClosedEvent(val surveyId: String)

/**
 * panelAnswerUrl: where the answer can be seen in the workspace's panel, when the workspace gives
 * a template for it.
 */
data class QuestionAnsweredEvent(
    val responseUuid: String,
    val visitorUuid: String,
    val surveyId: String,
    val surveyName: String?,
    val questionId: Long,
    val questionTitle: String,
    val answer: TalsanoAnswer,
    val panelAnswerUrl: String?,
)
