@file:JvmName("OnboardingScreenKt")

package com.evtatec.nebo.onboarding

import android.os.Bundle
import androidx.annotation.CheckResult
import com.evtatec.nebo.onboarding.OnboardingScreen.ExplanationScreen

private const val HEADER_ID = "HEADER_ID"

@CheckResult
internal fun ExplanationScreen.asBundle() = Bundle().apply {
    // Only headingRes is stored, as the key read back below.
    putInt(HEADER_ID, headingRes)
}

@CheckResult
internal fun Bundle.asOnboardingExplanationScreen(): ExplanationScreen = when (val header = getInt(HEADER_ID)) {
    R.string.onboarding_paywall_title -> OnboardingScreen.Paywall
    R.string.onboarding_title_january_bts_2025 -> OnboardingScreen.JanuaryBtSPaywall
    R.string.onboarding_intuitive_editing_heading -> OnboardingScreen.Welcome
    else -> error("Unsupported header $header")
}
