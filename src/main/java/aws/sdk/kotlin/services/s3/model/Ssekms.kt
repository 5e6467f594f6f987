/*
 * Wraps one required key ID that is set through the Builder and checked for null when build runs.
 * copy gives a changed duplicate without touching the original.
 */
package aws.sdk.kotlin.services.s3.model

import aws.smithy.kotlin.runtime.SdkDsl

public class Ssekms private constructor(builder: Builder) {
    /**
     * Specifies the ID of the key to use for encryption
     */
    public val keyId: String = requireNotNull(builder.keyId) { "A non-null value must be provided for keyId" }

    override fun toString(): String = buildString {
        append("Ssekms(")
        // The key ID is never written into the string form, so logging an instance does not show
        // it; equals and hashCode still use the real value.
        append("keyId=*** Sensitive Data Redacted ***")
        append(")")
    }

    override fun hashCode(): Int {
        return keyId.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Ssekms

        if (keyId != other.keyId) return false

        return true
    }

    public fun copy(block: Builder.() -> Unit = {}): Ssekms {
        val builder = Builder(this)
        builder.apply(block)
        return builder.build()
    }

    public companion object {
        /**
         * Calling Ssekms { keyId = ... } runs the block on a fresh Builder; leaving keyId unset
         * makes build throw IllegalArgumentException.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): Ssekms = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * Specifies the ID of the key to use for encryption
         */
        public var keyId: String? = null

        public constructor()

        public constructor(x: Ssekms) : this() {
            this.keyId = x.keyId
        }

        public fun build(): Ssekms = Ssekms(this)

        @PublishedApi
        internal fun correctErrors(): Builder {
            // Only a null keyId is replaced, after which build succeeds; a value that is already
            // set is left alone.
            if (keyId == null) keyId = ""
            return this
        }
    }
}
