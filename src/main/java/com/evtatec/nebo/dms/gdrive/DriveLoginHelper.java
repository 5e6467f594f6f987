package com.evtatec.nebo.dms.gdrive;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpBackOffIOExceptionHandler;
import com.google.api.client.http.HttpBackOffUnsuccessfulResponseHandler;
import com.google.api.client.http.HttpStatusCodes;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.drive.Drive;
import com.google.auth.http.HttpCredentialsAdapter;
import com.google.auth.oauth2.AccessToken;
import com.google.auth.oauth2.GoogleCredentials;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * DriveLoginHelper is a utility singleton that provides authentication and drive services.
 */
public final class DriveLoginHelper
{
  /**
   * Called on the main thread with the isWellConnectedAsync result; error is null when connected.
   */
  public interface ConnectionCallback
  {
    void onResult(boolean areDriveServicesAvailable, @Nullable Exception error);
  }

  /**
   * Provides a way to retrieve and refresh the access token needed to access Google Drive.
   * This class holds a reference to the token provider to update the access token when it expires.
   */
  public interface TokenProvider
  {
    /**
     * Retrieves a new access token from the authentication provider.
     * @return the new access token, or null if none could be retrieved.
     */
    @Nullable
    String provideAccessToken();

    /**
     * Attempts to refresh the current access token without requiring user interaction.
     * @return the refreshed access token, or null if silent refresh is not possible.
     */
    @Nullable
    String refreshAccessToken();
  }

  private static final String TAG = "DriveLoginHelper";

  public static final String DRIVE_APP_NAME = "DriveDemo";

  /**
   * One background thread runs connection checks one at a time, in submission order, off the main
   * thread.
   */
  private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

  private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

  /**
   * Created by getInstance; after destroy, the next getInstance builds a fresh helper with no
   * token.
   */
  private static DriveLoginHelper mSingleton = null;

  /**
   * The root URL of the Drive API; the library's default until set.
   */
  private static String sRootUrl = Drive.DEFAULT_ROOT_URL;

  private String mAccessToken = null;
  private TokenProvider mTokenProvider = null;
  private Drive mCachedDriveService = null;
  private String mCachedAccessToken = null;

  public static DriveLoginHelper getInstance()
  {
    if (!hasInstance())
    {
      mSingleton = new DriveLoginHelper();
    }

    return mSingleton;
  }

  public static boolean hasInstance()
  {
    return mSingleton != null;
  }

  public static void setRootUrl(String rootUrl)
  {
    sRootUrl = rootUrl;
  }

  public static void destroy()
  {
    if (mSingleton != null)
    {
      mSingleton.mCachedDriveService = null;
      mSingleton.mCachedAccessToken = null;
      mSingleton.mTokenProvider = null;
    }
    mSingleton = null;
  }

  public void setAccessToken(String accessToken)
  {
    // Invalidate cached service if the access token changes
    if (!accessToken.equals(mAccessToken))
    {
      mCachedDriveService = null;
      mCachedAccessToken = null;
    }
    mAccessToken = accessToken;
  }

  @Nullable
  public String getAccessToken()
  {
    return mAccessToken;
  }

  /**
   * Sets the callback used to refresh the access token.
   * @param tokenProvider The callback implementation.
   */
  public void setTokenProvider(TokenProvider tokenProvider)
  {
    mTokenProvider = tokenProvider;
  }

  /**
   * Creates a refreshable GoogleCredentials instance that uses the TokenProvider
   * to get and refresh tokens as needed.
   */
  private GoogleCredentials createRefreshableCredentials(AccessToken initialToken)
  {
    // The auth library calls refreshAccessToken when this token expires or an unauthorized
    // response asks for a refresh.
    return new GoogleCredentials(initialToken)
    {
      @Override
      public AccessToken refreshAccessToken() throws DriveLoginException
      {
        String newToken = null;
        // 1. Attempt a silent refresh.
        if (mTokenProvider != null)
        {
          newToken = mTokenProvider.refreshAccessToken();
        }

        // 2. Fallback: If silent refresh fails, attempt full re-authorization.
        if (newToken == null && mTokenProvider != null)
        {
          Log.w(TAG, "Silent refresh returned null, trying full re-authorization");
          newToken = mTokenProvider.provideAccessToken();
        }

        if (newToken != null)
        {
          Log.i(TAG, "Access token refreshed successfully");
          // Update our internal state as well
          setAccessToken(newToken);
          // The refreshed token is assumed to be valid for one hour.
          return new AccessToken(newToken, new Date(System.currentTimeMillis() + 3600 * 1000));
        }
        // Reached when there is no provider or both attempts returned null.
        throw new DriveLoginException("All token refresh strategies failed, cannot refresh access token.");
      }
    };
  }

