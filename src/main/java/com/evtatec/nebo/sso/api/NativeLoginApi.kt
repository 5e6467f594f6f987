/*
 * Retrofit endpoints for native login: posting a Google token with client and version headers, and
 * a GET to a caller-given authorize URL returning the raw response.
 */
package com.evtatec.nebo.sso.api

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface NativeLoginApi {
    /**
     * The leading slash resolves this path against the host root, ignoring any path in the base
     * URL.
     */
    @POST("/public/openid/google")
    suspend fun loginWithGoogle(
        @Header("Client-Id") clientId: String,
        @Header("Nebo-Version") neboVersion: String,
        @Body googleToken: RequestBody
    )

    @GET
    suspend fun authorize(@Url url: String): Response<Unit>
}
