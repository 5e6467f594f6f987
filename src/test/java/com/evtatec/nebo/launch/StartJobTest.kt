package com.evtatec.nebo.launch

import android.os.Environment
import android.view.View
import androidx.preference.PreferenceManager
import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.nebo.R
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.main.ui.MainActivity
import com.evtatec.nebo.onboarding.setOnBoardingNeededAtStartup
import com.evtatec.nebo.purchase.SubscriptionRepository
import com.evtatec.nebo.start.AppStartRunner
import com.evtatec.nebo.start.AppStarter
import com.evtatec.nebo.whatsnew.IApplicationStateProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowStatFs

/** The launcher starts the app, LaunchActivity's steps lead an install past onboarding to the main screen. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartJobTest {

    @Test
    fun launcherLeadsToTheMainScreen() {
        EngineStandIn.allowCertificateForTest()
        val app = returningInstall().launch()

        assertTrue(app.frontActivity.toString(), app.frontActivity is MainActivity)
        assertTrue(app.application.getString(R.string.certificate_dialog_label) !in app.visibleTexts())
    }

    @Test
    fun refusedCertificateShowsTheCertificateDialogOverTheMainScreen() {
        val app = returningInstall().launch()

        assertTrue(app.frontActivity is MainActivity)
        val texts = app.visibleTexts()
        assertTrue(texts.toString(), app.application.getString(R.string.certificate_dialog_label) in texts)
    }

    @Test
    fun theStartRunsTheSubscriptionWorkAndAnEndedTrialShowsThePaywall() {
        EngineStandIn.allowCertificateForTest()
        val app = returningInstall()
        // The seven days' trial began eight days ago.
        PreferenceManager.getDefaultSharedPreferences(app.application).edit()
            .putLong(SubscriptionRepository.PREF_FREE_TRIAL_START_KEY, System.currentTimeMillis() - 8 * 86_400_000L).apply()
        app.launch().settle { "Full access, yearly" in app.visibleTexts() }

        assertTrue(app.frontActivity is MainActivity)
        assertTrue(app.visibleTexts().toString(), "Full access, yearly" in app.visibleTexts())
    }
}

/**
 * An install that went through onboarding with this version, on a device's data partition with
 * free space (Robolectric's file systems report none).
 */
internal fun returningInstall(): AppStarter = AppStarter().apply {
    setOnBoardingNeededAtStartup(application, false)
    (application as IApplicationStateProvider).provideApplicationState().storedVersion = CommonUtils.getVersionName(application)
    listOf(Environment.getDataDirectory(), application.filesDir, application.cacheDir).forEach { ShadowStatFs.registerStats(it, 1_000_000, 1_000_000, 1_000_000) }
}

/** The views show one below the other, each with a height, none drawn over the next. */
internal fun assertShownApart(views: List<View>) {
    views.zipWithNext().forEach { (above, below) ->
        val top = { view: View -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        assertTrue("$above over $below", above.isShown && above.height > 0 && top(above) + above.height <= top(below))
    }
}
