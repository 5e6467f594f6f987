/*
 * Reads a PutObjectRetention HTTP response. Non-success statuses are handed to
 * throwPutObjectRetentionError, and for a successful call the only field filled is requestCharged,
 * taken from a response header.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.PutObjectRetentionResponse
import aws.sdk.kotlin.services.s3.model.RequestCharged
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class PutObjectRetentionOperationDeserializer : HttpDeserializer.NonStreaming<PutObjectRetentionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutObjectRetentionResponse {
        val response = call.response
        // The status is checked first, so an error response never reaches the response builder.
        if (!response.status.isSuccess()) throwPutObjectRetentionError(context, call, payload)
        val builder = PutObjectRetentionResponse.Builder()

        with(response.headers) {
            // If the x-amz-request-charged header is absent, fromValue is skipped and
            // requestCharged stays null.
            builder.requestCharged = get("x-amz-request-charged")?.let { RequestCharged.fromValue(it) }
        }

        builder.correctErrors()
        return builder.build()
    }
}
