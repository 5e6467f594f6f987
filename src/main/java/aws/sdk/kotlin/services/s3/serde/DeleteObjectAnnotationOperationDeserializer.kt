/*
 * Turns a failed DeleteObjectAnnotation HTTP response into a thrown exception and never returns
 * normally. It takes the error code from the HTTP status when there is no body, or from the parsed
 * XML body when there is one. It then maps the code to a dedicated exception deserializer or a
 * plain S3Exception, attaches error metadata and throws.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.internal.S3ErrorDetails
import aws.sdk.kotlin.services.s3.internal.parseS3ErrorResponse
import aws.sdk.kotlin.services.s3.internal.setS3ErrorMetadata
import aws.sdk.kotlin.services.s3.model.S3Exception
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal fun throwDeleteObjectAnnotationError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Rebuilds the call around the already-read payload, so the per-code deserializers below get a
    // response whose body is those bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        if (payload == null) {
            // With no body, a 404 yields code "NotFound" and any other status uses its own string
            // form as the code.
            if (call.response.status == HttpStatusCode.NotFound) {
                S3ErrorDetails("NotFound")
            } else {
                S3ErrorDetails(call.response.status.toString())
            }
        } else {
            parseS3ErrorResponse(payload)
        }
    } catch (ex: Exception) {
        // A parse failure becomes its own S3Exception carrying the cause, with metadata set from
        // the response but no error details.
        throw S3Exception("Failed to parse response as restXml error", ex).also { exception ->
            setS3ErrorMetadata(exception, wrappedCall.response, null)
        }
    }

    // Only "NoSuchBucket" and "NoSuchKey" get typed exceptions, and any other code falls back to
    // S3Exception with the parsed message.
    val ex = when (errorDetails.code) {
        "NoSuchBucket" -> NoSuchBucketDeserializer().deserialize(context, wrappedCall, payload)
        "NoSuchKey" -> NoSuchKeyDeserializer().deserialize(context, wrappedCall, payload)
        else -> S3Exception(errorDetails.message)
    }
    setS3ErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
