/*
 * Wire models for the contact requests. Each ContactAction becomes a ContactRequestBody that names
 * the user and the respondent, with the action's entries mapped one to one into items in the same
 * order. The targeting request lists survey and audience ids, and the server's per-id answers
 * convert to the core targeting results through toCoreResult.
 */
package com.talsano.surveys.infrastructure.network.contacts

import com.talsano.surveys.core.targeting.backend.AudienceTargetingResult
import com.talsano.surveys.core.targeting.backend.SurveyTargetingResult
import com.talsano.surveys.entities.models.ContactAction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Groups the item and identity shapes that ContactRequestBody is parameterised with.
 */
internal object ContactsApiModels {
    @Serializable
    data class User(
        @SerialName("user_id")
        val userId: String,
        @SerialName("user_key")
        val userKey: String,
    )

    @Serializable
    data class Respondent(val uuid: String)

    /**
     * With surveyJson a null timestampMs is left out of the JSON instead of written as null.
     */
    @Serializable
    data class Attribute(val key: String, val value: String, @SerialName("timestamp_ms") val timestampMs: Long?)

    @Serializable
    data class Event(val name: String, @SerialName("time_ms") val timeMs: Long)

    /**
     * type is passed through as text unchanged from the interaction.
     */
    @Serializable
    data class Interaction(@SerialName("survey_id") val surveyId: String, val type: String, @SerialName("time_ms") val timeMs: Long)
}

/**
 * Every contact request names the user and the respondent; items holds what the request is about.
 */
@Serializable
internal data class ContactRequestBody<T>(
    val user: ContactsApiModels.User,
    val respondent: ContactsApiModels.Respondent,
    val items: List<T>,
)

/**
 * Asks the server, for one user and respondent, about each listed survey and audience.
 */
@Serializable
internal data class BackendTargetingRequestBody(
    val user: ContactsApiModels.User,
    val respondent: ContactsApiModels.Respondent,
    @SerialName("survey_ids")
    val surveyIds: List<String>,
    @SerialName("audience_ids")
    val audienceIds: List<Long>,
)

@Serializable
data class BackendTargetingSurveyResult(
    @SerialName("survey_id")
    val surveyId: String,
    @SerialName("can_show")
    val canShow: Boolean,
)

@Serializable
data class BackendTargetingAudienceResult(
    @SerialName("audience_id")
    val audienceId: Long,
    @SerialName("is_satisfied")
    val isSatisfied: Boolean,
)

/**
 * The empty-list defaults let a response that omits either list still decode.
 */
@Serializable
data class BackendTargetingResult(
    val surveys: List<BackendTargetingSurveyResult> = emptyList(),
    val audiences: List<BackendTargetingAudienceResult> = emptyList(),
)

/**
 * Maps the wire pair (survey_id, can_show) field for field onto the core result.
 */
fun BackendTargetingSurveyResult.toCoreResult() = SurveyTargetingResult(surveyId, canShow)

fun BackendTargetingAudienceResult.toCoreResult() = AudienceTargetingResult(audienceId, isSatisfied)

/**
 * Shared by every toRequestBody below, so each contact request names the same user fields.
 */
private fun ContactAction.user() = ContactsApiModels.User(userId, userKey)

private fun ContactAction.respondent() = ContactsApiModels.Respondent(respondentUuid)

/**
 * No items are sent. The explicit type argument is needed because emptyList gives nothing to infer
 * T from, and it matches the Attribute serializer that verifyUser uses.
 */
internal fun ContactAction.VerifyUser.toRequestBody() =
    ContactRequestBody<ContactsApiModels.Attribute>(user(), respondent(), emptyList())

/**
 * One Attribute per trait attribute, with key, value and optional timestamp copied as is.
 */
internal fun ContactAction.SetAttributes.toRequestBody() =
    ContactRequestBody(user(), respondent(), attributes.map { ContactsApiModels.Attribute(it.key, it.value, it.timestampMs) })

internal fun ContactAction.InvokeEvent.toRequestBody() =
    ContactRequestBody(user(), respondent(), events.map { ContactsApiModels.Event(it.name, it.timeMs) })

/**
 * Each interaction keeps its survey id, type and time.
 */
internal fun ContactAction.SurveyInteraction.toRequestBody() =
    ContactRequestBody(user(), respondent(), interactions.map { ContactsApiModels.Interaction(it.surveyId, it.type, it.timeMs) })
