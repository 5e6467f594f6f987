// Stand-in for RevenueCat's paywall UI (see ../Paywall.kt): the callback that resumes a purchase.
package com.revenuecat.purchases.ui.revenuecatui.utils

fun interface Resumable {
    operator fun invoke(shouldProceed: Boolean)
}
