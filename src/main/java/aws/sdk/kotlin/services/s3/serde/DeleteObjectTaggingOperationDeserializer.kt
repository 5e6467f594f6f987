/*
 * Reads a DeleteObjectTagging response on success, where only the version id header is used. Error
 * statuses are handed to throwDeleteObjectTaggingError, which always throws.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeleteObjectTaggingResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteObjectTaggingOperationDeserializer : HttpDeserializer.NonStreaming<DeleteObjectTaggingResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteObjectTaggingResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwDeleteObjectTaggingError(context, call, payload)
        }
        val builder = DeleteObjectTaggingResponse.Builder()
        // Stays null when the header is missing.
        builder.versionId = response.headers["x-amz-version-id"]
        builder.correctErrors()
        return builder.build()
    }
}
