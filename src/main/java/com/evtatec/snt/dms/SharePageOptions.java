/*
 * Wraps a share-settings object held behind the handle swigCPtr, and each accessor passes that
 * handle together with this wrapper to NeboDMSJNI. Users are added, replaced, looked up and
 * removed by email, and both the whole options object and a single user convert to and from Json.
 * Wrappers created with an ownership flag of true release their object in delete() or on
 * finalization. After delete() the handle is 0, and later calls pass 0.
 */
package com.evtatec.snt.dms;

import com.evtatec.atk.core.Json;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class SharePageOptions {
  /**
   * Handle of the wrapped object; 0 means there is none or it has already been released.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must release the object; delete() clears it before releasing, so the
   * release call runs at most once.
   */
  private transient boolean swigCMemOwn;

  public SharePageOptions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SharePageOptions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that delete() calls from user code and from finalize() release at most once; a
   * borrowed handle (swigCMemOwn false) is only zeroed, never released.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_SharePageOptions(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SharePageOptions() {
    this(NeboDMSJNI.new_SharePageOptions(), true);
  }

  public SharePageVisibility visibility() {
    return SharePageVisibility.swigToEnum(NeboDMSJNI.SharePageOptions_visibility(swigCPtr, this));
  }

  /**
   * visibility must not be null: its swigValue() is read before the call, so null throws
   * NullPointerException.
   */
  public void setVisibility(SharePageVisibility visibility) {
    NeboDMSJNI.SharePageOptions_setVisibility(swigCPtr, this, visibility.swigValue());
  }

  public List<SharePageUser> sharePageUsers() {
    // The returned handle is wrapped as a List that owns it (flag true), so the list frees it.
    return new com.evtatec.snt.dms.SWIGVectorSharePageUser(NeboDMSJNI.SharePageOptions_sharePageUsers(swigCPtr, this), true);
  }

  public boolean addUser(SharePageUser in) {
    // The user goes both as handle and as object; getCPtr turns a null user into 0.
    return NeboDMSJNI.SharePageOptions_addUser(swigCPtr, this, SharePageUser.getCPtr(in), in);
  }

  public boolean removeUser(String email) {
    // The email becomes bytes through getBytes() with the platform default charset, and a null
    // email throws NullPointerException.
    return NeboDMSJNI.SharePageOptions_removeUser(swigCPtr, this, email.getBytes());
  }

  public boolean replaceUser(SharePageUser sharePageUser) {
    return NeboDMSJNI.SharePageOptions_replaceUser(swigCPtr, this, SharePageUser.getCPtr(sharePageUser), sharePageUser);
  }

  public String userMessage() {
    return new String(NeboDMSJNI.SharePageOptions_userMessage(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setUserMessage(String value) {
    NeboDMSJNI.SharePageOptions_setUserMessage(swigCPtr, this, value.getBytes());
  }

  public SharePageUser user(String email) {
    long cPtr = NeboDMSJNI.SharePageOptions_user(swigCPtr, this, email.getBytes());
    // A 0 handle from the lookup gives null; any other handle gives the caller an owning wrapper.
    return (cPtr == 0) ? null : new SharePageUser(cPtr, true);
  }

  public void clearUsers() {
    NeboDMSJNI.SharePageOptions_clearUsers(swigCPtr, this);
  }

  public static Json toJSON(SharePageOptions sharePageOptions) {
    return new Json(NeboDMSJNI.SharePageOptions_toJSON(SharePageOptions.getCPtr(sharePageOptions), sharePageOptions), true);
  }

  public static SharePageOptions fromJSON(Json json) {
    long cPtr = NeboDMSJNI.SharePageOptions_fromJSON(Json.getCPtr(json), json);
    // A 0 handle yields null instead of a wrapper around 0.
    return (cPtr == 0) ? null : new SharePageOptions(cPtr, true);
  }

  public static Json userToJSON(SharePageUser sharePageUser) {
    return new Json(NeboDMSJNI.SharePageOptions_userToJSON(SharePageUser.getCPtr(sharePageUser), sharePageUser), true);
  }

  public static SharePageUser userFromJSON(Json json) {
    long cPtr = NeboDMSJNI.SharePageOptions_userFromJSON(Json.getCPtr(json), json);
    return (cPtr == 0) ? null : new SharePageUser(cPtr, true);
  }

}
