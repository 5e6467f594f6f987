/*
 * Builds a side-panel help screen from the side_help preference XML and turns each preference
 * click into a tutorial dialog, a feedback dialog, or an activity launch. The header preference is
 * shared by three steps: its summary shows the app version, its title follows the subscriber
 * state, and, when a boolean resource enables it, its clicks feed an inspector trigger. onCreate
 * must run before onViewCreated, because the subscriber flow collected there reads the manager
 * that onCreate assigns. Most click handlers return false when the fragment has no context, so the
 * click is reported as not handled.
 */
package com.evtatec.nebo.sidenavigation

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.nebo.BuildConfig
import com.evtatec.nebo.R
import com.evtatec.nebo.about.CreditsActivity
import com.evtatec.nebo.about.EULAActivity
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.analytics.AnalyticsController
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent
import com.evtatec.nebo.common.utils.PlatformUtils
import com.evtatec.nebo.draft.videotutorial.FreeformTypesetPageVideoTutorialDialogFragment
import com.evtatec.nebo.inspector.NeboInspectorActivity
import com.evtatec.nebo.inspector.NeboInspectorTrigger
import com.evtatec.nebo.keyboard.videotutorial.KeyboardVideoTutorialDialogFragment
import com.evtatec.nebo.page.videotutorial.PageVideoTutorialDialogFragment
import com.evtatec.nebo.pdf.videotutorial.PdfVideoTutorialDialogFragment
import com.evtatec.nebo.rating.feedback.FeedBackDialog
import com.evtatec.nebo.utils.NewFeatureVisibilityHelper
import kotlinx.coroutines.launch

class SideHelpFragment : PreferenceFragmentCompat(), NestedFragment {
    companion object {
        const val TAG = "SideHelpFragmentTag"
    }

    override var navigator: Navigator? = null

