/*
 * Builds the account settings screen: a preference list from XML is stacked in a FrameLayout with
 * a Compose layer that hosts the native sign-in dialog. Dependencies come from the Application in
 * onCreatePreferences, which must run before onViewCreated looks up preferences and wires their
 * click listeners. updateUI turns the user data provider's state into which categories are
 * visible. It runs after a successful native login, after the web login activity returns, after
 * sign-out and on every SSO login or logout event. A collected paid-subscriber flow drives the
 * plan entry through computeAccountFreemiumDisplayState.
 */
package com.evtatec.nebo.settings

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.nebo.R
import com.evtatec.nebo.cloudsync.CloudManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.android.utils.preference.InAppPreference
import com.evtatec.android.utils.preference.SummaryPreference
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.account.backend.Backend
import com.evtatec.nebo.analytics.firebase.LoginOrigin
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.dms.ui.compose.NeboTheme
import com.evtatec.nebo.settings.SyncSettingsFragment.UserProfileState
import com.evtatec.nebo.sso.api.ISSOManager
import com.evtatec.nebo.sso.model.UserDataProvider
import com.evtatec.nebo.sso.ui.login.getLoginActivityIntent
import com.evtatec.nebo.ui.compose.NativeSignInDialog
import com.revenuecat.purchases.ui.revenuecatui.customercenter.CustomerCenter
import kotlinx.coroutines.launch

/**
 * A paid entitlement takes precedence over the free period. For example, (true, true) gives the
 * premium title and paid summary, (false, true) gives the trial texts and (false, false) gives the
 * freemium texts. isPurchased copies hasPaidEntitlement alone.
 */
internal fun computeAccountFreemiumDisplayState(
    hasPaidEntitlement: Boolean,
    isFreePeriod: Boolean
): AccountFreemiumDisplayState {
    val titleRes = when {
        hasPaidEntitlement -> R.string.pref_account_in_apps_premium_title
        isFreePeriod -> R.string.pref_account_in_apps_trial_title
        else -> R.string.pref_account_in_apps_freemium_title
    }
    val summaryRes = when {
        hasPaidEntitlement -> R.string.pref_account_freemium_summary_paid
        isFreePeriod -> R.string.pref_account_freemium_summary_trial
        else -> R.string.pref_account_freemium_summary_free
    }
    return AccountFreemiumDisplayState(
        titleRes = titleRes,
        summaryRes = summaryRes,
        isPurchased = hasPaidEntitlement
    )
}

/**
 * The application context must implement CloudManager.Provider, otherwise the cast throws
 * ClassCastException.
 */
internal fun showSignOutConfirmationDialog(context: Context, completion: () -> Unit) {
    val cloudManager = (context.applicationContext as CloudManager.Provider).provideCloudManager()
    MaterialAlertDialogBuilder(context).apply {
        // With the cloud connected, the dialog shows a title plus an explanatory message.
        // Otherwise the title string alone is shown as the message.
        if (cloudManager.isCloudConnected) {
            setTitle(R.string.sso_login_disconnect_dialog_title)
            setMessage(R.string.sso_login_disconnect_dialog_message)
        } else {
            setMessage(context.getString(R.string.sso_login_disconnect_dialog_title))
        }
        // Only the positive button runs completion; the negative button has no listener and just
        // closes the dialog.
        setPositiveButton(R.string.sso_login_disconnect_dialog_positive_button) { _, _ -> completion() }
        setNegativeButton(R.string.sso_login_disconnect_dialog_negative_button, null)
        create().show()
    }
}

