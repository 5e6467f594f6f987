/*
 * Collects each Rule child of an XML element into the rules list of an OwnershipControls, ignoring
 * other children, then corrects and builds the result.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.OwnershipControls
import aws.smithy.kotlin.runtime.collections.createOrAppend
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader

fun deserializeOwnershipControlsDocument(reader: XmlTagReader): OwnershipControls {
    val builder = OwnershipControls.Builder()
    while (true) {
        val tag = reader.nextTag() ?: break
        // Each Rule is read by its own deserializer and appended, so two Rule tags give a two-item
        // list in document order.
        if (tag.tagName == "Rule") {
            val item = deserializeOwnershipControlsRuleDocument(tag)
            builder.rules = createOrAppend(builder.rules, item)
        }
        tag.drop()
    }
    builder.correctErrors()
    return builder.build()
}
