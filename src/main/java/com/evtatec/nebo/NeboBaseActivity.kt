/*
 * Base activity for the app's screens. It takes shared services from the Application through
 * provider interfaces in onCreate. It then drives cloud sign-in and binding for Google Drive and
 * Dropbox, shows session, privacy, forward-compatibility and cloud-token dialogs, and answers the
 * share-page dialog's callbacks. The lateinit services must be set in onCreate before onStart uses
 * them, and bus events arrive only between onStart and onStop. Cloud work runs in lifecycleScope
 * coroutines: initCloud chooses between finishing a Dropbox login, a manual or silent Drive
 * sign-in, and a plain bind, and the Drive paths end in handleAuthorizationResult. Session flags,
 * a shared preference and a pending continuation carry state between these steps.
 */
package com.evtatec.nebo

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.AnyThread
import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dropbox.core.android.Auth
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.ClearTokenRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.android.utils.DialogFragmentExt
import com.evtatec.android.utils.ScreenUtils
import com.evtatec.atk.core.Context as MyScriptEngineContext
import com.evtatec.nebo.analytics.firebase.LoginOrigin
import com.evtatec.nebo.cloudsync.CloudManager
import com.evtatec.nebo.cloudsync.dialogs.CloudTokenInvalidDialogFragment
import com.evtatec.nebo.cloudsync.dialogs.ForwardCompatibilityDialogFragment
import com.evtatec.nebo.common.IMyScriptEngineContextProvider
import com.evtatec.nebo.common.MainThreadBus
import com.evtatec.nebo.common.debug.UOCController
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import com.evtatec.nebo.dms.core.IAutoSyncTimerManager
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.dropbox.DropboxLoginHelper
import com.evtatec.nebo.dms.event.OnDMSSyncStateChangedEvent
import com.evtatec.nebo.dms.gdrive.DriveLoginHelper
import com.evtatec.nebo.dms.sharepage.SharePageController
import com.evtatec.nebo.dms.sharepage.SharePageControllerProvider
import com.evtatec.nebo.dms.sharepage.dialog.SharePageDialog
import com.evtatec.nebo.dms.ui.compose.NeboTheme
import com.evtatec.nebo.events.OnSSOTokenInvalidEvent
import com.evtatec.nebo.events.OnUpdatePrivacyPolicyNeededEvent
import com.evtatec.nebo.export.ExportHelper
import com.evtatec.nebo.freemium.PurchaseController
import com.evtatec.nebo.launch.LaunchActivity
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.sso.HelpUsManager
import com.evtatec.nebo.sso.api.ISSOManager
import com.evtatec.nebo.sso.model.UserDataProvider
import com.evtatec.nebo.sso.ui.SSOTokenInvalidatedDialogFragment
import com.evtatec.nebo.sso.ui.UpdatePrivacyPolicyActivity
import com.evtatec.nebo.sso.ui.login.getLoginActivityIntent
import com.evtatec.nebo.ui.compose.NativeSignInDialog
import com.evtatec.nebo.utils.Session
import com.evtatec.snt.core.IThumbnailerNotificationListener
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey
import com.squareup.otto.Subscribe
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Implements SharePageDialog.Callback, so share dialogs get page data, thumbnails, image loading,
 * account checks and sign-in through this activity. findDebugView has to be called once a layout
 * holding the debug view ids is in place. Until then handleDebugView finds both text debug views
 * null and leaves them alone.
 */
open class NeboBaseActivity : AppCompatActivity(), SharePageDialog.Callback {

    companion object {
        /**
         * Put in front of the last notebook's name in the notebook debug view.
         */
        private const val ELLIPSIS = "\u2026"
        /**
         * Preference flag read in initCloud with a default of true, so a Drive-connected install
         * that has never stored it goes through driveManualSignIn. handleAuthorizationResult
         * writes false once it gets an access token, and later starts take the silent path.
         */
        private const val NEEDS_NEW_AUTH_CODE_KEY = "NEEDS_NEW_AUTH_CODE_KEY"
        /**
         * Bundle key under which onSaveInstanceState stores whether the native sign-in dialog was
         * showing.
         */
        private const val SHOW_NATIVE_SIGN_IN_DIALOG_KEY = "SHOW_NATIVE_SIGN_IN_DIALOG_KEY"
    }

    /**
     * Assigned from supportFragmentManager in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var fragmentManager: FragmentManager
    /**
     * Compose snapshot state: the overlay's setContent lambda reads it, so changing it from a
     * listener or the dialog's callbacks recomposes NativeSignInDialog with the new visibility.
     */
    private var showNativeSignInDialog by mutableStateOf(false)
    /**
     * Keeps ensureNativeSignInOverlay from adding a second ComposeView. A recreated activity
     * starts with false, which is why onRestoreInstanceState attaches the overlay again.
     */
    private var nativeSignInOverlayAttached = false
    private var uocController: UOCController? = null
    private var notebookInfoDebugView: TextView? = null
    private var dpiDebugView: TextView? = null
    /**
     * Set by dropboxSignIn just before the Dropbox login screen opens. handleManualDropboxSignIn
     * reads and clears it in the next initCloud, which runs from onStart when the user comes back.
     */
    protected var dropboxConnectionOnGoing = false