class AccountSettingsFragment :
    PreferenceFragmentCompat(),
    NestedFragment {

    companion object {
        /**
         * Bundle key under which purchaseFlowRequested survives recreation; it is written in
         * onSaveInstanceState and read back in onCreatePreferences.
         */
        private const val PURCHASE_FLOW_REQUESTED_KEY = "PURCHASE_FLOW_REQUESTED_KEY"
    }

    /**
     * These lateinit fields are assigned in onCreatePreferences; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var backend: Backend
    internal lateinit var ssoManager: ISSOManager
    internal lateinit var userProfileManager: UserProfileManager

    override var navigator: Navigator? = null

    /**
     * Both supertypes provide onPrepareOptionsMenu, so the call is routed explicitly to
     * NestedFragment's version.
     */
    override fun onPrepareOptionsMenu(menu: Menu) = super<NestedFragment>.onPrepareOptionsMenu(menu)

    /**
     * Preference references stay null until onViewCreated, or when a key is absent from the XML.
     * Every use is null-safe, so a missing entry is simply skipped.
     */
    private var signInCategoryPref: Preference? = null
    private var pendingActivationCategoryPref: Preference? = null
    private var pendingActivationSummaryPref: Preference? = null
    private var profileCategoryPref: Preference? = null
    private var profilePref: Preference? = null
    private var freemiumInAppPref: InAppPreference? = null
    private var freemiumInAppSummaryPref: SummaryPreference? = null
    private var appUserIdSummaryPref: SummaryPreference? = null
    private lateinit var userDataProvider: UserDataProvider

    /**
     * Compose state: setting it from a click listener recomposes the overlay and opens the dialog,
     * and onClose resets it.
     */
    private var showNativeSignInDialog by mutableStateOf(false)
    private var purchaseFlowRequested = false

    /**
     * This callback is handed to the plan entry only while nothing is purchased. It records the
     * request before opening the paywall, so the flag is saved if the fragment is recreated.
     */
    private val purchaseRequestedCallback = object : InAppPreference.OnPurchaseRequestedCallback {
        override fun onPurchaseRequested() {
            purchaseFlowRequested = true
            this@AccountSettingsFragment.showSettingsPaywall()
        }
    }

    override val titleRes = R.string.side_panel_settings_account_title

    /**
     * Each Provider cast throws if the Application lacks that interface. requireNotNull throws
     * IllegalArgumentException when provideBackend returns null. On first creation the bundle is
     * null, so the flag starts false.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.account_settings)

        val app = requireActivity().application
        userDataProvider = (app as UserDataProvider.Provider).provideUserData()
        ssoManager = (app as ISSOManager.Provider).provideSSOManager()
        userProfileManager = (app as UserProfileManager.Provider).provideUserProfileManager()
        backend = requireNotNull((app as Backend.Provider).provideBackend())

        purchaseFlowRequested = savedInstanceState?.getBoolean(PURCHASE_FLOW_REQUESTED_KEY, false) ?: false
    }

    override val menuRes = 0

    override fun onMenuItemClicked(menuItem: MenuItem): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // This local shadows the container parameter. The ComposeView is added after the list, so
        // it draws on top of it.
        val container = FrameLayout(requireContext())

        container.addView(view)
        container.addView(ComposeView(requireContext()).also {
            // A ViewModelStoreOwner is attached so composables inside can obtain ViewModels scoped
            // to this fragment.
            it.setViewTreeViewModelStoreOwner(this)
            // The composition is disposed together with the fragment's view lifecycle, not the
            // whole fragment.
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            it.setContent {
                val app = requireActivity().application as NeboApplication
                // Observe the network state (Connected or Offline)
                val neboNetworkStateRepository = app.
                    provideNeboNetworkStateRepository()
                // The state starts as Offline until the LiveData emits, so the dialog first treats
                // the device as offline.
                val neboNetworkState by neboNetworkStateRepository.neboNetworkState.observeAsState(NeboNetworkState.Offline)
                NeboTheme {
                    // The native login callback returns its success flag to the dialog and
                    // refreshes the screen only on success. The web view option launches the login
                    // activity, whose result refreshes the screen whatever the result code.
                    NativeSignInDialog(
                        showNativeSignInDialog,
                        onClose = { showNativeSignInDialog = false },
                        googleSignInHelper = app.googleSignInHelper,
                        googleServerClientId = getString(com.evtatec.nebo.dms.gdrive.R.string.google_server_client_id),
                        startNativeLogin = { googleIdToken ->
                            val isSuccess = ssoManager.startNativeLoginWithGoogle(
                                googleIdToken,
                                LoginOrigin.SettingsAccount.value
                            )

                            if (isSuccess) {
                                updateUI()
                            }

                            return@NativeSignInDialog isSuccess
                        },
                        onLoginCanceled = {},
                        isOnline = neboNetworkState is NeboNetworkState.Connected,
                        onWebViewLogin = {
                            loginActivityLauncher.launch(
                                getLoginActivityIntent(
                                    requireContext(),
                                    LoginOrigin.SettingsAccount.value
                                )
                            )
                        }
                    )
                }
            }
        })

        return container
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        signInCategoryPref = findPreference(
            getString(R.string.pref_account_sign_in_category_key)
        )
        pendingActivationCategoryPref = findPreference(
            getString(R.string.pref_account_pending_activation_category_key)
        )
        pendingActivationSummaryPref = findPreference(
            getString(R.string.pref_account_pending_activation_summary_key)
        )
        profileCategoryPref = findPreference(
            getString(R.string.pref_account_profile_category_key)
        )
        profilePref = findPreference(getString(R.string.pref_account_profile_key))

        findPreference<Preference>(getString(R.string.pref_account_sign_in_key))?.let {
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // Opening the sign-in only flips the Compose flag; returning true marks the click
                // as handled.
                showNativeSignInDialog = true;
                true
            }
        }

        findPreference<Preference>(getString(R.string.pref_account_resend_key))?.let {
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                ssoManager.reSendEmail()
                true
            }
        }

        // The pending-activation sign-out and the regular sign-out both go through the same
        // confirmation dialog before signOut runs.
        findPreference<Preference>(getString(R.string.pref_account_pending_sign_out_key))?.let {
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                showSignOutConfirmationDialog(requireContext()) {
                    signOut()
                }
                true
            }
        }

        findPreference<Preference>(getString(R.string.pref_account_sign_out_key))?.let {
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                showSignOutConfirmationDialog(requireContext()) {
                    signOut()
                }
                true
            }
        }

        freemiumInAppPref =
            findPreference(getString(R.string.pref_account_in_apps_freemium_key))
        freemiumInAppSummaryPref =
            findPreference(getString(R.string.pref_account_in_apps_freemium_summary_key))

        // Hide Freemium pack in apps for whitelisted versions
        val showFreemiumInApp = !userProfileManager.isWhitelistedVersion()
        freemiumInAppPref?.isVisible = showFreemiumInApp
        freemiumInAppSummaryPref?.isVisible = showFreemiumInApp
        findPreference<PreferenceCategory>(
            getString(R.string.pref_account_entitlements_category_key)
        )?.isVisible = showFreemiumInApp

        // Customer Center button only visible for recurring subscribers
        val customerCenterPref = findPreference<Preference>(
            getString(R.string.pref_account_entitlements_customer_center_key)
        )
        // Visibility is read once when the view is created and is not refreshed later on this
        // screen.
        customerCenterPref?.isVisible = userProfileManager.hasRecurringPurchase()
        customerCenterPref?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                // The dialog variable is declared before the builder so the onDismiss lambda can
                // capture it. It is assigned by create() before show(), so the content can dismiss
                // it.
                var dialog: AlertDialog? = null
                val builder = MaterialAlertDialogBuilder(requireActivity())
                dialog = builder.setView(
                    ComposeView(requireActivity()).apply {
                        setViewTreeViewModelStoreOwner(this@AccountSettingsFragment)
                        // The dialog lives in its own window outside the fragment view tree, so
                        // the composition is disposed when that window detaches.
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                        setContent {
                            CustomerCenter(
                                onDismiss = {
                                    dialog?.dismiss()
                                }
                            )
                        }
                    }
                ).create()
                dialog?.show()
                true
            }

        appUserIdSummaryPref = findPreference(
            getString(R.string.pref_account_app_user_id_summary_key)
        )
        appUserIdSummaryPref?.setCopyingEnabled(true)

        // Added here and removed in onDestroyView, so login callbacks reach updateUI only while
        // the view exists.
        ssoManager.addLoginListener(loginListener)

        // Collection is cancelled with the view lifecycle. isFreePeriod is read fresh on each
        // emission, but a change in it alone does not trigger an update.
        viewLifecycleOwner.lifecycleScope.launch {
            userProfileManager.isPaidSubscriber().collect { isPaidSubscriber ->
                updateFreemiumInApp(isPaidSubscriber, userProfileManager.isFreePeriod())
            }
        }

        // First render, after every preference reference above has been looked up.
        updateUI()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(PURCHASE_FLOW_REQUESTED_KEY, purchaseFlowRequested)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        ssoManager.removeLoginListener(loginListener)
        super.onDestroyView()
    }

    /**
     * Runs in the fragment's lifecycleScope, not the view's. Logout happens first, then the Google
     * credential state is cleared and the screen is refreshed. Always returns true.
     */
    private fun signOut(): Boolean {
        lifecycleScope.launch {
            ssoManager.logout()
            val app = requireActivity().application as NeboApplication
            app.googleSignInHelper.clearCredentialState()
            updateUI()
        }
        return true
    }

    /**
     * The visibility of the sign-in, pending-activation and profile categories is set according to
     * the state. getUserState only yields NO_SSO, MAIL_NOT_VERIFIED or CONNECTED, and any other
     * value leaves the screen unchanged.
     */
    internal fun updateUI() {
        when (getUserState()) {
            UserProfileState.NO_SSO -> {
                signInCategoryPref?.isVisible = true
                pendingActivationCategoryPref?.isVisible = false
                profileCategoryPref?.isVisible = false
                profilePref?.title = getString(R.string.guest)
                profilePref?.summary = ""
                appUserIdSummaryPref?.isVisible = false
            }
            UserProfileState.MAIL_NOT_VERIFIED -> {
                signInCategoryPref?.isVisible = false
                profileCategoryPref?.isVisible = false
                pendingActivationCategoryPref?.isVisible = true
                // The account email is formatted into the activation banner text shown under the
                // pending-activation category.
                val email: String? = userDataProvider.mail
                pendingActivationSummaryPref?.summary =
                    getString(com.evtatec.nebo.sso.R.string.banner_activate_account, email)
                appUserIdSummaryPref?.isVisible = false
            }
            UserProfileState.CONNECTED, UserProfileState.CLOUD_CONNECTED -> {
                val firstName = userDataProvider.firstName
                val lastName = userDataProvider.lastName
                val mail = userDataProvider.mail
                // When both names are empty, the email is shown instead. Otherwise the names are
                // joined with a space even if one is empty, so "Ada" and "" give "Ada ".
                val name = when {
                    firstName.isEmpty() && lastName.isEmpty() -> mail
                    else -> "$firstName $lastName"
                }
                profilePref?.title = name
                profilePref?.summary = mail
                signInCategoryPref?.isVisible = false
                pendingActivationCategoryPref?.isVisible = false
                profileCategoryPref?.isVisible = true

                // The app user id is fetched asynchronously, so the row keeps its previous state
                // until the call returns. It is hidden when the id is null or blank.
                lifecycleScope.launch {
                    val appUserId = backend.getAppUserId()
                    appUserIdSummaryPref?.summary = appUserId
                    appUserIdSummaryPref?.isVisible = !appUserId.isNullOrBlank()
                }
            }
            else -> {}
        }
    }

    /**
     * An owned entry gets a null purchase callback, so it cannot start a purchase. Otherwise the
     * shared callback is attached. The summary row's title is set from summaryRes.
     */
    internal fun updateFreemiumInApp(hasPaidEntitlement: Boolean, isFreePeriod: Boolean) {
        val display = computeAccountFreemiumDisplayState(hasPaidEntitlement, isFreePeriod)
        freemiumInAppPref?.updateState(
            owned = display.isPurchased,
            newTitle = getString(display.titleRes),
            purchaseRequestedCallback = if (display.isPurchased) null else purchaseRequestedCallback
        )

        freemiumInAppSummaryPref?.run {
            title = getString(display.summaryRes)
        }
    }

    /**
     * State depends on hasUser first. No user gives NO_SSO whatever the activation flag, and a
     * user with an unactivated account gives MAIL_NOT_VERIFIED.
     */
    private fun getUserState(): UserProfileState {
        val isConnected = userDataProvider.hasUser()
        val isEmailVerified = userDataProvider.isAccountActivated

        return when {
            isConnected && !isEmailVerified -> UserProfileState.MAIL_NOT_VERIFIED
            isConnected -> UserProfileState.CONNECTED
            else -> UserProfileState.NO_SSO
        }
    }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the fragment is started, as the Activity Result API requires.
     */
    private val loginActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        updateUI()
    }

    /**
     * Login and logout both refresh the screen.
     */
    private val loginListener = object : ISSOManager.OnLoginListener {
        override fun onLogin() {
            // Same handling for login/logout
            updateUI()
        }

        override fun onLogout() {
            updateUI()
        }
    }
}
