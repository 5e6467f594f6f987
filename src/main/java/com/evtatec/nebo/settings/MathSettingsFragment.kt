/*
 * Shows the math settings screen and keeps the summaries of the solver approximation and
 * angle-unit preferences equal to their current values. The fragment itself is the change
 * listener. Binding a preference attaches the listener and then calls onPreferenceChange once with
 * the stored value, so the summary is correct as soon as the screen opens. After that, each user
 * change updates the summary before the value is saved.
 */
package com.evtatec.nebo.settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.nebo.R

class MathSettingsFragment : PreferenceFragmentCompat(), NestedFragment, Preference.OnPreferenceChangeListener {

    override var navigator: Navigator? = null

    override fun onPrepareOptionsMenu(menu: Menu) = super<NestedFragment>.onPrepareOptionsMenu(menu)

    override val titleRes = R.string.side_panel_settings_math_title
    override val menuRes = 0

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.math_settings)
        // Binding happens after addPreferencesFromResource, because findPreference returns null
        // until the XML is loaded.
        bindPreferenceSummaryToValue(findPreference(getString(R.string.pref_math_solver_approximation_key)))
        bindPreferenceSummaryToValue(findPreference(getString(R.string.pref_math_solver_angle_unit_key)))
    }

    private fun bindPreferenceSummaryToValue(preference: Preference?) {
        // A key missing from the XML gives null, and binding is then skipped.
        preference ?: return
        preference.onPreferenceChangeListener = this
        // This first call only updates the summary; its true result is ignored, because nothing is
        // being changed yet.
        onPreferenceChange(
            preference,
            PreferenceManager.getDefaultSharedPreferences(preference.context).getString(preference.key, "")
        )
    }

    /**
     * Shared by every bound preference: list preferences show the readable entry, and other
     * preferences show the raw value.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // toString turns a null value into the text "null".
        val newStringValue = newValue.toString()
        if (preference is ListPreference) {
            // findIndexOfValue gives -1 when no entry value matches. In that case the summary is
            // left unchanged.
            val index = preference.findIndexOfValue(newStringValue)
            if (index >= 0) {
                // Entries and values line up by index, so a value at index 1 shows entries[1] as
                // the summary.
                preference.summary = preference.entries[index]
            }
        } else {
            preference.summary = newStringValue
        }
        // Always accepts the change, so the framework saves every new value.
        return true
    }

    override fun onMenuItemClicked(menuItem: MenuItem): Boolean {
        return false
    }
}
