/*
 * Decodes a GetBucketVersioning HTTP call into a GetBucketVersioningResponse, checking the status
 * first and then filling the builder from the buffered body.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.GetBucketVersioningResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetBucketVersioningOperationDeserializer : HttpDeserializer.NonStreaming<GetBucketVersioningResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetBucketVersioningResponse {
        if (!call.response.status.isSuccess()) throwGetBucketVersioningError(context, call, payload)

        val builder = GetBucketVersioningResponse.Builder()

        // Skipped for a null payload, so every member stays at its builder default; correctErrors
        // and build still run afterwards.
        if (payload != null) {
            deserializeGetBucketVersioningOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
