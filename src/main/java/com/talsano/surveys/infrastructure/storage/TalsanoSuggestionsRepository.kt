/*
 * Reports previously unseen event names, or unseen property names of known events, as suggestions,
 * sending each one in the background and remembering it locally. `updateSuggestionsFrom` supplies
 * the workspace's known suggestions and the enabled flag, which `addEventSuggestionFor` then
 * checks before launching a send and merging the result into the local cache. An `HttpException`
 * from a send sets a flag that stops all further sends until `clear`. `clear` resets every field
 * and cancels in-flight sends, leaving the scope usable for later launches.
 */
package com.talsano.surveys.infrastructure.storage

import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.entities.models.EventSuggestion
import com.talsano.surveys.entities.models.withMergedPropertiesFrom
import com.talsano.surveys.entities.survey.Workspace
import com.talsano.surveys.infrastructure.network.HttpException
import com.talsano.surveys.infrastructure.network.SuggestionsApi
import com.talsano.surveys.infrastructure.network.toRequestBody
import com.talsano.surveys.infrastructure.storage.interfaces.SuggestionsRepository
import com.talsano.surveys.core.models.ActiveEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

internal class TalsanoSuggestionsRepository(
    private val suggestionsApi: SuggestionsApi,
    private val logger: SdkLogger,
    private val ioDispatcher: CoroutineDispatcher,
) : SuggestionsRepository {

    private val coroutineScope: CoroutineScope = CoroutineScope(ioDispatcher + SupervisorJob())

    private var workspaceSuggestions: List<EventSuggestion> = emptyList()
    private var localSuggestions: List<EventSuggestion> = emptyList()

    private var suggestionsEnabled = false

    private var sendingBlockedInSession = false

    override fun updateSuggestionsFrom(workspace: Workspace) {
        workspaceSuggestions = workspace.eventSuggestions
        suggestionsEnabled = workspace.eventSuggestionsEnabled
    }

    override fun addEventSuggestionFor(activeEvent: ActiveEvent) {
        // Returns early when the event adds no new name or property compared with what the
        // workspace and the local cache already hold.
        val newSuggestion = getNewSuggestionFor(activeEvent) ?: return
        // When suggestions are disabled or sending is blocked, nothing is cached, so the same
        // event can still produce a suggestion once sending is allowed again.
        if (suggestionsEnabled && !sendingBlockedInSession) {
            sendSuggestion(newSuggestion)
        } else {
            return
        }

        // The suggestion is cached as soon as the send is launched, whatever its outcome, so its
        // names are not offered again in this session.
        cacheSuggestion(newSuggestion)
    }

    private fun getNewSuggestionFor(activeEvent: ActiveEvent): EventSuggestion? {
        // An event name found in neither list becomes a suggestion carrying all of its properties.
        if (!isEventNameAlreadySent(activeEvent.name)) {
            return EventSuggestion.fromActiveEvent(activeEvent)
        }

        val newProperties = getNewPropertiesFor(activeEvent)
        if (newProperties.isEmpty()) {
            return null
        }

        // Example: event "purchase" with keys {a, b, c}, workspace properties [a] and local
        // properties [b] yields a suggestion for "purchase" with [c].
        return EventSuggestion(activeEvent.name, newProperties)
    }

    private fun isEventNameAlreadySent(eventName: String): Boolean {
        if (workspaceSuggestions.any { it.name == eventName }) {
            return true
        }

        return localSuggestions.any { it.name == eventName }
    }

    private fun getNewPropertiesFor(activeEvent: ActiveEvent): List<String> {
        val workspaceSuggestionProperties =
            workspaceSuggestions.firstOrNull { it.name == activeEvent.name }?.properties
                ?: emptyList()
        val localSuggestionProperties =
            localSuggestions.firstOrNull { it.name == activeEvent.name }?.properties
                ?: emptyList()

        // Only keys absent from both the workspace and the local entry remain; the first match by
        // name in each list is used.
        return activeEvent.properties.keys
            .minus(workspaceSuggestionProperties.toSet())
            .minus(localSuggestionProperties.toSet())
            .toList()
    }

    private fun sendSuggestion(suggestion: EventSuggestion) {
        coroutineScope.launch(ioDispatcher) {
            try {
                suggestionsApi.sendEventSuggestion(suggestion.toRequestBody())
            } catch (e: HttpException) {
                // If `clear` cancelled this job, `ensureActive` throws here, so a cancelled
                // request neither blocks sending nor logs an error.
                ensureActive()
                // Any HTTP error blocks every later send until `clear` resets the flag.
                sendingBlockedInSession = true
                logEventSendingError(e)
            } catch (e: Exception) {
                ensureActive()
                logEventSendingError(e)
            }
        }
    }

    private fun cacheSuggestion(suggestion: EventSuggestion) {
        // The list is rebuilt and reassigned instead of being mutated in place.
        val newLocalSuggestions = localSuggestions.toMutableList()
        val currentSuggestion =
            newLocalSuggestions.indexOfFirst { it.name == suggestion.name }
        // An existing entry with the same name has the new properties merged into it rather than
        // being duplicated.
        if (currentSuggestion != -1) {
            val oldSuggestion = newLocalSuggestions[currentSuggestion]
            newLocalSuggestions[currentSuggestion] =
                oldSuggestion.withMergedPropertiesFrom(suggestion)
        } else {
            newLocalSuggestions.add(suggestion)
        }

        localSuggestions = newLocalSuggestions
    }

    private fun logEventSendingError(exception: Exception) {
        logger.error("Targeting", "Failed to send an event suggestion", exception)
    }

    override fun clear() {
        workspaceSuggestions = emptyList()
        localSuggestions = emptyList()
        suggestionsEnabled = false
        sendingBlockedInSession = false
        // `cancelChildren` stops pending sends without cancelling the scope's job, so later sends
        // can still launch.
        coroutineScope.coroutineContext.cancelChildren()
    }
}
