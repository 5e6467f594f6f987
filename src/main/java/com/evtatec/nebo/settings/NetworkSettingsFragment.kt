/*
 * Shows the network settings screen from an XML resource and passes changes of the cellular
 * download preference to the network state repository supplied by the application. The change
 * listener lets the preference save the new value, then posts the repository update to the view's
 * message queue so that it runs after the save.
 */
package com.evtatec.nebo.settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.nebo.R
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider

class NetworkSettingsFragment : PreferenceFragmentCompat(), NestedFragment {
    override var navigator: Navigator? = null

    override fun onPrepareOptionsMenu(menu: Menu) = super<NestedFragment>.onPrepareOptionsMenu(menu)

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.network_settings)
    }

    override val titleRes = R.string.side_panel_settings_network_title

    override val menuRes = 0

    override fun onMenuItemClicked(menuItem: MenuItem): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val prefNetworkCellular = findPreference<Preference>(getString(R.string.pref_network_cellular_key))
        prefNetworkCellular?.setOnPreferenceChangeListener { _, newValue ->
            // Posted so the new value is stored before the repository is updated
            view.post {
                onCellularPrefToggled(newValue as Boolean)
            }
            // Returning true lets the preference keep and persist newValue. The cast in the posted
            // block expects the preference to hold a boolean.
            return@setOnPreferenceChangeListener true
        }
    }

    private fun onCellularPrefToggled(enabled: Boolean) {
        val application = requireActivity().application
        (application as NeboNetworkStateRepositoryProvider).provideNeboNetworkStateRepository().setDownloadOverCellularEnabled(enabled)
    }
}
