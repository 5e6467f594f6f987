/*
 * Runs the SSO login in a web view. The page loads an authorize URL built around a fixed redirect
 * address. When a navigation reaches that redirect host carrying an access token, the activity
 * trades the token for a refresh token and then fetches the account on the IO dispatcher. It
 * finishes with RESULT_OK only if both steps succeed; a failure or the privacy-policy rejection
 * page finishes it with RESULT_CANCELED.
 */
package com.evtatec.nebo.sso.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.evtatec.nebo.sso.api.SSOManager
import com.evtatec.nebo.sso.api.fetchAccount
import com.evtatec.nebo.sso.api.fetchRefreshToken
import com.evtatec.nebo.sso.util.extractAccessToken
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginActivity : WebViewActivity() {

    /**
     * Null until onCreate reads it from the application, which must implement SSOManager.Provider
     * or the cast throws.
     */
    private var ssoManager: SSOManager? = null

    companion object {

        private const val REDIRECT_URI = "http://login.example/"

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, LoginActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Retrieve ssoManager from application
        ssoManager = (application as SSOManager.Provider).provideSSOManager()

        // Set before super.onCreate, because getOrFetchUrl throws while ssoManager is null.
        super.onCreate(savedInstanceState)
    }

    /**
     * If url redirects to the redirect host then we check if the token is in the request
     */
    override fun interceptUrl(url: String): Boolean {
        // Only hosts are compared, so any path or query on the redirect host matches; a matching
        // URL without a token skips the privacy check and returns false.
        if (Uri.parse(REDIRECT_URI).host == Uri.parse(url).host) {
            url.extractAccessToken()?.let { accessToken ->
                stop()

                // SSO authorization denied by default
                setResult(Activity.RESULT_CANCELED)

                // The result stays RESULT_CANCELED while the exchange runs, so leaving early
                // reports a denial.
                lifecycleScope.launch {
                    val hasValidConnection = withContext(Dispatchers.IO) {
                        // A missing manager or a rejected refresh token gives false without
                        // fetching the account.
                        ssoManager?.run {
                            // Fetch refresh token
                            if (fetchRefreshToken(accessToken)) {
                                // Retrieve user account
                                fetchAccount()
                            } else {
                                false
                            }
                        } ?: false
                    }

                    if(hasValidConnection) {
                        // Authorization granted from SSO
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                }
                // Returns as soon as the coroutine is launched, before the outcome is known.
                return true
            }
        } else if (ssoManager?.privacyPolicyRejectedUrl == url) {
            // Authorization denied from SSO connection privacy policy rejected page
            setResult(Activity.RESULT_CANCELED)
            finish()
            return true
        }
        return false
    }

    override val appRequestHeaders: Map<String, String>
        get() = ssoManager?.customHeaders ?: emptyMap()

    override suspend fun getOrFetchUrl(): String =
        checkNotNull(ssoManager).buildAuthorizeUrl(REDIRECT_URI)
}
