/*
 * Reads the HTTP response of an object encryption update. On success only the
 * x-amz-request-charged header is copied into the response. On any other status,
 * throwUpdateObjectEncryptionError parses the payload into S3ErrorDetails. It then raises either
 * one of three code-specific exceptions or a generic S3Exception, and attaches error metadata to
 * whichever it throws.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.internal.S3ErrorDetails
import aws.sdk.kotlin.services.s3.internal.parseS3ErrorResponse
import aws.sdk.kotlin.services.s3.internal.setS3ErrorMetadata
import aws.sdk.kotlin.services.s3.model.RequestCharged
import aws.sdk.kotlin.services.s3.model.S3Exception
import aws.sdk.kotlin.services.s3.model.UpdateObjectEncryptionResponse
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateObjectEncryptionOperationDeserializer : HttpDeserializer.NonStreaming<UpdateObjectEncryptionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateObjectEncryptionResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwUpdateObjectEncryptionError(context, call, payload)
        }

        val builder = UpdateObjectEncryptionResponse.Builder()

        // A missing header leaves requestCharged null; a present one is mapped through
        // RequestCharged.fromValue.
        builder.requestCharged = response.headers.get("x-amz-request-charged")?.let { RequestCharged.fromValue(it) }

        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwUpdateObjectEncryptionError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val httpResponse = call.response.withPayload(payload)
    val modifiedCall = call.copy(response = httpResponse)

    // general protocol serde (i.e. RestXml) will de-serialize the error details
    val errorDetails = try {
        // With no body the code comes from the status: NotFound for a 404, otherwise the status's
        // string form.
        if (payload == null) {
            if (call.response.status == HttpStatusCode.NotFound) {
                S3ErrorDetails(code = "NotFound")
            } else {
                S3ErrorDetails(code = call.response.status.toString())
            }
        } else {
            parseS3ErrorResponse(payload)
        }
    } catch (ex: Exception) {
        /**
         * An unknown exception occurred while parsing the HTTP body
         */
        val unknownErr = S3Exception("Failed to parse response as restXml error", ex)
        // A parse failure still raises, wrapping the cause, with metadata from the response but no
        // error details.
        setS3ErrorMetadata(unknownErr, modifiedCall.response, null)
        throw unknownErr
    }

    // message is used only by the generic fallback. AccessDenied, NoSuchKey and InvalidRequest are
    // built by their own deserializers from modifiedCall, which carries the payload.
    val message = errorDetails.message

    // this is the exception that will be raised
    val errEntity = when (errorDetails.code) {
        "AccessDenied" ->
            AccessDeniedDeserializer().deserialize(context, modifiedCall, payload)
        "NoSuchKey" ->
            NoSuchKeyDeserializer().deserialize(context, modifiedCall, payload)
        "InvalidRequest" ->
            InvalidRequestDeserializer().deserialize(context, modifiedCall, payload)
        else -> S3Exception(message)
    }

    // Metadata is set after the when, so specific and generic exceptions alike get the response
    // and the parsed details.
    setS3ErrorMetadata(errEntity, httpResponse, errorDetails)
    throw errEntity
}
