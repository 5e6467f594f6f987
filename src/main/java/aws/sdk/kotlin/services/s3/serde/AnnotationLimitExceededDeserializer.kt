/*
 * Turns an AnnotationLimitExceeded error response into its exception model; no header or body
 * value is read, so the result always comes from an empty builder after correctErrors.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.AnnotationLimitExceeded
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class AnnotationLimitExceededDeserializer : HttpDeserializer.NonStreaming<AnnotationLimitExceeded> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): AnnotationLimitExceeded {
        call.response
        val builder = AnnotationLimitExceeded.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
