/*
 * Keeps the onboarding-at-startup flag in a private preferences file. The getter defaults to true,
 * so onboarding stays needed until false is stored.
 */
package com.evtatec.nebo.onboarding

import android.content.Context

// Reads and writes whether the onboarding must be shown at application startup
private const val ONBOARDING_PREFERENCES_NAME = "OnboardingUtilsSharedPreferences"
private const val APPLICATION_ONBOARDING_NEEDED_AT_STARTUP = "APPLICATION_ONBOARDING_NEEDED_AT_STARTUP"

fun isOnBoardingNeededAtStartup(context: Context): Boolean {
    val sharedPreferences = context.getSharedPreferences(ONBOARDING_PREFERENCES_NAME, Context.MODE_PRIVATE)
    return sharedPreferences.getBoolean(APPLICATION_ONBOARDING_NEEDED_AT_STARTUP, true)
}

fun setOnBoardingNeededAtStartup(context: Context, needed: Boolean) {
    val sharedPreferences = context.getSharedPreferences(ONBOARDING_PREFERENCES_NAME, Context.MODE_PRIVATE)
    sharedPreferences.edit().run {
        putBoolean(APPLICATION_ONBOARDING_NEEDED_AT_STARTUP, needed)
        // apply writes to disk in the background, but a later read in the same process already
        // sees the new value.
        apply()
    }
}
