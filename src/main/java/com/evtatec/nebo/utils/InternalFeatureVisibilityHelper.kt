/*
 * Decides whether internal-only features show. Both the global InternalFlag.INTERNAL switch and
 * the feature's own runtime flag must be enabled. configureInternalFeatures hands each
 * NeboInternalFeatureFlag entry to configureInternalFeature.
 */
package com.evtatec.nebo.utils

import com.evtatec.nebo.featureflags.RuntimeFeatureFlagHelper
import com.evtatec.nebo.featureflags.feature.Feature
import com.evtatec.nebo.featureflags.feature.InternalFlag

object InternalFeatureVisibilityHelper {
  @JvmStatic
  fun configureInternalFeatures() {
    for (feature in NeboInternalFeatureFlag.entries) {
      configureInternalFeature(feature)
    }
  }

  @JvmStatic
  fun isFeatureAvailable(feature: Feature): Boolean {
    // With INTERNAL off, the feature's own flag is never checked. For example, INTERNAL off and
    // the feature on gives false.
    val isFlaggedAsInternalEnabled =
      RuntimeFeatureFlagHelper.isFeatureEnabled(InternalFlag.INTERNAL) &&
        RuntimeFeatureFlagHelper.isFeatureEnabled(feature)
    return isFlaggedAsInternalEnabled
  }

  @JvmStatic
  fun configureInternalFeature(feature: Feature) {
  }
}
