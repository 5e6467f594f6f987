/*
 * Reads the children of one XML element into a CommonPrefix, taking only the Prefix tag's text and
 * skipping every other tag.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.CommonPrefix
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader
import aws.smithy.kotlin.runtime.serde.xml.tryData

fun deserializeCommonPrefixDocument(reader: XmlTagReader): CommonPrefix {
    val builder = CommonPrefix.Builder()
    loop@ while (true) {
        // The loop ends when nextTag returns null; a repeated Prefix keeps the last value, and
        // unreadable text becomes a DeserializationException.
        val tag0 = reader.nextTag() ?: break@loop
        when (tag0.tagName) {
            "Prefix" -> builder.prefix = tag0.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#Prefix`)", it) }
            else -> {}
        }
        // skip whatever remains of the current element
        tag0.drop()
    }
    builder.correctErrors()
    return builder.build()
}
