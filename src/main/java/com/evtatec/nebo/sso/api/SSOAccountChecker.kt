/*
 * Checks that a signed-in user's SSO account can be fetched, refreshing the access token and
 * retrying once when the token is reported invalid. checkSSOAccountInternal starts the chain with
 * getAccount. An invalid token leads to getAccessToken, whose success raises attempts and calls
 * getAccount again. Once attempts reaches MAX_ATTEMPTS, a further invalid token ends the chain
 * with no callback.
 */
package com.evtatec.nebo.sso.api

import com.evtatec.nebo.sso.UserData
import com.evtatec.nebo.sso.api.SSOManager.OnAccessTokenReceivedListener
import com.evtatec.nebo.sso.api.SSOManager.OnAccountReceivedListener

class SSOAccountChecker(private val userData: UserData,
                        private val ssoManager: SSOManager,
                        private val listener: SSOAccountCheckerListener?) {
    private val accountListener: OnAccountReceivedListener = object : OnAccountReceivedListener {
        override fun onAccountReceived() {
            listener?.onAccountRetrieved()
        }

        override fun onTokenInvalid() {
            // With MAX_ATTEMPTS 1, the first invalid token allows one refresh; an invalid token
            // after that refresh reports nothing.
            if (!shouldStopTrying()) {
                ssoManager.getAccessToken(accessTokenListener)
            }
        }
    }

    private var attempts = 0
    fun shouldStopTrying(): Boolean {
        return attempts >= MAX_ATTEMPTS
    }

    private val accessTokenListener: OnAccessTokenReceivedListener = object : OnAccessTokenReceivedListener {
        override fun onAccessTokenReceived() {
            // Only successful refreshes are counted, because a failed refresh reports
            // onTokenInvalidated instead of retrying.
            attempts++
            ssoManager.getAccount(accountListener)
        }

        override fun onTokenInvalid() {
            listener?.onTokenInvalidated()
        }
    }

    fun checkSSOAccountInternal() {
        // Without a signed-in user, no listener callback fires.
        if (!userData.hasUser()) {
            return
        }
        if (userData.refreshToken.isEmpty()) {
            listener?.onTokenInvalidated()
            return
        }
        ssoManager.getAccount(accountListener)
    }

    abstract class SSOAccountCheckerListener {
        abstract fun onAccountRetrieved()
        open fun onTokenInvalidated() {}
    }

    companion object {
        private const val MAX_ATTEMPTS = 1

        @JvmStatic
        fun checkSSOAccount(userData: UserData,
                            ssoManager: SSOManager,
                            listener: SSOAccountCheckerListener?) = SSOAccountChecker(userData, ssoManager, listener).checkSSOAccountInternal()
    }
}
