/*
 * Immutable snapshot of the main screen's layout; the defaults describe a closed side panel on the
 * Notes tab root, with notebooks shown.
 */
package com.evtatec.nebo.main.ui.compose

data class MainScreenState(
    val isSidePanelOpen: Boolean = false,
    val selectedTab: SidePanelTab = SidePanelTab.Notes,
    val sidePanelDestination: SidePanelDestination = SidePanelDestination.TabRoot(SidePanelTab.Notes),
    val isBottomNavVisible: Boolean = true,
    val isSideBySide: Boolean = false,
    val contentScreen: ContentScreen = ContentScreen.Notebooks,
)
