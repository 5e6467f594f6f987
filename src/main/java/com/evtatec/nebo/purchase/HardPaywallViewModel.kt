/*
 * Drives a hard paywall screen from the subscription repository's state and publishes the result
 * as uiState. From construction, each isConfigured value becomes Loading, Subscribed (with
 * offering and plan type) or Ready (with offering only). checkSubscription refreshes the status
 * and only changes state, and fires its callback, when the user turns out to be subscribed.
 * Factory builds the view model from an application that implements
 * SubscriptionRepository.Provider.
 */
package com.evtatec.nebo.purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.evtatec.android.utils.requireApplication
import com.revenuecat.purchases.Offering
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class HardPaywallViewModel(private val purchaseRepository: SubscriptionRepository) : ViewModel() {

    enum class State {
        Loading, Ready, Subscribed,
    }

    data class PaywallState(
        val state: State = State.Loading,
        val offering: Offering? = null,
        val planType: String? = null,
    )

    private val _uiState = MutableStateFlow(PaywallState())
    val uiState: StateFlow<PaywallState> = _uiState

    init {
        viewModelScope.launch {
            // The collector runs its body one value at a time, so a newer isConfigured value waits
            // until hasSubscribed returns.
            purchaseRepository.isConfigured.collect { isConfigured ->
                if (!isConfigured) {
                    _uiState.value = PaywallState(state = State.Loading)
                } else {
                    // Reads only one subscription value here, so a later change shows up only
                    // through checkSubscription or a new isConfigured value.
                    if (hasSubscribed()) {
                        _uiState.value = PaywallState(
                            state = State.Subscribed,
                            offering = purchaseRepository.offering,
                            planType = purchaseRepository.planType
                        )
                    } else {
                        _uiState.value = PaywallState(
                            state = State.Ready,
                            offering = purchaseRepository.offering
                        )
                    }
                }
            }
        }
    }

    fun checkSubscription(firebaseNotification: () -> Unit) {
        viewModelScope.launch {
            // Refreshing before reading hasSubscribed makes the check use the fetched status; a
            // not-subscribed result leaves state and callback untouched.
            purchaseRepository.fetchSubscriptionStatus()
            if (hasSubscribed()) {
                _uiState.value = PaywallState(
                    state = State.Subscribed,
                    offering = purchaseRepository.offering,
                    planType = purchaseRepository.planType
                )
                firebaseNotification()
            }
        }
    }

    private suspend fun hasSubscribed(): Boolean {
        // first() suspends until hasSubscribed emits at least once.
        return purchaseRepository.hasSubscribed.first()
    }

    @Suppress("UNCHECKED_CAST")
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            if (modelClass.isAssignableFrom(HardPaywallViewModel::class.java)) {
                // Throws IllegalArgumentException when the application is not a Provider or the
                // provider returns null.
                val purchaseRepository = requireNotNull(
                    (extras.requireApplication() as? SubscriptionRepository.Provider)
                        ?.provideSubscriptionRepository()
                )
                return HardPaywallViewModel(purchaseRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel $modelClass")
        }
    }
}
