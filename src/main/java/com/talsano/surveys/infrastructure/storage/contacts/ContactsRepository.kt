package com.talsano.surveys.infrastructure.storage.contacts

import com.talsano.surveys.core.models.ActiveEvent
import com.talsano.surveys.entities.models.ContactAction
import com.talsano.surveys.infrastructure.network.contacts.BackendTargetingResult
import com.talsano.surveys.traits.UserTrait

enum class BackendTargetingState {
    UNKNOWN,
    ENABLED,
    DISABLED,
}

enum class AuthenticationEnforcement {
    UNKNOWN,
    OPTIONAL,
    REQUIRED,
}

/**
 * The identified user (contact) on the surveys server: its verification, traits, events and survey
 * interactions, and the server's targeting of it.
 */
interface ContactsRepository {
    val isBackendTargetingAllowed: Boolean
    var backendTargetingState: BackendTargetingState
    var authenticationEnforcement: AuthenticationEnforcement

    fun init()

    fun updateUserTraits(updatedTraits: List<UserTrait>, savedTraits: List<UserTrait>)

    fun addEvent(event: ActiveEvent)

    fun addSurveyInteraction(interaction: ContactAction.SurveyInteraction.Interaction)

    suspend fun checkBackendTargeting(surveyIds: List<String>, audienceIds: List<Long>): BackendTargetingResult

    fun clear()
}
