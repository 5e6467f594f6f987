/*
 * Theme kinds; "micro" is the only one and is Theme's default.
 */
package com.talsano.surveys.entities.survey.theme

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ThemeType {
    @SerialName("micro")
    MICRO,
}
