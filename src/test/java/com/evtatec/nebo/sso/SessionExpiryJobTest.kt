package com.evtatec.nebo.sso

import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.account.signInServer
import com.evtatec.nebo.launch.returningInstall
import com.evtatec.nebo.main.ui.MainActivity
import com.evtatec.nebo.sso.model.UserDataProvider
import com.evtatec.nebo.sso.ui.login.FallbackLoginActivity
import com.evtatec.nebo.start.AppStartRunner
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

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

/** The session expired on the sign-in server; at start the app signs the user out and offers to sign in again. */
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
        val starter = returningInstall()
        val app = starter.application as NeboApplication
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
