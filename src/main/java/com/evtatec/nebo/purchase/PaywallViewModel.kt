/*
 * Drives a paywall screen by merging the subscription repository's configuration and subscription
 * flows into one PaywallState that the UI observes, and by supplying the current offering and the
 * custom variables the paywall shows. Purchases are gated on login: prePurchaseChecks, the login
 * listener and onLoginCanceled share one CompletableDeferred that turns the SSO manager's
 * callbacks into a suspending result. The Factory takes every dependency from the Application,
 * which must implement each provider interface.
 */
package com.evtatec.nebo.purchase

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.analytics.firebase.LoginOrigin
import com.evtatec.nebo.migration.IInstallReferralRepository
import com.evtatec.nebo.sso.api.ISSOManager
import com.evtatec.nebo.sso.model.UserDataProvider
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.ui.revenuecatui.CustomVariableValue
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

class PaywallViewModel(
    private val subscriptionRepository: ISubscriptionRepository,
    private val ssoManager: ISSOManager,
    private val userDataProvider: UserDataProvider,
    private val installReferralRepository: IInstallReferralRepository
) : ViewModel() {

    companion object {
        private const val SHOW_PACKAGES_YEARLY_RENEWAL = "yearly_renewal"
        private const val PAYWALL_CUSTOM_VARIABLE_SHOW_PACKAGES_KEY = "show_packages"
        private const val OFFERING_ID_OPT_IN_TRIAL = "msnotes_fullacccess_manual_trial"
        private const val OFFERING_ID_OPT_IN_END_OF_TRIAL = "msnotes_fullaccess_eot"
    }

    enum class State {
        Loading,        // Waiting for subscription repository to be ready
        Ready,          // Ready with subscription information
        Subscribed      // We have an acquired subscription
    }

    /**
     * The defaults describe a loading, non-closable paywall, and the init collector falls back to
     * them whenever the repository is not configured.
     */
    data class PaywallState(
        val state: State = State.Loading,
        val planType: ISubscriptionRepository.PlanType? = null,
        val closable: Boolean = false
    )

    /**
     * Written by the init collector and by checkSubscription; the UI sees it only as the read-only
     * uiState.
     */
    private val _uiState = MutableStateFlow(PaywallState())
    val uiState: StateFlow<PaywallState> = _uiState
    private val oemOfferingIds = SubscriptionRepository.OEM_OFFERING_IDS

    /**
     * Replaced on each prePurchaseChecks call that has to wait for login and never cleared, so a
     * later complete on a finished deferred returns false and has no effect.
     */
    private var loginResultDeferred: CompletableDeferred<Boolean>? = null
    private val loginListener = object : ISSOManager.OnLoginListener {
        override fun onLogout() = Unit

        // Resolves the pending wait with whether a user now exists, then unregisters so the
        // listener serves only one wait; prePurchaseChecks registers it again.
        override fun onLogin() {
            loginResultDeferred?.complete(userDataProvider.hasUser())
            ssoManager.removeLoginListener(this)
        }
    }

    init {
        // Runs for the ViewModel's lifetime, and each emission from either flow rebuilds the whole
        // state.
        viewModelScope.launch {
            // Observe subscription configuration and subscription status
            combine(
                subscriptionRepository.isConfigured,
                subscriptionRepository.hasSubscribed
            ) { isConfigured, hasSubscribed ->
                isConfigured to hasSubscribed
            }.collect { (isConfigured, hasSubscribed) ->
                _uiState.value = if (!isConfigured) {
                    PaywallState()
                } else if (hasSubscribed) {
                    PaywallState(State.Subscribed, subscriptionRepository.planType, true)
                } else {
                    // OEM offerings cannot be closed
                    val offeringId = subscriptionRepository.offerings?.current?.identifier ?: ""

                    // For example, a current offering whose identifier is in OEM_OFFERING_IDS
                    // gives closable = false, while any other identifier gives true.
                    PaywallState(
                        State.Ready,
                        subscriptionRepository.planType,
                        !oemOfferingIds.contains(offeringId)
                    )
                }
            }
        }
    }

    /**
     * Refreshes the status first, then reads the flow's value; only a subscribed result sets the
     * state and fires the callback, and otherwise the state is left to the init collector.
     */
    fun checkSubscription(firebaseNotification: () -> Unit) {
        viewModelScope.launch {
            subscriptionRepository.fetchSubscriptionStatus()
            val hasSubscribed = subscriptionRepository.hasSubscribed.value
            if (hasSubscribed) {
                _uiState.value =
                    PaywallState(State.Subscribed, subscriptionRepository.planType, true)

                firebaseNotification()
            }
        }
    }

    fun getOffering(placementId: String? = null): Offering? {
        return subscriptionRepository.offerings?.current
    }

    fun getCustomVariables(): Map<String, CustomVariableValue> {
        // Add custom variables
        return buildMap {
            // When a referral source exists, it becomes the value of the show_packages variable.
            val showPackages = installReferralRepository.referralSource()
            showPackages?.let {
                put(
                    PAYWALL_CUSTOM_VARIABLE_SHOW_PACKAGES_KEY,
                    CustomVariableValue.String(
                        it
                    )
                )
            }

            // Add yearly renewal filter if active
            if (subscriptionRepository.renewalOfferState.value.active) {
                // Uses the same key, so it replaces the referral value: with any referral source
                // and an active renewal offer, the map holds only show_packages = yearly_renewal.
                put(
                    PAYWALL_CUSTOM_VARIABLE_SHOW_PACKAGES_KEY,
                    CustomVariableValue.String(SHOW_PACKAGES_YEARLY_RENEWAL)
                )
            }
        }
    }

    /**
     * Only the end-of-trial offering sets the repository flag; any other or null offering does
     * nothing.
     */
    fun onPaywallDisplayed(offering: Offering?) {
        // Set flag when opt_in_end_of_trial paywall is shown
        if (offering?.identifier == OFFERING_ID_OPT_IN_END_OF_TRIAL) {
            subscriptionRepository.setPaywallAfterOptInTrialShown()
        }
    }

    /**
     * Returns true at once when a user exists; otherwise it suspends until the listener or
     * onLoginCanceled completes the deferred.
     */
    suspend fun prePurchaseChecks(startLoginFlow: () -> Unit): Boolean {
        if(userDataProvider.hasUser()) {
            return true
        }

        // Wait for the login flow to report its result
        val deferred = CompletableDeferred<Boolean>()
        loginResultDeferred = deferred
        // Registering before starting the flow means a login that reports straight away is not
        // missed.
        ssoManager.addLoginListener(loginListener)
        startLoginFlow()
        return deferred.await()
    }

    suspend fun startNativeLoginWithGoogle(googleIdToken: String, origin: String): Boolean {
        return ssoManager.startNativeLoginWithGoogle(googleIdToken, origin)
    }

    /**
     * Reads the code query parameter of a login redirect and ignores URIs without it; the outcome
     * reaches prePurchaseChecks through the login listener.
     */
    fun handlePotentialSSOLogin(uri: Uri) {
        viewModelScope.launch {
            val code = uri.getQueryParameter("code")
            code?.let {
                ssoManager.login(it, LoginOrigin.PremiumModal.value)
            }
        }
    }

    /**
     * Unregisters first, then completes with false, so a suspended prePurchaseChecks resumes and
     * reports no login.
     */
    fun onLoginCanceled() {
        ssoManager.removeLoginListener(loginListener)
        loginResultDeferred?.complete(false)
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            if (modelClass.isAssignableFrom(PaywallViewModel::class.java)) {
                val app = extras.requireApplication()
                val subscriptionRepository =
                    (app as? ISubscriptionRepository.Provider)?.provideSubscriptionRepository()
                // requireNotNull throws IllegalArgumentException if the application does not
                // implement the provider or returns null; the same applies to each dependency.
                val ssoManager = requireNotNull((app as? ISSOManager.Provider)?.provideSSOManager())
                val userDataProvider = requireNotNull((app as? UserDataProvider.Provider)?.provideUserData())
                val installReferralRepository = requireNotNull(
                    (app as? IInstallReferralRepository.Provider)?.provideInstallReferralRepository()
                )
                return PaywallViewModel(
                    requireNotNull(subscriptionRepository),
                    ssoManager,
                    userDataProvider,
                    installReferralRepository
                ) as T
            }
            // Any other requested class is rejected.
            throw IllegalArgumentException("Unknown ViewModel $modelClass")
        }
    }

}
