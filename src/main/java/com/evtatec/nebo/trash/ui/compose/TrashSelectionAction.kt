/*
 * Delete, restore, select-all and deselect-all actions for selected trash items.
 */
package com.evtatec.nebo.trash.ui.compose

enum class TrashSelectionAction {
    Delete,
    Restore,
    SelectAll,
    DeselectAll
}
