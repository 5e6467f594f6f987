/*
 * Defines the fixed set of onboarding screens as a sealed hierarchy. Explanation pages carry
 * drawable and string resource ids plus an optional analytics event. Promotional paywalls add text
 * and button style ids. The language picker carries only its event. Explanation screens are saved
 * into a Bundle by their heading string id alone and restored by matching that id back to a
 * singleton, so each such screen's heading id works as its key and must stay distinct.
 */
package com.evtatec.nebo.onboarding

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.annotation.StyleRes
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent.TutorialLanguageScreen
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent.TutorialPurchaseScreen
import com.evtatec.nebo.analytics.firebase.NeboFirebaseEvent.TutorialWelcome
import com.evtatec.nebo.onboarding.OnboardingScreen.ExplanationScreen

sealed class OnboardingScreen(val analyticsEvent: NeboFirebaseEvent? = null) {

    /**
     * Its fields are open so PromotionalPaywall can override them. backgroundLayoutRes defaults to
     * 0 and none of the objects here set it.
     */
    abstract class ExplanationScreen(
        open val foregroundLayoutRes: Int,
        val backgroundLayoutRes: Int = 0,
        open val headingRes: Int,
        open val subheadRes: Int,
        open val actionLabelRes: Int = 0,
        analyticsEvent: NeboFirebaseEvent? = null
    ) : OnboardingScreen(analyticsEvent) {
        /**
         * An action label id of 0, the default, means no label, so Welcome hides the call to
         * action while Paywall shows it.
         */
        val isCallToActionVisible: Boolean get() = actionLabelRes != 0
    }

    /**
     * Adds style ids for the title, description, caption and button, each with a default, on top
     * of the explanation fields.
     */
    abstract class PromotionalPaywall(
        override val foregroundLayoutRes: Int,
        override val headingRes: Int,
        override val subheadRes: Int,
        override val actionLabelRes: Int = 0,
        @StyleRes val titleStyle: Int = R.style.OnBoardingPaywall_Title,
        @StyleRes val descriptionStyle: Int = R.style.OnBoardingPaywall_Description,
        @StyleRes val captionStyle: Int = R.style.OnBoardingPaywall_Caption,
        @StyleRes val buttonStyle: Int = R.style.OnBoardingPaywall_Button_Period,
        analyticsEvent: NeboFirebaseEvent? = null,
    ) : ExplanationScreen(
        foregroundLayoutRes = foregroundLayoutRes,
        headingRes = headingRes,
        subheadRes = subheadRes,
        actionLabelRes = actionLabelRes,
        analyticsEvent = analyticsEvent,
    )

    data object Welcome : ExplanationScreen(
        foregroundLayoutRes = R.drawable.onboarding_nebo6_paywall_illustration,
        headingRes = R.string.onboarding_intuitive_editing_heading,
        subheadRes = R.string.onboarding_intuitive_editing_subhead,
        analyticsEvent = TutorialWelcome,
    )


    data object Paywall : ExplanationScreen(
        foregroundLayoutRes = R.drawable.onboarding_nebo6_paywall_illustration,
        headingRes = R.string.onboarding_paywall_title,
        subheadRes = R.string.onboarding_paywall_desc,
        actionLabelRes = R.string.onboarding_paywall_action,
        analyticsEvent = TutorialPurchaseScreen,
    )

    data object JanuaryBtSPaywall : PromotionalPaywall(
        foregroundLayoutRes = R.drawable.onboarding_bts_january,
        headingRes = R.string.onboarding_title_january_bts_2025,
        subheadRes = R.string.onboarding_message_january_bts_2025,
        actionLabelRes = R.string.onboarding_paywall_action,
        analyticsEvent = TutorialPurchaseScreen,
    )

    /**
     * Not an ExplanationScreen, so it cannot go through asBundle or come back from a Bundle.
     */
    data object LanguageSelection : OnboardingScreen(analyticsEvent = TutorialLanguageScreen)
}

private const val HEADER_ID = "HEADER_ID"

@CheckResult
internal fun ExplanationScreen.asBundle() = Bundle().apply {
    putInt(HEADER_ID, headingRes)
}

@CheckResult
internal fun Bundle.asOnboardingExplanationScreen(): ExplanationScreen = when (val header = getInt(HEADER_ID)) {
    R.string.onboarding_paywall_title -> OnboardingScreen.Paywall
    R.string.onboarding_title_january_bts_2025 -> OnboardingScreen.JanuaryBtSPaywall
    R.string.onboarding_intuitive_editing_heading -> OnboardingScreen.Welcome
    else -> error("Unsupported header $header")
}
