/*
 * Models the S3 error returned when adding an annotation would exceed the number of annotations
 * allowed on an object. It has no properties, so its Builder and correctErrors carry nothing and
 * build just calls the private constructor.
 */
package aws.sdk.kotlin.services.s3.model

/**
 *  <p>Returned when adding an annotation to an object would exceed the number of annotations
 *             allowed for that object.</p>
 */
class AnnotationLimitExceeded private constructor(builder: Builder) : aws.sdk.kotlin.services.s3.model.S3Exception() {
    /**
     * Every instance records Client as its error type in the inherited error metadata as soon as
     * it is constructed.
     */
    init {
        sdkErrorMetadata.attributes[aws.smithy.kotlin.runtime.ServiceErrorMetadata.ErrorType] = aws.smithy.kotlin.runtime.ServiceException.ErrorType.Client
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.s3.model.AnnotationLimitExceeded = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("AnnotationLimitExceeded(")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        return this::class.hashCode()
    }

    /**
     * With no state to compare, any two instances of exactly this class are equal, which matches
     * hashCode returning the class hash.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as AnnotationLimitExceeded

        return true
    }

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder {
        constructor()
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.s3.model.AnnotationLimitExceeded) : this()

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.s3.model.AnnotationLimitExceeded = AnnotationLimitExceeded(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
