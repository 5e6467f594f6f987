/*
 * Drives a web-view login screen from the view model's state. Loading shows a progress overlay.
 * Login resets the web view, first showing a non-cancellable notice if the user was kicked out.
 * LoggedIn ends the activity with RESULT_OK. The authorize URL is supplied through getOrFetchUrl,
 * and navigations to the redirect host are caught so the auth code reaches the view model. The
 * state change that follows the view model's login then closes the screen.
 */
package com.evtatec.nebo.organization.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.nebo.sso.R
import com.evtatec.nebo.sso.api.SSOManager
import com.evtatec.nebo.sso.ui.WebViewActivity
import com.evtatec.nebo.sso.util.extractAuthCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Activity showing the login web page.
 * After the authorization, the auth code is extracted from the url and the login is done in
 * MandatoryLoginViewModel.
 * Once logged in, the activity finishes with RESULT_OK.
 */
class MandatoryLoginActivity : WebViewActivity() {
    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, MandatoryLoginActivity::class.java)
        }
    }
    private val viewModel: MandatoryLoginViewModel by viewModels { MandatoryLoginViewModel.Factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each state emitted while this activity is started runs handleState again, so a repeated
        // Login state resets the web view again.
        viewModel.state.observe(this) { state -> handleState(state) }
    }

    private fun handleState(state: State) {
        when (state) {
            State.Loading -> {
                setOverlapProgressEnabled(true)
            }
            is State.Login -> {
                setOverlapProgressEnabled(false)
                if (state.hasUserBeenKickedOut) {
                    /**
                     * Non-cancellable dialog: closing it resets the webview and shows the page
                     */
                    MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.organization_popup_not_authorized_title)
                        .setMessage(R.string.organization_popup_not_authorized_message)
                        .setPositiveButton(R.string.organization_popup_not_authorized_back) { _, _ ->
                            reset() }
                        .setOnDismissListener { reset() }
                        .show().apply {
                            // Cancelling is turned off on the dialog returned by show(), so back
                            // presses and outside taps cannot close it, and only the positive
                            // button leads on to reset.
                            setCancelable(false)
                            setCanceledOnTouchOutside(false)
                            setOnKeyListener { _, keyCode, _ ->
                                // Consume the back key so it can't dismiss the dialog
                                KeyEvent.KEYCODE_BACK == keyCode
                            }
                        }
                } else {
                    reset()
                }
            }
            State.LoggedIn -> {
                setOverlapProgressEnabled(false)
                // The result is set before finish so the launching screen receives RESULT_OK.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override suspend fun getOrFetchUrl(): String {
        return viewModel.getAuthorizeUrl()
    }

    override fun interceptUrl(url: String): Boolean {
        val targetHost = Uri.parse(SSOManager.REDIRECT_URI)
        val currentHost = Uri.parse(url)
        // Only hosts are compared, so any URL on the redirect host is intercepted, whatever its
        // path or query.
        if (targetHost.host == currentHost.host) {
            lifecycleScope.launch {
                // Extracting the code and logging in run off the main thread. A redirect URL
                // without an auth code is dropped, and the state stays unchanged.
                withContext(Dispatchers.IO) {
                    val authCode = extractAuthCode(url)
                    if (authCode != null) {
                        viewModel.login(authCode)
                    }
                }
            }
            // Returning true stops the web view from loading the redirect page, even when no code
            // was found.
            return true
        }
        return false
    }

    override fun onCannotConnect() {
        // Only report the connection failure while the login page is expected
        if (viewModel.state.value is State.Login) {
            super.onCannotConnect()
        }
    }

    /**
     * The first page load waits for a Login state, whose handling calls reset.
     */
    override fun shouldLoadPageAtStartup(): Boolean {
        return false
    }
}
