/*
 * Carries out NavigationStateController states on a host Activity. Each screen state starts its
 * activity for result, using the state's ordinal as the request code. APP_GRID opens the main
 * screen and finishes the host, END finishes the host and removes its task, and the check and
 * splash states do nothing. The activity is held through a weak reference, so calls made after it
 * is cleared do nothing. Every call is logged before anything else runs.
 */
package com.evtatec.nebo.screennavigation

import android.app.Activity
import android.content.Intent
import com.evtatec.nebo.main.ui.MainActivity
import com.evtatec.nebo.init.InitContentActivity
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.log.logAction
import com.evtatec.nebo.onboarding.OnboardingActivity
import com.evtatec.nebo.onboarding.setOnBoardingNeededAtStartup
import com.evtatec.nebo.organization.ui.MandatoryLoginActivity
import com.evtatec.nebo.whatsnew.PLSMigrationActivity
import com.evtatec.nebo.whatsnew.WhatsNewActivity
import java.lang.ref.WeakReference

class NavigationProcessorImpl(activity: Activity): INavigationProcessor {

    /**
     * The Application must implement TechnicalLoggerProvider; otherwise this cast throws
     * ClassCastException when the processor is constructed.
     */
    private val logger: TechnicalLogger = (activity.application as TechnicalLoggerProvider).provideTechnicalLogger()

    /**
     * Held weakly so this processor does not keep the activity alive on its own.
     */
    private val navigationActivity = WeakReference(activity)

    override fun processState(state: NavigationStateController.State) {
        processState(state, null)
    }

    override fun processState(state: NavigationStateController.State, data: Intent?) {
        logger.logAction(TAG, "Process state") {
            "state=${state.name}, data=$data"
        }

        // run makes the activity the receiver, so startActivityForResult, intent, finish and
        // finishAndRemoveTask below all act on the host.
        navigationActivity.get()?.run {
            when (state) {
                NavigationStateController.State.MANDATORY_LOGIN -> {
                    startActivityForResult(
                        MandatoryLoginActivity.newIntent(this),
                        state.ordinal
                    )
                }
                NavigationStateController.State.WHAT_S_NEW -> {
                    startActivityForResult(
                        WhatsNewActivity.newIntent(this),
                        state.ordinal
                    )
                }
                NavigationStateController.State.PLS_MIGRATION -> {
                    startActivityForResult(
                        PLSMigrationActivity.newIntent(this),
                        state.ordinal
                    )
                }
                NavigationStateController.State.ON_BOARDING -> {
                    // This marks the host's own launch intent, not the onboarding intent; when the
                    // host has no intent, nothing is set.
                    intent?.putExtra("EXTRA_FROM_FRESH_INSTALL", true)
                    startActivityForResult(
                        OnboardingActivity.newIntent(this),
                        state.ordinal
                    )
                }
                NavigationStateController.State.INIT_CONTENT -> {
                    // The language folder comes from the data passed along after onboarding
                    // finished; if it is missing, the problem is logged and en_US is used so
                    // content initialisation still starts.
                    val selectedLanguageFolder = data?.getStringExtra("SELECTED_LANGUAGE_KEY") ?: run {
                        logger.logError(IllegalStateException("No selected language defined"))
                        "en_US"
                    }
                    startActivityForResult(
                        InitContentActivity.newIntent(this, selectedLanguageFolder),
                        state.ordinal
                    )
                }
                NavigationStateController.State.APP_GRID-> {
                    setOnBoardingNeededAtStartup(this, false)
                    startActivity(MainActivity.newIntent(this))
                    // Finishing the host means Back from the main screen does not return to it.
                    finish()
                }
                NavigationStateController.State.SPLASH_SCREEN,
                NavigationStateController.State.CHECK_NEEDS_OF_ON_BOARDING,
                NavigationStateController.State.CHECK_NEEDS_MANDATORY_LOGIN -> {
                    // Nothing to do
                }
                NavigationStateController.State.END -> {
                    finishAndRemoveTask()
                }
            }
        }
    }

    companion object {
        private const val TAG = "NavigationProcessorImpl"
    }
}
