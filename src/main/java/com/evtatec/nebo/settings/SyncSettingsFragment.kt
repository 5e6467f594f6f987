/*
 * Sync settings screen built on a preference fragment: depending on the user's account state it
 * shows exactly one of a free-usage notice, a sign-in entry, a pending-activation banner, a cloud
 * chooser or the sync section with the connected provider's account and storage.
 * onCreatePreferences pulls the repositories and managers from the Application, and onViewCreated
 * wires the preference clicks, starts the flow collectors and registers CloudManager listeners
 * that onDestroyView removes. updateCloudSettingsUI derives a UserProfileState and toggles
 * visibility; in the connected state it fetches GDrive or Dropbox account info on IO and writes
 * the result into the provider preference. A Compose overlay hosts the native sign-in dialog, and
 * disconnecting runs behind a progress dialog kept in the child fragment manager.
 */
package com.evtatec.nebo.settings

import com.evtatec.nebo.R
import com.evtatec.nebo.cloudsync.CloudManager.CloudProviderType
import com.evtatec.nebo.cloudsync.settings.ProviderModel
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment
import com.evtatec.android.utils.ProgressDialogFragment
import com.evtatec.android.utils.preference.InAppPreference
import com.evtatec.android.utils.preference.SummaryPreference
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.NeboBaseActivity
import com.evtatec.nebo.account.Feature
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.analytics.firebase.LoginOrigin
import com.evtatec.nebo.cloudsync.CloudManager
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.dropbox.DropboxClient
import com.evtatec.nebo.dms.ui.compose.NeboTheme
import com.evtatec.nebo.sso.api.ISSOManager
import com.evtatec.nebo.sso.model.UserDataProvider
import com.evtatec.nebo.sso.ui.login.getLoginActivityIntent
import com.evtatec.nebo.ui.compose.NativeSignInDialog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Maps the GDrive type to its display-name string and icon; the fragment and the top-level helpers
 * in this package use it wherever a provider has to be shown.
 */
internal val ProviderGDrive = ProviderModel(
    0,
    CloudProviderType.GDrive,
    R.string.cloud_provider_gdrive,
    R.drawable.ic_gdrive
)

/**
 * Dropbox counterpart of ProviderGDrive, used in the same provider-type-to-model mappings.
 */
internal val ProviderDropbox = ProviderModel(
    1,
    CloudProviderType.Dropbox,
    R.string.cloud_provider_dropbox,
    R.drawable.ic_dropbox
)

/**
 * The lateinit managers are assigned in onCreatePreferences, which PreferenceFragmentCompat runs
 * during onCreate, so nothing that reads them may run before the fragment is created.
 */
class SyncSettingsFragment : PreferenceFragmentCompat(), NestedFragment {

    companion object {
        /**
         * Bundle key that carries the sign-in dialog's visibility across recreation.
         */
        private const val SHOW_NATIVE_SIGN_IN_DIALOG_KEY = "SHOW_NATIVE_SIGN_IN_DIALOG_KEY"
        const val TAG = "SyncSettingsFragmentTag"
    }

    override var navigator: Navigator? = null

    // Fragment and NestedFragment both declare this method, so Kotlin needs an explicit choice;
    // the NestedFragment implementation is the one used.
    override fun onPrepareOptionsMenu(menu: Menu) = super<NestedFragment>.onPrepareOptionsMenu(menu)

    // Compose state read inside the overlay's setContent, so changing it shows or hides
    // NativeSignInDialog on the next recomposition; it is saved in onSaveInstanceState and
    // restored in onCreatePreferences.
    private var showNativeSignInDialog by mutableStateOf(false)

    private lateinit var libraryRepository: LibraryRepository
    // Internal rather than private because top-level helpers in this package call disconnect and
    // startNativeLoginWithGoogle on these two managers.
    internal lateinit var cloudManager: CloudManager
    private lateinit var userDataProvider: UserDataProvider
    internal lateinit var ssoManager: ISSOManager
    private lateinit var userProfileManager: UserProfileManager

