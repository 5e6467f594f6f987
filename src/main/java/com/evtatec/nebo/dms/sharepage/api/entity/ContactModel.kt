/*
 * Describes one contact in share requests: email is required, name and permission may be null, and
 * READ is the enum's only permission.
 */
package com.evtatec.nebo.dms.sharepage.api.entity

import com.google.gson.annotations.SerializedName

data class ContactModel(
    @SerializedName("email") val email: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("permission") val permission: Permission? = null
) {
    enum class Permission {

        @SerializedName("READ")
        READ
    }
}
