/*
 * Pairs each side panel tab with its icon drawable and label string resource, taken from the
 * common, dms and app resource classes.
 */
package com.evtatec.nebo.main.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.evtatec.nebo.common.R

enum class SidePanelTab(@DrawableRes val icon: Int, @StringRes val labelResId: Int) {
    /**
     * Declaration order sets each tab's ordinal and its place in values().
     */
    Notes(R.drawable.ic_collection_special, com.evtatec.nebo.dms.R.string.dms_notes_title),
    Trash(R.drawable.ic_delete_outline, com.evtatec.nebo.dms.R.string.trash),
    Settings(com.evtatec.nebo.R.drawable.ic_settings_outline, com.evtatec.nebo.R.string.side_panel_settings_title),
    Help(com.evtatec.nebo.R.drawable.ic_help, com.evtatec.nebo.R.string.side_panel_help_title);
}
