/*
 * Selection-mode flags and the selected page count; the extras default to off and zero.
 */
package com.evtatec.nebo.trash

data class SelectionModeState(
    val isSelectionMode : Boolean,
    val selectedPagesCount : Int = 0,
    val enablePagesMenuActions : Boolean = false,
    val enableSelectAllPages : Boolean = false
)
