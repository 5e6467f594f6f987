/*
 * Holds one immutable result with ten nullable properties, filled through the nested mutable
 * Builder. Callers configure a Builder in a lambda, and build passes it to the private
 * constructor, which reads each var once into a matching val. copy goes the other way: it seeds a
 * Builder from an existing instance, applies the changes and builds a new object. equals, hashCode
 * and toString each cover all ten properties, in the same order.
 */
package aws.sdk.kotlin.services.s3.model

/**
 * The constructor is private, so every instance comes from a Builder. Changing the Builder after
 * build does not alter the instance.
 */
public class ListObjectAnnotationsResponse private constructor(builder: Builder) {
    public val annotationCount: kotlin.Int? = builder.annotationCount

    public val annotationPrefix: kotlin.String? = builder.annotationPrefix

    public val annotations: List<aws.sdk.kotlin.services.s3.model.AnnotationEntry>? = builder.annotations

    public val bucket: kotlin.String? = builder.bucket

    public val continuationToken: kotlin.String? = builder.continuationToken

    public val key: kotlin.String? = builder.key

    public val maxAnnotationResults: kotlin.Int? = builder.maxAnnotationResults

    public val nextContinuationToken: kotlin.String? = builder.nextContinuationToken

    public val objectVersionId: kotlin.String? = builder.objectVersionId

    public val requestCharged: aws.sdk.kotlin.services.s3.model.RequestCharged? = builder.requestCharged

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ListObjectAnnotationsResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ListObjectAnnotationsResponse(")
        append("annotationCount=$annotationCount,")
        append("annotationPrefix=$annotationPrefix,")
        append("annotations=$annotations,")
        append("bucket=$bucket,")
        append("continuationToken=$continuationToken,")
        append("key=$key,")
        append("maxAnnotationResults=$maxAnnotationResults,")
        append("nextContinuationToken=$nextContinuationToken,")
        append("objectVersionId=$objectVersionId,")
        append("requestCharged=$requestCharged)")
    }

    override fun hashCode(): Int {
        // The Int fields serve as their own hash, and any null contributes 0, so an instance with
        // every property null hashes to 0. The repeated multiplication by 31 may overflow and wrap
        // silently, which Int arithmetic allows.
        var result = annotationCount ?: 0
        result = 31 * result + (annotationPrefix?.hashCode() ?: 0)
        result = 31 * result + (annotations?.hashCode() ?: 0)
        result = 31 * result + (bucket?.hashCode() ?: 0)
        result = 31 * result + (continuationToken?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (maxAnnotationResults ?: 0)
        result = 31 * result + (nextContinuationToken?.hashCode() ?: 0)
        result = 31 * result + (objectVersionId?.hashCode() ?: 0)
        result = 31 * result + (requestCharged?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        // Comparing exact runtime classes means a subclass instance is never equal to this one.
        if (other == null || this::class != other::class) return false

        other as ListObjectAnnotationsResponse

        if (annotationCount != other.annotationCount) return false
        if (annotationPrefix != other.annotationPrefix) return false
        // List equality compares elements in order, so two distinct lists with equal entries
        // match.
        if (annotations != other.annotations) return false
        if (bucket != other.bucket) return false
        if (continuationToken != other.continuationToken) return false
        if (key != other.key) return false
        if (maxAnnotationResults != other.maxAnnotationResults) return false
        if (nextContinuationToken != other.nextContinuationToken) return false
        if (objectVersionId != other.objectVersionId) return false
        if (requestCharged != other.requestCharged) return false

        return true
    }

    /**
     * With the default empty block, the result equals this instance but is a separate object.
     */
    public fun copy(block: Builder.() -> Unit = {}): ListObjectAnnotationsResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        public var annotationCount: kotlin.Int? = null

        public var annotationPrefix: kotlin.String? = null

        public var annotations: List<aws.sdk.kotlin.services.s3.model.AnnotationEntry>? = null

        public var bucket: kotlin.String? = null

        public var continuationToken: kotlin.String? = null

        public var key: kotlin.String? = null

        public var maxAnnotationResults: kotlin.Int? = null

        public var nextContinuationToken: kotlin.String? = null

        public var objectVersionId: kotlin.String? = null

        public var requestCharged: aws.sdk.kotlin.services.s3.model.RequestCharged? = null

        // This returns the Builder unchanged, and build never calls it.
        internal fun correctErrors(): Builder {
            return this
        }

        @kotlin.PublishedApi
        internal fun build(): ListObjectAnnotationsResponse = ListObjectAnnotationsResponse(this)

        @kotlin.PublishedApi
        internal constructor()

        // Every property is assigned directly, so the copy holds the same annotations list
        // reference as x.
        @kotlin.PublishedApi
        internal constructor(x: ListObjectAnnotationsResponse): this() {
            this.annotationCount = x.annotationCount
            this.annotationPrefix = x.annotationPrefix
            this.annotations = x.annotations
            this.bucket = x.bucket
            this.continuationToken = x.continuationToken
            this.key = x.key
            this.maxAnnotationResults = x.maxAnnotationResults
            this.nextContinuationToken = x.nextContinuationToken
            this.objectVersionId = x.objectVersionId
            this.requestCharged = x.requestCharged
        }
    }
}
