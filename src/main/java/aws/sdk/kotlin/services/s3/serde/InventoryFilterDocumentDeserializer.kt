/*
 * Builds an InventoryFilter from a filter element's children, keeping only the Prefix text and
 * skipping other tags. If the Prefix text cannot be read, the failure is rethrown as a
 * DeserializationException that carries the original error as its cause.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.InventoryFilter
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader
import aws.smithy.kotlin.runtime.serde.xml.tryData

internal fun deserializeInventoryFilterDocument(reader: XmlTagReader): InventoryFilter {
    val builder = InventoryFilter.Builder()
    while (true) {
        val tag = reader.nextTag() ?: break
        when (tag.tagName) {
            "Prefix" -> builder.prefix = tag.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#Prefix`)", it) }
        }
        tag.drop()
    }
    builder.correctErrors()
    return builder.build()
}
