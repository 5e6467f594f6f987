/*
 * Models an operation result that carries no fields, created through the companion's builder DSL.
 * With no state to compare, any two instances of this class are equal.
 */
package aws.sdk.kotlin.services.s3.model

public class RenameObjectResponse private constructor(builder: Builder) {

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): RenameObjectResponse = Builder().apply(block).build()
    }

    override fun toString(): String = "RenameObjectResponse(" + ")"

    /**
     * Hashes by class only, matching equals, which treats every instance of this class as equal.
     */
    override fun hashCode(): Int = this::class.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as RenameObjectResponse

        return true
    }

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {

        public constructor()

        @kotlin.Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE", "UNUSED_PARAMETER")
        @kotlin.PublishedApi
        internal constructor(x: RenameObjectResponse) : this() {
        }

        @PublishedApi
        internal fun build(): RenameObjectResponse = RenameObjectResponse(this)

        /**
         * Returns the builder unchanged because there are no fields to default.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
