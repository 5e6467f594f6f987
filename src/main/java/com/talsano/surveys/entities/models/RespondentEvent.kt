/*
 * Holds the respondent's survey actions as one serializable sealed type, so a seen event and an
 * answer can be kept in one collection; each case names its survey by surveyId.
 */
package com.talsano.surveys.entities.models

import com.talsano.surveys.IntegrationPayload
import com.talsano.surveys.ResponseAttribute
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.infrastructure.network.VisitData
import com.talsano.surveys.infrastructure.network.VisitorData
import com.talsano.surveys.infrastructure.serialization.IntegrationPayloadSerializer
import kotlinx.serialization.Serializable

/**
 * What the respondent did, kept until the surveys server has received it.
 */
@Serializable
sealed class RespondentEvent {
    abstract val surveyId: String

    /**
     * seenAtMs is the time, in milliseconds, when the survey was shown.
     */
    @Serializable
    data class SurveySeen(
        override val surveyId: String,
        val visitorData: VisitorData,
        val seenAtMs: Long,
    ) : RespondentEvent()

    /**
     * This is a different type from the display-logic QuestionAnswered of the same name. It
     * records the raw responses to one point under a response uuid. Its integration payloads are
     * written with IntegrationPayloadSerializer, which is named on the map's value type.
     */
    @Serializable
    data class QuestionAnswered(
        override val surveyId: String,
        val responseUuid: String,
        val surveyPointId: Long,
        val visitorData: VisitorData,
        val visitData: VisitData,
        val responses: List<SurveyAnswer>?,
        val overwrite: Boolean,
        val integrations: Map<String, @Serializable(with = IntegrationPayloadSerializer::class) IntegrationPayload>,
        val disclaimerAccepted: Boolean?,
        val responseAttributes: List<ResponseAttribute>?,
    ) : RespondentEvent()
}
