/*
 * Builds an ObjectVersion from one XML element, using the same tag-by-tag loop as the other
 * deserializers here. Scalar children are parsed as booleans, longs, strings, ISO 8601 timestamps
 * or enums. RestoreStatus and Owner are handed to their own document deserializers, which read
 * that child's nested tags. ChecksumAlgorithm children are collected into a list, and the builder
 * is corrected before it is built.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.ChecksumAlgorithm
import aws.sdk.kotlin.services.s3.model.ChecksumType
import aws.sdk.kotlin.services.s3.model.ObjectVersion
import aws.sdk.kotlin.services.s3.model.ObjectVersionStorageClass
import aws.smithy.kotlin.runtime.collections.createOrAppend
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.parseBoolean
import aws.smithy.kotlin.runtime.serde.parseLong
import aws.smithy.kotlin.runtime.serde.parseTimestamp
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader
import aws.smithy.kotlin.runtime.serde.xml.tryData
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Malformed text in any recognised child throws a DeserializationException that wraps the parse
 * error, and unknown children are skipped.
 */
fun deserializeObjectVersionDocument(reader: XmlTagReader): ObjectVersion {
    val builder = ObjectVersion.Builder()
    while (true) {
        // The loop ends when nextTag() returns null, meaning no children are left under this
        // element.
        val tag = reader.nextTag() ?: break
        when (tag.tagName) {
            "IsLatest" ->
                builder.isLatest = tag.tryData().parseBoolean().getOrElse { throw DeserializationException("expected (boolean: `com.amazonaws.s3#IsLatest`)", it) }
            "Key" ->
                builder.key = tag.tryData().getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ObjectKey`)", it) }
            "ETag" ->
                builder.eTag = tag.tryData().getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ETag`)", it) }
            "Size" ->
                builder.size = tag.tryData().parseLong().getOrElse { throw DeserializationException("expected (long: `com.amazonaws.s3#Size`)", it) }
            "RestoreStatus" ->
                builder.restoreStatus = deserializeRestoreStatusDocument(tag)
            "Owner" ->
                builder.owner = deserializeOwnerDocument(tag)
            "VersionId" ->
                builder.versionId = tag.tryData().getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ObjectVersionId`)", it) }
            "ChecksumType" ->
                builder.checksumType = runCatching { ChecksumType.fromValue(tag.tryData().getOrThrow()) }.getOrElse { throw DeserializationException("expected (enum: `com.amazonaws.s3#ChecksumType`)", it) }
            "StorageClass" ->
                builder.storageClass = runCatching { ObjectVersionStorageClass.fromValue(tag.tryData().getOrThrow()) }.getOrElse { throw DeserializationException("expected (enum: `com.amazonaws.s3#ObjectVersionStorageClass`)", it) }
            "ChecksumAlgorithm" -> {
                // runCatching wraps both reading the text and the fromValue conversion, so a
                // failure in either step produces the same "expected (enum: ...)" exception.
                val item = runCatching { ChecksumAlgorithm.fromValue(tag.tryData().getOrThrow()) }.getOrElse { throw DeserializationException("expected (enum: `com.amazonaws.s3#ChecksumAlgorithm`)", it) }
                // Unlike the scalar branches, repeated tags accumulate here instead of
                // overwriting. For example, ChecksumAlgorithm tags of CRC32 then SHA256 give a
                // list in that order.
                builder.checksumAlgorithm = createOrAppend(builder.checksumAlgorithm, item)
            }
            "LastModified" ->
                builder.lastModified = tag.tryData().parseTimestamp(TimestampFormat.ISO_8601).getOrElse { throw DeserializationException("expected (timestamp: `com.amazonaws.s3#LastModified`)", it) }
        }
        // Also covers the RestoreStatus and Owner branches, moving past anything their
        // deserializers left unread before the next sibling is fetched.
        tag.drop()
    }
    // Correction comes after every child has been applied and before build().
    builder.correctErrors()
    return builder.build()
}
