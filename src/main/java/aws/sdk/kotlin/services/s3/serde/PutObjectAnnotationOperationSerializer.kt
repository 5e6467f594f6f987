/*
 * Turns a PutObjectAnnotationRequest into an HTTP PUT request. The object key fills the URL path,
 * and the query always gets an annotation parameter plus an optional annotationName and versionId.
 * Optional checksum, precondition and payer fields become headers, and annotationPayload becomes
 * the body. The serializer keeps no state, since each serialize call builds a fresh
 * HttpRequestBuilder. The body is set before the Content-Type default is decided, because that
 * decision looks at the body.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.PutObjectAnnotationRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.toHttpBody
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class PutObjectAnnotationOperationSerializer : HttpSerializer.NonStreaming<PutObjectAnnotationRequest> {
    override fun serialize(context: ExecutionContext, input: PutObjectAnnotationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT
        builder.url {
            // Throws IllegalArgumentException before any path segment is written when key is null;
            // past this check the compiler treats input.key as non-null inside the block.
            require(input.key != null) { "key is bound to the URI and must not be null" }
            // each "/"-separated part of the key becomes its own encoded path segment
            path.encodedSegments {
                // split keeps empty pieces, so "a//b" gives three segments "a", "", "b", and a key
                // with a leading slash starts with an empty segment. Each piece is encoded on its
                // own, so the slashes stay as path separators instead of being escaped.
                for (s in input.key.split("/")) {
                    add(PercentEncoding.SmithyLabel.encode(s))
                }
            }

            // protocol based query parameters
            parameters.decodedParameters.add("annotation", "")
            // Optional query fields are added only when set, so a null annotationName or versionId
            // leaves no parameter at all rather than one with an empty value.
            parameters.decodedParameters(PercentEncoding.SmithyLabel) {
                if (input.annotationName != null) {
                    add("annotationName", input.annotationName)
                }
                if (input.versionId != null) {
                    add("versionId", input.versionId)
                }
            }
        }

        with(builder.headers) {
            // serialize headers
            if (input.checksumAlgorithm != null) {
                // Enum-typed fields are sent as their value string, while the checksum and other
                // string fields below are passed through unchanged; each header is written only
                // when its field is non-null.
                append("x-amz-sdk-checksum-algorithm", input.checksumAlgorithm.value)
            }
            if (input.checksumCrc32 != null) {
                append("x-amz-checksum-crc32", input.checksumCrc32)
            }
            if (input.checksumCrc32C != null) {
                append("x-amz-checksum-crc32c", input.checksumCrc32C)
            }
            if (input.checksumCrc64Nvme != null) {
                append("x-amz-checksum-crc64nvme", input.checksumCrc64Nvme)
            }
            if (input.checksumMd5 != null) {
                append("x-amz-checksum-md5", input.checksumMd5)
            }
            if (input.checksumSha1 != null) {
                append("x-amz-checksum-sha1", input.checksumSha1)
            }
            if (input.checksumSha256 != null) {
                append("x-amz-checksum-sha256", input.checksumSha256)
            }
            if (input.checksumSha512 != null) {
                append("x-amz-checksum-sha512", input.checksumSha512)
            }
            if (input.checksumXxhash128 != null) {
                append("x-amz-checksum-xxhash128", input.checksumXxhash128)
            }
            if (input.checksumXxhash3 != null) {
                append("x-amz-checksum-xxhash3", input.checksumXxhash3)
            }
            if (input.checksumXxhash64 != null) {
                append("x-amz-checksum-xxhash64", input.checksumXxhash64)
            }
            if (input.contentMd5 != null) {
                append("Content-MD5", input.contentMd5)
            }
            if (input.expectedBucketOwner != null) {
                append("x-amz-expected-bucket-owner", input.expectedBucketOwner)
            }
            if (input.objectIfMatch != null) {
                append("x-amz-object-if-match", input.objectIfMatch)
            }
            if (input.requestPayer != null) {
                append("x-amz-request-payer", input.requestPayer.value)
            }
        }

        if (input.annotationPayload != null) {
            // The payload is converted only when present; otherwise the builder's body is left as
            // it was.
            builder.body = input.annotationPayload.toHttpBody()
        }

        // setMissing keeps any Content-Type already on the request and only fills in
        // application/octet-stream when a body is attached, so a request whose body stays
        // HttpBody.Empty gets no Content-Type.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/octet-stream")
        }
        return builder
    }
}
