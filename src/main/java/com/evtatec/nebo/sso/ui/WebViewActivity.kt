/*
 * Shows a WebView whose start URL, link interception and extra request headers come from
 * subclasses, with back, forward, refresh and close buttons, a progress bar and a retry dialog. In
 * onCreate a WebViewClient is installed that keeps the page hidden while it loads and after
 * main-frame errors; cache and cookies are then cleared, the user agent, JavaScript and dark mode
 * are set, and saved WebView state is either restored or loadUrl is called. loadUrl runs the
 * subclass's suspend getOrFetchUrl in lifecycleScope and finishes the activity when no usable URL
 * comes back. Button listeners live only between onStart and onStop, and the isLeaving flag set by
 * stop() blocks the cannot-connect dialog.
 */
package com.evtatec.nebo.sso.ui

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.android.utils.isDarkMode
import com.evtatec.nebo.common.R
import com.evtatec.nebo.sso.databinding.WebViewLayoutBinding

import java.net.UnknownHostException

import kotlinx.coroutines.launch

abstract class WebViewActivity : AppCompatActivity() {

    private lateinit var binding: WebViewLayoutBinding

    /**
     * Set by stop() and reset at the end of each onCreate; while true, onCannotConnect shows
     * nothing.
     */
    private var isLeaving: Boolean = false

    /**
     * Holds the most recent retry dialog so onDestroy can dismiss it; each call to onCannotConnect
     * replaces the reference.
     */
    private var cannotConnectDialog: AlertDialog? = null

    /**
     * Sent only with the start URL in loadUrl; an empty map makes loadUrl use the overload without
     * headers.
     */
    protected open val appRequestHeaders: Map<String, String> = mapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        setChromeVisible(true)

