/*
 * Parses a successful DeleteObjects response from the request-charged header plus the XML body.
 * Any error status is routed to throwDeleteObjectsError, which always throws. Body parsing is
 * delegated to deserializeDeleteObjectsOperationBody, which fills the same builder.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeleteObjectsResponse
import aws.sdk.kotlin.services.s3.model.RequestCharged
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteObjectsOperationDeserializer : HttpDeserializer.NonStreaming<DeleteObjectsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteObjectsResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwDeleteObjectsError(context, call, payload)
        }
        val builder = DeleteObjectsResponse.Builder()
        builder.requestCharged = response.headers["x-amz-request-charged"]?.let { RequestCharged.fromValue(it) }
        // A null payload skips body parsing, leaving the body-derived members unset.
        if (payload != null) {
            deserializeDeleteObjectsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