    /**
     * Both supertypes declare this method, so Kotlin requires an explicit override that names
     * which one to call; this picks the NestedFragment version over the Fragment one.
     */
    override fun onPrepareOptionsMenu(menu: Menu) = super<NestedFragment>.onPrepareOptionsMenu(menu)
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var userProfileManager: UserProfileManager

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts, which
     * the Activity Result API requires. The result only logs an analytics event, and only when the
     * inspector reports restored content.
     */
    private val neboInspectorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (NeboInspectorActivity.hasRestoredContent(result.data)) {
                AnalyticsController.logDevAnalytics("nebo-inspector-restored-content")
            }
        }

    override val titleRes = R.string.side_panel_help_title

    override val menuRes = 0

    /**
     * The keys looked up in onViewCreated must exist in this XML; any missing key makes its
     * findPreference call return null, and that block is skipped.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.side_help, rootKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application must implement UserProfileManager.Provider, otherwise this cast throws
        // ClassCastException.
        userProfileManager =
            (requireActivity().application as UserProfileManager.Provider).provideUserProfileManager()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The collection runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed. Each emitted value retitles the header through updateAppName.
        viewLifecycleOwner.lifecycleScope.launch {
            userProfileManager.isPaidSubscriber().collect {
                updateAppName(it)
            }
        }

        // Sets the version text as the summary; the title is set separately by updateAppName.
        findPreference<Preference>(getString(R.string.pref_help_nebo_header_key))?.apply {
            summary = getString(R.string.about_version, PlatformUtils.getVersion(requireContext(), BuildConfig.BUILD_NUMBER))
        }

        // The inspector trigger is built only when this resource flag is true; otherwise the
        // header has no click listener.
        if (resources.getBoolean(R.bool.enable_nebo_inspector_trigger)) {
            val application = requireActivity().application
            val fragment = this
            NeboInspectorTrigger(application, onTriggered = {
                try {
                    fragment.neboInspectorLauncher.launch(NeboInspectorActivity.newIntent(application))
                } catch (_: Exception) {
                    // Failures to launch the inspector are ignored.
                }
            }).also { trigger ->
                findPreference<Preference>(getString(R.string.pref_help_nebo_header_key))?.apply {
                    // The listener returns whatever trigger.onClick returns, so the trigger
                    // decides whether the click counts as handled.
                    setOnPreferenceClickListener {
                        AnalyticsController.logDevAnalytics("nebo-inspector-triggered")
                        trigger.onClick()
                    }
                }
            }
        }

        // Marks the feature as discovered before showing the dialog. The dialog goes into the
        // child fragment manager, so it belongs to this fragment. If there is no context the
        // lambda returns false; otherwise the ?.apply yields the context and the lambda falls
        // through to true.
        findPreference<Preference>(getString(R.string.pref_help_page_tutorial_key))?.apply {
            setOnPreferenceClickListener {
                this@SideHelpFragment.context
                    ?.apply {
                        NewFeatureVisibilityHelper.markFeatureDiscovered(
                            this,
                            NewFeatureVisibilityHelper.Key.REGULAR_PAGE
                        )
                        PageVideoTutorialDialogFragment.newInstance().show(childFragmentManager, "PageVideoTutorialDialogFragment")
                    }
                    ?: return@setOnPreferenceClickListener false
                true
            }
        }

        // Same pattern as the page tutorial, with the KEYBOARD key and dialog.
        findPreference<Preference>(getString(R.string.pref_help_keyboard_tutorial_key))?.apply {
            setOnPreferenceClickListener {
                this@SideHelpFragment.context
                    ?.apply {
                        NewFeatureVisibilityHelper.markFeatureDiscovered(
                            this,
                            NewFeatureVisibilityHelper.Key.KEYBOARD
                        )
                        KeyboardVideoTutorialDialogFragment.newInstance().show(childFragmentManager, "KeyboardVideoTutorialDialogFragment")
                    }
                    ?: return@setOnPreferenceClickListener false
                true
            }
        }

        // Same pattern again, marking DRAFT_FULL_PAGE and showing the freeform typeset page
        // tutorial.
        findPreference<Preference>(getString(R.string.pref_help_draft_tutorial_key))?.apply {
            setOnPreferenceClickListener {
                this@SideHelpFragment.context
                    ?.apply {
                        NewFeatureVisibilityHelper.markFeatureDiscovered(
                            this,
                            NewFeatureVisibilityHelper.Key.DRAFT_FULL_PAGE
                        )
                        FreeformTypesetPageVideoTutorialDialogFragment.newInstance()
                            .show(childFragmentManager, "FreeformFullPageVideoTutorialDialogFragment")
                    }
                    ?: return@setOnPreferenceClickListener false
                true
            }
        }

        // Same pattern, marking PDF_INTERACTIVITY before the PDF tutorial dialog.
        findPreference<Preference>(getString(R.string.pref_help_pdf_tutorial_key))?.apply {
            setOnPreferenceClickListener {
                this@SideHelpFragment.context
                    ?.apply {
                        NewFeatureVisibilityHelper.markFeatureDiscovered(
                            this,
                            NewFeatureVisibilityHelper.Key.PDF_INTERACTIVITY
                        )
                        PdfVideoTutorialDialogFragment.newInstance()
                            .show(childFragmentManager, "PdfVideoTutorialDialogFragment")
                    }
                    ?: return@setOnPreferenceClickListener false
                true
            }
        }

        // Unlike the other handlers, this one has no context check and always returns true, after
        // logging the modal with origin help_menu.
        findPreference<Preference>(getString(R.string.pref_help_share_feedback_key))?.apply {
            setOnPreferenceClickListener {
                NeboFirebaseEvent.ShareFeedbackModal.log { putString("origin", "help_menu") }
                FeedBackDialog.newInstance().show(childFragmentManager, "FeedBackDialog")
                true
            }
        }

        findPreference<Preference>(getString(R.string.pref_help_credits_key))?.apply {
            setOnPreferenceClickListener {
                // startActivity resolves on the non-null context inside apply; a detached fragment
                // returns false instead.
                this@SideHelpFragment.context?.apply {
                    startActivity(CreditsActivity.newIntent(this))
                } ?: return@setOnPreferenceClickListener false
                true
            }
        }

        findPreference<Preference>(getString(R.string.pref_help_licence_key))?.apply {
            setOnPreferenceClickListener {
                // Same context guard as the credits entry, launching the EULA screen instead.
                this@SideHelpFragment.context?.apply {
                    startActivity(EULAActivity.newIntent(this))
                } ?: return@setOnPreferenceClickListener false
                true
            }
        }
    }

    /**
     * Called for each subscriber-state emission. A paid user gets an empty suffix; otherwise
     * about_free_app_suffix is used. Either way the suffix is formatted into about_app_name. For
     * example, isPaid = true passes "" as the format argument, so the title carries no free
     * suffix. getString needs an attached fragment, which the view-scoped collector keeps in
     * place.
     */
    fun updateAppName(isPaid: Boolean) {
        val appNameSuffix =
            if (isPaid) {
                ""
            } else {
                getString(R.string.about_free_app_suffix)
            }

        findPreference<Preference>(getString(R.string.pref_help_nebo_header_key))?.apply {
            title = getString(R.string.about_app_name, appNameSuffix)
        }
    }

    /**
     * Returns false for every item, so no menu item is consumed here.
     */
    override fun onMenuItemClicked(menuItem: MenuItem): Boolean {
        return false
    }
}
