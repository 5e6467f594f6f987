/*
 * Reads one AnnotationEntry element from XML by walking its child tags with an XmlTagReader and
 * copying each recognised value into an AnnotationEntry.Builder. Enum, long and timestamp children
 * are converted from their text, and a failure to read or convert any value is rethrown as a
 * DeserializationException naming the expected type. Unknown children are ignored, and the builder
 * is corrected and built once the reader runs out of tags.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.AnnotationEntry
import aws.sdk.kotlin.services.s3.model.ChecksumAlgorithm
import aws.sdk.kotlin.services.s3.model.ReplicationStatus
import aws.smithy.kotlin.runtime.collections.createOrAppend
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.parseLong
import aws.smithy.kotlin.runtime.serde.parseTimestamp
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader
import aws.smithy.kotlin.runtime.serde.xml.tryData
import aws.smithy.kotlin.runtime.time.TimestampFormat

fun deserializeAnnotationEntryDocument(reader: XmlTagReader): AnnotationEntry {
    val builder = AnnotationEntry.Builder()
    while (true) {
        // A null from nextTag means no children remain, so the loop stops there.
        val curr = reader.nextTag() ?: break
        when (curr.tagName) {
            "ReplicationStatus" -> builder.replicationStatus = curr.tryData()
                .mapCatching { ReplicationStatus.fromValue(it) }
                .getOrElse { throw DeserializationException("expected (enum: `com.amazonaws.s3#ReplicationStatus`)", it) }
            "ETag" -> builder.eTag = curr.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ETag`)", it) }
            "Size" -> builder.size = curr.tryData()
                .parseLong()
                .getOrElse { throw DeserializationException("expected (long: `com.amazonaws.s3#Size`)", it) }
            "AnnotationName" -> builder.annotationName = curr.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#AnnotationName`)", it) }
            "ChecksumAlgorithm" -> {
                val algorithm = curr.tryData()
                    .mapCatching { ChecksumAlgorithm.fromValue(it) }
                    .getOrElse { throw DeserializationException("expected (enum: `com.amazonaws.s3#ChecksumAlgorithm`)", it) }
                // ChecksumAlgorithm can appear more than once, and createOrAppend combines each
                // parsed value with what the builder already holds, so two such tags add up
                // instead of the later one replacing the earlier.
                builder.checksumAlgorithm = createOrAppend(builder.checksumAlgorithm, algorithm)
            }
            "LastModified" -> builder.lastModified = curr.tryData()
                .parseTimestamp(TimestampFormat.ISO_8601)
                .getOrElse { throw DeserializationException("expected (timestamp: `com.amazonaws.s3#LastModified`)", it) }
            else -> {}
        }
        // skip whatever is left of the current tag
        curr.drop()
    }
    // Called only after every child has been read, so it sees the final state of all fields before
    // build.
    builder.correctErrors()
    return builder.build()
}
