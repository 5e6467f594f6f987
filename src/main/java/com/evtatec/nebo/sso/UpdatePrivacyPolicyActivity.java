package com.evtatec.nebo.sso;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evtatec.nebo.sso.api.SSOManager;

/**
 * Shows the privacy policy update page. It finishes with RESULT_OK on accept and RESULT_SIGNOUT on
 * reject.
 */
public class UpdatePrivacyPolicyActivity extends WebViewActivity
{
	/**
	 * This is distinct from RESULT_OK (-1), RESULT_CANCELED (0) and RESULT_FIRST_USER (1).
	 */
	public final static int RESULT_SIGNOUT = 10;

	public static Intent newIntent(Context packageContext)
	{
		return new Intent(packageContext, UpdatePrivacyPolicyActivity.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This must come after super.onCreate, which looks up the chrome view. Hiding the chrome
		// removes the back, forward and close buttons.
		setChromeVisible(false);
	}

	@Override
	protected void interceptUrl(String url)
	{
		// The whole URL must match exactly. A different query or trailing slash does not count.
		if (isAcceptRedirectUri(url))
		{
			// Stops first, so errors from the cancelled load stay silent while finishing.
			stop();
			setResult(RESULT_OK);
			finish();
		}
		else if (isRejectRedirectUri(url))
		{
			stop();
			setResult(RESULT_SIGNOUT);
			finish();
		}
	}

	@Override
	protected String getUrl()
	{
		SSOManager ssoManager = ((SSOManager.Provider)getApplication()).provideSSOManager();
		return ssoManager.buildPrivacyPolicyUpdateUrl();
	}

	/**
	 * Check whether a given URI corresponds to the accept redirect URI.
	 *
	 * @param uri A URI
	 * @return True if the looked for redirect is detected, false otherwise
	 */
	public boolean isAcceptRedirectUri(String uri)
	{
		SSOManager ssoManager = ((SSOManager.Provider)getApplication()).provideSSOManager();
		return ssoManager.buildPrivacyPolicyAcceptedUrl().equals(uri);
	}

	/**
	 * Check whether a given URI corresponds to the reject redirect URI.
	 *
	 * @param uri A URI
	 * @return True if the looked for redirect is detected, false otherwise
	 */
	public boolean isRejectRedirectUri(String uri)
	{
		SSOManager ssoManager = ((SSOManager.Provider)getApplication()).provideSSOManager();
		return ssoManager.buildPrivacyPolicyRejectedUrl().equals(uri);
	}
}
