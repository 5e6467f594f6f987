/*
 * Carries a purchase token plus package and product ids under matching Gson JSON keys.
 */
package com.evtatec.nebo.account.backend.entity

import com.google.gson.annotations.SerializedName

data class InAppPurchasePayload(
    @SerializedName("token") val token: String,
    @SerializedName("packageName") val packageName: String,
    @SerializedName("productId") val productId: String
)
