/*
 * Creates a Retrofit proxy for two form-encoded POSTs to an OpenID token endpoint, and each call
 * returns an AccessTokenResponse decoded by Gson. buildSSOAuthApi builds an OkHttp client with two
 * interceptors that run in the order they are added: a logging one first, then one that fills in
 * custom headers. The endpoint is passed on each call through @Url, and an absolute value there
 * takes precedence over the builder's base URL.
 */
package com.evtatec.nebo.sso.api.auth

import com.evtatec.nebo.sso.util.computeCustomHeaders
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The OpenID token endpoint, whose address comes from the discovery document: an authorization
 * code (with its PKCE verifier) or a refresh token is exchanged for tokens.
 */
interface SSOAuthApi {

    /**
     * Authorization-code grant: all six fields are non-null, so each one is always sent in the
     * form body.
     */
    @FormUrlEncoded
    @POST
    suspend fun getToken(
        @Url tokenEndpoint: String,
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String,
        @Field("client_secret") clientSecret: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("code") code: String,
        @Field("code_verifier") codeVerifier: String
    ): AccessTokenResponse

    /**
     * The parameter order differs from getToken, with grantType before clientId, so positional
     * callers must follow this order.
     */
    @FormUrlEncoded
    @POST
    suspend fun refreshToken(
        @Url tokenEndpoint: String,
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("refresh_token") refreshToken: String
    ): AccessTokenResponse
}

/**
 * customHeaders defaults to a map computed from appInstanceId and appVersion, and passing a map
 * replaces that default entirely.
 */
fun buildSSOAuthApi(appInstanceId: String, appVersion: String, customHeaders: Map<String, String> = computeCustomHeaders(appInstanceId, appVersion)): SSOAuthApi {
    val logging = HttpLoggingInterceptor().apply {
        // NONE logs nothing; because this interceptor runs before the header one, a higher level
        // would show requests without the custom headers.
        level = HttpLoggingInterceptor.Level.NONE
    }
    val httpClient = OkHttpClient.Builder().apply {
        addInterceptor(logging)
        // Adds each custom header unless the request already carries it
        addInterceptor { chain ->
            chain.request().newBuilder().also { builder ->
                customHeaders.entries.forEach { (headerName, headerValue) ->
                    if (chain.request().header(headerName) == null) builder.addHeader(headerName, headerValue)
                }
            }.build().let {
                chain.proceed(it)
            }
        }
    }.build()

    return Retrofit.Builder()
        .baseUrl("https://localhost")
        .addConverterFactory(GsonConverterFactory.create())
        .client(httpClient)
        .build().create(SSOAuthApi::class.java)
}
