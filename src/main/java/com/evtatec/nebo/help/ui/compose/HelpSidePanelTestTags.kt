/*
 * Holds the tag strings UI tests use to find help panel elements.
 */
package com.evtatec.nebo.help.ui.compose

object HelpSidePanelTestTags {
    const val ROOT = "help_side_panel_root"
    const val HELP_ITEM_PREFIX = "help_item_"
}