    /**
     * Readable from outside but only set by this class or subclasses, once in onCreate.
     */
    lateinit var libraryRepository: LibraryRepository
        protected set
    protected lateinit var autoSyncTimerManager: IAutoSyncTimerManager
    internal lateinit var cloudManager: CloudManager
    internal lateinit var userData: UserDataProvider
    lateinit var ssoManager: ISSOManager
        protected set
    private lateinit var networkStateRepository: NeboNetworkStateRepository
    /**
     * Rebinds the cloud each time the network repository reports a state that allows data transfer
     * while a provider is connected. Null or transfer-disallowed states are ignored. It is
     * attached in onStart, after initCloud has returned.
     */
    private val networkStateObserver = Observer<NeboNetworkState?> { state ->
        if (state != null && state.isDataTransferAllowed) {
            if (cloudManager.isCloudConnected) {
                bindCloud(cloudManager.isCloudBound, cloudManager.isClientInstantiated)
            }
        }
    }
    /**
     * Restored in onCreate from the saved bundle, under a key taken from a string resource.
     */
    protected var firstLaunchingIntent: Intent? = null

    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * run before the activity reaches STARTED. The login screen's result is discarded.
     */
    private val signInLoginActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { /* no-op */ }

    // region Activity handling

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // appUpdateHandler is a property initializer, so it already exists here. It is
        // unregistered in onDestroy.
        appUpdateHandler.registerActivity(this)
        fragmentManager = supportFragmentManager

        // Only a recreated activity has a saved bundle. On a fresh start firstLaunchingIntent
        // keeps its null default.
        if (savedInstanceState != null) {
            firstLaunchingIntent = savedInstanceState.getParcelable(getString(R.string.first_intent))
        }
        // Each service comes from casting the Application to a provider interface. An Application
        // that does not implement one makes onCreate throw ClassCastException.
        libraryRepository = (application as LibraryRepository.Provider).provideLibraryRepository()
        autoSyncTimerManager = (application as IAutoSyncTimerManager.Provider).provideAutoSyncTimerManager()
        val engineContext: MyScriptEngineContext? = (application as IMyScriptEngineContextProvider).engineContext
        // With no engine context, a non-cancelable certificate dialog is shown and onCreate
        // carries on. UOCController below then receives null.
        if (engineContext == null) {
            MaterialAlertDialogBuilder(this).setTitle(R.string.certificate_dialog_title)
                .setMessage(R.string.certificate_dialog_label).setCancelable(false)
                .setPositiveButton(com.evtatec.nebo.common.R.string.dialog_ok, null)
                .show()
        }
        cloudManager = (application as CloudManager.Provider).provideCloudManager()
        userData = (application as UserDataProvider.Provider).provideUserData()
        ssoManager = (application as ISSOManager.Provider).provideSSOManager()
        // Paired with removeLoginListener in onDestroy. Login and logout reach onUserSignIn and
        // onUserSignOut through loginListener.
        ssoManager.addLoginListener(loginListener)
        networkStateRepository = (application as NeboNetworkStateRepositoryProvider).provideNeboNetworkStateRepository()

        // Lifecycle-aware listener for results posted under this key. It reads an action, a
        // provider name and a token-invalidated flag. "reconnect" goes to handleCloudReconnect,
        // "disconnect" goes to handleCloudDisconnect, and any other action, including a missing
        // one, does nothing.
        supportFragmentManager.setFragmentResultListener("cloud_token_invalid_result", this) { _, bundle ->
            val action = bundle.getString("key_action")
            val provider = bundle.getString("key_provider")
            val tokenInvalidated = bundle.getBoolean("key_token_invalidated", false)
            when (action) {
                "reconnect" -> handleCloudReconnect(provider, tokenInvalidated)
                "disconnect" -> handleCloudDisconnect()
            }
        }

