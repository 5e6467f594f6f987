/*
 * Builds an internal settings screen from an XML preference resource and wires its switches, text
 * fields and sliders to app services obtained by casting the Application to provider interfaces.
 * The sync degraded-mode switch and its two dial fields all funnel into setDegradedMode, which
 * sends the current dials to the library repository or turns degraded mode off. The free-period
 * section keeps the trial and OEM overrides apart in the UI, lets a simulate-paid switch lock
 * both, and shows the subscription repository's free-period state as a summary line. Repository
 * overrides run as coroutines on the fragment's lifecycleScope, so listeners return before the
 * calls finish.
 */
package com.evtatec.nebo.settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreferenceCompat
import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.nebo.R
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.discoverability.DiscoveryRepository
import com.evtatec.nebo.discoverability.session.SessionManager
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.editing.impl.ui.prediction.MotionPredictionParamsFactory
import com.evtatec.nebo.editing.impl.ui.prediction.MotionPredictionParamsFactoryProvider
import com.evtatec.nebo.purchase.FreePeriodState
import com.evtatec.nebo.purchase.FreePeriodStatus
import com.evtatec.nebo.purchase.FreePeriodType
import com.evtatec.nebo.purchase.ISubscriptionRepository
import com.evtatec.nebo.purchase.NeboUserProfileManager
import com.evtatec.nebo.purchase.SubscriptionRepository
import com.evtatec.nebo.sso.api.ISSOManager
import com.evtatec.nebo.sso.model.UserDataProvider
import kotlinx.coroutines.launch

class InternalSettingsFragment : PreferenceFragmentCompat(), NestedFragment {

    override val titleRes: Int = R.string.internal_side_panel_settings_title
    /**
     * With menuRes at 0 and onMenuItemClicked returning false, the fragment adds no menu items and
     * reports every item as unhandled.
     */
    override val menuRes: Int = 0
    override var navigator: Navigator? = null

    /**
     * Both supertypes bring an onPrepareOptionsMenu, so Kotlin requires an override that picks
     * one; this one uses the NestedFragment implementation.
     */
    override fun onPrepareOptionsMenu(menu: Menu) = super<NestedFragment>.onPrepareOptionsMenu(menu)

    override fun onMenuItemClicked(menuItem: MenuItem) = false

