/*
 * Holds the response fields of a copied part as an immutable value: checksum strings, an entity
 * tag and a last-modified instant. The value is built only through the nested Builder. The
 * companion invoke applies a block to a fresh Builder, while copy applies one to a Builder
 * pre-filled from an existing result. Either way, build passes the builder to the private
 * constructor, which reads each of the twelve fields once. All twelve fields are nullable, default
 * to null, and take part in equals, hashCode and toString.
 */
package aws.sdk.kotlin.services.s3.model

/**
 * Container for all response elements.
 */
public class CopyPartResult private constructor(builder: Builder) {
    /**
     * The Base64 encoded, 32-bit CRC-32 checksum of the object.
     */
    public val checksumCrc32: kotlin.String? = builder.checksumCrc32

    /**
     * The Base64 encoded, 32-bit CRC-32C checksum of the object.
     */
    public val checksumCrc32C: kotlin.String? = builder.checksumCrc32C

    /**
     * The Base64 encoded, 64-bit CRC-64NVME checksum of the object.
     */
    public val checksumCrc64Nvme: kotlin.String? = builder.checksumCrc64Nvme

    /**
     * The MD5 checksum of the object.
     */
    public val checksumMd5: kotlin.String? = builder.checksumMd5

    /**
     * The Base64 encoded, 160-bit SHA1 digest of the object.
     */
    public val checksumSha1: kotlin.String? = builder.checksumSha1

    /**
     * The Base64 encoded, 256-bit SHA256 digest of the object.
     */
    public val checksumSha256: kotlin.String? = builder.checksumSha256

    /**
     * The Base64 encoded, 512-bit SHA512 digest of the object.
     */
    public val checksumSha512: kotlin.String? = builder.checksumSha512

    /**
     * The Base64 encoded, 128-bit XXHASH128 digest of the object.
     */
    public val checksumXxhash128: kotlin.String? = builder.checksumXxhash128

    /**
     * The Base64 encoded, 64-bit XXHASH3 digest of the object.
     */
    public val checksumXxhash3: kotlin.String? = builder.checksumXxhash3

    /**
     * The Base64 encoded, 64-bit XXHASH64 digest of the object.
     */
    public val checksumXxhash64: kotlin.String? = builder.checksumXxhash64

    /**
     * Entity tag of the object.
     */
    public val eTag: kotlin.String? = builder.eTag

    /**
     * Last modified time of the object.
     */
    public val lastModified: aws.smithy.kotlin.runtime.time.Instant? = builder.lastModified

    /**
     * Renders the fields as name=value in declaration order, with commas between entries and a
     * closing parenthesis after lastModified. Nulls appear as the text null.
     */
    override fun toString(): String = buildString {
        append("CopyPartResult(")
        append("checksumCrc32=$checksumCrc32,")
        append("checksumCrc32C=$checksumCrc32C,")
        append("checksumCrc64Nvme=$checksumCrc64Nvme,")
        append("checksumMd5=$checksumMd5,")
        append("checksumSha1=$checksumSha1,")
        append("checksumSha256=$checksumSha256,")
        append("checksumSha512=$checksumSha512,")
        append("checksumXxhash128=$checksumXxhash128,")
        append("checksumXxhash3=$checksumXxhash3,")
        append("checksumXxhash64=$checksumXxhash64,")
        append("eTag=$eTag,")
        append("lastModified=$lastModified")
        append(")")
    }

