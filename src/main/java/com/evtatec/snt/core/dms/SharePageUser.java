/*
 * Wraps a native user entry of a share: an email, an optional name and a SharePageUserRight. The
 * constructors always wrap the native result, while the static createDefaultUser factories return
 * null when native code yields no object. Accessors forward to DMSCoreJNI with the handle
 * swigCPtr.
 */
package com.evtatec.snt.core.dms;

import java.nio.charset.StandardCharsets;

public class SharePageUser {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public SharePageUser(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SharePageUser obj) {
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
        DMSCoreJNI.delete_SharePageUser(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static SharePageUser createDefaultUser(String email, String name) {
    long cPtr = DMSCoreJNI.SharePageUser_createDefaultUser__SWIG_0(email.getBytes(), name.getBytes());
    // A zero pointer maps to null, so callers must check the result, which the constructors never
    // return.
    return (cPtr == 0) ? null : new SharePageUser(cPtr, true);
  }

  public static SharePageUser createDefaultUser(String email) {
    long cPtr = DMSCoreJNI.SharePageUser_createDefaultUser__SWIG_1(email.getBytes());
    return (cPtr == 0) ? null : new SharePageUser(cPtr, true);
  }

  public SharePageUser(String email, String name) {
    this(DMSCoreJNI.new_SharePageUser__SWIG_0(email.getBytes(), name.getBytes()), true);
  }

  public SharePageUser(String email) {
    this(DMSCoreJNI.new_SharePageUser__SWIG_1(email.getBytes()), true);
  }

  public boolean isValid() {
    // Native code alone decides validity.
    return DMSCoreJNI.SharePageUser_isValid(swigCPtr, this);
  }

  public String email() {
    return new String(DMSCoreJNI.SharePageUser_email(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public String name() {
    return new String(DMSCoreJNI.SharePageUser_name(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public SharePageUserRight userRight() {
    return SharePageUserRight.swigToEnum(DMSCoreJNI.SharePageUser_userRight(swigCPtr, this));
  }

  public void setUserRight(SharePageUserRight right) {
    // Passes the right's integer value, 0 for DISABLE or 1 for READ.
    DMSCoreJNI.SharePageUser_setUserRight(swigCPtr, this, right.swigValue());
  }

}
