/*
 * Builds an InventoryEncryption from an element's child tags, passing SSE-S3 and SSE-KMS children
 * to their own deserializers; other tags are skipped, and a repeated tag overwrites the earlier
 * value.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.InventoryEncryption
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader

internal fun deserializeInventoryEncryptionDocument(reader: XmlTagReader): InventoryEncryption {
    val builder = InventoryEncryption.Builder()
    while (true) {
        val tag = reader.nextTag() ?: break
        when (tag.tagName) {
            "SSE-S3" -> builder.sses3 = deserializeSses3Document(tag)
            "SSE-KMS" -> builder.ssekms = deserializeSsekmsDocument(tag)
        }
        tag.drop()
    }
    builder.correctErrors()
    return builder.build()
}
