/*
 * Gson-decoded reply from the collect endpoint, which wraps the S3 upload parameters.
 */
package com.evtatec.shared.datacollect

import com.google.gson.annotations.SerializedName

data class NotesCollectResponseModel(
    @SerializedName("s3UploadParameters") val s3UploadParameters: S3UploadParameters
)
