/*
 * One shared Json configuration. The network client uses it, and the custom serializers decode
 * nested values through input.json, so they inherit it. It tolerates unknown fields, leaves nulls
 * out of output, writes default values, and registers the fixed lists of subclasses that
 * polymorphic settings fields may hold.
 */
package com.talsano.surveys.infrastructure.serialization

import com.talsano.surveys.entities.survey.questions.cta.ButtonCloseCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.ButtonLinkCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.ButtonNextCtaSettings
import com.talsano.surveys.entities.survey.questions.cta.CtaSettings
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import com.talsano.surveys.entities.survey.questions.question.date.SurveyPointDateSettings
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.questions.question.rating.csat.SurveyPointCsatSettings
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings
import com.talsano.surveys.entities.survey.questions.question.smileyScale.SurveyPointSmileyScaleSettings
import com.talsano.surveys.entities.survey.questions.question.text.SurveyPointTextSettings
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * The JSON form of everything the SDK exchanges with the surveys server and keeps on the device.
 * Point settings are told apart by their "answer_type".
 */
internal val surveyJson = Json {
    // Fields the models do not declare are skipped instead of failing the whole decode.
    ignoreUnknownKeys = true
    // Null properties are omitted when writing, and a missing nullable property without a default
    // reads as null.
    explicitNulls = false
    // Defaults are written, so values like a default platform or version always reach the server.
    encodeDefaults = true
    // This key applies to every polymorphic hierarchy below, CTA settings included.
    classDiscriminator = "answer_type"
    serializersModule = SerializersModule {
        // A settings object must carry "answer_type" equal to one of these subclasses' serial
        // names. Any other value fails to decode.
        polymorphic(SurveyQuestionPointSettings::class) {
            subclass(SurveyPointSingleSettings::class)
            subclass(SurveyPointMultipleSettings::class)
            subclass(SurveyPointSmileyScaleSettings::class)
            subclass(SurveyPointCsatSettings::class)
            subclass(SurveyPointNumericalSettings::class)
            subclass(SurveyPointShapeSettings::class)
            subclass(SurveyPointDateSettings::class)
            subclass(SurveyPointTextSettings::class)
            subclass(SurveyPointMatrixSettings::class)
        }
        // CTA settings are chosen by the same "answer_type" key. SurveyPointSerializer copies that
        // key into the settings of CTA points as well as question points.
        polymorphic(CtaSettings::class) {
            subclass(ButtonNextCtaSettings::class)
            subclass(ButtonLinkCtaSettings::class)
            subclass(ButtonCloseCtaSettings::class)
        }
    }
}
