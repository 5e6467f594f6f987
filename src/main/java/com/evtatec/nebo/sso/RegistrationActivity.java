/*
 * Loads a sign-in page in the web view activity and checks each page's URL for a redirect to a
 * fixed host. When the URL fragment holds a bearer access token, it stops the page, asks the SSO
 * manager for a refresh token, stores the access token in the user data, then fetches the account.
 * It returns OK only when both calls succeed. A redirect to the privacy policy rejected URL ends
 * it as canceled.
 */
package com.evtatec.nebo.sso;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evtatec.nebo.sso.api.SSOManager;

import java.util.HashMap;
import java.util.Map;

public class RegistrationActivity extends WebViewActivity
{
	private static final String REDIRECT_URI = "http://nebo.example/";

	public static Intent newIntent(Context packageContext)
	{
		return new Intent(packageContext, RegistrationActivity.class);
	}

	private SSOManager mSSOManager;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The manager is fetched before super.onCreate because the parent may load the page during
		// that call, which calls getUrl and getAppRequestHeaders, and both read this field.
		mSSOManager = ((SSOManager.Provider)getApplication()).provideSSOManager();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void interceptUrl(String url)
	{
		if (Uri.parse(REDIRECT_URI).getHost().equals(Uri.parse(url).getHost()))
		{
			// For example, ...#access_token=abc&token_type=bearer gives two pairs,
			// access_token=abc and token_type=bearer. With no '#', indexOf returns -1, so the
			// whole URL is split.
			String fragment = url.substring(url.indexOf('#') + 1);
			String parts[] = fragment.split("&");
			if (parts.length > 1) // if we have more than one param, the authentication may by done or no...
			{
				Map<String, String> paramsMap = new HashMap<>(parts.length);
				for (String pair : parts)
				{
					String tmp[] = pair.split("=");
					// A pair with no '=' maps its name to null, and a later duplicate name
					// overwrites an earlier one.
					paramsMap.put(tmp[0], tmp.length >= 2 ? tmp[1] : null);
				}
				if (paramsMap.containsKey("access_token") && paramsMap.containsKey("token_type") && "bearer".equalsIgnoreCase(paramsMap.get("token_type")))
				{
					stop();
					// The result stays canceled unless both the refresh token and the account
					// calls succeed. A token rejected by either call finishes the activity with the
					// canceled result.
					setResult(RESULT_CANCELED); // default value
					final String accessToken = paramsMap.get("access_token");

					mSSOManager.getRefreshToken(accessToken, new SSOManager.OnRefreshTokenReceivedListener()
					{
						@Override
						public void onTokenInvalid()
						{
							finish();
						}

						@Override
						public void onRefreshTokenReceived()
						{
							((UserData.Provider)getApplication()).provideUserData().setAccessToken(accessToken);
							mSSOManager.getAccount(new SSOManager.OnAccountReceivedListener()
							{
								@Override
								public void onTokenInvalid()
								{
									finish();
								}

								@Override
								public void onAccountReceived()
								{
									setResult(RESULT_OK);
									finish();
								}
							});
						}
					});
				}
			}
		}
		else if (mSSOManager.buildPrivacyPolicyRejectedUrl().equals(url))
		{
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	protected Map<String, String> getAppRequestHeaders()
	{
		return mSSOManager.getRequestHeaders();
	}

	@Override
	protected String getUrl()
	{
		return mSSOManager.buildAuthorizeUrl(REDIRECT_URI);
	}
}
