/*
 * Awaits the purchase-initiated callback, then passes its Boolean result to resume.
 */
package com.evtatec.nebo.purchase

import com.revenuecat.purchases.ui.revenuecatui.utils.Resumable

suspend fun onPurchasePackageInitiated(onPurchaseInitiated: suspend () -> Boolean, resume: Resumable) {
    val resumed = onPurchaseInitiated.invoke()
    resume.invoke(resumed)
}
