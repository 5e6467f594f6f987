/*
 * Exercises SSOManager against a local SignInServer, built from the same pieces the app wires
 * together: a discovery API, an auth API and an HTTP client around a UserDataProvider. An
 * authorization code is obtained by requesting the authorize URL and reading the server's
 * redirect, with no web view involved, and is then passed to login. One test signs in and out and
 * checks the stored user each time. The other gives the manager a client secret the server does
 * not accept, so the code exchange fails and no user is stored. The suspend calls run inside
 * runBlocking.
 */
package com.evtatec.nebo.sso

import android.app.Application
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.evtatec.nebo.sso.api.SSOConfiguration
import com.evtatec.nebo.sso.api.SSOManager
import com.evtatec.nebo.sso.api.auth.buildSSOAuthApi
import com.evtatec.nebo.sso.api.buildSSOHttpClient
import com.evtatec.nebo.sso.api.discovery.buildDiscoveryApi
import com.evtatec.nebo.sso.model.UserDataProvider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SSOManagerTest {

    /**
     * The client secret is a parameter so that a test can present one the server rejects.
     */
    private fun manager(server: SignInServer, userData: UserDataProvider, clientSecret: String): SSOManager {
        val config = SSOConfiguration(server.baseUrl + "/", "nebo-client", clientSecret)
        val discoveryApi = buildDiscoveryApi(config.baseUrl, OkHttpClient())
        val authApi = buildSSOAuthApi(userData.appInstanceId, "1.0")
        val httpClient = buildSSOHttpClient(userData, config, "1.0", authApi, discoveryApi)
        return SSOManager(userData, config, "1.0", discoveryApi, authApi, httpClient)
    }

    /** Follows the sign-in page's redirect as the login screen's web view would, and returns the code. */
    private fun authorize(url: String): String {
        // Redirects are not followed, so the 3xx response itself is returned and its Location
        // header, which carries the code, can be read.
        val response = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(url).build()).execute()
        val location = requireNotNull(response.header("Location"))
        // The redirect must target the app's redirect URI; for a location such as
        // REDIRECT_URI?code=abc, the code returned is "abc".
        assertTrue(location.startsWith(SSOManager.REDIRECT_URI))
        return requireNotNull(Uri.parse(location).getQueryParameter("code"))
    }

    @Test
    fun signsInWithTheAuthorizationCodeAndOut() = runBlocking {
        SignInServer("nebo-client", "secret").use { server ->
            val userData = UserDataProvider(RuntimeEnvironment.getApplication())
            val ssoManager = manager(server, userData, "secret")
            // Sets the account that the server signs in at its authorize page.
            server.signIn(SignInServer.Account("alice", "alice@example.com"))

            ssoManager.login(authorize(ssoManager.buildAuthorizeUrl()), "test")
            // A successful exchange stores the user, with the mail of the account the server
            // signed in.
            assertTrue(userData.hasUser())
            assertEquals("alice@example.com", userData.mail)

            ssoManager.logout()
            assertFalse(userData.hasUser())
        }
    }

    @Test
    fun aRejectedTokenExchangeSignsNobodyIn() = runBlocking {
        SignInServer("nebo-client", "secret").use { server ->
            val userData = UserDataProvider(RuntimeEnvironment.getApplication())
            // The manager presents "wrong secret" while the server expects "secret".
            val ssoManager = manager(server, userData, "wrong secret")
            server.signIn(SignInServer.Account("bob", "bob@example.com"))

            // login is expected to return without throwing here; the refusal shows only in that no
            // user is stored.
            ssoManager.login(authorize(ssoManager.buildAuthorizeUrl()), "test")
            assertFalse(userData.hasUser())
        }
    }
}
