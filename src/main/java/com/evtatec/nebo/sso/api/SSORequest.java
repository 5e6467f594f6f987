/*
 * Sends account requests to the SSO server named by the sso_url string resource, through
 * SimpleHTTPRequest, and copies results into the UserData object got by casting the application
 * context to UserData.Provider. configureSSORequester must run first: every request passes the
 * headers it stores, and the token renewal also sends its client id, so both require methods throw
 * IllegalStateException until it has run. The listener-based methods report through callbacks,
 * while getAccessTokenSync blocks and returns a result object that getAccessToken unwraps on an
 * AsyncTask. saveGenericPair and saveFeatureState chain into getAccount after the server accepts a
 * write, so local UserData is re-read from the server.
 */
package com.evtatec.nebo.sso.api;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.evtatec.nebo.R;
import com.evtatec.nebo.sso.UserData;
import com.evtatec.nebo.sso.network.SimpleHTTPRequest;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Never instantiated; all shared state is the two static configuration fields, read by every
 * request method.
 */
public final class SSORequest {

  private static final String TAG = SSORequest.class.getSimpleName();

  // LOGS
  private static final boolean DBG = false;

  // Result protocol
  private static final String RESULT_ACCESS_TOKEN = "access_token";
  /**
   * Key of the refresh token in the 200 body of the refreshtoken endpoint, read by
   * getRefreshToken.
   */
  private static final String RESULT_REFRESH_TOKEN = "refresh_token";

  // Server protocol
  private static final String SRV_LOGIN = "login";
  /**
   * JSON field names of the account endpoint: userDataFromJSON reads them, and the save methods
   * send SRV_LOGIN together with the changed field.
   */
  private static final String SRV_EMAIL = "email";
  private static final String SRV_FIRST_NAME = "firstName";
  private static final String SRV_LAST_NAME = "lastName";
  private static final String SRV_USER_ID = "login";
  private static final String SRV_APP_CONNECTION_KEY = "app_connection_key";
  private static final String SRV_ACTIVATED = "activated";
  private static final String SRV_SHARE_NOTES = "share_with_myscript";
  private static final String SRV_EXPLICIT_PRIVACY_CONSENT = "explicit_consent_terms_privacy";
  private static final String SRV_PUBLIC_AUTHOR_ID = "public_author_id";
  private static final String SRV_FEATURES = "features";
  /**
   * Form field naming the feature in saveFeatureState; its value travels under
   * SRV_VALUE_FEATURE_STATE.
   */
  private static final String SRV_KEY_FEATURE_STATE = "key";
  private static final String SRV_PROVIDER_ID = "provider_id";
  private static final String SRV_PROVIDER_EMAIL = "provider_email";
  private static final String SRV_PROVIDER_TOKEN = "provider_token";

  /**
   * Set only by configureSSORequester; stays null until then, so requireSSOClientId throws.
   */
  private static String SSOClientId;
  /**
   * Headers handed to each SimpleHTTPRequest call; null until configured, so a request that
   * reaches its network call before configureSSORequester throws from requireAppRequestHeaders.
   */
  private static Map<String, String> AppRequestHeaders;

  /**
   * Private constructor: the class is used only through its static members.
   */
  private SSORequest() {
  }

  /**
   * Configures with an empty header map, so requests carry no extra app headers.
   */
  public static void configureSSORequester(@NonNull String ssoClientId) {
    configureSSORequester(ssoClientId, Collections.emptyMap());
  }

  /**
   * Must run before any request reaches the network; calling it again replaces both values for all
   * later requests.
   */
  public static void configureSSORequester(@NonNull String ssoClientId, @NonNull Map<String, String> appRequestHeaders) {
    SSOClientId = ssoClientId;
    AppRequestHeaders = appRequestHeaders;
  }

  @NonNull
  public static String requireSSOClientId() {
    // Fails fast instead of letting the renew request go out with a null client_id.
    if (SSOClientId == null) {
      throw new IllegalStateException("SSOClientId not configured");
    }
    return SSOClientId;
  }

  @NonNull
  public static Map<String, String> requireAppRequestHeaders() {
    if (AppRequestHeaders == null) {
      throw new IllegalStateException("AppRequestHeaders not configured");
    }
    return AppRequestHeaders;
  }

