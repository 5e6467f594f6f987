/*
 * Collects every AnnotationEntry child of a list element in document order by passing each one to
 * deserializeAnnotationEntryDocument; other children are skipped, and an element with no matching
 * children gives an empty list.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.AnnotationEntry
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader

internal fun deserializeAnnotationListShape(reader: XmlTagReader): List<AnnotationEntry> {
    val list = mutableListOf<AnnotationEntry>()
    while (true) {
        val curr = reader.nextTag() ?: break
        if (curr.tagName == "AnnotationEntry") {
            list.add(deserializeAnnotationEntryDocument(curr))
        }
        curr.drop()
    }
    return list
}
