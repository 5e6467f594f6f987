/*
 * Lists the screens the side panel can show: a root screen for each SidePanelTab, plus
 * single-instance settings subscreens. The interface is sealed, so a when over it can skip the
 * else branch.
 */
package com.evtatec.nebo.main.ui.compose

sealed interface SidePanelDestination {
    /**
     * Data class equality makes two roots for the same tab compare equal.
     */
    data class TabRoot(val tab: SidePanelTab) : SidePanelDestination

    // Settings deep screens
    data object PenSettings : SidePanelDestination

    data object DisplaySettings : SidePanelDestination

    data object AccountSettings : SidePanelDestination

    data object NetworkSettings : SidePanelDestination

    data object SyncSettings : SidePanelDestination

    data object BackupSettings : SidePanelDestination

    data object WritingSettings : SidePanelDestination

    data object DictionarySettings : SidePanelDestination

    data object MathSettings : SidePanelDestination

    data object InteractivitySettings : SidePanelDestination

    data object NeboAISettings : SidePanelDestination

    data object PrivacySettings : SidePanelDestination

    data object InternalSettings : SidePanelDestination
}
