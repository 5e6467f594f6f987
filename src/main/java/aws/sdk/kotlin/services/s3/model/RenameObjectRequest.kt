package aws.sdk.kotlin.services.s3.model

/**
 * Immutable request whose twelve fields are all nullable and copied from the Builder as is.
 * Nothing is checked at construction, so a missing bucket, key or renameSource reaches the caller
 * as null rather than throwing.
 */
public class RenameObjectRequest private constructor(builder: Builder) {
    /**
     * The bucket name of the directory bucket containing the object.
     *   
     * You must use virtual-hosted-style requests in the format
     * `https://_bucket_name_.s3express-_zone_id_._region_code_.amazonaws.com/_key-name_`.
     * Path-style requests are not supported. Directory bucket names must be unique in the chosen Availability Zone.
     * Bucket names must also follow the format
     * `_bucket_base_name_--_az_id_--x-s3`
     * (for example,
     * `_amzn-s3-demo-bucket_--_usw2-az1_--x-s3`).
     *   
     * 
     * Copying objects across different Amazon Web Services Regions isn't supported when the source or destination bucket is in Amazon Web Services Local Zones.
     * The source and destination buckets must have the same parent Amazon Web Services Region.
     * Otherwise, you get an HTTP `400 Bad Request` error with the error code `InvalidRequest`.
     *   
     * 
     * Access points and Object Lambda access points are not supported by directory buckets.
     */
    public val bucket: kotlin.String? = builder.bucket

    /**
     * A unique string with a max of 64 ASCII characters in the ASCII range 33 – 126.
     * Idempotency ensures that an API request completes no more than one time.
     * If the original rename request succeeded, any new requests will succeed without action.
     *   
     * For multiple, sequential rename requests to the same object name, you must wait at least 30 minutes before making another rename request
     * with a different `clientToken` value.
     * Otherwise, the subsequent rename requests will not be idempotent and will fail with a `409 Conflict` error and
     * error code `IdempotencyParameterMismatch`.
     * This is a known issue with idempotency in directory buckets.
     */
    public val clientToken: kotlin.String? = builder.clientToken

    /**
     * Renames the object only if the ETag (entity tag) value provided during the operation matches the ETag of the object in S3.
     * If the ETag values do not match, the operation returns a `412 Precondition Failed` error. If a conflicting operation occurs during the
     *  upload S3 returns a `409 ConditionalRequestConflict` response.
     * On a `409` failure you should fetch the object’s ETag, re-initiate the rename operation, and then retry the rename request.
     */
    public val destinationIfMatch: kotlin.String? = builder.destinationIfMatch

    /**
     * Renames the object if the destination exists and if it has been modified since the specified time.
     * If it hasn't been modified since the specified time, the operation returns a `304 Not Modified` error.
     */
    public val destinationIfModifiedSince: aws.smithy.kotlin.runtime.time.Instant? = builder.destinationIfModifiedSince

    /**
     * Renames the object if the destination exists and if it has the same ETag.
     * If the ETag provided doesn't match the existing destination, the operation returns a `412 Precondition Failed` error.
     */
    public val destinationIfNoneMatch: kotlin.String? = builder.destinationIfNoneMatch

    /**
     * Renames the object if the destination exists and if the specified time matches its last modified time.
     * If it hasn't been modified since the specified time, the operation returns a `304 Not Modified` error.
     */
    public val destinationIfUnmodifiedSince: aws.smithy.kotlin.runtime.time.Instant? = builder.destinationIfUnmodifiedSince

    /**
     * New name for the object after the rename is complete.
     */
    public val key: kotlin.String? = builder.key

    /**
     * Specifies the source for the rename operation.
     * The value must be URL encoded.
     */
    public val renameSource: kotlin.String? = builder.renameSource

    /**
     * Renames the object only if the ETag (entity tag) value provided during the operation matches the ETag of the object in S3.
     */
    public val sourceIfMatch: kotlin.String? = builder.sourceIfMatch

    /**
     * Renames the object if the source exists and if it has been modified since the specified time.
     * If it hasn't been modified since the specified time, the operation returns a `304 Not Modified` error.
     */
    public val sourceIfModifiedSince: aws.smithy.kotlin.runtime.time.Instant? = builder.sourceIfModifiedSince

    /**
     * Renames the object if the source exists and it has the same ETag.
     * If the ETag provided doesn't match the existing source, the operation returns a `412 Precondition Failed` error.
     */
    public val sourceIfNoneMatch: kotlin.String? = builder.sourceIfNoneMatch

    /**
     * Renames the object if the source exists and if its the specified time matches the object's last modified time.
     * If it hasn't been modified since the specified time, the operation returns a `304 Not Modified` error.
     */
    public val sourceIfUnmodifiedSince: aws.smithy.kotlin.runtime.time.Instant? = builder.sourceIfUnmodifiedSince

