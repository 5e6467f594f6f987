/*
 * Builds the HTTP PUT request for PutObjectRequest. The object key becomes the encoded URL path,
 * and a fixed x-id query parameter names the operation. Every non-null request field is then
 * written as a header, user metadata is added last as prefixed headers, and body becomes the
 * request body. The serializer keeps no state. Because the body and the Content-Type default are
 * handled after all headers, an explicit contentType from the request always wins over the
 * octet-stream default.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.PutObjectRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.toHttpBody
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal class PutObjectOperationSerializer : HttpSerializer.NonStreaming<PutObjectRequest> {
    override fun serialize(context: ExecutionContext, input: PutObjectRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT
        builder.url {
            // A null key fails here with IllegalArgumentException, before the path or any header
            // is built; after the check input.key is smart-cast to non-null.
            require(input.key != null) { "key is bound to the URI and must not be null" }
            // each "/"-separated part of the key becomes its own encoded path segment
            path.encodedSegments {
                // Splitting on "/" keeps empty pieces, so "dir/sub dir/file.txt" becomes three
                // segments, with the space in "sub dir" percent-encoded inside its own segment. An
                // empty key yields one empty segment.
                for (s in input.key.split("/")) {
                    add(PercentEncoding.SmithyLabel.encode(s))
                }
            }

            // protocol based query parameters
            parameters.decodedParameters.add("x-id", "PutObject")
        }

        // Headers are appended in field order, and user metadata comes last. Each metadata entry
        // becomes "x-amz-meta-" plus its key, so the key "color" gives "x-amz-meta-color". A null
        // metadata map adds nothing, and metadata keys are neither encoded nor checked here.
        with(builder.headers) {
            // serialize headers
            if (input.acl != null) {
                // Enum fields such as acl, storageClass and objectLockMode are sent as their value
                // string, not their Kotlin name.
                append("x-amz-acl", input.acl.value)
            }
            if (input.bucketKeyEnabled != null) {
                // The Boolean is written with toString, giving the header text "true" or "false".
                append("x-amz-server-side-encryption-bucket-key-enabled", input.bucketKeyEnabled.toString())
            }
            if (input.cacheControl != null) {
                append("Cache-Control", input.cacheControl)
            }
            if (input.checksumAlgorithm != null) {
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
            if (input.contentDisposition != null) {
                append("Content-Disposition", input.contentDisposition)
            }
            if (input.contentEncoding != null) {
                append("Content-Encoding", input.contentEncoding)
            }
            if (input.contentLanguage != null) {
                append("Content-Language", input.contentLanguage)
            }
            if (input.contentLength != null) {
                // Content-Length comes only from the request's contentLength, for example 1048576
                // becomes "1048576". It is not derived from body here, so the two can disagree if
                // the caller sets both.
                append("Content-Length", input.contentLength.toString())
            }
            if (input.contentMd5 != null) {
                append("Content-MD5", input.contentMd5)
            }
            if (input.contentType != null) {
                // A Content-Type set here is kept by the setMissing call at the end, which only
                // fills the header when it is absent.
                append("Content-Type", input.contentType)
            }
            if (input.expectedBucketOwner != null) {
                append("x-amz-expected-bucket-owner", input.expectedBucketOwner)
            }
            if (input.expires != null) {
                // Expires uses the RFC 5322 date format, while objectLockRetainUntilDate below
                // uses ISO 8601, so the two timestamp headers are written in different text forms.
                append("Expires", input.expires.format(TimestampFormat.RFC_5322))
            }
            if (input.grantFullControl != null) {
                append("x-amz-grant-full-control", input.grantFullControl)
            }
            if (input.grantRead != null) {
                append("x-amz-grant-read", input.grantRead)
            }
            if (input.grantReadAcp != null) {
                append("x-amz-grant-read-acp", input.grantReadAcp)
            }
            if (input.grantWriteAcp != null) {
                append("x-amz-grant-write-acp", input.grantWriteAcp)
            }
            if (input.ifMatch != null) {
                append("If-Match", input.ifMatch)
            }
            if (input.ifNoneMatch != null) {
                append("If-None-Match", input.ifNoneMatch)
            }
            if (input.objectLockLegalHoldStatus != null) {
                append("x-amz-object-lock-legal-hold", input.objectLockLegalHoldStatus.value)
            }
            if (input.objectLockMode != null) {
                append("x-amz-object-lock-mode", input.objectLockMode.value)
            }
            if (input.objectLockRetainUntilDate != null) {
                append("x-amz-object-lock-retain-until-date", input.objectLockRetainUntilDate.format(TimestampFormat.ISO_8601))
            }
            if (input.requestPayer != null) {
                append("x-amz-request-payer", input.requestPayer.value)
            }
            if (input.sseCustomerAlgorithm != null) {
                append("x-amz-server-side-encryption-customer-algorithm", input.sseCustomerAlgorithm)
            }
            if (input.sseCustomerKey != null) {
                // The customer key is copied into the header as given, with no encoding or hashing
                // in this method; its MD5 comes separately from sseCustomerKeyMd5.
                append("x-amz-server-side-encryption-customer-key", input.sseCustomerKey)
            }
            if (input.sseCustomerKeyMd5 != null) {
                append("x-amz-server-side-encryption-customer-key-MD5", input.sseCustomerKeyMd5)
            }
            if (input.ssekmsEncryptionContext != null) {
                append("x-amz-server-side-encryption-context", input.ssekmsEncryptionContext)
            }
            if (input.ssekmsKeyId != null) {
                append("x-amz-server-side-encryption-aws-kms-key-id", input.ssekmsKeyId)
            }
            if (input.serverSideEncryption != null) {
                append("x-amz-server-side-encryption", input.serverSideEncryption.value)
            }
            if (input.storageClass != null) {
                append("x-amz-storage-class", input.storageClass.value)
            }
            if (input.tagging != null) {
                append("x-amz-tagging", input.tagging)
            }
            if (input.websiteRedirectLocation != null) {
                append("x-amz-website-redirect-location", input.websiteRedirectLocation)
            }
            if (input.writeOffsetBytes != null) {
                // The offset is written as its decimal toString value, for example 512 becomes
                // "512".
                append("x-amz-write-offset-bytes", input.writeOffsetBytes.toString())
            }
            input.metadata?.forEach { (key, value) ->
                append("x-amz-meta-$key", value)
            }
        }

        if (input.body != null) {
            // The body is converted only when present; a null body leaves the builder's body
            // untouched.
            builder.body = input.body.toHttpBody()
        }

        // Only a non-empty body gets the application/octet-stream default, and setMissing never
        // replaces a Content-Type the caller already supplied.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/octet-stream")
        }
        return builder
    }
}
