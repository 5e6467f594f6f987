/*
 * Models a value with no fields: the Builder carries nothing, so every built instance is alike,
 * and the class offers no copy method.
 */
package aws.sdk.kotlin.services.s3.model

import aws.smithy.kotlin.runtime.SdkDsl

public class Sses3 private constructor(builder: Builder) {

    override fun toString(): String = buildString {
        append("Sses3(")
        append(")")
    }

    override fun hashCode(): Int {
        // Hashing the class instead of any field gives all instances the same hash, which matches
        // equals returning true for any two Sses3 objects.
        return this::class.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Sses3


        return true
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): Sses3 = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {

        public constructor()

        public constructor(x: Sses3) : this() {
        }

        public fun build(): Sses3 = Sses3(this)

        @PublishedApi
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
