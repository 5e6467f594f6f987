/*
 * Produces an AnnotationNameTooLong error model for a failed call; context, response and payload
 * contribute no fields, so it is built straight from a fresh builder after correctErrors.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.AnnotationNameTooLong
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class AnnotationNameTooLongDeserializer : HttpDeserializer.NonStreaming<AnnotationNameTooLong> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): AnnotationNameTooLong {
        call.response
        val builder = AnnotationNameTooLong.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
