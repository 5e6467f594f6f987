/*
 * Defines an immutable response value holding an annotation payload stream, per-algorithm checksum
 * strings, a checksum type and object metadata such as length, entity tag, modification time,
 * version, replication, request-charge and encryption values. Instances are made only through the
 * nested Builder: callers fill builder fields in a block, and build passes the builder to the
 * private constructor, which reads each field once. A copy starts a fresh builder from an existing
 * instance, applies the caller's block, then builds again. So the original is never changed.
 * Equality, hashing and text output all cover the same nineteen fields in the same order.
 */
package aws.sdk.kotlin.services.s3.model

import aws.smithy.kotlin.runtime.content.ByteStream

/**
 * The private constructor forces construction through Builder. Every property is read from the
 * builder at this moment, so changing the builder afterwards does not affect this instance.
 */
public class GetObjectAnnotationResponse private constructor(builder: Builder) {
    /**
     * The payload stream counts in equals and hashCode through its own equals and hashCode, just
     * as the plain value fields do.
     */
    public val annotationPayload: ByteStream? = builder.annotationPayload
    public val checksumCrc32: kotlin.String? = builder.checksumCrc32
    public val checksumCrc32C: kotlin.String? = builder.checksumCrc32C
    public val checksumCrc64Nvme: kotlin.String? = builder.checksumCrc64Nvme
    public val checksumMd5: kotlin.String? = builder.checksumMd5
    public val checksumSha1: kotlin.String? = builder.checksumSha1
    public val checksumSha256: kotlin.String? = builder.checksumSha256
    public val checksumSha512: kotlin.String? = builder.checksumSha512
    public val checksumType: ChecksumType? = builder.checksumType
    public val checksumXxhash128: kotlin.String? = builder.checksumXxhash128
    public val checksumXxhash3: kotlin.String? = builder.checksumXxhash3
    public val checksumXxhash64: kotlin.String? = builder.checksumXxhash64
    public val contentLength: kotlin.Long? = builder.contentLength
    public val eTag: kotlin.String? = builder.eTag
    public val lastModified: aws.smithy.kotlin.runtime.time.Instant? = builder.lastModified
    public val objectVersionId: kotlin.String? = builder.objectVersionId
    public val replicationStatus: ReplicationStatus? = builder.replicationStatus
    public val requestCharged: RequestCharged? = builder.requestCharged
    public val serverSideEncryption: ServerSideEncryption? = builder.serverSideEncryption

    /**
     * Each field is folded in declaration order as result = 31 * result + fieldHash, and a null
     * field adds 0. For example, with only checksumCrc32 set to hash h, the result is h multiplied
     * by 31 seventeen more times, once for each later field, with Int overflow wrapping silently.
     * Any field added to equals must also be added here, or equal objects could hash differently.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (annotationPayload?.hashCode() ?: 0)
        result = 31 * result + (checksumCrc32?.hashCode() ?: 0)
        result = 31 * result + (checksumCrc32C?.hashCode() ?: 0)
        result = 31 * result + (checksumCrc64Nvme?.hashCode() ?: 0)
        result = 31 * result + (checksumMd5?.hashCode() ?: 0)
        result = 31 * result + (checksumSha1?.hashCode() ?: 0)
        result = 31 * result + (checksumSha256?.hashCode() ?: 0)
        result = 31 * result + (checksumSha512?.hashCode() ?: 0)
        result = 31 * result + (checksumType?.hashCode() ?: 0)
        result = 31 * result + (checksumXxhash128?.hashCode() ?: 0)
        result = 31 * result + (checksumXxhash3?.hashCode() ?: 0)
        result = 31 * result + (checksumXxhash64?.hashCode() ?: 0)
        result = 31 * result + (contentLength?.hashCode() ?: 0)
        result = 31 * result + (eTag?.hashCode() ?: 0)
        result = 31 * result + (lastModified?.hashCode() ?: 0)
        result = 31 * result + (objectVersionId?.hashCode() ?: 0)
        result = 31 * result + (replicationStatus?.hashCode() ?: 0)
        result = 31 * result + (requestCharged?.hashCode() ?: 0)
        result = 31 * result + (serverSideEncryption?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact runtime class match is required, not just an instance check. A null argument
        // fails here before the cast below.
        if (other == null || this::class != other::class) return false

        // After the class check this cast cannot fail. It lets the field comparisons read other's
        // properties directly.
        other as GetObjectAnnotationResponse

        // Fields are compared with ==, so two null values count as equal. The first difference
        // returns false without checking the rest.
        if (annotationPayload != other.annotationPayload) return false
        if (checksumCrc32 != other.checksumCrc32) return false
        if (checksumCrc32C != other.checksumCrc32C) return false
        if (checksumCrc64Nvme != other.checksumCrc64Nvme) return false
        if (checksumMd5 != other.checksumMd5) return false
        if (checksumSha1 != other.checksumSha1) return false
        if (checksumSha256 != other.checksumSha256) return false
        if (checksumSha512 != other.checksumSha512) return false
        if (checksumType != other.checksumType) return false
        if (checksumXxhash128 != other.checksumXxhash128) return false
        if (checksumXxhash3 != other.checksumXxhash3) return false
        if (checksumXxhash64 != other.checksumXxhash64) return false
        if (contentLength != other.contentLength) return false
        if (eTag != other.eTag) return false
        if (lastModified != other.lastModified) return false
        if (objectVersionId != other.objectVersionId) return false
        if (replicationStatus != other.replicationStatus) return false
        if (requestCharged != other.requestCharged) return false
        if (serverSideEncryption != other.serverSideEncryption) return false

        return true
    }

    /**
     * Every field is printed, with null values shown as "null". The checksum strings and the
     * entity tag appear in full, and the payload appears through its own toString.
     */
    override fun toString(): String = buildString {
        append("GetObjectAnnotationResponse(")
        append("annotationPayload=$annotationPayload,")
        append("checksumCrc32=$checksumCrc32,")
        append("checksumCrc32C=$checksumCrc32C,")
        append("checksumCrc64Nvme=$checksumCrc64Nvme,")
        append("checksumMd5=$checksumMd5,")
        append("checksumSha1=$checksumSha1,")
        append("checksumSha256=$checksumSha256,")
        append("checksumSha512=$checksumSha512,")
        append("checksumType=$checksumType,")
        append("checksumXxhash128=$checksumXxhash128,")
        append("checksumXxhash3=$checksumXxhash3,")
        append("checksumXxhash64=$checksumXxhash64,")
        append("contentLength=$contentLength,")
        append("eTag=$eTag,")
        append("lastModified=$lastModified,")
        append("objectVersionId=$objectVersionId,")
        append("replicationStatus=$replicationStatus,")
        append("requestCharged=$requestCharged,")
        append("serverSideEncryption=$serverSideEncryption")
        append(")")
    }

