/*
 * Maps a page background colour to its counterpart for the current theme. It uses two palettes
 * that pair up by index: light entry i matches dark entry i. A colour already in the target
 * palette is returned unchanged.
 */
package com.evtatec.nebo.common.utils

import com.evtatec.android.utils.asOpaqueColors
import com.evtatec.atk.core.BackgroundPattern

internal val LIGHT_BACKGROUND_COLORS =
    listOf<Int>(
        0xffffff,
        0xeaebeb,
        0xd5d6d8,
        0xf0e9e0,
        0xf6f4cb,
        0xfde2e2,
        0xe1f1fa,
        0xd9f8dd,

        0xfffd84,
        0xfbb9f0,
        0xb4ecff,
        0xaaffb3,
    ).asOpaqueColors()

internal val DARK_BACKGROUND_COLORS =
    listOf<Int>(
        0x000000,
        0x28292a,
        0x373839,
        0x2b2722,
        0x303021,
        0x3e2828,
        0x263036,
        0x243326,

        0x585009,
        0x3c095c,
        0x091a4c,
        0x00460c,
    ).asOpaqueColors()

internal val BACKGROUND_PATTERNS =
    listOf(BackgroundPattern.NONE, BackgroundPattern.DOTS, BackgroundPattern.LINES, BackgroundPattern.GRID)

private fun Int.toLightColor(): Int = if (LIGHT_BACKGROUND_COLORS.contains(this))
    this
else {
    // A colour found in neither palette gets an indexOf of -1. coerceIn clamps that to 0, so it
    // maps to the first light entry. A dark colour at index 2 maps to light index 2.
    val colorSetIndex =
        DARK_BACKGROUND_COLORS.indexOf(this).coerceIn(LIGHT_BACKGROUND_COLORS.indices)
    LIGHT_BACKGROUND_COLORS[colorSetIndex]
}

private fun Int.toDarkColor(): Int = if (DARK_BACKGROUND_COLORS.contains(this))
    this
else {
    val colorSetIndex =
        LIGHT_BACKGROUND_COLORS.indexOf(this).coerceIn(DARK_BACKGROUND_COLORS.indices)
    DARK_BACKGROUND_COLORS[colorSetIndex]
}

/**
 * This is the only public entry point in the file. It picks the direction from isDarkMode.
 */
fun resolveBackgroundColor(color: Int, isDarkMode: Boolean): Int =
    if (isDarkMode)
        color.toDarkColor()
    else
        color.toLightColor()

/**
 * [resolveBackgroundColor] for the callers that call it on the colour.
 */
@JvmName("resolveBackgroundColorOf")
fun Int.resolveBackgroundColor(isDarkMode: Boolean): Int = resolveBackgroundColor(this, isDarkMode)