  /**
   * Fetches the account with the stored access token. A 401 or 403 reports onTokenInvalid. A 200
   * reports onAccountReceived only if the body parsed. Parse failures, other codes and transport
   * failures report onAccountRequestFailed.
   */
  public static void getAccount(final Context context, final OnAccountReceivedListener listener) {
    // A null or empty stored token skips the network entirely and reports onTokenInvalid at once,
    // the same outcome as a 401 or 403.
    String token = ((UserData.Provider) context.getApplicationContext()).provideUserData().getAccessToken();
    if (TextUtils.isEmpty(token)) {
      if (listener != null) {
        listener.onTokenInvalid();
      }
      return;
    }
    SimpleHTTPRequest.OnContentRequestedListener contentListener = new SimpleHTTPRequest.OnContentRequestedListener() {
      @Override
      public void onResponseReceived(int httpResponseCode, @Nullable String content) {
        if (httpResponseCode == HttpURLConnection.HTTP_FORBIDDEN || httpResponseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
          if (listener != null) {
            listener.onTokenInvalid();
          }
        } else if (httpResponseCode == HttpURLConnection.HTTP_OK) {
          // userDataFromJSON writes into UserData while it parses, so a body that fails partway
          // can leave earlier fields updated even though onAccountRequestFailed is reported.
          if (userDataFromJSON(context, content)) {
            if (listener != null) {
              listener.onAccountReceived();
            }
          } else if (listener != null) {
            listener.onAccountRequestFailed();
          }
        } else if (listener != null) {
          listener.onAccountRequestFailed();
        }
      }

      @Override
      public void onRequestFailed() {
        if (listener != null) {
          listener.onAccountRequestFailed();
        }
      }
    };
    // The token checked above is sent along with the configured headers; the outcome arrives in
    // contentListener.
    SimpleHTTPRequest.getContent(buildAccountURL(context), token, requireAppRequestHeaders(), contentListener);
  }

  /**
   * Returns true only when every required key parsed: login, email, app_connection_key and
   * activated go through getString/getBoolean, which throw JSONException when the key is missing,
   * leaving success false; other keys are guarded by has().
   */
  private static boolean userDataFromJSON(Context context, String jsonData) {
    boolean success = false;
    try {
      JSONObject jsonObject = new JSONObject(jsonData);
      UserData userData = ((UserData.Provider) context.getApplicationContext()).provideUserData();
      userData.setLogin(jsonObject.getString(SRV_LOGIN));
      userData.setMail(jsonObject.getString(SRV_EMAIL));
      // Names are updated only as a pair; if either key is missing both keep their previous
      // values.
      if (jsonObject.has(SRV_FIRST_NAME) && jsonObject.has(SRV_LAST_NAME)) {
        userData.setFirstName(jsonObject.getString(SRV_FIRST_NAME));
        userData.setLastName(jsonObject.getString(SRV_LAST_NAME));
      }
      userData.setAppConnectionKey(jsonObject.getString(SRV_APP_CONNECTION_KEY));
      userData.setAccountActivated(jsonObject.getBoolean(SRV_ACTIVATED));
      // The sharing flag arrives as a string; a missing key counts as "0", and only exactly "1"
      // turns sharing on, so "1" gives true while "0" or absent gives false.
      String share = "0";
      if (jsonObject.has(SRV_SHARE_NOTES)) {
        share = jsonObject.getString(SRV_SHARE_NOTES);
      }
      boolean share_activated = "1".equals(share);
      userData.setNotesSharingActivated(share_activated);
      // has() guards getBoolean, so a missing consent key means not accepted rather than a parse
      // failure.
      userData.setNewPrivacyAccepted(jsonObject.has(SRV_EXPLICIT_PRIVACY_CONSENT) && jsonObject.getBoolean(SRV_EXPLICIT_PRIVACY_CONSENT));
      // Optional fields: when absent, the stored value is left as it was rather than cleared.
      if (jsonObject.has(SRV_PUBLIC_AUTHOR_ID)) {
        userData.setPublicAuthorId(jsonObject.getString(SRV_PUBLIC_AUTHOR_ID));
      }
      if (jsonObject.has(SRV_FEATURES)) {
        userData.setFeatureFlags(jsonObject.getString(SRV_FEATURES));
      }
      // Reached only after every required getter returned without throwing.
      success = true;
    } catch (JSONException e) {
      // do nothing
    }
    return success;
  }

