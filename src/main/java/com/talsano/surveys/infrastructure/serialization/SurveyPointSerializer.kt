/*
 * JSON-only serializer that picks the SurveyPoint subclass from the point's "answer_type". For
 * question and CTA points it first copies that type into the nested settings object, where the
 * polymorphic settings serializer needs it as the discriminator. The chosen serializer then
 * decodes through input.json, so surveyJson's module applies. Writing simply delegates to the
 * concrete subclass's serializer.
 */
package com.talsano.surveys.infrastructure.serialization

import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Reads a point as the subclass its answer_type names. The point's answer_type is copied into its
 * settings object, where it selects the settings class.
 */
object SurveyPointSerializer : KSerializer<SurveyPoint> {

    /**
     * Only a name. Points are handled as whole JSON elements.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("SurveyPoint")

    override fun deserialize(decoder: Decoder): SurveyPoint {
        val input = decoder as? JsonDecoder ?: throw SerializationException("Survey points are read from JSON only")
        val element = input.decodeJsonElement().jsonObject
        // A missing answer_type leaves this null, which fails the type lookup below.
        val answerType = element["answer_type"]?.jsonPrimitive?.content
        val settings = element["settings"] as? JsonObject
        // Settings that already carry answer_type are left alone. Otherwise, for a point with
        // answer_type T, the settings gain "answer_type": T. Adding "settings" to the element map
        // replaces the old entry rather than duplicating it.
        val withTypedSettings = if (settings != null && "answer_type" !in settings) {
            JsonObject(element + ("settings" to JsonObject(settings + ("answer_type" to JsonPrimitive(answerType)))))
        } else {
            element
        }
        // NPS, form and the three button types are matched explicitly. Every other known type is
        // read as a question point.
        val serializer: KSerializer<out SurveyPoint> = when (SurveyAnswerType.fromString(answerType)) {
            SurveyAnswerType.NPS -> SurveyNpsSurveyPoint.serializer()
            SurveyAnswerType.FORM -> SurveyFormSurveyPoint.serializer()
            SurveyAnswerType.BUTTON_NEXT,
            SurveyAnswerType.BUTTON_LINK,
            SurveyAnswerType.BUTTON_CLOSE -> SurveyCtaSurveyPoint.serializer()
            // When fromString gives null, decoding stops with a SerializationException naming the
            // raw type.
            null -> throw SerializationException("Unsupported answer type: $answerType")
            else -> SurveyQuestionSurveyPoint.serializer()
        }
        // NPS and form settings are plain classes, so they don't take the discriminator.
        val source = if (serializer == SurveyQuestionSurveyPoint.serializer() || serializer == SurveyCtaSurveyPoint.serializer()) {
            withTypedSettings
        } else {
            element
        }
        // Decoding through input.json keeps the caller's configuration, including
        // ignoreUnknownKeys.
        return input.json.decodeFromJsonElement(serializer, source)
    }

    /**
     * Writes whatever the concrete serializer produces, so the settings' discriminator comes from
     * the polymorphic settings serializer and is not copied back out.
     */
    override fun serialize(encoder: Encoder, value: SurveyPoint) {
        val output = encoder as? JsonEncoder ?: throw SerializationException("Survey points are written as JSON only")
        val element = when (value) {
            is SurveyQuestionSurveyPoint -> output.json.encodeToJsonElement(SurveyQuestionSurveyPoint.serializer(), value)
            is SurveyNpsSurveyPoint -> output.json.encodeToJsonElement(SurveyNpsSurveyPoint.serializer(), value)
            is SurveyFormSurveyPoint -> output.json.encodeToJsonElement(SurveyFormSurveyPoint.serializer(), value)
            is SurveyCtaSurveyPoint -> output.json.encodeToJsonElement(SurveyCtaSurveyPoint.serializer(), value)
            else -> throw SerializationException("Unsupported survey point: ${value.answerType}")
        }
        // Any subclass outside the four handled ones throws above, before anything is written.
        output.encodeJsonElement(element)
    }
}
