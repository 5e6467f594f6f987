/*
 * Gson payload pairing a Dropbox refresh token with its client id, under the lowercase key
 * refreshtoken.
 */
package com.evtatec.nebo.sso.api.entity

import com.google.gson.annotations.SerializedName

data class DropboxCredentialPayload(
    @SerializedName("refreshtoken") val refreshToken: String,
    @SerializedName("clientId") val clientId: String
)
