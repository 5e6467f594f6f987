/*
 * Exercises the subscription repository's free-period and entitlement rules and the freemium
 * limitation view model. They are wired to an offline network state, a backend at a local address,
 * no-op logging, mail and referral collaborators, and the RevenueCat test billing. Purchases state
 * is reset before and after each test, so entitlements granted in one test don't carry into the
 * next. The shared preferences hold the trial start and the OEM offer duration, and the tests
 * write them directly to set the trial to a chosen age. The helpers at the end let other tests
 * grant full access the same way.
 */
package com.evtatec.nebo.purchase

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingStandIn
import com.evtatec.nebo.account.backend.IMailServices
import com.evtatec.nebo.account.backend.NeboBackend
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import com.evtatec.nebo.freemium.FreemiumLimitationTrigger
import com.evtatec.nebo.freemium.FreemiumLimitationViewModel
import com.evtatec.nebo.freemium.InAppProduct
import com.evtatec.nebo.freemium.InAppPurchaseController
import com.evtatec.nebo.freemium.R as FreemiumR
import com.evtatec.nebo.freemium.storage.PurchaseSecuredStorage
import com.evtatec.nebo.freemium.storage.SecuredLegacyPaidStorage
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.migration.IInstallReferralRepository
import com.evtatec.nebo.sso.model.UserDataProvider
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Purchases
import java.util.Date
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The free period, entitlement and freemium limitation rules, with the billing stand-ins (unpaid)
 * and an offline device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionRulesTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The same preferences object goes to the backend, the repository and the profile manager, so
     * trial dates written here are the ones the repository reads.
     */
    private val prefs = app.getSharedPreferences("subscription_rules_test", Context.MODE_PRIVATE)
    private val userData = UserDataProvider(app)
    /**
     * Always reports Offline, so every network check in the repository and the profile manager
     * sees no connection.
     */
    private val offline = object : NeboNetworkStateRepository {
        override val neboNetworkState = MutableLiveData<NeboNetworkState>(NeboNetworkState.Offline)
        override fun setDownloadOverCellularEnabled(enabled: Boolean) = Unit
    }
    private val logger = object : TechnicalLogger {
        override fun logTrace(trace: String) = Unit
        override fun setKeyValue(key: String, value: String?) = Unit
        override fun setUserProperty(key: String, value: String) = Unit
        override fun logError(exception: Exception) = Unit
    }
    /**
     * No server is started at this address in these tests, and the network reads Offline, so
     * backend calls fail. The purchase check in the limitation test waits for that failure.
     */
    private val backend = NeboBackend(OkHttpClient(), "http://127.0.0.1:9/", userData, prefs, offline, logger = logger)
    private val provider = RevenueCatPurchaseProvider(app)
    private val repository = SubscriptionRepository(
        context = app,
        backend = backend,
        mailServices = object : IMailServices {
            override suspend fun linkToRevenueCat(appUserId: String) = false
            override suspend fun optInTrialStarted(appUserId: String?) = false
        },
        userDataProvider = userData,
        networkStateRepository = offline,
        sharedPreferences = prefs,
        logger = logger,
        isFreemiumEnabled = true,
        purchaseProvider = provider,
        installReferralRepository = object : IInstallReferralRepository {
            override suspend fun resolveReferral() = Unit
            override fun isLenovoReferral() = false
            override fun referralSource(): String? = null
            override fun installSource(): String? = null
        },
    )

    @Before
    fun configureStandIn() {
        // Resetting before configuring gives each test a provider with no entitlements. It is
        // configured with null as its first argument and a fixed key.
        Purchases.resetForTest()
        provider.configure(null, "test-key")
    }

    @After
    fun forgetTestPurchases() {
        // Also clears the billing test purchases that the limitation test adds, so later tests
        // start with none.
        Purchases.resetForTest()
        BillingStandIn.clearTestPurchases()
    }

    /**
     * Moves the stored trial start back by the given number of days. commit writes synchronously,
     * so the next repository call reads the new value. For example, 3 days puts the start
     * 259,200,000 ms in the past.
     */
    private fun startTrialDaysAgo(days: Int) = prefs.edit()
        .putLong(SubscriptionRepository.PREF_FREE_TRIAL_START_KEY, System.currentTimeMillis() - days.days.inWholeMilliseconds)
        .commit()

    @Test
    fun freePeriodRules() = runBlocking {
        // With no stored start, the status is NotStarted.
        repository.checkFreePeriodStatus()
        assertEquals(FreePeriodStatus.NotStarted, repository.freePeriodState.value.status)

        repository.startFreeTrial()
        assertEquals(FreePeriodStatus.Active, repository.freePeriodState.value.status)
        // A freshly started trial has 7 days remaining.
        assertEquals(7.days, repository.freePeriodState.value.remainingDays)

        // Starting again keeps the first start date
        startTrialDaysAgo(3)
        repository.startFreeTrial()
        // Started 3 days ago, 7 − 3 leaves 4 days. The second startFreeTrial kept the earlier
        // start instead of resetting it.
        assertEquals(4.days, repository.freePeriodState.value.remainingDays)

        startTrialDaysAgo(8)
        repository.checkFreePeriodStatus()
        // 8 days is past the 7-day trial, so the status is Expired.
        assertEquals(FreePeriodStatus.Expired, repository.freePeriodState.value.status)

        // A known OEM offer takes priority over the expired trial
        prefs.edit().putInt(SubscriptionRepository.PREF_OEM_OFFER_DURATION_KEY, 30).commit()
        // startOEMOffer applies the 30-day duration stored under the OEM key.
        repository.startOEMOffer()
        assertEquals(FreePeriodType.OEMOffer, repository.freePeriodState.value.type)
        assertEquals(FreePeriodStatus.Active, repository.freePeriodState.value.status)
        assertEquals(30.days, repository.freePeriodState.value.durationDays)
    }

    @Test
    fun onlyTheFullAccessEntitlementCountsAsSubscribed() = runBlocking {
        // Nothing is granted yet, so the user is not subscribed.
        repository.fetchSubscriptionStatus()
        assertFalse(repository.hasSubscribed.value)

        // An active entitlement under any other id is ignored.
        Purchases.grantEntitlementForTest(entitlement("another entitlement"))
        repository.fetchSubscriptionStatus()
        assertFalse(repository.hasSubscribed.value)

        // fullAccessEntitlementId reads the provider's own constant, so this test follows it if
        // that id changes.
        Purchases.grantEntitlementForTest(entitlement(fullAccessEntitlementId()))
        repository.fetchSubscriptionStatus()
        assertTrue(repository.hasSubscribed.value)
    }

    @Test
    fun aLimitedActionShowsTheLimitationDialogOnlyPastTheTrial() {
        // Unconfined dispatchers start the coroutines of the controller, the profile manager and
        // the view model on the calling thread, so their state is updated by the time each call
        // returns.
        val purchaseController = InAppPurchaseController(app, Dispatchers.Unconfined)
        val profileManager = NeboUserProfileManager(
            legacyPaidStorage = SecuredLegacyPaidStorage(app, storedVersion = null),
            purchaseStorage = PurchaseSecuredStorage(app),
            purchaseController = purchaseController,
            neboBackend = backend,
            userDataProvider = userData,
            packageName = "com.evtatec.nebo",
            networkStateRepository = offline,
            subscriptionRepository = repository,
            logger = logger,
            sharedPreferences = prefs,
            mainDispatcher = Dispatchers.Unconfined,
            ioDispatcher = Dispatchers.Unconfined,
        )
        val viewModel = FreemiumLimitationViewModel(profileManager, true, Dispatchers.Unconfined)
        var converted = false

        // Two days into the 7-day trial, the feature is allowed: the callback runs and the dialog
        // stays hidden.
        startTrialDaysAgo(2)
        runBlocking { repository.checkFreePeriodStatus() }
        viewModel.tryUsePremiumFeature(FreemiumLimitationTrigger.TRIGGER_CONVERT_BLOCK) { converted = true }
        assertTrue(converted)
        assertFalse(viewModel.freemiumLimitationDialogState.value!!.isVisible)

        converted = false
        // Eight days in, the trial has expired: the callback is withheld and the dialog shows the
        // convert title.
        startTrialDaysAgo(8)
        runBlocking { repository.checkFreePeriodStatus() }
        viewModel.tryUsePremiumFeature(FreemiumLimitationTrigger.TRIGGER_CONVERT_BLOCK) { converted = true }
        assertFalse(converted)
        val dialog = viewModel.freemiumLimitationDialogState.value!!
        assertTrue(dialog.isVisible)
        assertEquals(FreemiumR.string.freemium_limitation_dialog_convert_title, dialog.titleStringResId)

        // A purchase the store reports (the stand-in does only on the test's own call) lifts the limit
        BillingStandIn.addTestPurchase(InAppProduct.UnlimitedPages.id, "com.evtatec.nebo", "token")
        // Asks the controller for the store's earlier purchases, which now include the one just
        // added.
        purchaseController.fetchPreviousPurchasesState()
        // The purchase is stored once the (offline) backend call has failed
        repeat(50) { if (!profileManager.hasPaidEntitlement()) Thread.sleep(100) }
        viewModel.tryUsePremiumFeature(FreemiumLimitationTrigger.TRIGGER_CONVERT_BLOCK) { converted = true }
        assertTrue(converted)
    }
}

/** The entitlement id the app's purchase provider counts as subscribed, read from the app itself. */
internal fun fullAccessEntitlementId() =
    RevenueCatPurchaseProvider::class.java.getDeclaredField("RC_ENTITLEMENT_ID").apply { isAccessible = true }.get(null) as String

/** An active yearly entitlement under [id], as the store hands it after a purchase. */
internal fun entitlement(id: String) = EntitlementInfo(
    identifier = id,
    isActive = true,
    willRenew = true,
    periodType = PeriodType.NORMAL,
    latestPurchaseDate = Date(),
    originalPurchaseDate = Date(),
    expirationDate = Date(System.currentTimeMillis() + 30.days.inWholeMilliseconds),
    productIdentifier = "full_access_yearly",
)

/** The user pays: the test's own call gives the store stand-in the full-access entitlement, then the app fetches it. */
internal fun grantFullAccess(subscriptions: ISubscriptionRepository) = runBlocking {
    // The order matters: the configuration comes first, then the grant, then the fetch that brings
    // the grant into hasSubscribed.
    subscriptions.updateConfiguration()
    Purchases.grantEntitlementForTest(entitlement(fullAccessEntitlementId()))
    subscriptions.fetchSubscriptionStatus()
}