    /**
     * These lateinit fields are assigned in onCreatePreferences, which runs from the fragment's
     * onCreate before onViewCreated sets up the listeners; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userDataProvider: UserDataProvider
    private lateinit var libraryRepository: LibraryRepository
    private lateinit var ssoManager: ISSOManager

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.internal_settings)
        // Unlike getSubscriptionRepository, these are hard casts, so an Application that lacks one
        // of these provider interfaces throws ClassCastException here.
        libraryRepository =
            (requireActivity().application as LibraryRepository.Provider).provideLibraryRepository()
        userDataProvider =
            (requireActivity().application as UserDataProvider.Provider).provideUserData()
        ssoManager = (requireActivity().application as ISSOManager.Provider).provideSSOManager()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        findPreference<SwitchPreferenceCompat>(getString(R.string.pref_internal_preprod_sso_key))?.apply {
            // The click listener runs after the switch has toggled itself, so logout happens
            // whether the switch was turned on or off; returning true marks the click as handled.
            setOnPreferenceClickListener {
                userDataProvider.logout()
                true
            }
        }

        findPreference<SwitchPreferenceCompat>(getString(R.string.pref_internal_sync_degraded_key))?.apply {
            // By the time this listener runs, the switch has already toggled, so setDegradedMode
            // reads the new checked state.
            setOnPreferenceClickListener {
                setDegradedMode()
                true
            }
        }

        findPreference<EditTextPreference>(getString(R.string.pref_internal_sync_degraded_upload_dial_key))?.apply {
            // The library stores the new text only after this listener returns true, so the text
            // is written here first; otherwise setDegradedMode would read and send the previous
            // dial value.
            setOnPreferenceChangeListener { _, newValue ->
                text = newValue as String?
                setDegradedMode()
                true
            }
        }

        findPreference<EditTextPreference>(getString(R.string.pref_internal_sync_degraded_download_dial_key))?.apply {
            // Both dials are re-read together, so changing either one re-sends both values while
            // degraded mode is on.
            setOnPreferenceChangeListener { _, newValue ->
                text = newValue as String?
                setDegradedMode()
                true
            }
        }

        findPreference<SwitchPreferenceCompat>(getString(R.string.pref_internal_colorize_prediction_early_access_features_key))?.let {
            // Brings the duration slider in line with the stored switch state when the view is
            // first shown, before any change happens.
            updatePredictionDuration(
                findPreference<SwitchPreferenceCompat>(getString(R.string.pref_internal_colorize_prediction_early_access_features_key))?.isChecked
                    ?: false
            )
            // newValue is the state about to be applied; isChecked still holds the old value here,
            // which is why newValue is passed on instead.
            it.setOnPreferenceChangeListener { _, newValue ->
                updatePredictionDuration(newValue as Boolean)
                true
            }
        }

        setupFreePeriodOverrides()
        setupRenewalOfferOverride()
    }

    /**
     * Safe casts return null when the Application has no provider or the provider returns another
     * implementation; callers then skip their setup.
     */
    private fun getSubscriptionRepository(): SubscriptionRepository? {
        val subscriptionProvider =
            requireActivity().application as? ISubscriptionRepository.Provider
        return subscriptionProvider?.provideSubscriptionRepository() as? SubscriptionRepository
    }

    private fun getProfileManager(): NeboUserProfileManager? {
        val profileProvider = requireActivity().application as? UserProfileManager.Provider
        return profileProvider?.provideUserProfileManager() as? NeboUserProfileManager
    }

