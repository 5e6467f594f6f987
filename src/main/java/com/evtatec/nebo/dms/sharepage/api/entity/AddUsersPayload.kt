/*
 * Request body for adding contacts to a page with an optional message; Gson's defaults leave null
 * fields out of the JSON.
 */
package com.evtatec.nebo.dms.sharepage.api.entity

import com.google.gson.annotations.SerializedName

data class AddUsersPayload(
    @SerializedName("contacts") val contacts: List<ContactModel>? = null,
    @SerializedName("message") val message: String? = null
)
