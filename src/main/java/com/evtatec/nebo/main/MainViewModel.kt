/*
 * Drives the main screen: side-panel navigation, paywall and offer dialogs, a migration prompt,
 * the pre-rating prompt and discovery tooltips, each exposed as a StateFlow or LiveData that the
 * UI observes and changes through the public methods. The init block starts coroutines in
 * viewModelScope that watch the subscription repository, the network state and the discoverability
 * manager, and decide which dialog to raise. Some of those decisions are stored in
 * SharedPreferences so they are not repeated on later launches. The paywall, offer, migration and
 * billing flags also feed a combined flow that hides any tooltip while one of them is up. Factory
 * builds the ViewModel from providers that the Application object must implement.
 */
package com.evtatec.nebo.main

import android.app.Application
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.preference.PreferenceManager
import com.evtatec.android.utils.booleanPref
import com.evtatec.android.utils.longPref
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.UserSessionManager
import com.evtatec.nebo.account.Feature
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.analytics.firebase.PaywallOrigin
import com.evtatec.nebo.analytics.firebase.PreRatingOrigin
import com.evtatec.nebo.backup.BackupRestoreViewModel
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import com.evtatec.nebo.discoverability.DiscoverabilityManager
import com.evtatec.nebo.discoverability.IDiscoverableFeature
import com.evtatec.nebo.discoverability.ui.TooltipUIState
import com.evtatec.nebo.dms.core.IAutoSyncTimerManager
import com.evtatec.nebo.dms.core.LibraryRepository
import com.evtatec.nebo.dms.discoverability.GridDiscoverableFeature
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.main.discoverability.toTooltipState
import com.evtatec.nebo.main.ui.compose.ContentScreen
import com.evtatec.nebo.main.ui.compose.MainScreenState
import com.evtatec.nebo.main.ui.compose.SidePanelDestination
import com.evtatec.nebo.main.ui.compose.SidePanelTab
import com.evtatec.nebo.migration.IInstallReferralRepository
import com.evtatec.nebo.migration.ILenovoMigrationController
import com.evtatec.nebo.migration.MigrationState
import com.evtatec.nebo.purchase.ISubscriptionRepository
import com.evtatec.nebo.purchase.SubscriptionRepository
import com.evtatec.nebo.rating.PreRatingFilter
import com.evtatec.nebo.rating.PreRatingFilterAction
import com.evtatec.nebo.utils.NewFeatureVisibilityHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel of the main screen: side panel navigation, paywall, OEM and renewal offers,
 * pre-rating filter and discoverability tooltips.
 */
