package aws.sdk.kotlin.services.s3.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to store an annotation alongside an existing S3 object.
 */
public class PutObjectAnnotationRequest private constructor(builder: Builder) {
    /**
     * The name of the annotation.
     */
    public val annotationName: kotlin.String? = builder.annotationName

    /**
     * The object containing the user-defined metadata to be stored as annotation.
     */
    public val annotationPayload: aws.smithy.kotlin.runtime.content.ByteStream? = builder.annotationPayload

    /**
     * The name of the bucket that contains the object to which the annotation will be added.
     */
    public val bucket: kotlin.String? = builder.bucket

    /**
     * Indicates the algorithm you want Amazon S3 to use to create the checksum for the object.
     */
    public val checksumAlgorithm: aws.sdk.kotlin.services.s3.model.ChecksumAlgorithm? = builder.checksumAlgorithm

    /**
     * The CRC-32 checksum of the object.
     */
    public val checksumCrc32: kotlin.String? = builder.checksumCrc32

    /**
     * The CRC-32C checksum of the object.
     */
    public val checksumCrc32C: kotlin.String? = builder.checksumCrc32C

    /**
     * The CRC-64NVME checksum of the object.
     */
    public val checksumCrc64Nvme: kotlin.String? = builder.checksumCrc64Nvme

    /**
     * The MD5 checksum of the object.
     */
    public val checksumMd5: kotlin.String? = builder.checksumMd5

    /**
     * The SHA-1 checksum of the object.
     */
    public val checksumSha1: kotlin.String? = builder.checksumSha1

    /**
     * The SHA-256 checksum of the object.
     */
    public val checksumSha256: kotlin.String? = builder.checksumSha256

    /**
     * The SHA-512 checksum of the object.
     */
    public val checksumSha512: kotlin.String? = builder.checksumSha512

    /**
     * The XXHash128 checksum of the object.
     */
    public val checksumXxhash128: kotlin.String? = builder.checksumXxhash128

    /**
     * The XXHash3 checksum of the object.
     */
    public val checksumXxhash3: kotlin.String? = builder.checksumXxhash3

    /**
     * The XXHash64 checksum of the object.
     */
    public val checksumXxhash64: kotlin.String? = builder.checksumXxhash64

    /**
     * The base64-encoded, 128-bit MD5 digest of the data stored as annotation.
     */
    public val contentMd5: kotlin.String? = builder.contentMd5
    public val expectedBucketOwner: kotlin.String? = builder.expectedBucketOwner

    /**
     * The name of the object.
     */
    public val key: kotlin.String? = builder.key

    /**
     * Indicates that the annotation should only be created if the value matches the ETag.
     */
    public val objectIfMatch: kotlin.String? = builder.objectIfMatch
    public val requestPayer: aws.sdk.kotlin.services.s3.model.RequestPayer? = builder.requestPayer

    /**
     * Specify the version of the object on which you want to store the annotation.
     */
    public val versionId: kotlin.String? = builder.versionId

    /**
     * This lists every field in declaration order, including checksums, expectedBucketOwner and
     * the payload's own toString output. Anything logging this string logs all of them. Only the
     * last entry has no trailing comma.
     */
    override fun toString(): kotlin.String = buildString {
        append("PutObjectAnnotationRequest(")
        append("annotationName=$annotationName,")
        append("annotationPayload=$annotationPayload,")
        append("bucket=$bucket,")
        append("checksumAlgorithm=$checksumAlgorithm,")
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
        append("contentMd5=$contentMd5,")
        append("expectedBucketOwner=$expectedBucketOwner,")
        append("key=$key,")
        append("objectIfMatch=$objectIfMatch,")
        append("requestPayer=$requestPayer,")
        append("versionId=$versionId")
        append(")")
    }

