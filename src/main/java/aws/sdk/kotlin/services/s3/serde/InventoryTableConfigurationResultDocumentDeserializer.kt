/*
 * Builds an InventoryTableConfigurationResult from a result element's children. ConfigurationState
 * goes through InventoryConfigurationState.fromValue, and TableArn, TableName and TableStatus are
 * kept as plain strings. Error is handed to deserializeErrorDetailsDocument with the child tag as
 * its reader.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.InventoryConfigurationState
import aws.sdk.kotlin.services.s3.model.InventoryTableConfigurationResult
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader
import aws.smithy.kotlin.runtime.serde.xml.tryData

internal fun deserializeInventoryTableConfigurationResultDocument(reader: XmlTagReader): InventoryTableConfigurationResult {
    val builder = InventoryTableConfigurationResult.Builder()
    while (true) {
        // nextTag returns null once the element has no further children, which ends the loop at
        // once for an element with no children.
        val tag = reader.nextTag() ?: break
        // Unmatched tags fall through this when, which has no else branch, and are only dropped,
        // so unknown elements do not fail parsing; a repeated tag overwrites the earlier builder
        // value.
        when (tag.tagName) {
            "ConfigurationState" -> builder.configurationState = tag
                .tryData()
                .mapCatching { InventoryConfigurationState.fromValue(it) }
                .getOrElse { throw DeserializationException("expected (enum: `com.amazonaws.s3#InventoryConfigurationState`)", it) }
            "TableArn" -> builder.tableArn = tag.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#S3TablesArn`)", it) }
            "TableName" -> builder.tableName = tag.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#S3TablesName`)", it) }
            "Error" -> builder.error = deserializeErrorDetailsDocument(tag)
            "TableStatus" -> builder.tableStatus = tag.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#MetadataTableStatus`)", it) }
        }
        tag.drop()
    }
    builder.correctErrors()
    return builder.build()
}
