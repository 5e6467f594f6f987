/*
 * Body of an UNAUTHORIZED response. SharePageRequester.execute parses it and treats the request as
 * NOT_OWNER only when code equals NOT_OWNER.
 */
package com.evtatec.nebo.dms.sharepage.page;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class UnauthorizedResult
{
    /**
     * Compared with TextUtils.equals, so a null code never matches.
     */
    public static final String NOT_OWNER = "not.owner";

    @SerializedName("code")
    public String code;
    @SerializedName("owner")
    public String owner;

    @NonNull
    public String toJSON()
    {
        return new Gson().toJson(this);
    }

    @NonNull
    public static UnauthorizedResult fromJSON(@NonNull String json)
    {
        return new Gson().fromJson(json, UnauthorizedResult.class);
    }
}
