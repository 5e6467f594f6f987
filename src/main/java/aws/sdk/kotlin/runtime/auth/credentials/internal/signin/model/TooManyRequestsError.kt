/*
 * Models the sign-in error for too many requests, holding an OAuth2 error code plus the exception
 * message. Callers build it through the companion invoke DSL or through copy, and both paths end
 * in the Builder's build, which passes the builder to the private constructor. Construction fails
 * when no error code is set, and it tags the inherited error metadata as a Client error. Equality,
 * hashing and toString use only error and message.
 */
package aws.sdk.kotlin.runtime.auth.credentials.internal.signin.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * Error raised by the service when too many requests are made; attributed to the client side.
 */
internal class TooManyRequestsError private constructor(builder: Builder) : SigninException(builder.message) {
    /**
     * The OAuth2 error code reported by the service.
     */
    public val error: OAuth2ErrorCode = requireNotNull(builder.error) { "A non-null value must be provided for error" }

    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    override fun toString(): String = buildString {
        append("TooManyRequestsError(")
        append("error=$error,")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        var result = error.hashCode()
        result = 31 * result + (message.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other === null || this::class != other::class) return false

        other as TooManyRequestsError

        if (error != other.error) return false
        if (message != other.message) return false

        return true
    }

    /**
     * Starts from a builder that already holds this instance's error and message, so a block that
     * sets only message keeps the current error; build then repeats the non-null check on error.
     */
    public fun copy(block: Builder.() -> Unit = {}): TooManyRequestsError {
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): TooManyRequestsError = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * The OAuth2 error code reported by the service.
         */
        public var error: OAuth2ErrorCode? = null

        /**
         * Passed unchanged to the superclass constructor as the exception message; build accepts
         * null here, and only correctErrors turns it into an empty string.
         */
        public var message: String? = null

        public constructor()

        @PublishedApi
        internal constructor(x: TooManyRequestsError): this() {
            this.error = x.error
            this.message = x.message
        }

        internal fun correctErrors(): Builder {
            if (error == null) error = OAuth2ErrorCode.SdkUnknown("no value provided")
            if (message == null) message = ""
            return this
        }

        @PublishedApi
        internal fun build(): TooManyRequestsError = TooManyRequestsError(this)
    }
}