class MainViewModel(
    private val application: Application,
    private val sessionManager: UserSessionManager,
    private val libraryRepository: LibraryRepository,
    private val autoSyncTimerManager: IAutoSyncTimerManager,
    private val profileManager: UserProfileManager,
    private val subscriptionRepository: ISubscriptionRepository,
    private val networkStateRepository: NeboNetworkStateRepository,
    private val discoverabilityManager: DiscoverabilityManager?,
    private val sharedPreferences: SharedPreferences,
    private val technicalLogger: TechnicalLogger? = null,
    private val preRatingFilter: PreRatingFilter,
    private val referralRepository: IInstallReferralRepository,
    val migrationController: ILenovoMigrationController,
    private val isLenovoAppInstalled: Boolean,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * Stored in sharedPreferences under PREF_PAYWALL_AFTER_ONBOARDING_SHOWN_KEY with false as
     * default, so the onboarding paywall check in init is skipped on every launch after it has
     * fired once.
     */
    private var hasPaywallAfterOnboardingBeenShown by sharedPreferences.booleanPref(PREF_PAYWALL_AFTER_ONBOARDING_SHOWN_KEY, false)

    /**
     * Stored in sharedPreferences, default false; only the else branch of the OEM offer check in
     * init sets it to true here.
     */
    @VisibleForTesting
    internal var hasOemOfferDialogBeenShown by sharedPreferences.booleanPref(
        PREF_OEM_OFFER_DIALOG_BEEN_SHOWN_KEY,
        false
    )

    /**
     * Holds the endsAtMs of the renewal window whose dialog was last shown; 0L means none yet.
     * Comparing against it lets the dialog appear once per window rather than once per emission.
     */
    @VisibleForTesting
    internal var renewalOfferDialogShownForWindow by sharedPreferences.longPref(
        PREF_RENEWAL_OFFER_DIALOG_SHOWN_WINDOW_KEY,
        0L
    )

    /**
     * Kept only in memory, so it starts false for each new ViewModel instance.
     */
    private var hasBillingUnavailableDialogBeenShown: Boolean = false

    /**
     * All side-panel and content navigation lives in this one state object; every writer goes
     * through update so each copy is applied atomically against the latest value.
     */
    private val _mainScreenState = MutableStateFlow(MainScreenState())
    val mainScreenState: StateFlow<MainScreenState> = _mainScreenState

    private val _dataCollectVisible = MutableStateFlow(false)
    val dataCollectVisible: StateFlow<Boolean> = _dataCollectVisible

    private val _billingUnavailableDialogVisible = MutableStateFlow(false)
    val billingUnavailableDialogVisible: StateFlow<Boolean> = _billingUnavailableDialogVisible

    /**
     * Null until the OEM offer check in init has run; afterwards it holds either a visible dialog
     * description or a hidden state.
     */
    private val _oemOfferDialogState = MutableStateFlow<OEMOfferDialogState?>(null)
    val oemOfferDialogState: StateFlow<OEMOfferDialogState?> = _oemOfferDialogState

    /**
     * A non-null value is the origin string of the paywall being shown; null means no paywall is
     * on screen.
     */
    private val _paywallOrigin = MutableStateFlow<String?>(null)
    val paywallOrigin: StateFlow<String?> = _paywallOrigin

    @VisibleForTesting
    internal val _renewalOfferDialogVisible = MutableStateFlow(false)
    val renewalOfferDialogVisible: StateFlow<Boolean> = _renewalOfferDialogVisible

    private val _showLenovoMigration = MutableStateFlow(false)
    val showLenovoMigration: StateFlow<Boolean> = _showLenovoMigration

    /**
     * The tooltip the discoverability manager wants to show next, before modal suppression; the UI
     * reads the filtered discoveryTooltip instead.
     */
    @VisibleForTesting
    internal val _discoveryTooltip = MutableStateFlow<TooltipUIState?>(null)

    // A tooltip stays hidden while any modal (OEM offer, paywall, migration, renewal, billing) is shown.
    private val isModalSuppressingTooltip: Flow<Boolean> = combine(
        _oemOfferDialogState,
        _paywallOrigin,
        _showLenovoMigration,
        _renewalOfferDialogVisible,
        _billingUnavailableDialogVisible,
    ) { oemOfferDialogState, paywallOrigin, showLenovoMigration, renewalOfferVisible, billingUnavailableVisible ->
        oemOfferDialogState?.show == true ||
            paywallOrigin != null ||
            showLenovoMigration ||
            renewalOfferVisible ||
            billingUnavailableVisible
    }

    /**
     * combine waits until both sources have emitted, then re-evaluates on each change. Example: a
     * tooltip is pending and the paywall opens, so isSuppressed becomes true and null is
     * published; when the paywall is dismissed the same tooltip comes back without the manager
     * emitting again.
     */
    val discoveryTooltip: LiveData<TooltipUIState?> =
        combine(_discoveryTooltip, isModalSuppressingTooltip) { tooltip, isSuppressed ->
            if (isSuppressed) null else tooltip
        }.asLiveData()

    /**
     * Public and mutable; nothing in this class reads or writes it, so its value comes only from
     * outside callers.
     */
    var errorMessageUIState = MutableStateFlow<String?>(null)

    /**
     * Public mutable flag written and read by callers; this class neither reads nor writes it.
     */
    val isFoldablePostureChanged = MutableStateFlow(false)

    /**
     * Public mutable flag set from outside; no logic here depends on it.
     */
    val coreInitialized = MutableStateFlow(false)

    private val _oemComfortBoostOfferVisible = MutableStateFlow(false)
    val oemComfortBoostOfferVisible: StateFlow<Boolean> = _oemComfortBoostOfferVisible

    /**
     * Starts from the default PreRatingFilterState; every later value is posted by the pre-rating
     * methods below.
     */
    private val _showPreRating = MutableLiveData(PreRatingFilterState())
    val showPreRating: LiveData<PreRatingFilterState> = _showPreRating

    /**
     * Bridges backup/restore callbacks to the auto-sync timer. Each call launches in
     * viewModelScope, so the suspending pause or resume is cancelled if the ViewModel is cleared
     * first.
     */
    private val listener: BackupRestoreViewModel.BackupRestoreListener =
        object : BackupRestoreViewModel.BackupRestoreListener {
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

    /**
     * Each block below runs as its own coroutine, so they finish in no fixed order; several start
     * by suspending on isConfigured.first { it }, which returns only once the repository reports
     * true, so the checks after it see a configured repository.
     */
    init {
        viewModelScope.launch(mainDispatcher) {
            // The StateFlow hands the current value to the collector first and then only changes,
            // so premium status refreshes once at start when already connected and again on each
            // reconnect, but not on repeated Connected values.
            getHasInternetAccess().collect { hasInternetAccess ->
                if (hasInternetAccess) {
                    updatePremiumStatus()
                }
            }
        }

        viewModelScope.launch(mainDispatcher) {
            // combine emits only after both flows have produced a value, then on every change of
            // either, and each emission re-fetches the subscription status and refreshes the
            // profile.
            combine(
                subscriptionRepository.hasSubscribed,
                subscriptionRepository.freePeriodState,
            ) { hasSubscribed, freePeriodState ->
                hasSubscribed to freePeriodState
            }.collect {
                updatePremiumStatus()
            }
        }

        // Paywall shown once when the free period is over
        if (!subscriptionRepository.hasPaywallAfterFreePeriodBeenShown()) {
            // The paywall opens only for a user with no paid entitlement, outside the free period,
            // without an active renewal offer and currently connected. The free-period condition
            // is the opposite of the onboarding check below, so at a given moment at most one of
            // the two applies.
            viewModelScope.launch(mainDispatcher) {
                val isConfigured = subscriptionRepository.isConfigured.first { it }
                if (isConfigured &&
                    !profileManager.hasPaidEntitlement() &&
                    !profileManager.isFreePeriod() &&
                    !subscriptionRepository.renewalOfferState.value.active &&
                    networkStateRepository.neboNetworkState.value is NeboNetworkState.Connected
                ) {
                    _paywallOrigin.value = PaywallOrigin.TrialEnd.value
                }
            }
        }

        // Paywall shown once after onboarding, unless an OEM offering is current
        if (!hasPaywallAfterOnboardingBeenShown) {
            // The onboarding paywall opens for users still in the free period without paid
            // entitlement, unless the current offering's identifier is one of
            // SubscriptionRepository.OEM_OFFERING_IDS. A null offerings value yields a null
            // identifier, which is not in that set, so it does not block the paywall.
            viewModelScope.launch(mainDispatcher) {
                val isConfigured = subscriptionRepository.isConfigured.first { it }
                val isOemOffering =
                    subscriptionRepository.offerings?.current?.identifier in SubscriptionRepository.OEM_OFFERING_IDS
                if (isConfigured &&
                    !profileManager.hasPaidEntitlement() &&
                    profileManager.isFreePeriod() &&
                    !isOemOffering
                ) {
                    // The flag is persisted before the paywall is requested, so even if the app
                    // dies while it is shown it will not be offered again on the next launch.
                    hasPaywallAfterOnboardingBeenShown = true
                    _paywallOrigin.value = PaywallOrigin.Onboarding.value
                }
            }
        }

        // init runs before collection starts. Any emitted feature that is not a
        // GridDiscoverableFeature becomes a null tooltip, clearing the previous one. When the
        // manager is null, neither call runs and no tooltip is ever set.
        viewModelScope.launch(mainDispatcher) {
            discoverabilityManager?.init()
            discoverabilityManager?.nextDiscovery?.collect { feature ->
                _discoveryTooltip.value = (feature as? GridDiscoverableFeature)?.toTooltipState()
            }
        }

        viewModelScope.launch(mainDispatcher) {
            // Example: the stored window is 0 and an active state arrives with endsAtMs = 1000, so
            // 1000 is stored and the dialog shows. A later emission with the same 1000 is ignored,
            // and a new active window ending at 2000 shows it again. Inactive states never change
            // anything.
            subscriptionRepository.renewalOfferState.collect { state ->
                if (state.active && renewalOfferDialogShownForWindow != state.endsAtMs) {
                    renewalOfferDialogShownForWindow = state.endsAtMs
                    _renewalOfferDialogVisible.value = true
                }
            }
        }

        if (!hasOemOfferDialogBeenShown) {
            // Each known current-offering identifier maps to its own illustration, title and
            // message with show = true. Any other identifier, or null offerings, stores the flag
            // as shown and publishes a hidden state, so this check is skipped on later launches.
            // The flag is not set on the matching branches.
            viewModelScope.launch(mainDispatcher) {
                val isConfigured = subscriptionRepository.isConfigured.first { it }
                if (!isConfigured) return@launch
                val offerings = subscriptionRepository.offerings
                _oemOfferDialogState.value = when (offerings?.current?.identifier) {
                    "msnotes_fullaccess_lenovo" -> OEMOfferDialogState(
                        true,
                        R.drawable.oem_offer_lenovo_illustration,
                        R.string.lenovo_offer_dialog_title,
                        R.string.lenovo_offer_dialog_message,
                    )
                    "msnotes_fullaccess_motorola" -> OEMOfferDialogState(
                        true,
                        R.drawable.oem_offer_motorola_illustration,
                        R.string.motorola_offer_dialog_title,
                        R.string.motorola_offer_dialog_message,
                    )
                    "msnotes_fullaccess_nec" -> OEMOfferDialogState(
                        true,
                        R.drawable.oem_offer_nec_illustration,
                        R.string.nec_offer_dialog_title,
                        R.string.nec_offer_dialog_message,
                    )
                    "msnotes_fullaccess_tcl" -> OEMOfferDialogState(
                        true,
                        R.drawable.oem_offer_tcl_illustration,
                        R.string.tcl_offer_dialog_title,
                        R.string.tcl_offer_dialog_message,
                    )
                    "msnotes_fullaccess_samsung" -> OEMOfferDialogState(
                        true,
                        R.drawable.oem_offer_samsung_illustration,
                        R.string.samsung_offer_dialog_title,
                        R.string.samsung_offer_dialog_message,
                    )
                    "msnotes_fullaccess_hanvon" -> OEMOfferDialogState(
                        true,
                        R.drawable.oem_offer_hanvon_illustration,
                        R.string.hanvon_offer_dialog_title,
                        R.string.hanvon_offer_dialog_message,
                    )
                    else -> {
                        hasOemOfferDialogBeenShown = true
                        OEMOfferDialogState(false)
                    }
                }
            }
        }

        // Shows the migration prompt at start only when the migration state is already Pending;
        // dismissPaywall is the path that moves a not-completed migration to Pending.
        viewModelScope.launch(mainDispatcher) {
            subscriptionRepository.isConfigured.first { it }
            if (referralRepository.isLenovoReferral() &&
                isLenovoAppInstalled &&
                migrationController.migrationState == MigrationState.Pending
            ) {
                _showLenovoMigration.value = true
            }
        }

        if (!hasBillingUnavailableDialogBeenShown) {
            // Suspends until isBillingUnavailable emits true, then raises the dialog once for this
            // ViewModel instance. If billing never becomes unavailable, the coroutine stays
            // suspended until viewModelScope is cancelled.
            viewModelScope.launch(mainDispatcher) {
                subscriptionRepository.isBillingUnavailable.first { it }
                hasBillingUnavailableDialogBeenShown = true
                _billingUnavailableDialogVisible.value = true
            }
        }
    }

    /**
     * Returns the same listener instance on every access, so callers can register and unregister
     * it consistently.
     */
    val backupRestoreListener: BackupRestoreViewModel.BackupRestoreListener
        get() = listener

    /**
     * The write is dispatched to mainDispatcher, so the flag changes after the launched coroutine
     * runs, not before this call returns; the other dialog methods below behave the same way.
     */
    fun dismissBillingUnavailableDialog() {
        viewModelScope.launch(mainDispatcher) {
            _billingUnavailableDialogVisible.value = false
        }
    }

    fun showDataCollectDialog() {
        viewModelScope.launch(mainDispatcher) {
            _dataCollectVisible.value = true
        }
    }

    fun dismissDataCollectDialog() {
        viewModelScope.launch(mainDispatcher) {
            _dataCollectVisible.value = false
        }
    }

    /**
     * Each call builds a new StateFlow that starts collecting the network LiveData on its first
     * subscriber and keeps it for the lifetime of viewModelScope. It is seeded with the current
     * connection so collectors see a value at once.
     */
    private fun getHasInternetAccess(): StateFlow<Boolean> =
        networkStateRepository.neboNetworkState
            .asFlow()
            .map { it is NeboNetworkState.Connected }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = networkStateRepository.neboNetworkState.value is NeboNetworkState.Connected,
            )

    // --- Side panel ---

    fun toggleSidePanel() {
        _mainScreenState.update { it.copy(isSidePanelOpen = !it.isSidePanelOpen) }
    }

    fun dismissSidePanel() {
        _mainScreenState.update { it.copy(isSidePanelOpen = false) }
    }

    fun openSidePanel() {
        _mainScreenState.update { it.copy(isSidePanelOpen = true) }
    }

    /**
     * The panel's open state follows the layout: entering side-by-side opens it and leaving
     * side-by-side closes it.
     */
    fun onSideBySideChanged(isSideBySide: Boolean) {
        _mainScreenState.update {
            it.copy(
                isSideBySide = isSideBySide,
                isSidePanelOpen = isSideBySide,
            )
        }
    }

    /**
     * Selecting a tab resets any nested destination to that tab's root. Trash shows the Trash
     * content, Settings opens AccountSettings, and every other tab shows Notebooks.
     */
    fun selectTab(tab: SidePanelTab) {
        _mainScreenState.update {
            it.copy(
                selectedTab = tab,
                sidePanelDestination = SidePanelDestination.TabRoot(tab),
                contentScreen = when (tab) {
                    SidePanelTab.Trash -> ContentScreen.Trash
                    SidePanelTab.Settings -> ContentScreen.Settings(SidePanelDestination.AccountSettings)
                    else -> ContentScreen.Notebooks
                },
            )
        }
    }

    /**
     * In side-by-side mode the panel keeps its current open state. Otherwise it is closed so the
     * chosen settings page is visible instead of being covered.
     */
    fun openSettingsCategory(destination: SidePanelDestination) {
        _mainScreenState.update {
            it.copy(
                isSidePanelOpen = if (it.isSideBySide) it.isSidePanelOpen else false,
                selectedTab = SidePanelTab.Settings,
                sidePanelDestination = SidePanelDestination.TabRoot(SidePanelTab.Settings),
                contentScreen = ContentScreen.Settings(destination),
            )
        }
    }

    /**
     * Only the panel destination changes; the selected tab and content screen stay, so
     * navigateBackToTabRoot can return to the root of the same tab.
     */
    fun navigateToNested(destination: SidePanelDestination) {
        _mainScreenState.update {
            it.copy(sidePanelDestination = destination)
        }
    }

    fun navigateBackToTabRoot() {
        _mainScreenState.update {
            it.copy(sidePanelDestination = SidePanelDestination.TabRoot(it.selectedTab))
        }
    }

    // --- Backup reminder ---

    fun shouldShowBackupReminder(): Boolean {
        // Every condition must hold for the reminder: feature access to CloudSync, the reminder
        // not yet discovered, more than 5 sessions, more than 1 page and no cloud provider.
        // Example: with 6 sessions and 2 pages the result depends only on hasCloudProvider; with 5
        // sessions it is false.
        if (!profileManager.hasFeatureAccess(Feature.CloudSync)) return false
        if (with(NewFeatureVisibilityHelper) { application.hasFeatureBeenDiscovered(NewFeatureVisibilityHelper.Key.BACKUP_REMINDER) }
        ) return false
        if (sessionManager.sessionCount <= 5) return false
        if (libraryRepository.getPageCount() <= 1) return false
        return !libraryRepository.hasCloudProvider
    }

    // --- Discoverability ---

    fun dismissCurrentTooltip() {
        // Maps the current unfiltered tooltip back to its feature and marks it discovered. A null
        // tooltip, or one that no GridDiscoverableFeature matches, does nothing.
        viewModelScope.launch(mainDispatcher) {
            val tooltipState = _discoveryTooltip.value
            if (tooltipState != null) {
                val feature = GridDiscoverableFeature.fromTooltipState(tooltipState)
                if (feature != null) {
                    discoverabilityManager?.discover(feature)
                }
            }
        }
    }

    fun discover(feature: IDiscoverableFeature) {
        // Runs on ioDispatcher, unlike dismissCurrentTooltip, which calls the same discover on
        // mainDispatcher.
        viewModelScope.launch(ioDispatcher) {
            discoverabilityManager?.discover(feature)
        }
    }

    // --- Paywall / premium ---

    suspend fun updatePremiumStatus() {
        // The two calls run one after the other, so the profile update starts only after the
        // subscription status fetch returns.
        subscriptionRepository.fetchSubscriptionStatus()
        profileManager.updateUserProfile()
    }

    /**
     * Uses viewModelScope's default dispatcher. The paywall is cleared first, then premium status
     * is refreshed before the filter is asked, so the pre-rating decision runs with the purchase
     * already applied.
     */
    fun onPurchased() {
        viewModelScope.launch {
            _paywallOrigin.value = null
            updatePremiumStatus()
            val shouldShow = preRatingFilter.requestPreRatingFilterAfterPurchase()
            _showPreRating.value = PreRatingFilterState(shouldShow, PreRatingOrigin.PaywallPurchase.origin)
        }
    }

    /**
     * Replaces the renewal dialog with the paywall; both values are set in the same coroutine, so
     * the modal suppression of tooltips stays true across the switch.
     */
    fun onRenewalOfferCtaClicked() {
        viewModelScope.launch(mainDispatcher) {
            _renewalOfferDialogVisible.value = false
            _paywallOrigin.value = PaywallOrigin.RenewalOffer.value
        }
    }

    fun dismissRenewalOfferDialog() {
        viewModelScope.launch(mainDispatcher) {
            _renewalOfferDialogVisible.value = false
        }
    }

    fun showPaywall(origin: PaywallOrigin) {
        viewModelScope.launch(mainDispatcher) {
            _paywallOrigin.value = origin.value
        }
    }

    /**
     * After the paywall closes, the migration prompt may follow; see launchLenovoMigrationIfNeeded
     * for its conditions.
     */
    fun dismissPaywall() {
        viewModelScope.launch(mainDispatcher) {
            _paywallOrigin.value = null
            launchLenovoMigrationIfNeeded()
        }
    }

    /**
     * Any state other than Completed qualifies, so a migration not yet started is marked pending
     * here. The flag write is moved to mainDispatcher because this suspend function can be called
     * from any context.
     */
    private suspend fun launchLenovoMigrationIfNeeded() {
        if (referralRepository.isLenovoReferral() &&
            isLenovoAppInstalled &&
            migrationController.migrationState != MigrationState.Completed
        ) {
            migrationController.markMigrationPending()
            withContext(mainDispatcher) {
                _showLenovoMigration.value = true
            }
        }
    }

    /**
     * Marking the migration completed stops both the init check, which needs Pending, and
     * launchLenovoMigrationIfNeeded, which needs not Completed, from showing it again.
     */
    fun onLenovoMigrationDismissed() {
        viewModelScope.launch(mainDispatcher) {
            _showLenovoMigration.value = false
            migrationController.markMigrationCompleted()
        }
    }

    /**
     * The filter decides whether to show the prompt; a false result still replaces the state, so
     * the prompt is hidden, with SessionThreshold as its origin.
     */
    fun requestPreRatingFilterAfterClosingANote() {
        viewModelScope.launch {
            val shouldShowPreRating = preRatingFilter.requestPreRatingFilterAfterClosingANote()
            _showPreRating.value = PreRatingFilterState(
                shouldShowPreRating,
                PreRatingOrigin.SessionThreshold.origin,
            )
        }
    }

    /**
     * The prompt is hidden before the action is saved, so the UI closes at once even while the
     * save is still suspended; the two other answers below follow the same order.
     */
    fun preRatingLoveIt() {
        viewModelScope.launch {
            _showPreRating.value = PreRatingFilterState(false)
            preRatingFilter.savePreFilterAction(PreRatingFilterAction.LOVE_IT)
        }
    }

    fun preRatingFilterNeedsWork() {
        viewModelScope.launch {
            _showPreRating.value = PreRatingFilterState(false)
            preRatingFilter.savePreFilterAction(PreRatingFilterAction.NEEDS_REWORK)
        }
    }

    fun dismissPreRating() {
        viewModelScope.launch {
            _showPreRating.value = PreRatingFilterState(false)
            preRatingFilter.savePreFilterAction(PreRatingFilterAction.LATER)
        }
    }

    fun saveCorruptPage() {
        // Runs on ioDispatcher, so the save does not run on the main thread.
        viewModelScope.launch(ioDispatcher) {
            preRatingFilter.saveCorruptedPage()
        }
    }

    /**
     * Hides the dialog and starts the OEM offer on main, then logs on ioDispatcher and asks the
     * timer manager to block sync events for 30_000 ms, that is 30 seconds, if the premium initial
     * sync is still running.
     */
    fun onOEMOfferDismissed() {
        viewModelScope.launch(mainDispatcher) {
            _oemOfferDialogState.value = OEMOfferDialogState(false)
            subscriptionRepository.startOEMOffer()
            withContext(ioDispatcher) {
                technicalLogger?.logTrace("MainViewModel: OEM offer dialog dismissed, block sync events for 30 seconds if premium initial sync is still running")
                autoSyncTimerManager.blockSyncEventsIfPremiumInitialSyncRunning(pausePeriodMs = 30_000L)
            }
        }
    }

    companion object {
        private const val PREF_PAYWALL_AFTER_ONBOARDING_SHOWN_KEY = "PREF_PAYWALL_AFTER_ONBOARDING_SHOWN_KEY"

        @VisibleForTesting
        internal const val PREF_OEM_OFFER_DIALOG_BEEN_SHOWN_KEY = "PREF_OEM_OFFER_DIALOG_BEEN_SHOWN_KEY"

        @VisibleForTesting
        internal const val PREF_RENEWAL_OFFER_DIALOG_SHOWN_WINDOW_KEY =
            "PREF_RENEWAL_OFFER_DIALOG_SHOWN_WINDOW_KEY"

        /**
         * Every provider cast with as throws ClassCastException when the Application does not
         * implement that interface. The referral and migration providers use as?, so a missing one
         * makes requireNotNull throw IllegalArgumentException instead.
         */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val app = requireApplication()
                val provider = app as DiscoverabilityManager.Provider
                val discoverabilityManager = provider.provideGridDiscoverabilityManager()
                val referralRepository =
                    (app as? IInstallReferralRepository.Provider)?.provideInstallReferralRepository()
                val migrationController =
                    (app as? ILenovoMigrationController.Provider)?.provideLenovoMigrationController()
                // getPackageInfo throws when the package is not installed; runCatching turns that
                // into false and a successful lookup into true.
                val isLenovoAppInstalled = runCatching {
                    app.packageManager.getPackageInfo("com.evtatec.nebo.lenovo", 0)
                }.isSuccess
                MainViewModel(
                    application = app,
                    sessionManager = (app as UserSessionManager.Provider).provideUserSessionManager(),
                    libraryRepository = (app as LibraryRepository.Provider).provideLibraryRepository(),
                    autoSyncTimerManager = (app as IAutoSyncTimerManager.Provider).provideAutoSyncTimerManager(),
                    profileManager = (app as UserProfileManager.Provider).provideUserProfileManager(),
                    subscriptionRepository = (app as ISubscriptionRepository.Provider).provideSubscriptionRepository(),
                    networkStateRepository = (app as NeboNetworkStateRepositoryProvider).provideNeboNetworkStateRepository(),
                    discoverabilityManager = discoverabilityManager,
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(app),
                    technicalLogger = (app as TechnicalLoggerProvider).provideTechnicalLogger(),
                    preRatingFilter = (app as PreRatingFilter.Provider).providePreRatingFilter(),
                    referralRepository = requireNotNull(referralRepository),
                    migrationController = requireNotNull(migrationController),
                    isLenovoAppInstalled = isLenovoAppInstalled,
                )
            }
        }
    }
}
