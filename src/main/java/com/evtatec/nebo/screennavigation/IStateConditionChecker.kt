/*
 * Supplies the version, application state and onboarding and mandatory-login flags that
 * NavigationStateController's states read to pick transitions.
 */
package com.evtatec.nebo.screennavigation

import com.evtatec.nebo.whatsnew.ApplicationState

interface IStateConditionChecker {
    val versionName: String
    val isOnBoardingNeeded: Boolean
    val applicationState: ApplicationState
    val isMandatoryLoginNeeded: Boolean

}
