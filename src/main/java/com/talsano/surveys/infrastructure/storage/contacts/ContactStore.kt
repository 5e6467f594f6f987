package com.talsano.surveys.infrastructure.storage.contacts

import com.talsano.surveys.entities.models.ContactAction

/**
 * Contact actions not yet taken by the server, and when the user was last verified.
 */
interface ContactStore {
    fun loadContactActions(): List<ContactAction>

    fun saveContactAction(action: ContactAction)

    fun removeContactAction(action: ContactAction)

    fun updateContactActions(transform: (List<ContactAction>) -> List<ContactAction>)

    fun saveRespondentVerificationTime(timeMs: Long)

    fun clearRespondentVerificationTime()

    /**
     * Forgets the user's pending actions and verification.
     */
    fun clearUserData()
}
