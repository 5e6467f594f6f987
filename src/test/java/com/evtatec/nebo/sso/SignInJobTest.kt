/*
 * Runs the sign-in flows end to end in Robolectric against a local sign-in server. One goes from
 * the main screen's account settings through the login screen and back, one through the page that
 * accepts an updated privacy policy, and one through Google sign-in from the account settings. The
 * web views load no pages here, so each test reads the URL a screen loaded, follows the server's
 * redirect itself with followRedirect, and hands the target to the web view's client through
 * request(). Outcomes are checked in the user data, in the settings preferences and in the
 * server's account state. Each test closes its server through use.
 */
package com.evtatec.nebo.sso

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.preference.Preference
import com.evtatec.localservers.ShadowGoogleSignIn
import com.evtatec.nebo.NeboApplication
import com.evtatec.nebo.R
import com.evtatec.nebo.common.R as CommonR
import com.evtatec.nebo.account.AccountTestApp
import com.evtatec.nebo.account.clickButton
import com.evtatec.nebo.account.composeNodes
import com.evtatec.nebo.account.followRedirect
import com.evtatec.nebo.account.runUntil
import com.evtatec.nebo.account.signIn
import com.evtatec.nebo.account.signInServer
import com.evtatec.nebo.account.texts
import com.evtatec.nebo.sso.R as SsoR
import com.evtatec.nebo.main.CertifiedNeboApp
import com.evtatec.nebo.main.clickNode
import com.evtatec.nebo.main.composeNodes
import com.evtatec.nebo.main.shownTexts
import com.evtatec.nebo.main.windowRoots
import com.evtatec.nebo.settings.AccountSettingsFragment
import com.evtatec.nebo.main.ui.MainActivity
import com.evtatec.nebo.settings.clickAction
import com.evtatec.nebo.settings.runFramesUntil
import com.evtatec.nebo.sso.ui.UpdatePrivacyPolicyActivity
import com.evtatec.nebo.sso.ui.login.FallbackLoginActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Sign in through the login screen, out again from account settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountTestApp::class)
class SignInJobTest {
    private val app = RuntimeEnvironment.getApplication() as NeboApplication
    private val userData = app.provideUserData()

