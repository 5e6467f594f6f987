package com.talsano.surveys.infrastructure.network

/**
 * The respondent events of the surveys server; each call blocks and throws HttpException or
 * IOException when the event was not taken.
 */
internal interface RespondentApi {
    fun sendSurveySeen(surveyId: String, body: SurveySeenRequestBody)

    fun sendQuestionAnswered(surveyId: String, body: QuestionAnsweredRequestBody)
}