  /**
   * Returns the Drive Service, building a new one when the access token has changed.
   * @return A Drive Service interacting with the Drive resources.
   */
  public Drive getDriveService()
  {
    // Throws an IllegalStateException subtype when no token has been set; an empty token passes
    // this check.
    if (mAccessToken == null)
    {
      throw new DriveLoginException("Need to setup a valid access token");
    }

    if (mCachedDriveService == null || !mAccessToken.equals(mCachedAccessToken))
    {
      final NetHttpTransport httpTransport = new NetHttpTransport.Builder().build();
      // The current token is treated as valid for one hour from build time, after which the
      // credentials refresh through the provider.
      final GoogleCredentials credentials = createRefreshableCredentials(new AccessToken(mAccessToken, new Date(System.currentTimeMillis() + 3600 * 1000)));
      final HttpCredentialsAdapter httpCredentialsAdapter = new HttpCredentialsAdapter(credentials);

      mCachedDriveService = new Drive.Builder(httpTransport, GsonFactory.getDefaultInstance(), httpCredentialsAdapter)
          .setApplicationName(DRIVE_APP_NAME)
          .setRootUrl(sRootUrl)
          .setHttpRequestInitializer(request -> {
            httpCredentialsAdapter.initialize(request);
            request.setIOExceptionHandler(new HttpBackOffIOExceptionHandler(new ExponentialBackOff()));
            final HttpBackOffUnsuccessfulResponseHandler backOffHandler = new HttpBackOffUnsuccessfulResponseHandler(new ExponentialBackOff());
            // Back off only on 429 and on a 403 that reports a user rate limit; any other 403
            // fails at once.
            backOffHandler.setBackOffRequired(response -> {
              final int code = response.getStatusCode();
              if (code == HttpStatusCodes.STATUS_CODE_FORBIDDEN)
              {
                return GDriveCallbackKt.isUserLimitExceeded(GoogleJsonResponseException.from(GsonFactory.getDefaultInstance(), response));
              }
              return code == 429;
            });
            request.setUnsuccessfulResponseHandler((req, res, supported) ->
            {
              // The credentials adapter goes first, so an unauthorized response refreshes the
              // token and retries before back-off is considered.
              boolean handledByAdapter = httpCredentialsAdapter.handleResponse(req, res, supported);
              if (handledByAdapter)
              {
                return true;
              }
              return backOffHandler.handleResponse(req, res, supported);
            });
          })
          .build();
      // Records which token built the service, so a later token change is detected.
      mCachedAccessToken = mAccessToken;
    }

    return mCachedDriveService;
  }

  public static void isWellConnectedAsync(ConnectionCallback callback)
  {
    sExecutor.execute(() -> {
      boolean connected;
      Exception error = null;

      try
      {
        // Empty tokens are rejected here because getDriveService only rejects null.
        if (getInstance().mAccessToken == null || getInstance().mAccessToken.isEmpty())
        {
          throw new DriveLoginException("Access token is null or empty");
        }

        Drive drive = getInstance().getDriveService();
        // A small request for the user field only, to prove the token and network work; any
        // exception counts as not connected.
        drive.about().get().setFields("user").execute();
        connected = true;
      }
      catch (Exception e)
      {
        Log.e(TAG, "isWellConnectedAsync error: " + e);
        error = e;
        connected = false;
      }

      final boolean finalConnected = connected;
      final Exception finalError = error;
      // The result goes back on the main thread.
      sMainHandler.post(() ->
          callback.onResult(finalConnected, finalError));
    });
  }

  static class DriveLoginException extends IllegalStateException
  {

    DriveLoginException(String msg)
    {
      super(msg);
    }
  }
}
