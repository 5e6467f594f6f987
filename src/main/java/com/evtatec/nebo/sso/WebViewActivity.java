package com.evtatec.nebo.sso;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.evtatec.android.utils.DarkModeUtils;
import com.evtatec.nebo.common.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Base activity hosting a WebView. Subclasses supply the URL, the extra headers and interceptUrl.
 */
public abstract class WebViewActivity extends AppCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		if (getActionBar() != null)
		{
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// The chrome is visible by default. Subclasses may hide it after calling super.onCreate.
		mChrome = findViewById(R.id.activity_web_view_chrome);
		setChromeVisible(true);

		mBackButton = findViewById(R.id.web_view_button_back);
		mForwardButton = findViewById(R.id.web_view_button_forward);

		mWebView = findViewById(R.id.web_view_web_view);
		// Force dark is set only where supported, and it follows the app's dark mode at creation
		// time.
		if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK))
		{
			// Dark theme support.
			WebSettingsCompat.setForceDark(mWebView.getSettings(), DarkModeUtils.isDarkMode(this) ? WebSettingsCompat.FORCE_DARK_ON : WebSettingsCompat.FORCE_DARK_OFF);
			if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY))
			{
				WebSettingsCompat.setForceDarkStrategy(mWebView.getSettings(), 1);
			}
		}

		mProgressBar = findViewById(R.id.web_view_progress_bar);

		mMainContent = findViewById(R.id.web_view_content);

		mOverlapProgressBar = findViewById(R.id.web_view_progress_bar_overlap);

		// The back and forward buttons start disabled until there is history.
		updateNavigationButton();

		mWebView.setWebViewClient(new WebViewClient()
		{
			// The flag is per page: it is set on error and reset on page start, so onPageFinished
			// never reveals a failed page.
			private boolean error = false;

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError e)
			{
				if (request.isForMainFrame())
				{
					onError();
				}
			}

			private void onError()
			{
				error = true;
				mProgressBar.setVisibility(View.INVISIBLE);
				mWebView.setVisibility(View.INVISIBLE);
				updateNavigationButton();
				onCannotConnect();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				// Hide the keyboard when a page starts loading.
				hideKeyboard();

				error = false;
				mProgressBar.setVisibility(View.VISIBLE);
				mWebView.setVisibility(View.INVISIBLE);
				// This runs at every page start, including redirects, so subclasses can react
				// before the page renders.
				interceptUrl(url);
			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				if (!error)
				{
					mProgressBar.setVisibility(View.INVISIBLE);
					mWebView.setVisibility(View.VISIBLE);
				}
				// Clear the current focus in the web view.
				View focus = getCurrentFocus();
				if (focus != null)
				{
					focus.clearFocus();
				}
				updateNavigationButton();
			}
		});

		// Cache and cookies are cleared before the first load, so no earlier session carries over.
		clearCache();

		WebSettings webSettings = mWebView.getSettings();
		// A fixed user agent is used when the system property is empty or null.
		final String userAgent = System.getProperty("http.agent");
		webSettings.setUserAgentString(TextUtils.isEmpty(userAgent) ? "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/83.0.4103.101 Mobile Safari/537.36" : userAgent);
		webSettings.setJavaScriptEnabled(true);

		// restoreState returns null when there is no saved state. Only then is the page loaded
		// fresh.
		if (mWebView.restoreState(savedInstanceState) == null && shouldLoadPageAtStartup())
		{
			loadUrl();
		}

		// Leaving is reset only here. Once stop() has been called, it stays set.
		mIsLeaving = false;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		mWebView.saveState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy()
	{
		if (mCannotConnectDialog != null && mCannotConnectDialog.isShowing())
		{
			mCannotConnectDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Intercept the url for a particular check (on redirect for example)
	 *
	 * @param url The url
	 */
	protected abstract void interceptUrl(String url);

	/**
	 * Allow to detect the case where the user leaves the page. In this case we don't want the dialog to pop when an error occurs (onCannotConnect).
	 * onCannotConnect won't be triggered (by calling stop)
	 */
	protected void onCannotConnect()
	{
		// After stop(), load errors no longer show the dialog.
		if (mIsLeaving)
		{
			return;
		}

		runOnUiThread(() -> {
			// The callback may arrive after the activity has started finishing.
			if (mWebView != null && !isFinishing())
			{
				mWebView.setVisibility(View.GONE);
				mProgressBar.setVisibility(View.GONE);
				// The dialog is built once and reused. Retry reloads the current page.
				if (mCannotConnectDialog == null)
				{
					mCannotConnectDialog = new MaterialAlertDialogBuilder(this)
						.setTitle(R.string.cannot_connect_title)
						.setMessage(R.string.cannot_connect_message_sso)
						.setPositiveButton(R.string.cannot_connect_sso_retry, (dialog, which) -> mWebView.reload())
						.create();
				}

				// Several failing resources would otherwise try to show the dialog more than once.
				if (!mCannotConnectDialog.isShowing())
				{
					mCannotConnectDialog.show();
				}
			}
		});
	}

	protected void stop()
	{
		// The flag is set before stopLoading, so errors caused by aborting are ignored.
		mIsLeaving = true;
		mProgressBar.setVisibility(View.VISIBLE);
		mWebView.setVisibility(View.INVISIBLE);
		mWebView.stopLoading();
	}

	protected boolean shouldLoadPageAtStartup()
	{
		return true;
	}

	/**
	 * Return the url to load in the webView
	 */
	protected abstract String getUrl();

	protected void setOverlapProgressEnabled(boolean enable)
	{
		mOverlapProgressBar.setVisibility(enable ? View.VISIBLE : View.GONE);
		mMainContent.setVisibility(enable ? View.GONE : View.VISIBLE);
	}

	/**
	 * Update the navigation button according to the state of the navigation into the web view
	 */
	private void updateNavigationButton()
	{
		mBackButton.setEnabled(mWebView.canGoBack());
		mForwardButton.setEnabled(mWebView.canGoForward());
	}

	/**
	 * Listener called when the back button is clicked
	 *
	 */
	public void onWebViewBack(View view)
	{
		if (mWebView != null && mWebView.canGoBack())
		{
			mWebView.goBack();
		}
		else
		{
			updateNavigationButton();
		}
	}

	/**
	 * Listener called when the close button is clicked
	 *
	 */
	public void onWebViewClose(View view)
	{
		setResult(RESULT_CANCELED);
		finish();
	}

	/**
	 * Listener called when the forward button is clicked
	 *
	 */
	public void onWebViewForward(View view)
	{
		if (mWebView != null && mWebView.canGoForward())
		{
			mWebView.goForward();
		}
		else
		{
			updateNavigationButton();
		}
	}

	/**
	 * Listener called when the reload button is clicked
	 *
	 */
	public void onWebViewRefresh(View view)
	{
		if (mWebView != null)
		{
			mWebView.reload();
		}
	}

	/**
	 * Clear the webview cache and reload the mainPage.
	 */
	protected void reset()
	{
		clearCache();

		loadUrl();
	}

	private void loadUrl()
	{
		final Map<String, String> appRequestHeaders = getAppRequestHeaders();
		// An empty map uses the overload without headers.
		if (appRequestHeaders.isEmpty())
		{
			mWebView.loadUrl(getUrl());
		}
		else
		{
			mWebView.loadUrl(getUrl(), appRequestHeaders);
		}
	}

	/**
	 * Default implementation return an empty dictionary.
	 *
	 * @return a dictionary of request headers. Default implementation return an empty dictionary.
	 */
	protected Map<String, String> getAppRequestHeaders()
	{
		return new HashMap<>();
	}

	public void hideKeyboard()
	{
		InputMethodManager imm = getSystemService(InputMethodManager.class);
		if (imm != null)
		{
			imm.hideSoftInputFromWindow(mWebView.getWindowToken(), 0);
		}
	}

	@Override
	public void onBackPressed()
	{
		// Back sends the task to the background instead of finishing. Navigation within the page
		// uses onWebViewBack.
		moveTaskToBack(true);
	}

	private View mMainContent;
	private ProgressBar mOverlapProgressBar;
	private WebView mWebView;
	private View mBackButton;
	private View mForwardButton;
	private ProgressBar mProgressBar;
	private View mChrome;
	private AlertDialog mCannotConnectDialog;

	protected void setChromeVisible(boolean visible)
	{
		mChrome.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private boolean mIsLeaving;

	public void clearCache()
	{
		if (mWebView != null)
		{
			mWebView.clearCache(true);
		}
		final CookieManager cookieManager = CookieManager.getInstance();
		// Removal is asynchronous with no callback. flush writes the cookie store to disk.
		cookieManager.removeAllCookies(null);
		cookieManager.flush();
	}
}
