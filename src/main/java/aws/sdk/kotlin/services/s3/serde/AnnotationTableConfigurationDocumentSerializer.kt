/*
 * Writes an AnnotationTableConfiguration as an XML struct in the S3 namespace. The three field
 * descriptors are created first, registered on the object descriptor and then reused when each
 * value is written, so a field has to be both registered and written with the same descriptor.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.AnnotationTableConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

fun serializeAnnotationTableConfigurationDocument(serializer: Serializer, input: AnnotationTableConfiguration) {
    val configurationStateDescriptor = SdkFieldDescriptor(SerialKind.Enum, XmlSerialName("ConfigurationState"))
    val encryptionConfigurationDescriptor = SdkFieldDescriptor(SerialKind.Struct, XmlSerialName("EncryptionConfiguration"))
    val roleDescriptor = SdkFieldDescriptor(SerialKind.String, XmlSerialName("Role"))
    val objectDescriptor = SdkObjectDescriptor.build {
        trait(XmlSerialName("AnnotationTableConfiguration"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(configurationStateDescriptor)
        field(encryptionConfigurationDescriptor)
        field(roleDescriptor)
    }
    val struct = serializer.beginStruct(objectDescriptor)
    // configurationState is written unconditionally as its enum string, while
    // encryptionConfiguration and role are emitted only when non-null; the encryption
    // configuration goes out as a nested struct through
    // serializeMetadataTableEncryptionConfigurationDocument.
    struct.field(configurationStateDescriptor, input.configurationState.value)
    input.encryptionConfiguration?.let { struct.field(encryptionConfigurationDescriptor, it, ::serializeMetadataTableEncryptionConfigurationDocument) }
    input.role?.let { struct.field(roleDescriptor, it) }
    struct.endStruct()
}
