package com.talsano.surveys.infrastructure.storage.respondent

import com.talsano.surveys.entities.models.RespondentEvent

/**
 * Keeps respondent events and sends them to the surveys server, retrying until it takes them.
 */
internal interface RespondentRepository {
    fun init()

    fun addRespondentEvent(event: RespondentEvent)

    fun clear()
}
