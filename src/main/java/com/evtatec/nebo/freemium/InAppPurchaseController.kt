/*
 * Wraps the Play Billing client to connect to the store, read one-time in-app product prices,
 * start purchases and report purchased products to registered listeners. Building the controller
 * registers a process lifecycle observer, and connection setup is retried on a coroutine scope.
 * Each successful setup first broadcasts the connection state and then replays purchases the user
 * already owns. Purchased products reach the same listener set by two paths: the client's update
 * listener for new purchases, and fetchPreviousPurchasesState for owned ones. Both map product ids
 * through productFromProductId and skip ids for which it returns null.
 */
package com.evtatec.nebo.freemium

import android.app.Activity
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.evtatec.nebo.log.TechnicalLoggerProvider
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * JvmOverloads lets Java callers omit the dispatcher, which then defaults to Dispatchers.IO for
 * the retry loop and the purchase replay.
 */
class InAppPurchaseController @JvmOverloads constructor(
    application: Application,
    val workDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PurchaseController {

    /**
     * Parent of every coroutine launched on scope (the connection retry loop and the purchase
     * replay), so cancelling it would stop all of them.
     */
    private var parentJob: CompletableJob = Job()

    private val scope = CoroutineScope(parentJob + workDispatcher)

    /**
     * Becomes true only after a setup result with response code OK, and goes back to false when
     * the service disconnects; it is written from billing callbacks and from scope coroutines.
     */
    var isBillingClientConnected = false
        private set

    /**
     * Null when the application does not implement TechnicalLoggerProvider; every log call uses ?.
     * so logging is then skipped.
     */
    private val logger = (application as? TechnicalLoggerProvider)?.provideTechnicalLogger()

    /**
     * Sets, so registering the same listener twice still means it is notified once per event.
     */
    private val purchaseControllerStateListeners = mutableSetOf<PurchaseController.StateListener>()

    private val purchaseListeners = mutableSetOf<PurchaseController.PurchaseListener>()

    /**
     * An object to listen to any purchase changes
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { _, purchases ->

        purchases?.forEach { purchase ->
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // A single purchase can carry several product ids; each mapped product is reported
                // to every purchase listener with that purchase's package name and token.
                // Purchases in any other state, such as pending, are ignored here.
                purchase.products.forEach { productId ->
                    productFromProductId(productId)?.let { product ->
                        purchaseListeners.forEach { listener ->
                            listener.onProductPurchased(
                                product,
                                purchase.packageName,
                                purchase.purchaseToken
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * True while the app is in foreground (between onStart and onStop of the process lifecycle).
     *
     * This way, if connection falls in foreground, the controller immediately tries to reconnect
     * to the server.
     */
    private var isAppInForeground = true

    /**
     * Pending purchases are enabled for one-time products and passed to the BillingClient builder,
     * which needs them enabled in order to build.
     */
    val params = PendingPurchasesParams.newBuilder()
        .enableOneTimeProducts()
        .build()

    /**
     * Billing client
     */
    private val billingClient: BillingClient =
        BillingClient.newBuilder(application).enablePendingPurchases(params)
            .setListener(purchasesUpdatedListener).build()

    /**
     * Only onStart and onStop change behavior; the other overrides just call super.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            isAppInForeground = true
            // Reconnects only from DISCONNECTED or CLOSED, so a client that is already CONNECTING
            // or CONNECTED is not restarted when the app returns to the foreground.
            val connectionState = billingClient.connectionState
            if (connectionState == BillingClient.ConnectionState.DISCONNECTED || connectionState == BillingClient.ConnectionState.CLOSED) {
                connect()
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            // Clearing the flag stops onBillingServiceDisconnected from reconnecting in the
            // background; the next onStart reconnects instead.
            isAppInForeground = false
        }
    }


    /**
     * Lifecycle.addObserver must run on the main thread, so the controller has to be constructed
     * there.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Connect to play store.
     * For more info regarding status codes see [BillingClient.BillingResponseCode]
     */
    override fun connect() {
        try {
            // startConnection returns at once; the setup outcome arrives later through the
            // listener below.
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {

                    // The retry loop runs on scope so that delay can suspend without blocking the
                    // billing callback thread.
                    scope.launch {
                        val maxAttempts = 5
                        var attempt = 1
                        // Every pass evaluates the same billingResult and notifies the state
                        // listeners. With a retryable failure, attempt goes 1..5 with waits of 2,
                        // 4, 6, 8 and 10 seconds, then a sixth pass stops because attempt is 6.
                        do {
                            // Response codes for which retrying is pointless
                            val billingResultStatusCodes = setOf(
                                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                                BillingClient.BillingResponseCode.DEVELOPER_ERROR,
                                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED
                            )

                            // Only OK counts as connected; every other code, including the
                            // non-retryable ones, leaves the flag false.
                            isBillingClientConnected =
                                billingResult.responseCode == BillingClient.BillingResponseCode.OK
                            // A retry is wanted only for a failed setup, while attempt is still at
                            // most 5, and for a code outside the three non-retryable ones.
                            val reconnectNeeded =
                                !isBillingClientConnected && attempt <= maxAttempts && (billingResultStatusCodes.contains(
                                    billingResult.responseCode
                                ).not())

                            // notify event to all state listeners
                            purchaseControllerStateListeners.forEach { listener ->
                                listener.onPurchaseControllerStateChanged(
                                    isBillingClientConnected
                                )
                            }

                            // On success reconnectNeeded is false, so the owned-purchase replay is
                            // launched once and the loop ends.
                            if (isBillingClientConnected) {
                                // Fetch previous purchase state
                                fetchPreviousPurchasesState()
                            } else if (attempt == maxAttempts) {
                                // The error is logged only on the pass where attempt equals 5, not
                                // on every failed pass.
                                logger?.logError(
                                    IllegalStateException(
                                        "Error while connecting to Billing service ${billingResult.responseCode}, ${billingResult.debugMessage}"
                                    )
                                )
                            }

                            if (reconnectNeeded) {
                                // attempt is raised before the wait, so the delay is 2 × (new
                                // attempt − 1) seconds: moving from 1 to 2 waits 2000 ms.
                                attempt++
                                delay(2 * (attempt - 1) * 1000L)
                            }

                        } while (reconnectNeeded)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // Listeners always hear false here, even when no reconnect follows.
                    isBillingClientConnected = false
                    // notify event to all state listeners
                    purchaseControllerStateListeners.forEach { listener ->
                        listener.onPurchaseControllerStateChanged(
                            false
                        )
                    }
                    // In the foreground the connection is restarted immediately; in the background
                    // the reconnect waits for the next onStart.
                    if (isAppInForeground) {
                        connect()
                    }
                }
            })
        } catch (e: Exception) {
            // Only exceptions thrown synchronously by startConnection are caught and logged;
            // failures reported later through the callbacks never reach this catch.
            logger?.logError(e)
        }
    }

    override fun disconnect() {
        // Leaves the client in the CLOSED state, which onStart treats as needing a new connection.
        billingClient.endConnection()
    }

    override fun isConnected(): Boolean {
        return isBillingClientConnected
    }

    override suspend fun getFormattedPrice(product: InAppProduct): String {
        // Returns an empty string when the details can't be fetched or the product has no one-time
        // offer.
        return queryProductDetails(product)?.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
    }

    /**
     * Build the product details query params for a specific product
     */
    private fun queryProductDetailsParams(product: InAppProduct): QueryProductDetailsParams {

        // Queries exactly one product, typed INAPP, so a subscription id would not be found.
        val products = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(product.id)
                .setProductType(BillingClient.ProductType.INAPP)
                .build(),
        )

        return QueryProductDetailsParams.newBuilder().setProductList(products).build()
    }

    /**
     * Query product details for a specific product
     */
    private suspend fun queryProductDetails(product: InAppProduct): ProductDetails? {
        val queryProductDetailsParams = queryProductDetailsParams(product)
        val productDetailsResult = billingClient.queryProductDetails(queryProductDetailsParams)
        // Null when the list is null or empty; the first entry is used because only one product
        // was requested.
        val productDetails = productDetailsResult.productDetailsList?.firstOrNull()
        // Details are returned only when the query also reported OK, so a partial or failed result
        // yields null.
        return if (productDetails != null && productDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            productDetails
        } else {
            null
        }
    }

    /**
     * Register state listener for this state controller
     */
    override fun addStateListener(listener: PurchaseController.StateListener) {
        // Duplicates are ignored by the set.
        purchaseControllerStateListeners.add(listener)
    }

    /**
     * Unregister state listener for this state controller
     */
    override fun removeStateListener(listener: PurchaseController.StateListener) {
        purchaseControllerStateListeners.remove(listener)
    }

    /**
     * Register purchase listener for this state controller
     */
    override fun addPurchaseListener(listener: PurchaseController.PurchaseListener) {
        purchaseListeners.add(listener)
    }

    /**
     * Unregister purchase listener for this state controller
     */
    override fun removePurchaseListener(listener: PurchaseController.PurchaseListener) {
        purchaseListeners.remove(listener)
    }

    /**
     * Purchase an in app product using current billing client
     */
    override suspend fun purchase(product: InAppProduct, activity: Activity): Boolean {
        // Without product details no billing flow is launched and the caller gets false.
        val productDetails = queryProductDetails(product) ?: return false

        // If building the params without an offer token throws a NullPointerException, it is
        // logged and the build is retried with a fixed offer token. A failure on that second try
        // is logged and returns false.
        val productDetailsParamsList = try {
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
                    .build()
            )
        } catch (e: NullPointerException) {
            logger?.logError(e)
            try {
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken("{}") // Workaround used when NullPointerException is thrown
                        .build()
                )
            } catch (e: Exception) {
                logger?.logError(e)
                return false
            }
        }

        // Build the billing flow params
        val billingFlowParams =
            BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList)
                .build()

        // Launch the billing flow
        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)

        // True only means the billing screen was launched with OK; the outcome of the purchase
        // arrives later through purchasesUpdatedListener.
        return billingResult.responseCode == BillingClient.BillingResponseCode.OK
    }

    /**
     * Get previous purchases
     */
    private suspend fun getPreviousPurchases(): PurchasesResult {
        // Asks only for one-time INAPP purchases, matching the product type used in the details
        // queries.
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        // Suspending extension from the billing KTX library, so the caller waits for the result
        // without a callback.
        return billingClient.queryPurchasesAsync(params)
    }

    /**
     * Notify listeners of previous in-app purchases
     */
    override fun fetchPreviousPurchasesState() {

        // Returns at once; listeners are called later on workDispatcher, not on the caller's
        // thread.
        scope.launch {
            val result = getPreviousPurchases()
            // Each call reports every PURCHASED purchase again, so a listener may receive the same
            // token many times, including tokens already delivered by purchasesUpdatedListener.
            result.purchasesList.forEach { previousPurchase ->
                previousPurchase.products.forEach { productID ->
                    productFromProductId(productID)?.let { previousPurchasedProduct ->

                        if (previousPurchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            // user bought a product with success in the past
                            purchaseListeners.forEach { purchaseListener ->
                                purchaseListener.onProductPurchased(
                                    previousPurchasedProduct,
                                    previousPurchase.packageName,
                                    previousPurchase.purchaseToken
                                )
                            }
                        }
                    }
                }
            }
        }

    }


}
