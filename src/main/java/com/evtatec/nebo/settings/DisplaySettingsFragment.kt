/*
 * Shows the display settings screen and applies a change to the dark-mode list at once, app-wide.
 * The XML is loaded in onCreatePreferences, and the change listener is attached later in
 * onViewCreated. The listener maps the chosen list value to an AppCompat night mode and accepts
 * the value so that it is saved.
 */
package com.evtatec.nebo.settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.nebo.R

class DisplaySettingsFragment : PreferenceFragmentCompat(), NestedFragment {

    override var navigator: Navigator? = null

    override fun onPrepareOptionsMenu(menu: Menu) = super<NestedFragment>.onPrepareOptionsMenu(menu)

    override val titleRes = R.string.side_panel_settings_display_title
    override val menuRes = 0

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.display_settings)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findPreference<ListPreference>(getString(R.string.pref_dark_mode_key))?.apply {
            // Runs only when the user picks a value, so the mode that is already saved is not
            // applied here.
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                val nightMode = when (newValue) {
                    // The values are compared with string resources. For example, choosing the
                    // dark value gives MODE_NIGHT_YES, while any value that matches neither
                    // resource falls to MODE_NIGHT_NO.
                    getString(R.string.pref_dark_mode_dark_value) -> AppCompatDelegate.MODE_NIGHT_YES
                    getString(R.string.pref_dark_mode_follow_system_value) -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    else -> AppCompatDelegate.MODE_NIGHT_NO
                }
                // setDefaultNightMode sets the mode for the whole application, and AppCompat
                // recreates started activities so they use it.
                AppCompatDelegate.setDefaultNightMode(nightMode)
                // Returning true lets the ListPreference store the new value; false would reject
                // it.
                true
            }
        }
    }

    override fun onMenuItemClicked(menuItem: MenuItem): Boolean {
        return false
    }
}
