/*
 * Holds a string value and a writeOnce flag, each under its matching Gson JSON key.
 */
package com.evtatec.nebo.account.backend.entity

import com.google.gson.annotations.SerializedName

data class KeyValueParameters(
    @SerializedName("value") val value: String,
    @SerializedName("writeOnce") val writeOnce: Boolean
)
