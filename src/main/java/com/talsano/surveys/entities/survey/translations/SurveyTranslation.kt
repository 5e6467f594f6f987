/*
 * Holds one survey's translation as JSON gives it: point translations plus settings, whose only
 * content is messages.
 */
package com.talsano.surveys.entities.survey.translations

import com.talsano.surveys.entities.survey.SurveyMessages
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One survey (id) in one language (languageCode).
 */
@Serializable
data class SurveyTranslation(
    val id: String,
    @SerialName("language")
    val languageCode: String,
    val points: List<SurveyPointTranslation>? = null,
    val settings: Settings? = null,
) {
    /**
     * Every field is optional, so an empty object decodes with null messages.
     */
    @Serializable
    data class Settings(
        val messages: SurveyMessages? = null,
    )
}
