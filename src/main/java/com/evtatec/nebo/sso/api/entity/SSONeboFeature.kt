/*
 * Describes one feature flag entry in the account's features map as Gson reads it, and is
 * deprecated together with that map.
 */
package com.evtatec.nebo.sso.api.entity

import com.google.gson.annotations.SerializedName

@Deprecated(message = "Use SSO shouldn't deal with Nebo feature flag")
data class SSONeboFeature(
        @SerializedName("available") val isAvailable: Boolean,
        @SerializedName("modifiedByUser") val isModifiedByUser: Boolean,
        @SerializedName("activated") val isActivated: Boolean,
        @SerializedName("readonly") val isReadOnly: Boolean,
        @SerializedName("description") val description: String,
        @SerializedName("platforms") val platforms: List<Platform>
) {
    enum class Platform{
        @SerializedName("ios") IOS,
        @SerializedName("android") Android,
        @SerializedName("windows") Windows
    }
}
