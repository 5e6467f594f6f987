/*
 * Carries an optional bucket key flag and a required key ARN, set on the Builder and copied into
 * the immutable object at build time. Only kmsKeyArn is checked, so a Builder without it throws
 * IllegalArgumentException, while a missing flag just stays null. copy, invoke and the Builder
 * copy constructor all go through build, so the same check applies to each.
 */
package aws.sdk.kotlin.services.s3.model

import aws.smithy.kotlin.runtime.SdkDsl

public class SsekmsEncryption private constructor(builder: Builder) {
    public val bucketKeyEnabled: Boolean? = builder.bucketKeyEnabled
    /**
     * Specifies the ARN of the AWS Key Management Service (AWS KMS) key to use for encryption.
     */
    public val kmsKeyArn: String = requireNotNull(builder.kmsKeyArn) { "A non-null value must be provided for kmsKeyArn" }

    override fun toString(): String = buildString {
        append("SsekmsEncryption(")
        append("bucketKeyEnabled=$bucketKeyEnabled,")
        // The ARN is hidden while the flag is printed, giving for example
        // SsekmsEncryption(bucketKeyEnabled=true,kmsKeyArn=*** Sensitive Data Redacted ***).
        append("kmsKeyArn=*** Sensitive Data Redacted ***")
        append(")")
    }

    override fun hashCode(): Int {
        // A null flag counts as 0, so with no flag the result is just the ARN's hash; with true it
        // is 1231 * 31 plus that hash.
        var result = bucketKeyEnabled?.hashCode() ?: 0
        result = 31 * result + (kmsKeyArn.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SsekmsEncryption

        // Null and false count as different here, so an object without the flag does not equal one
        // whose flag is false.
        if (bucketKeyEnabled != other.bucketKeyEnabled) return false
        if (kmsKeyArn != other.kmsKeyArn) return false

        return true
    }

    public fun copy(block: Builder.() -> Unit = {}): SsekmsEncryption {
        val builder = Builder(this)
        builder.apply(block)
        return builder.build()
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): SsekmsEncryption = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var bucketKeyEnabled: Boolean? = null
        /**
         * Specifies the ARN of the AWS Key Management Service (AWS KMS) key to use for encryption.
         */
        public var kmsKeyArn: String? = null

        public constructor()

        public constructor(x: SsekmsEncryption) : this() {
            this.bucketKeyEnabled = x.bucketKeyEnabled
            this.kmsKeyArn = x.kmsKeyArn
        }

        public fun build(): SsekmsEncryption = SsekmsEncryption(this)

        @PublishedApi
        internal fun correctErrors(): Builder {
            // Only the ARN is filled in; bucketKeyEnabled may stay null because the constructor
            // accepts it as it is.
            if (kmsKeyArn == null) kmsKeyArn = ""
            return this
        }
    }
}
