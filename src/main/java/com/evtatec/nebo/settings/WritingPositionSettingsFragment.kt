package com.evtatec.nebo.settings

import android.os.Bundle
import android.view.MenuItem
import androidx.preference.PreferenceFragmentCompat
import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.nebo.R

/**
 * All content comes from the XML resource; the navigator is only stored for the host.
 */
class WritingPositionSettingsFragment : PreferenceFragmentCompat(), NestedFragment {

    private var navigator: Navigator? = null

    override fun getTitleRes() = R.string.side_panel_settings_cpi_writingposition

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.writing_position_settings)
    }

    override fun getNavigator() = navigator

    override fun setNavigator(navigator: Navigator?) {
        this.navigator = navigator
    }

    /**
     * No menu resource, and menu clicks are never consumed.
     */
    override fun getMenuRes() = 0

    override fun onMenuItemClicked(menuItem: MenuItem) = false

    companion object {
        const val TAG = "WritingPositionSettingsFragment"
    }
}
