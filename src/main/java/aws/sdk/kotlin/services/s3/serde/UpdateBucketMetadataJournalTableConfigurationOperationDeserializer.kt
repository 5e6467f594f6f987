/*
 * Reads the HTTP response of a journal table configuration update. A success status yields a
 * response built without reading any header or body. Any other status goes to
 * throwUpdateBucketMetadataJournalTableConfigurationError, whose Nothing return type means
 * deserialize never continues past the check. That function derives S3ErrorDetails from the
 * payload or the status. It wraps parse failures in their own S3Exception and otherwise throws a
 * generic S3Exception with the response and details attached.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.internal.S3ErrorDetails
import aws.sdk.kotlin.services.s3.internal.parseS3ErrorResponse
import aws.sdk.kotlin.services.s3.internal.setS3ErrorMetadata
import aws.sdk.kotlin.services.s3.model.S3Exception
import aws.sdk.kotlin.services.s3.model.UpdateBucketMetadataJournalTableConfigurationResponse
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateBucketMetadataJournalTableConfigurationOperationDeserializer : HttpDeserializer.NonStreaming<UpdateBucketMetadataJournalTableConfigurationResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateBucketMetadataJournalTableConfigurationResponse {
        if (!call.response.status.isSuccess()) {
            throwUpdateBucketMetadataJournalTableConfigurationError(context, call, payload)
        }

        val builder = UpdateBucketMetadataJournalTableConfigurationResponse.Builder()

        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwUpdateBucketMetadataJournalTableConfigurationError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Re-attaching the payload to the response lets setS3ErrorMetadata work from the same bytes
    // that were already consumed.
    val httpResponse = call.response.withPayload(payload)
    val modifiedCall = call.copy(response = httpResponse)

    // general protocol serde (i.e. RestXml) will de-serialize the error details
    val errorDetails = try {
        if (payload == null) {
            // A bodiless 404 gets code NotFound; any other bodiless status uses its string form as
            // the code.
            if (call.response.status == HttpStatusCode.NotFound) {
                S3ErrorDetails(code = "NotFound")
            } else {
                S3ErrorDetails(code = call.response.status.toString())
            }
        } else {
            parseS3ErrorResponse(payload)
        }
    } catch (ex: Exception) {
        /**
         * An unknown exception occurred while parsing the HTTP body
         */
        val unknownErr = S3Exception("Failed to parse response as restXml error", ex)
        // Parse failures still raise, with the original exception as cause, the response metadata
        // set and no error details.
        setS3ErrorMetadata(unknownErr, modifiedCall.response, null)
        throw unknownErr
    }

    // With only an else branch below, every error code raises a generic S3Exception with this
    // message.
    val message = errorDetails.message

    // this is the exception that will be raised
    val errEntity = when (errorDetails.code) {
        else -> S3Exception(message)
    }

    setS3ErrorMetadata(errEntity, httpResponse, errorDetails)
    throw errEntity
}
