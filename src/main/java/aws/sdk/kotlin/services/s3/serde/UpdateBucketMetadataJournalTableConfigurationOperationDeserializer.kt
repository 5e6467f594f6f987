package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.UpdateBucketMetadataJournalTableConfigurationResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateBucketMetadataJournalTableConfigurationOperationDeserializer : HttpDeserializer.NonStreaming<UpdateBucketMetadataJournalTableConfigurationResponse> {
    /**
     * Any non-success status throws from the error function, so the builder below runs only for a
     * success response. No header or body field is read from it.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateBucketMetadataJournalTableConfigurationResponse {
        if (!call.response.status.isSuccess()) {
            throwUpdateBucketMetadataJournalTableConfigurationError(context, call, payload)
        }

        val builder = UpdateBucketMetadataJournalTableConfigurationResponse.Builder()

        builder.correctErrors()
        return builder.build()
    }
}
