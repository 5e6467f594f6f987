/*
 * Maps app milestones to Adjust event tokens and sends the matching token only while Adjust is
 * enabled, so disabled tracking drops events silently.
 */
package com.evtatec.nebo.analytics.adjust

import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.evtatec.nebo.analytics.AnalyticsEvent

enum class NeboAdjustEvent(override val key: String) : AnalyticsEvent {
    Login("ftf4b6"),
    OnboardingBegin("ku9f57"),
    PurchaseScreen("wbcyp6"),
    FullPack("bwa8t8"),
    LanguageScreen("psfppr"),
    OnboardingEnd("u15ob4");

    private fun logInternal() {
        if (Adjust.isEnabled()) {
            Adjust.trackEvent(AdjustEvent(key))
        }
    }

    override fun log(extra: Bundle) {
        logInternal()
    }

    /**
     * Both log overloads ignore their extras, and this builder lambda is never invoked.
     */
    override fun log(extraDelegate: Bundle.() -> Unit) {
        logInternal()
    }
}
