package com.evtatec.nebo.ai.presentation

/**
 * Steps of the AI onboarding: the features dialog, the sign-in prompt, then the info card.
 */
enum class AIOnboardingStep {
    NONE,
    FEATURES_DIALOG,
    SSO_PROMPT,
    INFO_CARD
}