    public companion object {
        /**
         * Lets callers write RenameObjectRequest { key = "b" }. The block runs on a fresh Builder
         * whose fields all start as null.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): RenameObjectRequest = Builder().apply(block).build()
    }

    /**
     * Lists every field in declaration order, including clientToken. Unset fields print as "null".
     */
    override fun toString(): String = buildString {
        append("RenameObjectRequest(")
        append("bucket=$bucket,")
        append("clientToken=$clientToken,")
        append("destinationIfMatch=$destinationIfMatch,")
        append("destinationIfModifiedSince=$destinationIfModifiedSince,")
        append("destinationIfNoneMatch=$destinationIfNoneMatch,")
        append("destinationIfUnmodifiedSince=$destinationIfUnmodifiedSince,")
        append("key=$key,")
        append("renameSource=$renameSource,")
        append("sourceIfMatch=$sourceIfMatch,")
        append("sourceIfModifiedSince=$sourceIfModifiedSince,")
        append("sourceIfNoneMatch=$sourceIfNoneMatch,")
        append("sourceIfUnmodifiedSince=$sourceIfUnmodifiedSince)")
    }

    /**
     * Folds the fields with a factor of 31 in the same order that equals compares them, and a null
     * field adds 0. With only bucket set to hash h, the result is h * 31^11, wrapped to Int on
     * overflow. A new field needs a term here and a check in equals, or equal requests may hash
     * differently.
     */
    override fun hashCode(): Int {
        var result = bucket?.hashCode() ?: 0
        result = 31 * result + (clientToken?.hashCode() ?: 0)
        result = 31 * result + (destinationIfMatch?.hashCode() ?: 0)
        result = 31 * result + (destinationIfModifiedSince?.hashCode() ?: 0)
        result = 31 * result + (destinationIfNoneMatch?.hashCode() ?: 0)
        result = 31 * result + (destinationIfUnmodifiedSince?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (renameSource?.hashCode() ?: 0)
        result = 31 * result + (sourceIfMatch?.hashCode() ?: 0)
        result = 31 * result + (sourceIfModifiedSince?.hashCode() ?: 0)
        result = 31 * result + (sourceIfNoneMatch?.hashCode() ?: 0)
        result = 31 * result + (sourceIfUnmodifiedSince?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so null or any other type is never equal.
        if (other == null || this::class != other::class) return false

        other as RenameObjectRequest

        if (bucket != other.bucket) return false
        if (clientToken != other.clientToken) return false
        if (destinationIfMatch != other.destinationIfMatch) return false
        if (destinationIfModifiedSince != other.destinationIfModifiedSince) return false
        if (destinationIfNoneMatch != other.destinationIfNoneMatch) return false
        if (destinationIfUnmodifiedSince != other.destinationIfUnmodifiedSince) return false
        if (key != other.key) return false
        if (renameSource != other.renameSource) return false
        if (sourceIfMatch != other.sourceIfMatch) return false
        if (sourceIfModifiedSince != other.sourceIfModifiedSince) return false
        if (sourceIfNoneMatch != other.sourceIfNoneMatch) return false
        if (sourceIfUnmodifiedSince != other.sourceIfUnmodifiedSince) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): RenameObjectRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        public var bucket: kotlin.String? = null

        public var clientToken: kotlin.String? = null

        public var destinationIfMatch: kotlin.String? = null

        public var destinationIfModifiedSince: aws.smithy.kotlin.runtime.time.Instant? = null

        public var destinationIfNoneMatch: kotlin.String? = null

        public var destinationIfUnmodifiedSince: aws.smithy.kotlin.runtime.time.Instant? = null

        public var key: kotlin.String? = null

        public var renameSource: kotlin.String? = null

        public var sourceIfMatch: kotlin.String? = null

        public var sourceIfModifiedSince: aws.smithy.kotlin.runtime.time.Instant? = null

        public var sourceIfNoneMatch: kotlin.String? = null

        public var sourceIfUnmodifiedSince: aws.smithy.kotlin.runtime.time.Instant? = null

        public constructor()

        // Copies every field one by one. A field left out here would be silently reset to null by
        // copy().
        @kotlin.Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE")
        @kotlin.PublishedApi
        internal constructor(x: RenameObjectRequest) : this() {
            this.bucket = x.bucket
            this.clientToken = x.clientToken
            this.destinationIfMatch = x.destinationIfMatch
            this.destinationIfModifiedSince = x.destinationIfModifiedSince
            this.destinationIfNoneMatch = x.destinationIfNoneMatch
            this.destinationIfUnmodifiedSince = x.destinationIfUnmodifiedSince
            this.key = x.key
            this.renameSource = x.renameSource
            this.sourceIfMatch = x.sourceIfMatch
            this.sourceIfModifiedSince = x.sourceIfModifiedSince
            this.sourceIfNoneMatch = x.sourceIfNoneMatch
            this.sourceIfUnmodifiedSince = x.sourceIfUnmodifiedSince
        }

        // Marked @PublishedApi because the inline copy() calls it from caller code.
        @PublishedApi
        internal fun build(): RenameObjectRequest = RenameObjectRequest(this)

        // No field is required, so there is nothing to default and the same builder is returned.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
