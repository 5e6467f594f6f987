/*
 * Starts the app process: in the main process only, onCreate builds every long-lived component in
 * an order set by what each one needs, and the many Provider interfaces hand those components out
 * to the rest of the app. The order runs logger, preferences, crash state, handwriting engine
 * context, HTTP and SSO clients, purchase and subscription layers, library repository, then sync,
 * cloud, sharing and data collection. After that it installs a Java crash handler, loads fonts and
 * the PDF library, and migrates old preferences. The companion object holds process-wide crash
 * flags and a static instance reference, which the static native crash callback uses to back up
 * raw data and count crashes. Once init is done, process lifecycle callbacks resume and pause the
 * auto-sync timer; two top-level suspend functions handle an invalid SSO token and cloud sync
 * becoming ready.
 */
package com.evtatec.nebo

import android.app.ActivityManager
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.os.PowerManager
import android.os.Process
import android.os.StrictMode
import android.util.Log
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.credentials.CredentialManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.common.io.BaseEncoding
import com.evtatec.android.utils.getApkSigners
import com.evtatec.atk.core.Context
import com.evtatec.atk.core.CustomResource
import com.evtatec.atk.core.CustomResourceType
import com.evtatec.atk.core.EngineError
import com.evtatec.atk.core.ui.utils.TypefaceUtils
import com.evtatec.atk.resourcemanager.ResourceManager
import com.evtatec.atk.resourcemanager.ResourceManagerImpl
import com.evtatec.atk.text.UserDictionary
import com.evtatec.atk.text.UserDictionaryConfiguration
import com.evtatec.certificate.MyCertificate
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.account.backend.Backend
import com.evtatec.nebo.account.backend.MailServices
import com.evtatec.nebo.account.backend.MailServicesProvider
import com.evtatec.nebo.account.backend.NeboBackend
import com.evtatec.nebo.ai.data.NeboAIClient
import com.evtatec.nebo.analytics.AnalyticsController
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent
import com.evtatec.nebo.analytics.firebase.NeboFirebaseProperty
import com.evtatec.nebo.analytics.remoteconfig.RemoteConfig
import com.evtatec.nebo.analytics.remoteconfig.RemoteConfigController
import com.evtatec.nebo.cloudsync.CloudManager
import com.evtatec.nebo.cloudsync.CloudManagerImpl
import com.evtatec.nebo.common.ColorPolicyRepository
import com.evtatec.nebo.common.ColorPolicyRepositoryProvider
import com.evtatec.nebo.common.IClock
import com.evtatec.nebo.common.IMyScriptEngineContextProvider
import com.evtatec.nebo.common.MainThreadBus
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import com.evtatec.nebo.crash.addCrash
import com.evtatec.nebo.crash.reset
import com.evtatec.nebo.crash.shouldReset
import com.evtatec.nebo.datacollect.NeboDataCollectDateStore
import com.evtatec.nebo.datacollect.NeboDataCollectWorker
import com.evtatec.nebo.di.LibraryModule
import com.evtatec.nebo.discoverability.DiscoverabilityManager
import com.evtatec.nebo.discoverability.DiscoveryRepository
import com.evtatec.nebo.discoverability.FeatureUsageMetrics
import com.evtatec.nebo.discoverability.IDiscoverableFeature
import com.evtatec.nebo.discoverability.session.SessionManager
import com.evtatec.nebo.discoverability.ui.TooltipUIState
import com.evtatec.nebo.dms.core.AutoSyncTimerManager
import com.evtatec.nebo.dms.core.IAutoSyncTimerManager
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.discoverability.GridDiscoverableFeature
import com.evtatec.nebo.dms.discoverability.gridDiscoverableFeatures
import com.evtatec.nebo.dms.sharepage.SharePageController
import com.evtatec.nebo.dms.sharepage.SharePageControllerProvider
import com.evtatec.nebo.editing.discoverability.EditingDiscoverableFeature
import com.evtatec.nebo.editing.discoverability.toTooltipState
import com.evtatec.nebo.editing.impl.ui.prediction.MotionPredictionParamsFactory
import com.evtatec.nebo.editing.impl.ui.prediction.MotionPredictionParamsFactoryProvider
import com.evtatec.nebo.events.OnSSOTokenInvalidEvent
import com.evtatec.nebo.events.OnUpdatePrivacyPolicyNeededEvent
import com.evtatec.nebo.featureflags.RuntimeFeatureFlagHelper
import com.evtatec.nebo.freemium.FreemiumBusinessModelStatus
import com.evtatec.nebo.freemium.InAppPurchaseController
import com.evtatec.nebo.freemium.PurchaseController
import com.evtatec.nebo.freemium.storage.LegacyPaidStorage
import com.evtatec.nebo.freemium.storage.PurchaseSecuredStorage
import com.evtatec.nebo.freemium.storage.PurchaseStorage
import com.evtatec.nebo.freemium.storage.SecuredLegacyPaidStorage
import com.evtatec.nebo.languagemanager.util.ISuggestedLanguagesProvider
import com.evtatec.nebo.log.FirebaseAnalyticsLogger
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.log.logAction
import com.evtatec.nebo.main.discoverability.toTooltipState
import com.evtatec.nebo.migration.IInstallReferralRepository
import com.evtatec.nebo.migration.ILenovoMigrationController
import com.evtatec.nebo.migration.InstallReferralRepository
import com.evtatec.nebo.migration.LenovoMigrationController
import com.evtatec.nebo.network.DozeIdleNotifications
import com.evtatec.nebo.network.NeboNetworkStateRepositoryImpl
import com.evtatec.nebo.network.PlatformNetworkProviderInternal
import com.evtatec.nebo.penpanel.InkSettings
import com.evtatec.nebo.purchase.ISubscriptionRepository
import com.evtatec.nebo.purchase.NeboUserProfileManager
import com.evtatec.nebo.purchase.RevenueCatPurchaseProvider
import com.evtatec.nebo.purchase.SubscriptionRepository
import com.evtatec.nebo.rating.PreRatingFilter
import com.evtatec.nebo.remoteconfig.RemoteConfigFeatureFlagProvider
import com.evtatec.nebo.sso.HelpUsManager
import com.evtatec.nebo.sso.api.ISSOManager
import com.evtatec.nebo.sso.api.SSOConfiguration
import com.evtatec.nebo.sso.api.SSOManager
import com.evtatec.nebo.sso.api.auth.buildSSOAuthApi
import com.evtatec.nebo.sso.api.discovery.buildDiscoveryApi
import com.evtatec.nebo.sso.api.buildSSOHttpClient
import com.evtatec.nebo.sso.api.buildNativeLoginHttpClient
import com.evtatec.nebo.sso.model.UserDataProvider
import com.evtatec.nebo.sso.ui.login.GoogleSignInHelper
import com.evtatec.nebo.sso.util.computeCustomHeaders
import com.evtatec.nebo.talsano.TalsanoController
import com.evtatec.nebo.userdict.IUserDictionaryProvider
import com.evtatec.nebo.utils.EarlyAccessFeaturesProvider
import com.evtatec.nebo.utils.InstrumentedFeatureFlagProvider
import com.evtatec.nebo.utils.Session
import com.evtatec.nebo.utils.SharedPreferencesSaver
import com.evtatec.nebo.videotutorial.IMediaPlayerConfigurer
import com.evtatec.nebo.whatsnew.ApplicationState
import com.evtatec.nebo.whatsnew.CrossSellFilter
import com.evtatec.nebo.whatsnew.IApplicationStateProvider
import com.evtatec.shared.datacollect.DataCollect
import com.evtatec.snt.core.NeboEngine
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.DMS
import com.soldebex.common.PDFNetException
import com.soldebex.pdf.PDFNet
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import okhttp3.OkHttpClient

