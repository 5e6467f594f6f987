/*
 * Wraps one person a page is shared with, known by email and optionally a name, along with a right
 * that setUserRight changes. Users come from the public constructors, which always wrap the
 * returned handle, or from createDefaultUser, which returns null when NeboDMSJNI hands back 0.
 * SharePageOptions.addUser, replaceUser and userToJSON read the handle through getCPtr.
 */
package com.evtatec.snt.dms;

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
        NeboDMSJNI.delete_SharePageUser(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Unlike the constructor, this gives null on a 0 handle instead of a wrapper around 0; email and
   * name must both be non-null.
   */
  public static SharePageUser createDefaultUser(String email, String name) {
    long cPtr = NeboDMSJNI.SharePageUser_createDefaultUser__SWIG_0(email.getBytes(), name.getBytes());
    return (cPtr == 0) ? null : new SharePageUser(cPtr, true);
  }

  public static SharePageUser createDefaultUser(String email) {
    long cPtr = NeboDMSJNI.SharePageUser_createDefaultUser__SWIG_1(email.getBytes());
    return (cPtr == 0) ? null : new SharePageUser(cPtr, true);
  }

  public SharePageUser(String email, String name) {
    // The handle is not checked here: a 0 result still produces a wrapper whose calls pass 0.
    this(NeboDMSJNI.new_SharePageUser__SWIG_0(email.getBytes(), name.getBytes()), true);
  }

  public SharePageUser(String email) {
    this(NeboDMSJNI.new_SharePageUser__SWIG_1(email.getBytes()), true);
  }

  public boolean isValid() {
    return NeboDMSJNI.SharePageUser_isValid(swigCPtr, this);
  }

  public String email() {
    return new String(NeboDMSJNI.SharePageUser_email(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public String name() {
    return new String(NeboDMSJNI.SharePageUser_name(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * Throws IllegalArgumentException if the stored right is neither 0 nor 1.
   */
  public SharePageUserRight userRight() {
    return SharePageUserRight.swigToEnum(NeboDMSJNI.SharePageUser_userRight(swigCPtr, this));
  }

  public void setUserRight(SharePageUserRight userRight) {
    NeboDMSJNI.SharePageUser_setUserRight(swigCPtr, this, userRight.swigValue());
  }

}
