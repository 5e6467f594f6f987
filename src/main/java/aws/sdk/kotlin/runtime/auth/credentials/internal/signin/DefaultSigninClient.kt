/*
 * Creates OAuth2 tokens from the Signin service by building and sending one smithy
 * SdkHttpOperation for each call. Both operations follow the same path. They set up the
 * serializer, deserializer, telemetry, auth, endpoint and retry settings, then fill the execution
 * context with client defaults. Next they install middleware and interceptors in a fixed order and
 * send the request with roundTrip over one shared SdkHttpClient. The auth scheme map, metrics and
 * user agent metadata are built once per client and reused by every call, and close releases the
 * resources registered at construction.
 */
package aws.sdk.kotlin.runtime.auth.credentials.internal.signin

import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.runtime.auth.credentials.internal.signin.auth.SigninAuthSchemeProviderAdapter
import aws.sdk.kotlin.runtime.auth.credentials.internal.signin.auth.SigninIdentityProviderConfigAdapter
import aws.sdk.kotlin.runtime.auth.credentials.internal.signin.endpoints.internal.EndpointResolverAdapter
import aws.sdk.kotlin.runtime.auth.credentials.internal.signin.model.CreateOAuth2TokenRequest
import aws.sdk.kotlin.runtime.auth.credentials.internal.signin.model.CreateOAuth2TokenResponse
import aws.sdk.kotlin.runtime.auth.credentials.internal.signin.model.CreateOAuth2TokenWithIamRequest
import aws.sdk.kotlin.runtime.auth.credentials.internal.signin.model.CreateOAuth2TokenWithIamResponse
import aws.sdk.kotlin.runtime.auth.credentials.internal.signin.serde.CreateOAuth2TokenOperationDeserializer
import aws.sdk.kotlin.runtime.auth.credentials.internal.signin.serde.CreateOAuth2TokenOperationSerializer
import aws.sdk.kotlin.runtime.auth.credentials.internal.signin.serde.CreateOAuth2TokenWithIAMOperationDeserializer
import aws.sdk.kotlin.runtime.auth.credentials.internal.signin.serde.CreateOAuth2TokenWithIAMOperationSerializer
import aws.sdk.kotlin.runtime.config.AwsSdkClientOption
import aws.sdk.kotlin.runtime.http.ApiMetadata
import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata
import aws.sdk.kotlin.runtime.http.interceptors.AwsSpanInterceptor
import aws.sdk.kotlin.runtime.http.interceptors.businessmetrics.AwsBusinessMetric
import aws.sdk.kotlin.runtime.http.interceptors.businessmetrics.BusinessMetricsInterceptor
import aws.sdk.kotlin.runtime.http.middleware.AwsRetryHeaderMiddleware
import aws.sdk.kotlin.runtime.http.middleware.RecursionDetection
import aws.sdk.kotlin.runtime.http.middleware.UserAgent
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningAttributes
import aws.smithy.kotlin.runtime.auth.awssigning.defaultAwsSigner
import aws.smithy.kotlin.runtime.awsprotocol.AwsAttributes
import aws.smithy.kotlin.runtime.businessmetrics.emitBusinessMetric
import aws.smithy.kotlin.runtime.client.SdkClientOption
import aws.smithy.kotlin.runtime.collections.AttributesBuilder
import aws.smithy.kotlin.runtime.collections.putIfAbsent
import aws.smithy.kotlin.runtime.collections.putIfAbsentNotNull
import aws.smithy.kotlin.runtime.http.SdkHttpClient
import aws.smithy.kotlin.runtime.http.auth.AnonymousAuthScheme
import aws.smithy.kotlin.runtime.http.auth.SigV4AuthScheme
import aws.smithy.kotlin.runtime.http.operation.HttpOperationContext
import aws.smithy.kotlin.runtime.http.operation.OperationAuthConfig
import aws.smithy.kotlin.runtime.http.operation.OperationMetrics
import aws.smithy.kotlin.runtime.http.operation.SdkHttpOperation
import aws.smithy.kotlin.runtime.http.operation.roundTrip
import aws.smithy.kotlin.runtime.io.SdkManagedGroup
import aws.smithy.kotlin.runtime.io.addIfManaged
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Default implementation of [SigninClient]
 */
internal class DefaultSigninClient(override val config: SigninClient.Config) : SigninClient {
    /**
     * Holds the HTTP client and credentials provider that init registers through addIfManaged;
     * close calls unshareAll on this group.
     */
    private val managedResources = SdkManagedGroup()
    private val client = SdkHttpClient(config.httpClient)
    private val identityProviderConfig = SigninIdentityProviderConfigAdapter(config)

    /**
     * Maps each scheme id to its scheme, and schemes from the config take precedence because
     * putIfAbsent only fills ids that are missing. For example, if the config supplies its own
     * SigV4 scheme, the default one signing for "signin" is not added, but Anonymous still is.
     */
    private val configuredAuthSchemes = config.authSchemes
        .associateBy { it.schemeId }
        .toMutableMap()
        .apply {
            putIfAbsent(AuthSchemeId.AwsSigV4, SigV4AuthScheme(defaultAwsSigner, "signin"))
            putIfAbsent(AuthSchemeId.Anonymous, AnonymousAuthScheme)
        }
        .toMap()

    /**
     * Chooses which auth scheme id applies to an operation, and that id is then looked up in
     * configuredAuthSchemes.
     */
    private val authSchemeAdapter = SigninAuthSchemeProviderAdapter(config)

    private val telemetryScope = "aws.sdk.kotlin.runtime.auth.credentials.internal.signin"
    /**
     * Created once, so both operations record into the same metric instruments under
     * telemetryScope.
     */
    private val opMetrics: OperationMetrics = OperationMetrics(telemetryScope, config.telemetryProvider)

