package com.evtatec.nebo.sso

import android.os.Environment
import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.account.signInServer
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.main.ui.MainActivity
import com.evtatec.nebo.onboarding.setOnBoardingNeededAtStartup
import com.evtatec.nebo.sso.model.UserDataProvider
import com.evtatec.nebo.sso.ui.login.FallbackLoginActivity
import com.evtatec.nebo.start.AppStartRunner
import com.evtatec.nebo.start.AppStarter
import com.evtatec.nebo.whatsnew.IApplicationStateProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowStatFs

/**
 * An install whose user signed in before, behind the certificate check (this test's own call):
 * the sign-in stand-in where sso_url points runs, and no longer knows the user's tokens.
 */
class ExpiredSessionApp : NeboApplication() {
    override fun onCreate() {
        EngineStandIn.allowCertificateForTest()
        server = signInServer(this)
        UserDataProvider(this).apply {
            login = "alice"
            mail = "alice@example.com"
            accessToken = "expired-access"
            refreshToken = "expired-refresh"
        }
        super.onCreate()
    }

    companion object {
        var server: SignInServer? = null
    }
}

/** Job 24: the session expired on the sign-in server; at start the app signs the user out and offers to sign in again. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = ExpiredSessionApp::class)
class SessionExpiryJobTest {

    @After
    fun stop() {
        ExpiredSessionApp.server?.close()
    }

    @Test
    fun anExpiredSessionShowsTheSessionExpiryDialogOnTheMainScreen() {
        val starter = AppStarter()
        val app = starter.application as NeboApplication
        setOnBoardingNeededAtStartup(app, false)
        (app as IApplicationStateProvider).provideApplicationState().storedVersion = CommonUtils.getVersionName(app)
        // A device's data partition with free space (Robolectric's file systems report none).
        listOf(Environment.getDataDirectory(), app.filesDir, app.cacheDir).forEach { ShadowStatFs.registerStats(it, 1_000_000, 1_000_000, 1_000_000) }
        starter.launch()
        val title = app.getString(R.string.sso_token_invalidated_dialog_title)
        starter.settle { title in starter.visibleTexts() }

        assertTrue(starter.frontActivity.toString(), starter.frontActivity is MainActivity)
        assertTrue(starter.visibleTexts().toString(), title in starter.visibleTexts())
        assertFalse(app.provideUserData().hasUser())
        starter.click(app.getString(R.string.sso_token_invalidated_dialog_login))
        assertTrue(starter.frontActivity.toString(), starter.frontActivity is FallbackLoginActivity)
    }
}