        // Only debug builds whose resource flag is set create a UOCController, and handleDebugView
        // uses it through a safe call.
        if (resources.getBoolean(R.bool.show_debug_view)) {
            uocController = UOCController(this, R.id.app_debug_userObjectCount, engineContext)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after onStart. If the sign-in dialog was open before recreation, the state flag is
        // set again and the overlay is re-attached.
        if (savedInstanceState.getBoolean(SHOW_NATIVE_SIGN_IN_DIALOG_KEY, false)) {
            showNativeSignInDialog = true
            ensureNativeSignInOverlay()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The dialog's visibility outlives recreation through this key. Its content state inside
        // Compose is not saved here.
        outState.putBoolean(SHOW_NATIVE_SIGN_IN_DIALOG_KEY, showNativeSignInDialog)
    }

    override fun onStart() {
        super.onStart()
        // Registered here and unregistered in onStop, so the Subscribe methods run only while the
        // screen is started.
        MainThreadBus.eventBus.register(busEventListener)
        checkForwardCompatibilityIssue()
        // A session that expired while no screen listened is shown once this screen is resumed.
        lifecycleScope.launch { withResumed { checkSSOTokenInvalidated() } }
        // Consumes Session.needToUpdatePrivacyPolicy on every start, so whichever screen starts
        // first after the flag is set opens the policy screen.
        checkUpdatePrivacyPolicy()
        // initCloud returns a Result instead of throwing, so both outcomes are only logged. The
        // network observer is attached after initCloud finishes either way. LiveData hands the
        // observer its current value at once, and that value can trigger another bind.
        lifecycleScope.launch {
            initCloud().onSuccess {
                Log.d("NeboBaseActivity", "initCloud succeeded")
            }.onFailure { throwable ->
                Log.e("NeboBaseActivity", "initCloud failed", throwable)
            }

            networkStateRepository.neboNetworkState.observe(this@NeboBaseActivity, networkStateObserver)
        }

        if (Session.needToDisplaySSOTokenInvalidated && lifecycle.currentState.isAtLeast(
                Lifecycle.State.RESUMED
            )
        ) {
            openCloudTokenInvalidatedDialog(CloudManager.CloudProviderType.Dropbox)
        }

        // onStop sets this flag when the activity stops while an export is shown. Starting again
        // clears it.
        if (ExportHelper.wasProbablyGoneExporting(this)) {
            ExportHelper.resetProbablyGoneExporting(this)
        }
    }

    override fun onResume() {
        super.onResume()
        appUpdateHandler.onResume()
        // Set in onResume and cleared in onPause, so only the resumed activity shows the cellular
        // popup when the shared controller cancels a share over cellular data.
        sharePageController.setOnSharePageCanceledOverCellularListener {
            displayNetworkOperationCanceledOverCellularPopup(R.string.pref_network_popup_cellular_message_from_share_note)
        }
        // Cleared on each resume. If an export UI shows afterwards, onStop sees the flag set and
        // records that the user probably left to export.
        ExportHelper.resetExportDisplayed()
        handleDebugView()
        (application as PurchaseController.Provider).providePurchaseController().fetchPreviousPurchasesState()
    }

    override fun onPause() {
        // Cleared before super.onPause so a paused screen stops getting the cancel callback.
        sharePageController.setOnSharePageCanceledOverCellularListener(null)
        super.onPause()
    }

    override fun onStop() {
        MainThreadBus.eventBus.unregister(busEventListener)
        // An export shown when the activity stops marks the app as probably gone exporting. The
        // displayed flag is then reset so the next stop does not mark it again.
        if (ExportHelper.isExportDisplayed()) {
            ExportHelper.setProbablyGoneExporting(this)
            ExportHelper.resetExportDisplayed()
        }
        super.onStop()
    }

    override fun onDestroy() {
        // Mirrors onCreate and onStart setup. Setting intentSenderLauncher to null turns
        // authorizeGoogleDrive's safe-call launch into a no-op once the activity is gone.
        ssoManager.removeLoginListener(loginListener)
        intentSenderLauncher = null
        appUpdateHandler.unregisterActivity()
        super.onDestroy()
    }

    /**
     * Acts only when expired is true. bindCloud passes true for a failed bind that nothing else
     * handled.
     */
    protected fun onCloudTokenExpired(expired: Boolean) {
        if (expired) {
            cloudTokenExpired(cloudManager.connectedProvider)
        }
    }

    /**
     * Drops the provider's credentials first: Drive revokes its access token, Dropbox logs out,
     * and any other provider type goes straight to the dialog. The dialog opens only while the
     * activity is resumed. Otherwise the user sees nothing from this path.
     */
    private fun cloudTokenExpired(cloudProviderType: CloudManager.CloudProviderType) {
        if (CloudManager.CloudProviderType.GDrive == cloudProviderType) {
            revokeDriveAuthorisation()
        } else if (CloudManager.CloudProviderType.Dropbox == cloudProviderType) {
            DropboxLoginHelper.logout()
        }
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            openCloudTokenInvalidatedDialog(cloudProviderType)
        }
    }

    // region Debug views stuff

    protected fun findDebugView() {
        // Looked up only when debug views are enabled. In other builds both fields stay null.
        if (resources.getBoolean(R.bool.show_debug_view)) {
            dpiDebugView = findViewById(R.id.app_debug_dpi)
            notebookInfoDebugView = findViewById(R.id.app_debug_notebook)
        }
    }

    // endregion

    // region SharePageDialog.Callback implementation

    override fun resetUUID(pageKey: PageKey) {
        libraryRepository.resetPageUUID(pageKey)
    }

    override fun usesFullscreenDialog(): Boolean {
        return resources.getBoolean(R.bool.fullscreen_dialog)
    }

    /**
     * A user must exist and the account must be activated; a registered but unactivated account
     * gives false.
     */
    override fun hasValidUserAccount(): Boolean {
        return userData.hasUser() && userData.isAccountActivated
    }

    override fun hasCloudUserConsent(): Boolean {
        // Cloud consent is the same flag as acceptance of the new privacy policy, and
        // setCloudUserConsent only ever sets it to true.
        return userData.isNewPrivacyAccepted
    }

    override fun setCloudUserConsent() {
        userData.isNewPrivacyAccepted = true
    }

    /**
     * The overlay is attached before the flag is raised, so the first composition already sees the
     * dialog as visible.
     */
    override fun signInRequested() {
        ensureNativeSignInOverlay()
        showNativeSignInDialog = true
    }

