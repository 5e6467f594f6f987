/*
 * Describes a shared page as Gson reads and writes it, with each property tied to a JSON key by
 * @SerializedName and nested Metadata, Owner, Status and Visibility types. The secondary
 * constructor builds a minimal payload from timestamps, and publicationTimestamp turns
 * lastPublicationDate back into a number.
 */
package com.evtatec.nebo.dms.sharepage.api.entity

import com.google.gson.annotations.SerializedName

/**
 * A class holding the definition of a shared Page.
 */
data class PagePayload(
    @SerializedName("bigThumbnailURL")
    val bigThumbnailURL: String? = null,
    @SerializedName("contacts")
    val contacts: List<ContactModel>? = null,
    @SerializedName("contentURL")
    val contentURL: String? = null,
    @SerializedName("metadata")
    val metadata: Metadata,
    @SerializedName("owner")
    val owner: Owner? = null,
    @SerializedName("signature")
    val signature: String,
    @SerializedName("type")
    val pageType: String,
    @SerializedName("smallThumbnailURL")
    val smallThumbnailURL: String? = null,
    @SerializedName("status")
    val status: Status? = null,
    @SerializedName("timestamp")
    val timestamp: Long? = null,
    @SerializedName("upcomingStatus")
    val upcomingStatus: Status? = null,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("visibility")
    val visibility: Visibility? = null,
    @SerializedName("self")
    val self: String? = null,
    @SerializedName("lastPublicationDate")
    val lastPublicationDate: String? = null
) {
    /**
     * The two dates are kept as strings, while lastMetadataModificationDate stays a raw Long.
     */
    data class Metadata(
        @SerializedName("creationDate")
        val creationDate: String? = null,
        @SerializedName("lastModificationDate")
        val lastModificationDate: String? = null,
        @SerializedName("lastMetadataModificationDate")
        val lastMetadataModificationDate: Long? = null,
        @SerializedName("pageId")
        val pageId: String? = null,
        @SerializedName("pageTitle")
        val pageTitle: String? = null
    )

    /**
     * The JSON key for lastName is "lastname", all lower case, so the property name and the key
     * differ.
     */
    data class Owner(
        @SerializedName("email")
        val email: String? = null,
        @SerializedName("firstName")
        val firstName: String? = null,
        @SerializedName("lastname")
        val lastName: String? = null,
        @SerializedName("login")
        val login: String? = null
    )

    /**
     * The same enum is used for both status and upcomingStatus.
     */
    enum class Status {
        @SerializedName("PROCESSING")
        PROCESSING,

        @SerializedName("READY")
        READY,

        @SerializedName("UNSHARED")
        UNSHARED,

        @SerializedName("ERROR")
        ERROR
    }

    enum class Visibility {
        @SerializedName("PUBLIC")
        PUBLIC,

        @SerializedName("PRIVATE")
        PRIVATE
    }

    /**
     * Only metadata, signature, pageType and uuid are set here; every other property keeps its
     * null default. The creation and last-modification timestamps go through formatDateISO8601,
     * but lastMetadataModificationTimestampMicros is stored as given.
     */
    constructor(
        creationTimestampMicros: Long,
        lastModificationTimestampMicros: Long,
        lastMetadataModificationTimestampMicros: Long,
        pageId: String?,
        pageTitle: String?,
        pageType: String,
        signature: String,
        uuid: String
    ) : this(
        metadata = Metadata(
            creationDate = formatDateISO8601(creationTimestampMicros),
            lastModificationDate = formatDateISO8601(lastModificationTimestampMicros),
            lastMetadataModificationDate = lastMetadataModificationTimestampMicros,
            pageId = pageId,
            pageTitle = pageTitle
        ),
        signature = signature,
        pageType = pageType,
        uuid = uuid
    )

    /**
     * This is computed on each read and has no backing field. A null lastPublicationDate yields 0L
     * instead of a timestamp.
     */
    val publicationTimestamp: Long
        get() = lastPublicationDate?.let { parseTimestampISO8601(it) } ?: 0L
}