    /**
     * Builder(this) seeds a builder with this instance's current values, and the block then
     * overrides only what it sets. With the default empty block the new instance holds the same
     * field references as this one.
     */
    public fun copy(block: Builder.() -> Unit = {}): GetObjectAnnotationResponse = Builder(this).apply(block).build()

    public companion object {
        // This lets callers write GetObjectAnnotationResponse { ... }. Because the function is
        // public and inline, the Builder members it calls must be public or marked @PublishedApi,
        // which is why build carries that annotation.
        public inline operator fun invoke(block: Builder.() -> Unit): GetObjectAnnotationResponse = Builder().apply(block).build()
    }

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder() {
        public var annotationPayload: ByteStream? = null
        public var checksumCrc32: kotlin.String? = null
        public var checksumCrc32C: kotlin.String? = null
        public var checksumCrc64Nvme: kotlin.String? = null
        public var checksumMd5: kotlin.String? = null
        public var checksumSha1: kotlin.String? = null
        public var checksumSha256: kotlin.String? = null
        public var checksumSha512: kotlin.String? = null
        public var checksumType: ChecksumType? = null
        public var checksumXxhash128: kotlin.String? = null
        public var checksumXxhash3: kotlin.String? = null
        public var checksumXxhash64: kotlin.String? = null
        public var contentLength: kotlin.Long? = null
        public var eTag: kotlin.String? = null
        public var lastModified: aws.smithy.kotlin.runtime.time.Instant? = null
        public var objectVersionId: kotlin.String? = null
        public var replicationStatus: ReplicationStatus? = null
        public var requestCharged: RequestCharged? = null
        public var serverSideEncryption: ServerSideEncryption? = null

        @PublishedApi
        internal constructor(x: GetObjectAnnotationResponse) : this() {
            this.annotationPayload = x.annotationPayload
            this.checksumCrc32 = x.checksumCrc32
            this.checksumCrc32C = x.checksumCrc32C
            this.checksumCrc64Nvme = x.checksumCrc64Nvme
            this.checksumMd5 = x.checksumMd5
            this.checksumSha1 = x.checksumSha1
            this.checksumSha256 = x.checksumSha256
            this.checksumSha512 = x.checksumSha512
            this.checksumType = x.checksumType
            this.checksumXxhash128 = x.checksumXxhash128
            this.checksumXxhash3 = x.checksumXxhash3
            this.checksumXxhash64 = x.checksumXxhash64
            this.contentLength = x.contentLength
            this.eTag = x.eTag
            this.lastModified = x.lastModified
            this.objectVersionId = x.objectVersionId
            this.replicationStatus = x.replicationStatus
            this.requestCharged = x.requestCharged
            this.serverSideEncryption = x.serverSideEncryption
        }

        @PublishedApi
        internal fun build(): GetObjectAnnotationResponse = GetObjectAnnotationResponse(this)

        /**
         * This returns the same builder without changing any field. Callers can chain it before
         * build without changing the result.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
