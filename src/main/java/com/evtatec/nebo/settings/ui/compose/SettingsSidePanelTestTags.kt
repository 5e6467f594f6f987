package com.evtatec.nebo.settings.ui.compose

/**
 * Test-tag namespace exposed by the side-panel composable surfaces.
 */
object SettingsSidePanelTestTags {

  /**
   * These are compile-time constants and are inlined where they are used.
   */
  const val ROOT: String = "settings_side_panel_root"

  const val DETAIL_ROOT: String = "settings_detail_panel_root"

  const val SETTING_ITEM_PREFIX: String = "settings_item_"

  const val DICTIONARY_SELECTION_BAR: String = "user_dict_selection_bar"

}
