/*
 * Drives the paywall screen for the UnlimitedPages product. It combines network connectivity, the
 * purchase controller's connection state and the promotion status into one PaywallUIState
 * LiveData. It also exposes one-shot events for a completed purchase and for a purchase flow that
 * failed to launch. Each network emission and each controller state change re-runs updatePaywall.
 * The listeners registered in init are removed in onCleared. The Factory takes all three
 * collaborators from the Application.
 */
package com.evtatec.nebo.freemium

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evtatec.android.utils.SingleLiveEvent
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaywallViewModel(
    private val purchaseController: PurchaseController,
    private val promotionController: PromotionController,
    private val networkStateRepository: NeboNetworkStateRepository,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    private val purchaseControllerStateListener = object : PurchaseController.StateListener {
        override fun onPurchaseControllerStateChanged(connected: Boolean) {
            // The connected argument is ignored because updatePaywall re-reads isConnected()
            // itself.
            viewModelScope.launch { updatePaywall() }
        }
    }

    private val purchaseListener = object : PurchaseController.PurchaseListener {
        override fun onProductPurchased(product: InAppProduct, packageName: String, purchaseToken: String) {
            // Only an UnlimitedPages purchase completes the paywall, and any other product is
            // ignored.
            if (product == InAppProduct.UnlimitedPages) {
                purchaseComplete = true
                viewModelScope.launch { purchaseCompletedEvent.call() }
            }
        }
    }

    var purchaseComplete = false
        private set
    /**
     * This is the last observed network state, and it stays false until the repository's LiveData
     * first emits.
     */
    internal var hasInternetConnection = false

    val errorLaunchingPurchaseFlow = SingleLiveEvent<Void>()
    val purchaseCompletedEvent = SingleLiveEvent<Void>()

    private val _paywallUIState = MutableLiveData(PaywallUIState())
    val paywallUIState: LiveData<PaywallUIState>
        get() = _paywallUIState

    /**
     * These prices are kept between updates and reset to empty whenever the controller reports it
     * is disconnected.
     */
    private var formattedPrice: String = ""
    private var referencePrice: String = ""

    init {
        viewModelScope.launch {
            // Every emission recomputes the whole UI state, so the button and label follow
            // connectivity changes.
            networkStateRepository.neboNetworkState.asFlow().collect { networkState ->
                hasInternetConnection = networkState is NeboNetworkState.Connected
                updatePaywall()
            }
        }

        purchaseController.addStateListener(purchaseControllerStateListener)
        purchaseController.addPurchaseListener(purchaseListener)
    }

    private suspend fun updatePaywall() {
        val isPurchaseControllerConnected: Boolean = purchaseController.isConnected()
        if (isPurchaseControllerConnected) {
            // The price lookups run on ioDispatcher, and execution then resumes on the caller's
            // dispatcher before the LiveData write below.
            withContext(ioDispatcher) {
                formattedPrice = purchaseController.getFormattedPrice(InAppProduct.UnlimitedPages)
                referencePrice = purchaseController.getFormattedPrice(InAppProduct.ReferencePrice)
            }
        } else {
            formattedPrice = ""
            referencePrice = ""
        }

        // For example, if the controller is connected but there is no internet, the button is
        // hidden, the prices stay filled and the label becomes paywall_purchase_label_error.
        val buttonVisible = isPurchaseControllerConnected && hasInternetConnection

        // Setting value rather than calling postValue requires the main thread, and every caller
        // launches inside viewModelScope.
        _paywallUIState.value = PaywallUIState(
            buttonVisible,
            formattedPrice,
            referencePrice,
            if (promotionController.isPromotionalCampaign()) R.color.promotion_struck_price_color else android.R.color.white,
            if (hasInternetConnection) R.string.paywall_purchase_label else R.string.paywall_purchase_label_error
        )
    }

    override fun onCleared() {
        // Unregistering stops the controller from keeping references to this ViewModel's listeners
        // after it is cleared.
        purchaseController.removePurchaseListener(purchaseListener)
        purchaseController.removeStateListener(purchaseControllerStateListener)
        super.onCleared()
    }

    fun getPromotionPeriod() = promotionController.promotionalCampaignPeriod()

    fun purchase(activity: Activity) {
        viewModelScope.launch {
            // A false result means the flow could not be launched. Success is reported later
            // through purchaseListener, not here.
            val isInvoked = purchaseController.purchase(InAppProduct.UnlimitedPages, activity)
            if (!isInvoked) {
                errorLaunchingPurchaseFlow.call()
            }
        }
    }

    companion object {
        @JvmField
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val app = requireApplication()
                // Each cast throws ClassCastException if the Application does not implement that
                // provider interface.
                val purchaseController = (app as PurchaseController.Provider).providePurchaseController()
                val promotionController = (app as PromotionController.Provider).providePromotionController()
                val networkStateRepository = (app as NeboNetworkStateRepositoryProvider).provideNeboNetworkStateRepository()
                PaywallViewModel(
                    purchaseController,
                    promotionController,
                    networkStateRepository
                )
            }
        }
    }
}