  /**
   * Variant with no listener, so the outcome is dropped.
   */
  public static void reSendEmail(Context context) {
    reSendEmail(context, null);
  }

  public static void reSendEmail(Context context, final OnResendEmailListener listener) {
    SimpleHTTPRequest.OnContentRequestedListener contentListener = new SimpleHTTPRequest.OnContentRequestedListener() {
      @Override
      public void onResponseReceived(int httpResponseCode, @Nullable String content) {
        // 200, 202 and 204 all count as success; any other response code reports false.
        boolean success = (httpResponseCode == HttpURLConnection.HTTP_OK || httpResponseCode == HttpURLConnection.HTTP_ACCEPTED || httpResponseCode == HttpURLConnection.HTTP_NO_CONTENT);
        if (listener != null) {
          listener.onResult(success);
        }
      }

      @Override
      public void onRequestFailed() {
        if (listener != null) {
          listener.onResult(false);
        }
      }
    };
    // The access token is read from UserData at call time, just before the request is built.
    SimpleHTTPRequest.getContent(buildSendEmailURL(context), ((UserData.Provider) context.getApplicationContext()).provideUserData().getAccessToken(), requireAppRequestHeaders(), contentListener);
  }

  /**
   * Sends the login plus the sharing flag to the account endpoint and changes the local flag only
   * on a 200, so UserData moves only when the server accepted the new value.
   */
  public static void saveShareMyNotesSetting(Context context, boolean preferenceValue, OnShareSavedListener listener) {
    final UserData userData = ((UserData.Provider) context.getApplicationContext()).provideUserData();
    final OnShareSavedListener finalListener = listener;
    final boolean checked = preferenceValue;
    // build the share_with_myscript feature json
    JSONObject json = new JSONObject();
    try {
      // Uses the same string form userDataFromJSON parses: true becomes "1", false becomes "0".
      String share_activated = checked ? "1" : "0";
      json.put(SRV_LOGIN, userData.getLogin());
      json.put(SRV_SHARE_NOTES, share_activated);
    } catch (JSONException e) {
      // On a JSONException the method returns before any request, and the listener is not called.
      return;
    }
    SimpleHTTPRequest.OnJSONPostedListener contentListener = new SimpleHTTPRequest.OnJSONPostedListener() {
      @Override
      public void onJSONPosted(int responseCode) {
        boolean success = false;
        if (responseCode == HttpURLConnection.HTTP_OK) {
          userData.setNotesSharingActivated(checked);
          success = true;
        }
        if (finalListener != null) {
          finalListener.onShareSaved(success);
        }
      }

      @Override
      public void onRequestFailed() {
        if (finalListener != null) {
          finalListener.onShareSaved(false);
        }
      }
    };
    String accessToken = userData.getAccessToken();
    SimpleHTTPRequest.postJSON(buildAccountURL(context), accessToken, requireAppRequestHeaders(), json, contentListener);
  }

  /**
   * Posts the refresh token and client id to the linkaccount/dropbox endpoint; success means
   * exactly a 200, and nothing is stored in UserData.
   */
  public static void saveDropboxCredential(Context context, String clientId, String refreshToken, String drop_token, OnProviderTokenSaved listener) {
    final OnProviderTokenSaved finalListener = listener;
    // build the data json
    JSONObject json = new JSONObject();
    try {
      json.put(SRC_DROPBOX_REFRESH_TOKEN, refreshToken);
      json.put(SRC_DROPBOX_CLIENT_ID, clientId);
    } catch (JSONException e) {
      return;
    }
    SimpleHTTPRequest.OnJSONPostedListener contentListener = new SimpleHTTPRequest.OnJSONPostedListener() {
      @Override
      public void onJSONPosted(int responseCode) {
        boolean success = false;
        // Any code other than 200, including 201 or 204, reports false.
        if (responseCode == HttpURLConnection.HTTP_OK) {
          success = true;
        }
        if (finalListener != null) {
          finalListener.onProviderTokenSaved(success);
        }
      }

      @Override
      public void onRequestFailed() {
        if (finalListener != null) {
          finalListener.onProviderTokenSaved(false);
        }
      }
    };

    String accessToken = ((UserData.Provider) context.getApplicationContext()).provideUserData().getAccessToken();

    SimpleHTTPRequest.postJSON(buildLinkAccountUrl(context, SRV_KEY_PROVIDER_DROPBOX), accessToken, requireAppRequestHeaders(), json, contentListener);

  }