    private fun setupFreePeriodOverrides() {
        // If either service is missing, the free-period controls get no listeners at all.
        val repo = getSubscriptionRepository() ?: return
        val profileManager = getProfileManager() ?: return

        val simulatePaidSwitch =
            findPreference<SwitchPreferenceCompat>(getString(R.string.pref_internal_qa_simulate_paid_key))
        val freePeriodStatusPref =
            findPreference<Preference>(getString(R.string.pref_internal_qa_free_period_status_key))
        val trialOverrideSwitch =
            findPreference<SwitchPreferenceCompat>(getString(R.string.pref_internal_qa_free_trial_override_key))
        val trialRemainingSlider =
            findPreference<SeekBarPreference>(getString(R.string.pref_internal_qa_free_trial_remaining_key))
        val oemOverrideSwitch =
            findPreference<SwitchPreferenceCompat>(getString(R.string.pref_internal_qa_oem_offer_override_key))
        val oemDurationSlider =
            findPreference<SeekBarPreference>(getString(R.string.pref_internal_qa_oem_offer_duration_key))
        val oemRemainingSlider =
            findPreference<SeekBarPreference>(getString(R.string.pref_internal_qa_oem_offer_remaining_key))

        // Set initial enabled state
        setFreePeriodControlsEnabled(
            trialOverrideSwitch,
            oemOverrideSwitch,
            trialRemainingSlider,
            oemDurationSlider,
            oemRemainingSlider,
            simulatePaidSwitch?.isChecked != true
        )

        // Simulate a paid entitlement.
        simulatePaidSwitch?.setOnPreferenceChangeListener { _, newValue ->
            val enabled = newValue as Boolean
            // Setting isChecked from code does not call a preference's change listener, so each
            // override switch unchecked here has its override cleared directly before the controls
            // are locked and a paid entitlement is simulated.
            if (enabled) {
                // Clear any active free-period overrides.
                if (trialOverrideSwitch?.isChecked == true) {
                    trialOverrideSwitch.isChecked = false
                    clearOverride(repo)
                }
                if (oemOverrideSwitch?.isChecked == true) {
                    oemOverrideSwitch.isChecked = false
                    clearOverride(repo)
                }
                setFreePeriodControlsEnabled(
                    trialOverrideSwitch,
                    oemOverrideSwitch,
                    trialRemainingSlider,
                    oemDurationSlider,
                    oemRemainingSlider,
                    false
                )
                profileManager.debugSetSimulatePaidEntitlement()
            } else {
                // Re-enables both switches; each slider comes back enabled only if its own switch
                // is still checked.
                setFreePeriodControlsEnabled(
                    trialOverrideSwitch,
                    oemOverrideSwitch,
                    trialRemainingSlider,
                    oemDurationSlider,
                    oemRemainingSlider,
                    true
                )
                profileManager.debugClearSimulatePaidEntitlement()
            }
            true
        }

        trialRemainingSlider?.isEnabled = trialOverrideSwitch?.isChecked == true
        oemDurationSlider?.isEnabled = oemOverrideSwitch?.isChecked == true
        oemRemainingSlider?.isEnabled = oemOverrideSwitch?.isChecked == true

        // Observe free period state and update the status summary
        lifecycleScope.launch {
            // The collector lives as long as the fragment's lifecycleScope, and each emitted state
            // replaces the status summary.
            repo.freePeriodState.collect { state ->
                freePeriodStatusPref?.summary = formatFreePeriodState(state)
            }
        }

        trialOverrideSwitch?.setOnPreferenceChangeListener { _, newValue ->
            val enabled = newValue as Boolean
            trialRemainingSlider?.isEnabled = enabled
            // Unchecking the OEM switch from code does not run its listener, so its sliders are
            // disabled here as well; a missing trial slider falls back to 3 remaining days.
            if (enabled) {
                oemOverrideSwitch?.isChecked = false
                oemDurationSlider?.isEnabled = false
                oemRemainingSlider?.isEnabled = false
                applyTrialOverride(repo, trialRemainingSlider?.value ?: 3)
            } else {
                clearOverride(repo)
            }
            true
        }

        // While the trial switch is off, the slider value is only stored and is picked up when the
        // switch is next turned on.
        trialRemainingSlider?.setOnPreferenceChangeListener { _, newValue ->
            if (trialOverrideSwitch?.isChecked == true) applyTrialOverride(repo, newValue as Int)
            true
        }

        oemOverrideSwitch?.setOnPreferenceChangeListener { _, newValue ->
            val enabled = newValue as Boolean
            oemDurationSlider?.isEnabled = enabled
            oemRemainingSlider?.isEnabled = enabled
            // Mirrors the trial branch; missing sliders fall back to 15 remaining and 30 duration
            // days.
            if (enabled) {
                trialOverrideSwitch?.isChecked = false
                trialRemainingSlider?.isEnabled = false
                applyOEMOverride(
                    repo,
                    oemRemainingSlider?.value ?: 15,
                    oemDurationSlider?.value ?: 30
                )
            } else {
                clearOverride(repo)
            }
            true
        }

        // newValue is the new remaining-day count; the duration is read from its slider, with a
        // fallback of 30.
        oemRemainingSlider?.setOnPreferenceChangeListener { _, newValue ->
            if (oemOverrideSwitch?.isChecked == true) {
                applyOEMOverride(repo, newValue as Int, oemDurationSlider?.value ?: 30)
            }
            true
        }

        // Changing the duration caps the remaining slider at the new duration and
        // clamps its value down if it was above it.
        oemDurationSlider?.setOnPreferenceChangeListener { _, newValue ->
            if (oemOverrideSwitch?.isChecked == true) {
                // Example: the duration drops from 30 to 10 while remaining is 15, so the max
                // becomes 10, the value is clamped to 10 and the override is applied as (10, 10);
                // coerceAtMost keeps remaining at or below duration even when the remaining slider
                // is missing and the fallback 15 is used.
                val newDuration = newValue as Int
                val currentRemaining = oemRemainingSlider?.value ?: 15
                oemRemainingSlider?.max = newDuration
                if (currentRemaining > newDuration) {
                    oemRemainingSlider?.value = newDuration
                }
                applyOEMOverride(
                    repo,
                    (oemRemainingSlider?.value ?: 15).coerceAtMost(newDuration),
                    newDuration
                )
            }
            true
        }
    }

