/*
 * Supplies Google Drive access tokens, limited to the app-data scope, to the Drive login helper
 * through the Play services authorization client. Both methods build a request and block the
 * calling thread in Tasks.await until it completes. They return the access token, or null when
 * user interaction would be needed, when no token is present or when any exception occurs. The
 * full re-authorization path differs only in that it also requests offline access with the server
 * client id string, and in its trace messages.
 */
package com.evtatec.nebo

import android.content.Context
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Tasks
import com.evtatec.nebo.dms.gdrive.DriveLoginHelper
import com.evtatec.nebo.log.TechnicalLogger

class DriveTokenProvider(
    private val appContext: Context,
    private val logger: TechnicalLogger
) : DriveLoginHelper.TokenProvider {

    override fun refreshAccessToken(): String? {
        return try {
            val authRequest = AuthorizationRequest.builder()
                .setRequestedScopes(listOf(Scope("https://www.googleapis.com/auth/drive.appdata")))
                .build()
            val result: AuthorizationResult = Tasks.await(
                Identity.getAuthorizationClient(appContext).authorize(authRequest)
            )
            // A pending resolution means the user must choose an account or give consent. This
            // class holds no UI to launch that, so it returns null and leaves the next step to the
            // caller.
            if (result.hasResolution()) {
                logger.logTrace("GDrive silent token refresh requires user interaction, deferring to fallback")
                null
            } else {
                result.accessToken?.also {
                    logger.logTrace("GDrive access token silently refreshed successfully")
                }
            }
        } catch (e: Exception) {
            logger.logTrace("GDrive silent token refresh failed")
            logger.logError(e)
            null
        }
    }

    override fun provideAccessToken(): String? {
        return try {
            val authRequest = AuthorizationRequest.builder()
                .requestOfflineAccess(
                    appContext.getString(com.evtatec.nebo.dms.gdrive.R.string.google_server_client_id)
                )
                .setRequestedScopes(listOf(Scope("https://www.googleapis.com/auth/drive.appdata")))
                .build()
            val result: AuthorizationResult = Tasks.await(
                Identity.getAuthorizationClient(appContext).authorize(authRequest)
            )
            if (result.hasResolution()) {
                // User interaction is needed for full re-authorization; it cannot be handled here.
                logger.logTrace("GDrive full re-authorization requires user interaction, cannot proceed from background")
                null
            } else {
                result.accessToken?.also {
                    logger.logTrace("GDrive access token obtained via full re-authorization")
                }
            }
        } catch (e: Exception) {
            logger.logTrace("GDrive full re-authorization failed")
            logger.logError(e)
            null
        }
    }
}
