// Stand-in for the Google authorization of Drive access (a sign-in service, behind Play services):
// Identity's AuthorizationClient answers every authorize() at once, without a consent screen, with
// an access token that the Drive replacement issued (signIn), or fails when no test set one.
// Robolectric shadow; a test names it in its @Config with com.google.android.gms.auth.api.identity
// instrumented.
package com.evtatec.localservers;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.identity.AuthorizationClient;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.function.Supplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "com.google.android.gms.auth.api.identity.Identity", isInAndroidSdk = false)
public class ShadowGoogleIdentity {
    /** Issues the access token of the account that signs in; set by the test that starts the Drive replacement. */
    public static Supplier<String> signIn;

    @Implementation
    protected static AuthorizationClient getAuthorizationClient(Activity activity) {
        return client();
    }

    @Implementation
    protected static AuthorizationClient getAuthorizationClient(Context context) {
        return client();
    }

    private static AuthorizationClient client() {
        return (AuthorizationClient) Proxy.newProxyInstance(AuthorizationClient.class.getClassLoader(),
            new Class<?>[] {AuthorizationClient.class}, (proxy, method, args) -> {
                if (!method.getName().equals("authorize")) {
                    throw new UnsupportedOperationException(method.getName());
                }
                if (signIn == null) {
                    return Tasks.forException(new IllegalStateException("No Google account signed in"));
                }
                AuthorizationRequest request = (AuthorizationRequest) args[0];
                ArrayList<String> scopes = new ArrayList<>();
                request.getRequestedScopes().forEach(scope -> scopes.add(scope.getScopeUri()));
                return Tasks.forResult(new AuthorizationResult(null, signIn.get(), null, scopes, null, null));
            });
    }

    @Resetter
    public static void reset() {
        signIn = null;
    }
}
