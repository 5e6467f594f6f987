/*
 * Holds selection-mode flags and a selected item count; every field defaults to false or zero, so
 * the default instance describes being outside selection mode.
 */
package com.evtatec.nebo.note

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
