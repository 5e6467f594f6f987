package com.evtatec.shared.datacollect

import com.google.gson.annotations.SerializedName

/**
 * User-related metadata fields for data collection.
 */
data class DataCollectUserData(
    @SerializedName("deviceLanguage") val deviceLanguage: String,
    @SerializedName("project") val project: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("appVersion") val appVersion: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("signature") val signature: String,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("lastModificationDate") val lastModificationDate: Long,
    @SerializedName("creationDate") val creationDate: Long,
    @SerializedName("title") val title: String,
    @SerializedName("paidStatus") val paidStatus: String,
)
