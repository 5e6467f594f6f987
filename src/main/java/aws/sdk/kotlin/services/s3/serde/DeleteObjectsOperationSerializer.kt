/*
 * Builds the POST request for DeleteObjects. The path is only a trailing slash, with a bare
 * "delete" query flag. Five optional headers are appended when present. When input.delete is set
 * it is serialized to XML as the body, and a Content-Type of application/xml is then supplied only
 * if the body is non-empty and none was set.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.DeleteObjectsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.headers
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteObjectsOperationSerializer : HttpSerializer.NonStreaming<DeleteObjectsRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteObjectsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path {
                // No segments are added, so the request targets the root path "/" rather than any
                // object key.
                trailingSlash = true
            }
            parameters {
                decodedParameters.add("delete", "")
            }
        }
        builder.headers {
            input.bypassGovernanceRetention?.let {
                // Sent as "true" or "false" through Boolean.toString.
                append("x-amz-bypass-governance-retention", it.toString())
            }
            input.checksumAlgorithm?.let {
                append("x-amz-sdk-checksum-algorithm", it.value)
            }
            input.expectedBucketOwner?.let {
                append("x-amz-expected-bucket-owner", it)
            }
            input.mfa?.let {
                append("x-amz-mfa", it)
            }
            input.requestPayer?.let {
                append("x-amz-request-payer", it.value)
            }
        }
        input.delete?.let {
            // Serializes the delete list as XML using the element name Delete.
            val payloadBytes = serializeDeletePayloadWithXmlNameDelete(it)
            builder.body = HttpBody.fromBytes(payloadBytes)
        }
        // When delete was null, the body stays the builder's default and no Content-Type is added.
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already present unchanged.
            builder.headers.setMissing("Content-Type", "application/xml")
        }
        return builder
    }
}
