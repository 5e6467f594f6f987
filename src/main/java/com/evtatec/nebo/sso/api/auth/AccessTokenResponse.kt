package com.evtatec.nebo.sso.api.auth

import com.google.gson.annotations.SerializedName

/**
 * Gson fills accessToken from the JSON field access_token and refreshToken from refresh_token; the
 * defaults stand for a failed exchange.
 */
data class AccessTokenResponse(
    @SerializedName("access_token") val accessToken: String = "",
    @SerializedName("refresh_token") val refreshToken: String = ""
)
