/*
 * Describes how a metadata table for annotations is set up: a required configuration state plus an
 * optional encryption configuration and an optional role string. Instances are immutable and can
 * only be made through the nested Builder, by the companion invoke lambda or by copy, which starts
 * from an existing value. The private constructor throws IllegalArgumentException if
 * configurationState is still null, and correctErrors can fill that field first. equals, hashCode
 * and toString take all three properties into account.
 */
package aws.sdk.kotlin.services.s3.model

/**
 *  The metadata table configuration for an annotation table
 */
class AnnotationTableConfiguration private constructor(builder: Builder) {
    /**
     *  The configuration state of the annotation table
     */
    val configurationState: aws.sdk.kotlin.services.s3.model.AnnotationConfigurationState = requireNotNull(builder.configurationState) { "A non-null value must be provided for configurationState" }
    /**
     * <p>The encryption configuration used for the metadata table.</p>
     */
    val encryptionConfiguration: aws.sdk.kotlin.services.s3.model.MetadataTableEncryptionConfiguration? = builder.encryptionConfiguration
    /**
     *  The role configuration for the annotation table
     */
    val role: kotlin.String? = builder.role

    /**
     * Applies the block to a fresh Builder and builds it, so a block that never sets
     * configurationState throws.
     */
    companion object {
        inline operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.s3.model.AnnotationTableConfiguration = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("AnnotationTableConfiguration(")
        append("configurationState=$configurationState,")
        append("encryptionConfiguration=$encryptionConfiguration,")
        append("role=$role)")
    }

    /**
     * Starts from configurationState, which is never null, then folds in the two optional
     * properties with multiplier 31, using 0 for null.
     */
    override fun hashCode(): kotlin.Int {
        var result = configurationState.hashCode()
        result = 31 * result + (encryptionConfiguration?.hashCode() ?: 0)
        result = 31 * result + (role?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as AnnotationTableConfiguration

        if (configurationState != other.configurationState) return false
        if (encryptionConfiguration != other.encryptionConfiguration) return false
        if (role != other.role) return false

        return true
    }

    /**
     * The Builder is loaded with all three current values, so for example copy { role = null }
     * changes only the role and leaves this instance untouched.
     */
    inline fun copy(block: AnnotationTableConfiguration.Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.s3.model.AnnotationTableConfiguration = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder {
        /**
         *  The configuration state of the annotation table
         */
        var configurationState: aws.sdk.kotlin.services.s3.model.AnnotationConfigurationState? = null
        /**
         * <p>The encryption configuration used for the metadata table.</p>
         */
        var encryptionConfiguration: aws.sdk.kotlin.services.s3.model.MetadataTableEncryptionConfiguration? = null
        /**
         *  The role configuration for the annotation table
         */
        var role: kotlin.String? = null

        constructor()
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.s3.model.AnnotationTableConfiguration) : this() {
            this.configurationState = x.configurationState
            this.encryptionConfiguration = x.encryptionConfiguration
            this.role = x.role
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.s3.model.AnnotationTableConfiguration = AnnotationTableConfiguration(this)

        // Builds the nested encryption configuration through its own invoke and replaces any
        // earlier value, so it can be written as encryptionConfiguration { ... } inside the outer
        // block.
        fun encryptionConfiguration(block: aws.sdk.kotlin.services.s3.model.MetadataTableEncryptionConfiguration.Builder.() -> kotlin.Unit) {
            this.encryptionConfiguration = aws.sdk.kotlin.services.s3.model.MetadataTableEncryptionConfiguration.invoke(block)
        }

        // Only configurationState is required; when it is unset it becomes SdkUnknown carrying the
        // text no value provided, so build succeeds, while encryptionConfiguration and role stay
        // null if they were never set.
        internal fun correctErrors(): Builder {
            if (configurationState == null) configurationState = aws.sdk.kotlin.services.s3.model.AnnotationConfigurationState.SdkUnknown("no value provided")
            return this
        }
    }
}
