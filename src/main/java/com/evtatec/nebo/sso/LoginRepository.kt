/*
 * Declares the data operations behind the mandatory login screen. These cover building the
 * authorize URL, checking and clearing the stored user, and loading the account and organization
 * access. Results come back through the two callback interfaces.
 */
package com.evtatec.nebo.sso

/**
 * Provide data for the mandatory login user interface
 */
internal interface LoginRepository {

    fun getAuthorizeUrl(redirectUri: String): String
    fun hasUser(): Boolean
    fun canOpenApp(): Boolean

    fun logout()
    fun loadUser(loginToken: String, callback: LoginCallback)
    fun loadOrganizationData(callback: OrganizationCallback)
    fun saveOrganizationData(canOpenApp: Boolean, lastFetch: Long)

    /**
     * Dispatches login responses
     */
    interface LoginCallback {
        fun onLoaded()
        fun onError()
    }

    interface OrganizationCallback {
        fun onLoaded(canOpenApp: Boolean, lastFetch: Long)
        fun onError()
    }
}
