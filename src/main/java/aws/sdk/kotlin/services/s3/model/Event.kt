/*
 * Models the S3 bucket notification event types as an open enum. Each known event is a singleton
 * object that carries its wire string in `value`. `SdkUnknown` wraps any other string. `fromValue`
 * maps a string to the matching singleton and falls back to `SdkUnknown`, so `fromValue(s).value
 * == s` for every input. `values()` returns the known singletons, listed in the same order as the
 * `fromValue` branches. Known events compare by identity, while `SdkUnknown` compares by its
 * string.
 */
package aws.sdk.kotlin.services.s3.model

/**
 * The bucket event for which to send notifications.
 */
sealed class Event {
    /** The raw string value of this event. */
    public abstract val value: String

    /**
     * `value` holds the wire form with the lowercase "s3:" prefix, while `toString` gives the
     * object's name, so this one prints "S3IntelligentTiering" rather than
     * "s3:IntelligentTiering".
     */
    public object S3IntelligentTiering : Event() {
        override val value: String = "s3:IntelligentTiering"
        override fun toString(): String = "S3IntelligentTiering"
    }
    /**
     * The trailing ":*" is part of the literal string, and `fromValue` matches it only exactly.
     * "s3:LifecycleExpiration:*" yields this object and is not expanded into the Delete or
     * DeleteMarkerCreated objects below.
     */
    public object S3LifecycleExpiration : Event() {
        override val value: String = "s3:LifecycleExpiration:*"
        override fun toString(): String = "S3LifecycleExpiration"
    }
    public object S3LifecycleExpirationDelete : Event() {
        override val value: String = "s3:LifecycleExpiration:Delete"
        override fun toString(): String = "S3LifecycleExpirationDelete"
    }
    public object S3LifecycleExpirationDeleteMarkerCreated : Event() {
        override val value: String = "s3:LifecycleExpiration:DeleteMarkerCreated"
        override fun toString(): String = "S3LifecycleExpirationDeleteMarkerCreated"
    }
    public object S3LifecycleTransition : Event() {
        override val value: String = "s3:LifecycleTransition"
        override fun toString(): String = "S3LifecycleTransition"
    }
    public object S3ObjectAclPut : Event() {
        override val value: String = "s3:ObjectAcl:Put"
        override fun toString(): String = "S3ObjectAclPut"
    }
    public object S3ObjectAnnotation : Event() {
        override val value: String = "s3:ObjectAnnotation:*"
        override fun toString(): String = "S3ObjectAnnotation"
    }
    public object S3ObjectAnnotationDelete : Event() {
        override val value: String = "s3:ObjectAnnotation:Delete"
        override fun toString(): String = "S3ObjectAnnotationDelete"
    }
    public object S3ObjectAnnotationPut : Event() {
        override val value: String = "s3:ObjectAnnotation:Put"
        override fun toString(): String = "S3ObjectAnnotationPut"
    }
    /**
     * Object names follow the wire string with the colons and any "*" removed and "s3"
     * capitalised. For example, "s3:ObjectCreated:CompleteMultipartUpload" becomes
     * S3ObjectCreatedCompleteMultipartUpload, and "s3:ObjectCreated:*" becomes this object.
     */
    public object S3ObjectCreated : Event() {
        override val value: String = "s3:ObjectCreated:*"
        override fun toString(): String = "S3ObjectCreated"
    }
    public object S3ObjectCreatedCompleteMultipartUpload : Event() {
        override val value: String = "s3:ObjectCreated:CompleteMultipartUpload"
        override fun toString(): String = "S3ObjectCreatedCompleteMultipartUpload"
    }
    public object S3ObjectCreatedCopy : Event() {
        override val value: String = "s3:ObjectCreated:Copy"
        override fun toString(): String = "S3ObjectCreatedCopy"
    }
    public object S3ObjectCreatedPost : Event() {
        override val value: String = "s3:ObjectCreated:Post"
        override fun toString(): String = "S3ObjectCreatedPost"
    }
    public object S3ObjectCreatedPut : Event() {
        override val value: String = "s3:ObjectCreated:Put"
        override fun toString(): String = "S3ObjectCreatedPut"
    }
    public object S3ObjectRemoved : Event() {
        override val value: String = "s3:ObjectRemoved:*"
        override fun toString(): String = "S3ObjectRemoved"
    }
    public object S3ObjectRemovedDelete : Event() {
        override val value: String = "s3:ObjectRemoved:Delete"
        override fun toString(): String = "S3ObjectRemovedDelete"
    }
    public object S3ObjectRemovedDeleteMarkerCreated : Event() {
        override val value: String = "s3:ObjectRemoved:DeleteMarkerCreated"
        override fun toString(): String = "S3ObjectRemovedDeleteMarkerCreated"
    }
    public object S3ObjectRestore : Event() {
        override val value: String = "s3:ObjectRestore:*"
        override fun toString(): String = "S3ObjectRestore"
    }
    public object S3ObjectRestoreCompleted : Event() {
        override val value: String = "s3:ObjectRestore:Completed"
        override fun toString(): String = "S3ObjectRestoreCompleted"
    }
    public object S3ObjectRestoreDelete : Event() {
        override val value: String = "s3:ObjectRestore:Delete"
        override fun toString(): String = "S3ObjectRestoreDelete"
    }
    public object S3ObjectRestorePost : Event() {
        override val value: String = "s3:ObjectRestore:Post"
        override fun toString(): String = "S3ObjectRestorePost"
    }
    public object S3ObjectTagging : Event() {
        override val value: String = "s3:ObjectTagging:*"
        override fun toString(): String = "S3ObjectTagging"
    }
    public object S3ObjectTaggingDelete : Event() {
        override val value: String = "s3:ObjectTagging:Delete"
        override fun toString(): String = "S3ObjectTaggingDelete"
    }
    public object S3ObjectTaggingPut : Event() {
        override val value: String = "s3:ObjectTagging:Put"
        override fun toString(): String = "S3ObjectTaggingPut"
    }
    public object S3ReducedRedundancyLostObject : Event() {
        override val value: String = "s3:ReducedRedundancyLostObject"
        override fun toString(): String = "S3ReducedRedundancyLostObject"
    }
    public object S3Replication : Event() {
        override val value: String = "s3:Replication:*"
        override fun toString(): String = "S3Replication"
    }
    public object S3ReplicationOperationFailedReplication : Event() {
        override val value: String = "s3:Replication:OperationFailedReplication"
        override fun toString(): String = "S3ReplicationOperationFailedReplication"
    }
    public object S3ReplicationOperationMissedThreshold : Event() {
        override val value: String = "s3:Replication:OperationMissedThreshold"
        override fun toString(): String = "S3ReplicationOperationMissedThreshold"
    }
    public object S3ReplicationOperationNotTracked : Event() {
        override val value: String = "s3:Replication:OperationNotTracked"
        override fun toString(): String = "S3ReplicationOperationNotTracked"
    }
    public object S3ReplicationOperationReplicatedAfterThreshold : Event() {
        override val value: String = "s3:Replication:OperationReplicatedAfterThreshold"
        override fun toString(): String = "S3ReplicationOperationReplicatedAfterThreshold"
    }
    /**
     * As a data class, equality and hashCode come from `value`, so two `SdkUnknown("s3:Foo")`
     * instances are equal and print as "SdkUnknown(s3:Foo)". An `SdkUnknown` built directly from a
     * known string such as "s3:ObjectCreated:Put" is not equal to `S3ObjectCreatedPut`, even
     * though both report the same `value`.
     */
    public data class SdkUnknown(override val value: String) : Event() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Matching is exact and case-sensitive and never throws, so "", "S3:ObjectCreated:Put" and
         * "s3:ObjectCreated:put" all become `SdkUnknown`. A new known object needs a branch here
         * and an entry in the `values` list. Without the branch, its own string would come back as
         * `SdkUnknown`.
         */
        public fun fromValue(value: String): Event = when (value) {
            "s3:IntelligentTiering" -> S3IntelligentTiering
            "s3:LifecycleExpiration:*" -> S3LifecycleExpiration
            "s3:LifecycleExpiration:Delete" -> S3LifecycleExpirationDelete
            "s3:LifecycleExpiration:DeleteMarkerCreated" -> S3LifecycleExpirationDeleteMarkerCreated
            "s3:LifecycleTransition" -> S3LifecycleTransition
            "s3:ObjectAcl:Put" -> S3ObjectAclPut
            "s3:ObjectAnnotation:*" -> S3ObjectAnnotation
            "s3:ObjectAnnotation:Delete" -> S3ObjectAnnotationDelete
            "s3:ObjectAnnotation:Put" -> S3ObjectAnnotationPut
            "s3:ObjectCreated:*" -> S3ObjectCreated
            "s3:ObjectCreated:CompleteMultipartUpload" -> S3ObjectCreatedCompleteMultipartUpload
            "s3:ObjectCreated:Copy" -> S3ObjectCreatedCopy
            "s3:ObjectCreated:Post" -> S3ObjectCreatedPost
            "s3:ObjectCreated:Put" -> S3ObjectCreatedPut
            "s3:ObjectRemoved:*" -> S3ObjectRemoved
            "s3:ObjectRemoved:Delete" -> S3ObjectRemovedDelete
            "s3:ObjectRemoved:DeleteMarkerCreated" -> S3ObjectRemovedDeleteMarkerCreated
            "s3:ObjectRestore:*" -> S3ObjectRestore
            "s3:ObjectRestore:Completed" -> S3ObjectRestoreCompleted
            "s3:ObjectRestore:Delete" -> S3ObjectRestoreDelete
            "s3:ObjectRestore:Post" -> S3ObjectRestorePost
            "s3:ObjectTagging:*" -> S3ObjectTagging
            "s3:ObjectTagging:Delete" -> S3ObjectTaggingDelete
            "s3:ObjectTagging:Put" -> S3ObjectTaggingPut
            "s3:ReducedRedundancyLostObject" -> S3ReducedRedundancyLostObject
            "s3:Replication:*" -> S3Replication
            "s3:Replication:OperationFailedReplication" -> S3ReplicationOperationFailedReplication
            "s3:Replication:OperationMissedThreshold" -> S3ReplicationOperationMissedThreshold
            "s3:Replication:OperationNotTracked" -> S3ReplicationOperationNotTracked
            "s3:Replication:OperationReplicatedAfterThreshold" -> S3ReplicationOperationReplicatedAfterThreshold
            else -> SdkUnknown(value)
        }

