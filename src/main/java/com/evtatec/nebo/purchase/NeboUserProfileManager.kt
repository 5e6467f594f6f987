/*
 * Decides whether the current user has paid entitlement by combining stored in-app purchases, the
 * legacy paid flag, subscription and free-period state, backend account features, a list of paid
 * package names and a QA override, and publishes the result through a StateFlow and feature-access
 * listeners. Three inputs drive updates: purchase callbacks send the token to the backend, store
 * it and notify; user-data emissions trigger fetchNeboAccount; subscription or free-period
 * emissions recompute the paid flag. fetchNeboAccount also reconciles the legacy paid state with
 * the backend and reports a paying-status string. All coroutines share one scope on the main
 * dispatcher and switch to the IO dispatcher explicitly for backend and storage work.
 */
package com.evtatec.nebo.purchase

import android.content.SharedPreferences
import com.evtatec.android.utils.booleanPref
import com.evtatec.nebo.IAsyncDataComponent
import com.evtatec.nebo.account.Feature
import com.evtatec.nebo.account.FeatureAccessListener
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.account.backend.Backend
import com.evtatec.nebo.account.backend.entity.CustomAttributeKey
import com.evtatec.nebo.account.backend.entity.NeboAccount
import com.evtatec.nebo.account.backend.entity.Store
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import com.evtatec.nebo.freemium.InAppProduct
import com.evtatec.nebo.freemium.PurchaseController
import com.evtatec.nebo.freemium.storage.LegacyPaidStorage
import com.evtatec.nebo.freemium.storage.PurchaseStorage
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.sso.model.UserDataProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * An implementation of the [UserProfileManager] interface that merges features
 * available in all purchase states and informs listeners when user purchase
 * state updates.
 *
 * @param legacyPaidStorage Handles Nebo legacy states regarding paying users.
 * @param purchaseStorage Handles stored in-app product purchases.
 * @param purchaseController Notifies in-app product purchases.
 * @param neboBackend Allows to make operations on Nebo backend.
 * @param userDataProvider Provides the current user data.
 * @param packageName Package name of current application version.
 * @param networkStateRepository Provides the current network state.
 * @param subscriptionRepository Provides subscription and free period states.
 * @param logger Interface to send logs to technical logging services.
 * @param sharedPreferences SharedPreferences used to read QA override flags.
 * @param mainDispatcher Dispatcher used for main thread work.
 * @param ioDispatcher Dispatcher used for IO work.
 */

