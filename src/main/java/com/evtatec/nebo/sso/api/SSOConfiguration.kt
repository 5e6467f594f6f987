/*
 * Groups a base URL with a client id and a client secret.
 */
package com.evtatec.nebo.sso.api

data class SSOConfiguration(
    val baseUrl: String,
    val clientId: String,
    val clientSecret: String
)
