/*
 * Builds a JournalTableConfigurationResult from a result element's children. TableArn, TableName
 * and TableStatus are read as plain strings, Error goes through deserializeErrorDetailsDocument,
 * and RecordExpiration goes through deserializeRecordExpirationDocument. Tags not listed are
 * skipped.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.JournalTableConfigurationResult
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader
import aws.smithy.kotlin.runtime.serde.xml.tryData

internal fun deserializeJournalTableConfigurationResultDocument(reader: XmlTagReader): JournalTableConfigurationResult {
    val builder = JournalTableConfigurationResult.Builder()
    while (true) {
        val tag = reader.nextTag() ?: break
        // A string child whose text cannot be read raises a DeserializationException naming the
        // expected shape, with the read failure as its cause.
        when (tag.tagName) {
            "TableArn" -> builder.tableArn = tag.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#S3TablesArn`)", it) }
            "TableName" -> builder.tableName = tag.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#S3TablesName`)", it) }
            "Error" -> builder.error = deserializeErrorDetailsDocument(tag)
            "RecordExpiration" -> builder.recordExpiration = deserializeRecordExpirationDocument(tag)
            "TableStatus" -> builder.tableStatus = tag.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#MetadataTableStatus`)", it) }
        }
        // Every child is dropped after its branch, including unmatched ones, before nextTag is
        // asked for the next sibling.
        tag.drop()
    }
    builder.correctErrors()
    return builder.build()
}
