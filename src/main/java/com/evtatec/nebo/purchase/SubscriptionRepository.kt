/*
 * Tracks the user's subscription and free period for the freemium build and publishes them through
 * state flows. A login seen by the observer in init runs onLoggedIn, which calls preConfigure and
 * then updateConfiguration. Both hold dataSyncMutex while they set up the purchase provider with
 * the backend app user id, sync purchases, push device and app attributes, and load offerings.
 * fetchSubscriptionStatus turns customer info into planType and hasSubscribed, and feeds the
 * renewal memory and RenewalOfferEvaluator to produce the renewal offer state.
 * checkFreePeriodStatus works out trial or OEM offer status from start times kept in
 * SharedPreferences. With freemium disabled, the main flows start true and configuration returns
 * at once.
 */
package com.evtatec.nebo.purchase

import android.app.Application
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import com.evtatec.android.utils.intPref
import com.evtatec.android.utils.longPref
import com.evtatec.nebo.R
import com.evtatec.nebo.account.backend.Backend
import com.evtatec.nebo.account.backend.CachePolicy
import com.evtatec.nebo.account.backend.IMailServices
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.migration.IInstallReferralRepository
import com.evtatec.nebo.purchase.ISubscriptionRepository.PlanType
import com.evtatec.nebo.sso.model.UserDataProvider
import com.revenuecat.purchases.Offerings
import java.util.concurrent.CancellationException
import kotlin.math.ceil
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Repository holding the free period status
 * This includes:
 * - trial period is a period where all features are available so users can try some new features.
 * The date start is saved locally to identify "active" / "available" / "expired" status.
 * - OEM offer period is the same as trial, but the case is that users get access to some features
 */
