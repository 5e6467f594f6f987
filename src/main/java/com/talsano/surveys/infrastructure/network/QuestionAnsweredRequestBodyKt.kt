package com.talsano.surveys.infrastructure.network

import com.talsano.surveys.entities.models.RespondentEvent

internal fun RespondentEvent.QuestionAnswered.toRequestBody(): QuestionAnsweredRequestBody {
    return QuestionAnsweredRequestBody(this)
}

/**
 * These defaults apply to every request body built from an event.
 */
internal const val PAYLOAD_VERSION = "4.2"
internal const val DISTRIBUTION_CHANNEL = "mobile"
