/*
 * Holds the result of a put-object-annotation call as an immutable value with seventeen nullable
 * fields, all read from a mutable Builder. Instances come only from the companion invoke, from
 * copy, or from Builder.build, because the constructor is private. equals, hashCode and toString
 * all walk the same fields in the same order, so two responses with equal fields compare equal and
 * hash alike. copy seeds a new Builder from an existing instance and applies a block, which leaves
 * the original untouched.
 */
package aws.sdk.kotlin.services.s3.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The private constructor makes a Builder the only way in, so every field's value is whatever the
 * builder held when build ran.
 */
class PutObjectAnnotationResponse private constructor(builder: Builder) {
    companion object {
        /**
         * Lets callers write PutObjectAnnotationResponse { key = "k" }: the block runs against a
         * fresh Builder, and any field it doesn't set stays null.
         */
        operator fun invoke(block: Builder.() -> Unit): PutObjectAnnotationResponse = Builder().apply(block).build()
    }

    /**
     * Each property is read from the builder once, at construction, so later reassignments on that
     * builder do not change this instance.
     */
    val annotationName: kotlin.String? = builder.annotationName

    val checksumCrc32: kotlin.String? = builder.checksumCrc32

    val checksumCrc32C: kotlin.String? = builder.checksumCrc32C

    val checksumCrc64Nvme: kotlin.String? = builder.checksumCrc64Nvme

    val checksumMd5: kotlin.String? = builder.checksumMd5

    val checksumSha1: kotlin.String? = builder.checksumSha1

    val checksumSha256: kotlin.String? = builder.checksumSha256

    val checksumSha512: kotlin.String? = builder.checksumSha512

    val checksumType: ChecksumType? = builder.checksumType

    val checksumXxhash128: kotlin.String? = builder.checksumXxhash128

    val checksumXxhash3: kotlin.String? = builder.checksumXxhash3

    val checksumXxhash64: kotlin.String? = builder.checksumXxhash64

    val eTag: kotlin.String? = builder.eTag

    val key: kotlin.String? = builder.key

    val objectVersionId: kotlin.String? = builder.objectVersionId

    val requestCharged: RequestCharged? = builder.requestCharged

    val serverSideEncryption: ServerSideEncryption? = builder.serverSideEncryption

    /**
     * Prints every field in declaration order, with unset ones shown as null, for example
     * "PutObjectAnnotationResponse(annotationName=null,...,serverSideEncryption=null)", with no
     * comma before the closing parenthesis.
     */
    override fun toString(): kotlin.String = buildString {
        append("PutObjectAnnotationResponse(")
        append("annotationName=$annotationName,")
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
        append("eTag=$eTag,")
        append("key=$key,")
        append("objectVersionId=$objectVersionId,")
        append("requestCharged=$requestCharged,")
        append("serverSideEncryption=$serverSideEncryption")
        append(")")
    }

    /**
     * Folds the fields with the 31 multiplier and counts a null as 0. With every field null the
     * result is 0, and with only serverSideEncryption set it equals that value's own hash, since
     * each earlier step yields 31 * 0 + 0.
     */
    override fun hashCode(): kotlin.Int {
        var result = annotationName?.hashCode() ?: 0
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
        result = 31 * result + (eTag?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (objectVersionId?.hashCode() ?: 0)
        result = 31 * result + (requestCharged?.hashCode() ?: 0)
        result = 31 * result + (serverSideEncryption?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Compares exact runtime classes instead of using an is-check, so an object of any other
        // class is never equal, even if its fields match.
        if (other == null || this::class != other::class) return false

        other as PutObjectAnnotationResponse

        // Returns false at the first differing field. It checks the same fields that hashCode
        // uses, so equal responses always get equal hash codes.
        if (annotationName != other.annotationName) return false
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
        if (eTag != other.eTag) return false
        if (key != other.key) return false
        if (objectVersionId != other.objectVersionId) return false
        if (requestCharged != other.requestCharged) return false
        if (serverSideEncryption != other.serverSideEncryption) return false

        return true
    }

    /**
     * Builder(this) starts with all current values and the block overrides only what it assigns.
     * The default empty block gives a distinct instance that is equal to this one.
     */
    fun copy(block: Builder.() -> Unit = {}): PutObjectAnnotationResponse = Builder(this).apply(block).build()

    /**
     * Mutable staging area for a response, and the only input to the private constructor.
     */
    @SdkDsl
    class Builder {
        // Every builder field starts as null, so a field that is never assigned reaches the
        // response as null.
        var annotationName: kotlin.String? = null

        var checksumCrc32: kotlin.String? = null

        var checksumCrc32C: kotlin.String? = null

        var checksumCrc64Nvme: kotlin.String? = null

        var checksumMd5: kotlin.String? = null

        var checksumSha1: kotlin.String? = null

        var checksumSha256: kotlin.String? = null

        var checksumSha512: kotlin.String? = null

        var checksumType: ChecksumType? = null

        var checksumXxhash128: kotlin.String? = null

        var checksumXxhash3: kotlin.String? = null

        var checksumXxhash64: kotlin.String? = null

        var eTag: kotlin.String? = null

        var key: kotlin.String? = null

        var objectVersionId: kotlin.String? = null

        var requestCharged: RequestCharged? = null

        var serverSideEncryption: ServerSideEncryption? = null

        constructor()

        // Copies all seventeen fields from an existing response for copy; @PublishedApi lets
        // public inline code call this internal constructor.
        @PublishedApi
        internal constructor(x: PutObjectAnnotationResponse) : this() {
            this.annotationName = x.annotationName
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
            this.eTag = x.eTag
            this.key = x.key
            this.objectVersionId = x.objectVersionId
            this.requestCharged = x.requestCharged
            this.serverSideEncryption = x.serverSideEncryption
        }

        // Passes the builder itself to the constructor, which snapshots the fields, so the builder
        // can be changed and built again without affecting earlier results.
        fun build(): PutObjectAnnotationResponse = PutObjectAnnotationResponse(this)

        // Returns this same builder without changing any field, so a call to it can sit in a chain
        // before build.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
