/*
 * Links Google Drive by sending the auth token to the SSO API, telling the optional listener true
 * on success and false on any exception.
 */
package com.evtatec.nebo.sso.api

import com.evtatec.nebo.sso.api.entity.GDriveAuthCodePayload

internal suspend fun SSOManager.saveGDriveAuthToken(
    authToken: String, listener: ISSOManager.OnProviderTokenSaved?
) { try {
        val body = GDriveAuthCodePayload (
            authToken
        )

        ssoApi.linkGDriveAccount(body)

        listener?.onProviderTokenSaved(true)
    } catch (e: Exception) {
        listener?.onProviderTokenSaved(false)
    }
}
