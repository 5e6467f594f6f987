package com.evtatec.nebo.settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.google.android.material.snackbar.Snackbar
import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.nebo.R
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import com.evtatec.nebo.featureflags.RuntimeFeatureFlagHelper
import com.evtatec.nebo.featureflags.feature.Feature
import com.evtatec.nebo.utils.InsiderProgramFeatureVisibilityHelper
import com.evtatec.nebo.utils.NeboInsiderFeatureFlag

/**
 * A [Fragment] displaying settings for SSO Nebo.Insider program
 */
class InsiderProgramSettingsFragment : PreferenceFragmentCompat(), NestedFragment {

    override val menuRes: Int = 0

    override fun onMenuItemClicked(menuItem: MenuItem): Boolean {
        return false
    }

    override var navigator: Navigator? = null

    override fun onPrepareOptionsMenu(menu: Menu) = super<NestedFragment>.onPrepareOptionsMenu(menu)

    /**
     * Prevent user interactions with the feature state while another request is being proceeded.
     */
    private var onSavingFeatureState = false

    /**
     * Insider Program features, cached for the fragment's lifetime.
     */
    private val insiderProgramFeatures = NeboInsiderFeatureFlag.values()

    //<editor-fold desc="Lifecycle" defaultstate="collapsed">

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Inflate settings from resources
        addPreferencesFromResource(R.xml.insider_program_settings)
        // Set elements visibility
        setInfoHeaderVisible(false)
        // Feature elements creation
        for (insiderProgramFeature in insiderProgramFeatures) {
            // One switch per NeboInsiderFeatureFlag value, keyed by the feature key so
            // onViewCreated and enableFeaturePreferences can find it.
            SwitchPreferenceCompat(requireContext()).apply {
                key = insiderProgramFeature.key
                title = getString(insiderProgramFeature.title)
                summary = getString(insiderProgramFeature.explanation)

                // Display them aligned with header
                isIconSpaceReserved = false
                // Add it to the screen
                preferenceScreen.addPreference(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Configure Feature elements state
        for (insiderProgramFeature in insiderProgramFeatures) {
            val featurePreference = findPreference<SwitchPreferenceCompat>(insiderProgramFeature.key)
            featurePreference?.apply {
                // Set feature from its current state.
                isChecked = RuntimeFeatureFlagHelper.isFeatureEnabled(insiderProgramFeature)
                // The switch has already toggled when this listener runs, so isChecked holds the
                // requested value.
                setOnPreferenceClickListener {
                    onFeaturePreferenceClicked(featurePreference, insiderProgramFeature)
                }
            }
        }

        // Network state management
        (requireActivity().application as NeboNetworkStateRepositoryProvider).provideNeboNetworkStateRepository().neboNetworkState.observe(viewLifecycleOwner) { neboNetworkState ->
            enableFeaturePreferences(neboNetworkState.isDataTransferAllowed)
            // The info header shows exactly when the switches are disabled, that is, while data
            // transfer is not allowed.
            setInfoHeaderVisible(!neboNetworkState.isDataTransferAllowed)
        }
    }

    //</editor-fold>

    override val titleRes = R.string.side_panel_settings_insider_title


    //<editor-fold desc="Configure features" defaultstate="collapsed">

    private fun onFeaturePreferenceClicked(featurePreference: SwitchPreferenceCompat, feature: Feature): Boolean {
        var preferenceHandled = false
        // A save is pending, so the click is refused. The switch has already toggled, so it is
        // flipped back and a message explains why.
        if (onSavingFeatureState) {
            // Revert origin status
            featurePreference.isChecked = !featurePreference.isChecked
            // Show message
            view?.let { theView ->
                Snackbar.make(
                    theView,
                    getString(R.string.pref_insider_program_on_saving_feature_state, getString(feature.title)),
                    Snackbar.LENGTH_LONG
                ).show()
            }
        } else if (RuntimeFeatureFlagHelper.isReadOnly(feature)) {
            // Feature is marked 'readonly', ignore its value.
            // Revert its value at its last calculated state.
            featurePreference.isChecked = !featurePreference.isChecked
            // Show message
            view?.let { theView ->
                Snackbar.make(theView, getString(R.string.pref_insider_program_read_only_feature, getString(feature.title)), Snackbar.LENGTH_LONG).show()
            }
        } else {
            // Set before the request, so clicks on any feature are refused until the save callback
            // clears the flag.
            onSavingFeatureState = true
            requestSaveFeatureState(featurePreference, feature)
            preferenceHandled = true

        }
        // True only when a save was requested. Refused clicks return false.
        return preferenceHandled
    }

    private fun requestSaveFeatureState(featurePreference: SwitchPreferenceCompat, feature: Feature) {
        // Sends the already-toggled state. On failure the switch is flipped back to match the
        // stored state.
        RuntimeFeatureFlagHelper.requestSaveFeatureState(feature.key, featurePreference.isChecked) { success ->
            if (success) {
                // Configure feature when it has been saved.
                InsiderProgramFeatureVisibilityHelper.configureInsiderProgramFeature(context, feature)
            } else {
                // Toggle it since it has not been saved properly
                featurePreference.isChecked = !featurePreference.isChecked
                // Inform user
                view?.let { theView ->
                    Snackbar.make(theView, getString(R.string.check_internet_access_alert), Snackbar.LENGTH_LONG).show()
                }
            }
            // Cleared on both success and failure, so switches accept clicks again.
            onSavingFeatureState = false
        }
    }

    private fun enableFeaturePreferences(enable: Boolean) {
        for (insiderProgramFeature in insiderProgramFeatures) {
            // Enabled only while data transfer is allowed, matching the header visibility.
            findPreference<SwitchPreferenceCompat>(insiderProgramFeature.key)?.isEnabled = enable
        }
    }

    //</editor-fold>

    //<editor-fold desc="Views management" defaultstate="collapsed">

    private fun setInfoHeaderVisible(visible: Boolean) {
        findPreference<Preference>(getString(R.string.pref_insider_program_info_key))?.isVisible = visible
    }

    //</editor-fold>
}
