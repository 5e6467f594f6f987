/*
 * Turns a buffered GetBucketWebsite HTTP call into a GetBucketWebsiteResponse, where only the body
 * contributes members, through a helper that writes into the builder.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.GetBucketWebsiteResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetBucketWebsiteOperationDeserializer : HttpDeserializer.NonStreaming<GetBucketWebsiteResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetBucketWebsiteResponse {
        // The status check comes before builder creation, so error responses reach the operation's
        // error helper together with their raw bytes.
        if (!call.response.status.isSuccess()) throwGetBucketWebsiteError(context, call, payload)

        val builder = GetBucketWebsiteResponse.Builder()

        if (payload != null) {
            deserializeGetBucketWebsiteOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
