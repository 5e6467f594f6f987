/*
 * Turns SSOManager's listener-based refresh-token and account requests into suspend functions.
 * Each one resumes with true on success and with false when the manager reports the token invalid.
 */
package com.evtatec.nebo.sso.api

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The caller stays suspended until one of the two listener methods is called; if neither fires, it
 * never resumes.
 */
suspend fun SSOManager.fetchRefreshToken(accessToken: String): Boolean {
    return suspendCoroutine { continuation ->
        getRefreshToken(accessToken, object : SSOManager.OnRefreshTokenReceivedListener {
            override fun onRefreshTokenReceived() {
                continuation.resume(true)
            }

            override fun onTokenInvalid() {
                continuation.resume(false)
            }
        })
    }
}

suspend fun SSOManager.fetchAccount(): Boolean {
    return suspendCoroutine { continuation ->
        getAccount(object : SSOManager.OnAccountReceivedListener {
            override fun onAccountReceived() {
                continuation.resume(true)
            }

            override fun onTokenInvalid() {
                continuation.resume(false)
            }
        })
    }
}
