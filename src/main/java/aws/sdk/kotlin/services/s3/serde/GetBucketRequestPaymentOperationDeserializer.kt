/*
 * Produces a GetBucketRequestPaymentResponse from a buffered HTTP call, checking the status and
 * then letting a body helper fill the builder in place.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.GetBucketRequestPaymentResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetBucketRequestPaymentOperationDeserializer : HttpDeserializer.NonStreaming<GetBucketRequestPaymentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetBucketRequestPaymentResponse {
        if (!call.response.status.isSuccess()) throwGetBucketRequestPaymentError(context, call, payload)

        val builder = GetBucketRequestPaymentResponse.Builder()

        if (payload != null) {
            // Unlike a payload-typed response, the helper receives the builder and sets whichever
            // members it decodes itself; this class assigns no member directly.
            deserializeGetBucketRequestPaymentOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
