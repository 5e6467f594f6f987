/*
 * Answers launch-time questions from the Application: app resources, the onboarding preference
 * helpers and provider interfaces the application object may implement. Every member is a getter
 * or function, so each read recomputes and nothing is cached.
 */
package com.evtatec.nebo.launch

import android.app.Application
import com.evtatec.nebo.R
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.onboarding.isOnBoardingNeededAtStartup
import com.evtatec.nebo.onboarding.setOnBoardingNeededAtStartup
import com.evtatec.nebo.purchase.ISubscriptionRepository
import com.evtatec.nebo.sso.model.UserDataProvider
import com.evtatec.nebo.whatsnew.ApplicationState
import com.evtatec.nebo.whatsnew.IApplicationStateProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class LaunchState(private val application: Application): ILaunchStateProvider {

  override val versionName: String
    get() = CommonUtils.getVersionName(application)

  /**
   * Reads through applicationState, so it has the same requirement that the application implements
   * IApplicationStateProvider.
   */
  override val requiresPLSMigration: Boolean
    get() = applicationState.requiresPLSMigration()

  override val isOnBoardingNeeded: Boolean
    get() = isOnBoardingNeededAtStartup(application)

  override fun setOnBoardingNotNeeded() {
    setOnBoardingNeededAtStartup(application, false)
  }

  override val isEnterpriseMandatoryLoginNeeded: Boolean
    get() = application.resources.getBoolean(R.bool.mandatory_login)

  override val isLoggedIn: Boolean
    get() {
      // Safe cast: an application without UserDataProvider.Provider, or with null user data, reads
      // as not logged in.
      val provider = application as? UserDataProvider.Provider
      return provider?.provideUserData()?.hasUser() ?: false
    }

  /**
   * Runs on the IO dispatcher and suspends until the subscription flow emits its first value; a
   * missing provider or a null flow gives false.
   */
  override suspend fun hasSubscribed(): Boolean = withContext(Dispatchers.IO) {
    val provider = application as? ISubscriptionRepository.Provider
    provider?.provideSubscriptionRepository()?.hasSubscribed?.first() ?: false
  }

  /**
   * Hard cast: unlike the two provider lookups above, an application that does not implement
   * IApplicationStateProvider throws ClassCastException here.
   */
  override val applicationState: ApplicationState
    get() = (application as IApplicationStateProvider).provideApplicationState()
}
