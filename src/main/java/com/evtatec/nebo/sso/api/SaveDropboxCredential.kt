/*
 * Links a Dropbox account through the SSO API and reports the outcome to the optional listener.
 */
package com.evtatec.nebo.sso.api

import com.evtatec.nebo.sso.api.entity.DropboxCredentialPayload

internal suspend fun SSOManager.saveDropboxCredential(
    refreshToken: String, clientId: String, listener: ISSOManager.OnProviderTokenSaved?
) {
    try {
        val body = DropboxCredentialPayload (
            refreshToken, clientId
        )

        ssoApi.linkDropboxAccount(body)

        listener?.onProviderTokenSaved(true)
    } catch (e: Exception) {
        listener?.onProviderTokenSaved(false)
    }
}
