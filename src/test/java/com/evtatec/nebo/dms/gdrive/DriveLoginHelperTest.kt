/*
 * Starts a local Drive server on the port named in the settings' root URL, points DriveLoginHelper
 * at that URL, and makes the shadowed Google identity answer authorization with tokens that server
 * issued. The test gets a token from the Identity authorization client, sets it on the helper's
 * instance, and polls the asynchronous connection check by driving the main looper until its
 * callback fires. Teardown destroys the helper before stopping the server.
 */
package com.evtatec.nebo.dms.gdrive

import android.app.Application
import android.os.Looper
import com.evtatec.localservers.DriveServer
import com.evtatec.localservers.ShadowGoogleIdentity
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.Scope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Binding Drive: the access token that Google hands out opens the Drive service at the root URL
 * that the settings name; an unknown token does not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowGoogleIdentity::class],
    instrumentedPackages = ["com.google.android.gms.auth.api.identity"])
class DriveLoginHelperTest {
    private val server = DriveServer()

    @Before
    fun startServer() {
        val app = RuntimeEnvironment.getApplication()
        val rootUrl = app.getString(R.string.gdrive_root_url)
        // The port is the digits between a colon and the next slash in the root URL; if the URL
        // has no such part, find returns null and the !! fails setup.
        server.start(Regex(":(\\d+)/").find(rootUrl)!!.groupValues[1].toInt())
        DriveLoginHelper.setRootUrl(rootUrl)
        // Authorization is answered by the server itself, so the granted token is one it issued.
        ShadowGoogleIdentity.signIn = { server.issueToken() }
    }

    @After
    fun stopServer() {
        DriveLoginHelper.destroy()
        server.stop()
    }

    /**
     * Robolectric runs main-looper tasks only when the looper is idled, so the loop idles it every
     * 20 ms until the callback has stored a result or 30 s pass; after a timeout, result!! throws.
     */
    private fun isWellConnected(): Pair<Boolean, Exception?> {
        var result: Pair<Boolean, Exception?>? = null
        DriveLoginHelper.isWellConnectedAsync { connected, error -> result = connected to error }
        val deadline = System.currentTimeMillis() + 30_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result!!
    }

    @Test
    fun theGrantedTokenConnectsAndAnUnknownOneDoesNot() {
        val request = AuthorizationRequest.builder().setRequestedScopes(listOf(Scope("https://www.googleapis.com/auth/drive.appdata"))).build()
        // The Task's result is read at once, so the shadowed authorization must already have
        // completed it; a Task that has not completed throws on getResult.
        val granted = Identity.getAuthorizationClient(RuntimeEnvironment.getApplication()).authorize(request).result

        DriveLoginHelper.getInstance().setAccessToken(granted.accessToken!!)
        assertTrue(isWellConnected().first)
        // Exactly one request reached the server for the check.
        assertEquals(listOf("GET /drive/v3/about"), server.log)

        // This token was never issued by the server.
        DriveLoginHelper.getInstance().setAccessToken("ya29.unknown")
        assertFalse(isWellConnected().first)
    }
}
