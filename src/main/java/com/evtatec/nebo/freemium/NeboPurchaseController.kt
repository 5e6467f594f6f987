/*
 * Wraps the Play Billing client to connect, fetch prices, start one-time in-app purchases and
 * report products the user owns. A process-wide lifecycle observer reconnects the client whenever
 * the app comes back to the foreground. Each setup result updates the connected flag and notifies
 * state listeners. An OK result then replays already-owned purchases to purchase listeners. New
 * purchases arrive through the billing client's update listener and are mapped to InAppProduct
 * before listeners hear of them. While disconnected, queries yield no details, so purchase returns
 * false and getFormattedPrice returns an empty string.
 */
package com.evtatec.nebo.freemium

import android.app.Activity
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NeboPurchaseController @JvmOverloads constructor(
    application: Application,
    val workDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PurchaseController {
    /**
     * Written only by the setup and disconnect callbacks. It is true only when the most recent
     * setup result was OK.
     */
    var isBillingClientConnected = false
        private set
    /**
     * Every coroutine launched here, including retry loops and purchase replays, is a child of
     * this single job, and nothing in the class cancels it.
     */
    private var parentJob: CompletableJob = Job()
    private val scope = CoroutineScope(parentJob + workDispatcher)
    /**
     * Null when the application does not implement TechnicalLoggerProvider. Every log call uses ?.
     * so logging is then simply skipped.
     */
    internal val logger: TechnicalLogger? = (application as? TechnicalLoggerProvider)?.provideTechnicalLogger()
    internal val purchaseControllerStateListeners = mutableSetOf<PurchaseController.StateListener>()
    private val purchaseListeners = mutableSetOf<PurchaseController.PurchaseListener>()
    /**
     * The billing result is ignored. A null purchase list notifies nobody, and so do pending
     * purchases and ids that productFromProductId does not recognise.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { _, purchases ->
        purchases?.forEach { purchase ->
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                purchase.products.map { it.productFromProductId() }.forEach { product ->
                    product?.let {
                        purchaseListeners.forEach {
                            it.onProductPurchased(product, purchase.packageName, purchase.purchaseToken)
                        }
                    }
                }
            }
        }
    }
    /**
     * Only read by onBillingServiceDisconnected, to decide whether a lost connection is restored
     * right away.
     */
    private var isAppInForeground = true
    /**
     * Built once and reused for every call. Purchase updates for all flows go to
     * purchasesUpdatedListener.
     */
    private val billingClient = BillingClient
        .newBuilder(application)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases()
        .build()
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            isAppInForeground = true
            // Only DISCONNECTED or CLOSED trigger connect. CONNECTING and CONNECTED are left alone
            // so a second startConnection is not issued. After disconnect() the client is CLOSED,
            // so the next foreground start reconnects it.
            when (billingClient.connectionState) {
                BillingClient.ConnectionState.DISCONNECTED,
                BillingClient.ConnectionState.CLOSED -> {
                    connect()
                }
                else -> {
                    //NOP
                }
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            isAppInForeground = false
        }
    }

    init {
        // LifecycleRegistry requires addObserver on the main thread, so the controller must be
        // constructed there.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    override fun connect() {
        try {
            billingClient.startConnection(object : BillingClientStateListener {


                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    scope.launch {
                        val initialDelay = 1000L
                        val delayFactor = 2
                        val maxRetry = 5
                        var retryCount = 1
                        // Trace for a retryable failure: passes 1–5 each notify listeners and wait
                        // retryCount × 2 × 1000 ms, that is 2, 4, 6, 8 and 10 s. Pass 5 also logs
                        // the error. Pass 6 sees retryCount 6 > maxRetry, notifies once more and
                        // exits.
                        do {
                            val unknownStatus =
                                setOf(BillingResponseCode.BILLING_UNAVAILABLE, BillingResponseCode.DEVELOPER_ERROR, BillingResponseCode.FEATURE_NOT_SUPPORTED)
                            isBillingClientConnected = billingResult.responseCode == BillingResponseCode.OK
                            // Codes in unknownStatus end the loop on the first pass. They are
                            // never logged, because the log fires only when retryCount equals
                            // maxRetry.
                            val reconnect = !isBillingClientConnected && unknownStatus.contains(billingResult.responseCode).not() && retryCount <= maxRetry
                            purchaseControllerStateListeners.forEach {
                                it.onPurchaseControllerStateChanged(isBillingClientConnected)
                            }
                            if (isBillingClientConnected) {
                                // Runs only after listeners have seen the connected state, so they
                                // hear about the connection before any replayed purchases.
                                fetchPreviousPurchasesState()
                            } else {
                                if (retryCount == maxRetry) logger?.logError(
                                    IllegalStateException(
                                        "Error while connecting to Billing service ${billingResult.responseCode}, ${billingResult.debugMessage}"
                                    )
                                )
                            }

                            if (reconnect) {
                                // The post-increment makes the wait use the current count and the
                                // next pass see the increased one.
                                delay(retryCount++ * delayFactor * initialDelay)
                            }

                        } while (reconnect)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    isBillingClientConnected = false
                    purchaseControllerStateListeners.forEach { it.onPurchaseControllerStateChanged(false) }
                    // Reconnects immediately only in the foreground. Otherwise onStart reconnects
                    // later, because the client is then DISCONNECTED.
                    if (isAppInForeground) connect()
                }
            })
        } catch (exception: Exception) {
            // A startConnection failure is logged but not rethrown, and the connected flag keeps
            // its previous value.
            logger?.logError(exception)
        }
    }

    override fun disconnect() {
        // Leaves the client CLOSED. The lifecycle observer's onStart will call connect again.
        billingClient.endConnection()
    }

    override fun isConnected(): Boolean = isBillingClientConnected

    override suspend fun getFormattedPrice(product: InAppProduct): String {
        // Empty when details are unavailable or the product has no one-time offer.
        return queryProductDetails(product)?.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
    }


    /**
     * Always asks for exactly one INAPP product with the given id.
     */
    private fun queryProductDetailsParams(product: InAppProduct): QueryProductDetailsParams {
        return QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(product.id)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            ).build()
    }

    private suspend fun queryProductDetails(product: InAppProduct): ProductDetails? {
        val params = queryProductDetailsParams(product)
        val result: ProductDetailsResult = billingClient.queryProductDetails(params)
        val details = result.productDetailsList?.firstOrNull()
        // Details count only when the response code is OK. Details returned alongside an error
        // code are discarded.
        return if (details != null && result.billingResult.responseCode == BillingResponseCode.OK) details else null
    }

    override fun addStateListener(listener: PurchaseController.StateListener) {
        purchaseControllerStateListeners.add(listener)
    }

    override fun removeStateListener(listener: PurchaseController.StateListener) {
        purchaseControllerStateListeners.remove(listener)
    }

    override fun addPurchaseListener(listener: PurchaseController.PurchaseListener) {
        purchaseListeners.add(listener)
    }

    override fun removePurchaseListener(listener: PurchaseController.PurchaseListener) {
        purchaseListeners.remove(listener)
    }

    override suspend fun purchase(product: InAppProduct, activity: Activity): Boolean {
        // Returns false without launching anything when details cannot be fetched.
        val builtProductDetails = queryProductDetails(product)?:return false
        // The first build omits an offer token. A NullPointerException from it is logged and the
        // build is tried again with an explicit token.
        val productDetailParams = try {
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(builtProductDetails).build()
        }catch (npe:NullPointerException){
            // Building without an offer token failed; retry with a placeholder token
            logger?.logError(npe)
            try {
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(builtProductDetails)
                    .setOfferToken("{}").build()
            }catch (e:Exception){
                logger?.logError(e)
                e.message
                // If the second build also throws, no billing flow is launched.
                return false
            }
        }
        val billingParams = BillingFlowParams
            .newBuilder()
            .setProductDetailsParamsList(
                listOf(productDetailParams)
            ).build()
        val billingResponse = billingClient.launchBillingFlow(activity, billingParams)
        // True means the purchase UI was launched, not that payment completed. Completion is
        // reported later through purchasesUpdatedListener.
        return billingResponse.responseCode == BillingResponseCode.OK
    }

    private suspend fun getPreviousPurchases(): PurchasesResult {
        val queryParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        // Lists the INAPP purchases the user currently owns, as cached by the Play Store.
        return billingClient.queryPurchasesAsync(queryParams)
    }

    override fun fetchPreviousPurchasesState() {
        // Runs after every successful setup, so listeners receive the same owned product again on
        // each reconnect.
        scope.launch {
            val purchases = getPreviousPurchases()
            purchases.purchasesList.forEach {
                it.products.map { product -> product.productFromProductId() }.forEach { product ->
                    if (product != null && it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        purchaseListeners.forEach { listener ->
                            listener.onProductPurchased(product, it.packageName, it.purchaseToken)
                        }
                    }
                }
            }
        }
    }
}
