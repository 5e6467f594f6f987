/*
 * Holds one in-app subscription record mapped by Gson from JSON; the period end times stay raw
 * strings, and extra values sit in a string-to-string map.
 */
package com.evtatec.nebo.account.backend.entity

import com.google.gson.annotations.SerializedName

data class InApp(
    @SerializedName("subscriptionId") val subscriptionId: String,
    @SerializedName("endOfValidity") val endOfValidity: String,
    @SerializedName("endOfIntroOfferPeriod") val endOfIntroOfferPeriod: String,
    @SerializedName("endOfTrialPeriod") val endOfTrialPeriod: String,
    @SerializedName("endOfGracefullPeriod") val endOfGracefulPeriod: String,
    @SerializedName("store") val store: Store,
    @SerializedName("details") val details: String,
    @SerializedName("customAttributes") val customAttributes: Map<String, String>
)


const val purchaseStatePurchasedValue = "PURCHASED"
