package aws.sdk.kotlin.runtime.auth.credentials.internal.signin

import aws.sdk.kotlin.runtime.auth.credentials.internal.signin.model.CreateOAuth2TokenRequest
import aws.sdk.kotlin.runtime.auth.credentials.internal.signin.model.CreateOAuth2TokenResponse
import aws.sdk.kotlin.runtime.auth.credentials.internal.signin.model.CreateOAuth2TokenWithIamRequest
import aws.sdk.kotlin.runtime.auth.credentials.internal.signin.model.CreateOAuth2TokenWithIamResponse

/**
 * This matches the serviceName given to every operation built by DefaultSigninClient.
 */
const val ServiceId: String = "Signin"

const val ServiceApiVersion: String = "2023-01-01"

/**
 * This is reported in the user agent through ApiMetadata in DefaultSigninClient.
 */
const val SdkVersion: String = "1.8.44"

/**
 * Copy the client adding or overriding the supplied configuration properties
 * @param block A lambda to apply configuration properties on top of the current config
 * @return The new client
 */
internal fun SigninClient.withConfig(block: SigninClient.Config.Builder.() -> Unit): SigninClient =
    DefaultSigninClient(config.toBuilder().apply(block).build())

/**
 * The DSL block configures a fresh request builder, and the built request is then passed to the
 * member function.
 */
internal suspend inline fun SigninClient.createOAuth2Token(block: CreateOAuth2TokenRequest.Builder.() -> Unit): CreateOAuth2TokenResponse = createOAuth2Token(CreateOAuth2TokenRequest.Builder().apply(block).build())

internal suspend inline fun SigninClient.createOAuth2TokenWithIam(block: CreateOAuth2TokenWithIamRequest.Builder.() -> Unit): CreateOAuth2TokenWithIamResponse = createOAuth2TokenWithIam(CreateOAuth2TokenWithIamRequest.Builder().apply(block).build())
