// Stand-in for the Dropbox sign-in (a sign-in service): the Dropbox Android SDK's Auth sends the
// user to Dropbox's OAuth pages and hands back a credential. Here starting the flow hands the app
// at once a credential for a token that the Dropbox replacement issued (signIn), or none when no
// test set one. Robolectric shadow; a test names it in its @Config with com.dropbox.core.android
// instrumented.
package com.evtatec.localservers;

import android.content.Context;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.oauth.DbxCredential;

import java.util.UUID;
import java.util.function.Supplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "com.dropbox.core.android.Auth$Companion", isInAndroidSdk = false)
public class ShadowDropboxAuth {
    /** Issues the token of the account that signs in; set by the test that starts the Dropbox replacement. */
    public static Supplier<String> signIn;
    private static DbxCredential credential;

    @Implementation
    protected void startOAuth2PKCE(Context context, String appKey, DbxRequestConfig config) {
        // As the PKCE flow hands it: a short-lived access token with its expiry, and a refresh token.
        credential = signIn == null ? null
            : new DbxCredential(signIn.get(), System.currentTimeMillis() + 4 * 3600_000L, "refresh." + UUID.randomUUID(), appKey);
    }

    @Implementation
    protected DbxCredential getDbxCredential() {
        return credential;
    }

    @Resetter
    public static void reset() {
        signIn = null;
        credential = null;
    }
}
