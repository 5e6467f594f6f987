/*
 * Groups in-app records and account features, read from the JSON keys inapps and features.
 */
package com.evtatec.nebo.account.backend.entity

import com.google.gson.annotations.SerializedName

data class InAppPurchaseResponse(
    @SerializedName("inapps") val inApps: List<InApp>,
    @SerializedName("features") val features: List<NeboAccount.Feature>
)
