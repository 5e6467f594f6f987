/*
 * Opens the privacy-policy update page from the SSO manager in the web view base class and checks
 * each navigated URL. The accepted URL finishes with RESULT_OK, and the rejected URL logs out
 * first, then finishes with RESULT_SIGNOUT.
 */
package com.evtatec.nebo.sso.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.evtatec.nebo.sso.api.ISSOManager

import kotlinx.coroutines.launch

class UpdatePrivacyPolicyActivity : WebViewActivity() {

    companion object {
        const val RESULT_SIGNOUT = 10

        @JvmStatic
        fun newIntent(context: Context): Intent =
                Intent(context, UpdatePrivacyPolicyActivity::class.java)
    }

    private lateinit var ssoManager: ISSOManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the lateinit field is set before the base class setup
        // runs.
        ssoManager = (application as ISSOManager.Provider).provideSSOManager()
        super.onCreate(savedInstanceState)
        setChromeVisible(false)
    }

    override suspend fun getOrFetchUrl(): String = ssoManager.getPrivacyPolicyUpdateUrl()

    override fun interceptUrl(url: String): Boolean = when (url) {
        ssoManager.getPrivacyPolicyAcceptedUrl() -> {
            stop()
            setResult(RESULT_OK)
            finish()
            true
        }
        ssoManager.getPrivacyPolicyRejectedUrl() -> {
            // logout suspends, so this branch returns true at once, and the result is set only
            // after logout completes.
            lifecycleScope.launch {
                stop()
                ssoManager.logout()
                setResult(RESULT_SIGNOUT)
                finish()
            }
            true
        }
        else -> false
    }
}
