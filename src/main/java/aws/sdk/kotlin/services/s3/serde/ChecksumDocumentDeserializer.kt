/*
 * Reads the child elements of one XML element into a Checksum, mapping each known tag name to one
 * builder property. The loop pulls child tags from the XmlTagReader until it returns null, sets
 * the matching field from the tag's text, and then drops the tag so the reader moves on to the
 * next sibling. Text that cannot be read, or a ChecksumType value that fromValue rejects, is
 * rethrown as a DeserializationException naming the expected shape. Tags it does not recognise are
 * skipped without error.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.Checksum
import aws.sdk.kotlin.services.s3.model.ChecksumType
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader
import aws.smithy.kotlin.runtime.serde.xml.tryData

/**
 * The reader must already be positioned at the element's children; the function consumes all of
 * them, and tags that never appear leave their builder properties at their initial values.
 */
fun deserializeChecksumDocument(reader: XmlTagReader): Checksum {
    val builder = Checksum.Builder()
    loop@ while (true) {
        // A null tag means no children remain; if a tag name appears twice, the later value
        // overwrites the earlier one.
        val tag0 = reader.nextTag() ?: break@loop
        when (tag0.tagName) {
            "ChecksumCRC32" -> builder.checksumCrc32 = tag0.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ChecksumCRC32`)", it) }
            "ChecksumCRC32C" -> builder.checksumCrc32C = tag0.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ChecksumCRC32C`)", it) }
            "ChecksumCRC64NVME" -> builder.checksumCrc64Nvme = tag0.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ChecksumCRC64NVME`)", it) }
            "ChecksumMD5" -> builder.checksumMd5 = tag0.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ChecksumMD5`)", it) }
            "ChecksumSHA1" -> builder.checksumSha1 = tag0.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ChecksumSHA1`)", it) }
            "ChecksumSHA256" -> builder.checksumSha256 = tag0.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ChecksumSHA256`)", it) }
            "ChecksumSHA512" -> builder.checksumSha512 = tag0.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ChecksumSHA512`)", it) }
            "ChecksumXXHASH3" -> builder.checksumXxhash3 = tag0.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ChecksumXXHASH3`)", it) }
            "ChecksumXXHASH64" -> builder.checksumXxhash64 = tag0.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ChecksumXXHASH64`)", it) }
            "ChecksumXXHASH128" -> builder.checksumXxhash128 = tag0.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ChecksumXXHASH128`)", it) }
            "ChecksumType" -> builder.checksumType = tag0.tryData()
                .mapCatching { ChecksumType.fromValue(it) }
                .getOrElse { throw DeserializationException("expected (enum: `com.amazonaws.s3#ChecksumType`)", it) }
            else -> {}
        }
        // skip whatever remains of the current element
        tag0.drop()
    }
    // Runs once, after every child has been applied and before build.
    builder.correctErrors()
    return builder.build()
}
