/*
 * JSON body that reports a survey as seen. It is built from a SurveySeen event, and the version
 * field goes out with every body.
 */
package com.talsano.surveys.infrastructure.network

import com.talsano.surveys.entities.models.RespondentEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial names fix the JSON keys "visitor" and "seen_at_ms".
 */
@Serializable
internal class SurveySeenRequestBody(
    val version: String = PAYLOAD_VERSION,
    @SerialName("visitor")
    val visitorData: VisitorData,
    @SerialName("seen_at_ms")
    val seenAtMs: Long,
)

/**
 * Copies the event's visitor data and seen time. The version keeps its default.
 */
internal fun RespondentEvent.SurveySeen.toRequestBody() = SurveySeenRequestBody(visitorData = visitorData, seenAtMs = seenAtMs)
