@file:JvmName("ColorKt")

package com.evtatec.nebo.main.ui.compose.theme

import androidx.compose.ui.graphics.Color

/** Nebo brand color. */
internal val NeBlue = Color(0xFF1A9FFF)

/** Dark brand color. */
internal val NeBlueDark = Color(0xFF0071CB)

/** Desaturated brand color. */
internal val NeBlueDesaturated = Color(0xFF81CAFF)

/** UI Grays — neutral gray scale. */
internal val UIGrayUltraLight = Color(0xFFF5F6F7)
/**
 * Ordered lightest to darkest; the leading 0xFF alpha byte keeps every gray fully opaque.
 */
internal val UIGraySuperLight = Color(0xFFE1E3E5)
internal val UIGrayLight = Color(0xFFCED2D6)
internal val UIGrayMedium = Color(0xFF959DA6)
internal val UIGrayDark = Color(0xFF5A6066)
internal val UIGraySuperDark = Color(0xFF2C2F33)

/** Error color. */
internal val NeboError = Color(0xFFC53929)

/**
 * Set independently of NeboError, so changing one leaves the other as is.
 */
internal val NeboErrorDark = Color(0xFFCF6679)

/** Warning color. */
internal val NeboWarning = Color(0xFFF0A923)

/** Grid view background — light mode. */
internal val GridBackgroundLight = Color(0xFFECEFF1)

/** Side panel background — light mode. */
internal val SidePanelBackgroundLight = Color.White

/** Page item background in grid — for light mode. */
internal val PageItemBackgroundLight = Color.White

/** Grid view background — dark mode. */
internal val GridBackgroundDark = Color(0xFF121212)

/** Side panel background — dark mode. */
internal val SidePanelBackgroundDark = Color(0xFF1E1E1E)

/** Page item background in grid — dark mode. */
internal val PageItemBackgroundDark = Color(0xFF1E1E1E)

/** Selection mode container — brand blue. */
internal val SelectionModeContainer = NeBlue

/** Content on the selection mode container — white for contrast. */
internal val SelectionModeOnContainer = Color.White
