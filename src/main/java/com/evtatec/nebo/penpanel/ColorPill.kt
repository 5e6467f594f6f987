/*
 * Immutable value for one color pill: its palette index, real and displayed colors, selection
 * flag, and a debug string.
 */
package com.evtatec.nebo.penpanel

import com.evtatec.android.utils.toHex

data class ColorPill(
    val index: Int,
    val color: Int,
    val displayedColor: Int,
    val isSelected: Boolean = false
) {

    override fun toString(): String {
        return "#${color.toHex}/#${displayedColor.toHex}(displayed) @$index" +
                if (isSelected) " \u2713" else ""
    }

}
