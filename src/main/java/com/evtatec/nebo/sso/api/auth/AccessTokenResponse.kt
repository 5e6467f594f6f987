package com.evtatec.nebo.sso.api.auth

import com.google.gson.annotations.SerializedName

/**
 * Gson fills accessToken from the JSON field access_token.
 */
data class AccessTokenResponse(@SerializedName("access_token") val accessToken: String)
