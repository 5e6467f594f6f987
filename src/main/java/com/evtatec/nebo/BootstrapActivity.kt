/*
 * Entry activity that shows the splash screen and hands the startup flow to a
 * NavigationStateController. onCreate builds the controller and restores its state from the saved
 * bundle by enum ordinal, and onSaveInstanceState writes that ordinal back. Results of launched
 * activities arrive in onActivityResult. There the request code is read as a State ordinal and the
 * result code is mapped to a ResultCode before both go to the controller.
 */
package com.evtatec.nebo

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.evtatec.nebo.log.TechnicalLogger
import com.evtatec.nebo.log.TechnicalLoggerProvider
import com.evtatec.nebo.log.logAction
import com.evtatec.nebo.screennavigation.NavigationProcessorImpl
import com.evtatec.nebo.screennavigation.NavigationStateController
import com.evtatec.nebo.screennavigation.StateConditionCheckerImpl
import com.evtatec.nebo.utils.NewFeatureVisibilityHelper
import com.evtatec.nebo.whatsnew.IApplicationStateProvider

class BootstrapActivity : AppCompatActivity() {
    private lateinit var navigationController: NavigationStateController
    private lateinit var logger: TechnicalLogger
    private lateinit var navigationProcessor: NavigationProcessorImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen is called before super.onCreate, as the AndroidX splash screen
        // library requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        logger = (application as TechnicalLoggerProvider).provideTechnicalLogger()
        val states = (application as IApplicationStateProvider).provideApplicationState()
        val previousVersion = states.storedVersion
        if (previousVersion == null) {
            // No stored version: this is a fresh install. Mark all new features as discovered so
            // they don't show as "new" to the user.
            NewFeatureVisibilityHelper.markAllFeaturesDiscovered(this)
        }

        val conditionChecker = StateConditionCheckerImpl(application)
        navigationProcessor = NavigationProcessorImpl(this)
        // stateId is null when there is no saved bundle or after a crash restart, and -1 when the
        // key is absent.
        val stateId = savedInstanceState?.let {
            if (NeboApplication.wasRestartedFromCrash()) {
                null // Ignore savedInstanceState on first run after a crash
            } else {
                it.getInt(EXTRA_STATE_ID, -1)
            }
        }
        // For example, a saved ordinal of 2 selects the third State entry; null or -1 matches no
        // entry, so the controller gets a null initial state.
        val initialState = NavigationStateController.State.entries.firstOrNull { it.ordinal == stateId }
        navigationController = NavigationStateController(conditionChecker, navigationProcessor, initialState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the current state's ordinal so that onCreate can restore it after the activity is
        // recreated.
        outState.putInt(EXTRA_STATE_ID, navigationController.state.ordinal)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logger.logAction(TAG, "Bootstrap") { "sequence update requestCode=$requestCode, resultCode=$resultCode, data=$data" }
        // Request codes are expected to equal a State ordinal; any other code is logged as an
        // error and ignored.
        val requestCodeState = NavigationStateController.State.entries.firstOrNull { it.ordinal == requestCode }
        if (requestCodeState != null) {
            val code = convertActivityResult(resultCode)
            navigationController.stateProcessingDone(requestCodeState, code, data)
        } else {
            logger.logError(IllegalStateException("Invalid requestCode: $requestCode"))
        }
    }

    private fun convertActivityResult(activityResultCode: Int): NavigationStateController.ResultCode {
        return when(activityResultCode) {
            // Result codes 21 and 42 are both treated as back navigation; any code other than
            // these and RESULT_OK becomes RESULT_UNKNOWN.
            21, 42 -> NavigationStateController.ResultCode.RESULT_BACK
            RESULT_OK -> NavigationStateController.ResultCode.RESULT_OK
            else -> NavigationStateController.ResultCode.RESULT_UNKNOWN
        }
    }

    companion object {
        private const val TAG = "BootstrapActivity"
        private const val EXTRA_STATE_ID = "$TAG.EXTRA_STATE_ID"
    }
}