        binding.webViewWebView.let { webview ->
            webview.webViewClient = object : WebViewClient() {
                // Reset in onPageStarted, set in onReceivedError and read in onPageFinished, so a
                // failed main frame stays hidden even though WebView still reports the page as
                // finished.
                private var error = false

                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    // Errors from sub-resources are ignored; only the main frame is considered.
                    if (!request.isForMainFrame) return
                    // Only error codes other than unsupported-scheme and unknown count as a
                    // failure. Any main-frame error still hides the page, but only a failure shows the retry
                    // dialog and keeps the page hidden in onPageFinished.
                    this.error = !(error.errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME || error.errorCode == WebViewClient.ERROR_UNKNOWN)
                    binding.webViewProgressBar.visibility = View.INVISIBLE
                    view.visibility = View.INVISIBLE
                    updateNavigationButton()
                    // The dialog's retry button calls reload, which fires onPageStarted again and
                    // clears this flag.
                    if (this.error) onCannotConnect()
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    hideKeyboard()
                    error = false
                    binding.webViewProgressBar.visibility = View.VISIBLE
                    // The page stays invisible until onPageFinished shows it with no error
                    // recorded.
                    view.visibility = View.INVISIBLE
                }

                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    val url = request.url.toString()
                    // Returning true cancels WebView's own navigation to url, leaving the subclass
                    // to handle it.
                    return interceptUrl(url)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    if (!error) {
                        binding.webViewProgressBar.visibility = View.INVISIBLE
                        view.visibility = View.VISIBLE
                    }
                    currentFocus?.clearFocus()
                    updateNavigationButton()
                }
            }

            // Runs on every onCreate, including after a recreation that restores state, so cookies
            // from an earlier session never survive into a new activity instance.
            clearCache()

            // fall back to a default user agent when the system one is missing
            var userAgentString = System.getProperty("http.agent")
            // isNullOrEmpty covers both a missing property and an empty one.
            userAgentString = if (!userAgentString.isNullOrEmpty()) userAgentString else "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/83.0.4103.101 Mobile Safari/537.36"
            webview.settings.userAgentString = userAgentString
            webview.settings.javaScriptEnabled = true

            //Update Webview darkMode
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                // Dark mode is fixed once here from the result of isDarkMode and is not updated
                // while the activity lives.
                when (webview.isDarkMode()) {
                    true -> WebSettingsCompat.setForceDark(webview.settings, WebSettingsCompat.FORCE_DARK_ON)
                    else -> WebSettingsCompat.setForceDark(webview.settings, WebSettingsCompat.FORCE_DARK_OFF)
                }
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                    // With this strategy, pages are darkened only through their own dark styling,
                    // not by WebView's automatic darkening.
                    WebSettingsCompat.setForceDarkStrategy(webview.settings, WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY)
                }
            }
        }

        // History is still empty at this point, so both buttons start disabled until a page
        // callback refreshes them.
        updateNavigationButton()
        // restoreState returns null when the bundle holds no usable WebView state, and a fresh
        // load is started in that case too.
        if (savedInstanceState == null || binding.webViewWebView.restoreState(savedInstanceState) == null) {
            if (shouldLoadPageAtStartup()) {
                loadUrl()
            }
        }
        isLeaving = false
    }

    /**
     * Ask about subclass to load the page on startup.
     */
    protected open fun shouldLoadPageAtStartup(): Boolean = true

    override fun onStart() {
        super.onStart()
        // Listeners are removed again in onStop, so button taps are ignored while the activity is
        // not started.
        binding.webViewButtonBack.setOnClickListener { onWebViewBack() }
        binding.webViewButtonForward.setOnClickListener { onWebViewForward() }
        binding.webViewButtonRefresh.setOnClickListener { onWebViewRefresh() }
        binding.webViewButtonClose.setOnClickListener { onWebViewClose() }
    }

    override fun onStop() {
        binding.webViewButtonBack.setOnClickListener(null)
        binding.webViewButtonForward.setOnClickListener(null)
        binding.webViewButtonRefresh.setOnClickListener(null)
        binding.webViewButtonClose.setOnClickListener(null)
        super.onStop()
    }

    override fun onDestroy() {
        // This keeps the retry dialog from outliving the activity window it is attached to.
        cannotConnectDialog?.dismiss()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This writes the back/forward history into the bundle that onCreate passes to
        // restoreState.
        binding.webViewWebView.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Intercept URL to perform application specific actions.
     * @return true if url had been intercepted, so it shouldn't be loaded automatically
     */
    protected abstract fun interceptUrl(url: String): Boolean

    /**
     * Called only from loadUrl inside a coroutine. A thrown exception, a null result or a blank
     * result all make loadUrl finish the activity.
     */
    protected abstract suspend fun getOrFetchUrl(): String?

    protected open fun onCannotConnect() {
        // GONE is used here rather than INVISIBLE, so the dialog appears over an empty content
        // area; isFinishing is checked again inside the posted block because the activity may have
        // started finishing before it runs.
        if (!isLeaving) {
            runOnUiThread {
                if (!isFinishing) {
                    binding.webViewWebView.visibility = View.GONE
                    binding.webViewProgressBar.visibility = View.GONE
                    cannotConnectDialog = MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.cannot_connect_title)
                            .setMessage(R.string.cannot_connect_message_sso)
                            .setPositiveButton(R.string.cannot_connect_sso_retry) { _, _ ->
                                binding.webViewWebView.reload()
                            }.show()
                }
            }
        }
    }

    /**
     * The spinner stays visible and the page stays hidden, and from now on load errors no longer
     * open the retry dialog.
     */
    protected fun stop() {
        isLeaving = true
        binding.webViewProgressBar.visibility = View.VISIBLE
        binding.webViewWebView.visibility = View.INVISIBLE
        binding.webViewWebView.stopLoading()
    }

    /**
     * When enabled, the overlap progress bar takes the place of the whole content area, including
     * the chrome.
     */
    protected fun setOverlapProgressEnabled(enabled: Boolean) {
        binding.webViewProgressBarOverlap.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.webViewContent.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    private fun updateNavigationButton() {
        binding.webViewButtonBack.isEnabled = binding.webViewWebView.canGoBack()
        binding.webViewButtonForward.isEnabled = binding.webViewWebView.canGoForward()
    }

    private fun onWebViewBack() {
        if (binding.webViewWebView.canGoBack()) {
            binding.webViewWebView.goBack()
        } else {
            // History can change without a callback, so a tap that finds nothing to go back to
            // only refreshes the stale button state.
            updateNavigationButton()
        }
    }

    private fun onWebViewForward() {
        if (binding.webViewWebView.canGoForward()) {
            binding.webViewWebView.goForward()
        } else {
            updateNavigationButton()
        }
    }

    private fun onWebViewRefresh() {
        binding.webViewWebView.reload()
    }

    private fun onWebViewClose() {
        // Closing through the button always reports RESULT_CANCELED to the caller.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Wipes the cookie session and then fetches and loads a fresh URL.
     */
    protected fun reset() {
        clearCache()
        loadUrl()
    }

    private fun loadUrl() {
        lifecycleScope.launch {
            // fetches current URL to load
            val url = kotlin.runCatching { getOrFetchUrl() }

            url.exceptionOrNull()?.let {
                if (it is UnknownHostException) {
                    Toast.makeText(this@WebViewActivity, getString(R.string.cannot_connect_message_sso), Toast.LENGTH_LONG).show()
                }
            }

            url.getOrNull()?.let { urlString ->
                if (urlString.isNotBlank()) {
                    if (appRequestHeaders.isEmpty()) {
                        binding.webViewWebView.loadUrl(urlString)
                    } else {
                        binding.webViewWebView.loadUrl(urlString, appRequestHeaders)
                    }

                    // Returning here skips finish(), which is reached only with no URL or a blank
                    // one.
                    return@launch
                }
            }

            finish()
        }
    }

    fun hideKeyboard() {
        val imm = getSystemService(InputMethodManager::class.java)
        // The window token of the WebView identifies the window whose keyboard is hidden; a null
        // service is skipped.
        imm?.hideSoftInputFromWindow(binding.webViewWebView.windowToken, 0)
    }

    /**
     * System back never walks the WebView history and never finishes the activity; only the chrome
     * buttons navigate.
     */
    override fun onBackPressed() {
        // send the task to the background instead of leaving the activity
        moveTaskToBack(true)
    }

    protected fun setChromeVisible(visible: Boolean) {
        binding.activityWebViewChrome.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun clearCache() {
        // clear webview local session
        binding.webViewWebView.clearCache(true)
        val cookieManager = CookieManager.getInstance()
        // Passing null means no callback is used for the asynchronous removal; flush then persists
        // the emptied cookie store.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }
}
