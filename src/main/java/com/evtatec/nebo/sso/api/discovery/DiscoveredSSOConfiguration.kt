/*
 * Holds the endpoints Gson reads from an OpenID discovery document, and any key that is absent
 * keeps its default. The JSON key end_session_endpoint is stored in logoutEndpoint.
 */
package com.evtatec.nebo.sso.api.discovery

import com.google.gson.annotations.SerializedName

data class DiscoveredSSOConfiguration(
    @SerializedName("issuer") val issuer: String = "",
    @SerializedName("authorization_endpoint") val authorizationEndpoint: String = "",
    @SerializedName("token_endpoint") val tokenEndpoint: String = "",
    @SerializedName("userinfo_endpoint") val userInfoEndpoint: String = "",
    @SerializedName("end_session_endpoint") val logoutEndpoint: String = ""
)
