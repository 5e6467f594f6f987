/*
 * Sends a login with the sharing choice as "1" or "0"; the secondary constructor encodes a
 * Boolean, so true becomes "1".
 */
package com.evtatec.nebo.sso.api.entity

import com.google.gson.annotations.SerializedName

data class ShareNotesPayload(
        @SerializedName("login") val login: String,
        @SerializedName("share_with_myscript") val shareWithMyScript: String
) {
    constructor(login: String, shareNotes: Boolean) : this(login, if (shareNotes) "1" else "0")

    fun isSharedWithMyScript() = "1" == shareWithMyScript
}
