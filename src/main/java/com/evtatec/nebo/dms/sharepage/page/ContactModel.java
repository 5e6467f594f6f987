/*
 * One contact entry exchanged as JSON, holding an email, a name and a permission whose only value
 * is READ.
 */
package com.evtatec.nebo.dms.sharepage.page;

import com.google.gson.annotations.SerializedName;

public final class ContactModel
{
    public enum Permission
    {
        @SerializedName("READ")
        READ
    }

    @SerializedName("email")
    public String email;
    @SerializedName("name")
    public String name;
    @SerializedName("permission")
    public Permission permission;
}
