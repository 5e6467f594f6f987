/*
 * Holds visibility, selection and enabled flags; equality compares all three.
 */
package com.evtatec.nebo.penpanel

data class ColorNonePill(
    val isVisible: Boolean,
    val isSelected: Boolean,
    val isEnabled: Boolean
)
