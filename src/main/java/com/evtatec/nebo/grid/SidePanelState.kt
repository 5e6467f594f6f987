/*
 * Side panel flags; by default the panel is closed, there is no overlay, and main navigation is
 * shown side by side.
 */
package com.evtatec.nebo.grid

data class SidePanelState(
    val isSidePanelOpen: Boolean = false,
    val showContentOverlay: Boolean = false,
    val showMainNavigation: Boolean = true,
    val isSideBySide: Boolean = true
)
