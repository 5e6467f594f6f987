/*
 * Maps the wire strings for the status onto two singleton cases, plus an SdkUnknown wrapper that
 * keeps any other string, so parsing a value never fails.
 */
package aws.sdk.kotlin.services.s3.model

public sealed class SseKmsEncryptedObjectsStatus {
    public abstract val value: kotlin.String

    public object Disabled : SseKmsEncryptedObjectsStatus() {
        override val value: String = "Disabled"

        override fun toString(): String = value
    }

    public object Enabled : SseKmsEncryptedObjectsStatus() {
        override val value: String = "Enabled"

        override fun toString(): String = value
    }

    public data class SdkUnknown(
        override val value: kotlin.String
    ) : SseKmsEncryptedObjectsStatus() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Matching is exact and case sensitive: "Enabled" returns the Enabled object, while
         * "enabled" becomes SdkUnknown("enabled").
         */
        public fun fromValue(value: kotlin.String): SseKmsEncryptedObjectsStatus = when(value) {
            "Disabled" -> Disabled
            "Enabled" -> Enabled
            else -> SdkUnknown(value)
        }

        /**
         * Lists only the two known cases; SdkUnknown values never appear here.
         */
        public fun values(): List<SseKmsEncryptedObjectsStatus> = values

        private val values: List<SseKmsEncryptedObjectsStatus> by lazy {
            listOf(
                Disabled,
                Enabled
            )
        }
    }
}
