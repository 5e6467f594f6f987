/*
 * Stores per-feature boolean overrides in a private SharedPreferences file and answers
 * enabled-state queries from it, falling back to the caller's default when a key was never
 * written.
 */
package com.evtatec.nebo.featureflags.provider

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * A [com.evtatec.nebo.featureflags.provider.FeatureFlagProvider] used to provide local feature status override
 */
class LocalFeatureFlagProvider(application: Application) : FeatureFlagProvider {

    /**
     * Lower values rank higher, so this sits between the SSO provider (1) and the build-time
     * provider.
     */
    override val priority = 2

    private val preferences: SharedPreferences = application.getSharedPreferences("local.featureflags", Context.MODE_PRIVATE)

    override fun isFeatureEnabled(featureKey: String, defaultValue: Boolean): Boolean = preferences.getBoolean(featureKey, defaultValue)

    fun setFeatureEnabled(featureKey: String, enabled: Boolean) {
        // The androidx edit extension applies asynchronously by default, but reads see the new
        // value at once.
        preferences.edit { putBoolean(featureKey, enabled) }
    }
}
