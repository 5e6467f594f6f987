/*
 * Converts a finished GetBucketPolicyStatus HTTP call into a GetBucketPolicyStatusResponse whose
 * only member set here is policyStatus, decoded from the already-buffered body.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.GetBucketPolicyStatusResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetBucketPolicyStatusOperationDeserializer : HttpDeserializer.NonStreaming<GetBucketPolicyStatusResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetBucketPolicyStatusResponse {
        // Non-success statuses are passed to the operation's error helper first, ahead of any body
        // parsing or builder creation.
        if (!call.response.status.isSuccess()) throwGetBucketPolicyStatusError(context, call, payload)

        val builder = GetBucketPolicyStatusResponse.Builder()

        // With a null payload, policyStatus keeps the builder's default instead of causing a
        // failure.
        if (payload != null) {
            builder.policyStatus = deserializePolicyStatusPayload(payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
