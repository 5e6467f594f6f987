/*
 * Builds the DELETE request for DeleteObjectTagging. The object key is written into the path one
 * segment at a time, and a bare "tagging" query flag marks the call. versionId and the
 * expected-bucket-owner header are added only when set.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeleteObjectTaggingRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.headers
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class DeleteObjectTaggingOperationSerializer : HttpSerializer.NonStreaming<DeleteObjectTaggingRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteObjectTaggingRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url {
            // A null key throws IllegalArgumentException before the URL is written.
            val key = requireNotNull(input.key) { "key is bound to the URI and must not be null" }
            path {
                encodedSegments {
                    // Each "/"-separated piece is encoded separately, so "x/y" becomes two
                    // segments and its slash is kept as a separator.
                    key.split("/").forEach {
                        add(PercentEncoding.SmithyLabel.encode(it))
                    }
                }
            }
            parameters {
                // An empty value with no encoding makes "tagging" a bare flag in the query string.
                decodedParameters.add("tagging", "")
                decodedParameters(PercentEncoding.SmithyLabel) {
                    // Only this value passes through SmithyLabel encoding, and it is omitted
                    // entirely when null.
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
        }
        return builder
    }
}
