/*
 * Gson payload carrying a Google Drive server auth code under the key serverAuthCode.
 */
package com.evtatec.nebo.sso.api.entity

import com.google.gson.annotations.SerializedName

data class GDriveAuthCodePayload(@SerializedName("serverAuthCode") val authCode: String)