    private fun setFreePeriodControlsEnabled(
        trialSwitch: SwitchPreferenceCompat?,
        oemSwitch: SwitchPreferenceCompat?,
        trialRemaining: SeekBarPreference?,
        oemDuration: SeekBarPreference?,
        oemRemaining: SeekBarPreference?,
        enabled: Boolean
    ) {
        // Switches follow the flag directly, but a slider needs both the flag and its own switch
        // checked; for example, enabled with only trial checked leaves the trial slider on and
        // both OEM sliders off.
        trialSwitch?.isEnabled = enabled
        oemSwitch?.isEnabled = enabled
        trialRemaining?.isEnabled = enabled && trialSwitch?.isChecked == true
        oemDuration?.isEnabled = enabled && oemSwitch?.isChecked == true
        oemRemaining?.isEnabled = enabled && oemSwitch?.isChecked == true
    }

    private fun setupRenewalOfferOverride() {
        // Without a subscription repository, the renewal-offer controls get no listeners.
        val repo = getSubscriptionRepository() ?: return

        val renewalOfferSwitch =
            findPreference<SwitchPreferenceCompat>(getString(R.string.pref_internal_qa_renewal_offer_override_key))
        val renewalOfferRemaining =
            findPreference<SeekBarPreference>(getString(R.string.pref_internal_qa_renewal_offer_remaining_key))

        // Set initial enabled state
        renewalOfferRemaining?.isEnabled = renewalOfferSwitch?.isChecked == true

        // Auto-start override if switch was already enabled
        if (renewalOfferSwitch?.isChecked == true) {
            lifecycleScope.launch {
                // Falls back to 48 when the remaining slider is missing, the same fallback the
                // switch listener uses.
                repo.debugOverrideRenewalOffer(renewalOfferRemaining?.value ?: 48)
            }
        }

        renewalOfferSwitch?.setOnPreferenceChangeListener { _, newValue ->
            val enabled = newValue as Boolean
            renewalOfferRemaining?.isEnabled = enabled
            // The repository call is launched without waiting, so the switch change is accepted
            // whatever the call's outcome.
            lifecycleScope.launch {
                if (enabled) {
                    repo.debugOverrideRenewalOffer(renewalOfferRemaining?.value ?: 48)
                } else {
                    repo.debugClearRenewalOfferOverride()
                }
            }
            true
        }

        renewalOfferRemaining?.setOnPreferenceChangeListener { _, newValue ->
            if (renewalOfferSwitch?.isChecked == true) {
                // Slider changes push an override only while the renewal switch is on; otherwise
                // the value is just stored.
                lifecycleScope.launch {
                    repo.debugOverrideRenewalOffer(newValue as Int)
                }
            }
            true
        }
    }

    private fun applyTrialOverride(repo: SubscriptionRepository, remainingDays: Int) {
        // The trial duration is fixed at 7 days and only the remaining count varies; for example,
        // the slider at 3 gives (Trial, 3, 7).
        lifecycleScope.launch { repo.debugOverrideFreePeriod(FreePeriodType.Trial, remainingDays, 7) }
    }

    private fun applyOEMOverride(repo: SubscriptionRepository, remainingDays: Int, durationDays: Int) {
        // Unlike the trial, both the remaining and the duration day counts come from the caller.
        lifecycleScope.launch { repo.debugOverrideFreePeriod(FreePeriodType.OEMOffer, remainingDays, durationDays) }
    }