class SubscriptionRepository(
    private val context: Application,
    internal val backend: Backend,
    internal val mailServices: IMailServices,
    private val userDataProvider: UserDataProvider,
    private val networkStateRepository: NeboNetworkStateRepository,
    internal val sharedPreferences: SharedPreferences,
    internal val logger: TechnicalLogger,
    private val isFreemiumEnabled: Boolean,
    internal val purchaseProvider: IPurchaseProvider,
    internal val installReferralRepository: IInstallReferralRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ISubscriptionRepository {

    /**
     * Parent of every coroutine launched on scope, the login observer included.
     */
    private val parentJob = Job()

    /**
     * Work launched here runs on ioDispatcher unless a call switches context.
     */
    internal val scope = CoroutineScope(parentJob + ioDispatcher)

    /**
     * Offerings from the last successful attribute and offering sync in configure;
     * fetchSubscriptionStatus reads them to match active product ids to plans.
     */
    internal var _offerings: Offerings? = null

    override val offerings: Offerings?
        get() = _offerings

    /**
     * When true, updateRenewalOffer still records renewal memory but leaves the offer window
     * alone; set by debugOverrideRenewalOffer and cleared by debugClearRenewalOfferOverride.
     */
    private var debugRenewalOfferOverride = false

    /**
     * End of the renewal offer in epoch ms, kept only in memory. A value of 0, or any past value,
     * publishes an inactive offer.
     */
    private var renewalOfferEndsAtMs: Long = 0L

    // Values saved before a debug override of the free period, restored when the override is cleared
    private var savedFreeTrialStart: Long? = null
    private var savedOEMOfferStart: Long? = null
    private var savedOEMOfferDuration: Int? = null

    /**
     * Per-user flags that configure checks against lastConfiguredAppUserId and onLoggedOut resets.
     * With network, a pass is skipped only after a successful pass with internet. Without network,
     * any earlier successful pass is enough.
     */
    private var alreadyConfiguredWithoutInternet: Boolean = false
    private var alreadyConfiguredWithInternet: Boolean = false

    /**
     * App user id of the last configure pass that ran the sync; reset to null on logout together
     * with the flags.
     */
    private var lastConfiguredAppUserId: String? = null

    /**
     * A mutex used when running any data interactions like loading/checking [Offerings],
     * retrieving/creating/linking appUserId...
     */
    private val dataSyncMutex = Mutex()

    /**
     * Result of checkFreePeriodStatus; holds the default FreePeriodState() until the first check
     * completes.
     */
    private val _freePeriodState = MutableStateFlow(FreePeriodState())
    override val freePeriodState: StateFlow<FreePeriodState> = _freePeriodState

    /**
     * Plan derived in fetchSubscriptionStatus; set to null when billing is reported unavailable.
     */
    override var planType: PlanType? = null

    companion object {
        const val FREEMIUM_PLACEMENT_ID = "freemium"

        // Offering IDs for OEMs

        const val OFFERING_ID_NEC = "msnotes_fullaccess_nec"
        const val OFFERING_ID_HANVON = "msnotes_fullaccess_hanvon"
        const val OFFERING_ID_LENOVO = "msnotes_fullaccess_lenovo"
        const val OFFERING_ID_MOTOROLA = "msnotes_fullaccess_motorola"
        const val OFFERING_ID_TCL = "msnotes_fullaccess_tcl"
        const val OFFERING_ID_SAMSUNG = "msnotes_fullaccess_samsung"

        /**
         * Collects the six OEM offering ids declared above into one list.
         */
        val OEM_OFFERING_IDS = listOf(
            OFFERING_ID_NEC, OFFERING_ID_HANVON, OFFERING_ID_LENOVO,
            OFFERING_ID_MOTOROLA, OFFERING_ID_TCL, OFFERING_ID_SAMSUNG
        )

        /**
         * Backend keys for the app ids sent as purchase attributes; onLoggedOut also clears them
         * from the backend cache.
         */
        private const val APP_ID_1_KEY = "app_id_1"
        private const val APP_ID_2_KEY = "app_id_2"

        /**
         * Default app id written to the backend and to the attributes when no id is stored.
         */
        private const val APP_NOTES_VALUE = "ms_notes"

        /**
         * Removed on logout, together with the backend app user id.
         */
        private const val PREF_MAILSERVICES_LINK_RC_DONE_KEY = "PREF_MAILSERVICES_LINK_RC_DONE_KEY"

        // Free period
        private const val DAY_IN_MS = 24 * 3600 * 1000L
        // We expect that a free trial should be last 7 days
        private const val FREE_TRIAL_DEFAULT_DURATION_DAYS = 7
        /**
         * Longest time checkFreePeriodStatus waits for configuration to learn the OEM offer
         * duration.
         */
        private const val OEM_OFFER_DURATION_WAIT_TIMEOUT_MS = 10000L
        /**
         * The stored key text differs from the constant name; changing the text would lose flags
         * already saved.
         */
        private const val PAYWALL_AFTER_FREE_PERIOD_SHOWN_KEY = "PAYWALL_AFTER_TRIAL_SHOWN_KEY"

        // Backend
        private const val BACKEND_FREE_TRIAL_START_KEY = "free_trial_start"

        // RC offering metadata key holding the OEM offer duration in days.
        private const val RC_OEM_OFFER_DURATION_KEY = "oem_offer_duration_days"

        // Renewal offer
        private const val PREF_RENEWAL_OFFER_WINDOW_START_KEY = "PREF_RENEWAL_OFFER_WINDOW_START_KEY"
        private const val PREF_RENEWAL_OFFER_HANDLED_EXPIRATION_KEY = "PREF_RENEWAL_OFFER_HANDLED_EXPIRATION_KEY"
        /**
         * Earliest purchase time and the user it belongs to; rememberRenewalMemory ignores a value
         * stored for a different user.
         */
        private const val PREF_RENEWAL_OFFER_EARLIEST_PURCHASE_KEY = "PREF_RENEWAL_OFFER_EARLIEST_PURCHASE_KEY"
        private const val PREF_RENEWAL_OFFER_EARLIEST_PURCHASE_USER_KEY = "PREF_RENEWAL_OFFER_EARLIEST_PURCHASE_USER_KEY"
        /**
         * Purchase chain anchor and up to four purchase dates observed within that chain.
         */
        private const val PREF_RENEWAL_OFFER_OBSERVED_CHAIN_KEY = "PREF_RENEWAL_OFFER_OBSERVED_CHAIN_KEY"
        private const val PREF_RENEWAL_OFFER_OBSERVED_PAYMENTS_KEY = "PREF_RENEWAL_OFFER_OBSERVED_PAYMENTS_KEY"

        /**
         * Public keys; renaming any of them would lose values already stored.
         */
        const val PREF_FREE_TRIAL_START_KEY = "PREF_FREE_TRIAL_START_KEY"
        const val PREF_MAILSERVICES_TRIAL_STARTED_STATE_KEY = "PREF_MAILSERVICES_TRIAL_STARTED_STATE_KEY"
        const val PREF_OEM_OFFER_START_KEY = "PREF_OEM_OFFER_START_KEY"
        const val PREF_OEM_OFFER_DURATION_KEY = "PREF_OEM_OFFER_DURATION_KEY"

        /**
         * Values of trialStartedNotification: NONE before any login, PENDING after a login seen
         * while NONE, DONE when a user already existed at construction.
         */
        const val TRIAL_STARTED_NONE = 0
        const val TRIAL_STARTED_PENDING = 1
        const val TRIAL_STARTED_DONE = 2
    }

    /**
     * Trial start in epoch ms. 0 means not started locally, and checkFreePeriodStatus then falls
     * back to the backend value.
     */
    private var freeTrialStart by sharedPreferences.longPref(
        name = PREF_FREE_TRIAL_START_KEY,
        default = 0L
    )

    /**
     * Value saves the date when the user started the OEM offer.
     * Offer is usually limited so it's important to save the date of first start and check the duration
     */
    private var oemOfferStart by sharedPreferences.longPref(
        name = PREF_OEM_OFFER_START_KEY,
        default = 0L
    )
    /**
     * OEM offer length in days. -1 means not yet known, so checkFreePeriodStatus waits for
     * configuration. configure overwrites it with the offering metadata value, or with 0 when the
     * metadata holds no Int.
     */
    private var oemOfferDuration by sharedPreferences.intPref(
        name = PREF_OEM_OFFER_DURATION_KEY,
        default = -1
    )

    /**
     * Progress of the trial-started notification, holding one of the TRIAL_STARTED_* values.
     */
    internal var trialStartedNotification by sharedPreferences.intPref(
        name = PREF_MAILSERVICES_TRIAL_STARTED_STATE_KEY,
        default = TRIAL_STARTED_NONE
    )

    // Renewal offer state.
    private var renewalOfferWindowStart by sharedPreferences.longPref(
        name = PREF_RENEWAL_OFFER_WINDOW_START_KEY,
        default = 0L
    )

    /**
     * Expiration that the renewal offer was last handled for; passed to RenewalOfferEvaluator and
     * stored back from its result.
     */
    private var renewalOfferHandledExpiration by sharedPreferences.longPref(
        name = PREF_RENEWAL_OFFER_HANDLED_EXPIRATION_KEY,
        default = 0L
    )

    /**
     * No code here clears this flag, so once set it stays true.
     */
    override fun hasPaywallAfterFreePeriodBeenShown(): Boolean =
        sharedPreferences.getBoolean(PAYWALL_AFTER_FREE_PERIOD_SHOWN_KEY, false)

    override fun setPaywallAfterOptInTrialShown() {
        sharedPreferences.edit() {
            putBoolean(PAYWALL_AFTER_FREE_PERIOD_SHOWN_KEY, true)
        }
    }

    // subscription status
    private val _isPreConfigured = MutableStateFlow(!isFreemiumEnabled)
    override val isPreConfigured: StateFlow<Boolean> = _isPreConfigured

    /**
     * All three flows start true when freemium is disabled, so callers see a configured,
     * subscribed app with no billing work.
     */
    private val _isConfigured = MutableStateFlow(!isFreemiumEnabled)
    override val isConfigured: StateFlow<Boolean> = _isConfigured

    private val _hasSubscribed = MutableStateFlow(!isFreemiumEnabled)
    override val hasSubscribed: StateFlow<Boolean> = _hasSubscribed

    /**
     * Set by recordFailure when a PurchaseException reports BillingUnavailable; cleared only after
     * a successful attribute and offering sync in configure.
     */
    private val _isBillingUnavailable = MutableStateFlow(false)
    override val isBillingUnavailable: StateFlow<Boolean> = _isBillingUnavailable

    // Renewal / expired upsell offer.
    private val _renewalOfferState = MutableStateFlow(RenewalOfferState())

    /** Status and end of the renewal/expired upsell offer. */
    override val renewalOfferState: StateFlow<RenewalOfferState> = _renewalOfferState

    /**
     * Collects login changes for the repository's lifetime; onCleared cancels it.
     */
    private val loginObserverJob: Job

    /**
     * A user already present at construction marks the notification DONE, so only logins seen
     * later can move it to PENDING.
     */
    init {
        if (trialStartedNotification == TRIAL_STARTED_NONE && userDataProvider.hasUser()) {
            trialStartedNotification = TRIAL_STARTED_DONE
        }
        loginObserverJob = scope.launch {
            // Drop the initial state to not check first data two times
            userDataProvider.hasUserFlow
                .drop(1)
                .collect { hasUser ->
                    if (hasUser) {
                        onLoggedIn()
                    } else {
                        onLoggedOut()
                    }
                }
        }
    }

    /**
     * Runs for each login emitted after the first value. preConfigure must finish before
     * updateConfiguration starts, and dataSyncMutex serialises the two.
     */
    internal suspend fun onLoggedIn() {
        if (trialStartedNotification == TRIAL_STARTED_NONE) {
            trialStartedNotification = TRIAL_STARTED_PENDING
        }
        preConfigure()
        updateConfiguration()
    }

    /**
     * Clears per-user state so the next login configures from scratch: the configured flags, the
     * link flag, the backend app user id and the cached app ids. isPreConfigured goes false so
     * preConfigure runs again. isConfigured and hasSubscribed keep their values.
     */
    internal suspend fun onLoggedOut() {
        lastConfiguredAppUserId = null
        alreadyConfiguredWithoutInternet = false
        alreadyConfiguredWithInternet = false
        sharedPreferences.edit {
            remove(PREF_MAILSERVICES_LINK_RC_DONE_KEY)
        }
        _isPreConfigured.value = false
        backend.resetAppUserId()
        backend.resetCachedValues(listOf(APP_ID_1_KEY, APP_ID_2_KEY))
    }

    /**
     * Method to pre-configure billing instance
     * needs to be done before other init to ensure that the instance is correctly configured
     */
    override suspend fun preConfigure() {
        // Holds dataSyncMutex through the whole setup, attribute sync included, so
        // updateConfiguration cannot start until this finishes.
        dataSyncMutex.withLock {
            // Runs once per login, because isPreConfigured stays true until onLoggedOut.
            if (isPreConfigured.value.not()) {
                if (isFreemiumEnabled.not()) {
                    _isPreConfigured.value = true
                } else {
                    // With no signed-in user, the provider is configured anonymously with a null
                    // id.
                    val appUserId = if (userDataProvider.hasUser()) {
                        backend.getOrCreateAppUserId()
                    } else {
                        null
                    }
                    // The first call configures the SDK. Later calls only switch user through
                    // login, and a null id keeps the current user.
                    if (purchaseProvider.isConfigured().not()) {
                        purchaseProvider.configure(
                            appUserId = appUserId,
                            apiKey = context.getString(R.string.revenuecat_public_sdk_key)
                        )
                    } else if (null != appUserId) {
                        purchaseProvider.login(appUserId).recordFailure("RC login failed($appUserId)")
                    }
                    // A failure is logged and may flag billing as unavailable, but setup carries
                    // on.
                    purchaseProvider.syncPurchases()
                        .recordFailure("Initial sync purchases failed($appUserId)")
                    // Runs after the sync so the status includes restored purchases.
                    fetchSubscriptionStatus()
                    // coroutineScope waits for the launched attribute sync, so isPreConfigured is
                    // set only after that sync ends.
                    coroutineScope {
                        launch {
                            syncAttributesForPreConfigure(appUserId)
                        }
                    }

                    _isPreConfigured.value = true
                }
            }
        }
    }

    /**
     * Logs the failure of a RevenueCat call and flags billing as unavailable when relevant.
     * Returns true on success.
     */
    internal fun <T> Result<T>.recordFailure(
        fallbackMessage: String,
        clearsBillingUnavailableOnSuccess: Boolean = false
    ): Boolean {
        // On success it returns true at once, and clears the billing-unavailable flag only when
        // asked to.
        val throwable = exceptionOrNull() ?: run {
            if (clearsBillingUnavailableOnSuccess) _isBillingUnavailable.value = false
            return true
        }
        // Only a PurchaseException of kind BillingUnavailable changes state; the user is then
        // treated as not subscribed and has no plan.
        if ((throwable as? PurchaseException)?.kind == PurchaseErrorKind.BillingUnavailable) {
            _isBillingUnavailable.value = true
            _hasSubscribed.value = false
            planType = null
        }
        // A throwable that is not an Exception is wrapped, so the logger gets the fallback message
        // with the cause.
        logger.logError(throwable as? Exception ?: RuntimeException(fallbackMessage, throwable))
        return false
    }

    override suspend fun updateConfiguration() {
        dataSyncMutex.withLock {
            // configure() does not take the lock itself: it is held here.
            withContext(ioDispatcher) {
                // The user id is resolved under the lock, so it matches what configure passes to
                // the provider.
                val appUserId = if (userDataProvider.hasUser()) {
                    backend.getOrCreateAppUserId()
                } else {
                    null
                }
                configure(appUserId)
            }
        }
    }

    /**
     * Method to configure billing instance
     * This methods will configure the billing instance with the current App User ID and log in attributes like manufacturer,
     * model etc...
     */
    private suspend fun configure(appUserId: String?) {
        // At least once on app start configuration sync has to be done also without network
        // then we can skip it if no network is available.

        coroutineScope {
            // With freemium off, the pass marks itself configured and never touches the provider.
            if (isFreemiumEnabled.not()) {
                _isConfigured.value = true
                return@coroutineScope
            }

            // Network state is read once, so changes during the pass do not affect it.
            val isNetwork = networkStateRepository.neboNetworkState.value is NeboNetworkState.Connected
            val attributes = mutableMapOf<String, String>()

            // Manufacturer is upper-cased before it is sent as an attribute; model is sent
            // unchanged.
            val manufacturer = Build.MANUFACTURER.uppercase()
            val model = Build.MODEL

            // The free period check runs alongside the rest of the pass, and coroutineScope makes
            // configure return only after it ends.
            launch {
                configureCheckFreePeriodStatus()
            }

            // Turns false when login or the final sync fails. The configured flags then keep their
            // old values and isConfigured ends up false.
            var canSendRequests = true
            if (!purchaseProvider.isConfigured()) {
                purchaseProvider.configure(
                    appUserId = appUserId,
                    apiKey = context.getString(R.string.revenuecat_public_sdk_key)
                )

            } else if (null != appUserId) {
                if (!purchaseProvider.login(appUserId).recordFailure("RC login failed($appUserId)")) {
                    canSendRequests = false
                }
            }

            // Skip rule: with the same id, no network and an earlier successful offline pass, the
            // pass is skipped. With the same id and network but only offline success so far, it
            // runs again. A different id always runs.
            val isAlreadyConfigured = if (appUserId == lastConfiguredAppUserId) {
                alreadyConfiguredWithInternet || (isNetwork.not() && alreadyConfiguredWithoutInternet)
            } else false

            if (isAlreadyConfigured.not()) {
                // Resolve the install referral concurrently with the purchase sync.
                val installReferralTask = async(ioDispatcher) { configureReferralResolution() }

                purchaseProvider.syncPurchases()
                    .recordFailure("sync purchases failed($appUserId)")
                fetchSubscriptionStatus()

                // Backend app ids and the per-user tasks need both a user and a network
                // connection.
                if (null != appUserId && isNetwork) {
                    var appId1 = backend.getValue(
                        key = APP_ID_1_KEY,
                        cachePolicy = CachePolicy.FromCacheIfAvailable
                    ).getOrNull()?.value

                    var appId2 = ""

                    // If id 1 is blank, the default is used and stored in the background, and id 2
                    // stays empty. A stored non-default id 1 needs id 2, which is defaulted the
                    // same way. A stored default id 1 leaves id 2 empty.
                    if (appId1.isNullOrBlank()) {
                        appId1 = APP_NOTES_VALUE
                        launch(ioDispatcher) {
                            configureAppId1(appId1)
                        }
                    } else if (appId1 != APP_NOTES_VALUE) {
                        appId2 = backend.getValue(
                            key = APP_ID_2_KEY,
                            cachePolicy = CachePolicy.FromCacheIfAvailable
                        ).getOrNull()?.value.orEmpty()
                        if (appId2.isBlank()) {
                            appId2 = APP_NOTES_VALUE
                            launch(ioDispatcher) {
                                configureAppId2(appId2)
                            }
                        }
                    }
                    attributes[APP_ID_1_KEY] = appId1
                    attributes[APP_ID_2_KEY] = appId2

                    // Each launch is a child of this coroutineScope, so configure waits for all of
                    // them while still holding dataSyncMutex.
                    launch(ioDispatcher) {
                        configureManufacturer(manufacturer)
                    }
                    launch(ioDispatcher) {
                        configureModel()
                    }
                    launch(ioDispatcher) {
                        configureLinkToRevenueCat(appUserId)
                    }

                    launch(ioDispatcher) {
                        configureTrialStarted(appUserId)
                    }
                }
                // Sent empty first. The map sent below carries the non-blank manufacturer and
                // model under the same keys.
                purchaseProvider.setAttributes(mapOf("manufacturer" to "", "model" to ""))

                if (manufacturer.isNotBlank()) {
                    attributes["manufacturer"] = manufacturer
                }
                if (model.isNotBlank()) {
                    attributes["model"] = model
                }

                // A referral failure is only logged, but a cancellation is rethrown so the
                // coroutine still stops.
                installReferralTask.runCatching { await() }
                    .onFailure {
                        if (it is CancellationException) throw it
                        logger.logError(it as? Exception ?: RuntimeException("install referral resolution failed", it))
                    }

                // Install-source (paid marketing attribution), set right before the RC sync.
                installReferralRepository.installSource()?.let { attributes["referrer"] = it }

                // Pushes every gathered attribute in one call, before the sync below.
                purchaseProvider.setAttributes(attributes)

                // Re-sync attributes+offerings; retry later instead of un-configuring.
                val syncResult = purchaseProvider.syncAttributesAndOfferingsIfNeeded()
                // Success here also clears billing unavailable; no other call asks recordFailure
                // to do that.
                val synced = syncResult.recordFailure(
                    "failed attributes and offerings re-sync in configure($appUserId)",
                    clearsBillingUnavailableOnSuccess = true
                )
                if (synced) {
                    val offeringSync = syncResult.getOrNull()
                    // The duration comes from the current offering's metadata. A missing or
                    // non-Int value stores 0, which later gives a zero-day OEM offer that is
                    // already Expired.
                    oemOfferDuration = (offeringSync?.current?.metadata?.get(RC_OEM_OFFER_DURATION_KEY) as? Int) ?: 0
                    _offerings = offeringSync
                    // Republishes the existing end time so the active flag matches the current
                    // clock.
                    publishRenewalOfferState()
                } else {
                    canSendRequests = false
                }

                // Recorded even when the pass failed, so the skip rule compares against this id
                // next time.
                lastConfiguredAppUserId = appUserId

                if (canSendRequests) {
                    // when there is no network, just store that we already tried at least once with
                    // this appUserId
                    if (isNetwork.not()) {
                        alreadyConfiguredWithoutInternet = true
                    } else {
                        alreadyConfiguredWithoutInternet = true
                        alreadyConfiguredWithInternet = true
                    }
                }
                // Configured only when the SDK is set up and no step failed.
                _isConfigured.value = purchaseProvider.isConfigured() && canSendRequests
            } else {
                // Skip path: an earlier pass for this id already succeeded.
                _isConfigured.value = true
            }
        }

    }

    /*
     * Free period part
     */

    /**
     * Method to start the trial.
     * This method can only be clicked once by the user, if it's already started the date will NOT change.
     */
    override suspend fun startFreeTrial() {
        // Enforces the once-only rule, since any positive stored start is kept.
        if (freeTrialStart <= 0L) {
            freeTrialStart = System.currentTimeMillis()
        }
        checkFreePeriodStatus()
    }

    /**
     * Method to start the OEM offer.
     * If it's already started the date will NOT change.
     */
    override suspend fun startOEMOffer() {
        // Same once-only rule as the trial, followed by an immediate status check.
        if (oemOfferStart <= 0) {
            oemOfferStart = System.currentTimeMillis()
        }
        checkFreePeriodStatus()
    }

    /**
     * Method to check the current status of the free period.
     * This method will define in which free period the user is and what are the remaining days.
     */
    override suspend fun checkFreePeriodStatus() {
        // When no free trial start is stored locally, the Backend value is used.
        var trialStart = freeTrialStart
        // Works on local copies so stored values are written only when they change.
        var offerStart = oemOfferStart
        if (trialStart <= 0L) {
            // The backend read runs on the IO dispatcher. A missing, blank or non-numeric value
            // leaves trialStart at 0.
            withContext(ioDispatcher) {
                backend.getValue(
                    key = BACKEND_FREE_TRIAL_START_KEY,
                    cachePolicy = CachePolicy.FromCacheIfAvailable
                )
            }.getOrNull()?.value.also { trialStartValue ->
                if (!trialStartValue.isNullOrBlank()) {
                    // A non-numeric value makes toLong throw before either assignment, and
                    // runCatching swallows the error.
                    runCatching {
                        freeTrialStart = trialStartValue.toLong()
                        trialStart = trialStartValue.toLong()
                    }
                }
            }
        }

        // When start is after current date, we will move it
        val currentDate = System.currentTimeMillis()
        // Clamps a future start to now and stores the clamped value.
        if (trialStart > currentDate) {
            trialStart = currentDate
            freeTrialStart = trialStart
        }
        if (offerStart > currentDate) {
            offerStart = currentDate
            oemOfferStart = offerStart
        }

        // OEM offer has priority over trial
        val freePeriodType = if (offerStart > 0) {
            FreePeriodType.OEMOffer
        } else if (trialStart > 0) {
            FreePeriodType.Trial
        } else {
            FreePeriodType.None
        }

        // Free trial duration is fixed to [FREE_TRIAL_DEFAULT_DURATION_DAYS] days.
        if (FreePeriodType.None == freePeriodType) {
            _freePeriodState.value = FreePeriodState(
                status = FreePeriodStatus.NotStarted,
                type = FreePeriodType.None
            )
            return
        } else if (FreePeriodType.OEMOffer == freePeriodType && oemOfferDuration < 0) {
            // We wait to know the remaining duration for OEM offer
            // [oemOfferDuration] can be fetched only after billing is configured
            val isConfigured = withTimeoutOrNull(OEM_OFFER_DURATION_WAIT_TIMEOUT_MS) {
                // Suspends until isConfigured emits true, or gives null after the ten-second
                // timeout.
                _isConfigured.first { it }
            }
            // If the duration is still unknown after waiting, it returns and leaves the previous
            // free period state in place.
            if (isConfigured == null || oemOfferDuration < 0) {
                return
            }
        }

        val startDate = if (FreePeriodType.OEMOffer == freePeriodType) {
            offerStart
        } else {
            trialStart
        }
        // OEM offers last the fetched number of days, while trials always last
        // FREE_TRIAL_DEFAULT_DURATION_DAYS.
        val duration = if (FreePeriodType.OEMOffer == freePeriodType) {
            oemOfferDuration
        } else {
            FREE_TRIAL_DEFAULT_DURATION_DAYS
        }.days

        val currentTimeMs = System.currentTimeMillis()
        val endDateMs = startDate + duration.inWholeMilliseconds
        val remainingDuration = endDateMs - currentTimeMs
        // Active only strictly before the end, so at the exact end millisecond the period is
        // Expired.
        val hasFreePeriod = currentTimeMs < endDateMs

        val freePeriodStatus = if (hasFreePeriod) {
            FreePeriodStatus.Active
        } else {
            FreePeriodStatus.Expired
        }

        val freeDuration: Duration = if (hasFreePeriod) {
            // Remaining days rounded to the nearest whole day, half a day or less being rounded down
            val remainingDays = (remainingDuration.toDouble() / 1.days.inWholeMilliseconds).toFloat()

            // Examples: 2.4 days left gives ceil(1.9) = 2, 2.6 gives ceil(2.1) = 3, and 2.5 gives
            // ceil(2.0) = 2. At 0.5 or less it shows zero days while the status is still Active.
            if (remainingDays <= 0.5) Duration.ZERO else ceil(remainingDays - 0.5).toInt().days
        } else {
            Duration.ZERO
        }

        // durationDays is the full period length, not what remains.
        _freePeriodState.value = FreePeriodState(
            status = freePeriodStatus,
            type = freePeriodType,
            remainingDays = freeDuration,
            durationDays = duration
        )
    }

    /**
     * Early returns: with freemium off the user counts as subscribed; with an unconfigured
     * provider or billing unavailable the user counts as not subscribed.
     */
    override suspend fun fetchSubscriptionStatus() {
        if (!isFreemiumEnabled) {
            _hasSubscribed.value = true
            return
        }

        if (!purchaseProvider.isConfigured()) {
            _hasSubscribed.value = false
            return
        }

        if (_isBillingUnavailable.value) {
            _hasSubscribed.value = false
            planType = null
            return
        }

        // A failed request is logged and leaves customerInfo null, which yields no plan and not
        // subscribed.
        val customerInfoRequest = purchaseProvider.getCustomerInfoWith()
        if (customerInfoRequest.isFailure) {
            customerInfoRequest.recordFailure("Couldn't fetch customer info")
        }
        val customerInfo = customerInfoRequest.getOrNull()

        // Plan priority is the current offering's lifetime, then yearly, then monthly product
        // among active subscriptions, and last a product identifier containing lifetime in any
        // case. For example, active yearly and monthly products give YEARLY.
        val activePropductIds = customerInfo?.activeSubscriptions
        val lifetimeProductId = _offerings?.current?.lifetime?.product?.id
        val yearlyProductId = _offerings?.current?.annual?.product?.id
        val monthlyProductId = _offerings?.current?.monthly?.product?.id
        val lifetimeId =
            activePropductIds?.firstOrNull { it == lifetimeProductId } != null
        val planType = if (lifetimeId) {
            PlanType.LIFETIME
        } else {
            if (activePropductIds?.firstOrNull { it == yearlyProductId } != null) {
                PlanType.YEARLY
            } else {
                if (activePropductIds?.firstOrNull { it == monthlyProductId } != null) {
                    PlanType.MONTHLY
                } else {
                    if (customerInfo?.productIdentifier?.contains("lifetime", true) == true) {
                        PlanType.LIFETIME
                    } else {
                        null
                    }
                }
            }
        }
        // Qualified so it writes the property rather than the local planType that shadows it.
        this@SubscriptionRepository.planType = planType
        // hasSubscribed comes from customer info itself, not from whether a plan matched.
        _hasSubscribed.value = customerInfo?.hasSubscribed ?: false
        // Consume the shared result for the renewal offer instead of a second
        // CustomerInfo call.
        if (customerInfo != null) {
            updateRenewalOffer(customerInfo)
        }
    }

    /** Remembers, per user, the earliest purchase seen and the purchase dates observed in the
     *  current purchase chain. Returns the memory snapshot. */
    private fun rememberRenewalMemory(customerInfo: CustomerInfoResult): RenewalMemory {
        // Stored memory belongs to lastConfiguredAppUserId; a different stored user discards the
        // earliest purchase and the observed payments.
        val userId = lastConfiguredAppUserId.orEmpty()
        val sameUser = sharedPreferences.getString(PREF_RENEWAL_OFFER_EARLIEST_PURCHASE_USER_KEY, null) == userId
        val storedEarliestMs = sharedPreferences.getLong(PREF_RENEWAL_OFFER_EARLIEST_PURCHASE_KEY, 0L)
            .takeIf { sameUser && it > 0L }
        // The smaller of the stored earliest purchase and the one in the current customer info;
        // null when neither is known.
        val earliestPurchaseMs = listOfNotNull(storedEarliestMs, RenewalOfferEvaluator.earliestKnownPurchaseMs(customerInfo)).minOrNull()

        val chainAnchorMs = customerInfo.originalPurchaseDateMs ?: 0L
        // The observed payments are only meaningful per chain: reset them when the original
        // purchase anchor (= the chain) changes, e.g. after signing in to another account.
        val previousChain = sharedPreferences.getLong(PREF_RENEWAL_OFFER_OBSERVED_CHAIN_KEY, 0L)
        val observedPayments = (if (sameUser && previousChain == chainAnchorMs) {
            sharedPreferences.getStringSet(PREF_RENEWAL_OFFER_OBSERVED_PAYMENTS_KEY, null).orEmpty()
        } else {
            emptySet()
        }).toMutableSet()
        // Record the latest purchase date of the chain, keeping at most four of them.
        val lastPurchaseMs = customerInfo.latestPurchaseDateMs
        // Example: with a chain anchor and three stored dates, a new latest date becomes the
        // fourth entry. Once four are stored, further dates are ignored, and a repeated date does
        // not grow the set.
        if (chainAnchorMs != 0L && lastPurchaseMs != null &&
            observedPayments.size < 4
        ) {
            observedPayments += lastPurchaseMs.toString()
        }

        // Writes all memory back in one edit; a null earliest purchase removes the stored key.
        sharedPreferences.edit {
            putString(PREF_RENEWAL_OFFER_EARLIEST_PURCHASE_USER_KEY, userId)
            putLong(PREF_RENEWAL_OFFER_OBSERVED_CHAIN_KEY, chainAnchorMs)
            putStringSet(PREF_RENEWAL_OFFER_OBSERVED_PAYMENTS_KEY, observedPayments)
            if (earliestPurchaseMs != null) {
                putLong(PREF_RENEWAL_OFFER_EARLIEST_PURCHASE_KEY, earliestPurchaseMs)
            } else {
                remove(PREF_RENEWAL_OFFER_EARLIEST_PURCHASE_KEY)
            }
        }
        return RenewalMemory(earliestPurchaseMs, observedPayments.size)
    }

    /**
     * Memory is updated even under a debug override, so turning the override off resumes from
     * current data.
     */
    private fun updateRenewalOffer(customerInfo: CustomerInfoResult) {
        if (!isFreemiumEnabled) return

        val memory = rememberRenewalMemory(customerInfo)

        // A debug override owns the state; don't let automatic fetches overwrite it.
        if (debugRenewalOfferOverride) return

        // The evaluator takes the persisted window and handled expiration and returns updated
        // values, which are stored before publishing.
        val evaluation = RenewalOfferEvaluator.evaluate(
            customerInfo = customerInfo,
            persisted = RenewalOfferPersistedState(renewalOfferWindowStart, renewalOfferHandledExpiration),
            nowMs = System.currentTimeMillis(),
            earliestPurchaseMs = memory.earliestPurchaseMs,
            observedPayments = memory.observedPayments
        )
        renewalOfferWindowStart = evaluation.persisted.windowStartMs
        renewalOfferHandledExpiration = evaluation.persisted.handledExpirationMs
        renewalOfferEndsAtMs = evaluation.endsAtMs
        publishRenewalOfferState()
    }

    /** Publishes [renewalOfferEndsAtMs] with its current availability. */
    internal fun publishRenewalOfferState() {
        // active is computed at publish time and does not change by itself; it changes only on the
        // next publish.
        _renewalOfferState.value = RenewalOfferState(
            active = renewalOfferEndsAtMs > System.currentTimeMillis(),
            endsAtMs = renewalOfferEndsAtMs
        )
    }

    /**
     * Forces an end time: 3 hours gives now plus 10,800,000 ms, and zero or negative hours publish
     * an inactive offer. Automatic evaluations are ignored until debugClearRenewalOfferOverride.
     */
    fun debugOverrideRenewalOffer(remainingHours: Int) {
        debugRenewalOfferOverride = true
        renewalOfferEndsAtMs = if (remainingHours > 0) {
            System.currentTimeMillis() + remainingHours.hours.inWholeMilliseconds
        } else {
            0L
        }
        publishRenewalOfferState()
    }

    /**
     * Drops the override and its end time, then fetches again so the evaluator sets the real
     * offer.
     */
    suspend fun debugClearRenewalOfferOverride() {
        debugRenewalOfferOverride = false
        renewalOfferEndsAtMs = 0L
        publishRenewalOfferState()
        fetchSubscriptionStatus()
    }

    /**
     * Launches the free period restore on scope and then cancels only the login observer; the
     * restore coroutine is not a child of loginObserverJob.
     */
    fun onCleared() {
        scope.launch {
            debugClearFreePeriodOverride()
        }
        loginObserverJob.cancel()
    }

    /**
     * Saves the real values only on the first override, so repeated overrides still restore the
     * originals. The start is back-dated to leave remainingDays, so duration 7 with 2 remaining
     * gives now minus 5 days. Duration is at least 1.
     */
    suspend fun debugOverrideFreePeriod(type: FreePeriodType, remainingDays: Int, durationDays: Int) {
        if (savedFreeTrialStart == null) {
            savedFreeTrialStart = freeTrialStart
        }
        if (savedOEMOfferStart == null) {
            savedOEMOfferStart = oemOfferStart
        }
        if (savedOEMOfferDuration == null) {
            savedOEMOfferDuration = oemOfferDuration
        }
        val duration = durationDays.coerceAtLeast(1)
        val start = System.currentTimeMillis() - (duration - remainingDays) * DAY_IN_MS
        // The chosen type keeps the only non-zero start, and the OEM case also sets the duration.
        when (type) {
            FreePeriodType.Trial -> {
                freeTrialStart = start
                oemOfferStart = 0L
            }
            FreePeriodType.OEMOffer -> {
                oemOfferStart = start
                oemOfferDuration = duration
                freeTrialStart = 0L
            }
            FreePeriodType.None -> {
                freeTrialStart = 0L
                oemOfferStart = 0L
            }
        }
        checkFreePeriodStatus()
    }

    /**
     * Restores only the saved values, then clears them so the next override captures fresh ones.
     */
    suspend fun debugClearFreePeriodOverride() {
        savedFreeTrialStart?.let { freeTrialStart = it }
        savedOEMOfferStart?.let { oemOfferStart = it }
        savedOEMOfferDuration?.let { oemOfferDuration = it }
        savedFreeTrialStart = null
        savedOEMOfferStart = null
        savedOEMOfferDuration = null
        checkFreePeriodStatus()
    }

    /**
     * Returned by rememberRenewalMemory: the earliest purchase time and how many payment dates
     * were observed in the chain.
     */
    private data class RenewalMemory(
        val earliestPurchaseMs: Long?,
        val observedPayments: Int
    )

}
