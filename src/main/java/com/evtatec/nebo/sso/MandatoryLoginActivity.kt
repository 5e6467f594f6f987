/*
 * Runs the mandatory sign-in in a web view. The activity watches each navigation for the redirect
 * that carries the access token, then passes that token to the view model. The view model's state
 * drives the screen. Loading shows a progress overlay, Login resets the page (after a blocking
 * notice if the user was kicked out), and LoggedIn returns RESULT_OK and finishes. Callers build
 * the intent with newIntent, which supplies the backend URL the factory needs.
 */
package com.evtatec.nebo.sso

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels

import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Enforce authentication through organization management before being able to use the application.
 */
class MandatoryLoginActivity : WebViewActivity() {

    private val viewModel: MandatoryLoginViewModel by viewModels {
        // If the backend URL extra is missing, requireNotNull throws on first access to the view
        // model, and that access happens in onCreate.
        MandatoryLoginViewModelFactory(requireNotNull(intent.getStringExtra(EXTRA_BACKEND_URL)))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getState().observe(this) { handleState(it) }
    }

    private fun handleState(state: State) {
        when {
            // Loading and LoggedIn are matched by equality, while Login is matched by type because
            // it carries the hasUserBeenKickedOut flag.
            state == State.Loading -> setOverlapProgressEnabled(true)
            state is State.Login -> {
                setOverlapProgressEnabled(false)
                if (state.hasUserBeenKickedOut) {
                    val activity = this
                    MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.organization_popup_not_authorized_title)
                            .setMessage(R.string.organization_popup_not_authorized_message)
                            .setPositiveButton(R.string.organization_popup_not_authorized_back) { _, _ ->
                                run {
                                    activity.reset()
                                }
                            }
                            .setOnDismissListener { activity.reset() }
                            .show().let {
                                it.setCancelable(false)
                                it.setCanceledOnTouchOutside(false)
                                // Returns true for the back key, which swallows it so the notice
                                // can be closed only through its button.
                                it.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
                            }
                } else {
                    reset()
                }
            }
            state == State.LoggedIn -> {
                setOverlapProgressEnabled(false)
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun interceptUrl(url: String) {
        // check auth redirection
        val baseUri = Uri.parse(REDIRECT_URI)
        val currentUri = Uri.parse(url)
        if (baseUri.host == currentUri.host) {
            // keep the part after '#'
            val responseUrl = url.substring(url.indexOf('#') + 1)
            // parse request params
            val entries = responseUrl.split("&".toRegex()).toTypedArray()
            if (entries.size > 1) {
                val queryParams = mutableMapOf<String, String?>()
                for (i in entries.indices) {
                    val valueAndKey = entries[i].split("=".toRegex()).toTypedArray()
                    // A key with no '=' maps to null, and any text after a second '=' is dropped.
                    queryParams[valueAndKey[0]] = if (valueAndKey.size >= 2) valueAndKey[1] else null
                }
                if (queryParams.containsKey("access_token") && queryParams.containsKey("token_type")) {
                    if ("bearer".equals(queryParams["token_type"], ignoreCase = true)) {
                        // got credentials
                        stop()
                        // The result is set to RESULT_CANCELED first. It stays that way unless the
                        // view model later reaches LoggedIn, which sets RESULT_OK.
                        setResult(RESULT_CANCELED)
                        queryParams["access_token"]?.let { viewModel.login(it) }
                    }
                }
            }
        }
    }

    override fun onCannotConnect() {
        // The connection error is shown only while the Login state is current. During Loading or
        // after LoggedIn, it is ignored.
        if (viewModel.getState().value is State.Login) {
            super.onCannotConnect()
        }
    }

    override fun getUrl() = viewModel.getAuthorizeUrl(REDIRECT_URI)
    override fun shouldLoadPageAtStartup() = false

    companion object {
        private const val EXTRA_BACKEND_URL = "EXTRA_BACKEND_URL"
        private const val REDIRECT_URI = "http://redirect.example/"

        @JvmStatic
        fun newIntent(context: Context, backendUrl: String) = Intent(context, MandatoryLoginActivity::class.java).apply {
            putExtra(EXTRA_BACKEND_URL, backendUrl)
        }
    }
}
