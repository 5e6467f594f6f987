/*
 * Answers feature-flag queries for the EarlyAccessFeature keys from the default SharedPreferences,
 * at priority 3.
 */
package com.evtatec.nebo.utils

import android.app.Application
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.evtatec.nebo.featureflags.feature.Feature
import com.evtatec.nebo.featureflags.provider.FeatureFlagProvider

/**
 * Provides early access features based on EarlyAccessFeature values
 */
class EarlyAccessFeaturesProvider(private val application: Application) : FeatureFlagProvider {
    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
    override val priority = 3

    override fun isReadonly(feature: Feature) = super.isReadonly(feature)

    override fun hasFeature(featureKey: String): Boolean = EarlyAccessFeature.entries.find { it.key == featureKey } != null

    /**
     * A known key with nothing stored returns the caller's defaultValue, while an unknown key
     * returns false whatever default was passed.
     */
    override fun isFeatureEnabled(featureKey: String, defaultValue: Boolean): Boolean = EarlyAccessFeature.entries
        .firstOrNull { it.key == featureKey }?.let { feature ->
            sharedPreferences.getBoolean(application.getString(feature.sharedPreferenceKey), defaultValue)
        } ?: false
}
