/*
 * Gson-mapped data holder for a publish result: a timestamp, a url, a publication date kept as an
 * ISO 8601 string, and optional S3 upload parameters.
 */
package com.evtatec.nebo.dms.sharepage.api.entity

import com.google.gson.annotations.SerializedName

data class PublishResult(
    @SerializedName("timestamp") val timestamp: Long = 0,
    @SerializedName("url") val url: String? = null,

    // publicationDate is string in the ISO 8601 date format
    @SerializedName("publicationDate") val publicationDate: String? = null,

    @SerializedName("s3UploadParameters")
    val s3UploadParameters: S3UploadParameters? = null,
) {
    /**
     * Computed on every read, not stored: 0 when publicationDate is null, otherwise the value
     * parseTimestampISO8601 returns for it.
     */
    val publicationTimestamp: Long
        get() = publicationDate?.let { parseTimestampISO8601(publicationDate) } ?: 0

    /**
     * Object key, content headers, bucket, region and credential fields; each one is nullable, so
     * callers check it before use.
     */
    data class S3UploadParameters(
        @SerializedName("objectKey") val objectKey: String? = null,
        @SerializedName("contentType") val contentType: String? = null,
        @SerializedName("contentDisposition") val contentDisposition: String? = null,
        @SerializedName("bucket") val bucket: String? = null,
        @SerializedName("region") val region: String? = null,
        @SerializedName("accessKeyId") val accessKeyId: String? = null,
        @SerializedName("secretAccessKey") val secretAccessKey: String? = null,
        @SerializedName("sessionToken") val sessionToken: String? = null,
    )
}
