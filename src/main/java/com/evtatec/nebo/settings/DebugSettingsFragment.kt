/*
 * Shows the debug settings screen and gives its reset-tooltips preference a click action. The
 * action clears the data that the grid and editing discoverability managers keep, and resets the
 * discovery session count. Each manager comes from the application object, and only if the
 * application implements the matching provider interface. The click handler is attached in
 * onViewCreated, after onCreatePreferences has loaded the preference XML, so findPreference can
 * find the entry.
 */
package com.evtatec.nebo.settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.nebo.R
import com.evtatec.nebo.discoverability.DiscoverabilityManager
import com.evtatec.nebo.discoverability.session.SessionManager
import kotlinx.coroutines.launch

class DebugSettingsFragment : PreferenceFragmentCompat(), NestedFragment {

    override var navigator: Navigator? = null

    /**
     * Both supertypes declare onPrepareOptionsMenu, so the override must name which one it uses;
     * this screen uses the NestedFragment version.
     */
    override fun onPrepareOptionsMenu(menu: Menu) = super<NestedFragment>.onPrepareOptionsMenu(menu)

    override val titleRes = R.string.side_panel_settings_debug_title
    override val menuRes = 0

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.debug_settings)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the XML has no preference with this key, the safe call skips the listener and clicks
        // do nothing.
        findPreference<Preference>(getString(R.string.pref_internal_reset_tooltips))?.setOnPreferenceClickListener {
            // The clears run in a coroutine tied to the fragment's lifecycle, so the click handler
            // returns at once and the work stops if the fragment is destroyed.
            lifecycleScope.launch {
                // The as? cast gives null when the application does not implement the provider,
                // and then both clears are skipped without an error.
                val discoverabilityProvider = requireActivity().application as? DiscoverabilityManager.Provider
                discoverabilityProvider?.provideGridDiscoverabilityManager()?.clearDataStore()
                discoverabilityProvider?.provideEditingDiscoverabilityManager()?.clearDataStore()
                (requireActivity().application as? SessionManager.Provider)?.provideDiscoverySessionManager()?.clearSessionCount()
            }
            // Returning true tells the preference framework that the click was handled.
            true
        }
    }

    override fun onMenuItemClicked(menuItem: MenuItem): Boolean {
        return false
    }
}
