/*
 * Holds one annotation's name, checksum algorithms, entity tag, last-modified time, replication
 * status and size as an immutable value that can only be created through its nested Builder.
 * Callers fill a Builder through the companion invoke lambda, or through copy, which first loads a
 * Builder from an existing entry. build hands the Builder to the private constructor, and
 * requireNotNull there throws IllegalArgumentException if name, lastModified or size is still
 * null. correctErrors can fill those three required fields first so that a partly filled builder
 * still builds.
 */
package aws.sdk.kotlin.services.s3.model

/**
 *  An object describing an annotation
 */
class AnnotationEntry private constructor(builder: Builder) {
    /**
     *  The annotation name
     */
    val annotationName: kotlin.String = requireNotNull(builder.annotationName) { "A non-null value must be provided for annotationName" }
    /**
     *  The list of checksum algorithms associated with the annotation
     */
    val checksumAlgorithm: kotlin.collections.List<aws.sdk.kotlin.services.s3.model.ChecksumAlgorithm>? = builder.checksumAlgorithm
    /**
     *  The entity tag of the annotation
     */
    val eTag: kotlin.String? = builder.eTag
    /**
     *  The last time the annotation was updated
     */
    val lastModified: aws.smithy.kotlin.runtime.time.Instant = requireNotNull(builder.lastModified) { "A non-null value must be provided for lastModified" }
    /**
     *  The replication status of the annotation
     */
    val replicationStatus: aws.sdk.kotlin.services.s3.model.ReplicationStatus? = builder.replicationStatus
    /**
     *  The size of the annotation
     */
    val size: kotlin.Long = requireNotNull(builder.size) { "A non-null value must be provided for size" }

    /**
     * Supports the form AnnotationEntry { annotationName = "a"; lastModified = t; size = 5L },
     * which applies the block to a fresh Builder and builds it, so leaving out any required field
     * throws at that point.
     */
    companion object {
        inline operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.s3.model.AnnotationEntry = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("AnnotationEntry(")
        append("annotationName=$annotationName,")
        append("checksumAlgorithm=$checksumAlgorithm,")
        append("eTag=$eTag,")
        append("lastModified=$lastModified,")
        append("replicationStatus=$replicationStatus,")
        append("size=$size)")
    }

    /**
     * Folds the properties in declaration order with the multiplier 31 and uses 0 for each null
     * optional property, so entries that are equal under equals always hash the same.
     */
    override fun hashCode(): kotlin.Int {
        var result = annotationName.hashCode()
        result = 31 * result + (checksumAlgorithm?.hashCode() ?: 0)
        result = 31 * result + (eTag?.hashCode() ?: 0)
        result = 31 * result + (lastModified.hashCode())
        result = 31 * result + (replicationStatus?.hashCode() ?: 0)
        result = 31 * result + (size.hashCode())
        return result
    }

    /**
     * Requires the exact same class and then compares all six properties, with checksumAlgorithm
     * compared as a list element by element.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as AnnotationEntry

        if (annotationName != other.annotationName) return false
        if (checksumAlgorithm != other.checksumAlgorithm) return false
        if (eTag != other.eTag) return false
        if (lastModified != other.lastModified) return false
        if (replicationStatus != other.replicationStatus) return false
        if (size != other.size) return false

        return true
    }

    /**
     * The new Builder starts with every property of this entry, so the block sets only what
     * changes and this instance is left as it was.
     */
    inline fun copy(block: AnnotationEntry.Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.s3.model.AnnotationEntry = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder {
        /**
         *  The annotation name
         */
        var annotationName: kotlin.String? = null
        /**
         *  The list of checksum algorithms associated with the annotation
         */
        var checksumAlgorithm: kotlin.collections.List<aws.sdk.kotlin.services.s3.model.ChecksumAlgorithm>? = null
        /**
         *  The entity tag of the annotation
         */
        var eTag: kotlin.String? = null
        /**
         *  The last time the annotation was updated
         */
        var lastModified: aws.smithy.kotlin.runtime.time.Instant? = null
        /**
         *  The replication status of the annotation
         */
        var replicationStatus: aws.sdk.kotlin.services.s3.model.ReplicationStatus? = null
        /**
         *  The size of the annotation
         */
        var size: kotlin.Long? = null

        constructor()
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.s3.model.AnnotationEntry) : this() {
            this.annotationName = x.annotationName
            this.checksumAlgorithm = x.checksumAlgorithm
            this.eTag = x.eTag
            this.lastModified = x.lastModified
            this.replicationStatus = x.replicationStatus
            this.size = x.size
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.s3.model.AnnotationEntry = AnnotationEntry(this)

        // Gives an unset annotationName an empty string, an unset lastModified the epoch instant
        // at zero seconds and an unset size 0, so the constructor's checks pass; values already
        // set are kept, and the optional properties stay null.
        internal fun correctErrors(): Builder {
            if (annotationName == null) annotationName = ""
            if (lastModified == null) lastModified = aws.smithy.kotlin.runtime.time.Instant.fromEpochSeconds(0)
            if (size == null) size = 0
            return this
        }
    }
}
