/*
 * Wraps content in a Material theme whose primary and secondary colors both use the given tint,
 * with dark or light base colors chosen by the system setting unless the caller overrides it.
 */
package com.evtatec.nebo.ui.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private fun darkColorPalette(tintColor: Color) = darkColors(
    primary = tintColor,
    secondary = tintColor,
)

private fun lightColorPalette(tintColor: Color) = lightColors(
    primary = tintColor,
    secondary = tintColor,
)

@Composable
fun NeboTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    tintColor: Color = NeBlue,
    content: @Composable() () -> Unit
) {
    // Only primary and secondary are overridden, so every other palette color keeps the Material
    // default.
    val colors = if (darkTheme) {
        darkColorPalette(tintColor)
    } else {
        lightColorPalette(tintColor)
    }

    MaterialTheme(
        content = content,
        colors = colors
    )
}
