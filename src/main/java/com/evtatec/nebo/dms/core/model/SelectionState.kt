/*
 * Lists the selection states a page can be in; only SELECTED sets isSelected.
 */
package com.evtatec.nebo.dms.core.model

enum class SelectionState {
    UNSELECTED,
    SELECTED,
    NOT_SELECTABLE
}
