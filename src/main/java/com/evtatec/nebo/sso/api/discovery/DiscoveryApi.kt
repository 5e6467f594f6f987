/*
 * Fetches the OpenID discovery document from the well-known path and decodes it into
 * DiscoveredSSOConfiguration. The leading slash makes the path resolve from the host root, so any
 * path in baseUrl is dropped. The caller's OkHttpClient is used, so its interceptors apply.
 */
package com.evtatec.nebo.sso.api.discovery

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

interface DiscoveryApi {
    @GET("/.well-known/openid-configuration")
    suspend fun discoverSSOConfiguration(): DiscoveredSSOConfiguration
}

fun buildDiscoveryApi(baseUrl: String, httpClient: OkHttpClient): DiscoveryApi =
    Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(httpClient)
        .build().create(DiscoveryApi::class.java)
