/*
 * Shows the interactivity settings screen from its preference XML alone. It adds no listeners of
 * its own, so changes are saved by the preference framework.
 */
package com.evtatec.nebo.settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.preference.PreferenceFragmentCompat
import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.nebo.R

class InteractivitySettingsFragment : PreferenceFragmentCompat(), NestedFragment {

    override var navigator: Navigator? = null

    /**
     * NestedFragment's version is chosen explicitly because the fragment supertype also declares
     * this method.
     */
    override fun onPrepareOptionsMenu(menu: Menu) = super<NestedFragment>.onPrepareOptionsMenu(menu)

    override val titleRes = R.string.side_panel_settings_interactivity_title
    override val menuRes = 0

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.interactivity_settings)
    }

    /**
     * Returns false, so this screen handles no menu item.
     */
    override fun onMenuItemClicked(menuItem: MenuItem): Boolean {
        return false
    }
}
