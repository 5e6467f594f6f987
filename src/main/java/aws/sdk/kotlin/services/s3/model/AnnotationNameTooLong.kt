/*
 * Models the S3 error returned when an annotation name is too long. It holds no properties and
 * follows the same builder, invoke and equality pattern as the other model types, with an empty
 * Builder.
 */
package aws.sdk.kotlin.services.s3.model

/**
 *  Returned when an annotation name is too long.
 */
class AnnotationNameTooLong private constructor(builder: Builder) : aws.sdk.kotlin.services.s3.model.S3Exception() {
    /**
     * Each instance records Client as its error type in the inherited error metadata during
     * construction.
     */
    init {
        sdkErrorMetadata.attributes[aws.smithy.kotlin.runtime.ServiceErrorMetadata.ErrorType] = aws.smithy.kotlin.runtime.ServiceException.ErrorType.Client
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.s3.model.AnnotationNameTooLong = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("AnnotationNameTooLong(")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        return this::class.hashCode()
    }

    /**
     * Any two instances of exactly this class compare equal, which keeps equals consistent with
     * the class-based hashCode.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as AnnotationNameTooLong

        return true
    }

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder {
        constructor()
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.s3.model.AnnotationNameTooLong) : this()

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.s3.model.AnnotationNameTooLong = AnnotationNameTooLong(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
