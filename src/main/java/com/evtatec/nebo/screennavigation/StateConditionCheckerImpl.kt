/*
 * Answers the navigation conditions from the Application. The version name comes from CommonUtils,
 * the onboarding flag from the start-up helper, mandatory login from the mandatory_login boolean
 * resource, and the application state from the Application. Each getter reads its value again on
 * every access, so nothing is cached here.
 */
package com.evtatec.nebo.screennavigation

import android.app.Application
import com.evtatec.nebo.R
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.onboarding.isOnBoardingNeededAtStartup
import com.evtatec.nebo.whatsnew.ApplicationState
import com.evtatec.nebo.whatsnew.IApplicationStateProvider

class StateConditionCheckerImpl(
                                private val application: Application) : IStateConditionChecker {
    override val versionName: String
        get() = CommonUtils.getVersionName(application)

    override val isOnBoardingNeeded: Boolean
            get() = isOnBoardingNeededAtStartup(application)

    override val isMandatoryLoginNeeded: Boolean
        get() = application.resources.getBoolean(R.bool.mandatory_login)

    override val applicationState: ApplicationState
        get() = (application as IApplicationStateProvider).provideApplicationState()


}
