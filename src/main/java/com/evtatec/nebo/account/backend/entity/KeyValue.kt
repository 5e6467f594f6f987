package com.evtatec.nebo.account.backend.entity

import com.google.gson.annotations.SerializedName

/**
 * A value of the backend's key-value store; Gson leaves value null when the key holds none.
 */
data class KeyValue(
    @SerializedName("key") val key: String,
    @SerializedName("value") val value: String?
)
