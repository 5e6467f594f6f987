/*
 * Only access_token is read from a token reply, and Gson ignores every other key.
 */
package com.evtatec.nebo.sso.api.entity

import com.google.gson.annotations.SerializedName

data class AccessTokenResponse(
    @SerializedName("access_token") val accessToken: String
)