  /**
   * Posts the Google Drive server auth code to linkaccount/gdrive; the code is stored in UserData
   * only after a 200, as saveShareMyNotesSetting does with its flag.
   */
  public static void saveGDriveAuthToken(Context context, final String serverAuthCode, OnProviderTokenSaved listener) {
    final OnProviderTokenSaved finalListener = listener;
    // build the data json
    JSONObject json = new JSONObject();
    try {
      json.put(SRV_GDRIVE_AUTH_CODE, serverAuthCode);
    } catch (JSONException ignore) {
      return;
    }
    final UserData userData = ((UserData.Provider) context.getApplicationContext()).provideUserData();
    String accessToken = userData.getAccessToken();
    SimpleHTTPRequest.OnJSONPostedListener contentListener = new SimpleHTTPRequest.OnJSONPostedListener() {
      @Override
      public void onJSONPosted(int responseCode) {
        boolean success = false;
        if (responseCode == HttpURLConnection.HTTP_OK) {
          // serverAuthCode is final so the callback can store exactly the value that was sent.
          userData.setGDriveAuthCode(serverAuthCode);
          success = true;
        }
        if (finalListener != null) {
          finalListener.onProviderTokenSaved(success);
        }
      }

      @Override
      public void onRequestFailed() {
        if (finalListener != null) {
          finalListener.onProviderTokenSaved(false);
        }
      }
    };

    SimpleHTTPRequest.postJSON(buildLinkAccountUrl(context, SRV_KEY_PROVIDER_GDRIVE), accessToken, requireAppRequestHeaders(), json, contentListener);
  }

  /**
   * Posts one key/value pair alongside the login, then on a 200 re-fetches the account so UserData
   * reflects the server; the listener gets true only if both the post and the re-fetch succeed.
   */
  public static void saveGenericPair(Context context, String key, String value, OnGenericPairSaved listener) {
    final OnGenericPairSaved finalListener = listener;
    final Context finalContext = context;
    final UserData userData = ((UserData.Provider) context.getApplicationContext()).provideUserData();
    // create the json for the key/value pair
    JSONObject json = new JSONObject();
    try {
      json.put("login", userData.getLogin());
      // Put after the login, so a key of "login" replaces the login value: key "login", value "v"
      // sends {"login": "v"}.
      json.put(key, value);
    } catch (JSONException ignore) {
      return;
    }
    final SimpleHTTPRequest.OnJSONPostedListener contentListener = new SimpleHTTPRequest.OnJSONPostedListener() {
      @Override
      public void onJSONPosted(int responseCode) {
        if (responseCode == HttpURLConnection.HTTP_OK) {
          // trigger the userData update
          getAccount(finalContext, new OnAccountReceivedListener() {
            @Override
            public void onAccountReceived() {
              if (finalListener != null) {
                finalListener.onGenericPairSaved(true);
              }
            }

            @Override
            public void onTokenInvalid() {
              if (finalListener != null) {
                finalListener.onGenericPairSaved(false);
              }
            }

            @Override
            public void onAccountRequestFailed() {
              if (finalListener != null) {
                finalListener.onGenericPairSaved(false);
              }
            }
          });
        } else {
          if (finalListener != null) {
            finalListener.onGenericPairSaved(false);
          }
        }
      }

      @Override
      public void onRequestFailed() {
        if (finalListener != null) {
          finalListener.onGenericPairSaved(false);
        }
      }
    };
    // execute the request
    String accessToken = userData.getAccessToken();
    SimpleHTTPRequest.postJSON(buildAccountURL(context), accessToken, requireAppRequestHeaders(), json, contentListener);
  }