    private var purchaseFlowRequested = false

    // Assigned in onViewCreated from the preference XML; every use goes through ?., so a key
    // missing from the XML just means that row is skipped.
    private var signInCategoryPref: Preference? = null
    private var pendingActivationCategoryPref: Preference? = null
    private var pendingActivationSummaryPref: Preference? = null
    private var cloudChooseCategoryPref: Preference? = null
    private var syncCategoryPref: Preference? = null
    private var freeUsageLimitationSummaryPref: Preference? = null
    private var cloudProviderPref: CloudProviderPreference? = null
    private var disconnectPref: Preference? = null
    private var cloudSyncGDrivePref: Preference? = null

    // Attached to the in-app preference only while the user is not a paid subscriber (see
    // updateFreemiumInApp); it records the request and opens the paywall.
    private val purchaseRequestedCallback = object : InAppPreference.OnPurchaseRequestedCallback {
        override fun onPurchaseRequested() {
            purchaseFlowRequested = true
            showSettingsPaywall()
        }
    }

    private var freemiumInAppPref: InAppPreference? = null
    private var freemiumInAppSummaryPref: SummaryPreference? = null

    // Re-renders the settings once CloudManager reports that sync is initialized; it is registered
    // in onViewCreated and removed in onDestroyView.
    private val cloudSyncInitializedListener = object : CloudManager.CloudSyncInitializedListener {
        override fun onCloudSyncInitialized() {
            updateCloudSettingsUI()
        }
    }

    // Both callbacks return early without a view because viewLifecycleOwner throws when the
    // fragment has no view.
    private val cloudDisconnectedListener = object : CloudManager.CloudDisconnectedListener {
        override fun onCloudDisconnecting(provider: CloudManager.CloudProviderType) {
            if (view == null) return
            // The work is launched on Main so that a callback arriving on any thread touches the
            // UI on the main thread, and the view lifecycle cancels it.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // None maps to null and ends the coroutine without showing a dialog.
                val providerModel = when (provider) {
                    CloudManager.CloudProviderType.GDrive -> ProviderGDrive
                    CloudManager.CloudProviderType.Dropbox -> ProviderDropbox
                    else -> null
                } ?: return@launch
                showDisconnectProgress(
                    resources.getString(
                        R.string.disconnect_cloud,
                        resources.getString(providerModel.name)
                    )
                )
            }

        }

