/*
 * Reads and writes colour ints as text for kotlinx.serialization through Android's Color parser.
 */
package com.talsano.surveys.infrastructure.serialization

import android.graphics.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A colour as its "#AARRGGBB" text.
 */
object ColorSerializer : KSerializer<Int> {
    /**
     * Declared as a string primitive, so the colour appears as a JSON string.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Color", PrimitiveKind.STRING)

    /**
     * parseColor also accepts "#RRGGBB" as opaque and throws IllegalArgumentException on text it
     * cannot parse.
     */
    override fun deserialize(decoder: Decoder): Int = Color.parseColor(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Int) {
        // %08X writes all 32 bits as eight hex digits, so 0x80FF0000 becomes "#80FF0000".
        encoder.encodeString(String.format("#%08X", value))
    }
}
