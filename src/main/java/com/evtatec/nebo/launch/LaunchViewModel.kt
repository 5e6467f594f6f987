/*
 * Drives the app's launch flow by deciding which startup screen to show next and publishing it,
 * together with connectivity, as a single UI state. updateStep reads persisted flags from
 * launchState plus the in-memory seen-flags and picks the first matching step. Each user action
 * updates those flags or stored state and then calls updateStep again. A subscription
 * configuration worker is enqueued once at start and again on every later connectivity change.
 */
package com.evtatec.nebo.launch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import com.evtatec.nebo.dms.core.ContentInitializer
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.migration.IInstallReferralRepository
import com.evtatec.nebo.purchase.ISubscriptionRepository
import com.evtatec.nebo.purchase.SubscriptionConfigurationWorker
import com.evtatec.nebo.whatsnew.ApplicationState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class LaunchViewModel constructor(
    private val launchState: ILaunchStateProvider,
    private val subscriptionRepository: ISubscriptionRepository,
    private val contentInitializer: ContentInitializer,
    private val initialCollectionName: String,
    private val initialFolderName: String,
    private val initialFolderColor: Int,
    private val initialNotebookName: String,
    private val initialNotebookColor: Int,
    private val enableAnalytics: Boolean = true,
    private val networkStateRepository: NeboNetworkStateRepository,
    private val applicationVersion: String?,
    private val workManager: WorkManager,
    private val referralRepository: IInstallReferralRepository,
    private val isNeboForLenovoInstalled: Boolean,
    private val logger: TechnicalLogger? = null,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * A single StateFlow shared in viewModelScope; until the network source emits, its value is
     * false.
     */
    private val hasInternetAccess: StateFlow<Boolean> =
        networkStateRepository.neboNetworkState.asFlow()
            .map { it is NeboNetworkState.Connected }
            .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Pairs the current launch step with connectivity, which uiState recombines whenever either
     * one changes.
     */
    data class LaunchScreenUIState(val step: LaunchStep, val hasInternetAccess: Boolean)

    /**
     * Declaration order has no effect; priority comes from the when chain in updateStep.
     */
    enum class LaunchStep {
        SplashScreen,
        PlsMigration,
        LenovoWelcome,
        OnboardingSlides,
        MandatoryLoginEnterprise,
        Language,
        InitContent,
        App
    }

    /**
     * Only seeds uiState's initial value and appears in the trace log.
     */
    private var currentStep = LaunchStep.SplashScreen
    private var isFreshInstall = false
    private var hasSeenSlides = false
    private var hasSeenWelcome = false

    /**
     * The referral check depends on resolveReferral, which updateStep awaits on the IO dispatcher
     * before it reads this property.
     */
    private val shouldShowLenovoWelcome: Boolean
        get() = launchState.isOnBoardingNeeded && referralRepository.isLenovoReferral() &&
            isNeboForLenovoInstalled && !hasSeenWelcome

    /**
     * Indicate if app initialize its content.
     */
    private var isInitializingContent = false

    /**
     * Onboarding slides count for analytics.
     */
    private var seenSlidesCount = 0

    /**
     * Written only at the end of updateStep, on mainDispatcher.
     */
    private val step = MutableStateFlow(LaunchStep.SplashScreen)

    /**
     * Get ui state. It combine network state and launch step.
     */
    val uiState = combine(step, hasInternetAccess) { launchStep, hasInternetAccess ->
        LaunchScreenUIState(launchStep, hasInternetAccess)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, LaunchScreenUIState(currentStep, true))

    init {
        launchState.run {
            // A missing stored version counts as a fresh install; updateStep stores the version
            // once the flow reaches App, so later launches are not fresh.
            isFreshInstall = applicationState.storedVersion == null
            if (isFreshInstall) {
                // Record the current "What's New" number on fresh install.
                applicationState.whatsNewNumber = ApplicationState.WHATS_NEW_NUMBER
            }
        }
        // Set access internet property before start a first subscription worker.
        viewModelScope.launch {
            // Once this coroutine starts, the log write and the first enqueue finish even if
            // viewModelScope is cancelled in the meantime.
            withContext(NonCancellable) {
                // Logs whatever value the flow holds right now, which is still false if the
                // network source hasn't emitted yet.
                hasInternetAccess.value.let { logger?.setKeyValue("hasInternetAccess", it.toString()) }
                enqueueSubscriptionConfigurationWork()
            }
        }
        // Observing internet state changes to start subscription worker.
        viewModelScope.launch {
            // The null start makes the first collected value only record the state, because the
            // coroutine above already enqueued the initial worker.
            var previousNetworkState: Boolean? = null
            hasInternetAccess.collect {
                // For example, false then true enqueues one more worker; StateFlow never re-emits
                // an equal value, so repeats of the same state do nothing.
                if (previousNetworkState != null && previousNetworkState != it) {
                    // Set new state.
                    logger?.setKeyValue("hasInternetAccess", it.toString())
                    // Each time we have a new state of internet we enqueue
                    // a subscription configuration worker.
                    enqueueSubscriptionConfigurationWork()
                }
                previousNetworkState = it
            }
        }
        viewModelScope.launch {
            updateStep()
        }
    }

    /**
     * Each call builds a new, non-unique one-time request, so repeated calls can queue several
     * workers.
     */
    fun enqueueSubscriptionConfigurationWork() {
        val subscriptionWorkRequest: WorkRequest = OneTimeWorkRequestBuilder<SubscriptionConfigurationWorker>()
            .build()
        workManager.enqueue(subscriptionWorkRequest)
    }

    /**
     * Calculate next step from user properties
     */
    private suspend fun updateStep() {
        launchState.run {
            val isLoggedIn = isLoggedIn
            // The referral is resolved only when the other three Lenovo-welcome conditions already
            // hold.
            if (isOnBoardingNeeded && isNeboForLenovoInstalled && !hasSeenWelcome) {
                // Resolve the install referral before choosing the next step.
                withContext(ioDispatcher) { referralRepository.resolveReferral() }
            }
            // The first true branch wins. For example, with a pending PLS migration and a required
            // enterprise login, PlsMigration is chosen.
            val nextStep = when {
                requiresPLSMigration -> LaunchStep.PlsMigration
                isInitializingContent -> LaunchStep.InitContent
                isEnterpriseMandatoryLoginNeeded && !isLoggedIn -> LaunchStep.MandatoryLoginEnterprise
                shouldShowLenovoWelcome -> LaunchStep.LenovoWelcome
                isOnBoardingNeeded && !hasSeenSlides -> LaunchStep.OnboardingSlides
                // After the slides, the language choice follows; languageSelected then creates
                // content, which is what ends onboarding.
                isOnBoardingNeeded && hasSeenSlides -> LaunchStep.Language
                else -> LaunchStep.App
            }
            logger?.logTrace("updateStep: currentStep=$currentStep, nextStep=${step.value}")
            withContext(ioDispatcher) {
                if (isFreshInstall && nextStep == LaunchStep.App) {
                    // Store the current version once a fresh install reaches the app.
                    applicationState.storedVersion = applicationVersion
                }
                // TutorialEnd is logged only when a non-splash screen hands over to App. For
                // example, Language to App logs count=3 after the CTA on page index 2, while a
                // direct SplashScreen to App logs nothing.
                if (enableAnalytics &&
                    nextStep != step.value &&
                    step.value != LaunchStep.SplashScreen &&
                    nextStep == LaunchStep.App
                ) {
                    NeboFirebaseEvent.TutorialEnd.log {
                        putString("count", "$seenSlidesCount")
                    }
                }
            }
            // Publishing on the main dispatcher keeps every write to step on one thread.
            withContext(mainDispatcher) { step.value = nextStep }
        }
    }

    /**
     * Start the user's free trial, then recompute the launch step.
     */
    fun startFreeTrial() {
        viewModelScope.launch {
            subscriptionRepository.startFreeTrial()
            updateStep()
        }
    }

    fun languageSelected(selectedLanguageKey: String) {
        viewModelScope.launch {
            // Setting this flag first makes the next updateStep show InitContent, unless a PLS
            // migration outranks it.
            isInitializingContent = true
            updateStep()
            // This call's own updateStep still sees the flag set, so the step stays InitContent
            // until the flag is cleared and updateStep runs again.
            createInitialContent(selectedLanguageKey)
            isInitializingContent = false
            updateStep()
        }
    }

    fun plsMigrationEnded() {
        viewModelScope.launch {
            withContext(ioDispatcher) {
                // The flag is persisted before updateStep so the recomputation reads it.
                launchState.applicationState.isPLSMigrationDone = true
            }
            updateStep()
        }
    }

    /**
     * Invoked when the mandatory organisation login succeeded.
     */
    fun mandatoryLoginEnded() {
        viewModelScope.launch {
            updateStep()
        }
    }

    fun lenovoWelcomeContinue() {
        viewModelScope.launch(mainDispatcher) {
            // Setting both flags skips the Lenovo welcome and the slides. startFreeTrial then
            // recomputes the step after the trial call returns.
            hasSeenWelcome = true
            hasSeenSlides = true
            startFreeTrial()
        }
    }

    private suspend fun createInitialContent(selectedLanguageKey: String) {
        withContext(ioDispatcher) {
            contentInitializer.createInitialNotebook(
                initialCollectionName,
                initialFolderName,
                initialFolderColor,
                initialNotebookName,
                initialNotebookColor,
                selectedLanguageKey
            )?.let {
                // Onboarding is marked done only when a notebook was created; on null it is not
                // marked, so onboarding stays unresolved.
                launchState.setOnBoardingNotNeeded()
            }
        }
        updateStep()
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Invoked when onboarding CTA is clicked.
     * @param pageIndex Index of the current onboarding slide.
     */
    fun onboardingCtaClicked(pageIndex: Int) {
        // pageIndex is zero-based, so index 2 records 3 seen slides. startFreeTrial launches its
        // own coroutine, so the updateStep here runs without waiting for the trial, and the trial
        // coroutine calls updateStep again afterwards.
        viewModelScope.launch(mainDispatcher) {
            hasSeenSlides = true
            seenSlidesCount = pageIndex + 1
            startFreeTrial()
            updateStep()
        }
    }

}
