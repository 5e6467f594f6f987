/*
 * A settings screen that only inflates the writing position preferences from XML.
 */
package com.evtatec.nebo.settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.preference.PreferenceFragmentCompat
import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.nebo.R

class WritingPositionSettingsFragment : PreferenceFragmentCompat(), NestedFragment {

    override var navigator: Navigator? = null

    override fun onPrepareOptionsMenu(menu: Menu) = super<NestedFragment>.onPrepareOptionsMenu(menu)

    override val titleRes = R.string.side_panel_settings_cpi_writingposition

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.writing_position_settings)
    }

    /**
     * A menuRes of 0 and onMenuItemClicked returning false leave every menu click unhandled here.
     * The screen adds no behavior beyond what its preferences do themselves.
     */
    override val menuRes = 0

    override fun onMenuItemClicked(menuItem: MenuItem) = false

    companion object {
        const val TAG = "WritingPositionSettingsFragment"
    }
}
