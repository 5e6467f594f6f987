/*
 * Shows privacy preferences, taking the user data and SSO manager from the application, which must
 * implement both provider interfaces. The share-notes switch is hidden when there is no user;
 * otherwise it is enabled only while data transfer is allowed, and its checked state is filled in
 * after an account fetch on the IO dispatcher. A click while offline undoes the toggle and shows a
 * snackbar. A click while online saves through the SSO manager, whose callback then sets the
 * switch from stored data or reverts it.
 */
package com.evtatec.nebo.settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat

import com.google.android.material.snackbar.Snackbar
import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.nebo.R
import com.evtatec.nebo.analytics.AnalyticsController
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import com.evtatec.nebo.sso.api.ISSOManager
import com.evtatec.nebo.sso.model.UserDataProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrivacySettingsFragment : PreferenceFragmentCompat(), NestedFragment {
    override var navigator: Navigator? = null

    override fun onPrepareOptionsMenu(menu: Menu) = super<NestedFragment>.onPrepareOptionsMenu(menu)

    override val menuRes: Int = 0
    override fun onMenuItemClicked(menuItem: MenuItem): Boolean = false
    override val titleRes: Int = R.string.side_panel_settings_privacy_title

    private lateinit var userDataProvider: UserDataProvider
    /**
     * Set in onCreatePreferences; reading it before then throws.
     */
    internal lateinit var ssoManager: ISSOManager

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.privacy_settings)
        val application = requireActivity().application
        userDataProvider = (application as UserDataProvider.Provider).provideUserData()
        ssoManager = (application as ISSOManager.Provider).provideSSOManager()
        setupShareMyNotes()
        // The new value is ignored: any change marks the settings as personalized and is accepted.
        findPreference<Preference>(getString(com.evtatec.nebo.analytics.R.string.pref_analytics_log_event_key))?.setOnPreferenceChangeListener { _, _ ->
            AnalyticsController.setUserPersonalizedSettings(true)
            true
        }
    }

    private fun setupShareMyNotes() {
        findPreference<Preference>(getString(R.string.pref_share_notes_key))?.also { shareMyNotesPreference ->
            if (!userDataProvider.hasUser()) {
                shareMyNotesPreference.isVisible = false
            } else {
                shareMyNotesPreference.setOnPreferenceClickListener {
                    onShareMyNotesClicked(it)
                }
                shareMyNotesPreference.isVisible = true
                // Connectivity is checked once here, so the enabled state does not follow later
                // changes while the screen is open; clicks check again.
                setShareMyNotesPrefEnabled(hasInternetAccess())
                getShareMyNotesSetting()
            }
        }
    }

    private fun getShareMyNotesSetting() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // Runs off the main thread; the launch resumes on the main dispatcher before it
                // touches preferences.
                ssoManager.fetchAccount()
            }
            // The fragment may have been detached during the fetch, and lifecycleScope cancels
            // only when the lifecycle is destroyed.
            if (isAdded) {
                setShareMyNotesPrefChecked(userDataProvider.isNotesSharingActivated)
            }
        }
    }

    private fun setShareMyNotesPrefEnabled(shareMyNotesPrefEnabled: Boolean) {
        // Guards calls made after the fragment has left its activity, where getString would throw.
        if (!isAdded) return
        findPreference<SwitchPreferenceCompat>(getString(R.string.pref_share_notes_key))?.also {
            it.isEnabled = shareMyNotesPrefEnabled
        }
    }

    private fun setShareMyNotesPrefChecked(shareMyNotesPrefChecked: Boolean) {
        if (!isAdded) return
        findPreference<SwitchPreferenceCompat>(getString(R.string.pref_share_notes_key))?.also {
            it.isChecked = shareMyNotesPrefChecked
        }
    }

    private fun onShareMyNotesClicked(preference: Preference): Boolean {
        val switchPreferenceCompat = (preference as SwitchPreferenceCompat)
        return if (hasInternetAccess()) {
            setShareMyNotesSetting(switchPreferenceCompat.isChecked)
            true
        } else {
            // The switch toggled before this listener ran, so flipping it back restores the
            // previous value.
            switchPreferenceCompat.isChecked = !switchPreferenceCompat.isChecked
            view?.let {
                Snackbar.make(it, getString(R.string.check_internet_access), Snackbar.LENGTH_LONG).show()
            }
            false
        }
    }

    private fun setShareMyNotesSetting(isChecked: Boolean) {
        // On success the switch is reset from the stored user data rather than kept as clicked. On
        // failure the toggle is undone and a message is shown.
        ssoManager.saveShareMyNotesSetting(isChecked) { hasSucceeded ->
            if (isAdded) {
                if (hasSucceeded) {
                    findPreference<SwitchPreferenceCompat>(getString(R.string.pref_share_notes_key))?.also {
                        it.isChecked = userDataProvider.isNotesSharingActivated
                    }
                } else {
                    // isChecked is the clicked value, so its negation is the state before the
                    // click.
                    setShareMyNotesPrefChecked(!isChecked)
                    view?.let {
                        Snackbar.make(it, getString(R.string.check_internet_access_alert), Snackbar.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    private fun hasInternetAccess(): Boolean {
        // requireNotNull throws if the repository currently holds no network state, before
        // isDataTransferAllowed is read.
        val application = requireActivity().application
        return requireNotNull((application as NeboNetworkStateRepositoryProvider)
            .provideNeboNetworkStateRepository().neboNetworkState.value).isDataTransferAllowed
    }
}
