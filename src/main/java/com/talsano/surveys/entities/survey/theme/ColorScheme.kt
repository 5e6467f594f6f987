package com.talsano.surveys.entities.survey.theme

import androidx.annotation.ColorInt
import com.talsano.surveys.infrastructure.serialization.ColorSerializer
import kotlinx.serialization.Serializable

/**
 * The theme colours; JSON gives them as "#RRGGBB" or "#AARRGGBB".
 */
@Serializable
data class ColorScheme(
    @ColorInt
    @Serializable(with = ColorSerializer::class)
    val answer: Int,
    @ColorInt
    @Serializable(with = ColorSerializer::class)
    val question: Int,
    @ColorInt
    @Serializable(with = ColorSerializer::class)
    val background: Int,
    @ColorInt
    @Serializable(with = ColorSerializer::class)
    val button: Int,
)
