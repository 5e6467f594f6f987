/*
 * Gson model of a shared page as exchanged with the sharing service: top-level page fields, nested
 * Owner and Metadata objects, and Status and Visibility enums whose JSON strings match their
 * names. The constructor fills only the fields needed to create a page, and
 * SharePageRequester.execute serializes the result with toJSON(). fromJSON reads the full record
 * returned when a page is fetched. Timestamps go in as epoch longs and are turned into ISO 8601
 * strings through DateUtils.
 */
package com.evtatec.nebo.dms.sharepage.page;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evtatec.nebo.dms.sharepage.DateUtils;

import java.util.List;

@SuppressWarnings({"NullableProblems"})
public class PageModel
{
    // Under Gson's default enum handling, a status string not listed here deserializes to null.
    public enum Status
    {
        @SerializedName("PROCESSING")
        PROCESSING,
        @SerializedName("READY")
        READY,
        @SerializedName("UNSHARED")
        UNSHARED,
        @SerializedName("ERROR")
        ERROR
    }

    public enum Visibility
    {
        @SerializedName("PUBLIC")
        PUBLIC,
        @SerializedName("PRIVATE")
        PRIVATE
    }

    public static final class Owner
    {
        @SerializedName("email")
        public String email;
        @SerializedName("firstName")
        public String firstName;
        /**
         * The JSON key is all lowercase, unlike firstName.
         */
        @SerializedName("lastname")
        public String lastname;
        @SerializedName("login")
        public String login;
    }

    public static final class Metadata
    {
        @SerializedName("creationDate")
        public String creationDate;
        /**
         * Kept as a raw number, while the other two dates are ISO 8601 strings.
         */
        @SerializedName("lastMetadataModificationDate")
        public Long   lastMetadataModificationDate;
        @SerializedName("lastModificationDate")
        public String lastModificationDate;
        @SerializedName("pageId")
        public String pageId;
        @SerializedName("pageTitle")
        public String pageTitle;
    }

    // Converts the ISO 8601 lastPublicationDate string into a timestamp via DateUtils.
    public long getPublicationTimestamp()
    {
        return DateUtils.parseTimestampISO8601(lastPublicationDate);
    }

    @SerializedName("bigThumbnailURL")
    public String            bigThumbnailURL;
    @SerializedName("signature")
    public String            signature;
    @SerializedName("uuid")
    public String            uuid;
    @SerializedName("type")
    public String            pageType;
    @SerializedName("contacts")
    public List<ContactModel> contacts;
    @SerializedName("smallThumbnailURL")
    public String smallThumbnailURL;
    @SerializedName("contentURL")
    public String contentURL;
    @SerializedName("owner")
    public Owner   owner;
    @SerializedName("self")
    public String  self;
    @SerializedName("upcomingStatus")
    public Status  upcomingStatus;
    @SerializedName("status")
    public Status  status;
    @SerializedName("timestamp")
    public Long    timestamp;
    @SerializedName("visibility")
    public Visibility visibility;

    @SerializedName("lastPublicationDate")
    public String lastPublicationDate;

    @SerializedName("metadata")
    public Metadata metadata;

    // Owner, status, contacts, the URLs and the other server-set fields stay null. Gson omits null
    // fields by default, so the create request carries only metadata, signature, uuid and type.
    public PageModel(long creationTimestamp, long lastModificationTimestamp, long lastMetadataModificationTimestamp,
                     @NonNull String pageId, @NonNull String pageTitle, @NonNull String pageType,
                     @NonNull String signature, @NonNull String uuid)
    {
        this.metadata = new Metadata();
        this.metadata.creationDate = DateUtils.formatDateISO8601(creationTimestamp);
        this.metadata.lastModificationDate = DateUtils.formatDateISO8601(lastModificationTimestamp);
        this.metadata.lastMetadataModificationDate = lastMetadataModificationTimestamp;
        this.metadata.pageId = pageId;
        this.metadata.pageTitle = pageTitle;

        this.signature = signature;
        this.uuid = uuid;
        this.pageType = pageType;

    }

    @NonNull
    public String toJSON()
    {
        return new Gson().toJson(this);
    }

    @NonNull
    public static PageModel fromJSON(@NonNull String json)
    {
        return new Gson().fromJson(json, PageModel.class);
    }
}
