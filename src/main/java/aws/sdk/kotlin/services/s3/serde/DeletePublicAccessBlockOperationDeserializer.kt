/*
 * Handles DeletePublicAccessBlock responses, which carry no fields. A success yields an empty
 * response object, and any other status is passed to throwDeletePublicAccessBlockError, which
 * always throws.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeletePublicAccessBlockResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeletePublicAccessBlockOperationDeserializer : HttpDeserializer.NonStreaming<DeletePublicAccessBlockResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeletePublicAccessBlockResponse {
        if (!call.response.status.isSuccess()) {
            throwDeletePublicAccessBlockError(context, call, payload)
        }
        val builder = DeletePublicAccessBlockResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
