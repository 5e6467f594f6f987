/*
 * Runs one step of a browser login flow and then closes, choosing the step by whether its starting
 * intent names a browser package. With a package it watches the view model's openLoginTab signal;
 * each signal builds a login URL in a coroutine and opens it in a custom tab of that browser, and
 * the activity finishes once the tab is launched or the attempt fails. Without a package, and for
 * any intent delivered later to a running instance, the intent is passed to handleRedirectIntent
 * and the activity finishes. The result launcher lives only until onDestroy, and launchTab reads
 * it through a lambda at launch time.
 */
package com.evtatec.nebo.sso.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.evtatec.nebo.common.R
import java.net.UnknownHostException
import kotlinx.coroutines.launch

/**
 * Opens the login page in a custom tab of a compatible browser and hands
 * the redirect intent it receives back to the [LoginViewModel].
 */
class LoginActivity : AppCompatActivity() {

    internal val loginViewModel: LoginViewModel by viewModels { LoginViewModel.Factory }

    /**
     * Registered while the field is initialised, because registerForActivityResult must run before
     * the activity starts; the result is ignored. The field is nullable so onDestroy can drop it.
     */
    private var loginActivityLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ -> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val compatibleBrowserPackageName =
            intent?.getStringExtra(COMPATIBLE_BROWSER_PACKAGE_NAME)
        // A package extra is present only in intents built by newIntent, so its absence means the
        // activity was opened by a redirect.
        if (compatibleBrowserPackageName != null) {
            // Every emission starts a new attempt, with its own URL and its own custom tab.
            loginViewModel.openLoginTab.observe(this) {
                lifecycleScope.launch {
                    try {
                        launchLoginTab(
                            loginViewModel.generateLoginUrl(),
                            compatibleBrowserPackageName
                        )
                    } catch (e: Throwable) {
                        // Only an unknown host gets a message; any other failure closes the
                        // activity without one.
                        if (e is UnknownHostException) {
                            Toast.makeText(
                                this@LoginActivity,
                                getString(R.string.cannot_connect_message_sso),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        finish()
                    }
                }
            }
        } else {
            lifecycleScope.launch {
                // Redirect
                loginViewModel.handleRedirectIntent(intent, null)
                finish()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The redirect is handled before finish, so the activity stays open until the view model
        // has processed it.
        lifecycleScope.launch {
            // Redirect
            loginViewModel.handleRedirectIntent(intent, null)
            finish()
        }
    }

    override fun onDestroy() {
        // A service connection that completes after this point gets null from the launcher lambda
        // and launches no tab.
        loginActivityLauncher = null
        super.onDestroy()
    }

    internal fun launchLoginTab(url: String?, browserPackageName: String) {
        // A null URL launches nothing and does not finish the activity here.
        url?.let { authUrl ->
            launchTab(
                activity = this@LoginActivity,
                activityLauncher = { loginActivityLauncher },
                url = authUrl,
                browserPackageName = browserPackageName,
                onTabLaunched = { finish() }
            )
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, compatibleBrowserPackage: String): Intent {
            // The extra added here is what sends onCreate into the login-tab branch.
            return Intent(context, LoginActivity::class.java).apply {
                putExtra(COMPATIBLE_BROWSER_PACKAGE_NAME, compatibleBrowserPackage)
            }
        }

        private const val COMPATIBLE_BROWSER_PACKAGE_NAME = "COMPATIBLE_BROWSER_PACKAGE_NAME"
    }
}