    /**
     * Folds the twelve field hashes with multiplier 31, in the order equals checks them, and a
     * null field adds 0. For example, with only checksumCrc32 set to a value hashing to h, each of
     * the eleven later steps multiplies by 31, giving h times 31 to the eleventh power, wrapped to
     * Int.
     */
    override fun hashCode(): Int {
        var result = checksumCrc32.hashCode()
        result = 31 * result + (checksumCrc32C.hashCode())
        result = 31 * result + (checksumCrc64Nvme.hashCode())
        result = 31 * result + (checksumMd5.hashCode())
        result = 31 * result + (checksumSha1.hashCode())
        result = 31 * result + (checksumSha256.hashCode())
        result = 31 * result + (checksumSha512.hashCode())
        result = 31 * result + (checksumXxhash128.hashCode())
        result = 31 * result + (checksumXxhash3.hashCode())
        result = 31 * result + (checksumXxhash64.hashCode())
        result = 31 * result + (eTag.hashCode())
        result = 31 * result + (lastModified.hashCode())
        return result
    }

    /**
     * Identity short-circuits first. Otherwise both objects must be exactly the same class, and
     * all twelve fields must match by ==, where two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CopyPartResult

        if (checksumCrc32 != other.checksumCrc32) return false
        if (checksumCrc32C != other.checksumCrc32C) return false
        if (checksumCrc64Nvme != other.checksumCrc64Nvme) return false
        if (checksumMd5 != other.checksumMd5) return false
        if (checksumSha1 != other.checksumSha1) return false
        if (checksumSha256 != other.checksumSha256) return false
        if (checksumSha512 != other.checksumSha512) return false
        if (checksumXxhash128 != other.checksumXxhash128) return false
        if (checksumXxhash3 != other.checksumXxhash3) return false
        if (checksumXxhash64 != other.checksumXxhash64) return false
        if (eTag != other.eTag) return false
        if (lastModified != other.lastModified) return false

        return true
    }

    /**
     * Produces a modified duplicate: the builder starts with this result's values and the block
     * overrides any it assigns. build then makes a new object, leaving this one unchanged.
     */
    inline fun copy(block: Builder.() -> kotlin.Unit = {}): CopyPartResult = Builder(this).apply(block).build()

    /**
     * Each property defaults to null and is read only when build runs, so one builder can be
     * changed and built again to give independent results.
     */
    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder() {
        public var checksumCrc32: kotlin.String? = null

        public var checksumCrc32C: kotlin.String? = null

        public var checksumCrc64Nvme: kotlin.String? = null

        public var checksumMd5: kotlin.String? = null

        public var checksumSha1: kotlin.String? = null

        public var checksumSha256: kotlin.String? = null

        public var checksumSha512: kotlin.String? = null

        public var checksumXxhash128: kotlin.String? = null

        public var checksumXxhash3: kotlin.String? = null

        public var checksumXxhash64: kotlin.String? = null

        public var eTag: kotlin.String? = null

        public var lastModified: aws.smithy.kotlin.runtime.time.Instant? = null

        // Pre-fills every field from an existing result; it is marked @PublishedApi because the
        // public inline copy must call it.
        @PublishedApi
        internal constructor(x: CopyPartResult) : this() {
            this.checksumCrc32 = x.checksumCrc32
            this.checksumCrc32C = x.checksumCrc32C
            this.checksumCrc64Nvme = x.checksumCrc64Nvme
            this.checksumMd5 = x.checksumMd5
            this.checksumSha1 = x.checksumSha1
            this.checksumSha256 = x.checksumSha256
            this.checksumSha512 = x.checksumSha512
            this.checksumXxhash128 = x.checksumXxhash128
            this.checksumXxhash3 = x.checksumXxhash3
            this.checksumXxhash64 = x.checksumXxhash64
            this.eTag = x.eTag
            this.lastModified = x.lastModified
        }

        // Creates a fresh result from the builder's current values on every call.
        @PublishedApi
        internal fun build(): CopyPartResult = CopyPartResult(this)

        // Hands back the same builder without touching any field.
        internal fun correctErrors(): Builder = apply {
        }
    }

    public companion object {
        /**
         * Supports CopyPartResult { eTag = ... } syntax: the block configures a new builder, which
         * is then built.
         */
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): CopyPartResult = Builder().apply(block).build()
    }
}
