/*
 * Models the sign-in error for a request that fails validation, carrying an OAuth2 error code and
 * the exception message. A Builder is filled either by the companion invoke DSL or by copy from an
 * existing instance, and build passes it to the private constructor. That constructor throws when
 * the error code is null and tags the inherited error metadata as a Client error. Equality,
 * hashing and toString depend on error and message alone.
 */
package aws.sdk.kotlin.runtime.auth.credentials.internal.signin.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * Error raised by the service when a request fails validation; attributed to the client side.
 */
internal class ValidationException private constructor(builder: Builder) : SigninException(builder.message) {
    /**
     * The OAuth2 error code reported by the service.
     */
    public val error: OAuth2ErrorCode = requireNotNull(builder.error) { "A non-null value must be provided for error" }

    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    override fun toString(): String = buildString {
        append("ValidationException(")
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
        // Requiring identical runtime classes, rather than an is check, means an exception of any
        // other type is never equal even when its error and message match.
        if (other === null || this::class != other::class) return false

        other as ValidationException

        if (error != other.error) return false
        if (message != other.message) return false

        return true
    }

    public fun copy(block: Builder.() -> Unit = {}): ValidationException {
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ValidationException = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * The OAuth2 error code reported by the service.
         */
        public var error: OAuth2ErrorCode? = null

        /**
         * Forwarded as is to the superclass as the exception message; null passes build unchanged,
         * while correctErrors swaps it for an empty string.
         */
        public var message: String? = null

        public constructor()

        @PublishedApi
        internal constructor(x: ValidationException): this() {
            this.error = x.error
            this.message = x.message
        }

        internal fun correctErrors(): Builder {
            if (error == null) error = OAuth2ErrorCode.SdkUnknown("no value provided")
            if (message == null) message = ""
            return this
        }

        @PublishedApi
        internal fun build(): ValidationException = ValidationException(this)
    }
}
