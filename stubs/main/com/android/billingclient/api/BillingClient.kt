// Stand-in for Google Play Billing (com.android.billingclient:billing-ktx), which can't be had here:
// a billing service, so a plain stand-in with only the members the app calls. It connects at once,
// knows no product and reports no purchase: every user stays unpaid. Only a test's own call on
// BillingStandIn may add a purchase.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

abstract class BillingClient {

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val FEATURE_NOT_SUPPORTED = -2
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
    }

    object ConnectionState {
        const val DISCONNECTED = 0
        const val CONNECTING = 1
        const val CONNECTED = 2
        const val CLOSED = 3
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    abstract val connectionState: Int
    abstract fun startConnection(listener: BillingClientStateListener)
    abstract fun endConnection()
    abstract fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult
    internal abstract fun purchases(productType: String): List<Purchase>

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        // Records nothing, so build works without it, unlike the library, whose build throws when
        // pending purchases were not enabled.
        fun enablePendingPurchases() = this
        fun enablePendingPurchases(params: PendingPurchasesParams) = this
        fun build(): BillingClient = BillingStandIn(requireNotNull(listener) { "Please provide a valid listener for purchases updates." })
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}

/**
 * The client the builder gives: a store with no product, whose purchase list only a test fills.
 */
class BillingStandIn internal constructor(private val listener: PurchasesUpdatedListener) : BillingClient() {

    override var connectionState = ConnectionState.DISCONNECTED
        private set

    override fun startConnection(listener: BillingClientStateListener) {
        connectionState = ConnectionState.CONNECTED
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    override fun endConnection() {
        connectionState = ConnectionState.CLOSED
    }

    /**
     * No purchase screen opens: the listener hears ITEM_UNAVAILABLE with a null list before this
     * returns. The library instead reports a launched flow through the listener later, once the
     * user has acted.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val result = BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "The billing stand-in sells nothing")
        listener.onPurchasesUpdated(result, null)
        return result
    }

    override fun purchases(productType: String) = testPurchases.filter { it.productType == productType }

    companion object {
        /**
         * Held in the companion, so it is shared by every client the builder makes and outlives
         * any one test until clearTestPurchases runs.
         */
        private val testPurchases = mutableListOf<Purchase>()

        /** For tests only: makes the store report a purchase of [productId] from now on. */
        @JvmStatic
        fun addTestPurchase(productId: String, packageName: String, purchaseToken: String) {
            // Always of type INAPP, so a queryPurchasesAsync for SUBS never returns it.
            testPurchases += Purchase(ProductType.INAPP, listOf(productId), packageName, purchaseToken, Purchase.PurchaseState.PURCHASED)
        }

        /** For tests only: forgets the purchases added by [addTestPurchase]. */
        @JvmStatic
        fun clearTestPurchases() = testPurchases.clear()
    }
}

fun interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected() {}
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

class BillingResult(val responseCode: Int, val debugMessage: String = "")

class PendingPurchasesParams private constructor() {
    class Builder internal constructor() {
        fun enableOneTimeProducts() = this
        fun build() = PendingPurchasesParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class Purchase internal constructor(
    internal val productType: String,
    val products: List<String>,
    val packageName: String,
    val purchaseToken: String,
    val purchaseState: Int
) {
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class ProductDetails internal constructor(val productId: String, val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?) {
    class OneTimePurchaseOfferDetails internal constructor(val formattedPrice: String)
}

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var productList = emptyList<Product>()
        fun setProductList(productList: List<Product>) = apply { this.productList = productList }
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var productType = ""
        fun setProductType(productType: String) = apply { this.productType = productType }
        fun build() = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String?) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun setOfferToken(offerToken: String) = apply { this.offerToken = offerToken }
            fun build() = ProductDetailsParams(requireNotNull(productDetails), offerToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var list = emptyList<ProductDetailsParams>()
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { this.list = list }
        fun build() = BillingFlowParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** The stand-in store knows no product: the list is empty. */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    ProductDetailsResult(BillingResult(BillingClient.BillingResponseCode.OK), emptyList())

/**
 * Answers at once from the test list, filtered by product type, rather than from the Play Store's
 * record of owned purchases.
 */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), purchases(params.productType))
