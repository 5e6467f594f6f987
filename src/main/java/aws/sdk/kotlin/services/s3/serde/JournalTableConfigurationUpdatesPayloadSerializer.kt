/*
 * Serializes a JournalTableConfigurationUpdates to XML bytes under a JournalTableConfiguration
 * root in the S3 namespace, with RecordExpiration as its only field. The root descriptor is built
 * first; then one struct is opened, filled and closed before the bytes are taken.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.JournalTableConfigurationUpdates
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName
import aws.smithy.kotlin.runtime.serde.xml.XmlSerializer

internal fun serializeJournalTableConfigurationUpdatesPayloadWithXmlNameJournalTableConfiguration(input: JournalTableConfigurationUpdates): ByteArray {
    val serializer = XmlSerializer()
    val recordExpirationDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("RecordExpiration"))
    val rootDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("JournalTableConfiguration"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(recordExpirationDescriptor)
    }
    val objectStruct = serializer.beginStruct(rootDescriptor)
    // RecordExpiration is written through serializeRecordExpirationDocument only when it is
    // non-null; otherwise the root element has no child.
    input.recordExpiration?.let {
        objectStruct.field(recordExpirationDescriptor, it, ::serializeRecordExpirationDocument)
    }
    objectStruct.endStruct()
    return serializer.toByteArray()
}
