@file:JvmName("GetObjectAnnotationOperationDeserializerKt")

package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.internal.S3ErrorDetails
import aws.sdk.kotlin.services.s3.internal.parseS3ErrorResponse
import aws.sdk.kotlin.services.s3.internal.setS3ErrorMetadata
import aws.sdk.kotlin.services.s3.model.S3Exception
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * This function returns Nothing, so every path ends in a throw.
 */
internal fun throwGetObjectAnnotationError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response carries the payload bytes, so later deserializers see the body that was already
    // read.
    val response = call.response.withPayload(payload)
    val errorCall = call.copy(response = response)
    val details = try {
        // A bodyless error gets its code from the status: 404 becomes NotFound, and anything else
        // uses the status text.
        if (payload == null) {
            if (call.response.status == HttpStatusCode.NotFound) {
                S3ErrorDetails(code = "NotFound")
            } else {
                S3ErrorDetails(call.response.status.toString())
            }
        } else {
            parseS3ErrorResponse(payload)
        }
    } catch (ex: Exception) {
        val e = S3Exception("Failed to parse response as restXml error", ex)

        setS3ErrorMetadata(e, errorCall.response, null)
        throw e
    }

    // Known codes map to modelled exceptions.
    val e = when (details.code) {
        "NoSuchBucket" -> NoSuchBucketDeserializer().deserialize(context, errorCall, payload)
        "NoSuchKey" -> NoSuchKeyDeserializer().deserialize(context, errorCall, payload)
        "NoSuchAnnotation" -> NoSuchAnnotationDeserializer().deserialize(context, errorCall, payload)
        else -> S3Exception(details.message)
    }

    setS3ErrorMetadata(e, response, details)
    throw e
}
