/*
 * JSON body for adding contacts to a page: a list of contacts plus a message, written and read
 * with Gson. SharePageRequester.addUsers posts the toJSON() output.
 */
package com.evtatec.nebo.dms.sharepage.page;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddUsersModel
{
    @SerializedName("contacts")
    public List<ContactModel> contacts;
    @SerializedName("message")
    public String             message;

    @NonNull
    public String toJSON()
    {
        return new Gson().toJson(this);
    }

    @NonNull
    public static AddUsersModel fromJSON(@NonNull String json)
    {
        return new Gson().fromJson(json, AddUsersModel.class);
    }
}
