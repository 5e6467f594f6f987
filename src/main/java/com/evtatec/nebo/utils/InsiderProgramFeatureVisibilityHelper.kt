/*
 * Gates insider-program features on SSO sign-in. A feature is available only when the
 * application's user data shows a signed-in, activated account and the feature's runtime flag is
 * enabled. configureInsiderProgramFeatures passes each NeboInsiderFeatureFlag entry to
 * configureInsiderProgramFeature.
 */
package com.evtatec.nebo.utils

import android.content.Context
import com.evtatec.nebo.featureflags.RuntimeFeatureFlagHelper
import com.evtatec.nebo.featureflags.feature.Feature
import com.evtatec.nebo.sso.UserData

object InsiderProgramFeatureVisibilityHelper {
  @JvmStatic
  fun configureInsiderProgramFeatures(context: Context?) {
    for (feature in NeboInsiderFeatureFlag.entries) {
      configureInsiderProgramFeature(context, feature)
    }
  }

  @JvmStatic
  fun isFeatureAvailable(context: Context?, feature: Feature): Boolean {
    // The sign-in check comes first, so the runtime flag is never queried for a signed-out user.
    val isFlaggedAsInternalEnabled =
      isSignedInToSSO(context) && RuntimeFeatureFlagHelper.isFeatureEnabled(feature)
    return isFlaggedAsInternalEnabled
  }

  @JvmStatic
  fun isSignedInToSSO(context: Context?): Boolean {
    val application = context?.applicationContext
    // A null context, an application that is not a UserData.Provider, or null user data each give
    // false.
    if (application is UserData.Provider) {
      val userData = application.provideUserData()
      return userData?.let { it.hasUser() && it.isAccountActivated } ?: false
    }
    return false
  }

  @JvmStatic
  fun configureInsiderProgramFeature(context: Context?, feature: Feature) {
  }
}
