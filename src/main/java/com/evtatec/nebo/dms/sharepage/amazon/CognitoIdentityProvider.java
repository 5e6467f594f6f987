/*
 * Supplies a Cognito identity id and token to the AWS SDK, starting from values given at
 * construction. refresh fetches fresh ones through a caller-supplied requester. The new
 * credentials pass through update, which routes the id through identityChanged so registered
 * listeners hear of a changed id, and then stores the token. Listeners are notified in
 * registration order, and logins are stored as given.
 */
package com.evtatec.nebo.dms.sharepage.amazon;

import com.amazonaws.auth.AWSCognitoIdentityProvider;
import com.amazonaws.auth.IdentityChangedListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CognitoIdentityProvider implements AWSCognitoIdentityProvider {

  private String mIdentityId;
  private String mIdentityPoolId;
  private String mToken;
  private List<IdentityChangedListener> mIdentityChangedListeners;
  private Map<String, String> mLogins;
  private CognitoCredentialsRequester mCognitoCredentialsRequester;

  public CognitoIdentityProvider(String identityId,
                                 String token,
                                 String identityPoolId,
                                 CognitoCredentialsRequester cognitoCredentialsRequester) {
    mIdentityId = identityId;
    mIdentityPoolId = identityPoolId;
    mToken = token;
    mCognitoCredentialsRequester = cognitoCredentialsRequester;
    mIdentityChangedListeners = new LinkedList<IdentityChangedListener>();
    mLogins = new HashMap<String, String>();
  }

  @Override
  public String getIdentityId() {
    return mIdentityId;
  }

  @Override
  public String getIdentityPoolId() {
    return mIdentityPoolId;
  }

  @Override
  public String getToken() {
    return mToken;
  }

  @Override
  public void setLogins(Map<String, String> logins) {
    // The caller's map itself is kept, so later changes to it show through getLogins.
    mLogins = logins;
  }

  @Override
  public Map<String, String> getLogins() {
    return mLogins;
  }

  @Override
  public void registerIdentityChangedListener(IdentityChangedListener listener) {
    // Duplicates are allowed: a listener added twice is notified twice, and each unregister
    // removes only one occurrence.
    mIdentityChangedListeners.add(listener);
  }

  @Override
  public void unregisterIdentityChangedListener(IdentityChangedListener listener) {
    mIdentityChangedListeners.remove(listener);
  }

  /**
   * Sets the new identityId. The identityChangedListener
   * is fired if the new identityId is different than the old one.
   *
   * @param updatedIdentityId The new identityId
   */
  @Override
  public void identityChanged(String updatedIdentityId) {
    // The method returns early only when the current id is non-null and equal to the new one. A
    // null current id always notifies, so null to null still fires listeners with (null, null).
    if (mIdentityId != null && mIdentityId.equals(updatedIdentityId)) {
      return;
    }

    // The old id is captured before overwriting so listeners receive both values.
    String oldIdentityId = mIdentityId;
    mIdentityId = updatedIdentityId;
    for (IdentityChangedListener listener : mIdentityChangedListeners) {
      listener.identityChanged(oldIdentityId, mIdentityId);
    }
  }

  @Override
  public void clearListeners() {
    mIdentityChangedListeners.clear();
  }

  @Override
  public String refresh() {
    // The requester's fields are used as they are; a no-argument CognitoCredentials passes a null
    // id and token into update.
    CognitoCredentials cognitoCredentials = mCognitoCredentialsRequester.requestNew();
    update(cognitoCredentials.identityId, cognitoCredentials.token);
    return cognitoCredentials.token;
  }

  protected void update(String identityId, String token) {
    identityChanged(identityId);
    // Either branch leaves mToken equal to the new token, null included.
    if (mToken == null || !mToken.equals(token)) {
      mToken = token;
    }
  }

  @Override
  public boolean isAuthenticated() {
    // Reports authenticated whether or not a token is currently held.
    return true;
  }

  public static final class CognitoCredentials {
    final String identityId;
    final String token;

    public CognitoCredentials(String identityId, String token) {
      this.identityId = identityId;
      this.token = token;
    }

    /**
     * Builds credentials with both fields null.
     */
    public CognitoCredentials() {
      this.identityId = null;
      this.token = null;
    }
  }

  public interface CognitoCredentialsRequester {
    CognitoCredentials requestNew();
  }
}
