package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.RequestCharged
import aws.sdk.kotlin.services.s3.model.UpdateObjectEncryptionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateObjectEncryptionOperationDeserializer : HttpDeserializer.NonStreaming<UpdateObjectEncryptionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateObjectEncryptionResponse {
        // A non-success status throws from the error function, so only success responses reach the
        // builder.
        val response = call.response
        if (!response.status.isSuccess()) {
            throwUpdateObjectEncryptionError(context, call, payload)
        }

        val builder = UpdateObjectEncryptionResponse.Builder()

        // An absent header leaves requestCharged null. A present one goes through
        // RequestCharged.fromValue.
        builder.requestCharged = response.headers.get("x-amz-request-charged")?.let { RequestCharged.fromValue(it) }

        builder.correctErrors()
        return builder.build()
    }
}
