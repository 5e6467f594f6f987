/*
 * Constant tag strings for finding the trash side panel in tests.
 */
package com.evtatec.nebo.trash.ui.compose

object TrashSidePanelTestTags {
    const val ROOT = "trash_side_panel_root"
    const val TRASH_ITEM_PREFIX = "trash_item_"
    const val EMPTY_TRASH_BUTTON = "trash_empty_button"
}
