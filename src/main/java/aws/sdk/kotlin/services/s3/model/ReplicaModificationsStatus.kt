package aws.sdk.kotlin.services.s3.model

/**
 * If the status is set to `Enabled`, Amazon S3 replicates modifications
 * by default.
 * If you want to filter out modifications to the metadata, which can be time-consuming,
 * use the `Filter` element to distinguish between object replicas and metadata
 * and only replicate changes to object replicas based on their prefix.
 * If you set `Replica modifications` to `Disabled`,
 * metadata changes for objects are not replicated to destination buckets,
 * although these modifications are replicated for object replicas.
 */
public sealed class ReplicaModificationsStatus {
    /**
     * The exact string form of the status. For SdkUnknown it is the raw string it was created
     * with.
     */
    public abstract val value: kotlin.String

    public object Disabled : ReplicaModificationsStatus() {
        override val value: kotlin.String = "Disabled"

        override fun toString(): kotlin.String = "Disabled"
    }

    public object Enabled : ReplicaModificationsStatus() {
        override val value: kotlin.String = "Enabled"

        override fun toString(): kotlin.String = "Enabled"
    }

    /**
     * Represents an enum value unknown to this SDK.
     */
    public data class SdkUnknown(override val value: kotlin.String) : ReplicaModificationsStatus() {
        /**
         * SdkUnknown is a data class, so two unknowns holding the same string are equal and hash
         * alike.
         */
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Matching is exact and case-sensitive: "enabled" becomes SdkUnknown("enabled"). Unknown
         * strings are kept rather than rejected, so their value comes back unchanged.
         */
        public fun fromValue(`value`: kotlin.String): ReplicaModificationsStatus = when (value) {
            "Disabled" -> Disabled
            "Enabled" -> Enabled
            else -> SdkUnknown(value)
        }

        /**
         * Built once on first use, so values() returns the same list on every call.
         */
        private val values: List<ReplicaModificationsStatus> by lazy {
            listOf(
                Disabled,
                Enabled,
            )
        }

        /**
         * Contains all known variants. Does not include SdkUnknown.
         */
        public fun values(): List<ReplicaModificationsStatus> = values
    }
}
