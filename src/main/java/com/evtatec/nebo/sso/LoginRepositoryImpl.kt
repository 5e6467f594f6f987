/*
 * Implements the login operations by combining the SSO manager, the stored user data and a backend
 * user request. loadUser chains a refresh-token exchange and an account fetch, and reports through
 * a single callback. loadOrganizationData reads the user's open-app right from the backend and
 * retries once with a fresh access token. When no user comes back, it falls back to the stored
 * values.
 */
package com.evtatec.nebo.sso

import com.evtatec.nebo.common.IClock
import com.evtatec.nebo.sso.api.SSOManager
import com.evtatec.nebo.sso.organizations.UserRequester

/**
 * Provide data for the enforce Login user interface
 */
internal class LoginRepositoryImpl(
        private val ssoManager: SSOManager,
        private val backendURL: String,
        private val clock: IClock,
        private val userData: UserData
) : LoginRepository {

    override fun getAuthorizeUrl(redirectUri: String) = ssoManager.buildAuthorizeUrl(redirectUri)
    override fun hasUser() = userData.hasUser()
    override fun canOpenApp() = userData.hasOrganizationOpenApp()

    override fun logout() = userData.logout()

    override fun loadUser(loginToken: String, callback: LoginRepository.LoginCallback) {
        // The access token is stored only after the refresh-token step succeeds, and the account
        // is fetched only after that. A failure at either step calls onError, and onLoaded is then
        // never called.
        ssoManager.getRefreshToken(loginToken, object : SSOManager.OnRefreshTokenReceivedListener {
            override fun onRefreshTokenReceived() {
                userData.setAccessToken(loginToken)
                ssoManager.getAccount(object : SSOManager.OnAccountReceivedListener {
                    override fun onAccountReceived() {
                        callback.onLoaded()
                    }

                    override fun onTokenInvalid() {
                        callback.onError()
                    }
                })
            }

            override fun onTokenInvalid() {
                callback.onError()
            }
        })
    }

    override fun saveOrganizationData(canOpenApp: Boolean, lastFetch: Long) {
        userData.saveOrganizationOpenApp(canOpenApp)
        userData.setOrganizationLastFetch(lastFetch)
    }

    override fun loadOrganizationData(callback: LoginRepository.OrganizationCallback) {
        val defaultHeaders = ssoManager.getRequestHeaders()
        // Runs in the caller's thread, because both the request and the token refresh return their
        // results directly.
        var user = UserRequester.loadUser(backendURL, userData.getAccessToken(), defaultHeaders)
        if (user.tokenInvalid) {
            // An invalid token gets exactly one retry with a newly obtained token, and any
            // non-Valid result ends in onError. The retry's outcome is not checked for
            // tokenInvalid again.
            when (val tokenResult = ssoManager.getAccessTokenSync()) {
                is SSOManager.AccessTokenResult.Valid -> {
                    user = UserRequester.loadUser(backendURL, tokenResult.getAccessToken(), defaultHeaders)
                }
                else -> {
                    callback.onError()
                    return
                }
            }
        }

        val loadedUser = user.user
        if (loadedUser != null) {
            callback.onLoaded(loadedUser.canOpenApp(), clock.getTime())
        } else {
            // When the response has no user, the stored open-app flag and the stored fetch time
            // are reported, not the current time.
            callback.onLoaded(userData.hasOrganizationOpenApp(), userData.getOrganizationLastFetch())
        }
    }
}
