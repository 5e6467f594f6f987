/*
 * Retrofit interface for the account backend, with paths relative to the base URL. It reads the
 * account, posts the notes-sharing setting and gets it back, and requests a new activation email.
 * It also links Dropbox or Google Drive credentials; those two calls have no response body.
 */
package com.evtatec.nebo.sso.api

import com.evtatec.nebo.sso.api.entity.DropboxCredentialPayload
import com.evtatec.nebo.sso.api.entity.GDriveAuthCodePayload
import com.evtatec.nebo.sso.api.entity.SSOAccount
import com.evtatec.nebo.sso.api.entity.ShareNotesPayload
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SSOApi {

    @GET("v1/api/account")
    suspend fun getAccount(): SSOAccount

    @POST("v1/api/account")
    suspend fun saveShareMyNotesSetting(
        @Body request: ShareNotesPayload
    ): ShareNotesPayload

    @POST("v1/api/account/sendactivation")
    suspend fun reSendEmail(): String

    @POST("v1/api/account/linkaccount/dropbox")
    suspend fun linkDropboxAccount(@Body request: DropboxCredentialPayload)

    @POST("v1/api/account/linkaccount/gdrive")
    suspend fun linkGDriveAccount(@Body request: GDriveAuthCodePayload)
}
