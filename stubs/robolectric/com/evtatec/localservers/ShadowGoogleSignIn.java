// Stand-in for the Google sign-in (a sign-in service, behind Play services): the Credential
// Manager's best provider, on a device Play services' "Sign in with Google", answers each request
// at once with a Google ID token credential of the account that a test set (account; the token's
// payload holds its e-mail, unsigned), or fails with no credential when none is set. Robolectric
// shadow; a test names it in its @Config with androidx.credentials instrumented.
package com.evtatec.localservers;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.Base64;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "androidx.credentials.CredentialProviderFactory", isInAndroidSdk = false)
public class ShadowGoogleSignIn {
    /** The e-mail of the Google account that signs in; set by a test. */
    public static String account;

    @Implementation
    protected CredentialProvider getBestAvailableProvider(boolean shouldFallbackToPreU) {
        return new CredentialProvider() {
            @Override
            public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal signal, Executor executor,
                                        CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
                final String signedIn = account;
                executor.execute(() -> {
                    if (signedIn == null) {
                        callback.onError(new NoCredentialException());
                    } else {
                        callback.onResult(new GetCredentialResponse(new GoogleIdTokenCredential.Builder().setId(signedIn)
                            .setIdToken(idToken(signedIn)).build()));
                    }
                });
            }

            @Override
            public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal signal, Executor executor,
                                           CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
                throw new UnsupportedOperationException("onCreateCredential");
            }

            @Override
            public boolean isAvailableOnDevice() {
                return true;
            }

            @Override
            public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal signal, Executor executor,
                                          CredentialManagerCallback<Void, ClearCredentialException> callback) {
                executor.execute(() -> callback.onResult(null));
            }
        };
    }

    /** An unsigned ID token whose payload names the account by its e-mail, as Google's does. */
    private static String idToken(String email) {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String payload = "{\"email\":\"" + email + "\",\"jti\":\"" + UUID.randomUUID() + "\"}";
        return base64.encodeToString("{\"alg\":\"none\"}".getBytes()) + "." + base64.encodeToString(payload.getBytes()) + ".";
    }

    @Resetter
    public static void reset() {
        account = null;
    }
}
