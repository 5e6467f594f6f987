/*
 * Holds selection counts and derives the allowed actions; with 3 of 3 selected, canSelectAll is
 * false and canDeselectAll is true.
 */
package com.evtatec.nebo.userdict.ui

internal data class UserDictionarySelectionState(
    val selectedCount: Int = 0,
    val totalCount: Int = 0,
) {
    val canSelectAll: Boolean
        get() = totalCount > 0 && selectedCount != totalCount

    val canDeselectAll: Boolean
        get() = selectedCount > 0

    val isSelectionMode: Boolean
        get() = selectedCount > 0
}
