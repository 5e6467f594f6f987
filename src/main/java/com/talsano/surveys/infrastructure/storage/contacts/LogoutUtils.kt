package com.talsano.surveys.infrastructure.storage.contacts

import com.talsano.surveys.helpers.findUserIdTrait
import com.talsano.surveys.traits.UserTrait

internal object LogoutUtils {
    /**
     * The update replaces a saved user id with another one, or with an empty one.
     */
    fun shouldLogout(updatedTraits: List<UserTrait>, savedTraits: List<UserTrait>): Boolean {
        val updatedUserId = findUserIdTrait(updatedTraits) ?: return false
        val savedUserId = findUserIdTrait(savedTraits)?.value.orEmpty()
        return savedUserId.isNotEmpty() && updatedUserId.value != savedUserId
    }

    /**
     * Another user signs in in place of the saved one: what was kept for the previous one must go.
     * A user id merely removed logs out but keeps it.
     */
    fun shouldClearUserData(updatedTraits: List<UserTrait>, savedTraits: List<UserTrait>): Boolean =
        shouldLogout(updatedTraits, savedTraits) && !findUserIdTrait(updatedTraits)?.value.isNullOrEmpty()
}
