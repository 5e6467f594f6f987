package com.talsano.surveys.entities.survey.theme

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Header options of the theme; logoUrl is an image shown at the top of the survey.
 */
@Serializable
data class ThemeSettings(
    @SerialName("logo_url")
    val logoUrl: String? = null,
) {
    companion object {
        fun empty() = ThemeSettings()
    }
}
