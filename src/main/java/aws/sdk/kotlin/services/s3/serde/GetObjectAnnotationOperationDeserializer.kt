/*
 * Turns a GetObjectAnnotation HTTP response into a GetObjectAnnotationResponse or a thrown
 * exception. On success the body is left unread: headers are copied into the builder and the body
 * is passed on as a byte stream. On failure the body is buffered and given to
 * throwGetObjectAnnotationError, which gets error details from those bytes or from the status,
 * picks an exception by error code, attaches metadata and throws.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.internal.S3ErrorDetails
import aws.sdk.kotlin.services.s3.internal.parseS3ErrorResponse
import aws.sdk.kotlin.services.s3.internal.setS3ErrorMetadata
import aws.sdk.kotlin.services.s3.model.ChecksumType
import aws.sdk.kotlin.services.s3.model.GetObjectAnnotationResponse
import aws.sdk.kotlin.services.s3.model.ReplicationStatus
import aws.sdk.kotlin.services.s3.model.RequestCharged
import aws.sdk.kotlin.services.s3.model.S3Exception
import aws.sdk.kotlin.services.s3.model.ServerSideEncryption
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.toByteStream
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.time.Instant

internal class GetObjectAnnotationOperationDeserializer : HttpDeserializer.Streaming<GetObjectAnnotationResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetObjectAnnotationResponse {
        val response = call.response
        // The streaming body is read fully only here, on failure, so the error helper has bytes to
        // parse.
        if (!response.status.isSuccess()) {
            val payload = response.body.readAll()
            throwGetObjectAnnotationError(context, call, payload)
        }

        val builder = GetObjectAnnotationResponse.Builder().apply {
            checksumCrc32 = response.headers["x-amz-checksum-crc32"]
            checksumCrc32C = response.headers["x-amz-checksum-crc32c"]
            checksumCrc64Nvme = response.headers["x-amz-checksum-crc64nvme"]
            checksumMd5 = response.headers["x-amz-checksum-md5"]
            checksumSha1 = response.headers["x-amz-checksum-sha1"]
            checksumSha256 = response.headers["x-amz-checksum-sha256"]
            checksumSha512 = response.headers["x-amz-checksum-sha512"]
            // Each header is optional: the safe call leaves a member null when its header is
            // absent, and enum-typed members go through fromValue.
            checksumType = response.headers["x-amz-checksum-type"]?.let { ChecksumType.fromValue(it) }
            checksumXxhash128 = response.headers["x-amz-checksum-xxhash128"]
            checksumXxhash3 = response.headers["x-amz-checksum-xxhash3"]
            checksumXxhash64 = response.headers["x-amz-checksum-xxhash64"]
            // A non-numeric Content-Length makes toLong throw instead of yielding null.
            contentLength = response.headers["Content-Length"]?.toLong()
            eTag = response.headers["ETag"]
            lastModified = response.headers["Last-Modified"]?.let { Instant.fromRfc5322(it) }
            objectVersionId = response.headers["x-amz-object-version-id"]
            replicationStatus = response.headers["x-amz-replication-status"]?.let { ReplicationStatus.fromValue(it) }
            requestCharged = response.headers["x-amz-request-charged"]?.let { RequestCharged.fromValue(it) }
            serverSideEncryption = response.headers["x-amz-server-side-encryption"]?.let { ServerSideEncryption.fromValue(it) }
            // The body is wrapped as a byte stream here rather than read into memory.
            annotationPayload = response.body.toByteStream()
        }

        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwGetObjectAnnotationError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val response = call.response.withPayload(payload)
    // errorCall pairs the original call with the payload-backed response, so the modelled
    // deserializers below can read the buffered bytes.
    val errorCall = call.copy(response = response)
    val details = try {
        if (payload == null) {
            // With no body there is nothing to parse: a 404 gets the code NotFound, and any other
            // status gets details built from its string form.
            if (call.response.status == HttpStatusCode.NotFound) {
                S3ErrorDetails(code = "NotFound")
            } else {
                S3ErrorDetails(call.response.status.toString())
            }
        } else {
            parseS3ErrorResponse(payload)
        }
    } catch (ex: Exception) {
        // A parse failure becomes a generic S3Exception with the parse error as its cause, with
        // metadata attached but no details.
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

    // For example, a 404 with no body yields the code NotFound, which matches no branch above and
    // ends here as a plain S3Exception, with metadata taken from the payload-backed response.
    setS3ErrorMetadata(e, response, details)
    throw e
}
