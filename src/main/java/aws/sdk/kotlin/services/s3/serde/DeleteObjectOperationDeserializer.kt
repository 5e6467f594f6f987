/*
 * Builds a DeleteObjectResponse from the response headers alone, ignoring any body on success. Any
 * non-success status goes instead to throwDeleteObjectError, which always throws, so the builder
 * code runs only for successful responses.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeleteObjectResponse
import aws.sdk.kotlin.services.s3.model.RequestCharged
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteObjectOperationDeserializer : HttpDeserializer.NonStreaming<DeleteObjectResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteObjectResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwDeleteObjectError(context, call, payload)
        }
        val builder = DeleteObjectResponse.Builder()
        // Absent header gives null, and toBoolean yields true only for "true" in any letter case,
        // with every other value giving false.
        builder.deleteMarker = response.headers["x-amz-delete-marker"]?.toBoolean()
        builder.requestCharged = response.headers["x-amz-request-charged"]?.let { RequestCharged.fromValue(it) }
        builder.versionId = response.headers["x-amz-version-id"]
        // Applied just before build, as in each deserializer shown here.
        builder.correctErrors()
        return builder.build()
    }
}
