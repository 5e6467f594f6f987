/*
 * Holds process-wide Dropbox settings and builds a new DbxClientV2 from them on every getInstance
 * call. init and setHosts fill this static state. destroy clears the token, credential and request
 * config but keeps the host. isWellConnectedAsync runs an account lookup on a background thread
 * and delivers the outcome on the main thread.
 */
package com.evtatec.nebo.dms.dropbox;

import android.os.Handler;
import android.os.Looper;

import com.dropbox.core.DbxHost;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.OkHttp3Requestor;
import com.dropbox.core.oauth.DbxCredential;
import com.dropbox.core.v2.DbxClientV2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Util class for Dropbox API.
 */
public class DropboxClient {

    /**
     * One worker thread, so connectivity checks run one after another in submission order.
     */
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private static DbxRequestConfig sRequestConfig;
    private static String sToken;
    private static DbxCredential sCredential;
    private static DbxHost sHost = DbxHost.DEFAULT;

    public interface ConnectionCallback {
        void onResult(boolean result, Exception error);
    }

    /**
     * Does not clear a credential set earlier; getInstance prefers the credential when both are
     * present.
     */
    public static void init(String token) {
        sRequestConfig = DbxRequestConfig.newBuilder(DropboxClient.class.getName()).build();
        sToken = token;
    }

    /**
     * Sets an OkHttp-based requestor, unlike the token variant, which sets none.
     */
    public static void init(DbxCredential credential) {
        sRequestConfig = DbxRequestConfig.newBuilder(DropboxClient.class.getName())
                .withHttpRequestor(new OkHttp3Requestor(OkHttp3Requestor.defaultOkHttpClient()))
                .build();
        sCredential = credential;
    }

    /**
     * Sets the Dropbox servers the clients talk to: the api host for calls, the content host for
     * uploads and downloads. Until set, the library's default hosts are used.
     */
    public static void setHosts(String apiHost, String contentHost) {
        sHost = new DbxHost(apiHost, contentHost, apiHost, apiHost);
    }

    public static void destroy() {
        sRequestConfig = null;
        sToken = null;
        sCredential = null;
    }

    /**
     * Throws IllegalStateException until init has supplied a request config and either a token or
     * a credential.
     */
    public static DbxClientV2 getInstance() {
        if (hasInstance()) {
            if (sCredential != null) {
                // The library refreshes a credential's token only on its default hosts; on other
                // hosts the client uses the credential's current access token.
                return DbxHost.DEFAULT.equals(sHost) ? new DbxClientV2(sRequestConfig, sCredential)
                        : new DbxClientV2(sRequestConfig, sCredential.getAccessToken(), sHost);
            }
            return new DbxClientV2(sRequestConfig, sToken, sHost);
        }
        throw new IllegalStateException("Client not initialized.");
    }

    public static boolean hasInstance() {
        return (sToken != null || sCredential != null) && sRequestConfig != null;
    }

    public static void isWellConnectedAsync(ConnectionCallback callback) {
        sExecutor.execute(() -> {
            Exception error = null;
            boolean result;
            try {
                // Any failure, including the exception for an uninitialized client, becomes a
                // false result carrying that exception.
                result = getInstance().users().getCurrentAccount() != null;
            } catch (Exception e) {
                result = false;
                error = e;
            }
            // Copied into effectively final locals so the posted lambda can capture them.
            boolean finalResult = result;
            Exception finalError = error;
            sMainHandler.post(() -> callback.onResult(finalResult, finalError));
        });
    }


}
