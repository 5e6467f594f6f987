/*
 * Reads a PutObjectLockConfiguration HTTP response. Non-success statuses are handed to
 * throwPutObjectLockConfigurationError, and for a successful call the only field filled is
 * requestCharged, taken from a response header.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.PutObjectLockConfigurationResponse
import aws.sdk.kotlin.services.s3.model.RequestCharged
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class PutObjectLockConfigurationOperationDeserializer : HttpDeserializer.NonStreaming<PutObjectLockConfigurationResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutObjectLockConfigurationResponse {
        val response = call.response
        // The status is checked before any builder work, so an error response never produces a
        // PutObjectLockConfigurationResponse.
        if (!response.status.isSuccess()) throwPutObjectLockConfigurationError(context, call, payload)
        val builder = PutObjectLockConfigurationResponse.Builder()

        with(response.headers) {
            // When the header is absent, the safe call skips fromValue and requestCharged stays
            // null.
            builder.requestCharged = get("x-amz-request-charged")?.let { RequestCharged.fromValue(it) }
        }

        builder.correctErrors()
        return builder.build()
    }
}
