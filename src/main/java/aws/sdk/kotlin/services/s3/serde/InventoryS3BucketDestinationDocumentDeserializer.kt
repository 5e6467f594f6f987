/*
 * Builds an InventoryS3BucketDestination from a destination element's children. Prefix, AccountId
 * and Bucket are taken as text, Encryption is handed to deserializeInventoryEncryptionDocument
 * with the child tag as its reader, and Format is converted with InventoryFormat.fromValue.
 * Unknown tags are skipped, and a repeated tag replaces the earlier value.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.InventoryFormat
import aws.sdk.kotlin.services.s3.model.InventoryS3BucketDestination
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader
import aws.smithy.kotlin.runtime.serde.xml.tryData

internal fun deserializeInventoryS3BucketDestinationDocument(reader: XmlTagReader): InventoryS3BucketDestination {
    val builder = InventoryS3BucketDestination.Builder()
    while (true) {
        val tag = reader.nextTag() ?: break
        // For Format, mapCatching puts an exception from fromValue into the same Result as a text
        // read failure, so both end in one DeserializationException naming the enum type.
        when (tag.tagName) {
            "Prefix" -> builder.prefix = tag.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#Prefix`)", it) }
            "AccountId" -> builder.accountId = tag.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#AccountId`)", it) }
            "Encryption" -> builder.encryption = deserializeInventoryEncryptionDocument(tag)
            "Bucket" -> builder.bucket = tag.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#BucketName`)", it) }
            "Format" -> builder.format = tag
                .tryData()
                .mapCatching { InventoryFormat.fromValue(it) }
                .getOrElse { throw DeserializationException("expected (enum: `com.amazonaws.s3#InventoryFormat`)", it) }
        }
        tag.drop()
    }
    builder.correctErrors()
    return builder.build()
}
