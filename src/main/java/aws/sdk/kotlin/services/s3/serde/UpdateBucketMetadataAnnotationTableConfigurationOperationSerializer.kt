/*
 * Turns an annotation table configuration update into an outgoing HTTP request: a PUT on the
 * bucket path with one query parameter, optional headers and an optional XML body. serialize
 * builds a fresh HttpRequestBuilder on each call, so no state is shared between calls. The body is
 * assigned before the Content-Type check, which depends on it.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.UpdateBucketMetadataAnnotationTableConfigurationRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.headers
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateBucketMetadataAnnotationTableConfigurationOperationSerializer : HttpSerializer.NonStreaming<UpdateBucketMetadataAnnotationTableConfigurationRequest> {

    override fun serialize(context: ExecutionContext, input: UpdateBucketMetadataAnnotationTableConfigurationRequest): HttpRequestBuilder {
        val httpRequestBuilder = HttpRequestBuilder()
        httpRequestBuilder.method = HttpMethod.PUT
        val url = httpRequestBuilder.url
        url.path.trailingSlash = true
        // Added to the decoded parameters, so escaping is left to the URL builder when the query
        // string is rendered.
        url.parameters.decodedParameters.add("metadataAnnotationTable", "")

        httpRequestBuilder.headers {
            // Each header is appended only when its field is non-null; the checksum algorithm is
            // sent as its enum's value string.
            input.checksumAlgorithm?.let{ append("x-amz-sdk-checksum-algorithm", it.value) }
            input.contentMd5?.let{ append("Content-MD5", it) }
            input.expectedBucketOwner?.let{ append("x-amz-expected-bucket-owner", it) }
        }

        input.annotationTableConfiguration?.also {
            val payloadBytes = serializeAnnotationTableConfigurationUpdatesPayloadWithXmlNameAnnotationTableConfiguration(it)
            httpRequestBuilder.body = HttpBody.fromBytes(payloadBytes)
        }
        // When annotationTableConfiguration is null the body is never assigned. setMissing keeps
        // any Content-Type already present.
        if(httpRequestBuilder.body !is HttpBody.Empty) {
            httpRequestBuilder.headers.setMissing("Content-Type", "application/xml")
        }
        return httpRequestBuilder
    }
}
