/*
 * Builds an InventorySchedule from a schedule element, reading only the Frequency child and
 * converting its text through InventoryFrequency.fromValue; any other child tag is skipped.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.InventoryFrequency
import aws.sdk.kotlin.services.s3.model.InventorySchedule
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader
import aws.smithy.kotlin.runtime.serde.xml.tryData

internal fun deserializeInventoryScheduleDocument(reader: XmlTagReader): InventorySchedule {
    val builder = InventorySchedule.Builder()
    while (true) {
        val tag = reader.nextTag() ?: break
        // A text read failure and an exception thrown by fromValue both end in one
        // DeserializationException, with the original error as its cause.
        when (tag.tagName) {
            "Frequency" -> builder.frequency = tag
                .tryData()
                .mapCatching { InventoryFrequency.fromValue(it) }
                .getOrElse { throw DeserializationException("expected (enum: `com.amazonaws.s3#InventoryFrequency`)", it) }
        }
        tag.drop()
    }
    builder.correctErrors()
    return builder.build()
}
