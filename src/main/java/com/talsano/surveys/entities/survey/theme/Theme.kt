/*
 * Holds the survey's theme as read from JSON. "colors" is required, while type and settings fall
 * back to MICRO and empty settings.
 */
package com.talsano.surveys.entities.survey.theme

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Theme(
    val type: ThemeType = ThemeType.MICRO,
    @SerialName("colors")
    val colorScheme: ColorScheme,
    val settings: ThemeSettings = ThemeSettings.empty(),
)
