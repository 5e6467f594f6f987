package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.UpdateBucketMetadataInventoryTableConfigurationResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateBucketMetadataInventoryTableConfigurationOperationDeserializer : HttpDeserializer.NonStreaming<UpdateBucketMetadataInventoryTableConfigurationResponse> {
    /**
     * Any non-success status throws from the error function, so the builder below runs only for a
     * success response. No header or body field is read from it.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateBucketMetadataInventoryTableConfigurationResponse {
        if (!call.response.status.isSuccess()) {
            throwUpdateBucketMetadataInventoryTableConfigurationError(context, call, payload)
        }

        val builder = UpdateBucketMetadataInventoryTableConfigurationResponse.Builder()

        builder.correctErrors()
        return builder.build()
    }
}
