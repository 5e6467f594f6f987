/*
 * Builds OnboardingViewModel from the Application in CreationExtras, which must implement the
 * user-profile, purchase and promotion provider interfaces, since the casts fail otherwise. The
 * screen list always has two entries: first a paywall chosen by promotional period when the user
 * lacks unlimited pages, or else Welcome, and then LanguageSelection. Preferences come from the
 * default shared preferences of the application.
 */
package com.evtatec.nebo.onboarding

import android.preference.PreferenceManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.evtatec.android.utils.requireApplication
import com.evtatec.nebo.account.Feature
import com.evtatec.nebo.account.UserProfileManager
import com.evtatec.nebo.freemium.PromotionController
import com.evtatec.nebo.freemium.PurchaseController

class OnboardingViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        if (modelClass.isAssignableFrom(OnboardingViewModel::class.java)) {
            val application = extras.requireApplication()
            val userProfileManager =
                (application as UserProfileManager.Provider).provideUserProfileManager()
            val purchaseController =
                (application as PurchaseController.Provider).providePurchaseController()
            val promotionController =
                (application as PromotionController.Provider).providePromotionController()
            val preferences = PreferenceManager.getDefaultSharedPreferences(application)
            val screens = mutableListOf<OnboardingScreen>()

            // Only users without unlimited-pages access query the promotion period.
            if (!userProfileManager.hasFeatureAccess(Feature.UnlimitedPages)) {
                val promoPeriod = promotionController.promotionalCampaignPeriod()
                screens += OnboardingViewModel.paywallScreenFromPeriod(promoPeriod)
            } else {
                screens += OnboardingScreen.Welcome
            }
            // Always last, so confirming a language here finishes the flow.
            screens += OnboardingScreen.LanguageSelection

            @Suppress("UNCHECKED_CAST")
            return OnboardingViewModel(
                screens,
                userProfileManager,
                purchaseController,
                promotionController,
                preferences
            ) as T
        }
        // Any other requested class is rejected.
        throw IllegalArgumentException("Unknown ViewModel $modelClass")
    }
}
