package com.evtatec.nebo.dms.dropbox;

import android.content.Context;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.android.Auth;
import com.dropbox.core.oauth.DbxCredential;

/**
 * This class expose Dropbox {@link Auth} API.
 */
@SuppressWarnings("unused")
public final class DropboxLoginHelper {
    private static final String CLIENT_IDENTIFIER = "nebo_android";

    public interface SetupCallback {
        void onResult(boolean connected, Exception error);
    }

    /**
     * This is basically {@link Auth#startOAuth2PKCE(Context, String, DbxRequestConfig)}
     *
     * @param context   context
     * @param appKey    oauth2 app key
     */
    public static void login(Context context, String appKey) {
        // Uses its own request config, not the one that DropboxClient.init builds.
        Auth.startOAuth2PKCE(context, appKey, new DbxRequestConfig(CLIENT_IDENTIFIER));
    }

    /**
     * Logout. Currently, we simply destroy the {@link DropboxClient}.
     */
    public static void logout() {
        DropboxClient.destroy();
    }

    /**
     * Check if {@link DropboxClient} is available and usable. If not available, it will be
     * initialized with given credential and tested.
     *
     * @param refreshToken credential
     * @param callback     callback for result
     */
    public static void setupDropboxClient(DbxCredential refreshToken, DropboxLoginHelper.SetupCallback callback) {
        // An already initialized client is kept as is; refreshToken is used only when no client
        // exists.
        try {
            DropboxClient.getInstance();
        } catch (IllegalStateException e) {
            DropboxClient.init(refreshToken);
        }
        // callback runs on the main thread whether or not init happened here.
        DropboxClient.isWellConnectedAsync(callback::onResult);
    }
}
