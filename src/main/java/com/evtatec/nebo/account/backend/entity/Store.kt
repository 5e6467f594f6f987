/*
 * Lists purchase sources. Gson maps each upper-case JSON string to the constant declared beside
 * it, so renaming a Kotlin constant leaves its wire value unchanged.
 */
package com.evtatec.nebo.account.backend.entity

import com.google.gson.annotations.SerializedName

enum class Store {
    @SerializedName("MYSCRIPT_VOLUME_PURCHASE")
    myscriptVolumePurchase,

    @SerializedName("APPLE_NEBO_LEGACY")
    appleNeboLegacy,

    @SerializedName("APPLE_NEBO_IAP_LEGACY")
    appleNeboInAppLegacy,

    @SerializedName("MYSCRIPT")
    myscript,

    @SerializedName("APPLE")
    apple,

    @SerializedName("GOOGLE")
    google,

    @SerializedName("ORGANIZATION")
    organization,

    @SerializedName("GOOGLE_IAP")
    googleInApp,

    @SerializedName("GOOGLE_IAP_LEGACY")
    GoogleInAppLegacy
}
