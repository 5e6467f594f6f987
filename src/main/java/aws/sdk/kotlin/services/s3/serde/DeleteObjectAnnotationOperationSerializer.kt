/*
 * Builds the DELETE request for DeleteObjectAnnotation from its input. The object key becomes the
 * URL path, and an "annotation" query flag marks the call. Optional annotationName, versionId and
 * three optional headers are added only when set, so null fields leave no trace in the request.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeleteObjectAnnotationRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.headers
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class DeleteObjectAnnotationOperationSerializer : HttpSerializer.NonStreaming<DeleteObjectAnnotationRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteObjectAnnotationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url {
            // A null key throws IllegalArgumentException here, before any path or query is
            // written.
            val key = requireNotNull(input.key) { "key is bound to the URI and must not be null" }
            path {
                encodedSegments {
                    // Splitting on "/" and encoding each piece on its own keeps slashes as path
                    // separators; for example, "a/b" gives segments "a" and "b", while "a//b" also
                    // yields an empty middle segment.
                    key.split("/").forEach {
                        add(PercentEncoding.SmithyLabel.encode(it))
                    }
                }
            }
            parameters {
                // Added with an empty value and outside the encoding block, so it works as a bare
                // flag rather than as a key/value pair.
                decodedParameters.add("annotation", "")
                // Values added inside this block are encoded with the SmithyLabel rules before
                // being placed in the query.
                decodedParameters(PercentEncoding.SmithyLabel) {
                    input.annotationName?.let {
                        add("annotationName", it)
                    }
                    input.versionId?.let {
                        add("versionId", it)
                    }
                }
            }
        }
        builder.headers {
            input.expectedBucketOwner?.let {
                append("x-amz-expected-bucket-owner", it)
            }
            input.objectIfMatch?.let {
                append("x-amz-object-if-match", it)
            }
            input.requestPayer?.let {
                // Sends the enum's wire value rather than the Kotlin name.
                append("x-amz-request-payer", it.value)
            }
        }
        return builder
    }
}
