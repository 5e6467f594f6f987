/*
 * Builds an ObjectPart from the child tags of one XML element, reading checksum strings, the Size
 * long and the PartNumber integer. The caller passes a reader positioned on that element, and each
 * child is matched by tag name and stored in a builder field. When the children run out, the
 * builder is corrected and then built. Any text that cannot be read or parsed stops
 * deserialization with a DeserializationException naming the expected shape.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.ObjectPart
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.parseInt
import aws.smithy.kotlin.runtime.serde.parseLong
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader
import aws.smithy.kotlin.runtime.serde.xml.tryData

/**
 * Every field starts unset and stays unset if its tag never appears, so an element with no
 * children yields an ObjectPart built from an empty builder.
 */
fun deserializeObjectPartDocument(reader: XmlTagReader): ObjectPart {
    val builder = ObjectPart.Builder()
    while (true) {
        // nextTag() returns null once the element has no more children, and that null is the only
        // way out of the loop.
        val tag = reader.nextTag() ?: break
        // Tags with no matching branch are ignored rather than rejected, and a repeated tag
        // overwrites the earlier value. For example, <PartNumber>3</PartNumber> parses to 3, while
        // <Size>abc</Size> fails parseLong and throws "expected (long: ...)".
        when (tag.tagName) {
            "ChecksumXXHASH128" ->
                builder.checksumXxhash128 = tag.tryData().getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ChecksumXXHASH128`)", it) }
            "ChecksumMD5" ->
                builder.checksumMd5 = tag.tryData().getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ChecksumMD5`)", it) }
            "ChecksumCRC32C" ->
                builder.checksumCrc32C = tag.tryData().getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ChecksumCRC32C`)", it) }
            "ChecksumSHA256" ->
                builder.checksumSha256 = tag.tryData().getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ChecksumSHA256`)", it) }
            "ChecksumSHA512" ->
                builder.checksumSha512 = tag.tryData().getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ChecksumSHA512`)", it) }
            "Size" ->
                builder.size = tag.tryData().parseLong().getOrElse { throw DeserializationException("expected (long: `com.amazonaws.s3#Size`)", it) }
            "ChecksumCRC64NVME" ->
                builder.checksumCrc64Nvme = tag.tryData().getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ChecksumCRC64NVME`)", it) }
            "ChecksumXXHASH3" ->
                builder.checksumXxhash3 = tag.tryData().getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ChecksumXXHASH3`)", it) }
            "ChecksumXXHASH64" ->
                builder.checksumXxhash64 = tag.tryData().getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ChecksumXXHASH64`)", it) }
            "ChecksumSHA1" ->
                builder.checksumSha1 = tag.tryData().getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ChecksumSHA1`)", it) }
            "PartNumber" ->
                builder.partNumber = tag.tryData().parseInt().getOrElse { throw DeserializationException("expected (integer: `com.amazonaws.s3#PartNumber`)", it) }
            "ChecksumCRC32" ->
                builder.checksumCrc32 = tag.tryData().getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#ChecksumCRC32`)", it) }
        }
        // Runs for matched and unmatched tags alike, skipping whatever the child still holds so
        // that the next nextTag() call starts at the following sibling.
        tag.drop()
    }
    // Runs after the whole element is read, so the builder holds every field before build() is
    // called.
    builder.correctErrors()
    return builder.build()
}
