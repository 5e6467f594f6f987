/*
 * Holds the state of one background-pattern pill, meaning a pattern and whether it is selected,
 * and maps the pattern to its preview drawable.
 */
package com.evtatec.nebo.editing.background

import androidx.annotation.DrawableRes
import com.evtatec.atk.core.BackgroundPattern
import com.evtatec.nebo.R

data class BackgroundPatternPillState(
    val pattern: BackgroundPattern,
    val isSelected: Boolean = false,
) {
    @get:DrawableRes
    val assetRes: Int
        get() = when (pattern) {
            BackgroundPattern.NONE -> R.drawable.page_pattern_blank
            BackgroundPattern.GRID -> R.drawable.page_pattern_grid
            BackgroundPattern.LINES -> R.drawable.page_pattern_lines
            BackgroundPattern.DOTS -> R.drawable.page_pattern_dots
        }
}
