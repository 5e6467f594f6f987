/*
 * Decides whether paid features are unlocked by combining four sources: an OEM package name, a
 * feature on the backend account, a legacy paid flag and a stored in-app purchase token.
 * Construction registers a purchase listener, checks each stored purchase again with the backend
 * and fetches the account, all in coroutines on one scope that runs on mainDispatcher. Each path
 * that changes one of these sources ends in notifyUserStatusChanged, which recomputes access for
 * every Feature and sends the whole map to the listeners. fetchNeboAccount also syncs the legacy
 * flag in both directions and writes app id and paid status values to the backend.
 */
package com.evtatec.nebo.account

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
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NeboUserProfileManager @JvmOverloads constructor(
    private val legacyPaidStorage: LegacyPaidStorage,
    private val purchaseStorage: PurchaseStorage,
    private val purchaseController: PurchaseController,
    private val neboBackend: Backend,
    private val packageName: String,
    private val networkStateRepository: NeboNetworkStateRepository,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : UserProfileManager {

    companion object {
        const val BACKEND_APP_ID_1_KEY = "app_id_1"
        const val BACKEND_APP_ID_2_KEY = "app_id_2"
        const val BACKEND_APP_NOTES_VALUE = "ms_notes"
        const val BACKEND_PAID_STATUS_KEY = "paying_status"
        const val BACKEND_PAID_STATUS_PAID = "paying"
        const val BACKEND_PAID_STATUS_FREE = "free"
    }

    /**
     * Stays null until a fetch finishes, and is set back to null when offline or when the backend
     * returns nothing; isPaidUser then relies on the other sources.
     */
    private var neboAccount: NeboAccount? = null

    /**
     * isOEM needs an exact match of packageName against this list, and a match makes the user
     * paid.
     */
    private val paidPackageNames = listOf(
        "com.evtatec.nebo.enterprise",
        "com.evtatec.nebo.huawei",
        "com.evtatec.nebo.honor",
        "com.evtatec.nebo.instrumented",
        "com.evtatec.nebo.lenovo",
        "com.evtatec.nebo.lg",
        "com.evtatec.nebo.retail",
        "com.evtatec.nebo.tcl"
    )

    private var parentJob = Job()
    /**
     * Every coroutine in this class is launched on this scope, so it runs on mainDispatcher unless
     * it switches with withContext.
     */
    private val scope = CoroutineScope(parentJob + mainDispatcher)

    private val featureAccessListeners = mutableSetOf<FeatureAccessListener>()

    private val purchaseListener = object : PurchaseController.PurchaseListener {
        override fun onProductPurchased(product: InAppProduct, packageName: String, purchaseToken: String) {
            // Only UnlimitedPages purchases are handled. The token is stored before the notify so
            // that isPaidUser already finds it when listeners are called.
            if (product == InAppProduct.UnlimitedPages) {
                scope.launch {
                    neboBackend.sendPurchase(purchaseToken, packageName, product.id)
                    withContext(ioDispatcher) {
                        purchaseStorage.store(product.id, purchaseToken)
                    }
                    notifyUserStatusChanged()
                }
            }
        }
    }

    init {
        purchaseController.addPurchaseListener(purchaseListener)

        // check stored purchases against the backend
        arrayOf(InAppProduct.UnlimitedPages, InAppProduct.FakeInApp).forEach { product ->
            if (purchaseStorage.has(product)) {
                // One coroutine is launched for each product that has a stored token.
                scope.launch {
                    purchaseStorage.get(product)?.let { purchaseToken ->
                        val account = neboBackend.sendPurchase(purchaseToken, packageName, product.id)
                        // Stays null when the account is null or has no googleInApp entry for this
                        // product id, and in that case the token is kept.
                        var purchaseState: String? = null
                        account?.inApps?.let { accountInApps ->
                            accountInApps.find { accountInApp ->
                                accountInApp.customAttributes[CustomAttributeKey.ProductId.key] == product.id && accountInApp.store == Store.googleInApp
                            }?.let { purchase ->
                                purchaseState = purchase.customAttributes?.get(CustomAttributeKey.PurchaseState.key)
                            }
                        }
                        // For example, a matching entry in state "PENDING" removes the token and
                        // notifies listeners, while "PURCHASED" or no match changes nothing.
                        purchaseState?.takeIf { it != "PURCHASED" }?.let {
                            purchaseStorage.remove(product)
                            notifyUserStatusChanged()
                        }
                    }
                }
            }
        }
        // Launched after the check coroutines, but the order in which they finish is not fixed.
        fetchNeboAccount()
    }

    override fun hasFeatureAccess(feature: Feature): Boolean {
        return when (feature) {
            // Both features depend on the same paid check, so listeners always see them change
            // together.
            Feature.UnlimitedPages,
            Feature.CloudSync -> isPaidUser()
        }
    }

    /**
     * Any one source is enough, and each check returns early.
     */
    private fun isPaidUser(): Boolean {
        if (isOEM()) return true
        if (neboAccount?.hasFeature(NeboAccount.Feature.Name.UnlimitedNotebook) == true) return true
        if (legacyPaidStorage.isPaidLegacyUser()) return true
        if (purchaseStorage.has(InAppProduct.UnlimitedPages)) return true
        return false
    }

    override fun addFeatureAccessListener(listener: FeatureAccessListener) {
        featureAccessListeners += listener
    }

    override fun removeFeatureAccessListener(listener: FeatureAccessListener) {
        featureAccessListeners -= listener
    }

    internal fun notifyUserStatusChanged() {
        // Every Feature entry is recomputed, so listeners get a full snapshot rather than only
        // what changed.
        val featuresAccess = Feature.entries.associateWith { hasFeatureAccess(it) }
        featureAccessListeners.forEach { listener ->
            listener.featuresAccessChanged(featuresAccess)
        }
    }

    /**
     * Only the purchase listener is removed; the registered feature access listeners stay in the
     * set.
     */
    override fun release() {
        purchaseController.removePurchaseListener(purchaseListener)
    }

    override fun fetchNeboAccount() {
        scope.launch {
            neboAccount =
                if (networkStateRepository.getNeboNetworkState().value is NeboNetworkState.Connected) {
                    neboBackend.getNeboAccount()
                } else {
                    null
                }
            // Without an account no backend sync is done; listeners are still notified, since a
            // null account can remove access.
            if (neboAccount == null) {
                notifyUserStatusChanged()
            } else {
                val legacyPurchase = legacyPaidStorage.isPaidLegacyUser()
                val backendLegacyPurchase =
                    neboAccount?.inAppPurchases?.any { it.store == Store.GoogleInAppLegacy } ?: false
                // Local paid, backend not: the backend is told. Backend paid, local not: the local
                // flag is set, so each side ends up with the other's legacy state.
                if (legacyPurchase && !backendLegacyPurchase) {
                    neboBackend.flagLegacyPurchase()
                }
                if (!legacyPurchase && backendLegacyPurchase) {
                    legacyPaidStorage.storeLegacyState(true)
                }

                // Slot 1 blank: it gets ms_notes. Slot 1 already ms_notes: nothing changes. Slot 1
                // holds another value: slot 2 gets ms_notes only if it is blank.
                var appId = neboBackend.getValue(BACKEND_APP_ID_1_KEY).value
                if (appId.isBlank()) {
                    neboBackend.setValue(BACKEND_APP_ID_1_KEY, BACKEND_APP_NOTES_VALUE, true)
                } else if (appId != BACKEND_APP_NOTES_VALUE) {
                    appId = neboBackend.getValue(BACKEND_APP_ID_2_KEY).value
                    if (appId.isBlank()) {
                        neboBackend.setValue(BACKEND_APP_ID_2_KEY, BACKEND_APP_NOTES_VALUE, true)
                    }
                }

                // Computed after the legacy sync above and with the account just fetched.
                val paidStatus = if (isPaidUser()) {
                    BACKEND_PAID_STATUS_PAID
                } else {
                    BACKEND_PAID_STATUS_FREE
                }
                neboBackend.setValue(BACKEND_PAID_STATUS_KEY, paidStatus)

                notifyUserStatusChanged()
            }
        }
    }

    override fun isOEM() = paidPackageNames.contains(packageName)
}