class NeboUserProfileManager @JvmOverloads constructor(
    private val legacyPaidStorage: LegacyPaidStorage,
    internal val purchaseStorage: PurchaseStorage,
    private val purchaseController: PurchaseController,
    internal val neboBackend: Backend,
    private val userDataProvider: UserDataProvider,
    private val packageName: String,
    private val networkStateRepository: NeboNetworkStateRepository,
    private val subscriptionRepository: ISubscriptionRepository,
    private val logger: TechnicalLogger,
    private val sharedPreferences: SharedPreferences? = null,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    internal val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : UserProfileManager, IAsyncDataComponent {
    /**
     * Parent of every coroutine launched by this class; combined with the main dispatcher, so
     * launched blocks start on the main thread unless they switch context.
     */
    private var parentJob = Job()
    private val scope = CoroutineScope(parentJob + mainDispatcher)

    /**
     * Guards loadInitialDataIfNeeded so its reconciliation runs once per instance; the mutex makes
     * a concurrent second caller wait and then return early instead of repeating the backend
     * calls.
     */
    private var initialDataLoadingDone = false
    private val initialDataMutex = Mutex()

    /**
     * Last account fetched from the backend; null before the first fetch or after sign-out, in
     * which case account features grant nothing in hasPaidEntitlement.
     */
    internal var neboAccount: NeboAccount? = null

    /**
     * A set, so registering the same listener twice still yields a single callback per
     * notification.
     */
    private val featureAccessListeners = mutableSetOf<FeatureAccessListener>()

    private val purchaseListener =
        object : PurchaseController.PurchaseListener {
            override fun onProductPurchased(
                product: InAppProduct,
                packageName: String,
                purchaseToken: String,
            ) {
                // Only UnlimitedPages purchases are handled here; every other product is ignored
                // by this listener.
                if (product == InAppProduct.UnlimitedPages) {
                    // Backend first, then local storage, then notify: listeners compute access
                    // from purchaseStorage.has, so the store must complete before
                    // notifyUserStatusChanged runs.
                    scope.launch {
                        // Make sure the backend knows this purchase
                        neboBackend.sendPurchase(purchaseToken, packageName, product.id)
                        // Store the purchase on device
                        withContext(ioDispatcher) {
                            purchaseStorage.store(
                                product.id,
                                purchaseToken,
                            )
                        }

                        notifyUserStatusChanged()
                    }
                }
            }
        }

    /**
     * isWhitelistedVersion matches packageName exactly against this list, and a match grants paid
     * entitlement with no purchase at all.
     */
    private val paidPackageNames =
        listOf(
            "com.evtatec.nebo.enterprise",
            "com.evtatec.nebo.instrumented",
            "com.evtatec.nebo.retail",
            "com.evtatec.nebo.samsungretail",
        )

    // QA-only override backed by SharedPreferences, with an in-memory fallback.
    private val debugSimulatePaidEntitlementDelegate =
        sharedPreferences?.let {
            // Persisted under PREF_DEBUG_SIMULATE_PAID_KEY, defaulting to false.
            it
                .booleanPref(PREF_DEBUG_SIMULATE_PAID_KEY, false)
        }
            ?: run {
                // Without SharedPreferences the flag lives only in this captured variable, starts
                // false and is not kept beyond this instance.
                var fallbackValue = false
                object : ReadWriteProperty<Any?, Boolean> {
                    override fun getValue(
                        thisRef: Any?,
                        property: KProperty<*>,
                    ) = fallbackValue

                    override fun setValue(
                        thisRef: Any?,
                        property: KProperty<*>,
                        value: Boolean,
                    ) {
                        fallbackValue = value
                    }
                }
            }
    private var debugSimulatePaidEntitlement: Boolean by debugSimulatePaidEntitlementDelegate

    /**
     * Must stay after the delegate and paidPackageNames declarations, because hasPaidEntitlement
     * reads both and property initializers run in declaration order. neboAccount is still null
     * here, so account features only count after the first fetch.
     */
    private val _isPaidSubscriber = MutableStateFlow(hasPaidEntitlement())
    override fun isPaidSubscriber(): Flow<Boolean> = _isPaidSubscriber

    init {
        // Undone in release.
        purchaseController.addPurchaseListener(purchaseListener)
        scope.launch {
            // The combined pair is discarded; combine only acts as a trigger whenever either flow
            // emits, and the value is recomputed from current state.
            subscriptionRepository.hasSubscribed.combine(
                subscriptionRepository.freePeriodState,
            ) { subscribed, freePeriodState -> subscribed to freePeriodState }
                .collect {
                    _isPaidSubscriber.value = hasPaidEntitlement()
                }
        }
        scope.launch {
            // When userData is available
            userDataProvider.userDataFlow.collect {
                // Clears the cached account on sign-out, because fetchNeboAccount leaves it
                // untouched when offline and a stale account would keep granting entitlement.
                if (!it.hasUser) {
                    neboAccount = null
                }
                fetchNeboAccount()
            }
        }
    }

    /**
     * Re-sends each locally stored token to the backend and drops the local purchase when the
     * backend's Google in-app record reports any state other than PURCHASED; a missing record or
     * missing state keeps it.
     */
    override suspend fun loadInitialDataIfNeeded() {
        initialDataMutex.withLock {
            if (initialDataLoadingDone) return

            listOf(
                InAppProduct.UnlimitedPages,
                InAppProduct.FakeInApp,
            ).forEach { product ->
                if (purchaseStorage.has(product)) {
                    purchaseStorage.get(product)?.let { token ->
                        val stored =
                            withContext(ioDispatcher) {
                                neboBackend.sendPurchase(
                                    token,
                                    packageName,
                                    product.id,
                                )
                            }
                        // The record must match both the product id attribute and the Google
                        // in-app store; only the first match is used.
                        val googleInApp =
                            stored?.inApps?.firstOrNull {
                                it.customAttributes[CustomAttributeKey.ProductId.key] == product.id &&
                                    it.store == Store.googleInApp
                            }
                        val state =
                            googleInApp?.customAttributes?.get(CustomAttributeKey.PurchaseState.key)
                        // For example, a state of "PENDING" removes the product and notifies
                        // listeners, while a null state leaves storage unchanged.
                        if (state != null && state != "PURCHASED") {
                            purchaseStorage.remove(product)
                            notifyUserStatusChanged()
                        }
                    }
                }
            }
            // Set even when sendPurchase returned nothing, so failed checks are not retried by
            // this instance.
            initialDataLoadingDone = true
        }
    }

    /**
     * Both features currently depend on the same check, so they are always granted or denied
     * together.
     */
    override fun hasFeatureAccess(feature: Feature): Boolean =
        when (feature) {
            Feature.UnlimitedPages -> hasAccessToAllFeatures()
            Feature.CloudSync -> hasAccessToAllFeatures()
        }

    override fun hasLifetimeInAppPurchase(): Boolean =
        legacyPaidStorage.isPaidLegacyUser() ||
            purchaseStorage.has(InAppProduct.UnlimitedPages) ||
            purchaseStorage.has(InAppProduct.Lifetime)

    /**
     * An active free period grants every feature without counting as paid entitlement.
     */
    override fun hasAccessToAllFeatures(): Boolean {
        val freePeriodActive =
            subscriptionRepository.freePeriodState.value.status == FreePeriodStatus.Active
        return hasPaidEntitlement() || freePeriodActive
    }

    override fun hasPaidEntitlement(): Boolean {
        // The QA override short-circuits every other source.
        if (debugSimulatePaidEntitlement) {
            return true
        }

        // A null account or null feature list counts as no subscription.
        val subscription =
            neboAccount?.features?.any {
                it.name == NeboAccount.Feature.Name.OpenApp ||
                    it.name == NeboAccount.Feature.Name.UnlimitedNotebook
            }
                ?: run { false }
        val hasActiveSubscription = subscriptionRepository.hasSubscribed.value
        val unlimitedPages = purchaseStorage.has(InAppProduct.UnlimitedPages)
        val lifetime =
            purchaseStorage.has(
                InAppProduct.Lifetime,
            )
        val oldUnlimitedPages = legacyPaidStorage.isPaidLegacyUser()
        // Any single source is enough; for example, a whitelisted retail package returns true with
        // empty purchase storage and no account.
        return (
            subscription || isWhitelistedVersion() || hasActiveSubscription || oldUnlimitedPages ||
                unlimitedPages || lifetime
        )
    }

    override fun isFreePeriod(): Boolean {
        val freePeriodState = subscriptionRepository.freePeriodState.value
        // A trial only counts while not paid, so a subscriber whose free period is still active is
        // reported as paid, not in a free period.
        return !hasPaidEntitlement() && freePeriodState.status == FreePeriodStatus.Active
    }

    /**
     * True only when paid, subscribed, the plan type is not LIFETIME and no lifetime-style in-app
     * exists; for example, a subscribed user on a monthly plan who is also a legacy paid user gets
     * false.
     */
    override fun hasRecurringPurchase(): Boolean {
        val hasPaidEntitlement = hasPaidEntitlement()
        val oldMonthlySubscription =
            subscriptionRepository.planType != ISubscriptionRepository.PlanType.LIFETIME &&
                !hasLifetimeInAppPurchase()
        val hasActiveSubscription = subscriptionRepository.hasSubscribed.value
        return hasPaidEntitlement && hasActiveSubscription && oldMonthlySubscription
    }

    override fun addFeatureAccessListener(listener: FeatureAccessListener) {
        featureAccessListeners.add(listener)
    }

    override fun removeFeatureAccessListener(listener: FeatureAccessListener) {
        featureAccessListeners.remove(listener)
    }

    internal fun notifyUserStatusChanged() {
        // Each listener receives the same map covering every Feature entry, built once per call.
        val accessList =
            Feature.entries.associateWith { hasFeatureAccess(it) }
        featureAccessListeners.forEach {
            it.featuresAccessChanged(accessList)
        }
    }

    /**
     * Only the purchase listener is unregistered; the flow collectors launched in init keep
     * running in the scope.
     */
    override fun release() {
        purchaseController.removePurchaseListener(purchaseListener)
    }

    fun debugSetSimulatePaidEntitlement() {
        // Persisted when SharedPreferences was supplied, otherwise kept in memory only.
        debugSimulatePaidEntitlement = true
        refreshDebugEntitlementState()
    }

    fun debugClearSimulatePaidEntitlement() {
        debugSimulatePaidEntitlement = false
        refreshDebugEntitlementState()
    }

    private fun refreshDebugEntitlementState() {
        // Launched in the scope so the flow update and listener notification run on the main
        // dispatcher.
        scope.launch {
            _isPaidSubscriber.value = hasPaidEntitlement()
            notifyUserStatusChanged()
        }
    }

    /**
     * Refreshes the account only while connected; offline, the cached account (possibly null) is
     * kept and still used below.
     */
    internal suspend fun fetchNeboAccount() {
        withContext(ioDispatcher) {
            val hasNetworkConnection =
                networkStateRepository.neboNetworkState.value is NeboNetworkState.Connected
            if (hasNetworkConnection) {
                neboAccount = neboBackend.getNeboAccount()
            }

            // Publishes the paid flag before the legacy reconciliation, so a legacy state restored
            // below is only reflected in the flow on a later update.
            updateUserProfile()
            // Save the legacy paying state to Nebo Backend, or restore it locally
            // from the legacy purchases known by the backend.
            neboAccount?.let { account ->
                val paidLegacyState = legacyPaidStorage.isPaidLegacyUser()
                val hasLegacyGoogle =
                    account.inAppPurchases?.any { it.store == Store.GoogleInAppLegacy }
                        ?: false
                // Local legacy payment unknown to the backend is pushed to it, and only while
                // connected.
                if (paidLegacyState && !hasLegacyGoogle && hasNetworkConnection) {
                    neboBackend.flagLegacyPurchase()
                }
                // The reverse direction needs no network: a legacy record in the cached account
                // restores the local flag.
                if (!paidLegacyState && hasLegacyGoogle) {
                    legacyPaidStorage.storeLegacyState(true)
                }

                if (hasNetworkConnection) {
                    val hasPaidEntitlement = hasPaidEntitlement()
                    val paidStatus: String =
                        when {
                            // Paid wins over trial; for example, paid with an active free period
                            // reports "paying", unpaid with an active free period reports "trial",
                            // and anything else reports "free".
                            !hasPaidEntitlement && isFreePeriod() -> {
                                BACKEND_PAID_STATUS_TRIAL
                            }

                            hasPaidEntitlement -> {
                                BACKEND_PAID_STATUS_PAID
                            }

                            else -> {
                                BACKEND_PAID_STATUS_FREE
                            }
                        }
                    // Sent under the "paying_status" key.
                    neboBackend.setValue(BACKEND_PAID_STATUS_KEY, paidStatus)
                }
            }
        }

        // Listeners are notified even when offline or when no account was fetched.
        withContext(mainDispatcher) {
            // Notify listeners on the main dispatcher
            notifyUserStatusChanged()
        }
    }

    override fun isWhitelistedVersion(): Boolean = paidPackageNames.contains(packageName)

    companion object {
        // Values written to the backend by fetchNeboAccount to describe the user's paying state.
        const val BACKEND_PAID_STATUS_KEY = "paying_status"
        const val BACKEND_PAID_STATUS_PAID = "paying"
        const val BACKEND_PAID_STATUS_FREE = "free"
        const val BACKEND_PAID_STATUS_TRIAL = "trial"
        const val CUSTOM_ATTRIBUTE_REFERRER_KEY = "referrer"
        const val CUSTOM_ATTRIBUTE_OEM_KEY = "manufacturer"
        const val CUSTOM_ATTRIBUTE_OEM_MODEL_KEY = "model"
        // SharedPreferences key behind the QA paid-entitlement override.
        const val PREF_DEBUG_SIMULATE_PAID_KEY = "pref_internal_qa_simulate_paid_key"
    }

    /**
     * Entitlement is computed on the caller's context, then published to the StateFlow on the main
     * dispatcher.
     */
    override suspend fun updateUserProfile() {
        val subscriber = hasPaidEntitlement()
        withContext(mainDispatcher) {
            _isPaidSubscriber.value = subscriber
        }
    }
}
