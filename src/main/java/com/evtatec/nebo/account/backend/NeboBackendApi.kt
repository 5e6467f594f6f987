/*
 * Retrofit declaration of the account backend's endpoints for purchases, the user account and a
 * key-value store. Calls that return a decoded body throw an HttpException on a non-success
 * status. setValue alone returns the raw Response, which leaves status checks to its caller.
 */
package com.evtatec.nebo.account.backend

import com.evtatec.nebo.account.backend.entity.InAppPurchasePayload
import com.evtatec.nebo.account.backend.entity.InAppPurchaseResponse
import com.evtatec.nebo.account.backend.entity.KeyValue
import com.evtatec.nebo.account.backend.entity.KeyValueParameters
import com.evtatec.nebo.account.backend.entity.NeboAccount

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface NeboBackendApi {

    @POST("api/v3.0/inapppurchase/google/legacy")
    suspend fun flagLegacyPurchase(
    ): InAppPurchaseResponse

    @POST("api/v3.0/inapppurchase/google/purchase")
    suspend fun sendPurchase(
        @Body body: InAppPurchasePayload
    ): InAppPurchaseResponse


    @GET("api/v1.0/nebo/user")
    suspend fun getUser(): NeboAccount


    /**
     * The body maps each key to its parameters, so one request can set several keys.
     */
    @POST("api/v3.0/nebo/kv/")
    suspend fun setValue(
        @Body parameters: Map<String, KeyValueParameters>
    ): Response<Map<String, String>>


    @GET("api/v3.0/nebo/kv/{key}")
    suspend fun getValue(@Path("key") key: String): KeyValue
}
