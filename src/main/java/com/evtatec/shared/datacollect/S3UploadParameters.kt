package com.evtatec.shared.datacollect

import com.google.gson.annotations.SerializedName

/**
 * S3 destination and temporary credentials used to perform the upload.
 */
data class S3UploadParameters(
    @SerializedName("objectKeyPath")
    val objectKeyPath: String,
    @SerializedName("bucket")
    val bucket: String,
    @SerializedName("region")
    val region: String,
    @SerializedName("accessKeyId")
    val accessKeyId: String,
    @SerializedName("secretAccessKey")
    val secretAccessKey: String,
    @SerializedName("sessionToken")
    val sessionToken: String
)
