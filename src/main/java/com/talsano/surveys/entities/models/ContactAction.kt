/*
 * Models the contact requests as one serializable sealed hierarchy. Every case carries the same
 * user id, user key and respondent uuid. The cases that carry data batch several attributes,
 * events or interactions into a single request.
 */
package com.talsano.surveys.entities.models

import kotlinx.serialization.Serializable

/**
 * A request about the identified user (contact) waiting to be sent to the surveys server.
 */
@Serializable
sealed class ContactAction {
    abstract val userId: String
    abstract val userKey: String
    abstract val respondentUuid: String

    @Serializable
    data class VerifyUser(
        override val userId: String,
        override val userKey: String,
        override val respondentUuid: String,
    ) : ContactAction()

    @Serializable
    data class SetAttributes(
        override val userId: String,
        override val userKey: String,
        override val respondentUuid: String,
        val attributes: List<Attribute>,
    ) : ContactAction() {
        /**
         * One user trait to store, with the time it was set in milliseconds when known.
         */
        @Serializable
        data class Attribute(val key: String, val value: String, val timestampMs: Long?)
    }

    @Serializable
    data class InvokeEvent(
        override val userId: String,
        override val userKey: String,
        override val respondentUuid: String,
        val events: List<Event>,
        val isScheduled: Boolean,
    ) : ContactAction() {
        /**
         * One occurrence of a named event, with its time in milliseconds.
         */
        @Serializable
        data class Event(val name: String, val timeMs: Long)
    }

    @Serializable
    data class SurveyInteraction(
        override val userId: String,
        override val userKey: String,
        override val respondentUuid: String,
        val interactions: List<Interaction>,
    ) : ContactAction() {
        /**
         * type is free text, and this class puts no limit on which interaction kinds it holds.
         */
        @Serializable
        data class Interaction(val surveyId: String, val type: String, val timeMs: Long)
    }
}
