/*
 * Consent record holding the last consent date as an unparsed string plus an integer version.
 */
package com.evtatec.nebo.sso.api.entity

import com.google.gson.annotations.SerializedName

data class Consent(@SerializedName("lastConsentDate") val lastConsentDate: String, @SerializedName("version") val version: Int)
