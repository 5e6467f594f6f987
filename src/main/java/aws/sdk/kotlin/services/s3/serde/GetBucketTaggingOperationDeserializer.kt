/*
 * Maps a buffered GetBucketTagging HTTP call to a GetBucketTaggingResponse: failed statuses go to
 * the operation's error helper, and successful bodies are decoded into the builder.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.GetBucketTaggingResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetBucketTaggingOperationDeserializer : HttpDeserializer.NonStreaming<GetBucketTaggingResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetBucketTaggingResponse {
        if (!call.response.status.isSuccess()) throwGetBucketTaggingError(context, call, payload)

        val builder = GetBucketTaggingResponse.Builder()

        if (payload != null) {
            // The helper writes members straight into the builder; no headers are read for this
            // operation.
            deserializeGetBucketTaggingOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
