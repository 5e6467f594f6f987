package com.evtatec.nebo.freemium

import android.app.Activity

/**
 * Connection to the store's one-time purchases (the unlimited pages pack), as used by the paywall,
 * the pages counter, the onboarding and the user profile manager.
 */
interface PurchaseController {

    fun connect()
    fun disconnect()
    fun isConnected(): Boolean

    /**
     * The product's price as the store formats it, empty when it can't be had.
     */
    suspend fun getFormattedPrice(product: InAppProduct): String

    fun addStateListener(listener: StateListener)
    fun removeStateListener(listener: StateListener)
    fun addPurchaseListener(listener: PurchaseListener)
    fun removePurchaseListener(listener: PurchaseListener)

    /**
     * Launches the store's purchase flow; true only means the flow was launched, the outcome
     * reaches the purchase listeners.
     */
    suspend fun purchase(product: InAppProduct, activity: Activity): Boolean

    /**
     * Reports the purchases made in the past to the purchase listeners.
     */
    fun fetchPreviousPurchasesState()

    interface StateListener {
        fun onPurchaseControllerStateChanged(connected: Boolean)
    }

    interface PurchaseListener {
        fun onProductPurchased(product: InAppProduct, packageName: String, purchaseToken: String)
    }

    fun interface Provider {
        fun providePurchaseController(): PurchaseController
    }
}