    /** From the main screen's account settings: the sign-in dialog's other method opens the login screen, which ends signed in; signed out again, the page asks to sign in. */
    @Test
    @Config(application = CertifiedNeboApp::class, qualifiers = "w1280dp-h800dp")
    fun signsInAndOutFromTheAccountSettingsOfTheMainScreen() = signInServer(app).use { server ->
        server.signIn(SignInServer.Account("bob", "bob@example.com"))
        // The side panel's settings tab opens on the account settings.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The side panel's action can be clicked only once compose content exists.
        main.runFramesUntil { main.window.decorView.composeNodes().isNotEmpty() }
        main.clickAction(app.getString(R.string.side_panel_settings_title))
        // The account preferences can be looked up only once their fragment has resumed.
        main.runFramesUntil { main.supportFragmentManager.fragments.any { it is AccountSettingsFragment && it.isResumed } }
        val account = main.supportFragmentManager.fragments.filterIsInstance<AccountSettingsFragment>().single()
        // The key strings come from resources; !! fails the test at once if the screen has no
        // preference under that key.
        fun pref(key: Int) = account.findPreference<Preference>(app.getString(key))!!
        pref(R.string.pref_account_sign_in_key).performClick()
        val other = app.getString(com.evtatec.nebo.common.R.string.sign_in_dialog_other_method)
        // The dialog shows in its own window, so all window roots are searched, and the last root
        // showing the text is the one clicked.
        main.runFramesUntil { windowRoots().any { other in it.shownTexts() } }
        windowRoots().last { other in it.shownTexts() }.clickNode(other)
        // The login screen is started for a result; the test takes that intent and builds the
        // activity from it itself.
        main.runFramesUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val started = shadowOf(main).nextStartedActivityForResult

        val login = Robolectric.buildActivity(FallbackLoginActivity::class.java, started.intent).setup().get()
        val webView = login.findViewById<WebView>(SsoR.id.web_view_web_view)
        runUntil { shadowOf(webView).lastLoadedUrl != null }
        // The client must claim the redirect (return true), so the app handles the code instead of
        // loading the page.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(followRedirect(shadowOf(webView).lastLoadedUrl))))
        // The login screen finishes only after its exchange with the server completes.
        runUntil { login.isFinishing }
        // Robolectric does not pass results between these activities, so the login screen's result
        // code and data are handed to main by hand.
        shadowOf(main).receiveResult(started.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        // Once signed in, the profile shows the account's mail and the sign-in category is hidden.
        main.runFramesUntil { pref(R.string.pref_account_profile_key).summary == "bob@example.com" }
        assertFalse(pref(R.string.pref_account_sign_in_category_key).isVisible)

        // Sign-out asks for confirmation; its positive button confirms it, and the sign-in
        // category then shows again.
        pref(R.string.pref_account_sign_out_key).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        main.runFramesUntil { pref(R.string.pref_account_sign_in_category_key).isVisible }
        assertFalse(userData.hasUser())
    }

    @Test
    fun theUpdatedPrivacyPolicyIsAcceptedOnTheSignInServer() = signInServer(app).use { server ->
        val account = SignInServer.Account("frank", "frank@example.com")
        // Signs the account in directly, so this test starts signed in and only the policy flow
        // goes through a screen.
        signIn(app, server, account)
        assertFalse(userData.isNewPrivacyAccepted)

        val update = Robolectric.buildActivity(UpdatePrivacyPolicyActivity::class.java, UpdatePrivacyPolicyActivity.newIntent(app)).setup().get()
        val webView = update.findViewById<WebView>(SsoR.id.web_view_web_view)
        runUntil { shadowOf(webView).lastLoadedUrl != null }
        // The user taps Accept on the policy page, which moves on to the accepted page.
        val accepted = followRedirect(shadowOf(webView).lastLoadedUrl + "&choice=accept")
        // The client claims the accepted page; the activity then finishes with RESULT_OK, and the
        // server has marked the account as having accepted.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(accepted)))
        assertTrue(update.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(update).resultCode)
        assertTrue(account.privacyAccepted)
    }

    @Test
    @Config(shadows = [ShadowGoogleSignIn::class], instrumentedPackages = ["androidx.credentials"])
    fun signsInWithGoogleFromAccountSettingsAndRefusesAnUnknownAccount() = signInServer(app).use { server ->
        server.addGoogleAccount(SignInServer.Account("gina", "gina@example.com"))
        // A plain activity hosts the account settings alone; commitNow makes the preferences exist
        // before the click.
        val settings = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = AccountSettingsFragment()
        settings.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.findPreference<Preference>(app.getString(R.string.pref_account_sign_in_key))!!.performClick()
        // Re-evaluated on each call: null once the dialog is gone or no longer showing, which the
        // final wait relies on.
        val dialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        val googleSignIn = app.getString(CommonR.string.google_sign_in)
        runUntil { dialog()?.let { googleSignIn in texts(it) } == true }

        // A Google account that the sign-in server doesn't know is refused: once the app has its
        // answer, the dialog stays open with its buttons enabled again, and nobody is signed in.
        ShadowGoogleSignIn.account = "mallory@example.com"
        clickButton(dialog()!!, googleSignIn)
        // Twenty rounds of 50 ms looper time and 50 ms real sleep give the refused answer time to
        // come back from other threads before the checks.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        // No compose node in the dialog carries Disabled, so its buttons are enabled again.
        assertTrue(composeNodes(dialog()!!).none { it.config.contains(SemanticsProperties.Disabled) })
        assertFalse(userData.hasUser())

        ShadowGoogleSignIn.account = "gina@example.com"
        clickButton(dialog()!!, googleSignIn)
        // A successful Google sign-in both stores the user and closes the dialog.
        runUntil { userData.hasUser() && dialog() == null }
        assertEquals("gina@example.com", userData.mail)
    }
}

/** The login page's redirect to [url], as the web view hands it to its client. */
internal fun request(url: String) = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    // Answers only as a redirect of the main frame: a GET request with no gesture and no headers.
    override fun isForMainFrame() = true
    override fun isRedirect() = true
    override fun hasGesture() = false
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}
