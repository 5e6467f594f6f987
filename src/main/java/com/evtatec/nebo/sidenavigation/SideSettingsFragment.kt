/*
 * Shows the side panel's settings screen from an XML resource and opens sub-screens inside the
 * side panel through a Navigator. newInstance can store a sub-screen's class name in the
 * arguments, and onCreatePreferences then opens that screen at once. Clicks on preferences that
 * name a fragment follow the same openFragment path. The Navigator is built lazily on first use. A
 * shared activity-scoped view model feeds the writing category's badge with the count of languages
 * needing an update.
 */
package com.evtatec.nebo.sidenavigation

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.evtatec.android.utils.getPrimaryLocale
import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.nebo.R
import com.evtatec.nebo.featureflags.RuntimeFeatureFlagHelper
import com.evtatec.nebo.featureflags.feature.InternalFlag
import com.evtatec.nebo.languagemanager.presentation.LanguageViewModel
import com.evtatec.nebo.languagemanager.util.ISuggestedLanguagesProvider
import com.evtatec.nebo.languagemanager.util.LanguageNameHelper
import com.evtatec.nebo.settings.BadgesPreference
import com.evtatec.nebo.userdict.ui.UserDictionaryFragment

class SideSettingsFragment : PreferenceFragmentCompat(), NestedFragment {

    companion object {
        const val TAG = "SideSettingsFragmentTag"
        const val SETTINGS_SUBMENU = "settings_submenu"

        @JvmStatic
        fun newInstance(childFragmentClass: Class<*>?): SideSettingsFragment {
            val fragment = SideSettingsFragment()

            if (childFragmentClass != null) {
                val bundle = Bundle()
                bundle.putString(SETTINGS_SUBMENU, childFragmentClass.canonicalName)
                fragment.arguments = bundle
            }

            return fragment
        }
    }

    override val titleRes = R.string.side_panel_settings_title
    override val menuRes = 0

    /**
     * Scoped to the activity, so every fragment of that activity shares one instance. The factory
     * casts the application to ISuggestedLanguagesProvider, which throws if the application does
     * not implement it.
     */
    private val languageViewModel: LanguageViewModel by activityViewModels {
        val primaryLocale = requireActivity().resources.configuration.getPrimaryLocale()
        LanguageViewModel.Factory(LanguageNameHelper(primaryLocale), (requireActivity().application as ISuggestedLanguagesProvider).provideSuggestedLanguages())
    }

    private var mNavigator: Navigator? = null

    /**
     * Built on first read from the fragment manager and the side panel's container and app bar
     * ids. requireFragmentManager throws if the fragment is not attached at that time.
     */
    override var navigator: Navigator?
        get() {
            if (mNavigator == null) {
                mNavigator = Navigator(requireFragmentManager(), R.id.side_navigation_fragment_container, R.id.side_navigation_app_bar_frame)
            }
            return mNavigator
        }
        set(value) {
            mNavigator = value
        }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.side_settings, rootKey)

        val userDictionaryKey = getString(R.string.pref_user_dictionary_key)
        findPreference<Preference>(userDictionaryKey)?.setOnPreferenceClickListener {
            onUserDictionaryRequested()
            true
        }

        arguments?.getString(SETTINGS_SUBMENU)?.let {
            // The whole argument bundle is passed on, including the SETTINGS_SUBMENU entry itself.
            openFragment(it, requireArguments())
        }

        configureInternalSettings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        languageViewModel.languagesToUpdate.observe(viewLifecycleOwner) { list ->
            updateLanguages(list)
        }
        // Also applied in onCreatePreferences, so the internal preference follows the flag in both
        // callbacks.
        configureInternalSettings()
    }

    private fun configureInternalSettings() {
        findPreference<Preference>(getString(R.string.pref_internal_key))?.isVisible = RuntimeFeatureFlagHelper.isFeatureEnabled(
            InternalFlag.INTERNAL)
    }

    private fun onUserDictionaryRequested() {
        navigator?.pushFragment("UserDictionaryFragment", withAnimation = false) {
            UserDictionaryFragment.newInstance()
        }
    }

    /**
     * Returning false hands preferences that name no fragment to the default handling, while true
     * marks the click as consumed.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        val args = preference.extras
        val fragment = preference.fragment

        if (fragment == null) {
            return false
        }

        openFragment(fragment, args)

        return true
    }

    private fun openFragment(fragmentString: String, args: Bundle) {
        val fragmentManager = requireActivity().supportFragmentManager
        // The fragment is created through the activity's fragment factory from the class name. Its
        // target is set to this fragment with request code 0, so it can reach back to this screen.
        val fragment = fragmentManager.fragmentFactory.instantiate(requireActivity().classLoader, fragmentString).apply {
            arguments = args
            setTargetFragment(this@SideSettingsFragment, 0)
        }
        // If no navigator is available, the fragment is created but never shown.
        navigator?.let {
            it.pushFragment(fragmentString, withAnimation = false) {
                fragment
            }
        }
    }

    override fun onMenuItemClicked(menuItem: MenuItem): Boolean {
        return false
    }

    /**
     * The badge count is the list size, so a list of three language codes shows 3. Nothing happens
     * if the preference is not found.
     */
    internal fun updateLanguages(languagesToUpdate: List<String>) {
        (findPreference<BadgesPreference>(getString(R.string.pref_writing_category_key)))?.let {
            it.setBadgeCount(languagesToUpdate.size)
        }
    }
}
