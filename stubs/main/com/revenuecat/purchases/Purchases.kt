// Stand-in for RevenueCat's Purchases SDK (com.revenuecat.purchases:purchases), which can't be had
// here: a billing service, so a plain stand-in with only the members the app calls. It keeps the
// configured user and attributes in memory, serves one offering of the three plans and reports no
// entitlement: every user stays unpaid, and a purchase through it fails. Only a test's own call
// (Purchases.grantEntitlementForTest) may make an entitlement active.
package com.revenuecat.purchases

import android.content.Context
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.SyncAttributesAndOfferingsCallback
import com.revenuecat.purchases.interfaces.SyncPurchasesCallback
import com.revenuecat.purchases.models.StoreProduct
import java.util.Date

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

enum class PeriodType { NORMAL, INTRO, TRIAL, PREPAID }

enum class PackageType { ANNUAL, MONTHLY, LIFETIME }

enum class PurchasesErrorCode {
    NetworkError,
    PurchaseCancelledError,
    PurchaseNotAllowedError,
    StoreProblemError,
    ProductNotAvailableForPurchaseError,
    ConfigurationError
}

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = underlyingErrorMessage ?: code.name
    override fun toString() = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage)"
}

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String, val appUserID: String?) {
    class Builder(private val context: Context, private val apiKey: String) {
        private var appUserID: String? = null
        fun appUserID(appUserID: String?) = apply { this.appUserID = appUserID }
        fun build() = PurchasesConfiguration(context, apiKey, appUserID)
    }
}

class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val willRenew: Boolean,
    val periodType: PeriodType,
    val latestPurchaseDate: Date,
    val originalPurchaseDate: Date,
    val expirationDate: Date?,
    val productIdentifier: String,
    val productPlanIdentifier: String? = null,
    val unsubscribeDetectedAt: Date? = null
)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }
}

class CustomerInfo(
    val originalAppUserId: String,
    val entitlements: EntitlementInfos,
    val allPurchaseDatesByProduct: Map<String, Date?>
) {
    val activeSubscriptions: Set<String>
        get() = entitlements.active.values.map { it.productIdentifier }.toSet()
}

class Package(val identifier: String, val packageType: PackageType, val product: StoreProduct, val offering: String)

class Offering(
    val identifier: String,
    val serverDescription: String,
    val metadata: Map<String, Any>,
    val availablePackages: List<Package>
) {
    val annual: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.ANNUAL }
    val monthly: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.MONTHLY }
    val lifetime: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.LIFETIME }
}

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    operator fun get(identifier: String): Offering? = all[identifier]
}

class Purchases private constructor(configuration: PurchasesConfiguration) {

    var appUserID: String = configuration.appUserID ?: "\$RCAnonymousID:" + java.util.UUID.randomUUID().toString().replace("-", "")
        private set

    private val attributes = mutableMapOf<String, String>()

    private val offerings: Offerings = run {
        val id = "default"
        val packages = listOf(
            Package("\$rc_annual", PackageType.ANNUAL, StoreProduct("full_access_yearly", "Full access, yearly"), id),
            Package("\$rc_monthly", PackageType.MONTHLY, StoreProduct("full_access_monthly", "Full access, monthly"), id),
            Package("\$rc_lifetime", PackageType.LIFETIME, StoreProduct("full_access_lifetime", "Full access, lifetime"), id)
        )
        val offering = Offering(id, "Full access", emptyMap(), packages)
        Offerings(offering, mapOf(id to offering))
    }

    private fun customerInfo() = CustomerInfo(
        appUserID,
        EntitlementInfos(testEntitlements.toMap()),
        testEntitlements.values.associate { it.productIdentifier to it.latestPurchaseDate }
    )

    fun logIn(newAppUserID: String, callback: LogInCallback) {
        val created = appUserID != newAppUserID
        appUserID = newAppUserID
        callback.onReceived(customerInfo(), created)
    }

    fun setAttributes(attributes: Map<String, String?>) {
        attributes.forEach { (key, value) -> if (value.isNullOrEmpty()) this.attributes.remove(key) else this.attributes[key] = value }
    }

    fun syncPurchases(listener: SyncPurchasesCallback) = listener.onSuccess(customerInfo())

    fun syncAttributesAndOfferingsIfNeeded(callback: SyncAttributesAndOfferingsCallback) = callback.onSuccess(offerings)

    fun getOfferings(onSuccess: (Offerings) -> Unit) = onSuccess(offerings)

    fun getCustomerInfo(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) = onSuccess(customerInfo())

    /** The stand-in store sells nothing: every purchase fails as not allowed. */
    fun purchase(rcPackage: Package, onError: (PurchasesError, Boolean) -> Unit) =
        onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "The billing stand-in sells nothing"), false)

    companion object {
        @JvmStatic
        var logLevel: LogLevel = LogLevel.INFO

        private var instance: Purchases? = null

        private val testEntitlements = mutableMapOf<String, EntitlementInfo>()

        @JvmStatic
        val isConfigured: Boolean get() = instance != null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance."
            )

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { instance = it }

        /** For tests only: makes [entitlement] part of every customer info from now on. */
        @JvmStatic
        fun grantEntitlementForTest(entitlement: EntitlementInfo) {
            testEntitlements[entitlement.identifier] = entitlement
        }

        /** For tests only: forgets the configured instance and the granted entitlements. */
        @JvmStatic
        fun resetForTest() {
            instance = null
            testEntitlements.clear()
        }
    }
}

fun Purchases.getCustomerInfoWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (CustomerInfo) -> Unit) =
    getCustomerInfo(onError, onSuccess)
