package com.evtatec.nebo.sso.api

interface ISSOManager {
    /**
     * Every listener parameter on this interface is optional and defaults to null. Results arrive
     * as a single success flag.
     */
    interface OnResendEmailListener {
        fun onResult(success: Boolean)
    }

    fun interface OnShareSavedListener {
        fun onShareSaved(success: Boolean)
    }

    fun interface OnProviderTokenSaved {
        fun onProviderTokenSaved(success: Boolean)
    }

    /**
     * An account fetch reports through one of these two callbacks, received data or an invalid
     * token.
     */
    interface OnAccountReceivedListener {
        fun onAccountReceived()
        fun onTokenInvalid()
    }

    /**
     * Listeners stay registered until removeLoginListener is called with the same instance.
     */
    interface OnLoginListener {
        fun onLogin()
        fun onLogout()
    }

    fun getCustomHeaders(): Map<String, String>

    /**
     * Save the refresh token for Dropbox
     * @param refreshToken the Dropbox refresh token
     */
    fun saveDropboxCredential(
        clientId: String,
        refreshToken: String,
        listener: OnProviderTokenSaved? = null
    )

    /**
     * Save the auth token for Google Drive
     * @param authToken the Google Drive auth token
     */
    fun saveGDriveAuthToken(authToken: String, listener: OnProviderTokenSaved? = null)

    /**
     * Send new activation email
     */
    fun reSendEmail(listener: OnResendEmailListener? = null)

    /**
     * Save notes sharing preference
     * @param shareWithMyScript preferred setting
     */
    fun saveShareMyNotesSetting(shareWithMyScript: Boolean, listener: OnShareSavedListener? = null)

    /**
     * Fetch account information from backend
     */
    suspend fun fetchAccount(listener: OnAccountReceivedListener? = null)

    /**
     * Fetch account information from backend asynchronously
     */
    @Deprecated("Use suspendable function getAccount instead")
    fun getAccountAsync(listener: OnAccountReceivedListener? = null)

    /**
     * Register a new listener for login/logout events.
     */
    fun addLoginListener(listener: OnLoginListener)

    /**
     * Unregister a listener for login/logout events.
     */
    fun removeLoginListener(listener: OnLoginListener)

    /**
     * Returns the login url.
     */
    suspend fun buildAuthorizeUrl(): String

    fun getPrivacyPolicyUpdateUrl(): String

    fun getPrivacyPolicyAcceptedUrl(): String

    fun getPrivacyPolicyRejectedUrl(): String

    /**
     * To log-in using a Google ID token.
     *
     * @param googleIdToken   the Google ID token.
     */
    suspend fun startNativeLoginWithGoogle(googleIdToken: String, origin: String?): Boolean

    /**
     * To finish login process after authentication provider redirection.
     *
     * @param code   the code provided in redirect uri.
     */
    suspend fun login(code: String, origin: String?)

    suspend fun getLogoutEndpoint(): String

    suspend fun logout()

    /**
     * Lets components obtain the ISSOManager without constructing one.
     */
    interface Provider {
        fun provideSSOManager(): ISSOManager
    }
}
