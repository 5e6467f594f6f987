/*
 * Persists the note-sharing choice remotely and returns the stored value.
 */
package com.evtatec.nebo.sso.api

import com.evtatec.nebo.sso.api.entity.ShareNotesPayload

internal suspend fun SSOManager.saveShareMyNotesSetting(body : ShareNotesPayload): Boolean {
    val isSharedWithMyScript = ssoApi.saveShareMyNotesSetting(body).isSharedWithMyScript()
    // Caches the server's reply, not the request; a throwing call leaves the flag untouched.
    userDataProvider.isNotesSharingActivated = isSharedWithMyScript

    return isSharedWithMyScript
}
