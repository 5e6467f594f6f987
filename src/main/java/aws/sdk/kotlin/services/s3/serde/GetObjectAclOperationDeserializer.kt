/*
 * Builds a GetObjectAclResponse from a buffered HTTP call once the status is known to be
 * successful, combining one response header with members decoded from the body.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.GetObjectAclResponse
import aws.sdk.kotlin.services.s3.model.RequestCharged
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetObjectAclOperationDeserializer : HttpDeserializer.NonStreaming<GetObjectAclResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetObjectAclResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwGetObjectAclError(context, call, payload)

        val builder = GetObjectAclResponse.Builder()

        // An absent header leaves requestCharged null; a present value is converted from its raw
        // text through RequestCharged.fromValue.
        builder.requestCharged = response.headers["x-amz-request-charged"]?.let { RequestCharged.fromValue(it) }
        if (payload != null) {
            deserializeGetObjectAclOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