        /**
         * Built on first access through Kotlin's default synchronized `lazy`, then shared: every
         * call to `values()` returns this same read-only list of the 30 known objects. The list
         * never contains any `SdkUnknown` instance.
         */
        private val values: List<Event> by lazy {
            listOf(
                S3IntelligentTiering,
                S3LifecycleExpiration,
                S3LifecycleExpirationDelete,
                S3LifecycleExpirationDeleteMarkerCreated,
                S3LifecycleTransition,
                S3ObjectAclPut,
                S3ObjectAnnotation,
                S3ObjectAnnotationDelete,
                S3ObjectAnnotationPut,
                S3ObjectCreated,
                S3ObjectCreatedCompleteMultipartUpload,
                S3ObjectCreatedCopy,
                S3ObjectCreatedPost,
                S3ObjectCreatedPut,
                S3ObjectRemoved,
                S3ObjectRemovedDelete,
                S3ObjectRemovedDeleteMarkerCreated,
                S3ObjectRestore,
                S3ObjectRestoreCompleted,
                S3ObjectRestoreDelete,
                S3ObjectRestorePost,
                S3ObjectTagging,
                S3ObjectTaggingDelete,
                S3ObjectTaggingPut,
                S3ReducedRedundancyLostObject,
                S3Replication,
                S3ReplicationOperationFailedReplication,
                S3ReplicationOperationMissedThreshold,
                S3ReplicationOperationNotTracked,
                S3ReplicationOperationReplicatedAfterThreshold,
            )
        }

        /**
         * Return the list of values that are known at the time this SDK was generated.
         *
         * ## Note:
         * For an open enum such as this one, this list indicates the complete set of known members at the time this SDK
         * was generated. Calling [`Event.fromValue`][fromValue] with a value not existing in this collection
         * returns an [SdkUnknown] that is _not_ an element of this collection.
         */
        public fun values(): List<Event> = values
    }
}
