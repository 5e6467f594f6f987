/*
 * Turns an EventSuggestion into a JSON request body with toRequestBody and sends it through
 * sendEventSuggestion. The request body copies only name and properties.
 */
package com.talsano.surveys.infrastructure.network

import com.talsano.surveys.entities.models.EventSuggestion
import kotlinx.serialization.Serializable

@Serializable
internal class EventSuggestionRequestBody(
    val name: String,
    val properties: List<String>,
)

internal fun EventSuggestion.toRequestBody() = EventSuggestionRequestBody(name, properties)

internal interface SuggestionsApi {
    fun sendEventSuggestion(body: EventSuggestionRequestBody)
}
