/*
 * Describes the share-page HTTP endpoints as Retrofit suspend functions and builds a client for
 * them. Each endpoint except publishing addresses a page by its uuid path segment. Bodies are
 * turned into JSON by Gson, and build joins a caller-supplied OkHttpClient and base URL into one
 * Retrofit instance.
 */
package com.evtatec.nebo.dms.sharepage.api

import com.evtatec.nebo.dms.sharepage.api.entity.AddUsersPayload
import com.evtatec.nebo.dms.sharepage.api.entity.OptionsPayload
import com.evtatec.nebo.dms.sharepage.api.entity.PagePayload
import com.evtatec.nebo.dms.sharepage.api.entity.PublishResult
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface SharePageApi {

    /**
     * Only publishing uses the v3.0 path and returns the raw Response, so a non-2xx status reaches
     * the caller for inspection instead of being thrown as an HttpException, as it is for the
     * other calls.
     */
    @POST("api/v3.0/nebo/pages")
    suspend fun publishPage(@Body payload: PagePayload): Response<PublishResult>

    @GET("api/v2.0/nebo/pages/{uuid}")
    suspend fun getPage(@Path("uuid") uuid: String): PagePayload

    @DELETE("api/v2.0/nebo/pages/{uuid}")
    suspend fun deletePage(@Path("uuid") uuid: String)

    @PUT("api/v2.0/nebo/pages/{uuid}")
    suspend fun changePageVisibility(
        @Path("uuid") uuid: String,
        @Body payload: OptionsPayload
    )

    @POST("api/v2.0/nebo/pages/{uuid}/contacts")
    suspend fun addUsersToPage(
        @Path("uuid") uuid: String,
        @Body payload: AddUsersPayload
    )

    /**
     * The contacts value fills a single path segment and is percent-encoded by Retrofit before
     * sending.
     */
    @DELETE("api/v2.0/nebo/pages/{uuid}/contacts/{contacts}")
    suspend fun removeUsersFromPage(@Path("uuid") uuid: String, @Path("contacts") contacts: String)

    @DELETE("api/v2.0/nebo/pages/{uuid}/contacts")
    suspend fun removeAllUsersFromPage(@Path("uuid") uuid: String)

    companion object {

        @JvmStatic
        fun build(httpClient: OkHttpClient, baseUrl: String): SharePageApi {
            // The base URL must end with a slash, or Retrofit throws; the relative paths above
            // then resolve beneath it, so a base ending in /x/ yields /x/api/v2.0/nebo/pages.
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build()
                .create(SharePageApi::class.java)
        }
    }
}
