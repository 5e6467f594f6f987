/*
 * Posts a Google ID token as a plain-text body to the native login API.
 */
package com.evtatec.nebo.sso.api

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun SSOManager.sendGoogleIdToken(idToken: String, api: NativeLoginApi) {
    val mediaType = "text/plain".toMediaType()
    val body = idToken.toRequestBody(mediaType)

    log("POST /public/openid/google (Client-Id=${config.clientId}, Nebo-Version=Android $appVersion)")
    // Errors propagate to the caller and the response is discarded.
    api.loginWithGoogle(config.clientId, "Android $appVersion", body)
}
