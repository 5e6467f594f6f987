/*
 * Reads one Rule element into an OwnershipControlsRule, taking only its ObjectOwnership child as
 * an enum and skipping every other child. Without that child the field stays unset before
 * correction and build.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.ObjectOwnership
import aws.sdk.kotlin.services.s3.model.OwnershipControlsRule
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader
import aws.smithy.kotlin.runtime.serde.xml.tryData

fun deserializeOwnershipControlsRuleDocument(reader: XmlTagReader): OwnershipControlsRule {
    val builder = OwnershipControlsRule.Builder()
    while (true) {
        val tag = reader.nextTag() ?: break
        if (tag.tagName == "ObjectOwnership") {
            // A repeated ObjectOwnership tag replaces the earlier value, and a failure while
            // reading the text or converting it throws a DeserializationException naming the
            // ObjectOwnership shape.
            builder.objectOwnership = runCatching { ObjectOwnership.fromValue(tag.tryData().getOrThrow()) }.getOrElse { throw DeserializationException("expected (enum: `com.amazonaws.s3#ObjectOwnership`)", it) }
        }
        tag.drop()
    }
    builder.correctErrors()
    return builder.build()
}
