/*
 * Firebase analytics events, each carrying the key under which it is reported. Both log overloads
 * end in AnalyticsController.logAnalytics: the lambda form builds a fresh Bundle, fills it, and
 * passes it to the Bundle form. FreemiumModalDisplay and premiumModal share the key premium_modal,
 * so both report the same event name.
 */
package com.evtatec.nebo.analytics.firebase

import android.os.Bundle
import com.evtatec.nebo.analytics.AnalyticsController
import com.evtatec.nebo.analytics.AnalyticsEvent

enum class NeboFirebaseEvent(override val key: String): AnalyticsEvent {
    PaymentComplete("payment_complete"),
    TutorialBegin("tutorial_begin"),
    TutorialWelcome("tutorial_welcome"),
    TutorialLanguageScreen("tutorial_language_screen"),
    TutorialPurchaseScreen("tutorial_purchase_screen"),
    TutorialEnd("tutorial_complete"),
    Login("login"),
    PreRatingDisplay("pre_rating_display"),
    PreRatingChoice("pre_rating_choice"),
    ShareFeedbackModal("share_feedback_modal"),
    CrossSellDisplay("cross_sell_display"),
    CrossSellChoice("cross_sell_choice"),
    FreemiumModalDisplay("premium_modal"),
    premiumModal("premium_modal"),
    PaywallModalDisplay("pay_modal"),
    PaywallModalDismissed("pay_modal_dismissed"),
    PurchaseConfirmation("purchase_confirmation"),
    aiOnboardingDisplay("ai_onboarding_display"),
    aiOnboardingStart("ai_onboarding_start"),
    aiExplain("ai_explain"),
    aiSummarize("ai_summarize"),
    aiQuizStart("ai_quiz_start"),
    aiQuizHide("ai_quiz_hide"),
    aiQuizCompleted("ai_quiz_completed"),
    CropImage("crop_image"),
    PdfOptimization("pdf_optimisation"),
    SpenQuickToolOpen("spen_quick_tool_open"),
    SpenQuickToolAction("spen_quick_tool_action"),
    syncFailed("sync_failed");

    override fun log(extra: Bundle) {
        AnalyticsController.logAnalytics(key, extra)
    }

    /**
     * The default empty lambda comes from AnalyticsEvent, so a plain log() call sends an empty
     * Bundle under the key.
     */
    override fun log(extraDelegate: Bundle.() -> Unit) {
        val extra = Bundle()
        extraDelegate(extra)
        log(extra)
    }
}
