/*
 * Declares the Retrofit endpoint that posts a DataCollectPayload as a JSON body and decodes the
 * reply with Gson into NotesCollectResponseModel. The build function wires a given OkHttpClient
 * and base URL into a Retrofit instance. The relative path resolves against baseUrl, which
 * Retrofit requires to end with a slash.
 */
package com.evtatec.shared.datacollect

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit interface for the data collection API.
 */
interface DataCollectApi {
    @POST("api/v3.0/nebo/collect")
    suspend fun getS3UploadParameters(@Body data: DataCollectPayload): NotesCollectResponseModel

    companion object {
        fun build(httpClient: OkHttpClient, baseUrl: String): DataCollectApi =
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build()
                .create(DataCollectApi::class.java)
    }
}
