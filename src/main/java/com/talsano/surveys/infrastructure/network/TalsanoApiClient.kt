/*
 * Sends the SDK's HTTP requests for one workspace. Each public method picks a path under the
 * workspace URL and, for POSTs, a serializer. post then encodes the body with surveyJson, and
 * request runs one HttpURLConnection exchange and returns the response text. Only
 * checkBackendTargeting and requestFollowUpQuestion decode a response; fetchWorkspace hands back
 * raw text and the other sends discard it. A non-2xx status surfaces as HttpException and a
 * connection failure as IOException, except in requestFollowUpQuestion, which turns any exception
 * into null. The fixed workspace URL is the only state kept between calls.
 */
package com.talsano.surveys.infrastructure.network

import com.talsano.surveys.infrastructure.network.ai.FollowUpDialog
import com.talsano.surveys.infrastructure.network.ai.FollowUpQuestionRepository
import com.talsano.surveys.infrastructure.network.contacts.BackendTargetingRequestBody
import com.talsano.surveys.infrastructure.network.contacts.BackendTargetingResult
import com.talsano.surveys.infrastructure.network.contacts.ContactRequestBody
import com.talsano.surveys.infrastructure.network.contacts.ContactsApi
import com.talsano.surveys.infrastructure.network.contacts.ContactsApiModels
import com.talsano.surveys.infrastructure.serialization.surveyJson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The surveys server's HTTP API for one workspace: baseUrl (from the talsano_api_base_url
 * setting) followed by /workspaces/{workspaceKey}/...; bodies are JSON. Every call blocks the
 * calling thread.
 */
internal class TalsanoApiClient(
    baseUrl: String,
    workspaceKey: String,
    private val ioDispatcher: CoroutineDispatcher,
) : WorkspaceApi, RespondentApi, SuggestionsApi, ContactsApi, FollowUpQuestionRepository {

    /**
     * trimEnd drops every trailing slash of baseUrl, so exactly one slash comes before
     * "workspaces". The key is form-encoded, so a "/" in it becomes %2F and cannot add a path
     * segment.
     */
    private val workspaceUrl = baseUrl.trimEnd('/') + "/workspaces/" + URLEncoder.encode(workspaceKey, "UTF-8")

    /**
     * An empty path makes this GET the workspace URL itself.
     */
    override fun fetchWorkspace(): String = request("GET", "", null)

    /**
     * The response body is ignored; a non-2xx status still throws HttpException from request.
     */
    override fun sendSurveySeen(surveyId: String, body: SurveySeenRequestBody) {
        post("/surveys/${encode(surveyId)}/seen", SurveySeenRequestBody.serializer(), body)
    }

    /**
     * The survey id is encoded the same way as the workspace key, so it stays one path segment.
     */
    override fun sendQuestionAnswered(surveyId: String, body: QuestionAnsweredRequestBody) {
        post("/surveys/${encode(surveyId)}/answers", QuestionAnsweredRequestBody.serializer(), body)
    }

    override fun sendEventSuggestion(body: EventSuggestionRequestBody) {
        post("/event-suggestions", EventSuggestionRequestBody.serializer(), body)
    }

    /**
     * Verification and attribute updates share the Attribute item serializer; only the path
     * differs.
     */
    override fun verifyUser(body: ContactRequestBody<ContactsApiModels.Attribute>) {
        post("/contacts/verify", ContactRequestBody.serializer(ContactsApiModels.Attribute.serializer()), body)
    }

    override fun sendUserAttributes(body: ContactRequestBody<ContactsApiModels.Attribute>) {
        post("/contacts/attributes", ContactRequestBody.serializer(ContactsApiModels.Attribute.serializer()), body)
    }

    override fun sendUserEvents(body: ContactRequestBody<ContactsApiModels.Event>) {
        post("/contacts/events", ContactRequestBody.serializer(ContactsApiModels.Event.serializer()), body)
    }

    override fun sendSurveyInteractions(body: ContactRequestBody<ContactsApiModels.Interaction>) {
        post("/contacts/interactions", ContactRequestBody.serializer(ContactsApiModels.Interaction.serializer()), body)
    }

    /**
     * The body is decoded with surveyJson. Unknown keys are ignored, and a missing surveys or
     * audiences list decodes as empty through the result's defaults.
     */
    override fun checkBackendTargeting(body: BackendTargetingRequestBody): BackendTargetingResult {
        val response = post("/contacts/targeting", BackendTargetingRequestBody.serializer(), body)
        return surveyJson.decodeFromString(BackendTargetingResult.serializer(), response)
    }

    /**
     * Runs on ioDispatcher, so a caller on the main thread does not block.
     */
    override suspend fun requestFollowUpQuestion(dialogs: List<FollowUpDialog>, language: String?): String? =
        withContext(ioDispatcher) {
            // Any Exception, whether an HTTP error, an IO failure or undecodable JSON, yields
            // null, the same as a response with no question.
            try {
                val response = post("/follow-up", FollowUpRequestBody.serializer(), FollowUpRequestBody(dialogs, language))
                surveyJson.decodeFromString(FollowUpResponseBody.serializer(), response).question
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Encoding through surveyJson writes default values, so fields such as
     * SurveySeenRequestBody.version are always sent.
     */
    private fun <T> post(path: String, serializer: KSerializer<T>, body: T): String =
        request("POST", path, surveyJson.encodeToString(serializer, body))

    /**
     * Returns the response body; throws HttpException for an error status and IOException when
     * the server cannot be reached.
     */
    private fun request(method: String, path: String, body: String?): String {
        // Each call opens its own connection; nothing is pooled or reused by this class.
        val connection = URL(workspaceUrl + path).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            // The connect and read timeouts apply separately, so one call can wait up to about
            // twice TIMEOUT_MS.
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.setRequestProperty("Accept", "application/json")
            if (body != null) {
                // doOutput must be set before outputStream is used; the write below depends on it.
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                // The body is written in full and the stream closed before the status is read.
                connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            }
            // Reading responseCode sends the request and waits for the status line. Timeouts and
            // unreachable hosts throw IOException here.
            val code = connection.responseCode
            // Only 200 to 299 count as success. For example, a 404 throws HttpException(404,
            // errorText).
            if (code !in 200..299) {
                // errorStream is null when the server sent no error body, which gives empty text.
                val error = connection.errorStream?.bufferedReader()?.use { it.readText() }.orEmpty()
                throw HttpException(code, error)
            }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            // The connection is disconnected on success, on HttpException and on IOException
            // alike.
            connection.disconnect()
        }
    }

    /**
     * Form encoding: a space becomes "+" and "/" becomes %2F.
     */
    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")

    /**
     * Written as {"dialogs":[{"text":...,"answer":...}],"language":...}. A null language is left
     * out because surveyJson does not write explicit nulls.
     */
    @Serializable
    private class FollowUpRequestBody(val dialogs: List<FollowUpDialog>, val language: String?)

    /**
     * The default lets a response without "question" decode to null instead of failing.
     */
    @Serializable
    private class FollowUpResponseBody(val question: String? = null)

    private companion object {
        // In milliseconds, so 15 seconds for each of connect and read.
        const val TIMEOUT_MS = 15_000
    }
}
