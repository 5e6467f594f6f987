package com.evtatec.nebo.organization

/**
 * Repository for the mandatory login
 */
interface MandatoryLoginRepository {
    /**
     * canOpenApp tells whether the organization lets the user into the app; lastFetch is the time
     * that value was last fetched from the backend.
     */
    data class OrganizationState(val canOpenApp: Boolean, val lastFetch: Long)

    /**
     * Get the url to authorize the login
     */
    suspend fun getAuthorizeUrl(): String

    /**
     * Has a user already logged in ?
     */
    fun hasUser(): Boolean

    /**
     * Can the use open the app ? Does it have the needed permissions ?
     */
    fun canOpenApp(): Boolean

    /**
     * Try to login with the given authorizationCode. Returns true if the user is authenticated, false otherwise
     */
    suspend fun login(authorizationCode: String): Boolean

    /**
     * Logout the user
     */
    fun logout()

    /**
     * Fetch the organization's state
     */
    suspend fun loadOrganizationState(): OrganizationState

    /**
     * Save locally the organization's state
     */
    fun saveOrganizationState(canOpenApp: Boolean, lastFetch: Long)
}
