/*
 * Wraps a native set of sharing options: a visibility, a list of invited users and a message for
 * them. Instance methods forward to DMSCoreJNI with the handle swigCPtr, and user edits return the
 * boolean that native code reports. Four static methods convert whole options or single users to
 * and from Json. Wrappers returned here own their native objects, so each is freed through
 * delete() or finalization.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.atk.core.Json;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class SharePageOptions {
  private transient long swigCPtr;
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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DMSCoreJNI.delete_SharePageOptions(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SharePageOptions() {
    this(DMSCoreJNI.new_SharePageOptions(), true);
  }

  public SharePageVisibility visibility() {
    return SharePageVisibility.swigToEnum(DMSCoreJNI.SharePageOptions_visibility(swigCPtr, this));
  }

  public void setVisibility(SharePageVisibility visibility) {
    DMSCoreJNI.SharePageOptions_setVisibility(swigCPtr, this, visibility.swigValue());
  }

  public List<SharePageUser> sharePageUsers() {
    // Each call returns a new vector wrapper that owns its native storage, exposed through the
    // List interface.
    return new SWIGVectorSharePageUser(DMSCoreJNI.SharePageOptions_sharePageUsers(swigCPtr, this), true);
  }

  public boolean addUser(SharePageUser user) {
    return DMSCoreJNI.SharePageOptions_addUser(swigCPtr, this, SharePageUser.getCPtr(user), user);
  }

  public boolean removeUser(String email) {
    // A null email throws NullPointerException in getBytes() before native code is reached.
    return DMSCoreJNI.SharePageOptions_removeUser(swigCPtr, this, email.getBytes());
  }

  public boolean replaceUser(SharePageUser user) {
    return DMSCoreJNI.SharePageOptions_replaceUser(swigCPtr, this, SharePageUser.getCPtr(user), user);
  }

  public String userMessage() {
    return new String(DMSCoreJNI.SharePageOptions_userMessage(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setUserMessage(String userMessage) {
    DMSCoreJNI.SharePageOptions_setUserMessage(swigCPtr, this, userMessage.getBytes());
  }

  public SharePageUser user(String email) {
    long cPtr = DMSCoreJNI.SharePageOptions_user(swigCPtr, this, email.getBytes());
    // Returns null when the native lookup yields a zero pointer, otherwise an owning wrapper.
    return (cPtr == 0) ? null : new SharePageUser(cPtr, true);
  }

  public void clearUsers() {
    DMSCoreJNI.SharePageOptions_clearUsers(swigCPtr, this);
  }

  public static Json toJSON(SharePageOptions sharePageOptions) {
    // The method is static and accepts a null argument, which getCPtr forwards as pointer 0.
    return new Json(DMSCoreJNI.SharePageOptions_toJSON(SharePageOptions.getCPtr(sharePageOptions), sharePageOptions), true);
  }

  public static SharePageOptions fromJSON(Json obj) {
    long cPtr = DMSCoreJNI.SharePageOptions_fromJSON(Json.getCPtr(obj), obj);
    // Returns null when native parsing yields a zero pointer.
    return (cPtr == 0) ? null : new SharePageOptions(cPtr, true);
  }

  public static Json userToJSON(SharePageUser user) {
    return new Json(DMSCoreJNI.SharePageOptions_userToJSON(SharePageUser.getCPtr(user), user), true);
  }

  public static SharePageUser userFromJSON(Json obj) {
    long cPtr = DMSCoreJNI.SharePageOptions_userFromJSON(Json.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new SharePageUser(cPtr, true);
  }

}
