/*
 * Carries an integration payload's text map through kotlinx.serialization by delegating to a
 * String-to-String map serializer.
 */
package com.talsano.surveys.infrastructure.serialization

import com.talsano.surveys.IntegrationPayload
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * An integration payload as a JSON object of texts.
 */
object IntegrationPayloadSerializer : KSerializer<IntegrationPayload> {
    private val mapSerializer = MapSerializer(String.serializer(), String.serializer())

    /**
     * Reusing the map's descriptor makes formats treat the payload exactly as that map.
     */
    override val descriptor: SerialDescriptor = mapSerializer.descriptor

    /**
     * A JSON value that is not a string fails decoding, because both keys and values use
     * String.serializer.
     */
    override fun deserialize(decoder: Decoder) = IntegrationPayload(decoder.decodeSerializableValue(mapSerializer))

    override fun serialize(encoder: Encoder, value: IntegrationPayload) {
        // Writes value.values directly, so the payload has no wrapper object.
        encoder.encodeSerializableValue(mapSerializer, value.values)
    }
}
