/*
 * Gson model of the server's answer to a page publish request: the page url, upload parameters, a
 * numeric timestamp and an ISO 8601 publicationDate. SharePageRequester.execute parses it from
 * CREATED or OK responses and wraps it in a CreatePageResult.
 */
package com.evtatec.nebo.dms.sharepage.page;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evtatec.nebo.dms.sharepage.DateUtils;

public class ShareResult
{
    /**
     * Parameters returned for uploading page content to object storage: temporary credentials plus
     * bucket, region, object key and content headers.
     */
    public static final class S3UploadParameters
    {
        @SerializedName("accessKeyId")
        public String accessKeyId;
        @SerializedName("objectKey")
        public String objectKey;
        @SerializedName("secretAccessKey")
        public String secretAccessKey;
        @SerializedName("sessionToken")
        public String sessionToken;
        @SerializedName("bucket")
        public String bucket;
        @SerializedName("region")
        public String region;
        @SerializedName("contentDisposition")
        public String contentDisposition;
        @SerializedName("contentType")
        public String contentType;
    }

    @SerializedName("url")
    public String url;
    @SerializedName("s3UploadParameters")
    public S3UploadParameters s3UploadParameters;
    /**
     * A primitive long, so an absent key leaves 0 rather than null.
     */
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("publicationDate")
    public String publicationDate;

    public long getPublicationTimestamp()
    {
        // Converts the ISO 8601 publicationDate string into a timestamp through DateUtils, the
        // same way PageModel handles lastPublicationDate.
        return DateUtils.parseTimestampISO8601(publicationDate);
    }

    @NonNull
    public String toJSON()
    {
        return new Gson().toJson(this);
    }

    @NonNull
    public static ShareResult fromJSON(@NonNull String json)
    {
        return new Gson().fromJson(json, ShareResult.class);
    }
}