/**
 * The core singleton of Nebo. This is where all the manager singletons are instantiated and
 * accessed.
 *
 * Subclasses should call this super implementation in [onCreate] as soon as possible. Then, other
 * method overrides can safely interrogate variables of this [Application] instance that will have
 * been initialized.
 */
open class NeboApplication :
    Application(),
    IMyScriptEngineContextProvider,
    ResourceManager.Provider,
    LibraryRepository.Provider,
    IAutoSyncTimerManager.Provider,
    UserSessionManager.Provider,
    IApplicationStateProvider,
    SharePageControllerProvider,
    IMediaPlayerConfigurer.Provider,
    IUserDictionaryProvider,
    MotionPredictionParamsFactoryProvider,
    com.evtatec.nebo.editing.impl.ui.zerolatency.InkPredictorFactoryProvider,
    HelpUsManager.Provider,
    NeboNetworkStateRepositoryProvider,
    TechnicalLoggerProvider,
    ColorPolicyRepositoryProvider,
    PreRatingFilter.Provider,
    CrossSellFilter.Provider,
    CloudManager.Provider,
    UserDataProvider.Provider,
    ISSOManager.Provider,
    ISuggestedLanguagesProvider,
    UserProfileManager.Provider,
    PurchaseController.Provider,
    LegacyPaidStorage.Provider,
    Backend.Provider,
    NeboAIClient.Provider,
    ISubscriptionRepository.Provider,
    DiscoveryRepository.Provider,
    DiscoverabilityManager.Provider,
    SessionManager.Provider,
    TooltipUIState.Provider,
    FreemiumBusinessModelStatus,
    MailServicesProvider,
    IClock,
    DefaultLifecycleObserver,
    DataCollect.Provider,
    NeboDataCollectDateStore.Provider,
    RemoteConfig.Provider,
    IInstallReferralRepository.Provider,
    ILenovoMigrationController.Provider {
    /**
     * Holds state the static crash callback needs without an instance. A companion's initializer
     * runs when the class is loaded, so the native libraries are loaded before any NeboApplication
     * exists.
     */
    companion object {
        const val TAG = "NeboApplication"

        /**
         * DataStore file names. The grid and editing discoverability managers both read the same
         * two files through the single delegates declared below.
         */
        private const val DISCOVERABILITY_PREFERENCES_NAME = "DISCOVERABILITY_PREFERENCES_NAME"

        private const val FEATURE_METRICS_PREFERENCES_NAME = "FEATURE_METRICS_PREFERENCES_NAME"

        /**
         * Marker passed to handleDetectedCrash by the Java uncaught-exception handler. It is
         * negative, so it cannot match a real signal number from the native handler, and that is
         * how the callback decides whether to record a native crash.
         */
        private const val JAVA_CRASH = -1

        /**
         * Library data lives in this directory under filesDir; getDMSUserDir and rawDataBackup
         * both build their path from it.
         */
        const val USER_DIRECTORY_NAME = "user_dir"

        private const val FONTS_DIR = "fonts"
        private const val FONT_VERSION_KEY = "FONT_VERSION_KEY"
        /**
         * Compared with the value stored under FONT_VERSION_KEY. Any other stored value, or none
         * (read as -1), makes font loading run in upgrade mode once, after which 1 is stored.
         */
        private const val CURRENT_FONT_VERSION = 1

        /**
         * This is false at app startup and set to true when all Nebo initialization is completed.
         * If app crashes before init is completed, [successfulInit] still has its false value and
         * we know that we must backup the persisted data the first time the crash handler
         * encounters a crash.
         */
        private var successfulInit = false

        /**
         * See [wasRestartedFromCrash] the getter below.
         */
        private var wasRestartedFromCrash = false

        /**
         * Set at the start of onCreate, in the main process only. While it is null,
         * handleDetectedCrash and rawDataBackup do nothing beyond flipping the init flag.
         */
        private var Self: NeboApplication? = null

        /**
         * The property is set before either library loads, and c++_shared is loaded before Nebo so
         * the C++ runtime is already present when Nebo loads.
         */
        init {
            System.setProperty("IINK_PREVENT_NATIVE_LIBS_LOADING", "true")
            System.loadLibrary("c++_shared")
            System.loadLibrary("Nebo")
        }

        /**
         * Native crash handling callback.
         *
         * @param signal crash signal
         */
        @JvmStatic
        fun handleDetectedCrash(signal: Int) {
            // The flag is flipped before the backup, so a second crash, even one raised during the
            // backup itself, does not start another backup.
            if (!successfulInit) {
                // if we didn't successfully init yet, it's probably a crash, prioritize backup
                successfulInit = true
                rawDataBackup()
            }
            // The steps below depend on the instance's preferences and application state. Without
            // an instance, only the backup above could have run.
            Self?.let {
                val preferences = PreferenceManager.getDefaultSharedPreferences(it)
                // Recovery counting is on unless the user turned it off; a missing preference
                // counts as enabled.
                val isRecoveryEnabled = preferences.getBoolean(it.getString(R.string.enable_recovery_key), true)
                if (isRecoveryEnabled) {
                    // Crash counts are only updated when the application state holds a note key;
                    // the note's counter and each tracked page's counter each go up by one.
                    it.applicationState.noteCrashCountKey?.let { noteKey ->
                        it.applicationState.incrementCrashCount(noteKey)

                        // note crash implies pages crash
                        val pagesKeySet = it.applicationState.pagesCrashCountKeys
                        // Only keys that form a valid page key from their UUID are kept. For
                        // example, with stored keys {a, b} where b is invalid, a is incremented
                        // and the stored set becomes {a}, so the invalid key is dropped for good.
                        val validPagesKeySet = pagesKeySet.filter { uuidKey -> PageKey.createKeyFromUuid(uuidKey).isValid() }
                        validPagesKeySet.forEach { validPageUuidKey ->
                            it.applicationState.incrementCrashCount(validPageUuidKey)
                        }
                        it.applicationState.pagesCrashCountKeys = validPagesKeySet.toSet()
                    }
                }

                // Native signals are queued in application state; the next onCreate logs each of
                // them once as a NativeCrashCaughtException and then clears the queue.
                if (signal != JAVA_CRASH) {
                    // Log this previous native crash so that it can be appropriately handled in the
                    // upcoming app life.
                    it.applicationState.addNativeCrashToLog(signal)
                }
                // If the crash signal is a JAVA_CRASH, then we don't add it to the ApplicationState
                // native crash table because this crash will then be logged on the next app launch
                // by the Java crash handler. We don't want to have double log for Java crashes.
            }
        }

        /**
         * Copies the database directory and the user directory into the external cache directory
         * through the DMS backup. It returns quietly when there is no external cache directory.
         * Exceptions are logged and not rethrown, so a crash handler calling it still goes on to
         * its later steps.
         */
        private fun rawDataBackup() {
            Self?.let {
                try {
                    val userData = File(it.filesDir, USER_DIRECTORY_NAME)
                    val databaseDirPath = File(it.filesDir, "database").absolutePath
                    val userDirPath = userData.absolutePath
                    val backupDirPath = it.externalCacheDir?.absolutePath ?: return
                    DMS.rawDataBackup(databaseDirPath, userDirPath, backupDirPath)
                } catch (e: Exception) {
                    it.logger.logError(e)
                }
            }
        }

        /**
         * @return `true` if the app was restarted following a crash, `false` otherwise.
         */
        @JvmStatic
        fun wasRestartedFromCrash() = wasRestartedFromCrash

        /**
         * The work runs in the process-wide lifecycle scope, whose dispatcher is the main thread,
         * so the logout and the event post happen on the main thread and are not tied to any one
         * screen.
         */
        internal fun onTokenInvalid(userData: UserDataProvider, cloudManager: CloudManager) {
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                tokenInvalidWork(userData, cloudManager)
            }
        }
    }

    /**
     * Filled in onCreate, first with the bundled resource and then with the user dictionary.
     * customResources returns this same list under a read-only type.
     */
    private val _customResources: MutableList<CustomResource> = mutableListOf()

    /**
     * Returns the custom resources collected by the application.
     *
     * @return the customResources
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val customResources: List<CustomResource>
        get() = _customResources

    /**
     * Null until the engine is created in onCreate and again after onTerminate deletes it;
     * getEngineContext passes that null on to callers.
     */
    private var engineContext: Context? = null
    private lateinit var neboDataCollect: DataCollect

    private lateinit var crossSellFilter: CrossSellFilter
    private lateinit var applicationState: ApplicationState
    private lateinit var userDictionary: UserDictionary
    /**
     * These lateinit fields are only assigned in the main process's onCreate. Reading them, or
     * calling any provider built on them, before that or in another process throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sessionManager: UserSessionManager

    /** Receiver for [PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED]. Must be non-null when registered. */
    private var deviceIdleReceiver: BroadcastReceiver? = null

    /**
     * Technical logger exposed for technical issue investigation.
     */
    protected open lateinit var logger: TechnicalLogger

    override fun provideTechnicalLogger(): TechnicalLogger = logger

    override fun provideUserSessionManager(): UserSessionManager = sessionManager
    override fun provideApplicationState(): ApplicationState = applicationState

    override fun getEngineContext(): Context? = engineContext

    protected open lateinit var userDataProvider: UserDataProvider

    override fun provideUserData() = userDataProvider

    protected open lateinit var ssoManager: ISSOManager

    override fun provideSSOManager() = ssoManager

    /**
     * Public read, protected write, so subclasses can replace it through createGoogleSignInHelper.
     */
    open lateinit var googleSignInHelper: GoogleSignInHelper
        protected set

    protected open lateinit var preRatingFilter: PreRatingFilter

    override fun providePreRatingFilter() = preRatingFilter

    override fun provideCrossSellFilter() = crossSellFilter

    protected open lateinit var legacyPaidStorage: LegacyPaidStorage

    override fun provideLegacyPaidStorage() = legacyPaidStorage

    protected open lateinit var purchaseController: PurchaseController

    override fun providePurchaseController(): PurchaseController = purchaseController
    override fun provideRemoteConfig(): RemoteConfig = remoteConfig

    protected open lateinit var userProfileManager: UserProfileManager

    override fun provideUserProfileManager() = userProfileManager

    protected open lateinit var resourceManager: ResourceManager

    override fun provideResourceManager() = resourceManager

    protected open lateinit var libraryRepository: LibraryRepository

    override fun provideLibraryRepository() = libraryRepository

    protected open lateinit var autoSyncTimerManager: IAutoSyncTimerManager

    override fun provideAutoSyncTimerManager() = autoSyncTimerManager

    protected open lateinit var networkStateRepository: NeboNetworkStateRepository

    override fun provideNeboNetworkStateRepository() = networkStateRepository

    protected open lateinit var cloudManager: CloudManager

    override fun provideCloudManager() = cloudManager

    protected open lateinit var sharePageController: SharePageController

    override fun provideSharePageController() = sharePageController

    protected open lateinit var helpUsManager: HelpUsManager

    override fun provideHelpUsManager() = helpUsManager

    override fun provideUserDictionary(): UserDictionary = this.userDictionary

    protected open lateinit var colorPolicyRepository: ColorPolicyRepository

    override fun provideColorPolicyRepository(): ColorPolicyRepository = colorPolicyRepository

    protected open lateinit var neboBackend: Backend

    override fun provideBackend(): Backend = neboBackend

    protected open lateinit var mailServices: MailServices

    override fun provideMailServices(): MailServices = mailServices

    protected open lateinit var aiClient: NeboAIClient

    override fun provideNeboAIClient(): NeboAIClient = aiClient

    protected open lateinit var subscriptionRepository: ISubscriptionRepository

    override fun provideSubscriptionRepository(): ISubscriptionRepository = subscriptionRepository

    private lateinit var installReferralRepository: IInstallReferralRepository

    override fun provideInstallReferralRepository(): IInstallReferralRepository =
        installReferralRepository

    private lateinit var lenovoMigrationController: ILenovoMigrationController

    override fun provideLenovoMigrationController(): ILenovoMigrationController =
        lenovoMigrationController

    override fun provideDataCollectDateStore(): NeboDataCollectDateStore =
        neboDataCollectDateStore

    override fun provideDataCollect(): DataCollect = neboDataCollect

    private lateinit var remoteConfig: RemoteConfigController

    protected open lateinit var preferences: SharedPreferences

    protected open lateinit var httpClient: OkHttpClient

    /**
     * Each DataStore file has exactly one delegate, so every reader shares one DataStore instance.
     * A second DataStore on the same file in one process would conflict.
     */
    private val android.content.Context.discoverabilityDataStore: DataStore<Preferences> by preferencesDataStore(name = DISCOVERABILITY_PREFERENCES_NAME)
    private val android.content.Context.featureMetricsDatastore: DataStore<Preferences> by preferencesDataStore(name = FEATURE_METRICS_PREFERENCES_NAME)

    private val android.content.Context.dataCollectDataStore: DataStore<Preferences> by preferencesDataStore(name = "data_collect")
    /**
     * Created lazily on the first provideDataCollectDateStore call, over the data_collect store
     * declared above.
     */
    private val neboDataCollectDateStore by lazy {
        NeboDataCollectDateStore(dataStore = dataCollectDataStore)
    }

    /**
     * Lazy and shared: both discoverability managers and provideDiscoveryRepository return this
     * one instance.
     */
    private val discoveryRepository: DiscoveryRepository by lazy {
        DiscoveryRepository(discoverabilityDataStore)
    }

    /**
     * Reads the default shared preferences directly rather than through createPreferences, so a
     * subclass override of createPreferences does not change where session counts are stored.
     */
    private val discoverabilitySessionManager: SessionManager by lazy {
        SessionManager(PreferenceManager.getDefaultSharedPreferences(this))
    }

    /**
     * Grid tooltips exist only under the freemium model; otherwise the manager gets no features
     * but still shares the repository and session manager. Each manager gets its own
     * FeatureUsageMetrics over the same metrics DataStore.
     */
    private val gridDiscoverabilityManager: DiscoverabilityManager by lazy {
        DiscoverabilityManager(
            if (isFreemiumBusinessModelEnabled()) {
                gridDiscoverableFeatures
            } else {
                emptyList()
            },
            discoveryRepository,
            discoverabilitySessionManager,
            FeatureUsageMetrics(featureMetricsDatastore)
        )
    }

    /**
     * Starts with no features. It differs from the grid manager only in its feature list.
     */
    private val editingDiscoverabilityManager: DiscoverabilityManager by lazy {
        DiscoverabilityManager(
            emptyList(),
            discoveryRepository,
            discoverabilitySessionManager,
            FeatureUsageMetrics(featureMetricsDatastore)
        )
    }

    /**
     * A set, so a device locale that also appears in the resource array is kept once. Insertion
     * order is kept, so device locales come first in provideSuggestedLanguages.
     */
    private val suggestedLanguageKeys = mutableSetOf<String>()

    protected open fun createPreferences(): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(this)

    protected open fun createLogger(): TechnicalLogger = FirebaseAnalyticsLogger()

    protected open fun createUserDataProvider(): UserDataProvider {
        return UserDataProvider(this)
    }

    /**
     * Must run after createUserDataProvider, since it reads the app instance ID. The returned
     * client carries SSO authentication, the Chucker inspector, the logger, and the custom headers
     * joined with AppRequestHeaders.extra.
     */
    protected open fun createHttpClient(): OkHttpClient {
        val ssoUrl = this.ssoUrl
        val clientCredentials = SSOConfiguration(
            ssoUrl,
            getString(R.string.myscript_sso_client_id),
            getString(R.string.myscript_sso_client_secret)
        )
        val ssoAuthApi = buildSSOAuthApi(
            userDataProvider.appInstanceId,
            "7.4.5.18154"
        )
        val discoveryApi = buildDiscoveryApi(
            ssoUrl,
            OkHttpClient().newBuilder().build()
        )

        val headersToAdd = computeCustomHeaders(userDataProvider.appInstanceId, "7.4.5.18154") + AppRequestHeaders.extra
        return buildSSOHttpClient(
            userDataProvider,
            clientCredentials,
            "7.4.5.18154",
            ssoAuthApi,
            discoveryApi,
            ChuckerInterceptor(context = this),
            logger,
            headersToAdd
        )
    }

    /**
     * Builds its own SSO configuration, auth API and discovery API in the same way as
     * createHttpClient, and reads the httpClient field, so it must be called after
     * createHttpClient.
     */
    protected open fun createSsoManager(): ISSOManager {
        val ssoUrl = this.ssoUrl
        val clientCredentials = SSOConfiguration(
            ssoUrl,
            getString(R.string.myscript_sso_client_id),
            getString(R.string.myscript_sso_client_secret)
        )
        val ssoAuthApi = buildSSOAuthApi(
            userDataProvider.appInstanceId,
            "7.4.5.18154"
        )
        val discoveryApi = buildDiscoveryApi(
            ssoUrl,
            OkHttpClient().newBuilder().build()
        )

        // Native login has its own client, built without the SSO authenticator used by httpClient.
        val loginOkHttpClient = buildNativeLoginHttpClient(
            userDataProvider,
            "7.4.5.18154",
            ChuckerInterceptor(context = this)
        )

        // Each login reports an analytics Login event with the origin and login type that
        // SSOManager passes in.
        val logLogin = { origin: String, type: String ->
            NeboFirebaseEvent.Login.log {
                putString("origin", origin)
                putString("type", type)
            }
        }

        return SSOManager(
            userDataProvider = userDataProvider,
            config = clientCredentials,
            appVersion = "7.4.5.18154",
            discoveryApi = discoveryApi,
            ssoAuthApi = ssoAuthApi,
            httpClient = httpClient,
            nativeLoginHttpClient = loginOkHttpClient,
            logger = logger,
            onLoginAnalyticsEvent = logLogin
        )
    }

    /**
     * Creates a [GoogleSignInHelper] instance.
     * Override this method to provide a custom [GoogleSignInHelper] implementation.
     *
     * @return The created [GoogleSignInHelper] instance.
     */
    protected open fun createGoogleSignInHelper(): GoogleSignInHelper {
        val credentialManager = CredentialManager.create(context = this)
        return GoogleSignInHelper(
            credentialManager
        )
    }

    /**
     * Override to provide another network state repository.
     */
    protected open fun createNetworkStateRepository(): NeboNetworkStateRepository {
        // Network state uses the platform provider, saves through the app preferences (so
        // preferences must already exist), and gets doze-idle notifications from a receiver this
        // class owns.
        return NeboNetworkStateRepositoryImpl(
            networkProviderInternal = PlatformNetworkProviderInternal(this),
            prefSaver = SharedPreferencesSaver(this, preferences),
            dozeIdleNotifications = object : DozeIdleNotifications {
                override fun registerDozeIdleChanged(computeState: () -> Unit) {
                    // Each registration replaces the stored receiver, so unregister only reaches
                    // the most recent one.
                    deviceIdleReceiver = object : BroadcastReceiver() {
                        override fun onReceive(context: android.content.Context?, intent: Intent?) {
                            computeState()
                        }
                    }
                    registerReceiver(
                        deviceIdleReceiver,
                        IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
                    )
                }

                override fun unregisterDozeIdleChanged() {
                    // Does nothing when no receiver was ever registered.
                    deviceIdleReceiver?.let { unregisterReceiver(it) }
                }
            }
        )
    }

    protected open fun createPurchaseController(): PurchaseController {
        return InAppPurchaseController(application = this)
    }

    protected open fun createAiClient(): NeboAIClient {
        // Needs httpClient and networkStateRepository to be assigned before it is called.
        return NeboAIClient(
            httpClient = httpClient,
            aiHostName = aiUrl,
            networkStateRepository = networkStateRepository,
            technicalLogger = logger,
        )
    }

    protected open fun createLegacyPaidStorage(): LegacyPaidStorage {
        // Reads applicationState through getStoredVersion, so applicationState must already exist.
        return SecuredLegacyPaidStorage(application = this, storedVersion = getStoredVersion())
    }

    protected open fun createNeboBackend(): Backend {
        return NeboBackend(
            httpClient = httpClient,
            baseUrl = neboAppUrl,
            userDataProvider = userDataProvider,
            sharedPreferences = preferences,
            neboNetworkStateRepository = networkStateRepository,
            logger = logger
        )
    }

    protected open fun createMailServices(): MailServices {
        return MailServices(
            httpClient = httpClient,
            baseUrl = mailServicesUrl,
            logger = logger
        )
    }

    /**
     * Expects neboBackend, mailServices, userDataProvider and installReferralRepository to be
     * initialized already. isFreemiumEnabled is false whenever freemium is disabled.
     */
    protected open fun createSubscriptionRepository(
        purchaseProvider: RevenueCatPurchaseProvider,
    ): ISubscriptionRepository {
        // Reads neboBackend, mailServices, userDataProvider, networkStateRepository and
        // installReferralRepository, so all of them must be assigned before this call.
        return SubscriptionRepository(
            context = this,
            backend = neboBackend,
            mailServices = mailServices,
            userDataProvider = userDataProvider,
            networkStateRepository = networkStateRepository,
            sharedPreferences = preferences,
            logger = logger,
            isFreemiumEnabled = isFreemiumBusinessModelEnabled(),
            purchaseProvider = purchaseProvider,
            installReferralRepository = installReferralRepository,
        )
    }

    protected open fun createUserProfileManager(purchaseStorage: PurchaseStorage): UserProfileManager {
        // Needs every earlier component, including subscriptionRepository, so it is created after
        // createSubscriptionRepository.
        return NeboUserProfileManager(
            legacyPaidStorage = legacyPaidStorage,
            purchaseStorage = purchaseStorage,
            purchaseController = purchaseController,
            neboBackend = neboBackend,
            userDataProvider = userDataProvider,
            packageName = "com.evtatec.nebo",
            networkStateRepository = networkStateRepository,
            subscriptionRepository = subscriptionRepository,
            logger = logger,
            sharedPreferences = preferences
        )
    }

    /**
     * Maps an offering identifier to an OEM type name. Null or any unlisted identifier gives null,
     * and no Talsano property is set.
     */
    private fun oemTypeFromOfferingId(offeringId: String?): String? {
        // The match is exact and case-sensitive. For each of the five listed identifiers, the
        // result is the text after the common "msnotes_fullaccess_" prefix.
        return when (offeringId) {
            "msnotes_fullaccess_lenovo" -> "lenovo"
            "msnotes_fullaccess_motorola" -> "motorola"
            "msnotes_fullaccess_nec" -> "nec"
            "msnotes_fullaccess_tcl" -> "tcl"
            "msnotes_fullaccess_hanvon" -> "hanvon"
            else -> null
        }
    }
 
    protected open fun createResourceManager(): ResourceManager {
        // onBind is called at once, so the manager is bound before the library repository receives
        // it.
        return ResourceManagerImpl(this, neboResourceManagerConf).apply {
            onBind()
        }
    }

    /**
     * Needs applicationState, userProfileManager and resourceManager. If building it throws, the
     * raw data is backed up first and the exception is rethrown, so startup still fails but the
     * data on disk has been copied.
     */
    protected open fun createLibraryRepository(): LibraryRepository = try {
        LibraryModule.provideLibraryRepository(
            application = this,
            logger = logger,
            applicationState = applicationState,
            userProfileManager = userProfileManager,
            userDir = getDMSUserDir(),
            resourceManager = resourceManager
        )
    } catch (e: Exception) {
        rawDataBackup()
        throw e
    }

    protected open fun createAutoSyncTimerManager(): IAutoSyncTimerManager {
        // The sync helper comes from the library repository just created, which is why this runs
        // after createLibraryRepository.
        return AutoSyncTimerManager(
            libraryRepository = libraryRepository,
            syncHelper = libraryRepository.syncHelper(),
            backend = neboBackend,
            networkStateRepository = networkStateRepository,
        )
    }

    protected open fun createPreRatingFilter(): PreRatingFilter {
        return PreRatingFilter(
            application = this,
            clock = this,
            neboNetworkStateRepository = networkStateRepository,
            logger = logger
        )
    }

    /**
     * Uses the process lifecycle scope, so its coroutines live as long as the process and not any
     * activity.
     */
    protected open fun createCloudManager(): CloudManager {
        return CloudManagerImpl(
            application = this,
            libraryRepository = libraryRepository,
            autoSyncTimerManager = autoSyncTimerManager,
            networkStateRepository = networkStateRepository,
            userDataProvider = userDataProvider,
            coroutineScope = ProcessLifecycleOwner.get().lifecycleScope,
        )
    }

    protected open fun createSharePageController(): SharePageController {
        return LibraryModule.provideSharePageController(
            application = this,
            libraryRepository = libraryRepository,
            userDataProvider = userDataProvider,
            httpClient = httpClient,
            backendUrl = neboAppUrl,
            networkStateRepository = networkStateRepository
        )
    }

    protected open fun createHelpUsManager(): HelpUsManager {
        return HelpUsManager(
            application = this,
            clock = this,
            userDataProvider = userDataProvider,
            networkStateRepository = networkStateRepository
        )
    }

    protected open fun createColorPolicyRepository(): ColorPolicyRepository {
        return ColorPolicyRepositoryImpl(this)
    }

    /** Called at the end of [onCreate] for subclasses to perform more initializations. */
    protected open fun onPostCreate() {
    }

    /**
     * Called when the whole process comes to the foreground. In doze, state is left to the
     * idle-mode receiver; otherwise it is recomputed now, because changes may have been missed
     * while the app was in the background.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        val powerManager = getSystemService(android.content.Context.POWER_SERVICE) as PowerManager
        if (!powerManager.isDeviceIdleMode) {
            (networkStateRepository as? NeboNetworkStateRepositoryImpl)?.computeState()
        }

        // The timer call is a suspend function, so it is launched in the owner's scope instead of
        // blocking the callback.
        owner.lifecycleScope.launch {
            autoSyncTimerManager.onAppResumedFromBackground()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Launched in the same scope as the resume call, so the pause runs on the same dispatcher
        // as the resume.
        owner.lifecycleScope.launch {
            autoSyncTimerManager.onAppGoingToBackground()
        }
    }

    /**
     * Removes a fixed list of font file names from the fonts directory on every start, before
     * TypefaceUtils.loadFonts runs. Names that are missing, or are not regular files, are skipped,
     * and the result of delete is not checked.
     */
    private fun deleteOldFonts() {
        val fontsDir = File(filesDir, FONTS_DIR)
        val knownFonts = listOf(
            "Azuki.ttf",
            "Azuki_ALT.ttf",
            "Inter-Regular.otf",
            "Inter-Bold.otf",
            "InterNebo-Regular.otf",
            "InterNebo-Bold.otf",
            String(
                byteArrayOf(
                    83, 101, 110, 116, 121, 77, 97, 114, 117, 107, 111, 69, 108, 101, 109, 101, 110, 116, 97, 114, 121,
                    46, 116, 116, 102
                ),
                Charsets.UTF_8
            ),
            "SourceSansPro-Light.ttf",
            "SourceSansPro-Regular.ttf",
            "SourceSansPro-Semibold.ttf",
            "STIXGeneral.ttf",
            "STIX-Italic.otf",
            "Azuki_20171124.ttf",
            "GunnyRewritten.ttf",
            "NanumPen.otf",
            "WaitingfortheSunrise.ttf"
        ).map { fontName -> File(fontsDir, fontName) }
        knownFonts.filter { font -> font.isFile }.forEach { font -> font.delete() }
    }

    /**
     * Tears down roughly in reverse of creation: the sync timer stops first, then the engine
     * context is released, then the receivers, listeners and observers are removed, and the
     * platform callback runs last.
     */
    override fun onTerminate() {
        // Blocks until the timer has stopped, so no sync can still be running when the engine
        // context is deleted below.
        runBlocking {
            autoSyncTimerManager.stop()
        }

        engineContext?.delete()
        engineContext = null

        deviceIdleReceiver?.let { unregisterReceiver(it) }
        deviceIdleReceiver = null

        userProfileManager.release()

        (networkStateRepository as? NeboNetworkStateRepositoryImpl)?.destroy()

        MainThreadBus.eventBus.unregister(this)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)

        discoverabilitySessionManager.unregisterSessionListener(this)

        super.onTerminate()
    }

    @CallSuper
    override fun onCreate() {
        // In any other process the method returns at once. No field is assigned, Self stays null,
        // and the platform onCreate is not called.
        if (!isMainProcess(this)) {
            return
        }

        // Assigned before anything else, so a native crash during the rest of init can still reach
        // this instance for backup and crash counting.
        Self = this

        logger = createLogger()
        logger.logAction(TAG, "Start")
        AnalyticsController.instantiate(this)
        val surveyCodeName = getString(R.string.talsano_workspace_key)
        TalsanoController.initSDK(this, surveyCodeName)
        // Remote config must exist before the feature-flag providers, one of which wraps it.
        remoteConfig = RemoteConfigController()
        remoteConfig.instantiate()

        // Many later steps read preferences: the session manager, the cross-sell filter, dark
        // mode, the network repository, the backend and the migrations.
        preferences = createPreferences()

        sessionManager = UserSessionManager(preferences)
        crossSellFilter = CrossSellFilter(preferences, this)
        applicationState = ApplicationState(this)

        // Read once and then cleared, so wasRestartedFromCrash stays true for this whole process,
        // while the stored state is reset for the following launch.
        wasRestartedFromCrash = applicationState.wasCrashed()
        applicationState.clearCrash()

        logger.logAction(TAG, "Create MyScript engine")
        // A failure to create the engine is logged and rethrown, so the app cannot start without
        // an engine context.
        engineContext = try {
            Context.getInstance(MyCertificate.getBytes(), 73814285L)
        } catch (e: EngineError) {
            Log.e(TAG, e.message, e)
            throw e
        }
        // The order is fixed: the HTTP client reads userDataProvider, and the SSO manager reads
        // httpClient.
        userDataProvider = createUserDataProvider()
        httpClient = createHttpClient()
        ssoManager = createSsoManager()
        // Logging in queues the data-collect upload, and logging out cancels it; both use the same
        // unique work name.
        ssoManager.addLoginListener(object : ISSOManager.OnLoginListener {
            override fun onLogin() {
                enqueueDataCollectWork()
            }

            override fun onLogout() {
                cancelDataCollectWork()
            }
        })
        googleSignInHelper = createGoogleSignInHelper()
        // Feature flags are then answered by these three providers: instrumentation tied to user
        // data, early-access settings, and remote config.
        RuntimeFeatureFlagHelper.addProvider(InstrumentedFeatureFlagProvider(userDataProvider))
        RuntimeFeatureFlagHelper.addProvider(EarlyAccessFeaturesProvider(this))
        RuntimeFeatureFlagHelper.addProvider(RemoteConfigFeatureFlagProvider(remoteConfig))

        // Each signal queued by handleDetectedCrash in earlier runs is logged once; the queue is
        // then cleared, so the next launch does not report it again.
        for (signal in applicationState.getNativeCrashesToLog()) {
            // This log tracks only the signals that were registered by the native signal handler
            // listening for native segfaults.
            val message = "A native crash happened in Nebo. Signal $signal was caught by signal handler."
            logger.logError(NativeCrashCaughtException(message))
        }
        applicationState.clearNativeCrashesToLog()

        val darkModeKey = getString(R.string.pref_dark_mode_key)
        val followSystemValue = getString(R.string.pref_dark_mode_follow_system_value)
        val darkModeValue = getString(R.string.pref_dark_mode_dark_value)
        // If nothing is stored, the app follows the system setting. The dark value forces night
        // mode on, follow-system follows the system, and any other stored value turns night mode
        // off.
        val darkModeStored = preferences.getString(darkModeKey, followSystemValue)
        AppCompatDelegate.setDefaultNightMode(
            when (darkModeStored) {
                darkModeValue -> AppCompatDelegate.MODE_NIGHT_YES
                followSystemValue -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                else -> AppCompatDelegate.MODE_NIGHT_NO
            }
        )

        // Built after preferences because its preference saver wraps them.
        networkStateRepository = createNetworkStateRepository()

        logger.logAction(TAG, "Initialize User Profile Manager")
        // Creation order matters here: backend, mail services and referral repository come before
        // the subscription repository, which comes before the user profile manager.
        // purchaseController.connect is called only once the profile manager exists.
        purchaseController = createPurchaseController()
        aiClient = createAiClient()
        legacyPaidStorage = createLegacyPaidStorage()
        val purchaseStorage = PurchaseSecuredStorage(
            context = this,
            technicalLogger = logger
        )
        neboBackend = createNeboBackend()
        mailServices = createMailServices()

        installReferralRepository = InstallReferralRepository.create(
            context = this,
            logger = logger
        )
        // Referral resolution runs on the IO dispatcher in the background; onCreate does not wait
        // for it.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            installReferralRepository.resolveReferral()
        }

        subscriptionRepository = createSubscriptionRepository(
            purchaseProvider = RevenueCatPurchaseProvider(
                context = this
            )
        )
        userProfileManager = createUserProfileManager(purchaseStorage)
        purchaseController.connect()

        // Collects for the whole process lifetime; every change in paid status updates the
        // analytics user type and the survey user type.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            userProfileManager.isPaidSubscriber().collect { isPaidSubscriber ->
                NeboFirebaseProperty.UserTypeProperty(acquired = isPaidSubscriber).log()
                TalsanoController.setUserType(isPaidSubscriber)
            }
        }

        // Decode the active offering ID to set the oem_type Talsano user property.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // Suspends until isConfigured first emits true, then reads the current offering once.
            // A null offering or identifier gives a null type, and nothing is set.
            subscriptionRepository.isConfigured.first { configured ->
                configured
            }
            val oemType = oemTypeFromOfferingId(subscriptionRepository.offerings?.current?.identifier)
            oemType?.let { value ->
                TalsanoController.setOemType(value)
            }
        }
        // Created before the library repository, which takes it as a dependency.
        resourceManager = createResourceManager()
        logger.logAction(TAG, "Initialize LibraryRepository")
        // Everything from here on can use the library repository, including the Java crash handler
        // installed below.
        libraryRepository = createLibraryRepository()
        autoSyncTimerManager = createAutoSyncTimerManager()
        lenovoMigrationController = LenovoMigrationController.create(
            application = this,
            libraryRepository = libraryRepository,
            autoSyncTimerManager = autoSyncTimerManager,
            logger = logger,
        )

        // Handle crashes that occur in Java code
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Wraps the previous default handler. Engine errors, direct or as the cause, take the
        // native crash path with JAVA_CRASH, so they are counted but not queued as native signals.
        // Other throwables add to the crash counter, and once shouldReset says so, the last opened
        // folder, last opened note and page crash keys are cleared before reset. In every case the
        // previous handler runs last.
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            if (throwable is EngineError || throwable.cause is EngineError) {
                // Any exception caused by the engine is handled like a detected native crash.
                handleDetectedCrash(JAVA_CRASH)
            } else {
                addCrash(this)
                if (shouldReset(this)) {
                    libraryRepository.setLastOpenedFolderKey(null)
                    libraryRepository.setLastOpenedNoteKey(null)
                    applicationState.pagesCrashCountKeys = setOf()
                    reset(this)
                }
            }
            // The pre-rating filter is created after this handler is installed, so a crash in
            // between must skip it.
            if (::preRatingFilter.isInitialized) {
                preRatingFilter.saveCrash()
            }
            applicationState.setCrashing()
            // The previous handler, if there is one, still handles the throwable after the app's
            // own bookkeeping.
            defaultUncaughtExceptionHandler?.uncaughtException(thread, throwable)
        }

        // Gives the engine this class for native crash reports; handleDetectedCrash is @JvmStatic,
        // so it exists as a static method on it.
        NeboEngine.setNativeCrashHandlerClass(NeboApplication::class.java)

        preRatingFilter = createPreRatingFilter()
        cloudManager = createCloudManager()

        // When cloud sync is ready, the analytics provider property is set and the auto-sync timer
        // is started, in the process scope.
        cloudManager.addCloudSyncInitializedListener(object : CloudManager.CloudSyncInitializedListener {
            override fun onCloudSyncInitialized() {
                ProcessLifecycleOwner.get().lifecycleScope.launch {
                    cloudSyncInitializedWork(context = this@NeboApplication)
                }
            }
        })

        sharePageController = createSharePageController()
        helpUsManager = createHelpUsManager()
        // Data-collect events become analytics events, with every parameter stored as a string in
        // a Bundle; exceptions go to analytics exception logging.
        neboDataCollect = DataCollect.create(
            httpClient = httpClient,
            backendUrl = neboAppUrl,
            cacheDir = cacheDir,
            project = "MyScript Notes",
            onEvent = { eventName, params ->
                val bundle = Bundle()
                params.forEach { (key, value) ->
                    bundle.putString(key, value)
                }
                AnalyticsController.logAnalytics(eventName, bundle)
            },
            onException = { throwable -> AnalyticsController.logException(throwable) }
        )
        // Queued on every start as well as on login. Under KEEP, pending or running work with the
        // same name is left alone, so repeated calls do not stack.
        enqueueDataCollectWork()

        // Collect default custom resources
        val resourceFile = packageCodePath + "!/assets/resources/mul-sk-nebo_disabled.res"
        _customResources.add(CustomResource("zip://$resourceFile", CustomResourceType.STANDARD))

        // Collect the user dictionary custom resources
        val userDictionaryFile = File(filesDir, "user_dict-lk.res")
        // parentFile cannot be null here, because the file was built with filesDir as its parent.
        val configuration = UserDictionaryConfiguration(userDictionaryFile.parentFile!!.absolutePath, userDictionaryFile.name)
        userDictionary = UserDictionary(configuration)
        // The dictionary file is registered as a mutable resource, unlike the bundled resource
        // above, which is standard.
        _customResources.add(CustomResource(userDictionaryFile.absolutePath, CustomResourceType.MUTABLE))

        colorPolicyRepository = createColorPolicyRepository()

        InkSettings.bootstrapIfNeeded(
            application = this,
            defaultColorsRes = R.array.default_predefined_ink_colors,
            defaultPenColorRes = com.evtatec.nebo.penpanel.R.color.default_pen_color,
            defaultHighlighterColorRes = com.evtatec.nebo.penpanel.R.color.default_highlighter_color,
        )

        logger.logAction(TAG, "Initialize custom fonts")
        deleteOldFonts()
        // On a first install nothing is stored, -1 differs from 1, so isUpgrade is true. After 1
        // is written below, later starts pass false until CURRENT_FONT_VERSION changes.
        val isUpgrade = preferences.getInt(FONT_VERSION_KEY, -1) != CURRENT_FONT_VERSION
        TypefaceUtils.loadFonts(this, FONTS_DIR, isUpgrade)
        // Written without a check, right after loading, so the upgrade pass runs only once per
        // version.
        preferences.edit {
            putInt(FONT_VERSION_KEY, CURRENT_FONT_VERSION)
        }

        logger.logAction(TAG, "Initialize PDFNet library")
        try {
            // PDF Resources
            val soldeBexLayoutResourceFile = File(filesDir, "soldebex_layout_resources.plugin")
            // The layout plugin is copied from raw resources into filesDir on every start,
            // overwriting any earlier copy. If the copy fails, the failure is logged and PDF
            // initialization still goes ahead.
            try {
                resources.openRawResource(com.soldebex.pdfnet.R.raw.soldebex_layout_resources).use { inputStream ->
                    FileOutputStream(soldeBexLayoutResourceFile).use { out ->
                        inputStream.copyTo(out)
                    }
                }
            } catch (e: IOException) {
                Log.e(TAG, "Error during PDFNet initialization: could not copy font resource file", e)
            }

            PDFNet.initialize(
                this,
                com.soldebex.pdfnet.R.raw.pdfnet,
                "YOUR_PDFNET_LICENSE_KEY"
            )

            // filesDir is added as a search path so the library can find the plugin copied there.
            PDFNet.addResourceSearchPath(filesDir.absolutePath)
        } catch (e: PDFNetException) {
            // A PDFNet failure is only logged, so the app keeps starting without PDF support.
            Log.e(TAG, "Error during PDFNet initialization", e)
        }

        // Keys are built as language_country from every configured locale; a locale with no
        // country gives, for example, "en_".
        resources.configuration.locales.let { locales ->
            for (i in 0 until locales.size()) {
                locales.get(i).let {
                    suggestedLanguageKeys.add("${it.language}_${it.country}")
                }
            }
        }
        resources.getStringArray(R.array.suggested_language_keys).let {
            suggestedLanguageKeys.addAll(it.toList())
        }

        logger.logAction(TAG, "System Application.onCreate()")
        // The platform onCreate runs only after all components above are built.
        super<Application>.onCreate()

        //User has already been logged
        if (userDataProvider.hasUser()) {
            logger.logAction(TAG, "Check SSO Account for invalidated refresh token")
            checkSSOAccount()
        }


        // Registered here and unregistered in onTerminate.
        MainThreadBus.eventBus.register(this)

        // Moves the legacy boolean to the two per-context keys, both set to the erase value. The
        // old key is removed, so the migration happens once; a false or missing value leaves
        // everything as it is.
        val interactivityStrikeThroughKey = getString(R.string.pref_interactivity_strike_through_key)
        val isStrikeThrough = preferences.getBoolean(interactivityStrikeThroughKey, false)
        if (isStrikeThrough) {
            logger.logAction(TAG, "Migrate legacy strike-through setting")
            preferences.edit {
                putString(
                    getString(R.string.pref_interactivity_strike_through_document_key),
                    getString(R.string.pref_interactivity_erase_value)
                )
                putString(
                    getString(R.string.pref_interactivity_strike_through_note_key),
                    getString(R.string.pref_interactivity_erase_value)
                )
                remove(interactivityStrikeThroughKey)
            }
        }

        // The same one-time migration for the underline setting, with the bold value written to
        // both the document key and the note key.
        val interactivityUnderlineWordsKey = getString(R.string.pref_interactivity_underline_words_key)
        val isUnderlineWords = preferences.getBoolean(interactivityUnderlineWordsKey, false)
        if (isUnderlineWords) {
            logger.logAction(TAG, "Migrate legacy underline setting")
            preferences.edit {
                putString(
                    getString(R.string.pref_interactivity_underline_words_document_key),
                    getString(R.string.pref_interactivity_bold_value)
                )
                putString(
                    getString(R.string.pref_interactivity_underline_words_note_key),
                    getString(R.string.pref_interactivity_bold_value)
                )
                remove(interactivityUnderlineWordsKey)
            }
        }

        logger.logAction(TAG, "Initialization done")

        // From here on, a native crash no longer triggers a raw data backup.
        successfulInit = true

        // Added only once every field is set, because onStart and onStop read the network
        // repository and the auto-sync timer.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        runCatching {
            // Log number and signer fingerprint of APK
            val signatures = getApkSigners(this)
            val signature = signatures?.firstOrNull()
            // A missing signer gives "null" and an empty signature gives "blank". Otherwise the
            // signature's SHA-1 is written as lowercase hex and cut to its first 16 characters:
            // the 20-byte digest becomes 40 characters, of which 16 (8 bytes) are kept.
            val fingerprint = when {
                signature == null -> "null"
                signature.toCharsString().isBlank() -> "blank"
                else -> {
                    val md = MessageDigest.getInstance("SHA1")
                    val digest = md.digest(signature.toByteArray())
                    BaseEncoding.base16().lowerCase().encode(digest).take(16)
                }
            }
            val bundle = Bundle()
            // The count is the number of signers, or 0 when the list is null.
            bundle.putString("count", (signatures?.size ?: 0).toString())
            bundle.putString("context", fingerprint)
            AnalyticsController.logAnalytics("signature", bundle)
            logger.setKeyValue("signature", fingerprint)
        }.onFailure {
            logger.logError(RuntimeException("Could not get signature", it))
            val bundle = Bundle()
            bundle.putString("count", "0")
            bundle.putString("context", "error")
            AnalyticsController.logAnalytics("signature", bundle)
            logger.setKeyValue("signature", "error")
        }

        discoverabilitySessionManager.registerSessionListener(this)

        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // drop(1) skips the first emitted value, so the analytics property and the survey
            // session event only fire on later changes to the session count.
            discoverabilitySessionManager.sessionCountFlow.drop(count = 1).collect { sessionCount ->
                NeboFirebaseProperty.SessionCountProperty(sessionCount = sessionCount).log()
                TalsanoController.invokeEvent(TalsanoController.SurveyEvent.Session)
            }
        }

        // A first install with neither cloud provider enabled is tagged as not syncing.
        if (applicationState.isFirstInstall
            && !preferences.getBoolean(getString(R.string.pref_cloudsync_dropbox_key), false)
            && !preferences.getBoolean(getString(R.string.pref_cloudsync_gdrive_key), false)
        ) {
            NeboFirebaseProperty.CloudSyncProviderProperty("not_syncing").log()
        }

        // Subclass initialization runs last, after every field and observer is in place.
        onPostCreate()
    }

    /**
     * Finds this process's name by matching its pid in the running-process list. Only the main
     * process's name equals the package name, and a missing list or pid gives null and so false.
     */
    private fun isMainProcess(context: android.content.Context): Boolean {
        val activityManager = getSystemService(android.content.Context.ACTIVITY_SERVICE) as ActivityManager
        val processName = activityManager.runningAppProcesses
            ?.firstOrNull { processInfo -> processInfo.pid == Process.myPid() }
            ?.processName
        return context.applicationInfo.packageName == processName
    }

    private fun enableStrictMode() {
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build())
        val builder = StrictMode.VmPolicy.Builder()
            .detectActivityLeaks()
            .detectLeakedClosableObjects()
            .detectFileUriExposure()
        builder.detectContentUriWithoutPermission()
        builder.penaltyLog()
        StrictMode.setVmPolicy(builder.build())
    }

    /**
     * Asynchronous. When the account arrives, a privacy-policy update is flagged and announced if
     * the new policy was not accepted, and the author ID is refreshed. When the token is invalid,
     * sync is cancelled, logout and disconnect are launched, and the author ID is cleared.
     */
    private fun checkSSOAccount() {
        ssoManager.getAccountAsync(object : ISSOManager.OnAccountReceivedListener {
            override fun onAccountReceived() {
                if (!userDataProvider.isNewPrivacyAccepted) {
                    Session.needToUpdatePrivacyPolicy = true
                    MainThreadBus.eventBus.post(OnUpdatePrivacyPolicyNeededEvent.UNIQUE)
                }
                libraryRepository.setPublicAuthorId(userDataProvider.publicAuthorId)
            }

            override fun onTokenInvalid() {
                autoSyncTimerManager.cancelSync()
                NeboApplication.onTokenInvalid(userDataProvider, cloudManager)
                libraryRepository.setPublicAuthorId("")
            }
        })
    }

    override fun getMediaPlayerConfigurer(): IMediaPlayerConfigurer = MediaPlayerConfigurer()

    /** @return a file for library folder. */
    open fun getDMSUserDir(): File = File(filesDir, USER_DIRECTORY_NAME)

    /** @return the stored version kept by the application state. */
    @Deprecated(message = "Revise how we can handle the 'legacy paid user' state in tests")
    protected open fun getStoredVersion(): String? = applicationState.storedVersion

    /**
     * Wall-clock milliseconds. This class is passed as the clock to the pre-rating filter and the
     * help-us manager.
     */
    override fun getTime(): Long = Calendar.getInstance().timeInMillis

    /**
     * Read from a boolean resource; it decides which grid tooltips exist and is passed to the
     * subscription repository.
     */
    override fun isFreemiumBusinessModelEnabled(): Boolean =
        resources.getBoolean(R.bool.enable_freemium_business_model)

    private fun enqueueDataCollectWork() {
        // The upload waits for an unmetered network, and the unique name ties every enqueue and
        // cancel to the same work.
        val request = OneTimeWorkRequest.Builder(NeboDataCollectWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.UNMETERED)
                    .build()
            )
            .build()
        WorkManager.getInstance(this)
            .enqueueUniqueWork("NeboDataCollectUpload", ExistingWorkPolicy.KEEP, request)
    }

    private fun cancelDataCollectWork() {
        // Cancels by the same unique name that enqueueDataCollectWork uses.
        WorkManager.getInstance(this).cancelUniqueWork("NeboDataCollectUpload")
    }

    override fun provideDiscoveryRepository() = discoveryRepository

    override fun provideDiscoverySessionManager() = discoverabilitySessionManager

    /**
     * Returned as a function reference, so callers use the mapping below without holding this
     * class.
     */
    override fun provideFeatureToTooltipState(): (IDiscoverableFeature) -> TooltipUIState? = ::featureToTooltipState

    /**
     * Maps [IDiscoverableFeature] to the corresponding instance of [TooltipUIState].
     *
     * Each subclass of [IDiscoverableFeature] must be explicitly handled here.
     */
    internal fun featureToTooltipState(feature: IDiscoverableFeature): TooltipUIState? {
        // Unhandled feature types map to null, so those features get no tooltip.
        return when (feature) {
            is GridDiscoverableFeature -> feature.toTooltipState()
            is EditingDiscoverableFeature -> feature.toTooltipState()
            // Add your custom DiscoverableFeatures here
            else -> null
        }
    }

    override fun provideGridDiscoverabilityManager() = gridDiscoverabilityManager

    override fun provideEditingDiscoverabilityManager() = editingDiscoverabilityManager

    override fun provideSuggestedLanguages(): List<String> {
        // Returns a snapshot copy, so callers never see later changes to the set.
        return suggestedLanguageKeys.toList()
    }

    override fun provideMotionPredictionParamsFactory(): MotionPredictionParamsFactory = MotionPredictionParamsFactoryImpl()

    override fun provideInkPredictorFactory(): com.evtatec.nebo.editing.impl.ui.zerolatency.InkPredictorFactory = InkPredictorFactoryImpl()

    /**
     * Always true in this class; subclasses may override it.
     */
    open val isDnDActivated: Boolean
        get() = true
}

/**
 * The SSO refresh token is no longer valid: the user is signed out, the cloud disconnected, and
 * the open screen is told so that it offers to sign in again.
 */
private suspend fun tokenInvalidWork(userData: UserDataProvider, cloudManager: CloudManager) {
    // Logout happens before disconnect. The session flag is set before the event is posted, so a
    // receiver that reads Session sees it already set.
    userData.logout()
    cloudManager.disconnect()
    Session.needToDisplaySSOTokenInvalidated = true
    MainThreadBus.eventBus.post(OnSSOTokenInvalidEvent.UNIQUE)
}

/**
 * Cloud sync is ready: the provider in use becomes the cloud sync user property, and the auto-sync
 * timer starts (its first sync runs at once); unbinding the cloud stops it.
 */
private suspend fun cloudSyncInitializedWork(context: NeboApplication) {
    // The provider name is logged first, then the timer starts.
    NeboFirebaseProperty.CloudSyncProviderProperty(context.provideCloudManager().getProviderName()).log()
    context.provideAutoSyncTimerManager().start()
}
