package com.evtatec.shared.datacollect

/**
 * Domain interface for fetching S3 upload input from the server.
 */
interface IS3CredentialProvider {
    /**
     * Takes the same payload that DataCollectApi posts, whose response wraps S3UploadParameters.
     */
    suspend fun getS3UploadParameters(payload: DataCollectPayload): S3UploadParameters
}
