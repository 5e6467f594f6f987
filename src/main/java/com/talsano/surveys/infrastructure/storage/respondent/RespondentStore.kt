package com.talsano.surveys.infrastructure.storage.respondent

import com.talsano.surveys.entities.models.RespondentEvent

/**
 * Respondent events not yet taken by the server, kept across app starts.
 */
interface RespondentStore {
    fun loadRespondentEvents(): List<RespondentEvent>

    fun saveRespondentEvent(event: RespondentEvent)

    fun removeRespondentEvent(event: RespondentEvent)

    fun clearRespondentEvents()
}
