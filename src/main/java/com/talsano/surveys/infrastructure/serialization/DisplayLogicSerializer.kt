/*
 * Custom JSON-only serializer for DisplayLogic. Reading takes the raw JSON object, normalises
 * "values" into a list of texts, and reads survey_point_id and condition leniently as nullable.
 * Writing leaves out null fields and always writes values as an array of strings, so a number read
 * in comes back out as a quoted string.
 */
package com.talsano.surveys.infrastructure.serialization

import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.contentOrNull

/**
 * Reads a display condition whatever its kind: values may come as numbers or texts, alone or in a
 * list, and are kept as texts.
 */
object DisplayLogicSerializer : KSerializer<DisplayLogic> {

    /**
     * Only names the type. The JSON is handled as a whole element, so no element list is declared.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("DisplayLogic")

    override fun deserialize(decoder: Decoder): DisplayLogic {
        // Any non-JSON format is rejected, because the lenient reading needs the JsonElement tree.
        val input = decoder as? JsonDecoder ?: throw SerializationException("Display logic is read from JSON only")
        // jsonObject throws if the display logic is not a JSON object.
        val element = input.decodeJsonElement().jsonObject
        // JsonNull is itself a JsonPrimitive, so its branch must come first. Otherwise null would
        // become "null". For example, 5 gives ["5"], [1,"a",null] gives ["1","a",""], and an
        // object gives an empty list.
        val values = when (val raw = element["values"]) {
            is JsonArray -> raw.map { (it as? JsonPrimitive)?.contentOrNull.orEmpty() }
            is JsonNull -> emptyList()
            is JsonPrimitive -> listOf(raw.content)
            else -> emptyList()
        }
        // A missing or non-numeric survey_point_id becomes null, as does a missing or null
        // condition.
        return DisplayLogic(
            surveyPointId = (element["survey_point_id"] as? JsonPrimitive)?.longOrNull,
            condition = (element["condition"] as? JsonPrimitive)?.contentOrNull,
            values = values,
        )
    }

    /**
     * Writes the same key names it reads, so the output can be read back by deserialize.
     */
    override fun serialize(encoder: Encoder, value: DisplayLogic) {
        val output = encoder as? JsonEncoder ?: throw SerializationException("Display logic is written as JSON only")
        // listOfNotNull drops the absent optional fields, while "values" is written even when
        // empty.
        output.encodeJsonElement(
            JsonObject(
                listOfNotNull(
                    value.surveyPointId?.let { "survey_point_id" to JsonPrimitive(it) },
                    value.condition?.let { "condition" to JsonPrimitive(it) },
                    "values" to JsonArray(value.values.map { JsonPrimitive(it) }),
                ).toMap()
            )
        )
    }
}
