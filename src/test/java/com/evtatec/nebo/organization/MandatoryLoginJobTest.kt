/*
 * Checks that an organisation build stops a returning install at a mandatory login before the main
 * screen. OrganisationApp wraps its resources so that the mandatory_login boolean reads true. In
 * the test, a local backend answers the user endpoint and a sign-in server handles the login page.
 * The test opens MandatoryLoginActivity from the launch screen's call to action and checks that
 * its web view controls don't overlap. It then signs the account in and passes the redirect to the
 * web view client. The login must finish with RESULT_OK, and after that result the launch activity
 * must move on to MainActivity.
 */
package com.evtatec.nebo.organization

import android.app.Activity
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.webkit.WebView
import com.evtatec.enginestandin.EngineStandIn
import com.evtatec.localservers.BackendServer
import com.evtatec.localservers.Response
import com.evtatec.localservers.S3Server
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.account.followRedirect
import com.evtatec.nebo.account.signInServer
import com.evtatec.nebo.launch.returningInstall
import com.evtatec.nebo.main.ui.MainActivity
import com.evtatec.nebo.organization.ui.MandatoryLoginActivity
import com.evtatec.nebo.sso.R as SsoR
import com.evtatec.nebo.sso.SignInServer
import com.evtatec.nebo.sso.request
import com.evtatec.nebo.start.AppStartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The application as an organisation's build has it: its mandatory_login setting is on. The engine
 * stand-in lets the certificate through by this test's own call.
 */
class OrganisationApp : NeboApplication() {
    /**
     * Built on the first getResources call from the base resources' assets, metrics and
     * configuration; the wrapper is then returned on every later call.
     */
    private val organisationResources by lazy {
        val base = super.getResources()
        @Suppress("DEPRECATION")
        object : Resources(base.assets, base.displayMetrics, base.configuration) {
            // True for mandatory_login; for any other id the base resources' value is returned.
            override fun getBoolean(id: Int) = id == R.bool.mandatory_login || super.getBoolean(id)
        }
    }

    override fun getResources(): Resources = organisationResources

    override fun onCreate() {
        EngineStandIn.allowCertificateForTest()
        super.onCreate()
    }
}

/** An organisation's mandatory login comes before the main screen and is passed by signing in. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = OrganisationApp::class)
class MandatoryLoginJobTest {

    @Test
    fun theOrganisationsUserSignsInBeforeTheMainScreen() {
        val starter = returningInstall()
        val app = starter.application as NeboApplication
        // The app backend tells that the user's organisation lets them open the app.
        val backend = BackendServer(S3Server()).apply {
            // The route returns null for every other path, so BackendServer's own routes answer
            // those.
            extraRoutes += { request ->
                if (request.path == "/api/v1.0/nebo/user") Response.json(200, mapOf(
                    "login" to "carol", "email" to "carol@example.org", "settings" to mapOf("displayNameInPublicPages" to false),
                    "features" to listOf(mapOf("name" to "OPENAPP")), "pro" to false, "rights" to mapOf("exportPdf" to false),
                )) else null
            }
            // The port comes from the app's configured backend URL, so the app's requests reach
            // this server.
            start(Uri.parse(app.getString(R.string.nebo_app_url)).port)
        }
        // use closes the sign-in server when the block ends; the backend is stopped separately
        // afterwards.
        signInServer(app).use { server ->
            starter.launch()
            starter.click(app.getString(R.string.mandatory_login_cta))
            val login = starter.frontActivity as MandatoryLoginActivity
            val webView = login.findViewById<WebView>(com.evtatec.nebo.sso.R.id.web_view_web_view)
            // Waits until the web view has loaded its first page, so the layout and the URL below
            // exist.
            starter.settle { shadowOf(webView).lastLoadedUrl != null }
            // Its back, forward, refresh and close buttons and its loading wheel lie apart.
            fun box(id: Int) = login.findViewById<View>(id).let { v -> IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
            // Each control's on-screen rectangle is built from getLocationOnScreen plus its width
            // and height.
            val boxes = listOf(SsoR.id.web_view_button_back, SsoR.id.web_view_button_forward, SsoR.id.web_view_button_refresh, SsoR.id.web_view_button_close, SsoR.id.web_view_progress_bar).map(::box)
            // The check is pairwise: !== compares by identity, so each box is tested against all
            // the others but not against itself.
            assertTrue(boxes.toString(), boxes.all { a -> boxes.none { it !== a && Rect.intersects(it, a) } })

            // The login page signs the user in and redirects to the app with the code.
            server.signIn(SignInServer.Account("carol", "carol@example.org"))
            // followRedirect turns the signed-in login page's URL into the app redirect that
            // carries the code.
            val redirect = followRedirect(shadowOf(webView).lastLoadedUrl)
            // A true result means the client took the redirect itself instead of loading it in the
            // web view.
            assertTrue(redirect, shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(redirect)))
            starter.settle { login.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
            val launch = starter.frontActivity!!
            // The login's result is delivered to the launch activity by hand, through
            // receiveResult.
            shadowOf(launch).receiveResult(MandatoryLoginActivity.newIntent(launch), Activity.RESULT_OK, null)
            starter.settle { starter.frontActivity is MainActivity }
        }
        backend.stop()

        assertTrue(starter.frontActivity.toString(), starter.frontActivity is MainActivity)
        // The mail comes from the user data stored after sign-in and must match the signed-in
        // account.
        assertEquals("carol@example.org", app.provideUserData().mail)
    }
}
