/*
 * Builds a GetBucketReplicationResponse from a non-streaming HTTP call: the status is checked
 * first, then the whole buffered body is decoded as a replication configuration and assigned to
 * the builder.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.GetBucketReplicationResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetBucketReplicationOperationDeserializer : HttpDeserializer.NonStreaming<GetBucketReplicationResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetBucketReplicationResponse {
        if (!call.response.status.isSuccess()) throwGetBucketReplicationError(context, call, payload)

        val builder = GetBucketReplicationResponse.Builder()

        // A null body leaves replicationConfiguration at the builder's default, and correctErrors
        // and build still run.
        if (payload != null) {
            builder.replicationConfiguration = deserializeReplicationConfigurationPayload(payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
