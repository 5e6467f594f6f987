/*
 * Pairs a stored color with the color actually shown, and prints both as hex for debugging.
 */
package com.evtatec.nebo.editing.background

data class BackgroundColor(
    val color: Int,
    val displayedColor: Int,
    val isSelected: Boolean = false
) {
    override fun toString() = buildString {
        append("#")
        // %08x zero-pads to eight lowercase digits, so opaque colors print in full: 0xFFEEEEEE,
        // selected, gives "#ffffffff/#ffeeeeee(displayed) ✓" when color is white.
        append(String.format("%08x", color))
        append("/")
        append("#")
        append(String.format("%08x", displayedColor))
        append("(displayed)")

        if (isSelected) {
            append(" ✓")
        }
    }
}
