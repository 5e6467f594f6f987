/*
 * Models a sign-in error attributed to the server side, pairing an OAuth2 error code with the
 * exception message. Instances come only from the nested Builder: the companion invoke applies a
 * DSL block to a fresh builder, while copy seeds one from an existing instance, and both end in
 * build, which hands the builder to the private constructor. That constructor rejects a null error
 * code and marks the inherited error metadata as a Server error.
 */
package aws.sdk.kotlin.runtime.auth.credentials.internal.signin.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * Error raised by the service and attributed to the server side.
 */
internal class InternalServerException private constructor(builder: Builder) : SigninException(builder.message) {
    /**
     * The OAuth2 error code reported by the service.
     */
    public val error: OAuth2ErrorCode = requireNotNull(builder.error) { "A non-null value must be provided for error" }

    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Server
    }

    override fun toString(): String = buildString {
        append("InternalServerException(")
        append("error=$error,")
        append("message=$message")
        append(")")
    }

    /**
     * Combines the fields as 31 * error hash + message hash, so hashes 2 and 5 give 67; a null
     * message adds 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int {
        var result = error.hashCode()
        result = 31 * result + (message.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other === null || this::class != other::class) return false

        other as InternalServerException

        if (error != other.error) return false
        if (message != other.message) return false

        return true
    }

    public fun copy(block: Builder.() -> Unit = {}): InternalServerException {
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): InternalServerException =
            Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * The error message for the exception.
         */
        public var message: String? = null

        /**
         * The OAuth2 error code reported by the service.
         */
        public var error: OAuth2ErrorCode? = null

        public constructor()

        @PublishedApi
        internal constructor(x: InternalServerException): this() {
            this.message = x.message
            this.error = x.error
        }

        /**
         * Replaces a missing error with SdkUnknown("no value provided") and a missing message with
         * an empty string, so a later build cannot fail the non-null check on error.
         */
        internal fun correctErrors(): Builder {
            if (error == null) error = OAuth2ErrorCode.SdkUnknown("no value provided")
            if (message == null) message = ""
            return this
        }

        @PublishedApi
        internal fun build(): InternalServerException = InternalServerException(this)
    }
}
