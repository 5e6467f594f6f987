/*
 * Wraps Compose content in a Material theme whose primary and secondary colours both come from one
 * tint. The darkTheme flag, which defaults to the system setting, picks the dark or light palette.
 * The dialog variant builds the same palette and then replaces only its background with a colour
 * the caller passes in.
 */
package com.evtatec.nebo.dms.ui.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.evtatec.nebo.ui.compose.NeBlue

/**
 * The dark palette keeps Material's dark defaults, except that the tint fills primary and
 * secondary and text on primary is white.
 */
private fun darkColorPalette(tintColor: Color) = darkColors(
    primary = tintColor,
    secondary = tintColor,
    onPrimary = Color.White
)

/**
 * The light palette forces white background and surface on top of the tint.
 */
private fun lightColorPalette(tintColor: Color) = lightColors(
    primary = tintColor,
    secondary = tintColor,
    background = Color.White,
    surface = Color.White
)

@Composable
fun NeboTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    tintColor: Color = NeBlue,
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = if (darkTheme) darkColorPalette(tintColor) else lightColorPalette(tintColor),
        content = content,
    )
}

@Composable
fun NeboDialogTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    tintColor: Color = NeBlue,
    backgroundColor: Color,
    content: @Composable () -> Unit
) {
    // copy keeps every other colour of the chosen palette, so in the light case the white surface
    // stays and only the background changes.
    MaterialTheme(
        colors = if (darkTheme) darkColorPalette(tintColor).copy(background = backgroundColor)
        else lightColorPalette(tintColor).copy(background = backgroundColor),
        content = content,
    )
}
