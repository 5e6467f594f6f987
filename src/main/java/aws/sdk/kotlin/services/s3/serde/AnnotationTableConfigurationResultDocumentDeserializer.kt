/*
 * Reads an AnnotationTableConfigurationResult element by visiting each child tag and setting the
 * matching builder property. Text values are taken as strings, except ConfigurationState, which is
 * mapped to an AnnotationConfigurationState enum, and Error, which is a nested element parsed by
 * deserializeErrorDetailsDocument. A failure to read or convert a value becomes a
 * DeserializationException, and unrecognised tags are skipped.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.AnnotationConfigurationState
import aws.sdk.kotlin.services.s3.model.AnnotationTableConfigurationResult
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.xml.XmlTagReader
import aws.smithy.kotlin.runtime.serde.xml.tryData

fun deserializeAnnotationTableConfigurationResultDocument(reader: XmlTagReader): AnnotationTableConfigurationResult {
    val builder = AnnotationTableConfigurationResult.Builder()
    while (true) {
        val curr = reader.nextTag() ?: break
        when (curr.tagName) {
            "ConfigurationState" -> builder.configurationState = curr.tryData()
                .mapCatching { AnnotationConfigurationState.fromValue(it) }
                .getOrElse { throw DeserializationException("expected (enum: `com.amazonaws.s3#AnnotationConfigurationState`)", it) }
            "TableArn" -> builder.tableArn = curr.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#S3TablesArn`)", it) }
            "Role" -> builder.role = curr.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#Role`)", it) }
            "TableName" -> builder.tableName = curr.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#S3TablesName`)", it) }
            "Error" -> builder.error = deserializeErrorDetailsDocument(curr)
            "TableStatus" -> builder.tableStatus = curr.tryData()
                .getOrElse { throw DeserializationException("expected (string: `com.amazonaws.s3#MetadataTableStatus`)", it) }
            else -> {}
        }
        // skip whatever is left of the current tag
        curr.drop()
    }
    // Runs after the loop so it sees every parsed field, including any left unset because its tag
    // was absent, before build.
    builder.correctErrors()
    return builder.build()
}
