/*
 * Runs a WebView login screen whose start URL comes from LoginViewModel.generateLoginUrl, and
 * checks navigated URLs in interceptUrl. A URL on the redirect host has its auth code passed, with
 * the launch origin, to LoginViewModel.login; the screen then closes with RESULT_OK. A URL equal
 * to the SSO manager's privacy-policy-rejected URL closes it with RESULT_CANCELED.
 */
package com.evtatec.nebo.sso.ui.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.evtatec.nebo.sso.api.ISSOManager
import com.evtatec.nebo.sso.api.SSOManager
import com.evtatec.nebo.sso.ui.WebViewActivity
import com.evtatec.nebo.sso.util.extractAuthCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FallbackLoginActivity : WebViewActivity() {

    @Suppress("RedundantVisibilityModifier")
    public var origin: String? = null

    private val loginViewModel: LoginViewModel by viewModels { LoginViewModel.Factory }

    private var ssoManager: ISSOManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Throws ClassCastException if the application does not implement ISSOManager.Provider.
        ssoManager = (application as ISSOManager.Provider).provideSSOManager()
        origin = intent?.getStringExtra(EXTRA_ORIGIN)
        // Both fields are set before super.onCreate, so they are filled by the time the base
        // class's onCreate runs.
        super.onCreate(savedInstanceState)
    }

    override suspend fun getOrFetchUrl(): String? {
        return loginViewModel.generateLoginUrl()
    }

    override fun interceptUrl(url: String): Boolean {
        // Redirects to the redirect URI given to the authorize request carry the auth code
        val urlCapture = Uri.parse(SSOManager.REDIRECT_URI)
        val urlCurrent = Uri.parse(url)
        // Only hosts are compared, so any path or scheme on that host counts as the redirect.
        if (urlCapture.host == urlCurrent.host) {
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    extractAuthCode(url)?.let { authCode ->
                        loginViewModel.login(authCode, origin)
                    }
                }
                // Runs whether or not a code was found, so both cases end with RESULT_OK.
                stop()
                setResult(RESULT_OK)
                finish()
            }
            return true
        }
        // With a null manager this never matches, and the URL is not intercepted.
        if (url == ssoManager?.getPrivacyPolicyRejectedUrl()) {
            setResult(RESULT_CANCELED)
            finish()
            return true
        }
        return false
    }

    companion object {

        private const val EXTRA_ORIGIN = "origin"

        @JvmStatic
        fun newIntent(context: Context, origin: String?): Intent {
            return Intent(context, FallbackLoginActivity::class.java).apply {
                // A null origin leaves the extra out, so onCreate reads null back.
                if (origin != null) {
                    putExtra(EXTRA_ORIGIN, origin)
                }
            }
        }
    }
}
