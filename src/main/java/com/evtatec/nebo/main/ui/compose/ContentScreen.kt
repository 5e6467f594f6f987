/*
 * Sealed set of content screens; two are singletons, while settings carries a side-panel
 * destination.
 */
package com.evtatec.nebo.main.ui.compose

sealed interface ContentScreen {
    data object Notebooks : ContentScreen

    data object Trash : ContentScreen

    data class Settings(val destination: SidePanelDestination) : ContentScreen
}
