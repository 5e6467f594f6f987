/*
 * Gson mapping of an identity provider linked to the user. Only providerId and the email-verified
 * flag have no default. The property names drop the provider_ prefix of their JSON keys, and
 * provider_email_verified maps to isProviderEmailVerified. The token, refresh token and expiry are
 * kept as strings.
 */
package com.evtatec.nebo.sso.api.entity

import com.google.gson.annotations.SerializedName

data class Provider(
    @SerializedName("provider_id") val providerId: String,
    @SerializedName("provider_user_id") val providerUserId: String? = null,
    @SerializedName("provider_email") val providerEmail: String? = null,
    @SerializedName("provider_email_verified") val isProviderEmailVerified: Boolean,
    @SerializedName("provider_token") val providerToken: String? = null,
    @SerializedName("provider_token_expires") val providerTokenExpires: String? = null,
    @SerializedName("provider_refresh_token") val providerRefreshToken: String? = null,
    @SerializedName("provider_first_name") val providerFirstName: String? = null
)
