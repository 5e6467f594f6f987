/*
 * Holds a single required encryption status, built through a mutable Builder whose value is
 * checked once when the private constructor runs. Instances come from the companion invoke or from
 * copy, which seeds a Builder from an existing object, applies the caller's block and builds
 * again. Both paths end in the same null check, so a missing status throws
 * IllegalArgumentException at build time.
 */
package aws.sdk.kotlin.services.s3.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Selection of Amazon S3 objects encrypted with AWS KMS.
 */
public class SseKmsEncryptedObjects private constructor(builder: Builder) {
    /**
     * Status of the selection of objects encrypted with AWS KMS.
     */
    public val status: SseKmsEncryptedObjectsStatus = requireNotNull(builder.status) { "A non-null value must be provided for status" }

    override fun toString(): String = buildString {
        append("SseKmsEncryptedObjects(")
        append("status=$status")
        append(")")
    }

    override fun hashCode(): Int {
        return status.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes instead of using an is check makes equality fail against null
        // and against any other type.
        if (javaClass != other?.javaClass) return false

        other as SseKmsEncryptedObjects

        if (status != other.status) return false

        return true
    }

    /**
     * Changes made in block go to a new Builder, so the receiver is left as it was; an empty block
     * yields an equal but separate instance.
     */
    public fun copy(block: Builder.() -> Unit = {}): SseKmsEncryptedObjects {
        val builder = Builder(this)
        builder.apply(block)
        return builder.build()
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): SseKmsEncryptedObjects = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * Status of the selection of objects encrypted with AWS KMS.
         */
        public var status: SseKmsEncryptedObjectsStatus? = null

        public constructor()

        public constructor(x: SseKmsEncryptedObjects) : this() {
            this.status = x.status
        }

        public fun build(): SseKmsEncryptedObjects = SseKmsEncryptedObjects(this)

        @PublishedApi
        internal fun correctErrors(): Builder {
            // Fills a missing status with SdkUnknown, so a following build no longer fails the
            // requireNotNull check; a status that is already set is kept.
            if (status == null) status = SseKmsEncryptedObjectsStatus.SdkUnknown("no value provided")
            return this
        }
    }
}
