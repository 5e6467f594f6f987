/*
 * Builds the text display settings screen from XML and, once the view exists, finds the font size,
 * line height, reset and page preview preferences. The preview starts from the stored values, or
 * from dimension defaults when nothing is stored. After that it follows each slider change and the
 * app's color policy. Every slider change also re-checks whether reset should be enabled.
 * Listeners set in onViewCreated are cleared again in onUnbindPreferences.
 */
package com.evtatec.nebo.settings

import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.preference.PreferenceFragmentCompat
import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.android.utils.preference.ButtonPreference
import com.evtatec.android.utils.preference.RangePreference
import com.evtatec.nebo.R
import com.evtatec.nebo.common.ColorPolicyRepositoryProvider

class TextDisplaySettingsFragment : PreferenceFragmentCompat(), NestedFragment {

    override var navigator: Navigator? = null

    override fun onPrepareOptionsMenu(menu: Menu) = super<NestedFragment>.onPrepareOptionsMenu(menu)

    private var fontSizePref: RangePreference? = null
    private var lineHeightPref: RangePreference? = null
    private var resetPref: ButtonPreference? = null
    private var previewPreference: PagePreviewPreference? = null

    override val titleRes = R.string.side_panel_settings_text_display

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.text_display_settings)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lookups happen here rather than in onCreatePreferences, so each field stays null if its
        // key is missing from the XML, and every later use is null-safe.
        fontSizePref = findPreference(getString(R.string.pref_font_size_key))
        lineHeightPref = findPreference(getString(R.string.pref_line_height_key))
        resetPref = findPreference(getString(R.string.pref_text_display_reset_key))
        previewPreference = findPreference<PagePreviewPreference>(getString(R.string.pref_pagepreview_key))?.apply {
            val fontSizeKey = fontSizePref?.key
            val typedValue = TypedValue()
            // Passing true resolves references so the dimension resource can be read as a plain
            // float; the same TypedValue is reused and overwritten for the line height default.
            resources.getValue(R.dimen.pref_font_size_default_value, typedValue, true)
            val defaultFontSize = typedValue.float
            // With no SharedPreferences the preview keeps its own values; otherwise a missing
            // entry falls back to the resource default.
            sharedPreferences?.let { setFontSize(it.getFloat(fontSizeKey, defaultFontSize)) }
            val lineHeightKey = lineHeightPref?.key
            resources.getValue(R.dimen.pref_line_height_default_value, typedValue, true)
            val defaultLineHeight = typedValue.float
            sharedPreferences?.let { setLineHeight(it.getFloat(lineHeightKey, defaultLineHeight)) }
        }
        // Change listeners are installed only when the preview exists, so without it slider
        // changes neither reach a preview nor re-run updateResetState.
        previewPreference?.apply {
            fontSizePref?.setOnPreferenceChangeListener { _, newValue ->
                (newValue as Float).also { setFontSize(it) }
                updateResetState()
                true
            }
            lineHeightPref?.setOnPreferenceChangeListener { _, newValue ->
                (newValue as Float).also { setLineHeight(it) }
                updateResetState()
                true
            }
            (requireActivity().application as ColorPolicyRepositoryProvider).provideColorPolicyRepository().colorPolicy.observe(viewLifecycleOwner) {
                it?.let { policy -> setColorPolicy(policy) }
            }
        }
        resetPref?.setOnPreferenceClickListener {
            fontSizePref?.reset()
            lineHeightPref?.reset()
            true
        }
        updateResetState()
    }

    /**
     * Undoes the listeners from onViewCreated; the color policy observer is not removed here but
     * ends with the view lifecycle.
     */
    override fun onUnbindPreferences() {
        fontSizePref?.setOnPreferenceChangeListener(null)
        lineHeightPref?.setOnPreferenceChangeListener(null)
        resetPref?.setOnPreferenceClickListener(null)
        preferenceManager.setOnNavigateToScreenListener(null)
    }

    private fun updateResetState() {
        // A missing preference yields -1f for both default and value, so it never counts as
        // changed. Example: font size default 16 and value 18 enables reset; 16 and 16 with line
        // height unchanged disables it.
        val fontSizeDefault = fontSizePref?.defaultValue ?: -1f
        val fontSizeValue = fontSizePref?.value ?: -1f
        val lineHeightDefault = lineHeightPref?.defaultValue ?: -1f
        val lineHeightValue = lineHeightPref?.value ?: -1f
        resetPref?.isEnabled = fontSizeValue != fontSizeDefault || lineHeightValue != lineHeightDefault
    }

    /**
     * A menuRes of 0 and onMenuItemClicked returning false leave every menu click unhandled by
     * this fragment.
     */
    override val menuRes = 0

    override fun onMenuItemClicked(menuItem: MenuItem) = false

    companion object {
        const val TAG = "TextDisplaySettingsFragment"
    }
}
