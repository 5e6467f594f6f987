/*
 * Describes a notebook cover by its colors and orientation.
 */
package com.evtatec.nebo.note.ui.compose

import androidx.compose.ui.graphics.Color
import com.evtatec.nebo.note.dialogs.Orientation
import kotlinx.collections.immutable.ImmutableList

data class CoverData(
    val colors: ImmutableList<Color>,
    val orientation: Orientation = Orientation.Portrait
) {
    /**
     * An empty colors list falls back to Magenta rather than failing.
     */
    val pillColor: Color
        get() = colors.firstOrNull() ?: Color.Magenta
}