  /**
   * Posts a form with key=featureKey and activated=booleanValue to enableFeature. This endpoint
   * signals success with 204, not 200, and success triggers a getAccount re-fetch so UserData is
   * refreshed, feature flags included when the server sends them.
   */
  public static void saveFeatureState(Context context, String featureKey, String booleanValue, OnFeatureStateSaved listener) {
    final OnFeatureStateSaved finalListener = listener;
    final Context finalContext = context;
    // build the data we want to send
    Map<String, String> formData = new HashMap<>();
    formData.put(SRV_KEY_FEATURE_STATE, featureKey);
    // booleanValue goes out exactly as given, with no conversion; "true" is sent as the text true.
    formData.put(SRV_VALUE_FEATURE_STATE, booleanValue);
    // build the request
    SimpleHTTPRequest.OnFormPostedListener contentListener = new SimpleHTTPRequest.OnFormPostedListener() {
      @Override
      public void onFormPosted(int responseCode, @Nullable String response) {
        // A 200 here counts as failure; only 204 leads to the re-fetch.
        if (responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
          // trigger user data update
          getAccount(finalContext, new OnAccountReceivedListener() {
            @Override
            public void onAccountReceived() {
              if (finalListener != null) {
                finalListener.onFeatureStateSaved(true);
              }
            }

            @Override
            public void onTokenInvalid() {
              if (finalListener != null) {
                finalListener.onFeatureStateSaved(false);
              }
            }

            @Override
            public void onAccountRequestFailed() {
              if (finalListener != null) {
                finalListener.onFeatureStateSaved(false);
              }
            }
          });
        } else {
          if (finalListener != null) {
            finalListener.onFeatureStateSaved(false);
          }
        }
      }

      @Override
      public void onRequestFailed() {
        if (finalListener != null) {
          finalListener.onFeatureStateSaved(false);
        }
      }
    };
    // execute the query
    String accessToken = ((UserData.Provider) context.getApplicationContext()).provideUserData().getAccessToken();
    SimpleHTTPRequest.postForm(buildEnableFeatureUrl(context), accessToken, requireAppRequestHeaders(), formData, contentListener);
  }

  /**
   * Callbacks of getAccount, also used internally by the chained re-fetches.
   */
  public interface OnAccountReceivedListener {
    void onAccountReceived();

    void onTokenInvalid();

    /**
     * Empty default, so implementers that override only the other two methods ignore fetch
     * failures.
     */
    default void onAccountRequestFailed() {
    }
  }

  @FunctionalInterface
  public interface OnResendEmailListener {
    void onResult(boolean success);
  }

  @FunctionalInterface
  public interface OnShareSavedListener {
    void onShareSaved(boolean success);
  }

  @FunctionalInterface
  public interface OnProviderTokenSaved {
    void onProviderTokenSaved(boolean success);
  }

  @FunctionalInterface
  public interface OnGenericPairSaved {
    void onGenericPairSaved(boolean success);
  }

  @FunctionalInterface
  public interface OnFeatureStateSaved {
	void onFeatureStateSaved(boolean success);
  }

  /**
   * Callbacks of getRefreshToken.
   */
  public interface OnRefreshTokenReceivedListener {
    void onRefreshTokenReceived();

    void onTokenInvalid();
  }

  /**
   * Exchanges the access token passed in, not the stored one, for a refresh token and stores it in
   * UserData. The listener hears only about a 401, through onTokenInvalid, or a 200 whose body
   * holds refresh_token, through onRefreshTokenReceived.
   */
  public static void getRefreshToken(final Context context, String accessToken, final OnRefreshTokenReceivedListener listener) {
    SimpleHTTPRequest.OnContentRequestedListener contentListener = new SimpleHTTPRequest.OnContentRequestedListener() {
      @Override
      public void onResponseReceived(int httpResponseCode, @Nullable String content) {
        if (httpResponseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
          if (listener != null) {
            listener.onTokenInvalid();
          }
        } else if (httpResponseCode == HttpURLConnection.HTTP_OK) {
          // Stays null on a parse failure or missing key, since getString throws before the
          // assignment.
          String refreshToken = null;
          try {
            JSONObject jsonObject = new JSONObject(content);
            refreshToken = jsonObject.getString(RESULT_REFRESH_TOKEN);
          } catch (JSONException e) {
            // do nothing
          }
          if (refreshToken != null) {
            ((UserData.Provider) context.getApplicationContext()).provideUserData().setRefreshToken(refreshToken);
            if (listener != null) {
              listener.onRefreshTokenReceived();
            }
          }
        }
      }

      @Override
      public void onRequestFailed() {
      }
    };
    SimpleHTTPRequest.getContent(buildRefreshTokenURL(context), accessToken, requireAppRequestHeaders(), contentListener);
  }

  public interface OnAccessTokenReceivedListener {
    void onAccessTokenReceived();