    private fun clearOverride(repo: SubscriptionRepository) {
        // The trial and OEM paths share this one clear call; it takes no type.
        lifecycleScope.launch { repo.debugClearFreePeriodOverride() }
    }

    private fun formatFreePeriodState(state: FreePeriodState): String {
        // For example, an active trial with 3 of 7 days left gives "Active ✅ | Trial | remaining:
        // 3d | duration: 7d"; inWholeDays rounds toward zero, so 2.5 days shows as 2d.
        val statusStr = when (state.status) {
            FreePeriodStatus.Active -> "Active ✅"
            FreePeriodStatus.Expired -> "Expired ❌"
            FreePeriodStatus.NotStarted -> "Not Started"
            FreePeriodStatus.Unknown -> "Unknown"
        }
        val typeStr = when (state.type) {
            FreePeriodType.Trial -> "Trial"
            FreePeriodType.OEMOffer -> "OEM Offer"
            FreePeriodType.None -> "None"
        }
        val remaining = state.remainingDays.inWholeDays
        val duration = state.durationDays.inWholeDays
        return "$statusStr | $typeStr | remaining: ${remaining}d | duration: ${duration}d"
    }

    private fun clearTooltipDataStore() {
        val discoveryRepository =
            (context?.applicationContext as DiscoveryRepository.Provider).provideDiscoveryRepository()
        lifecycleScope.launch {
            discoveryRepository.clear()
            (context?.applicationContext as SessionManager.Provider)
                .provideDiscoverySessionManager()
                .clearSessionCount()
        }
    }

    private fun updatePredictionDuration(isEarlyAccessFeatureColorizeEnabled: Boolean) {
        // Turning the colorize switch on only enables the slider and keeps its value; turning it
        // off disables the slider and resets it from the prediction factory.
        findPreference<SeekBarPreference>(getString(R.string.pref_internal_prediction_duration))?.let {
            it.isEnabled = isEarlyAccessFeatureColorizeEnabled
            if (!isEarlyAccessFeatureColorizeEnabled) {
                val factory: MotionPredictionParamsFactory =
                    (context?.applicationContext as MotionPredictionParamsFactoryProvider)
                        .provideMotionPredictionParamsFactory()
                val predictionParams =
                    if (factory.provideCustomMotionPredictionParams()) {
                        factory.provideMotionPredictionParams(context, null)
                    } else {
                        factory.defaultMotionPredictionParams()
                    }
                predictionParams?.let { params ->
                    val durationMs = params.durationMs
                    it.setDefaultValue(durationMs)
                    // Both the default and the current value are set; durationMs is converted with
                    // toInt for the slider.
                    it.value = durationMs.toInt()
                }
            }
        }
    }

    private fun setDegradedMode() {
        val libraryRepository =
            (requireActivity().application as LibraryRepository.Provider).provideLibraryRepository()
        val degradedMode =
            findPreference<SwitchPreferenceCompat>(getString(R.string.pref_internal_sync_degraded_key))

        // The dials are read only while the switch is checked; otherwise degraded mode is turned
        // off and the dials are ignored.
        if (degradedMode?.isChecked == true) {
            val uploadDial = try {
                // A missing preference or null text gives 0, and text that is not a number, such
                // as "abc" or an empty field, also gives 0 through the catch; "250" gives 250.
                findPreference<EditTextPreference>(getString(R.string.pref_internal_sync_degraded_upload_dial_key))?.text?.toInt()
                    ?: 0
            } catch (e: NumberFormatException) {
                0
            }
            val downloadDial = try {
                findPreference<EditTextPreference>(getString(R.string.pref_internal_sync_degraded_download_dial_key))?.text?.toInt()
                    ?: 0
            } catch (e: NumberFormatException) {
                0
            }
            libraryRepository.setSyncDegradedMode(uploadDial, downloadDial)
        } else {
            libraryRepository.disableSyncDegradedMode()
        }
    }
}
