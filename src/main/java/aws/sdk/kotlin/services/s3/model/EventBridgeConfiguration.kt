/*
 * Represents an EventBridge configuration that holds no fields, so all instances are
 * interchangeable: `toString` is fixed, `hashCode` comes from the class, and `equals` is true for
 * any instance of this class. The companion `invoke` runs the DSL block on a fresh Builder and
 * then calls `build`.
 */
package aws.sdk.kotlin.services.s3.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A container for specifying the configuration for Amazon EventBridge.
 */
public class EventBridgeConfiguration private constructor(builder: Builder) {
    override fun toString(): String = "EventBridgeConfiguration()"

    override fun hashCode(): Int = this::class.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as EventBridgeConfiguration

        return true
    }

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        /**
         * The source instance is ignored because there is no state to copy.
         */
        internal constructor(x: EventBridgeConfiguration) : this()

        @PublishedApi
        internal fun build(): EventBridgeConfiguration = EventBridgeConfiguration(this)

        internal fun correctErrors(): Builder = apply {
        }
    }

    public companion object {
        /**
         * Builds a [EventBridgeConfiguration] object
         */
        public inline operator fun invoke(block: Builder.() -> Unit): EventBridgeConfiguration =
            Builder().apply(block).build()
    }
}
