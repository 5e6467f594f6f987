/*
 * Fixed tag strings that tests use to find the main screen root and its side-panel parts.
 */
package com.evtatec.nebo.main.ui.compose

object MainScreenTestTags {
    const val ROOT = "main_screen_root"
    const val SIDE_PANEL = "main_screen_side_panel"
    const val SIDE_PANEL_SCRIM = "main_screen_side_panel_scrim"
    const val SIDE_PANEL_HANDLE = "main_screen_side_panel_handle"
}