    /**
     * Lazily adds a full-window Compose layer holding NativeSignInDialog. Its visibility follows
     * showNativeSignInDialog, and it stays attached while the dialog is hidden.
     */
    private fun ensureNativeSignInOverlay() {
        if (nativeSignInOverlayAttached) return
        nativeSignInOverlayAttached = true
        val composeView = ComposeView(this)
        // Disposes the composition when the view tree's lifecycle is destroyed, so it goes away
        // together with the activity.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        val activity = this
        composeView.setContent {
            val application = activity.application as NeboApplication
            // Starts as Offline until the repository emits, so the dialog treats the device as
            // disconnected for its first frame.
            val state by application.provideNeboNetworkStateRepository().neboNetworkState
                .observeAsState(NeboNetworkState.Offline)
            NeboTheme {
                // In argument order: visibility, a dismiss callback, Google's sign-in helper, the
                // server client id, a callback that turns a Google ID token into a native login, a
                // connected flag, and a trailing fallback that opens the full login screen.
                NativeSignInDialog(
                    showNativeSignInDialog,
                    { showNativeSignInDialog = false },
                    application.googleSignInHelper,
                    activity.getString(com.evtatec.nebo.dms.gdrive.R.string.google_server_client_id),
                    { googleIdToken ->
                        ssoManager.startNativeLoginWithGoogle(googleIdToken, LoginOrigin.CreateLink.value)
                            .also { signedIn -> if (signedIn) activity.showNativeSignInDialog = false }
                    },
                    state is NeboNetworkState.Connected,
                ) {
                    // Fallback path: the regular login activity is launched with the same
                    // CreateLink origin, and its result is ignored.
                    val intent = getLoginActivityIntent(activity, LoginOrigin.CreateLink.value)
                    signInLoginActivityLauncher.launch(intent)
                }
            }
        }
        // WRAP_CONTENT layout parameters are added on top of the existing content without
        // replacing it.
        addContentView(composeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Asks the Application's provider each time it is read. onResume and onPause reach the
     * controller through this getter.
     */
    override val sharePageController: SharePageController
        get() = (application as SharePageControllerProvider).provideSharePageController()

    override fun requestThumbnail(
        requestedPageKey: PageKey,
        callback: SharePageDialog.ThumbnailCallback
    ): Boolean {
        // A page that does not exist or is empty returns false without registering a listener, so
        // the callback is never called for it.
        val requestedPage = libraryRepository.getPage(requestedPageKey)
        if (requestedPage == null || requestedPage.isEmpty) {
            return false
        }

        // The listener is added before the thumbnail is requested, so a quick completion is not
        // missed. ThumbnailCreatedListener receives this activity and the dialog's callback.
        val thumbnailListener: IThumbnailerNotificationListener = ThumbnailCreatedListener(requestedPageKey, this, callback)
        libraryRepository.addThumbnailListener(thumbnailListener)
        libraryRepository.createThumbnail(requestedPageKey)
        return false // return false: because async creation
    }

    /**
     * Null: share dialogs get no page update provider from this activity.
     */
    override val pageUpdateProvider: SharePageDialog.PageUpdateProvider?
        get() = null

    /**
     * Each read builds a new loader object. Each load is bound to this activity through
     * Glide.with, so Glide cancels it when the activity is destroyed.
     */
    override val imageLoader: SharePageDialog.ImageLoader
        get() = object : SharePageDialog.ImageLoader {
            override fun loadInto(imagePath: String, imageView: ImageView, completionListener: Runnable) {
                Glide.with(this@NeboBaseActivity) //
                    .load(File(imagePath)) //
                    .override(imageView.measuredWidth, imageView.measuredHeight) //
                    .addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Failure and success both run completionListener, so the dialog
                            // learns the load has ended whatever the result. Returning false lets
                            // Glide go on with its normal handling of the target.
                            completionListener.run()
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide put the drawable into imageView after
                            // completionListener has run.
                            completionListener.run()
                            return false
                        }
                    }) //
                    .into(imageView)
            }
        }

    override fun onSharedPageSuccessful() {
        (application as HelpUsManager.Provider).provideHelpUsManager().increaseUserActionCounter()
    }

    // endregion

    // region ISSOManager and signout stuff

    private val loginListener: ISSOManager.OnLoginListener = object : ISSOManager.OnLoginListener {
        override fun onLogin() {
            this@NeboBaseActivity.onUserSignIn(userData)
        }

        override fun onLogout() {
            this@NeboBaseActivity.onUserSignOut()
        }
    }

    @AnyThread
    fun onUserSignOut() {
        driveSignOut()

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                cloudManager.disconnect()
            }
        }

        libraryRepository.setPublicAuthorId("")
        if (resources.getBoolean(R.bool.mandatory_login)) {
            startActivity(Intent(this, LaunchActivity::class.java))
            finish()
        }
    }

    @AnyThread
    fun onUserSignIn(userDataProvider: UserDataProvider) {
        // The library takes the signed-in user's public author id. The help-us call happens only
        // when the Application implements that provider, and is skipped otherwise.
        libraryRepository.setPublicAuthorId(userDataProvider.publicAuthorId)

        (application as? HelpUsManager.Provider)?.provideHelpUsManager()
            ?.userLoggedIn()
    }
    // endregion

    // region Network stuff

    protected fun displayNetworkOperationCanceledOverCellularPopup(messageResId: Int) {
        // Enabling sets download over cellular on the shared network repository; the cancelled
        // operation is not retried here. Dismiss only closes the popup.
        MaterialAlertDialogBuilder(this).setTitle(R.string.pref_network_popup_cellular_title).setMessage(messageResId).setPositiveButton(
                R.string.pref_network_popup_cellular_enable
            ) { dialog, _ ->
                networkStateRepository.setDownloadOverCellularEnabled(true)
            }.setNegativeButton(R.string.pref_network_popup_cellular_dismiss, null).create().show()
    }

    // endregion

    // region Debug views

    private fun handleDebugView() {
        // Runs on each resume, so preference changes show up the next time a screen resumes.
        if (!resources.getBoolean(R.bool.show_debug_view)) {
            return
        }
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val showDeviceInformation = preferences.getBoolean(getString(R.string.showDeviceInformationPreferenceKey), false)
        val showScreenDPI = preferences.getBoolean(getString(R.string.showDeviceInformationPreferenceKey), false)
        val showNotebookInformation = preferences.getBoolean(getString(R.string.showNotebookInformationPreferenceKey), false)

        // Each overlay depends on its preference and on its view having been found by
        // findDebugView. A null controller or view is skipped.
        uocController?.display(showDeviceInformation)
        if (showScreenDPI && dpiDebugView != null) {
            val screenInfo = ScreenUtils.getFixedDisplayMetrics(this)
            dpiDebugView?.text = getString(R.string.debug_dpi, screenInfo.xdpi, screenInfo.ydpi)
            dpiDebugView?.visibility = View.VISIBLE
        }
        if (showNotebookInformation && notebookInfoDebugView != null) {
            // Works only when a last opened folder key exists and still resolves to a folder. For
            // a notebook named Maths the view shows the ellipsis followed by Maths.
            val lastNotebookKey: NotebookKey? = libraryRepository.getLastOpenedFolderKey()
            val lastNotebook = if (lastNotebookKey != null) libraryRepository.getFolder(lastNotebookKey) else null
            if (lastNotebook != null) {
                notebookInfoDebugView?.text = ELLIPSIS + lastNotebook.name
                notebookInfoDebugView?.visibility = View.VISIBLE
            }
        }
    }

    // endregion

    // region Cloud connection stuff

    private var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>? = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        val continuation = pendingAuthorizationContinuation
        // The continuation is taken and the field cleared before anything is resumed, so a later
        // result cannot resume the same continuation a second time. A second resume would throw
        // IllegalStateException.
        pendingAuthorizationContinuation = null
        // RESULT_OK means the user granted access: the result intent is parsed and handled in a
        // coroutine. Any other code, such as backing out, resumes the waiting call with a failure
        // and leaves the Drive state unchanged.
        if (result.resultCode == RESULT_OK) {
            val authorizationResult =
                Identity.getAuthorizationClient(this).getAuthorizationResultFromIntent(result.data)
            lifecycleScope.launch {
                val authorizationState = handleAuthorizationResult(authorizationResult)
                continuation?.resume(authorizationState)
            }
        } else {
            continuation?.resume(Result.failure(Exception("Authorization cancelled")))
        }
    }
    /**
     * Holds the one authorizeGoogleDrive call waiting for the user's consent screen. It is set
     * just before the intent is launched and cleared in the result callback.
     */
    private var pendingAuthorizationContinuation: CancellableContinuation<Result<Unit>>? = null
    private val appUpdateHandler = AppUpdateHandler()

    /**
     * Only clears Credential Manager state, in a coroutine that is not awaited. runCatching
     * swallows any failure, so callers go on whether or not the clear worked.
     */
    fun driveSignOut() {
        lifecycleScope.launch {
            kotlin.runCatching {
                val credentialManager = CredentialManager.create(this@NeboBaseActivity)
                credentialManager.clearCredentialState(ClearCredentialStateRequest())

                // DriveLoginHelper access token and token provider are left untouched here
            }
        }
    }

    private fun revokeDriveAuthorisation() {
        // Without a stored access token the method returns at once and the cloud stays connected.
        // With a token, clearToken runs and the cloud is disconnected whether the revocation
        // succeeds or fails.
        val token = (DriveLoginHelper.getInstance().accessToken) ?: return
        val clearTokenRequest = ClearTokenRequest.builder().setToken(token).build()
        val activity = this
        Identity.getAuthorizationClient(activity).clearToken(clearTokenRequest)
            .addOnSuccessListener {
                lifecycleScope.launch {
                    activity.cloudManager.disconnect()
                }
            }.addOnFailureListener {
                lifecycleScope.launch {
                    activity.cloudManager.disconnect()
                }
            }
    }

    // region Cloud exceptions

    private val busEventListener = object {
        // Otto finds these methods through their Subscribe annotation on the registered object.
        // Each sync-state change checks again for a forward-compatibility problem.
        @Subscribe
        fun onDMSSyncStateChangedEvent(event: OnDMSSyncStateChangedEvent) {
            checkForwardCompatibilityIssue()
        }

        @Subscribe
        fun onSSOTokenInvalidEvent(event: OnSSOTokenInvalidEvent) {
            // Clears Credential Manager state, then shows the session dialog if the screen is
            // resumed. Otherwise the Session flag stays set, and the withResumed check in onStart
            // shows the dialog later.
            driveSignOut()
            checkSSOTokenInvalidated()
        }

        @Subscribe
        fun onUpdatePrivacyPolicyNeededEvent(event: OnUpdatePrivacyPolicyNeededEvent) {
            // The bus event ends in the same check as onStart, which consumes
            // Session.needToUpdatePrivacyPolicy.
            checkUpdatePrivacyPolicy()
        }
    }

    private fun checkForwardCompatibilityIssue() {
        // The dialog opens only the first time the library reports the problem. The cloud
        // manager's flag is set before the dialog opens, so later sync events skip it.
        if (!cloudManager.hasForwardCompatibilityIssue() && libraryRepository.hasForwardCompatibilityIssue) {
            cloudManager.setHasForwardCompatibilityIssue()
            openForwardCompatibilityIssueDialog()
        }
    }

    @UiThread
    protected fun openForwardCompatibilityIssueDialog() {
        val dialogFragment: DialogFragment = ForwardCompatibilityDialogFragment.newInstance()
        // The tag lets showAtMostOnce keep a second copy of this dialog from opening.
        DialogFragmentExt.showAtMostOnce(dialogFragment, supportFragmentManager, "ForwardCompatibilityDialogFragment")
    }

    private fun checkSSOTokenInvalidated() {
        // The flag is cleared only when the dialog is actually shown. A call made before the
        // activity is resumed leaves it set for a later check.
        if (Session.needToDisplaySSOTokenInvalidated && lifecycle.currentState.isAtLeast(
                Lifecycle.State.RESUMED
            )
        ) {
            Session.needToDisplaySSOTokenInvalidated = false
            val activity = this
            DialogFragmentExt.showAtMostOnce(
                SSOTokenInvalidatedDialogFragment.newInstance {
                    val intent = getLoginActivityIntent(activity)
                    activity.startActivity(intent)
                },
                supportFragmentManager,
                "SSOTokenInvalidatedDialogFragment"
            )
        }
    }

    private fun checkUpdatePrivacyPolicy() {
        // The flag is consumed before the policy screen starts, so it opens only once.
        if (Session.needToUpdatePrivacyPolicy) {
            Session.needToUpdatePrivacyPolicy = false
            startActivity(UpdatePrivacyPolicyActivity.newIntent(this))
        }
    }

    @UiThread
    private fun openCloudTokenInvalidatedDialog(cloudProviderType: CloudManager.CloudProviderType) {
        // reset Dropbox check
        if (cloudProviderType == CloudManager.CloudProviderType.Dropbox) {
            // Dropbox's pending token-invalid flag in Session is cleared once its dialog is
            // requested. Other providers have no such flag here.
            Session.needToDisplayDropboxTokenInvalidated = false
        }
        // Shows the disconnected dialog in its token-invalidated form.
        openCloudDisconnectedDialog(cloudProviderType, true)
    }

    @UiThread
    protected open fun openCloudDisconnectedDialog(
        cloudProviderType: CloudManager.CloudProviderType,
        tokenInvalidated: Boolean = false,
    ) {
        // One tag for every provider, so at most one cloud dialog shows at a time whichever
        // provider it is for.
        val dialogFragment: DialogFragment =
            CloudTokenInvalidDialogFragment.newInstance(cloudProviderType, tokenInvalidated)
        DialogFragmentExt.showAtMostOnce(
            dialogFragment,
            supportFragmentManager,
            "CloudTokenInvalidDialogFragment"
        )
    }

    /**
     * The provider name must match an enum constant exactly. For example, "GDrive" starts the
     * interactive Drive sign-in. "Dropbox" opens a new Dropbox login when the token was
     * invalidated, and otherwise retries initCloud. A null or unknown name, or any other provider
     * type, does nothing.
     */
    private fun handleCloudReconnect(providerName: String?, tokenInvalidated: Boolean) {
        if (providerName == null) return

        val provider =  try {
            CloudManager.CloudProviderType.valueOf(providerName)
        } catch (e: IllegalArgumentException) {
            return
        }

        when (provider) {
            CloudManager.CloudProviderType.GDrive -> lifecycleScope.launch {
                driveManualSignIn()
            }
            CloudManager.CloudProviderType.Dropbox -> {
                if (tokenInvalidated) {
                    dropboxSignIn()
                } else {
                    lifecycleScope.launch {
                        initCloud()
                    }
                }
            }
            else -> return
        }
    }

    private fun handleCloudDisconnect() {
        // driveSignOut starts its own coroutine and is not awaited, so disconnect can run before
        // the credential state has been cleared.
        lifecycleScope.launch {
            driveSignOut()
            cloudManager.disconnect()
        }
    }

    // endregion

    private fun handleManualDropboxSignIn(): Boolean {
        // Returns true whenever a Dropbox login was pending, even if the user backed out and no
        // credential exists. initCloud then skips its other branches for that pass. The pending
        // flag is cleared first, so a second call returns false.
        if (dropboxConnectionOnGoing) {
            dropboxConnectionOnGoing = false
            // Reads the credential left by Dropbox's auth flow, which is null if the flow did not
            // complete.
            val dbxCredential = Auth.getDbxCredential()
            if (dbxCredential != null) {
                val value = dbxCredential.toString()
                // Log out any previous Dropbox session before saving the new credential
                DropboxLoginHelper.logout()
                userData.dropboxCredential = value
                ssoManager.saveDropboxCredential(dbxCredential.appKey, dbxCredential.refreshToken)

                // Connects Dropbox, then binds right away if the current network state allows
                // transfer. With no emitted state yet, the bind is left to the network observer.
                lifecycleScope.launch {
                    cloudManager.connect(CloudManager.CloudProviderType.Dropbox)
                    val networkState = networkStateRepository.neboNetworkState.value
                    if (networkState != null && networkState.isDataTransferAllowed) {
                        if (cloudManager.isCloudConnected) {
                            bindCloud(cloudManager.isCloudBound, cloudManager.isClientInstantiated)
                        }
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * Chooses one branch. A pending Dropbox login is finished first. Otherwise Drive gets a manual
     * or silent sign-in depending on the stored flag, or an already connected Dropbox is bound if
     * the network allows it. Any exception, including one rethrown from getOrThrow, comes back as
     * a failed Result.
     */
    protected suspend fun initCloud(): Result<Unit> {
        return runCatching {
            if (!handleManualDropboxSignIn()) {
                if (cloudManager.isConnectedToGDrive) {
                    // Absent means true. For example, an install connected to Drive that never
                    // stored the flag gets the interactive flow, and after one success the silent
                    // flow is used.
                    val needsNewCode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(NEEDS_NEW_AUTH_CODE_KEY, true)
                    if (needsNewCode) {
                        driveManualSignIn().getOrThrow()
                    } else {
                        driveSilentSignIn().getOrThrow()
                    }
                }
                else if (cloudManager.isConnectedToDropbox) {
                    val networkState = networkStateRepository.neboNetworkState.value
                    if (networkState != null && networkState.isDataTransferAllowed) {
                        bindCloud(cloudManager.isCloudBound, cloudManager.isClientInstantiated)
                    }
                }
            }
        }
    }

    /**
     * wasBound and clientInitialized are read by callers before this bind starts, so the callback
     * checks the state from before the bind, not after it.
     */
    private fun bindCloud(wasBound: Boolean, clientInitialized: Boolean) {
        val activity = this
        cloudManager.bindCloud(object : CloudManager.BindCloudCallback {
            override fun onResult(bound: Boolean, handled: Boolean) {
                // Token expiry is acted on only for a fresh bind, meaning the cloud was not
                // already bound or its client did not yet exist. A bind that failed without its
                // error being handled elsewhere means the provider's token expired.
                if (!wasBound || !clientInitialized) {
                    activity.onCloudTokenExpired(!bound && !handled)
                }
            }
        })
    }

    /**
     * The flag has to be set before leaving for Dropbox so that handleManualDropboxSignIn
     * recognises the return in the next onStart.
     */
    fun dropboxSignIn() {
        dropboxConnectionOnGoing = true
        DropboxLoginHelper.login(this, getString(R.string.dropbox_app_key))
    }

    /**
     * Shows the Sign in with Google sheet, then handleGDriveSignIn asks for Drive authorization.
     * Cancellation is only logged and leaves the cloud connected. Other credential errors
     * disconnect and clear credentials. Both are rethrown and turned into a failed Result by
     * runCatching.
     */
    suspend fun driveManualSignIn(): Result<Unit> {
        return runCatching {
            val credentialManager = CredentialManager.create(this)
            val getSignInWithGoogleOption =
                GetSignInWithGoogleOption.Builder(getString(com.evtatec.nebo.dms.gdrive.R.string.google_server_client_id))
                    .build()
            val getCredentialRequest = GetCredentialRequest.Builder()
                .addCredentialOption(getSignInWithGoogleOption)
                .build()

            try {
                val result = credentialManager.getCredential(this, getCredentialRequest)
                handleGDriveSignIn(result).getOrThrow()
            } catch (e: GetCredentialCancellationException) {
                val logger =
                    (application as TechnicalLoggerProvider).provideTechnicalLogger()
                logger.logTrace("User cancelled GDrive sign-in")
                throw e
            } catch (e: GetCredentialException) {
                handleGDriveSignInFailure(e)
                throw e
            }
        }
    }

    /**
     * Asks for the Drive app-data scope without any UI. If Google says the user must act, it falls
     * back to the full manual flow and returns that result. A direct grant goes to
     * handleAuthorizationResult, and a failure disconnects before failing.
     */
    private suspend fun driveSilentSignIn(): Result<Unit> {
        return suspendCancellableCoroutine { continuation ->
            val authorizationRequest =
                AuthorizationRequest.builder().setRequestedScopes(listOf(Scope("https://www.googleapis.com/auth/drive.appdata")))
                    .build()

            Identity.getAuthorizationClient(this).authorize(authorizationRequest)
                .addOnSuccessListener { authorizationResult ->
                    if (authorizationResult.hasResolution()) {
                        lifecycleScope.launch {
                            continuation.resume(driveManualSignIn())
                        }
                    } else {
                        lifecycleScope.launch {
                            continuation.resume(handleAuthorizationResult(authorizationResult))
                        }
                    }
                }.addOnFailureListener { throwable ->
                    lifecycleScope.launch {
                        handleGDriveSignInFailure(throwable)
                        continuation.resume(Result.failure(throwable))
                    }
                }
        }
    }

    /**
     * Stores the access token and a token provider in DriveLoginHelper, marks the stored flag so
     * later starts use silent sign-in, and saves a new server auth code. It then connects Drive
     * when a user exists and binds when the network allows. A thrown exception becomes a failed
     * Result.
     */
    internal suspend fun handleAuthorizationResult(authorizationResult: AuthorizationResult): Result<Unit> {
        return kotlin.runCatching {
            val logger =
                (application as TechnicalLoggerProvider).provideTechnicalLogger()
            val accessToken = authorizationResult.accessToken
            if (accessToken != null) {
                val instance = DriveLoginHelper.getInstance()
                instance.setAccessToken(accessToken)
                // Store flag in preferences
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(NEEDS_NEW_AUTH_CODE_KEY, false).apply()
                val appContext = applicationContext
                // Built on applicationContext so the provider does not hold this activity.
                // Tasks.await blocks and throws on the main thread, so provideAccessToken must be
                // called off it; any failure returns null and records the message. The request
                // asks for nothing the user must answer, so it also serves as the silent refresh.
                instance.setTokenProvider(object : DriveLoginHelper.TokenProvider {
                    override fun refreshAccessToken(): String? = provideAccessToken()

                    override fun provideAccessToken(): String? {
                        return try {
                            val request = AuthorizationRequest.builder()
                                .setRequestedScopes(listOf(Scope("https://www.googleapis.com/auth/drive.appdata")))
                                .build()
                            Tasks.await(Identity.getAuthorizationClient(appContext).authorize(request)).accessToken
                        } catch (e: Exception) {
                            logger.setKeyValue("gdrive_TokenProvider_message", e.message)
                            null
                        }
                    }
                })
            }
            // A server code is sent only if it is non-empty and differs from the one stored. The
            // stored copy changes only after ssoManager reports the save, so a failed save is
            // tried again on the next authorization.
            val serverCode = authorizationResult.serverAuthCode
            if (serverCode != null && serverCode.isNotEmpty() && serverCode != userData.gDriveAuthCode) {
                val activity = this
                ssoManager.saveGDriveAuthToken(serverCode) { credentialSaved ->
                    if (credentialSaved) {
                        activity.userData.gDriveAuthCode = serverCode
                    }
                }
            }
            // The connect needs a signed-in user, but the bind is attempted whenever the network
            // allows transfer.
            if (authorizationResult.accessToken != null) {
                if (userData.hasUser()) {
                    cloudManager.connect(CloudManager.CloudProviderType.GDrive)
                }
                val networkState = networkStateRepository.neboNetworkState.value
                if (networkState != null && networkState.isDataTransferAllowed) {
                    bindCloud(cloudManager.isCloudBound, cloudManager.isClientInstantiated)
                }
            }
        }
    }

    /**
     * Turns the authorize task into a suspend call. The resume comes from
     * handleAuthorizationResult when no consent screen is needed, from the intentSenderLauncher
     * callback after consent, or with a failure after handleGDriveSignInFailure.
     */
    private suspend fun authorizeGoogleDrive(authorizationRequest: AuthorizationRequest): Result<Unit> {
        return suspendCancellableCoroutine { continuation ->
            Identity.getAuthorizationClient(this)
                .authorize(authorizationRequest)
                .addOnSuccessListener { authorizationResult ->
                    val pendingIntent = authorizationResult.pendingIntent
                    // The consent screen is needed only when Google reports a resolution and
                    // supplies a pending intent. Otherwise the result is handled directly.
                    if (authorizationResult.hasResolution() && pendingIntent != null) {
                        // The user has to grant access: resumed from intentSenderLauncher
                        pendingAuthorizationContinuation = continuation
                        intentSenderLauncher?.launch(IntentSenderRequest.Builder(pendingIntent).build())
                    } else {
                        lifecycleScope.launch {
                            continuation.resume(handleAuthorizationResult(authorizationResult))
                        }
                    }
                }
                .addOnFailureListener {
                    lifecycleScope.launch {
                        handleGDriveSignInFailure(it)
                        continuation.resume(Result.failure(it))
                    }
                }
        }
    }

    private suspend fun handleGDriveSignIn(result: GetCredentialResponse): Result<Unit> {
        val logger = (application as TechnicalLoggerProvider).provideTechnicalLogger()
        val credential = result.credential
        // Only a CustomCredential of the Google ID token type is accepted. Anything else is logged
        // under its own key and returned as a failure, without disconnecting.
        if (credential !is CustomCredential) {
            logger.setKeyValue("gdrive_UnexpectedTypeOfCredential", credential.javaClass.getSimpleName())
            return Result.failure(IllegalStateException("Unexpected type of credential: " + credential.javaClass.getSimpleName()))
        }
        if (GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL != credential.type) {
            logger.setKeyValue("gdrive_UnexpectedTypeOfCustomCredential", credential.type)
            return Result.failure(IllegalStateException("Unexpected type of custom credential: " + credential.type))
        }
        return try {
            // requestOfflineAccess with the server client id asks Google for a server auth code as
            // well as the access token. handleAuthorizationResult saves that code.
            val authorizationRequest = AuthorizationRequest.builder()
                .requestOfflineAccess(resources.getString(com.evtatec.nebo.dms.gdrive.R.string.google_server_client_id))
                .setRequestedScopes(listOf(Scope("https://www.googleapis.com/auth/drive.appdata")))
                .build()

            authorizeGoogleDrive(authorizationRequest)
        } catch (e: GoogleIdTokenParsingException) {
            handleGDriveSignInFailure(e)
            logger.setKeyValue("gdrive_GoogleIdTokenParsingException_message", e.message)
            Result.failure(e)
        }
    }

    /**
     * Logs the message, disconnects on the IO dispatcher and clears Credential Manager state. A
     * failure of that clear is ignored, except CancellationException, which is rethrown so the
     * calling coroutine is still cancelled.
     */
    internal suspend fun handleGDriveSignInFailure(e: Exception) {
        val logger = (application as TechnicalLoggerProvider).provideTechnicalLogger()
        logger.setKeyValue("gdrive_SignInException_message", e.message)

        withContext(Dispatchers.IO) {
            cloudManager.disconnect()
        }

        kotlin.runCatching {
            CredentialManager.create(this@NeboBaseActivity)
                .clearCredentialState(ClearCredentialStateRequest())
        }.onFailure {
            if (it is CancellationException) {
                throw it
            }
        }
    }

    // endregion
}
