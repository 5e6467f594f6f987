/*
 * Shows the writing preferences screen from an XML resource and wires up its entries: a dialog
 * that resets ink colors, moves to the text display and language manager screens through the
 * host's navigator, and a switch gated on premium access. A shared-preferences listener is
 * registered in onCreate and removed in onDestroy. It keeps the keyboard interactions switch in
 * step with changes made while the fragment is not resumed. The activity-scoped language view
 * model feeds a badge count to the language manager entry. Click listeners are attached in
 * onViewCreated, once onCreatePreferences has inflated the hierarchy.
 */
package com.evtatec.nebo.settings

import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.android.utils.getPrimaryLocale
import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.nebo.R
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.common.utils.FeatureHelper
import com.evtatec.nebo.freemium.FreemiumLimitationTrigger
import com.evtatec.nebo.freemium.FreemiumLimitationViewModel
import com.evtatec.nebo.languagemanager.presentation.LanguageManagerFragment
import com.evtatec.nebo.languagemanager.presentation.LanguageViewModel
import com.evtatec.nebo.languagemanager.util.ISuggestedLanguagesProvider
import com.evtatec.nebo.languagemanager.util.LanguageNameHelper
import com.evtatec.nebo.penpanel.InkSettings

class WritingSettingsFragment : PreferenceFragmentCompat(), NestedFragment {
    override var navigator: Navigator? = null

    override fun onPrepareOptionsMenu(menu: Menu) = super<NestedFragment>.onPrepareOptionsMenu(menu)

    /**
     * Scoped to the activity, so fragments of the same activity share one instance; the factory
     * casts the application to ISuggestedLanguagesProvider, which throws if the application does
     * not implement it.
     */
    private val languageViewModel: LanguageViewModel by activityViewModels {
        LanguageViewModel.Factory(
            languageNameHelper = LanguageNameHelper(requireActivity().resources.configuration.getPrimaryLocale()),
            suggestedLanguageKeys = (requireActivity().application as ISuggestedLanguagesProvider).provideSuggestedLanguages()
        )
    }

    private val freemiumLimitationViewModel: FreemiumLimitationViewModel by activityViewModels { FreemiumLimitationViewModel.Factory }

    private val onPreferencesChanged = OnSharedPreferenceChangeListener { sharedPreferences, key ->
        val keyboardInteractionsEnabledKey = getString(R.string.pref_enable_keyboard_interactions_key)
        // Other keys are ignored, and so is this key while the fragment is resumed; only changes
        // made while it is paused or stopped are copied onto the switch.
        if (!isResumed && key == keyboardInteractionsEnabledKey) {
            val preference = findPreference<SwitchPreference>(keyboardInteractionsEnabledKey)
            if (preference != null) {
                // Falls back to the bool resource default when the key has never been written.
                val enabled = sharedPreferences.getBoolean(
                    keyboardInteractionsEnabledKey,
                    requireActivity().resources.getBoolean(R.bool.pref_enable_keyboard_interactions_default)
                )
                preference.isChecked = enabled
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here rather than in onResume so the listener still fires while the fragment
        // is in the background; onDestroy removes it.
        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(onPreferencesChanged)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.writing_settings)
    }

    override fun onDestroy() {
        preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(onPreferencesChanged)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onRestoreColorsClicked returns true, so the click counts as handled.
        findPreference<Preference>(getString(R.string.pref_restore_colors_key))?.setOnPreferenceClickListener { onRestoreColorsClicked() }
        findPreference<Preference>(getString(R.string.pref_text_display_category_key))?.setOnPreferenceClickListener {
            onFontSizeSettingsRequested()
            true
        }
        findPreference<Preference>(getString(R.string.pref_language_manager_key))?.setOnPreferenceClickListener {
            // When the feature check fails, the click is still handled but nothing opens.
            if (FeatureHelper.checkFeatureAvailable(requireContext(), R.bool.manage_languages_enabled))
                onLanguageManagerRequested()
            true
        }
        // Bound to viewLifecycleOwner, so the observer is dropped with the view and added again
        // when the view is recreated.
        languageViewModel.languagesToUpdate.observe(viewLifecycleOwner) { updatedLanguages -> updateLanguages(updatedLanguages) }

        findPreference<SwitchPreference>(getString(R.string.pref_prompter_key))?.apply {
            // set false on launch when no premium access to prevent activation of persisted value
            val userProfileManager = (requireActivity().application as? UserProfileManager.Provider)?.provideUserProfileManager()
            // A missing manager, when the application is not a Provider, counts as no access,
            // because only an explicit true passes the check.
            if (userProfileManager?.hasAccessToAllFeatures() != true)
                isChecked = false

            // intercept click to trigger the freemium limitation if features unavailable
            setOnPreferenceClickListener {
                // The limitation fires only when the switch reads as checked and full access is
                // missing; the switch value itself is not reverted here.
                if (this.isChecked && userProfileManager?.hasAccessToAllFeatures() != true)
                    freemiumLimitationViewModel.trigger(FreemiumLimitationTrigger.TRIGGER_CONVERSION_PREVIEW_TOGGLE)
                return@setOnPreferenceClickListener true
            }
        }
    }

    private fun onFontSizeSettingsRequested() {
        val fragmentTag = "TextDisplaySettingsFragment"
        // If the host has not set navigator, the safe call skips the push and nothing opens.
        navigator?.pushFragment(fragmentTag, false) {
            TextDisplaySettingsFragment()
        }
    }

    private fun onLanguageManagerRequested() {
        val fragmentTag = "LanguageManagerFragment"
        navigator?.pushFragment(fragmentTag, false) {
            LanguageManagerFragment.newInstance()
        }
    }

    override val titleRes = R.string.side_panel_settings_writing_title

    override val menuRes = 0

    /**
     * Returns false, so no menu item is handled by this fragment.
     */
    override fun onMenuItemClicked(menuItem: MenuItem): Boolean {
        return false
    }

    private fun onRestoreColorsClicked(): Boolean {
        // Taken before the dialog opens, so the positive-button callback does not call
        // requireActivity later, when the fragment may already be detached.
        val application = requireActivity().application
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.confirm_restore_default_colors)
            .setMessage(R.string.confirm_restore_default_colors_details)
            .setPositiveButton(R.string.settings_confirm_restore_colors) { _, _ ->
                InkSettings.resetColors(
                    application,
                    R.array.default_predefined_ink_colors,
                    com.evtatec.nebo.penpanel.R.color.default_pen_color,
                    com.evtatec.nebo.penpanel.R.color.default_highlighter_color
                )
            }
            .setNegativeButton(com.evtatec.nebo.common.R.string.dialog_cancel, null)
            .show()
        return true
    }

    internal fun updateLanguages(languagesToUpdate: List<String>) {
        // The badge shows the list size. For example, two languages to update give a badge of 2,
        // and an empty list gives 0.
        findPreference<BadgesPreference>(getString(R.string.pref_language_manager_key))?.badgeCount = languagesToUpdate.size
    }
}
