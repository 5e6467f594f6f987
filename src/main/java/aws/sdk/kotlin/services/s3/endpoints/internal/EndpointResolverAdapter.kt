/*
 * Each function in the map fills the bucket endpoint parameter from the operation input held in
 * the request context, and the map keys it by the name of the operation it serves. Each binder
 * reads `HttpOperationContext.OperationInput`, safe-casts it to that binder's own request type and
 * assigns its `bucket` to the builder. It throws a `ClientException` instead of leaving `bucket`
 * unset. The caller must pick the binder whose request type matches the input in the context,
 * since a mismatched input fails the same way a missing bucket does.
 */
package aws.sdk.kotlin.services.s3.endpoints.internal

import aws.sdk.kotlin.services.s3.endpoints.S3EndpointParameters
import aws.smithy.kotlin.runtime.http.operation.HttpOperationContext
import aws.smithy.kotlin.runtime.http.operation.ResolveEndpointRequest

/**
 * Per-operation functions that copy request members into the endpoint parameters.
 */
internal val opContextBindings = mapOf<String, (S3EndpointParameters.Builder, ResolveEndpointRequest) -> Unit>(
    "PutBucketTagging" to ::bindPutBucketTaggingEndpointContext,
    "PutBucketVersioning" to ::bindPutBucketVersioningEndpointContext,
    "PutBucketWebsite" to ::bindPutBucketWebsiteEndpointContext,
    "PutObject" to ::bindPutObjectEndpointContext,
    "PutObjectAcl" to ::bindPutObjectAclEndpointContext,
    "PutObjectAnnotation" to ::bindPutObjectAnnotationEndpointContext,
    "PutObjectLegalHold" to ::bindPutObjectLegalHoldEndpointContext,
    "PutObjectLockConfiguration" to ::bindPutObjectLockConfigurationEndpointContext,
    "PutObjectRetention" to ::bindPutObjectRetentionEndpointContext,
)

/**
 * 1. `Bucket` -> `Bucket`
 */
internal fun bindPutBucketTaggingEndpointContext(builder: S3EndpointParameters.Builder, request: ResolveEndpointRequest) {
    // `as?` yields null when the input is not a `PutBucketTaggingRequest`, and `?.bucket` yields
    // null when the bucket is unset. Both cases reach the elvis throw. For example, if a
    // `PutObjectRequest` sits in the context when this binder runs, the cast gives null, the call
    // throws and the builder keeps its earlier `bucket`.
    builder.bucket = (request.context[HttpOperationContext.OperationInput] as? aws.sdk.kotlin.services.s3.model.PutBucketTaggingRequest)?.bucket
        ?: throw aws.smithy.kotlin.runtime.ClientException("PutBucketTagging missing required bucket binding")
}

/**
 * 1. `Bucket` -> `Bucket`
 */
internal fun bindPutBucketVersioningEndpointContext(builder: S3EndpointParameters.Builder, request: ResolveEndpointRequest) {
    // This follows the same cast-then-throw pattern as the tagging binder. Only a
    // `PutBucketVersioningRequest` with a non-null bucket assigns a value.
    builder.bucket = (request.context[HttpOperationContext.OperationInput] as? aws.sdk.kotlin.services.s3.model.PutBucketVersioningRequest)?.bucket
        ?: throw aws.smithy.kotlin.runtime.ClientException("PutBucketVersioning missing required bucket binding")
}

/**
 * 1. `Bucket` -> `Bucket`
 */
internal fun bindPutBucketWebsiteEndpointContext(builder: S3EndpointParameters.Builder, request: ResolveEndpointRequest) {
    // A bucket present on a `PutBucketWebsiteRequest` is copied unchanged, with no validation of
    // its content here.
    builder.bucket = (request.context[HttpOperationContext.OperationInput] as? aws.sdk.kotlin.services.s3.model.PutBucketWebsiteRequest)?.bucket
        ?: throw aws.smithy.kotlin.runtime.ClientException("PutBucketWebsite missing required bucket binding")
}

/**
 * 1. `Bucket` -> `Bucket`
 */
internal fun bindPutObjectEndpointContext(builder: S3EndpointParameters.Builder, request: ResolveEndpointRequest) {
    // An empty string bucket is not null, so it passes through and is assigned rather than
    // throwing.
    builder.bucket = (request.context[HttpOperationContext.OperationInput] as? aws.sdk.kotlin.services.s3.model.PutObjectRequest)?.bucket
        ?: throw aws.smithy.kotlin.runtime.ClientException("PutObject missing required bucket binding")
}

/**
 * 1. `Bucket` -> `Bucket`
 */
internal fun bindPutObjectAclEndpointContext(builder: S3EndpointParameters.Builder, request: ResolveEndpointRequest) {
    // The exception message names this operation, so a failure shows which binder rejected the
    // input.
    builder.bucket = (request.context[HttpOperationContext.OperationInput] as? aws.sdk.kotlin.services.s3.model.PutObjectAclRequest)?.bucket
        ?: throw aws.smithy.kotlin.runtime.ClientException("PutObjectAcl missing required bucket binding")
}

/**
 * 1. `Bucket` -> `Bucket`
 */
internal fun bindPutObjectAnnotationEndpointContext(builder: S3EndpointParameters.Builder, request: ResolveEndpointRequest) {
    // The cast targets `PutObjectAnnotationRequest`, so inputs of any other type end in the
    // exception.
    builder.bucket = (request.context[HttpOperationContext.OperationInput] as? aws.sdk.kotlin.services.s3.model.PutObjectAnnotationRequest)?.bucket
        ?: throw aws.smithy.kotlin.runtime.ClientException("PutObjectAnnotation missing required bucket binding")
}

/**
 * 1. `Bucket` -> `Bucket`
 */
internal fun bindPutObjectLegalHoldEndpointContext(builder: S3EndpointParameters.Builder, request: ResolveEndpointRequest) {
    // The assignment happens only after the whole expression succeeds, so a throw leaves the
    // builder unchanged.
    builder.bucket = (request.context[HttpOperationContext.OperationInput] as? aws.sdk.kotlin.services.s3.model.PutObjectLegalHoldRequest)?.bucket
        ?: throw aws.smithy.kotlin.runtime.ClientException("PutObjectLegalHold missing required bucket binding")
}

/**
 * 1. `Bucket` -> `Bucket`
 */
internal fun bindPutObjectLockConfigurationEndpointContext(builder: S3EndpointParameters.Builder, request: ResolveEndpointRequest) {
    // This reads only the bucket member of the request, and no other member feeds the endpoint
    // parameters.
    builder.bucket = (request.context[HttpOperationContext.OperationInput] as? aws.sdk.kotlin.services.s3.model.PutObjectLockConfigurationRequest)?.bucket
        ?: throw aws.smithy.kotlin.runtime.ClientException("PutObjectLockConfiguration missing required bucket binding")
}

/**
 * 1. `Bucket` -> `Bucket`
 */
internal fun bindPutObjectRetentionEndpointContext(builder: S3EndpointParameters.Builder, request: ResolveEndpointRequest) {
    // The pattern is identical to the other binders. The input must be a
    // `PutObjectRetentionRequest` carrying a bucket.
    builder.bucket = (request.context[HttpOperationContext.OperationInput] as? aws.sdk.kotlin.services.s3.model.PutObjectRetentionRequest)?.bucket
        ?: throw aws.smithy.kotlin.runtime.ClientException("PutObjectRetention missing required bucket binding")
}
