/*
 * Request body for the collect endpoint; default Gson leaves namespace out of the JSON when it is
 * null.
 */
package com.evtatec.shared.datacollect

import com.google.gson.annotations.SerializedName

data class DataCollectPayload(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("signature") val signature: String,
    @SerializedName("namespace") val namespace: String? = null
)
