/*
 * JSON body for changing a page's visibility, such as {"visibility":"PRIVATE"}.
 * SharePageRequester.changeVisibility builds one and sends its toJSON() output in a PUT.
 */
package com.evtatec.nebo.dms.sharepage.page;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class OptionsModel
{
    @SerializedName("visibility")
    public PageModel.Visibility visibility;

    /**
     * Package-private, so only code in this package builds one.
     */
    OptionsModel(@NonNull PageModel.Visibility visibility)
    {
        this.visibility = visibility;
    }

    @NonNull
    public String toJSON()
    {
        return new Gson().toJson(this);
    }

    @NonNull
    public static OptionsModel fromJSON(@NonNull String json)
    {
        return new Gson().fromJson(json, OptionsModel.class);
    }
}
