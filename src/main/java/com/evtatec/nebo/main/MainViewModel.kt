package com.evtatec.nebo.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.evtatec.nebo.discoverability.DiscoverabilityRepository
import com.evtatec.nebo.discoverability.IDiscoverableFeature
import com.evtatec.nebo.discoverability.ui.TooltipUIState
import com.evtatec.nebo.dms.core.BackupRestoreListener
import com.evtatec.nebo.dms.core.IAutoSyncTimerManager
import com.evtatec.nebo.dms.discoverability.GridDiscoverableFeature
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.main.discoverability.toTooltipState
import com.evtatec.nebo.network.ConnectivityMonitor
import com.evtatec.nebo.purchase.PurchaseRepository
import com.evtatec.nebo.purchase.SubscriptionPreConfigurationWorker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MainViewModel(
    private val application: Application,
    private val technicalLogger: TechnicalLogger?,
    private val purchaseRepository: PurchaseRepository,
    private val autoSyncTimerManager: IAutoSyncTimerManager,
    private val connectivityMonitor: ConnectivityMonitor,
    private val discoverabilityRepository: DiscoverabilityRepository
) : AndroidViewModel(application) {

    private val _discoveryTooltip = MutableStateFlow<TooltipUIState?>(null)

    var errorMessageUIState = MutableStateFlow<String?>(null)

    val isFoldablePostureChanged = MutableStateFlow(false)

    val coreInitialized = MutableStateFlow(false)

    private val _oemOfferDialogState = MutableStateFlow<OEMOfferDialogState?>(null)
    val oemOfferDialogState: StateFlow<OEMOfferDialogState?> = _oemOfferDialogState

    private val _oemComfortBoostOfferVisible = MutableStateFlow(false)
    val oemComfortBoostOfferVisible: StateFlow<Boolean> = _oemComfortBoostOfferVisible

    private val _renewalOfferDialogVisible = MutableStateFlow(false)
    val renewalOfferDialogVisible: StateFlow<Boolean> = _renewalOfferDialogVisible

    // End of the renewal offer window for which the dialog was last shown.
    var renewalOfferDialogShownForWindow = 0L

    // Any visible modal dialog hides the discovery tooltip.
    private val isModalSuppressingTooltip: Flow<Boolean> = combine(
        _oemOfferDialogState,
        errorMessageUIState,
        _oemComfortBoostOfferVisible,
        _renewalOfferDialogVisible,
        isFoldablePostureChanged
    ) { oemOfferDialog, errorMessage, comfortBoostOfferVisible, renewalOfferVisible, postureChanged ->
        oemOfferDialog != null && oemOfferDialog.show || errorMessage != null ||
            comfortBoostOfferVisible || renewalOfferVisible || postureChanged
    }

    /**
     * Suppression hides the tooltip without clearing _discoveryTooltip, so the pending tooltip
     * reappears once every modal closes.
     */
    val discoveryTooltip: Flow<TooltipUIState?> =
        combine(_discoveryTooltip, isModalSuppressingTooltip) { tooltip, suppressed ->
            if (suppressed) null else tooltip
        }

    /**
     * Both callbacks run in viewModelScope, so calls made after the view model is cleared do
     * nothing.
     */
    val backupRestoreListener = object : BackupRestoreListener {
        override fun onPauseAutoSync() {
            viewModelScope.launch {
                autoSyncTimerManager.pause()
            }
        }

        override fun onResumeAutoSync() {
            viewModelScope.launch {
                autoSyncTimerManager.resume()
            }
        }
    }

    init {
        viewModelScope.launch {
            // Every connectivity emission, false included, enqueues a fresh pre-configuration work
            // request.
            connectivityMonitor.hasInternetAccess.collect { hasInternetAccess ->
                technicalLogger?.setKeyValue("hasInternetAccess", hasInternetAccess.toString())
                val request = OneTimeWorkRequest.Builder(SubscriptionPreConfigurationWorker::class.java).build()
                WorkManager.getInstance(application).enqueue(request)
            }
        }
        viewModelScope.launch {
            // freePeriodState is combined only to recompute the user type on each of its changes;
            // its value is unused.
            combine(purchaseRepository.isPaying, purchaseRepository.freePeriodState) { isPaying, _ ->
                if (isPaying) "paying" else "trial"
            }.collect { userType ->
                technicalLogger?.setUserProperty("user_type", userType)
            }
        }
        viewModelScope.launch {
            // first { it } suspends until configuration reports true, so the fetch never runs
            // before configuration; if the scope is cancelled first, nothing is fetched.
            val isConfigured = purchaseRepository.isConfigured.first { it }
            if (isConfigured) purchaseRepository.fetchFreePeriodState()
        }
        viewModelScope.launch {
            val isConfigured = purchaseRepository.isConfigured.first { it }
            if (isConfigured) purchaseRepository.fetchRenewalOfferState()
        }
        viewModelScope.launch {
            // Only grid features aimed at the main fragment produce a tooltip; any other feature
            // sets null and clears the current one.
            discoverabilityRepository.currentFeature.collect { feature: IDiscoverableFeature ->
                _discoveryTooltip.value = (feature as? GridDiscoverableFeature)
                    ?.toTooltipState()
                    ?.takeIf {
                        (it.userData as? GridDiscoverableFeature.DiscoverableFeatureDestination) ==
                            GridDiscoverableFeature.DiscoverableFeatureDestination.MAIN_FRAGMENT
                    }
            }
        }
        viewModelScope.launch {
            // The dialog opens at most once per offer window: with endsAtMs 1000 it shows, a
            // repeat emission with 1000 is ignored, and a new window ending at 2000 shows it
            // again.
            purchaseRepository.renewalOfferState.collect { state ->
                if (state.active && renewalOfferDialogShownForWindow != state.endsAtMs) {
                    renewalOfferDialogShownForWindow = state.endsAtMs
                    _renewalOfferDialogVisible.value = true
                }
            }
        }
        viewModelScope.launch {
            val isConfigured = purchaseRepository.isConfigured.first { it }
            if (isConfigured) purchaseRepository.fetchProducts()
        }
        viewModelScope.launch {
            // Discoverability refresh waits until the core reports it is initialized.
            coreInitialized.first { it }
            discoverabilityRepository.refresh()
        }
        viewModelScope.launch {
            // Runs once, on the first report of internet access; later reconnections do not
            // refresh again.
            connectivityMonitor.hasInternetAccess.first { it }
            purchaseRepository.refresh()
        }
    }

}