    void onTokenInvalid();
  }

  /**
   * Three states: a token with refreshTokenInvalid false means success; null with
   * refreshTokenInvalid true means the server answered 401; null with false covers everything
   * else, including a missing stored refresh token. The factories are package-private, so results
   * are built only inside this package.
   */
  public static class AccessTokenResult {
    public final String accessToken;
    public final boolean refreshTokenInvalid;

    private AccessTokenResult(String accessToken, boolean refreshTokenInvalid) {
      this.accessToken = accessToken;
      this.refreshTokenInvalid = refreshTokenInvalid;
    }

    static AccessTokenResult getAccessTokenResult(String accessToken) {
      return new AccessTokenResult(accessToken, false);
    }

    static AccessTokenResult getInvalidTokenResult() {
      return new AccessTokenResult(null, true);
    }

    static AccessTokenResult getErrorResult() {
      return new AccessTokenResult(null, false);
    }
  }

  @WorkerThread
  public static AccessTokenResult getAccessTokenSync(final Context context) {
    String result = null;
    URL url = buildAccessTokenURL(context);
    // check credentials
    UserData data = ((UserData.Provider) context.getApplicationContext()).provideUserData();
    String refreshToken = data.getRefreshToken();
    // Without a refresh token it returns the error result (refreshTokenInvalid false) and never
    // touches the network.
    if (TextUtils.isEmpty(refreshToken)) {
      return AccessTokenResult.getErrorResult();
    }
    // build the work
    Map<String, String> parameters = new HashMap<>();
    parameters.put(PARAM_CLIENT_ID, requireSSOClientId());
    parameters.put(PARAM_SCOPE, PARAM_SCOPE_VALUE);
    parameters.put(PARAM_REFRESH_TOKEN, refreshToken);

    SimpleHTTPRequest.PostResult postResult = SimpleHTTPRequest.postFormSync(url, requireAppRequestHeaders(), parameters);

    AccessTokenResult accessTokenResult = null;

    // Only 401 marks the refresh token invalid; a 403 or a 500 falls through to the error result.
    if (postResult.httpResponseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
      accessTokenResult = AccessTokenResult.getInvalidTokenResult();
    } else if (postResult.httpResponseCode == HttpURLConnection.HTTP_OK) {
      String accessToken = null;
      try {
        JSONObject jsonObject = new JSONObject(postResult.content);
        accessToken = jsonObject.getString(RESULT_ACCESS_TOKEN);
      } catch (JSONException ignored) {
        // do nothing
      }

      // A 200 whose body lacks access_token leaves accessTokenResult null, which the check below
      // turns into the error result.
      if (accessToken != null) {
        result = accessToken;
        // Stored before returning, so later requests that read the token from UserData use the
        // renewed one.
        data.setAccessToken(accessToken);
        accessTokenResult = AccessTokenResult.getAccessTokenResult(result);
      }
    }

    if (accessTokenResult == null) {
      accessTokenResult = AccessTokenResult.getErrorResult();
    }

    return accessTokenResult;
  }

  /**
   * Runs getAccessTokenSync off the main thread and reports from onPostExecute on the UI thread;
   * an error result triggers neither callback.
   */
  static void getAccessToken(final Context context, final OnAccessTokenReceivedListener listener) {
    new AsyncTask<Void, Void, AccessTokenResult>() {
      @Override
      protected AccessTokenResult doInBackground(Void... voids) {
        return getAccessTokenSync(context);
      }

      @Override
      protected void onPostExecute(AccessTokenResult accessTokenResult) {
        if (accessTokenResult.refreshTokenInvalid) {
          if (listener != null) {
            listener.onTokenInvalid();
          }
        } else if (accessTokenResult.accessToken != null) {
          if (listener != null) {
            listener.onAccessTokenReceived();
          }
        }
      }
    }.execute();
  }

  /******************************* SSO PROTOCOL ********************************/

  private static final String SRV_PROVIDERS = "provider";
  /**
   * Path segments appended after linkaccount by buildLinkAccountUrl.
   */
  private static final String SRV_KEY_PROVIDER_DROPBOX = "dropbox";
  private static final String SRV_KEY_PROVIDER_GDRIVE = "gdrive";

  /**
   * JSON key of the Drive server auth code in saveGDriveAuthToken.
   */
  private static final String SRV_GDRIVE_AUTH_CODE = "serverAuthCode";

