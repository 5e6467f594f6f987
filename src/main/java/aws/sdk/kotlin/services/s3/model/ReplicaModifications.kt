/*
 * Wraps a single required replication status, and both the companion invoke and copy create
 * instances through Builder.build. The private constructor rejects a null status, so build throws
 * IllegalArgumentException when status was never set. correctErrors can be called before build to
 * replace a missing status with an SdkUnknown placeholder.
 */
package aws.sdk.kotlin.services.s3.model

public class ReplicaModifications private constructor(builder: Builder) {
    /**
     * Specifies whether S3 on Outposts replicates changes made to replicas.
     */
    public val status: ReplicaModificationsStatus = requireNotNull(builder.status) { "A non-null value must be provided for status" }

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ReplicaModifications = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ReplicaModifications(")
        append("status=$status)")
    }

    override fun hashCode(): Int = status.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ReplicaModifications

        if (status != other.status) return false

        return true
    }

    /**
     * Seeds the builder with this instance's status, so a block that sets nothing yields an object
     * equal to this one.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): ReplicaModifications = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        public var status: ReplicaModificationsStatus? = null

        public constructor()

        @kotlin.Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
        @kotlin.PublishedApi
        internal constructor(x: ReplicaModifications) : this() {
            this.status = x.status
        }

        @PublishedApi
        internal fun build(): ReplicaModifications = ReplicaModifications(this)

        internal fun correctErrors(): Builder {
            // Fills a null status with SdkUnknown so that the constructor's requireNotNull check
            // passes instead of throwing.
            if (status == null) status = ReplicaModificationsStatus.SdkUnknown("no value provided")

            return this
        }
    }
}
