/*
 * Turns a QuestionAnswered respondent event into a request body that kotlinx.serialization can
 * encode. The secondary constructor copies the event's fields, and toRequestBody simply calls it.
 * SerialName annotations set the snake_case JSON keys, and integration values are encoded with a
 * custom serializer.
 */
package com.talsano.surveys.infrastructure.network

import com.talsano.surveys.IntegrationPayload
import com.talsano.surveys.ResponseAttribute
import com.talsano.surveys.entities.models.RespondentEvent
import com.talsano.surveys.infrastructure.serialization.IntegrationPayloadSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unless the Json instance enables encodeDefaults, kotlinx.serialization leaves out properties
 * equal to their defaults, so version and distribution_channel may not appear in the output.
 */
@Serializable
internal class QuestionAnsweredRequestBody(
    val version: String = PAYLOAD_VERSION,
    @SerialName("distribution_channel")
    val distributionChannel: String = DISTRIBUTION_CHANNEL,
    @SerialName("response_uuid")
    val responseUuid: String,
    @SerialName("survey_point_id")
    val surveyPointId: Long,
    @SerialName("visitor")
    val visitorData: VisitorData,
    @SerialName("visit")
    val visitData: VisitData,
    @SerialName("visit_points")
    val responses: List<SurveyAnswer>?,
    val overwrite: Boolean,
    val integrations: Map<String, @Serializable(with = IntegrationPayloadSerializer::class) IntegrationPayload>,
    @SerialName("disclaimer_accepted")
    val disclaimerAccepted: Boolean?,
    @SerialName("response_attributes")
    val responseAttributes: List<ResponseAttribute>?,
) {
    /**
     * The event supplies no version or channel, so these bodies get the constant defaults.
     */
    constructor(event: RespondentEvent.QuestionAnswered) : this(
        responseUuid = event.responseUuid,
        surveyPointId = event.surveyPointId,
        visitorData = event.visitorData,
        visitData = event.visitData,
        responses = event.responses,
        overwrite = event.overwrite,
        integrations = event.integrations,
        disclaimerAccepted = event.disclaimerAccepted,
        responseAttributes = event.responseAttributes,
    )
}

internal fun RespondentEvent.QuestionAnswered.toRequestBody(): QuestionAnsweredRequestBody {
    return QuestionAnsweredRequestBody(this)
}

/**
 * Default values for the body's version and distribution_channel fields.
 */
internal const val PAYLOAD_VERSION = "4.2"
internal const val DISTRIBUTION_CHANNEL = "mobile"
