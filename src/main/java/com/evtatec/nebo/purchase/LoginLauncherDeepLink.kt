package com.evtatec.nebo.purchase

import android.net.Uri

/**
 * Passes the deep link returned by the login launcher to the view model for SSO handling.
 */
internal fun handleLoginLauncherDeepLink(paywallViewModel: PaywallViewModel, deepLinkUri: Uri) {
    // Every returned link is forwarded, and the view model decides whether it is an SSO login.
    paywallViewModel.handlePotentialSSOLogin(deepLinkUri)
}
