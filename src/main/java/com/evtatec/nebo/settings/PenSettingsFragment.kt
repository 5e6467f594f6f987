/*
 * Shows pen preferences and stores pen choices through CommonUtils. Turning the smart-pen switch
 * on before any pen is recorded opens a PenDetectionDialog, whose callback either records the pen
 * and the mode or unchecks the switch. The switch state goes into the instance bundle and is read
 * back in onCreatePreferences, which runs before onViewCreated sets the switch from it, and which
 * also hands the callback to a dialog found by its tag. The haptic feedback and writing-position
 * entries are wired in onViewCreated next to the switch.
 */
package com.evtatec.nebo.settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference

import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.nebo.HapticFeedbackManagerFactoryImpl
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.penpanel.PenDetectionDialog
import com.evtatec.nebo.penpanel.R

class PenSettingsFragment : PreferenceFragmentCompat(), NestedFragment {

    override var navigator: Navigator? = null

    override fun onPrepareOptionsMenu(menu: Menu) = super<NestedFragment>.onPrepareOptionsMenu(menu)

    override val menuRes: Int = 0
    override fun onMenuItemClicked(menuItem: MenuItem): Boolean = false
    override val titleRes: Int = com.evtatec.nebo.R.string.side_panel_settings_cpi_title

    /**
     * Saved switch state; onViewCreated combines it with the stored mode when it sets up the
     * switch.
     */
    private var isActivePenChecked: Boolean = false

    private var penDetectionCallback: PenDetectionDialog.Callback? = object : PenDetectionDialog.Callback {
        override fun onPenDetectionClosed(penDetected: Boolean, aborted: Boolean) {
            // Read when the dialog closes, so it reflects the switch as the user left it; false if
            // the preference is missing.
            val isSmartCpiEnabled = findPreference<SwitchPreference>(getString(R.string.pref_cpi_smartpen_key))?.isChecked
                    ?: false
            if (penDetected) {
                CommonUtils.savePenUsed(context, true)
                CommonUtils.saveActivePenMode(context, isSmartCpiEnabled)
            } else {
                // No pen found, so the switch goes back off and nothing is stored.
                findPreference<SwitchPreference>(getString(R.string.pref_cpi_smartpen_key))?.isChecked = false
            }
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(com.evtatec.nebo.R.xml.pen_settings)
        if (savedInstanceState != null) {
            isActivePenChecked = savedInstanceState.getBoolean(USE_ACTIVE_PEN_CHECKED)
            // Set callback
            val fragment = activity?.supportFragmentManager?.findFragmentByTag("PenDetectionDialog") as? PenDetectionDialog
            // Found by the same tag that show uses, so a dialog still showing after recreation
            // reports to this instance.
            fragment?.callback = penDetectionCallback
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findPreference<Preference>(getString(R.string.pref_cpi_writing_position_category_key))?.let { pref ->
            if (pref.isVisible) {
                pref.setOnPreferenceClickListener {
                    onWritingPositionSettingsRequested()
                    true
                }
            }
        }
        findPreference<SwitchPreference>(getString(R.string.pref_cpi_smartpen_key))?.apply {
            // Checked if either source says so, e.g. saved true and stored false gives a checked
            // switch.
            isChecked = isActivePenChecked || CommonUtils.isActivePenMode(context)
            setOnPreferenceClickListener { preference ->
                val isChecked = (preference as SwitchPreference).isChecked
                // Only enabling needs detection, and only until a pen has been recorded as used;
                // otherwise the new value is stored directly.
                if (!CommonUtils.isPenUsed(context) && isChecked) {
                    activity?.let { activity ->
                        PenDetectionDialog.newInstance().also {
                            it.callback = penDetectionCallback
                            it.show(activity.supportFragmentManager, "PenDetectionDialog")
                        }
                    }
                } else {
                    CommonUtils.saveActivePenMode(context, isChecked)
                }
                return@setOnPreferenceClickListener true
            }
        }
        findPreference<SwitchPreference>(getString(R.string.pref_pen_haptic_feedback_key))?.apply {
            // The switch appears only if both the resource flag and the device check are true.
            isVisible = if (resources.getBoolean(com.evtatec.nebo.R.bool.enable_haptic_feedback_check)) {
                HapticFeedbackManagerFactoryImpl().createHapticFeedbackManager().isDeviceCapable(requireContext())
            } else false
            setOnPreferenceClickListener { preference ->
                val isChecked = (preference as SwitchPreference).isChecked
                HapticFeedbackManagerFactoryImpl().createHapticFeedbackManager().setEnable(isChecked)
                return@setOnPreferenceClickListener true
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        findPreference<SwitchPreference>(getString(R.string.pref_cpi_smartpen_key))?.let {
            // Skipped if the switch is missing, so the key stays absent and the restore reads
            // false.
            outState.putBoolean(USE_ACTIVE_PEN_CHECKED, it.isChecked)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Does nothing until a navigator has been assigned.
     */
    private fun onWritingPositionSettingsRequested() {
        navigator?.let { navigator ->
            navigator.pushFragment("WritingPositionSettingsFragment", false) {
                WritingPositionSettingsFragment()
            }
        }
    }

    override fun onDestroy() {
        penDetectionCallback = null
        super.onDestroy()
    }

    companion object {
        private const val USE_ACTIVE_PEN_CHECKED = "USE_ACTIVE_PEN_CHECKED"
    }
}
