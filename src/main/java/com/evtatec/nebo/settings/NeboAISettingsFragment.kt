/*
 * Shows the Nebo AI settings screen from an XML resource and keeps its on/off switch in step with
 * the AI enabled state held by a fragment-scoped view model. The switch never stores its own
 * value: a user toggle goes to the view model, and the switch is redrawn only by the LiveData
 * observer. If AI ends up enabled for a user without access to all features, an activity-scoped
 * freemium view model is told to show its limitation.
 */
package com.evtatec.nebo.settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.nebo.R
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.ai.presentation.compose.AIContainerViewModel
import com.evtatec.nebo.freemium.FreemiumLimitationTrigger
import com.evtatec.nebo.freemium.FreemiumLimitationViewModel

class NeboAISettingsFragment : PreferenceFragmentCompat(), NestedFragment {


    override var navigator: Navigator? = null

    override fun onPrepareOptionsMenu(menu: Menu) = super<NestedFragment>.onPrepareOptionsMenu(menu)

    /**
     * Scoped to the activity, so the trigger reaches observers outside this fragment.
     */
    private val freemiumLimitationViewModel: FreemiumLimitationViewModel by activityViewModels { FreemiumLimitationViewModel.Factory }

    private val aiContainerViewModel: AIContainerViewModel by viewModels { AIContainerViewModel.Factory }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.ai_settings)
    }

    override val titleRes = R.string.side_panel_settings_nebo_ai_title

    override val menuRes = 0



    override fun onMenuItemClicked(menuItem: MenuItem): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This observer is the only code that sets the switch's checked state. It runs on each
        // change of isAIEnabled while the view exists.
        aiContainerViewModel.isAIEnabled.observe(viewLifecycleOwner){
            val prefNebo = findPreference<SwitchPreference>(getString(R.string.pref_nebo_ai_key))
            prefNebo?.isChecked = it
        }
        val prefNebo = findPreference<SwitchPreference>(getString(R.string.pref_nebo_ai_key))
        prefNebo?.setOnPreferenceChangeListener { _, newValue ->
            aiContainerViewModel.setAIEnabled(newValue as Boolean)
            // Checks the view model's value after the call, not newValue.
            if (aiContainerViewModel.isAIEnabled.value == true) {
                val application = requireActivity().application
                val userProfileManager =
                    (application as? UserProfileManager.Provider)?.provideUserProfileManager()
                // A missing provider or manager also makes this true, so those users are treated
                // as lacking full access.
                if (userProfileManager?.hasAccessToAllFeatures() != true) {
                    freemiumLimitationViewModel.trigger(FreemiumLimitationTrigger.TRIGGER_AI_BUTTON_SHOW_HIDE_SETTING)
                }
            }
            // Returning false stops the preference from saving or showing newValue itself; the
            // observer above updates the switch.
            return@setOnPreferenceChangeListener false
        }
    }
}
