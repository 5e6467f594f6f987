/*
 * Holds the outcome of sharing a page: a success flag, an upload time, a shared link and a result
 * code. Each is stored in the wrapped object and read or written through a get/set pair on
 * NeboDMSJNI. The no-argument constructor creates and owns a fresh object, and the two-argument
 * one adopts an existing handle with the ownership it is given.
 */
package com.evtatec.snt.dms;

import java.nio.charset.StandardCharsets;

public class SharePageResult {
  /**
   * Unlike the handle, this flag is protected, so code in the package or in subclasses can read or
   * change who releases the object.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public SharePageResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SharePageResult obj) {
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
        NeboDMSJNI.delete_SharePageResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIsSuccess(boolean value) {
    NeboDMSJNI.SharePageResult_isSuccess_set(swigCPtr, this, value);
  }

  public boolean getIsSuccess() {
    return NeboDMSJNI.SharePageResult_isSuccess_get(swigCPtr, this);
  }

  /**
   * The long is passed unchanged, with no unit conversion here.
   */
  public void setUploadedDateMicroSeconds(long value) {
    NeboDMSJNI.SharePageResult_uploadedDateMicroSeconds_set(swigCPtr, this, value);
  }

  public long getUploadedDateMicroSeconds() {
    return NeboDMSJNI.SharePageResult_uploadedDateMicroSeconds_get(swigCPtr, this);
  }

  public void setSharedLink(String value) {
    // value must not be null, since getBytes() is called on it before the store.
    NeboDMSJNI.SharePageResult_sharedLink_set(swigCPtr, this, value.getBytes());
  }

  public String getSharedLink() {
    return new String(NeboDMSJNI.SharePageResult_sharedLink_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setReturnCode(SharePageRequestResultCode value) {
    // A null code throws NullPointerException before anything is stored.
    NeboDMSJNI.SharePageResult_returnCode_set(swigCPtr, this, value.swigValue());
  }

  public SharePageRequestResultCode getReturnCode() {
    // A stored int with no matching constant makes swigToEnum throw IllegalArgumentException.
    return SharePageRequestResultCode.swigToEnum(NeboDMSJNI.SharePageResult_returnCode_get(swigCPtr, this));
  }

  public SharePageResult() {
    this(NeboDMSJNI.new_SharePageResult(), true);
  }

}