  /**
   * Form key for the feature's value; the same text as SRV_ACTIVATED, but used in the
   * enableFeature form.
   */
  private static final String SRV_VALUE_FEATURE_STATE = "activated";

  /**
   * JSON keys of the Dropbox link body.
   */
  private static final String SRC_DROPBOX_CLIENT_ID = "clientId";
  private static final String SRC_DROPBOX_REFRESH_TOKEN = "refreshtoken";


  private static final String PROVIDER_ID_DROPBOX = "dropbox";
  private static final String PROVIDER_ID_GDRIVE = "gdrive";

  /**
   * Form fields of the renew request built in getAccessTokenSync.
   */
  private static final String PARAM_CLIENT_ID = "client_id";
  private static final String PARAM_SCOPE = "scope";
  private static final String PARAM_SCOPE_VALUE = "read";
  private static final String PARAM_REFRESH_TOKEN = "refresh_token";

  /******************************* SSO URL ********************************/
  private static URL buildAccountURL(Context context) {
    Uri baseUri = Uri.parse(context.getString(R.string.sso_url));
    Uri.Builder uriBuilder = new Uri.Builder();
    uriBuilder.scheme(baseUri.getScheme()).authority(baseUri.getAuthority()).appendPath("v1").appendPath("api").appendPath("account");
    return buildURL(uriBuilder.toString());
  }

  private static URL buildLinkAccountUrl(Context context, String service) {
    Uri baseUri = Uri.parse(context.getString(R.string.sso_url));
    Uri.Builder uriBuilder = new Uri.Builder();
    // service is appended as one encoded path segment, giving
    // .../v1/api/account/linkaccount/<service>.
    uriBuilder.scheme(baseUri.getScheme()).authority(baseUri.getAuthority()).appendPath("v1").appendPath("api").appendPath("account").appendPath("linkaccount").appendPath(service);
    return buildURL(uriBuilder.toString());
  }

  private static URL buildSendEmailURL(Context context) {
    Uri baseUri = Uri.parse(context.getString(R.string.sso_url));
    Uri.Builder uriBuilder = new Uri.Builder();
    // Target of reSendEmail: .../v1/api/account/sendactivation.
    uriBuilder.scheme(baseUri.getScheme()).authority(baseUri.getAuthority()).appendPath("v1").appendPath("api").appendPath("account").appendPath("sendactivation");
    return buildURL(uriBuilder.toString());
  }

  private static URL buildRefreshTokenURL(Context context) {
    Uri baseUri = Uri.parse(context.getString(R.string.sso_url));
    Uri.Builder uriBuilder = new Uri.Builder();
    // The refresh and renew endpoints sit under v2, while the other account endpoints use v1.
    uriBuilder.scheme(baseUri.getScheme()).authority(baseUri.getAuthority()).appendPath("v2").appendPath("api").appendPath("account").appendPath("customtoken").appendPath("refreshtoken");
    return buildURL(uriBuilder.toString());
  }

  private static URL buildAccessTokenURL(Context context) {
    Uri baseUri = Uri.parse(context.getString(R.string.sso_url));
    Uri.Builder uriBuilder = new Uri.Builder();
    uriBuilder.scheme(baseUri.getScheme()).authority(baseUri.getAuthority()).appendPath("v2").appendPath("api").appendPath("account").appendPath("customtoken").appendPath("renew");
    return buildURL(uriBuilder.toString());
  }

  private static URL buildEnableFeatureUrl(Context context) {
    Uri baseUri = Uri.parse(context.getString(R.string.sso_url));
    Uri.Builder uriBuilder = new Uri.Builder();
    // Target of saveFeatureState: .../v1/api/account/enableFeature.
    uriBuilder.scheme(baseUri.getScheme()).authority(baseUri.getAuthority()).appendPath("v1").appendPath("api").appendPath("account").appendPath("enableFeature");
    return buildURL(uriBuilder.toString());
  }

  /**
   * Returns null on MalformedURLException instead of throwing; callers pass the result straight to
   * SimpleHTTPRequest.
   */
  private static URL buildURL(String url) {
    URL result = null;
    try {
      result = new URL(url);
    } catch (MalformedURLException ignore) {
      // do nothing
    }
    return result;
  }

}
