/*
 * Exposes launch-time state: application state, version, login, onboarding and migration flags, a
 * suspending subscription query, and a call that clears the onboarding need.
 */
package com.evtatec.nebo.launch

import com.evtatec.nebo.whatsnew.ApplicationState

interface ILaunchStateProvider {
    val applicationState: ApplicationState

    val versionName: String
    val isEnterpriseMandatoryLoginNeeded: Boolean
    val isOnBoardingNeeded: Boolean
    val requiresPLSMigration: Boolean
    val isLoggedIn: Boolean
    suspend fun hasSubscribed() : Boolean

    fun setOnBoardingNotNeeded()
}
