/*
 * Holds the selection-mode flags, one for each bulk action, plus the selected item count; the
 * defaults mean no selection and every action off.
 */
package com.evtatec.nebo.grid

data class SelectionModeState(
    val isSelectionMode: Boolean = false,
    val canDuplicate: Boolean = false,
    val canExport: Boolean = false,
    val canMove: Boolean = false,
    val canDelete: Boolean = false,
    val canSelectAll: Boolean = false,
    val canShare: Boolean = false,
    val canUnselectAll: Boolean = false,
    val canEdit: Boolean = false,
    val selectedItemCount: Int = 0
)