    /**
     * Built a single time from the environment and the optional application id, then passed to
     * UserAgent on every call.
     */
    private val awsUserAgentMetadata = AwsUserAgentMetadata.fromEnvironment(
        ApiMetadata("Signin", SdkVersion),
        config.applicationId
    )

    /**
     * Registers config resources with managedResources so that close can release them later.
     */
    init {
        managedResources.addIfManaged(config.httpClient)
        managedResources.addIfManaged(config.credentialsProvider)
    }

    /**
     * Each call builds a fresh operation, so interceptors and middleware installed here affect
     * only this request.
     */
    override suspend fun createOAuth2Token(input: CreateOAuth2TokenRequest): CreateOAuth2TokenResponse {
        val op = SdkHttpOperation.build<CreateOAuth2TokenRequest, CreateOAuth2TokenResponse>  {
            serializeWith = CreateOAuth2TokenOperationSerializer()
            deserializeWith = CreateOAuth2TokenOperationDeserializer()

            operationName = "CreateOAuth2Token"
            serviceName = "Signin"

            telemetry.apply {
                provider = config.telemetryProvider
                scope = telemetryScope
                metrics = opMetrics
                attributes = AttributesBuilder().apply {
                    "rpc.system" to "aws-api"
                }.attributes
            }

            execution.apply {
                // Combines the scheme chooser, the id-to-scheme map and the identity provider
                // config, which together decide how the request is signed.
                auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
                endpointResolver = EndpointResolverAdapter(config)

                retryStrategy = config.retryStrategy
                retryPolicy = config.retryPolicy
            }
        }

        // Runs after build, and it only adds context keys that are not already present.
        op.context.mergeServiceDefaults(config)

        // finalize the pipeline
        op.install(AwsRetryHeaderMiddleware())

        // Add AWS business metric emitted from authentication context
        op.interceptors.add(AwsSpanInterceptor)
        // Records the static-credentials metric in the operation context only when the provider is
        // a StaticCredentialsProvider. Other providers add no metric at this point.
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            // Authentication used a static credentials provider, emit corresponding business metric
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }

        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())

        // Interceptors from the config are appended after the built-in ones, so they sit later in
        // the interceptor list.
        op.interceptors.addAll(config.interceptors)

        // Serializes the input, sends it over the shared client and returns the deserialized
        // response. Any failure propagates to the caller as an exception.
        return op.roundTrip(client, input)
    }

    /**
     * Follows the same steps and order as createOAuth2Token. Only the model types, the IAM
     * serializers and the operation name "CreateOAuth2TokenWithIAM" differ.
     */
    override suspend fun createOAuth2TokenWithIam(input: CreateOAuth2TokenWithIamRequest): CreateOAuth2TokenWithIamResponse {
        val op = SdkHttpOperation.build<CreateOAuth2TokenWithIamRequest, CreateOAuth2TokenWithIamResponse>  {
            serializeWith = CreateOAuth2TokenWithIAMOperationSerializer()
            deserializeWith = CreateOAuth2TokenWithIAMOperationDeserializer()

            operationName = "CreateOAuth2TokenWithIAM"
            serviceName = "Signin"

            telemetry.apply {
                provider = config.telemetryProvider
                scope = telemetryScope
                metrics = opMetrics
                attributes = AttributesBuilder().apply {
                    "rpc.system" to "aws-api"
                }.attributes
            }

            execution.apply {
                auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig)
                endpointResolver = EndpointResolverAdapter(config)

                retryStrategy = config.retryStrategy
                retryPolicy = config.retryPolicy
            }
        }

        op.context.mergeServiceDefaults(config)

        // finalize the pipeline
        op.install(AwsRetryHeaderMiddleware())

        // Add AWS business metric emitted from authentication context
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            // Authentication used a static credentials provider, emit corresponding business metric
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }

        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())

        op.interceptors.addAll(config.interceptors)

        return op.roundTrip(client, input)
    }

    /**
     * Releases the shared HTTP client and credentials provider registered in init. The client
     * should not be used after this call.
     */
    override fun close() {
        managedResources.unshareAll()
    }
}

/**
 * Fills execution-context keys from the client config, leaving any key that is already set
 * unchanged. putIfAbsentNotNull skips null config values, so an unset timeout, region or
 * application id leaves its key absent. putIfAbsent writes the value whenever the key is missing.
 */
private fun ExecutionContext.mergeServiceDefaults(config: SigninClient.Config) {
    putIfAbsentNotNull(HttpOperationContext.attemptTimeout, config.attemptTimeout)
    putIfAbsentNotNull(HttpOperationContext.callTimeout, config.callTimeout)
    putIfAbsent(SdkClientOption.ClientName, config.clientName)
    putIfAbsent(SdkClientOption.LogMode, config.logMode)
    putIfAbsent(SdkClientOption.LogRedactedHeaders, config.logRedactedHeaders)

    // The region feeds both the endpoint region and the signing region. For example, a region of
    // "us-west-2" sets both keys, while a null region sets neither.
    putIfAbsentNotNull(AwsAttributes.Region, config.region)
    putIfAbsentNotNull(AwsSigningAttributes.SigningRegion, config.region)
    // Fixes the signing service name to "signin", which matches the default SigV4AuthScheme set up
    // in configuredAuthSchemes.
    putIfAbsent(AwsSigningAttributes.SigningService, "signin")
    putIfAbsent(AwsSigningAttributes.CredentialsProvider, config.credentialsProvider)

    putIfAbsentNotNull(AwsSdkClientOption.ApplicationId, config.applicationId)
}