        override fun onCloudDisconnected(provider: CloudManager.CloudProviderType) {
            if (view == null) return
            // Same dismiss-then-refresh pair that onDisconnectFromCloudRequested runs in its
            // finally block; running it twice does no harm, because dismissing a missing dialog
            // does nothing.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                dismissDisconnectProgress()
                updateCloudSettingsUI()
            }
        }
    }

    // Registered in a field initializer so that registration happens before the fragment is
    // created, as the Activity Result API requires; the result is ignored and any return from the
    // login screen re-renders the settings.
    private val loginActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            updateCloudSettingsUI()
        }

    // Recomputed on every read: when the custom_play_services_check resource is true, GDrive is
    // offered only if Play services are available; otherwise it is always offered.
    private val isGDriveVisible: Boolean
        get() = if (resources.getBoolean(R.bool.custom_play_services_check)) {
            CommonUtils.isGooglePlayServiceAvailable(activity)
        } else {
            true
        }

    // Each dependency comes from casting the Application to its Provider interface, so an
    // application that does not implement one throws ClassCastException here.
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.sync_settings)

        val appContext = requireActivity().application
        libraryRepository =
            (appContext as LibraryRepository.Provider).provideLibraryRepository()
        cloudManager = (appContext as CloudManager.Provider).provideCloudManager()
        userDataProvider = (appContext as UserDataProvider.Provider).provideUserData()
        ssoManager = (appContext as ISSOManager.Provider).provideSSOManager()
        userProfileManager =
            (appContext as UserProfileManager.Provider).provideUserProfileManager()
        // With no saved state (first creation) the dialog starts hidden.
        showNativeSignInDialog = savedInstanceState
            ?.getBoolean(SHOW_NATIVE_SIGN_IN_DIALOG_KEY, false) ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(SHOW_NATIVE_SIGN_IN_DIALOG_KEY, showNativeSignInDialog)
        super.onSaveInstanceState(outState)
    }

    // The preference list is wrapped in a FrameLayout so that the ComposeView, added second, draws
    // on top of it as an overlay.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val prefView = super.onCreateView(inflater, container, savedInstanceState)
        val frameLayout = FrameLayout(requireContext())
        frameLayout.addView(prefView)

        // Compose native sign-in dialog overlay
        val nativeDialogView = ComposeView(requireContext()).apply {
            // The fragment supplies the ViewModelStoreOwner for the composition, and the
            // composition is disposed together with the view tree's lifecycle, so it does not
            // outlive the fragment's view.
            setViewTreeViewModelStoreOwner(this@SyncSettingsFragment)
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val context = requireActivity().application as NeboApplication
                // Starts at Offline until the LiveData delivers its first value, so the dialog
                // first renders as offline.
                val networkState by context
                    .provideNeboNetworkStateRepository()
                    .neboNetworkState
                    .observeAsState(initial = NeboNetworkState.Offline)

                NeboTheme {
                    // onClose resets the Compose flag; startNativeLogin sends the ID token to SSO
                    // with the Sync origin; the web-view fallback goes through
                    // loginActivityLauncher, so its return re-renders the settings.
                    NativeSignInDialog(
                        show = showNativeSignInDialog,
                        onClose = { showNativeSignInDialog = false },
                        googleSignInHelper = context.googleSignInHelper,
                        googleServerClientId = getString(com.evtatec.nebo.dms.gdrive.R.string.google_server_client_id),
                        startNativeLogin = { idToken -> ssoManager.startNativeLoginWithGoogle(idToken, LoginOrigin.Sync.value) },
                        isOnline = networkState is NeboNetworkState.Connected,
                        onWebViewLogin = {
                            loginActivityLauncher.launch(
                                getLoginActivityIntent(
                                    requireContext(), LoginOrigin.Sync.value
                                )
                            )
                        }
                    )
                }
            }
        }
        frameLayout.addView(nativeDialogView)

        return frameLayout
    }

    override val titleRes = R.string.side_panel_settings_sync_title

    override val menuRes = 0

    override fun onMenuItemClicked(menuItem: MenuItem): Boolean = false

    // The preference references are looked up first because the collectors and listeners
    // registered below all render into them through updateCloudSettingsUI.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        signInCategoryPref = findPreference(getString(R.string.pref_sync_sign_in_category_key))
        pendingActivationCategoryPref =
            findPreference(getString(R.string.pref_sync_pending_activation_category_key))
        pendingActivationSummaryPref =
            findPreference(getString(R.string.pref_sync_pending_activation_summary_key))
        cloudChooseCategoryPref =
            findPreference(getString(R.string.pref_sync_cloud_choose_category_key))
        syncCategoryPref = findPreference(getString(R.string.pref_sync_category_key))
        freeUsageLimitationSummaryPref =
            findPreference(getString(R.string.pref_sync_free_usage_limitation_key))
        cloudProviderPref =
            findPreference(getString(R.string.pref_sync_cloud_provider_key))
        disconnectPref =
            findPreference(getString(R.string.pref_sync_cloud_disconnect_key))
        cloudSyncGDrivePref =
            findPreference(getString(R.string.pref_cloudsync_gdrive_key))

        findPreference<Preference>(getString(R.string.pref_sync_sign_in_key))?.setOnPreferenceClickListener {
            // Flipping the Compose state opens the overlay dialog; returning true marks the click
            // as handled.
            showNativeSignInDialog = true
            true
        }

        // Setup account settings stuffs
        findPreference<Preference>(getString(R.string.pref_cloudsync_dropbox_key))?.setOnPreferenceClickListener {
            startCloudLogin(ProviderDropbox.type)
            true
        }

        findPreference<Preference>(getString(R.string.pref_cloudsync_gdrive_key))?.setOnPreferenceClickListener {
            startCloudLogin(ProviderGDrive.type)
            true
        }

        // Returning true lets the switch persist its new value; the repository update is posted to
        // the view's queue so that it runs after the switch has redrawn.
        findPreference<Preference>(getString(R.string.pref_autosync_enabled_key))?.setOnPreferenceChangeListener { _, newValue ->
            // Defer processing to after the view update
            view.post { onAutoSyncToggled(newValue as Boolean) }
            true
        }

        // A confirmation dialog appears only while GDrive or Dropbox is connected; with no
        // provider the listener returns false and the click is not consumed.
        disconnectPref?.setOnPreferenceClickListener {
            val connectedProvider = cloudManager.connectedProvider
            val providerModel = when (connectedProvider) {
                CloudManager.CloudProviderType.GDrive -> ProviderGDrive
                CloudManager.CloudProviderType.Dropbox -> ProviderDropbox
                else -> null
            }

            providerModel?.let {
                val providerName = resources.getString(it.name)
                // The same label serves as the confirm button text and then as the progress dialog
                // message.
                val disconnectString = resources.getString(R.string.disconnect_cloud, providerName)
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.sso_login_disconnect_dialog_message)
                    .setPositiveButton(disconnectString) { _, _ ->
                        onDisconnectFromCloudRequested(disconnectString)
                    }
                    .setNegativeButton(R.string.sso_login_disconnect_dialog_negative_button, null)
                    .show()

                true
            } ?: false
        }

        // Init account in-apps ui
        freemiumInAppPref =
            findPreference(getString(R.string.pref_account_in_apps_freemium_key))
        freemiumInAppSummaryPref =
            findPreference(getString(R.string.pref_account_in_apps_freemium_summary_key))

        // A whitelisted version hides the in-app preference, its summary and their category
        // together.
        val isFreemiumInAppsAvailable = !userProfileManager.isWhitelistedVersion()
        freemiumInAppPref?.setVisible(isFreemiumInAppsAvailable)
        freemiumInAppSummaryPref?.setVisible(isFreemiumInAppsAvailable)
        findPreference<PreferenceCategory>(getString(R.string.pref_sync_in_apps_category_key))?.let {
            it.setVisible(isFreemiumInAppsAvailable)
        }

        // Collected in the view's lifecycleScope, so each emission refreshes the in-app
        // preference.
        viewLifecycleOwner.lifecycleScope.launch {
            userProfileManager.isPaidSubscriber().collect { isPaid ->
                updateFreemiumInApp(isPaid)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each user data emission, such as a sign-in or sign-out, re-renders the settings
            // while the view exists.
            userDataProvider.userDataFlow.collect {
                updateCloudSettingsUI()
            }
        }

        // Paired with the removals in onDestroyView, because both listeners use viewLifecycleOwner
        // and must not fire after the view is gone.
        cloudManager.addCloudSyncInitializedListener(cloudSyncInitializedListener)
        cloudManager.addCloudDisconnectedListener(cloudDisconnectedListener)
    }

    override fun onDestroyView() {
        cloudManager.removeCloudSyncInitializedListener(cloudSyncInitializedListener)
        cloudManager.removeCloudDisconnectedListener(cloudDisconnectedListener)
        super.onDestroyView()
    }

    // Sync settings part

    private fun onAutoSyncToggled(enabled: Boolean) {
        libraryRepository.isAutoSyncEnabled = enabled
    }

    // The progress dialog appears first, then disconnect runs on IO. Cancellation is rethrown so
    // that it propagates, and any other failure is only logged. The finally block runs under
    // NonCancellable on Main so that the dialog is dismissed and the settings are refreshed even
    // when the view scope is cancelled mid-disconnect.
    private fun onDisconnectFromCloudRequested(message: String) {
        showDisconnectProgress(message)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) { cloudManager.disconnect() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "Disconnect failed", e)
            } finally {
                withContext(NonCancellable + Dispatchers.Main) {
                    dismissDisconnectProgress()
                    updateCloudSettingsUI()
                }
            }
        }
    }

    // Branch order sets the priority. Without cloud-sync access the result is CLOUD_NOT_ALLOWED
    // even when a cloud is connected. A signed-in user with an unactivated account gets
    // MAIL_NOT_VERIFIED before any cloud check. For example, signed in, activated and allowed but
    // not connected falls through to CONNECTED, and no user at all gives NO_SSO.
    private fun getUserState(): UserProfileState {
        val cloudSyncAllowed = userProfileManager.hasFeatureAccess(Feature.CloudSync)
        val isUserConnected = userDataProvider.hasUser()
        val mailVerified = userDataProvider.isAccountActivated
        val cloudSyncConnected = cloudManager.isCloudConnected
        return when {
            !cloudSyncAllowed -> UserProfileState.CLOUD_NOT_ALLOWED
            isUserConnected && !mailVerified -> UserProfileState.MAIL_NOT_VERIFIED
            isUserConnected && cloudSyncAllowed && cloudSyncConnected -> UserProfileState.CLOUD_CONNECTED
            isUserConnected -> UserProfileState.CONNECTED
            else -> UserProfileState.NO_SSO
        }
    }

    // Each state makes exactly one of the five section preferences visible and hides the other
    // four; only CLOUD_CONNECTED also loads provider details.
    internal fun updateCloudSettingsUI() {
        val state = getUserState()
        when (state) {
            UserProfileState.CLOUD_NOT_ALLOWED -> {
                freeUsageLimitationSummaryPref?.isVisible = true
                signInCategoryPref?.isVisible = false
                pendingActivationCategoryPref?.isVisible = false
                cloudChooseCategoryPref?.isVisible = false
                syncCategoryPref?.isVisible = false
            }

            UserProfileState.NO_SSO -> {
                freeUsageLimitationSummaryPref?.isVisible = false
                signInCategoryPref?.isVisible = true
                pendingActivationCategoryPref?.isVisible = false
                cloudChooseCategoryPref?.isVisible = false
                syncCategoryPref?.isVisible = false
            }

            UserProfileState.MAIL_NOT_VERIFIED -> {
                freeUsageLimitationSummaryPref?.isVisible = false
                signInCategoryPref?.isVisible = false
                cloudChooseCategoryPref?.isVisible = false
                pendingActivationCategoryPref?.isVisible = true
                // The account's mail is inserted into the activation banner text.
                val mail = userDataProvider.mail
                pendingActivationSummaryPref?.summary =
                    getString(com.evtatec.nebo.sso.R.string.banner_activate_account, mail)
                syncCategoryPref?.isVisible = false
            }

            UserProfileState.CONNECTED -> {
                freeUsageLimitationSummaryPref?.isVisible = false
                signInCategoryPref?.isVisible = false
                pendingActivationCategoryPref?.isVisible = false
                cloudChooseCategoryPref?.isVisible = true
                // Whether the GDrive option appears is re-evaluated on every render through
                // isGDriveVisible.
                cloudSyncGDrivePref?.isVisible = isGDriveVisible
                syncCategoryPref?.isVisible = false
            }

            UserProfileState.CLOUD_CONNECTED -> {
                freeUsageLimitationSummaryPref?.isVisible = false
                signInCategoryPref?.isVisible = false
                pendingActivationCategoryPref?.isVisible = false
                cloudChooseCategoryPref?.isVisible = false
                syncCategoryPref?.isVisible = true
                cloudProviderPref?.isEnabled = true
                // Fills the provider row and starts the background account info fetch.
                updateCloudProviders()
            }
        }
    }

    // The default argument reads connectedProvider at call time. For GDrive or Dropbox, the title,
    // icon and disconnect label are set and a progress bar runs until updateCloudProviderInfo
    // replaces them; for None nothing is changed and no fetch starts.
    private fun updateCloudProviders(
        cloudProviderType: CloudManager.CloudProviderType = cloudManager.connectedProvider
    ) {
        // Disconnect from account button
        val provider: ProviderModel? = when (cloudProviderType) {
            CloudManager.CloudProviderType.GDrive -> ProviderGDrive
            CloudManager.CloudProviderType.Dropbox -> ProviderDropbox
            else -> null
        }
        provider?.let { providerModel ->
            val providerName = resources.getString(providerModel.name)
            disconnectPref?.title = resources.getString(R.string.disconnect_cloud, providerName)

            // Setup ProvidersPref
            cloudProviderPref?.setIcon(providerModel.iconResId)
            cloudProviderPref?.showProgressBar(true)
            cloudProviderPref?.title = providerName
            cloudProviderPref?.summary = " "
        }
        when (cloudProviderType) {
            CloudManager.CloudProviderType.GDrive ->
                asyncUpdateGDriveUserInfo()

            CloudManager.CloudProviderType.Dropbox ->
                asyncUpdateDropboxUserInfo()

            else -> Unit
        }
    }

    // A fetch starts only when the Application provides a network-state repository whose current
    // value allows data transfer; otherwise the row immediately falls back to the provider name.
    // Inside the fetch, null info and any non-cancellation failure also fall back to the name.
    internal fun asyncUpdateGDriveUserInfo() {
        val applicationContext = activity?.application
        (applicationContext as? NeboNetworkStateRepositoryProvider)
            ?.provideNeboNetworkStateRepository()
            ?.neboNetworkState
            ?.value
            ?.takeIf { it.isDataTransferAllowed }
            ?.run {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    try {
                        val accountInfo = withContext(Dispatchers.IO) {
                            fetchGDriveAccountInfo()
                        }
                        // The fragment may have detached while the IO call was suspended, so the
                        // row is touched only while it is still added.
                        if (isAdded) {
                            if (accountInfo != null) {
                                updateCloudProviderInfo(
                                    accountInfo.email,
                                    accountInfo.spaceUsed,
                                    accountInfo.spaceAllocation
                                )
                            } else {
                                updateCloudProviderInfo(getString(ProviderGDrive.name))
                            }
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        if (isAdded) {
                            updateCloudProviderInfo(getString(ProviderGDrive.name))
                        }
                    }
                }
                // Returns from the whole function, so the fallback below runs only when the
                // network chain produced null.
                return
            }

        updateCloudProviderInfo(getString(ProviderGDrive.name))
    }

    // Unlike GDrive there is no network check here. A null client from DropboxClient.getInstance
    // makes fetchDropboxAccountInfo throw, which lands in the catch and shows only the provider
    // name.
    internal fun asyncUpdateDropboxUserInfo() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            try {
                val dropboxClient = DropboxClient.getInstance()
                val accountInfo = withContext(Dispatchers.IO) {
                    fetchDropboxAccountInfo(dropboxClient)
                }
                if (isAdded) {
                    updateCloudProviderInfo(
                        accountInfo.email, accountInfo.spaceUsed,
                        accountInfo.spaceAllocation
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (isAdded) {
                    updateCloudProviderInfo(getString(ProviderDropbox.name))
                }
            }
        }
    }

    // The -1 defaults mean that no storage figures are known. The title is replaced (null when
    // called with no arguments) and the progress bar is hidden in every case.
    private fun updateCloudProviderInfo(
        providerName: String? = null,
        providerUsedSpace: Long = -1,
        providerMaxSpace: Long = -1
    ) {
        cloudProviderPref?.title = providerName
        cloudProviderPref?.showProgressBar(false)

        // A negative value on either side clears the summary; a maximum of 0 is shown as "∞", so
        // used=100 and max=0 gives "<100 formatted> / ∞".
        val isStorageAvailable = providerUsedSpace >= 0 && providerMaxSpace >= 0
        val spaceAvailable = if (isStorageAvailable) {
            CommonUtils.getHumanReadableByteCount(providerUsedSpace, true) +
                    " / " +
                    (if (providerMaxSpace == 0L) "∞" else CommonUtils.getHumanReadableByteCount(
                        providerMaxSpace,
                        true
                    ))
        } else {
            null
        }

        cloudProviderPref?.summary = spaceAvailable
    }

    // GDrive sign-in is launched in the fragment's lifecycleScope, not the view's, so its lifetime
    // follows the fragment. A null or None provider, or an activity that is not a
    // NeboBaseActivity, does nothing.
    private fun startCloudLogin(provider: CloudManager.CloudProviderType?) {
        when (provider) {
            CloudManager.CloudProviderType.GDrive -> {
                lifecycleScope.launch {
                    (activity as? NeboBaseActivity)?.driveManualSignIn()
                }
            }

            CloudManager.CloudProviderType.Dropbox -> {
                (activity as? NeboBaseActivity)?.dropboxSignIn()
            }

            else -> Unit
        }
    }

    // Freemium In-apps part

    enum class UserProfileState {
        /**
         * No SSO user, while cloud sync is allowed.
         */
        NO_SSO,
        /**
         * No cloud-sync feature access; this overrides every other condition.
         */
        CLOUD_NOT_ALLOWED,
        /**
         * Signed in, but the account is not yet activated.
         */
        MAIL_NOT_VERIFIED,
        /**
         * Signed in and activated, with no cloud connected.
         */
        CONNECTED,
        /**
         * Signed in, activated, allowed and connected to a cloud.
         */
        CLOUD_CONNECTED
    }

    // The title gives the free period priority over paid status. The purchase callback is passed
    // only to non-paid users, and the summary ignores the free period. For example, a free period
    // with isPaidSubscriber=false gives the trial title, the purchase callback and the free
    // summary.
    internal fun updateFreemiumInApp(isPaidSubscriber: Boolean) {
        val titleRes = when {
            userProfileManager.isFreePeriod() -> R.string.pref_account_in_apps_trial_title
            isPaidSubscriber -> R.string.pref_account_in_apps_premium_title
            else -> R.string.pref_account_in_apps_freemium_title
        }
        freemiumInAppPref?.updateState(
            isPaidSubscriber,
            getString(titleRes),
            if (!isPaidSubscriber) purchaseRequestedCallback else null
        )

        freemiumInAppSummaryPref?.title = getString(
            when {
                isPaidSubscriber -> R.string.pref_account_freemium_summary_paid
                else -> R.string.pref_account_freemium_summary_free
            }
        )
    }

    // Any existing dialog is dismissed first, so that at most one dialog carries the tag. Nothing
    // is shown while the fragment is detached, being removed or past state saving. The tag string
    // must match the one used in dismissDisconnectProgress.
    internal fun showDisconnectProgress(message: String) {
        dismissDisconnectProgress()
        if (!isAdded || isRemoving || childFragmentManager.isStateSaved) return
        ProgressDialogFragment.newInstance(message)
            .showAllowingStateLoss(childFragmentManager, "ProgressDialogFragment")
    }

    // Does nothing when no dialog has the tag; dismissAllowingStateLoss still works after state
    // has been saved.
    internal fun dismissDisconnectProgress() {
        if (!isAdded || isRemoving) return
        val f = childFragmentManager.findFragmentByTag("ProgressDialogFragment")
        (f as? DialogFragment)?.dismissAllowingStateLoss()
    }
}
