/*
 * Runs an onboarding flow over a fixed, non-empty list of screens and publishes snapshots of it
 * through two LiveData streams: one for navigation and one for privacy-policy and analytics
 * consent. The navigation methods change the index, the selected language and the confirmation
 * flag synchronously inside updateScreenState, which then posts a fresh OnboardingState on
 * mainDispatcher. Once a language is both selected and confirmed the flow is finished, and every
 * navigation method returns early after that. Consent state is read from SharedPreferences and
 * AnalyticsController and is re-posted after each consent change. Analytics events go through a
 * once-per-key filter, and purchase and price calls pass straight to PurchaseController.
 */
package com.evtatec.nebo.onboarding

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evtatec.nebo.account.Feature
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.analytics.AnalyticsController
import com.evtatec.nebo.analytics.AnalyticsEvent
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent
import com.evtatec.nebo.freemium.InAppProduct
import com.evtatec.nebo.freemium.PromotionController
import com.evtatec.nebo.freemium.PromotionController.PromotionalPeriod
import com.evtatec.nebo.freemium.PurchaseController
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * enableAnalytics gates every event this class logs, and mainDispatcher runs the init and
 * navigation posts, while the consent posts use the default dispatcher of viewModelScope.
 */
class OnboardingViewModel(
    private val screens: List<OnboardingScreen>,
    private val userProfileManager: UserProfileManager,
    private val purchaseController: PurchaseController,
    private val promotionController: PromotionController,
    private val sharedPreferences: SharedPreferences,
    private val enableAnalytics: Boolean = true,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewModel() {
    /**
     * Indexes into screens; forward moves coerce it to at most the last index.
     */
    private var currentScreenIndex = 0
    private var languageSelectionConfirmed = false
    private var selectedLanguage: String? = null

    /**
     * Keys of events already logged, held in memory only, so a new instance can log the same keys
     * again.
     */
    private val loggedEvents = mutableListOf<String>()

    private val _legalRequirementsState = MutableLiveData(LegalRequirementsState())

    val legalRequirementsState: LiveData<LegalRequirementsState> = _legalRequirementsState

    private val _state = MutableLiveData(OnboardingState())

    val state: LiveData<OnboardingState> = _state

    init {
        // The getters read screens[currentScreenIndex], so an empty list would fail there; it is
        // rejected up front instead.
        if (screens.isEmpty()) {
            throw IllegalArgumentException("At least 1 onboarding screen is required")
        }
        // Until this coroutine runs, both LiveData streams hold default-constructed states.
        viewModelScope.launch(mainDispatcher) {
            _legalRequirementsState.value = LegalRequirementsState(
                isPrivacyPolicyAccepted = isPrivacyPolicyAccepted,
                isAnalyticsAcceptanceRequested = isAnalyticsAcceptanceRequested
            )

            _state.value = OnboardingState(
                screens = screens,
                currentIndex = currentScreenIndex,
                unlockedScreenCount = unlockedScreenCount,
                canGoForward = canGoForward,
                isFinished = isFinished
            )

            // Log the tutorial start and the first screen when analytics are already enabled.
            if (currentScreenIndex == 0 && AnalyticsController.isAnalyticsEnabled()) {
                // If analytics is off at this point, setAnalyticsAcceptance(true) logs these same
                // events later, and loggedEvents stops either path from logging them twice.
                logAnalyticsUniqueEvent(NeboFirebaseEvent.TutorialBegin)
                logAnalyticsUniqueEvent(screens[currentScreenIndex].analyticsEvent)
            }
        }
    }

    /**
     * An explanation screen can always go forward and the language screen only until the flow is
     * finished; any other screen type throws.
     */
    private val canGoForward: Boolean
        get() = when (screens[currentScreenIndex]) {
            is OnboardingScreen.ExplanationScreen -> true
            is OnboardingScreen.LanguageSelection -> !isFinished
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Equals the full screen count, so any index below screens.size counts as reachable.
     */
    private val unlockedScreenCount: Int
        get() = screens.size

    /**
     * Selecting a language alone does not finish the flow; goToNextScreen must confirm it.
     */
    private val isFinished
        get() = selectedLanguage != null && languageSelectionConfirmed

    /**
     * The mutation runs before the coroutine, so a call made right afterwards already sees the new
     * values even though the LiveData post comes later.
     */
    private fun updateScreenState(updateLogic: () -> Unit) {
        updateLogic()

        viewModelScope.launch(mainDispatcher) {
            if (enableAnalytics && isFinished) {
                // Logged directly rather than through the once-per-key filter; since every
                // navigation method returns early once finished, this fires only on the update
                // that finishes the flow.
                NeboFirebaseEvent.TutorialEnd.log()
            }
            _state.value = OnboardingState(
                screens = screens,
                currentIndex = currentScreenIndex,
                unlockedScreenCount = unlockedScreenCount,
                canGoForward = canGoForward,
                isFinished = isFinished,
                selectedLanguageKey = selectedLanguage
            )
        }

    }

    fun goToScreen(index: Int) {
        if (isFinished) {
            return
        }
        when (index) {
            currentScreenIndex -> return
            // Adjacent indices go through goToNextScreen and goToPreviousScreen so that their
            // confirmation and canGoForward rules apply, while farther jumps skip those rules; for
            // example, from 0, goToScreen(1) becomes goToNextScreen().
            currentScreenIndex + 1 -> return goToNextScreen()
            currentScreenIndex - 1 -> return goToPreviousScreen()
            else -> {
                if (index < unlockedScreenCount) {
                    updateScreenState {
                        currentScreenIndex = index
                        sendScreenUpdateAnalytics()
                    }
                }
            }
        }
    }

    fun goToNextScreen() {
        // A pending selection is confirmed here, which finishes the flow; with two screens at
        // index 1 and "en" selected, the index stays coerced to 1, isFinished turns true and
        // TutorialEnd is logged, with no screen event.
        if (selectedLanguage != null && !languageSelectionConfirmed) {
            updateScreenState {
                languageSelectionConfirmed = true
                currentScreenIndex = (currentScreenIndex + 1).coerceIn(0, unlockedScreenCount - 1)
            }
            return
        }
        // Otherwise advance only from a screen before the last, while not finished and when the
        // current screen allows it.
        if (currentScreenIndex < unlockedScreenCount - 1 && !isFinished && canGoForward) {
            updateScreenState {
                currentScreenIndex = (currentScreenIndex + 1).coerceIn(0, unlockedScreenCount - 1)
                sendScreenUpdateAnalytics()
            }
        }
    }

    fun goToPreviousScreen() {
        // Backward moves log no screen event.
        if (isFinished || currentScreenIndex == 0) {
            return
        }
        updateScreenState {
            currentScreenIndex = (currentScreenIndex - 1).coerceAtLeast(0)
        }
    }

    private fun sendScreenUpdateAnalytics() {
        logAnalyticsUniqueEvent(screens[currentScreenIndex].analyticsEvent)
    }

    /**
     * A later call replaces an earlier choice; the index does not move and nothing is confirmed.
     */
    fun languageSelected(languageKey: String) {
        if (isFinished) {
            return
        }
        updateScreenState {
            selectedLanguage = languageKey
        }
    }

    /**
     * These calls pass straight to PurchaseController, fixed to the unlimited-pages product or its
     * reference price.
     */
    suspend fun purchase(activity: Activity) =
        purchaseController.purchase(InAppProduct.UnlimitedPages, activity)

    suspend fun getUnlimitedPagesFormattedPrice() =
        purchaseController.getFormattedPrice(InAppProduct.UnlimitedPages)

    suspend fun getFormattedReferencePrice() =
        purchaseController.getFormattedPrice(InAppProduct.ReferencePrice)

    fun hasFeatureAccess(feature: Feature) = userProfileManager.hasFeatureAccess(feature)

    fun logAnalyticsUniqueEvent(
        event: AnalyticsEvent?,
        extra: Bundle = Bundle()
    ) {
        // Null events are ignored, and extra is used only the first time a key is logged.
        if (enableAnalytics && event != null && !loggedEvents.contains(event.key)) {
            event.log(extra)
            loggedEvents.add(event.key)
        }
    }

    private val isPrivacyPolicyAccepted: Boolean
        get() {
            val privacyPolicyVersionKey = PRIVACY_POLICY_TEXT_VERSION_KEY
            val currentVersion = PRIVACY_POLICY_TEXT_VERSION
            val preferences = sharedPreferences
            // A missing key reads as -1 and never matches, and raising PRIVACY_POLICY_TEXT_VERSION
            // would make earlier acceptances read as not accepted.
            return preferences.getInt(privacyPolicyVersionKey, -1) == currentVersion
        }

    fun acceptPrivacyPolicy() {
        val sharedPreferences = this.sharedPreferences
        sharedPreferences.edit().apply {
            putInt(PRIVACY_POLICY_TEXT_VERSION_KEY, PRIVACY_POLICY_TEXT_VERSION) // accepting the privacy policy
            // apply() writes to disk in the background but updates the in-memory preferences at
            // once, so the read in the coroutine below sees the new version.
            apply()
        }
        viewModelScope.launch {
            _legalRequirementsState.value = LegalRequirementsState(
                isPrivacyPolicyAccepted = isPrivacyPolicyAccepted,
                isAnalyticsAcceptanceRequested = isAnalyticsAcceptanceRequested
            )
        }
    }

    private val isAnalyticsAcceptanceRequested: Boolean
        get() {
            // True once the user has chosen settings, or when neither analytics nor crash logging
            // is available.
            return if (AnalyticsController.hasUserPersonalizedSettings()) {
                true
            } else {
                !AnalyticsController.isAnalyticsAvailable() && !AnalyticsController.isCrashlogAvailable()
            }
        }

    /**
     * All three flags get the same value and settings are marked personalized, so
     * isAnalyticsAcceptanceRequested reads true afterwards.
     */
    fun setAnalyticsAcceptance(accepted: Boolean) {
        AnalyticsController.setCrashlogEnabled(accepted)
        AnalyticsController.setAnalyticsEnabled(accepted)
        AnalyticsController.setUserConsent(accepted)
        AnalyticsController.setUserPersonalizedSettings(true)
        if (accepted) { // Log the tutorial start and the current screen once the user accepts analytics
            logAnalyticsUniqueEvent(NeboFirebaseEvent.TutorialBegin)
            logAnalyticsUniqueEvent(screens[currentScreenIndex].analyticsEvent)
        }

        viewModelScope.launch {
            _legalRequirementsState.value = LegalRequirementsState(
                isPrivacyPolicyAccepted = isPrivacyPolicyAccepted,
                isAnalyticsAcceptanceRequested = isAnalyticsAcceptanceRequested
            )
        }
    }

    companion object {
        private const val PRIVACY_POLICY_TEXT_VERSION_KEY = "PrivacyPolicyTextVersion"
        private const val PRIVACY_POLICY_TEXT_VERSION = 1

        /**
         * Three periods map to the same screen, and any other period maps to Paywall.
         */
        fun paywallScreenFromPeriod(period: PromotionalPeriod): OnboardingScreen = when (period) {
            PromotionalPeriod.BEFORE -> OnboardingScreen.JanuaryBtSPaywall
            PromotionalPeriod.DAY -> OnboardingScreen.JanuaryBtSPaywall
            PromotionalPeriod.AFTER -> OnboardingScreen.JanuaryBtSPaywall
            else -> OnboardingScreen.Paywall
        }
    }
}
