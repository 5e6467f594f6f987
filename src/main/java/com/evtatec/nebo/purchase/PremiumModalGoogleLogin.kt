package com.evtatec.nebo.purchase

import com.evtatec.nebo.analytics.firebase.LoginOrigin

/**
 * Starts Google sign-in from the premium modal.
 */
internal suspend fun premiumModalGoogleLogin(paywallViewModel: PaywallViewModel, credential: String): Boolean {
    // Tags the login with the premium modal origin and returns the view model's result.
    return paywallViewModel.startNativeLoginWithGoogle(credential, LoginOrigin.PremiumModal.value)
}
