/*
 * Defines fixed light and dark Material 3 color schemes and a composable theme that picks one from
 * a dark-mode flag, swaps in the app's brand color as primary, and wraps the given content in
 * MaterialTheme. Colors such as NeBlue and the UIGray shades come from elsewhere in the same
 * package.
 */
package com.evtatec.nebo.main.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.evtatec.nebo.R

/**
 * Light palette. Its primary entry is always replaced inside NeboTheme, so NeBlue reaches the UI
 * only through secondary and the other roles. Every surface container level is white except
 * surfaceContainerLow.
 */
private val NeboLightColorScheme = lightColorScheme(
    primary = NeBlue,
    secondary = NeBlue,
    tertiary = NeBlueDark,
    onPrimary = Color.White,
    onSecondary = Color.White,
    primaryContainer = NeBlueDesaturated,
    onPrimaryContainer = Color.Black,
    secondaryContainer = NeBlueDesaturated.copy(alpha = 0.3f),
    onSecondaryContainer = NeBlueDark,
    onTertiary = Color.White,
    error = NeboError,
    onError = Color.White,
    errorContainer = Color(0xFFFCE4E1),
    onErrorContainer = Color(0xFF410002),
    surface = SidePanelBackgroundLight,
    surfaceVariant = UIGraySuperLight,
    onSurfaceVariant = UIGrayDark,
    onSurface = Color.Black,
    background = GridBackgroundLight,
    onBackground = Color.Black,
    inverseSurface = UIGraySuperDark,
    inverseOnSurface = Color.White,
    inversePrimary = NeBlueDesaturated,
    outline = UIGrayLight,
    outlineVariant = UIGraySuperLight,
    scrim = Color.Black,
    surfaceContainer = Color.White,
    surfaceContainerHigh = Color.White,
    surfaceContainerHighest = Color.White,
    surfaceContainerLow = UIGrayUltraLight,
    surfaceContainerLowest = Color.White,
)

/**
 * Dark palette, with black foregrounds on the desaturated blue accents. The surface containers
 * grow lighter step by step from lowest to highest. As in the light scheme, primary is overwritten
 * by NeboTheme.
 */
private val NeboDarkColorScheme = darkColorScheme(
    primary = NeBlueDesaturated,
    secondary = NeBlueDesaturated,
    tertiary = NeBlueDesaturated,
    onPrimary = Color.Black,
    onSecondary = Color.Black,
    primaryContainer = NeBlueDark,
    onPrimaryContainer = Color.White,
    secondaryContainer = NeBlueDark.copy(alpha = 0.5f),
    onSecondaryContainer = NeBlueDesaturated,
    onTertiary = Color.Black,
    error = NeboErrorDark,
    onError = Color.Black,
    errorContainer = Color(0xFF93000A),
    onErrorContainer = Color(0xFFFFDAD6),
    surface = SidePanelBackgroundDark,
    surfaceVariant = Color(0xFF2C2F33),
    onSurfaceVariant = UIGrayLight,
    onSurface = Color.White,
    background = GridBackgroundDark,
    onBackground = Color.White,
    inverseSurface = UIGrayUltraLight,
    inverseOnSurface = Color.Black,
    inversePrimary = NeBlueDark,
    outline = UIGrayDark,
    outlineVariant = Color(0xFF3A3A3A),
    scrim = Color.Black,
    surfaceContainer = SidePanelBackgroundDark,
    surfaceContainerHigh = Color(0xFF2A2A2A),
    surfaceContainerHighest = Color(0xFF333333),
    surfaceContainerLow = Color(0xFF1A1A1A),
    surfaceContainerLowest = Color(0xFF0E0E0E),
)

/**
 * darkTheme defaults to the system setting, but a caller can force either palette. dynamicColor
 * has no effect on the result.
 */
@Composable
fun NeboTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Not used by the theme itself
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    // Resolves the brand color resource through the current composition's context, so primary
    // comes from resources rather than from either scheme.
    val brandColor = ContextCompat.getColor(context, R.color.brand_color)
    
    // Both schemes are top-level vals, so each composition reuses the same objects and only the
    // copy below is new.
    val baseColorScheme = if (darkTheme) {
        NeboDarkColorScheme
    } else {
        NeboLightColorScheme
    }

    // Override primary with the brand color resource
    val colorScheme = baseColorScheme.copy(primary = Color(brandColor))

    // After the override, onPrimary keeps the base scheme's value, White in light and Black in
    // dark, whatever the brand color is.
    MaterialTheme(
        colorScheme = colorScheme,
        content = content
    )
}