    /**
     * Each field is folded in as result = 31 * result + hash, and a null field adds 0. The order
     * matters: swapping two lines changes the result. Every field compared in equals() is hashed
     * here, so equal requests always get equal hashes; a new field must be added to both.
     */
    override fun hashCode(): kotlin.Int {
        var result = annotationName?.hashCode() ?: 0
        result = 31 * result + (annotationPayload?.hashCode() ?: 0)
        result = 31 * result + (bucket?.hashCode() ?: 0)
        result = 31 * result + (checksumAlgorithm?.hashCode() ?: 0)
        result = 31 * result + (checksumCrc32?.hashCode() ?: 0)
        result = 31 * result + (checksumCrc32C?.hashCode() ?: 0)
        result = 31 * result + (checksumCrc64Nvme?.hashCode() ?: 0)
        result = 31 * result + (checksumMd5?.hashCode() ?: 0)
        result = 31 * result + (checksumSha1?.hashCode() ?: 0)
        result = 31 * result + (checksumSha256?.hashCode() ?: 0)
        result = 31 * result + (checksumSha512?.hashCode() ?: 0)
        result = 31 * result + (checksumXxhash128?.hashCode() ?: 0)
        result = 31 * result + (checksumXxhash3?.hashCode() ?: 0)
        result = 31 * result + (checksumXxhash64?.hashCode() ?: 0)
        result = 31 * result + (contentMd5?.hashCode() ?: 0)
        result = 31 * result + (expectedBucketOwner?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (objectIfMatch?.hashCode() ?: 0)
        result = 31 * result + (requestPayer?.hashCode() ?: 0)
        result = 31 * result + (versionId?.hashCode() ?: 0)
        return result
    }

    /**
     * Two requests are equal only when all twenty fields are equal. Each field, including
     * annotationPayload, is compared with its own equals.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        // This requires the exact same runtime class, so a request never equals an object of
        // another type.
        if (other == null || this::class != other::class) return false

        // This cast cannot fail, because the class check above has already passed.
        other as PutObjectAnnotationRequest

        if (annotationName != other.annotationName) return false
        if (annotationPayload != other.annotationPayload) return false
        if (bucket != other.bucket) return false
        if (checksumAlgorithm != other.checksumAlgorithm) return false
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
        if (contentMd5 != other.contentMd5) return false
        if (expectedBucketOwner != other.expectedBucketOwner) return false
        if (key != other.key) return false
        if (objectIfMatch != other.objectIfMatch) return false
        if (requestPayer != other.requestPayer) return false
        if (versionId != other.versionId) return false

        return true
    }

    /**
     * The copy starts from every current value and then applies the block, so unset fields keep
     * the original's values. Fields are copied by reference: the copy and the original share the
     * same annotationPayload ByteStream instance.
     */
    public inline fun copy(block: PutObjectAnnotationRequest.Builder.() -> kotlin.Unit = {}): PutObjectAnnotationRequest = Builder(this).apply(block).build()

    public companion object {
        // This allows construction as PutObjectAnnotationRequest { bucket = ...; key = ... }.
        // Fields not set in the block stay null.
        public inline operator fun invoke(block: PutObjectAnnotationRequest.Builder.() -> kotlin.Unit): PutObjectAnnotationRequest = PutObjectAnnotationRequest.Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * The name of the annotation.
         */
        public var annotationName: kotlin.String? = null

        /**
         * The object containing the user-defined metadata to be stored as annotation.
         */
        public var annotationPayload: aws.smithy.kotlin.runtime.content.ByteStream? = null

        /**
         * The name of the bucket that contains the object to which the annotation will be added.
         */
        public var bucket: kotlin.String? = null

        /**
         * Indicates the algorithm you want Amazon S3 to use to create the checksum for the object.
         */
        public var checksumAlgorithm: aws.sdk.kotlin.services.s3.model.ChecksumAlgorithm? = null

        /**
         * The CRC-32 checksum of the object.
         */
        public var checksumCrc32: kotlin.String? = null

        /**
         * The CRC-32C checksum of the object.
         */
        public var checksumCrc32C: kotlin.String? = null

        /**
         * The CRC-64NVME checksum of the object.
         */
        public var checksumCrc64Nvme: kotlin.String? = null

        /**
         * The MD5 checksum of the object.
         */
        public var checksumMd5: kotlin.String? = null

        /**
         * The SHA-1 checksum of the object.
         */
        public var checksumSha1: kotlin.String? = null

        /**
         * The SHA-256 checksum of the object.
         */
        public var checksumSha256: kotlin.String? = null

        /**
         * The SHA-512 checksum of the object.
         */
        public var checksumSha512: kotlin.String? = null

        /**
         * The XXHash128 checksum of the object.
         */
        public var checksumXxhash128: kotlin.String? = null

        /**
         * The XXHash3 checksum of the object.
         */
        public var checksumXxhash3: kotlin.String? = null

        /**
         * The XXHash64 checksum of the object.
         */
        public var checksumXxhash64: kotlin.String? = null

        /**
         * The base64-encoded, 128-bit MD5 digest of the data stored as annotation.
         */
        public var contentMd5: kotlin.String? = null
        public var expectedBucketOwner: kotlin.String? = null

        /**
         * The name of the object.
         */
        public var key: kotlin.String? = null

        /**
         * Indicates that the annotation should only be created if the value matches the ETag.
         */
        public var objectIfMatch: kotlin.String? = null
        public var requestPayer: aws.sdk.kotlin.services.s3.model.RequestPayer? = null

        /**
         * Specify the version of the object on which you want to store the annotation.
         */
        public var versionId: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.s3.model.PutObjectAnnotationRequest) : this() {
            // Each assignment here must match a property of the request class one to one. Adding a
            // property means updating this list together with toString, hashCode and equals.
            this.annotationName = x.annotationName
            this.annotationPayload = x.annotationPayload
            this.bucket = x.bucket
            this.checksumAlgorithm = x.checksumAlgorithm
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
            this.contentMd5 = x.contentMd5
            this.expectedBucketOwner = x.expectedBucketOwner
            this.key = x.key
            this.objectIfMatch = x.objectIfMatch
            this.requestPayer = x.requestPayer
            this.versionId = x.versionId
        }

        /**
         * The apply body is empty, so this returns the same builder with every field unchanged.
         */
        internal fun correctErrors(): aws.sdk.kotlin.services.s3.model.PutObjectAnnotationRequest.Builder = apply {
        }

        /**
         * Nothing is checked here. Any field, including bucket and key, may be null in the built
         * request.
         */
        public fun build(): PutObjectAnnotationRequest = PutObjectAnnotationRequest(this)
    }
}
