/*
 * Login entry points, each mapped to the string reported to analytics as the origin.
 */
package com.evtatec.nebo.analytics.firebase

/**
 * The different origins for login
 */
enum class LoginOrigin(val value: String) {
    SettingsAccount("settings_account"),
    Sync ("sync"),
    AiButton ("ai_button"),
    PremiumModal ("premium_modal"),
    Onboarding("onboarding"),
    CreateLink ("create_link")
}
